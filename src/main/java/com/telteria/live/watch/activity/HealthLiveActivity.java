/*
 * Shows the health live page: a list of upcoming broadcasts on top and, below it, a tab pager with
 * one list fragment per live category. onCreate wires up the list, tabs and pull-to-refresh and
 * asks the presenter for the page. The presenter's success callback fills both sections from the
 * page components, and its failure callback may show the empty view. The notice list is updated in
 * place by EventBus events about subscriptions and status changes; the activity stays registered
 * on the bus until onDestroy.
 */
package com.telteria.live.watch.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.telteria.live.R;
import com.telteria.live.databinding.McHealthliveActivityBinding;
import com.telteria.live.databinding.McTabTextHealthBinding;
import com.telteria.live.watch.adpter.HealthLiveNoticeItemAdapter;
import com.telteria.live.watch.bean.HealthLiveRespBean;
import com.telteria.live.watch.bean.LiveItemNewBean;
import com.telteria.live.watch.fragment.HealthLiveListFragment;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.base.activity.BaseTabLayoutUtils;
import com.telteria.mcbase.bean.LiveStatusChangeEvent;
import com.telteria.mcbase.bean.LiveSubscribesSuccessEvent;
import com.telteria.mcbase.bean.TabBean;
import com.telteria.mcbase.network.EventRecorder;
import com.telteria.mcbase.utils.utilcode.util.SizeUtils;
import com.telteria.mcbase.utils.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 健康直播
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/live/HealthLiveActivity")
public class HealthLiveActivity extends BaseActivity implements HealthLiveContract.View {
    private McHealthliveActivityBinding mBinding;
    private HealthLiveNoticeItemAdapter mAdapter;
    private BaseTabLayoutUtils mBaseTabLayoutUtils;

    /**
     * Owned by this activity and handed to the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    List<LiveItemNewBean> mList = new ArrayList<>();
    private HealthLivePresenter mHealthLivePresenter;
    private ViewPager2 viewPager2;
    /**
     * Categories from the last successful load, in tab order, so a selected tab position indexes
     * its category.
     */
    private List<HealthLiveRespBean.CategoryContent> mCategoryList;
    /**
     * Only the first page selection is skipped; every later one is reported, and the flag is not
     * reset on refresh.
     */
    private boolean firstLoad = true;//防止重复上报

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mBinding = McHealthliveActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setToolbar();

        mHealthLivePresenter = new HealthLivePresenter(this);
        // Starts the first load; onShowLoading shows the loading dialog, and onHideLoading later
        // ends the pull-to-refresh state.
        mHealthLivePresenter.getNoticeLive();

        mAdapter = new HealthLiveNoticeItemAdapter(mList);
        mBinding.rvNotice.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvNotice.setAdapter(mAdapter);
        mBinding.rvNotice.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves 10dp of space below each notice card.
                outRect.bottom = SizeUtils.dp2px(10);
            }
        });

        viewPager2 = mBinding.viewPager.getViewPager2();
        mBaseTabLayoutUtils = new BaseTabLayoutUtils(HealthLiveActivity.this, viewPager2, mBinding.tabLayout) {
            @Override
            public View makeTabView(TabBean bean, TabLayout tabLayout) {
                McTabTextHealthBinding binding = McTabTextHealthBinding.inflate(getLayoutInflater());
                binding.textview.setText(bean.getTitle());
                binding.textview.setTextColor(tabLayout.getTabTextColors());
                return binding.getRoot();
            }

            @Override
            public void onPageSelected(@NonNull TabBean bean, int position) {
                super.onPageSelected(bean, position);
                if (firstLoad){
                    firstLoad = false;
                    return;
                }

                // Guards against a selection that arrives before categories load, or after a
                // reload returned fewer categories.
                if (mCategoryList != null && mCategoryList.size() > position) {
                    HealthLiveRespBean.CategoryContent categoryContent = mCategoryList.get(position);
                    if(categoryContent != null){
                        EventRecorder.getInstance().build("sublive_healthlive_category_item_click")
                                .put("category_id", categoryContent.getId())
                                .send(this);
                    }
                }
            }
        };
        mBaseTabLayoutUtils.setCustomIndicator(0, R.color.black);
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        mBinding.tvMoreNotice.setOnClickListener(v -> {
            ARouter.getInstance().build("/live/LiveNoticeListActivity").navigation();
            EventRecorder.getInstance().build("sublive_healthlive_preview_more_click").send(this);
        });

        EventRecorder.getInstance().build("sublive_healthlive_load").send(this);
    }

    /**
     * Clears adapter countdowns and the error view, then reloads the whole page; pull-to-refresh
     * and live status events both use it.
     */
    private void refresh() {
        mAdapter.clearCountDown();
        hideErrView();
        mHealthLivePresenter.getNoticeLive();
    }

    /**
     * The presenter calls this when the request completes, so pull-to-refresh ends after success
     * and failure alike.
     */
    @Override
    public void onHideLoading() {
        mBinding.refreshLayout.finishRefresh();
    }

    @Override
    public void onShowLoading(@Nullable String msg) {
        showLoadingDialog();
    }

    /**
     * Each section, the notice list and the categories, adds one to emptyCount when it is absent
     * or has no items, so the empty view shows only when both are missing. For example, a play
     * block with zero items plus a null category block gives 2 and shows the empty view; the same
     * play block with three categories gives 1 and clears the error view.
     */
    @Override
    public void onGetNoticeLiveSuccess(HealthLiveRespBean.Data data) {
        getToolbarUtil().setToolbarTitle(data.getTitle());

        HealthLiveRespBean.PageComponents pageComponent = data.getPage_components();
        if (pageComponent == null) {
            return;
        }

        int emptyCount = 0;
        HealthLiveRespBean.Play play = pageComponent.getPlay();
        if (play != null) {
            mBinding.tvTitleNotice.setText(play.getTitle());
            List<LiveItemNewBean> content = play.getContent();
            // Old notices are dropped before it is decided whether the section is shown.
            mList.clear();
            if (content != null && content.size() > 0) {
                mList.addAll(content);
                mAdapter.notifyDataSetChanged();
                mBinding.llTitleNotice.setVisibility(View.VISIBLE);
                mBinding.rvNotice.setVisibility(View.VISIBLE);
            } else {
                mBinding.llTitleNotice.setVisibility(View.GONE);
                mBinding.rvNotice.setVisibility(View.GONE);
                emptyCount++;
            }
        } else {
            mBinding.llTitleNotice.setVisibility(View.GONE);
            mBinding.rvNotice.setVisibility(View.GONE);
            emptyCount++;
        }

        HealthLiveRespBean.LiveCategory live_category = pageComponent.getLive_category();
        if (live_category != null) {
            mCategoryList = live_category.getContent();
            if (mCategoryList != null && mCategoryList.size() > 0) {
                List<TabBean> list = new ArrayList<>();
                for (int i = 0; i < mCategoryList.size(); i++) {
                    HealthLiveRespBean.CategoryContent categoryContent = mCategoryList.get(i);
                    // The first category's name doubles as the section title, which is visible
                    // only when there is a single category.
                    if (i == 0) {
                        mBinding.tvTitleLive.setText(categoryContent.getName());
                    }

                    list.add(new TabBean(HealthLiveListFragment.newInstance(categoryContent.getId()), categoryContent.getName()));
                }

                // Sets the limit to the page count, so every category page stays alive off screen
                // and switching tabs does not rebuild its fragment.
                viewPager2.setOffscreenPageLimit(list.size());
                mBaseTabLayoutUtils.setData(0, list);
                // With one category the tab bar is hidden and the plain title is shown; with two
                // or more it is the reverse.
                mBinding.tabLayout.setVisibility(mCategoryList.size() <= 1 ? View.GONE : View.VISIBLE);
                mBinding.tvTitleLive.setVisibility(mCategoryList.size() <= 1 ? View.VISIBLE : View.GONE);
            } else {
                mBinding.tabLayout.setVisibility(View.GONE);
                mBinding.tvTitleLive.setVisibility(View.GONE);
                emptyCount++;
            }
        } else {
            mBinding.tabLayout.setVisibility(View.GONE);
            mBinding.tvTitleLive.setVisibility(View.GONE);
            emptyCount++;
        }

        if (emptyCount >= 2) {
            hideLoadingDialog();
            showErrorView(R.mipmap.mc_bg_empty, "暂无直播", null, null);
        } else {
            hideLoadingDialog();
            hideErrView();
        }


    }

    /**
     * The empty view appears only when neither section is visible, so a failed refresh over loaded
     * data keeps the old content and only toasts. The message is empty when the server gave a
     * non-200 code or no data.
     */
    @Override
    public void onGetNoticeLiveFailure(String msg, int code) {
        hideLoadingDialog();
        //如果没数据 就展示空白页
        if (mBinding.llTitleNotice.getVisibility() == View.GONE && mBinding.tabLayout.getVisibility() == View.GONE) {
            showErrorView(R.mipmap.mc_bg_empty, "暂无直播", null, null);
        }
        ToastUtils.showLong(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mBaseTabLayoutUtils.onDestroy();
        mAdapter.cancelCountDown();
    }

    /**
     * Marks the first matching notice as subscribed and redraws only that row; the position adds
     * the adapter's header count because rows sit below any headers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSubscribesSuccessEvent(LiveSubscribesSuccessEvent serviceBus) {
        for (int i = 0; i < mList.size(); i++) {
            LiveItemNewBean liveItemNewBean = mList.get(i);
            if (liveItemNewBean.getId() == serviceBus.roomId) {
                liveItemNewBean.setIs_subscribes(1);
                mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount());
                break;
            }
        }
    }

    /**
     * A status change for any room in the notice list reloads the whole page; rooms not in the
     * list are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStatusChangeEvent(LiveStatusChangeEvent serviceBus) {
        for (LiveItemNewBean liveItemNewBean : mList) {
            if (liveItemNewBean.getId() == serviceBus.roomId) {
                refresh();
                break;
            }
        }
    }
}
