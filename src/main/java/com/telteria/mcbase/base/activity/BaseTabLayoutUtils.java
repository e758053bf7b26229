/*
 * Links a TabLayout to either a ViewPager or a ViewPager2 holding one fragment per TabBean, and
 * the constructor used decides which. setData copies the beans into mList and builds the pager
 * adapter and one custom tab view per bean. For ViewPager2 it does this through a
 * TabLayoutMediator, and for ViewPager it does it by hand. It then registers a page listener that
 * restyles the tabs and calls onPageSelected. setCustomIndicator restyles the tab views that exist
 * at that moment and switches on the per-selection styling in setLayoutTypeface.
 */
package com.telteria.mcbase.base.activity;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telteria.mcbase.R;
import com.telteria.mcbase.bean.TabBean;
import com.telteria.mcbase.databinding.McTabTextIconBinding;
import com.telteria.mcbase.utils.glide.GlideUtils;
import com.telteria.mcbase.utils.utilcode.util.ConvertUtils;
import com.telteria.mcbase.utils.utilcode.util.LogUtils;
import com.telteria.mcbase.utils.utilcode.util.RegexUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseTabLayoutUtils implements IBaseTabLayout {
    /**
     * final and refilled in place. Both adapters store this same list reference, so they see what
     * setData puts into it.
     */
    private final List<TabBean> mList = new ArrayList<>();
    private final FragmentActivity mActivity;
    private ViewPager mViewPager;
    private ViewPager2.OnPageChangeCallback mOnPageChangeCallback;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private TabLayoutMediator mTabLayoutMediator;
    private ViewPager2 mViewPager2;
    private final TabLayout mTabLayout;
    private boolean isCustomIndicator;
    /**
     * Line width in dp taken from setCustomIndicator. 0 keeps the line hidden.
     */
    private int indicatorWithDp;
    /**
     * Used for the selected tab when custom styling is on. null falls back to the default bold
     * typeface.
     */
    public Typeface selectedTypeface;

    public BaseTabLayoutUtils(FragmentActivity activity, ViewPager viewPager, TabLayout tabLayout) {
        this.mActivity = activity;
        this.mViewPager = viewPager;
        this.mTabLayout = tabLayout;
        // For ViewPager, two-way syncing comes from the stock TabLayout listeners added here. The
        // ViewPager2 constructor adds none and leaves syncing to the mediator built in setData.
        this.mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        this.mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    public BaseTabLayoutUtils(FragmentActivity activity, ViewPager2 viewPager2, TabLayout tabLayout) {
        this.mActivity = activity;
        this.mViewPager2 = viewPager2;
        this.mTabLayout = tabLayout;
        this.mTabLayout.setTabRippleColorResource(R.color.transparent);
    }

    /**
     * 创建Tab的自定义View
     */
    @Override
    public View makeTabView(TabBean tabBean, TabLayout tabLayout) {
        McTabTextIconBinding binding = McTabTextIconBinding.inflate(LayoutInflater.from(mActivity));
        binding.textview.setText(tabBean.getTitle());
        // The image is shown and loaded only when pic matches the URL check. Otherwise it keeps
        // the visibility set in the layout.
        if (RegexUtils.isURL(tabBean.getPic())) {
            binding.imageview.setVisibility(View.VISIBLE);
            GlideUtils.load(mActivity, binding.imageview, tabBean.getPic(), null);
        }
        // Uses the TabLayout's color state list, so the text takes the selected color when its tab
        // is selected.
        binding.textview.setTextColor(mTabLayout.getTabTextColors());
        return binding.getRoot();
    }

    /**
     * 设置数据
     *
     * @param mode {@link TabLayout#MODE_FIXED} {@link TabLayout#MODE_SCROLLABLE}
     */
    @Override
    public void setData(int mode, List<TabBean> data) {
        this.mList.clear();
        this.mList.addAll(data);
        mTabLayout.setTabMode(mode);
        // A non-null mViewPager2 means the ViewPager2 constructor was used.
        if (mViewPager2 != null) {
            // The old mediator and callback are removed before new ones are made, so repeated
            // setData calls do not stack listeners.
            if (mTabLayoutMediator != null) {
                mTabLayoutMediator.detach();
            }
            if (mOnPageChangeCallback != null) {
                mViewPager2.unregisterOnPageChangeCallback(mOnPageChangeCallback);
            }
            mViewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            mViewPager2.setAdapter(new TabAdapter(mActivity, mList));
            // Passing true makes the mediator rebuild the tabs when the adapter's data changes.
            // Each tab gets a view made from the bean at its index.
            mTabLayoutMediator = new TabLayoutMediator(mTabLayout, mViewPager2, true,
                    (tab, position) -> tab.setCustomView(makeTabView(mList.get(position), mTabLayout)));
            mTabLayoutMediator.attach();
            mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // Tabs are restyled before the selection is forwarded to onPageSelected.
                    setLayoutTypeface(position);
                    super.onPageSelected(position);
                    TabBean tabBean = mList.get(position);
                    BaseTabLayoutUtils.this.onPageSelected(tabBean, position);
                }
            };
            mViewPager2.registerOnPageChangeCallback(mOnPageChangeCallback);
        } else {
            mViewPager.setAdapter(new TabPagerAdapter(mActivity.getSupportFragmentManager(), mList));
            // Old tabs are removed first, so a second setData does not append to the tabs from the
            // first.
            mTabLayout.removeAllTabs();
            for (int i = 0; i < mList.size(); i++) {
                View tabView = this.makeTabView(mList.get(i), mTabLayout);
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabView));
            }
            // Drops the listener from an earlier setData. The stock listener added in the
            // constructor stays.
            if (mOnPageChangeListener != null) {
                mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
            }
            mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    setLayoutTypeface(position);
                    TabBean tabBean = mList.get(position);
                    BaseTabLayoutUtils.this.onPageSelected(tabBean, position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        }
    }

    /**
     * Does nothing until setCustomIndicator has set isCustomIndicator. After that, for position 1
     * of three tabs with indicatorWithDp 20, only tab 1 shows its line and uses the selected
     * typeface, and tabs 0 and 2 hide the line and use normal weight.
     */
    private void setLayoutTypeface(int position) {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            // Expects every tab to have the custom view from makeTabView, which contains
            // view_fix_line and textview.
            View customView = mTabLayout.getTabAt(i).getCustomView();
            View view_fix_line = customView.findViewById(R.id.view_fix_line);
            TextView text = customView.findViewById(R.id.textview);
            if (isCustomIndicator) {
                view_fix_line.setVisibility(position == i && indicatorWithDp > 0 ? View.VISIBLE : View.GONE);
                text.setTypeface(position == i ? (selectedTypeface != null ? selectedTypeface : Typeface.defaultFromStyle(Typeface.BOLD)) : Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    @Override
    public void onPageSelected(TabBean tabBean, int position) {

    }

    @Override
    public void setCustomIndicator(int tabWidth, int color) {
        this.indicatorWithDp = tabWidth;
        // 0 means no color was chosen and is replaced by the theme color resource. color is a
        // resource id passed to ContextCompat.getColor.
        if (color == 0) {
            color = R.color.mc_color_theme;
        }
        int selected = ContextCompat.getColor(mActivity, color);
        int normal = ContextCompat.getColor(mActivity, R.color.text_main);
        mTabLayout.setTabTextColors(normal, selected);
        // Only tabs that exist now are changed, so this should follow setData. Tabs made later
        // pick up the text colors through makeTabView, but not the line's color or width.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View customView = mTabLayout.getTabAt(i).getCustomView();
            View view_fix_line = customView.findViewById(R.id.view_fix_line);
            TextView text = customView.findViewById(R.id.textview);
            text.setTextColor(mTabLayout.getTabTextColors());
            view_fix_line.setBackgroundColor(selected);
            view_fix_line.getLayoutParams().width = ConvertUtils.dp2px(tabWidth);
            view_fix_line.requestLayout();
            view_fix_line.setVisibility(indicatorWithDp == 0 ? View.GONE : View.VISIBLE);
        }
        // The built-in indicator is hidden so that only view_fix_line marks the selection.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        isCustomIndicator = true;
    }

    @Override
    public void onDestroy() {
        // Only the ViewPager2 callback is released here. The ViewPager listener is not removed.
        if (mOnPageChangeCallback != null) {
            mViewPager2.unregisterOnPageChangeCallback(mOnPageChangeCallback);
        }
    }

    private static class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<TabBean> mList;

        public TabPagerAdapter(FragmentManager supportFragmentManager, List<TabBean> list) {
            // With this behavior, only the fragment currently on screen is moved to the resumed
            // state.
            super(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mList = list;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            TabBean tabBean = mList.get(position);
            LogUtils.i(tabBean.getTitle());
            // Returns the fragment instance stored in the bean rather than creating a new one.
            return tabBean.getFragment();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

    }

    private static class TabAdapter extends FragmentStateAdapter {
        private final List<TabBean> mList;

        public TabAdapter(@NonNull FragmentActivity activity, List<TabBean> list) {
            super(activity);
            this.mList = list;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Like TabPagerAdapter, this returns the bean's stored fragment instance.
            return mList.get(position).getFragment();
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
