/*
 * Shows one commodity group's product list in an XRecyclerView and leaves loading and binding to
 * HomeDrugListViewModel. getInstance places the group in the arguments, and onResume reads it back
 * to refresh the view model's data each time the page becomes visible. The fragment also listens
 * to HomeObservable: type 1 scrolls to the top and type 2 reloads from the arguments. Scrolling in
 * either direction hides the IM layout, and load-more paging moves the view model's page counter
 * forward. The observer is registered in onCreate and removed in onDestroy.
 */
package com.example.homemodule.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.interfaceapi.HomeBackApi;
import com.example.homemodule.R;
import com.example.homemodule.databinding.NewHomeDrugListFragmentDataBinding;
import com.example.homemodule.model.bean.HomeCommodityGroupListEntity;
import com.example.homemodule.observable.HomeObservable;
import com.example.homemodule.viewmodel.HomeDrugListViewModel;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galvirio.base.base.BaseFragment;

import java.util.Observable;
import java.util.Observer;

/**
 * Implements java.util.Observer so that the shared HomeObservable can push scroll and refresh
 * events to each list page.
 */
public class NewHomeDrugListFragment extends BaseFragment<HomeDrugListViewModel, NewHomeDrugListFragmentDataBinding> implements XRecyclerView.LoadingListener, Observer {

    private static final String ARG_COMMODITY = "arg_commodity";
    private HomeCommodityGroupListEntity.Commodity commodity;
    /**
     * Inflated from the same layout id in onCreateView and then handed to mViewModel.initView.
     */
    protected View baseView;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home_drug_list;
    }

    @Override
    protected void dispostData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This separate inflation is kept only for the view model. The view actually returned is
        // the one the base class builds.
        baseView = inflater.inflate(getContentViewId(), container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // processLogic wires the loading listener first, then initModel and then initView, so the
        // view model has the binding before it touches views.
        binding.xrvDrugList.setLoadingListener(this);
        mViewModel.initModel(binding, getContext());
        mViewModel.initView(baseView);
        binding.xrvDrugList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Callbacks with no vertical movement are skipped, so only real scrolling hides
                // the IM layout.
                if (dy == 0){
                    return;
                }
                // The HomeBackApi service is looked up through ARouter on each scroll event that
                // moves.
                HomeBackApi homeBackApi = (HomeBackApi) ARouter.getInstance().build("/HomeModuleImpl/HomeModuleImpl").navigation();
                // getActivity() is null once the fragment is detached, so the call is skipped
                // then.
                if (getActivity() != null) {
                    homeBackApi.hideImLayout(getActivity());
                }

            }
        });

    }

    @Override
    protected void setListener() {
        mViewModel.initListener();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // With no further page, loadMoreComplete resets the footer and no request is made.
        if (!mViewModel.isHasNext) {
            binding.xrvDrugList.loadMoreComplete();
            return;
        }
        // The page number goes up before the fetch, so getCommodityList asks for the next page.
        mViewModel.page++;
        mViewModel.getCommodityList();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof HomeObservable.ObserverBean) {
            int type = ((HomeObservable.ObserverBean) arg).getType();
            if (type == 1) {
                //滚动到顶部
                binding.xrvDrugList.scrollToPosition(0);
            } else if (type == 2) {
                // Type 2 reloads from the original arguments, the same data onResume uses.
                if (getArguments() != null) {
                    commodity = (HomeCommodityGroupListEntity.Commodity) getArguments().getSerializable(ARG_COMMODITY);
                    mViewModel.refreshFragmentData(commodity);
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data refreshes on every resume, not only the first, so returning to this page
        // reloads it.
        if (getArguments() != null) {
            commodity = (HomeCommodityGroupListEntity.Commodity) getArguments().getSerializable(ARG_COMMODITY);
            mViewModel.refreshFragmentData(commodity);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeObservable.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HomeObservable.getInstance().deleteObserver(this);
    }

    public String getTitle() {
        // Reads the arguments lazily, so a pager adapter can ask for the title before onResume has
        // set commodity.
        if (commodity == null && getArguments() != null) {
            commodity = (HomeCommodityGroupListEntity.Commodity) getArguments().getSerializable(ARG_COMMODITY);
        }
        if (commodity != null) {
            return commodity.getName();
        }
        return "";
    }


    /**
     * 获取当前页面实例
     */
    public static NewHomeDrugListFragment getInstance(HomeCommodityGroupListEntity.Commodity commodity) {
        // The commodity travels through the arguments Bundle, so it is still available when the
        // fragment is recreated.
        NewHomeDrugListFragment fragment = new NewHomeDrugListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_COMMODITY, commodity);
        fragment.setArguments(args);
        return fragment;
    }


}
