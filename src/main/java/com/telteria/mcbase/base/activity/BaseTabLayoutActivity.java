/*
 * Hosts tabs over a ViewPager2. onCreate inflates the layout and builds a BaseTabLayoutUtils on
 * viewpager2 and tabLayout, overriding its onPageSelected so every selection reaches this
 * activity's abstract onPageSelected. setData and setCustomIndicator only delegate to that helper,
 * so they can be called only after onCreate has created it.
 */
package com.telteria.mcbase.base.activity;

import android.os.Bundle;

import com.telteria.mcbase.bean.TabBean;
import com.telteria.mcbase.databinding.McActivityBaseTabBinding;

import java.util.List;

public abstract class BaseTabLayoutActivity extends BaseActivity {
    public McActivityBaseTabBinding mBinding;

    private BaseTabLayoutUtils mBaseTabLayoutUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = McActivityBaseTabBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBaseTabLayoutUtils = new BaseTabLayoutUtils(this, mBinding.viewpager2, mBinding.tabLayout) {
            @Override
            public void onPageSelected(TabBean tabBean, int position) {
                super.onPageSelected(tabBean, position);
                // super runs first, then the selected bean and its index go to the subclass.
                BaseTabLayoutActivity.this.onPageSelected(tabBean, position);
            }
        };
    }

    public void setData(int tabMode, List<TabBean> data) {
        mBaseTabLayoutUtils.setData(tabMode, data);
    }

    public void setCustomIndicator(int tabWidth, int color) {
        mBaseTabLayoutUtils.setCustomIndicator(tabWidth, color);
    }

    public abstract void onPageSelected(TabBean tabBean, int position);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the helper's ViewPager2 page callback when the activity is destroyed.
        mBaseTabLayoutUtils.onDestroy();
    }
}
