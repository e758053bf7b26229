/*
 * Shows a two-column grid of live items that loads page by page. On lazy load it reads the
 * category id from its arguments and sets up the grid, spacing, empty view and load-more hook. It
 * then requests page 1 through HealthLiveListPresenter. The presenter calls back into the View
 * methods here, which append results to mList, advance mCurrentPage and refresh the adapter.
 * Tapping an item opens the live room through the router and records a click event.
 */
package com.telteria.live.watch.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telteria.live.R;
import com.telteria.live.databinding.McHealthliveListFragmentBinding;
import com.telteria.live.watch.activity.HealthLiveActivity;
import com.telteria.live.watch.adpter.HealthLiveAdapter;
import com.telteria.live.watch.bean.LiveItemNewBean;
import com.telteria.live.watch.bean.LiveListRespBean;
import com.telteria.mcbase.base.fragment.BaseFragment;
import com.telteria.mcbase.network.EventRecorder;
import com.telteria.mcbase.utils.utilcode.util.SizeUtils;
import com.telteria.mcbase.utils.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HealthLiveListFragment extends BaseFragment implements HealthLiveListContract.View, BaseQuickAdapter.OnItemClickListener {
    private McHealthliveListFragmentBinding mBinding;

    private int mId;
    private HealthLiveListPresenter mPresenter;
    /**
     * Next page to request, starting at 1. onGetLiveListSuccess increments it after each
     * successful page, and both onShowLoading and onGetLiveListSuccess treat 1 as the first load.
     */
    private int mCurrentPage = 1;
    private HealthLiveAdapter mAdapter;
    private ArrayList<LiveItemNewBean> mList = new ArrayList<>();

    /**
     * Stores id under the "id" argument key, which onLazyLoad reads back and passes to the
     * presenter as the category id.
     */
    public static HealthLiveListFragment newInstance(int id) {
        HealthLiveListFragment fragment = new HealthLiveListFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = McHealthliveListFragmentBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is created here because loadData, which runs from onLazyLoad and from the
        // load-more listener, dereferences mPresenter.
        mPresenter = new HealthLiveListPresenter(this);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();

        mId = getArguments().getInt("id");

        mList = new ArrayList<>();
        mAdapter = new HealthLiveAdapter(mList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Wraps the shared column spacing so that the adapter's empty view, when it occupies a
        // grid position, gets no offsets at all.
        mBinding.rvList.addItemDecoration(new SpaceItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                final int itemPosition = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                Objects.requireNonNull(adapter);
                // 空布局不加间距
                if (adapter.getItemViewType(itemPosition) == BaseQuickAdapter.EMPTY_VIEW) {
                    return;
                }
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        mBinding.rvList.setLayoutManager(gridLayoutManager);
        mBinding.rvList.setAdapter(mAdapter);

        // 以下将item的动画移除
        mBinding.rvList.getItemAnimator().setAddDuration(0L);
        mBinding.rvList.getItemAnimator().setChangeDuration(0L);
        mBinding.rvList.getItemAnimator().setMoveDuration(0L);
        mBinding.rvList.getItemAnimator().setRemoveDuration(0L);

        // Load-more calls loadData with the already incremented mCurrentPage, so each trigger
        // fetches the next page. onGetLiveListSuccess turns load-more off once the last page has
        // arrived.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this::loadData, mBinding.rvList);
        mAdapter.setEmptyView(handleTipsView());

        mAdapter.addFooterView(getSpaceFooter());
        mAdapter.setOnItemClickListener(this);
        loadData();
    }

    // 加载列表
    private void loadData() {
        // The 4 is passed as the list type and mId as the category. A negative mId would make the
        // presenter leave the category out.
        mPresenter.getLiveList(mCurrentPage, mId, 4);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the room by id and client type through the router, then logs the click with the
        // same id.
        LiveItemNewBean itemBean = mList.get(position);
        ARouter.getInstance().build("/live/LiveAssistActivity")
                .withInt("roomId", itemBean.getId())
                .withInt("liveClient", itemBean.getLive_client())
                .navigation();

        EventRecorder.getInstance()
                .build("sublive_healthlive_item_click")
                .put("liveId", itemBean.getId())
                .send(this);
    }

    @Override
    public void onGetLiveListSuccess(LiveListRespBean.Data data) {
        List<LiveItemNewBean> list = data.getList();
        // A first-page result replaces the current items, and later pages append. For example,
        // with pages = 3, page 1 clears and fills the list, enables load-more because 1 < 3, and
        // sets mCurrentPage to 2. After page 3, the check 3 < 3 is false, so load-more stops and
        // mCurrentPage becomes 4.
        if (mCurrentPage == 1) {
            mList.clear();
        }
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        // An empty first page shows the empty-state view. An empty later page just leaves the
        // existing items in place.
        if (mCurrentPage == 1 && mList.size() == 0) {
            showErrorView(R.mipmap.mc_bg_empty, "暂无直播", null, null);
        }
        mAdapter.setEnableLoadMore(mCurrentPage < data.getPages());
        mCurrentPage++;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLiveListFailure(int code, String msg) {
        // Hides the first-page dialog and shows the message as a long toast.
        hideLoadingDialog();
        ToastUtils.showLong(msg);
    }

    @Override
    public void onShowLoading(String msg) {
        // Only the first page shows a blocking dialog. Later pages rely on the adapter's load-more
        // footer instead.
        if (mCurrentPage == 1) {
            showLoadingDialog();
        }
    }

    @Override
    public void onHideLoading() {
        hideLoadingDialog();
        // Ends the adapter's load-more state so that scrolling to the end can trigger the next
        // page. When the host is HealthLiveActivity, its own dialog is hidden as well.
        mAdapter.loadMoreComplete();
        // 宿主为HealthLiveActivity时同时关闭其加载框
        if (getActivity() != null && !getActivity().isDestroyed()) {
            if (getActivity() instanceof HealthLiveActivity) {
                ((HealthLiveActivity) getActivity()).hideLoadingDialog();
            }
        }
    }

    /**
     * Spaces the two grid columns by the parity of each adapter position. Every item gets a 10dp
     * top margin. Even positions (left column) get 10dp left and 5dp right, and odd positions get
     * 5dp left and 10dp right, so the gap between columns is 5 + 5 = 10dp, matching the outer
     * edges. A position of -1 matches neither branch because Java's % keeps the sign, so only the
     * top margin is set.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int marginNormal = SizeUtils.dp2px(10f);
        private final int marginMiddle = SizeUtils.dp2px(5f);


        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.top = marginNormal;
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.left = marginNormal;
                outRect.right = marginMiddle;
            } else if (parent.getChildAdapterPosition(view) % 2 == 1) {
                outRect.left = marginMiddle;
                outRect.right = marginNormal;
            }
        }
    }
}
