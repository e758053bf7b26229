/*
 * Keeps a row of banner indicator views in step with the ViewPager. When a page is selected, the
 * indicator at the page index modulo the banner count is marked selected and every other indicator
 * is cleared, so positions past the list size wrap back onto the indicators.
 */
package com.example.homemodule.listener;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.example.homemodule.model.bean.HomepageEntity;
import com.galvirio.base.utils.ListUtil;

import java.util.List;

/**
 * 监听广告栏滑动
 */
public class MyPageChangeListener implements ViewPager.OnPageChangeListener {
    List<HomepageEntity.DataBean.HomeAdBannerBean> bannerBeans;
    LinearLayout signLl;
    public MyPageChangeListener(List<HomepageEntity.DataBean.HomeAdBannerBean> bannerBeans, LinearLayout signLl){
        this.bannerBeans =  bannerBeans;
        this.signLl = signLl;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // signLl must have at least as many children as there are banners, because each index is
        // fetched with getChildAt. An empty list skips the loop, so the modulo below never runs
        // with zero.
        for (int i = 0; i < ListUtil.getSize(bannerBeans); i++) {
            View view = signLl.getChildAt(i);
            // With 3 banners, position 7 selects indicator 1, since 7 % 3 is 1.
            if (i == position % ListUtil.getSize(bannerBeans)) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
