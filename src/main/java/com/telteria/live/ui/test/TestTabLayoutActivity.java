/*
 * Fills a tab layout with five tabs. Each tab holds a ProxyLazyFragment created with "d" and a
 * title built from "title" plus a random-length prefix of a digit string.
 */
package com.telteria.live.ui.test;

import android.os.Bundle;

import com.telteria.mcbase.base.activity.BaseTabLayoutActivity;
import com.telteria.mcbase.base.fragment.lazy.ProxyLazyFragment;
import com.telteria.mcbase.bean.TabBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TestTabLayoutActivity extends BaseTabLayoutActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbar("test tab");

        List<TabBean> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // nextInt(10) yields 0 to 9, so a draw of 3 gives "123" and the title "title123",
            // while 0 leaves just "title"; a new Random is made on each pass.
            String x = "123456789012344567843".substring(0,new Random().nextInt(10));
            list.add(new TabBean(ProxyLazyFragment.newInstance("d"),"title" + x));
        }
        setData(1, list);
    }

    @Override
    public void onPageSelected(TabBean tabBean, int position) {

    }
}
