/*
 * Home screen fragment, reachable through an ARouter route, that hands layout setup, listeners and
 * data loading to its HomeViewModel over the generated data binding. Home data (secret word,
 * banners, commodity groups, live tab) is requested again on each onResume and whenever a refresh
 * broadcast arrives. That broadcast comes through a receiver registered on the host activity in
 * onAttach and unregistered in onDetach. onPause pauses the schedule notice view in the bound
 * layout.
 */
package com.example.homemodule.view.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.homemodule.R;
import com.example.homemodule.databinding.NewHomeFragmentDataBinding;
import com.example.homemodule.viewmodel.HomeViewModel;
import com.galvirio.base.base.BaseFragment;
import com.galvirio.base.utils.ClickUtils;

@Route(path = "/HomeFragment/HomeFragment")
public class NewHomeFragment extends BaseFragment<HomeViewModel, NewHomeFragmentDataBinding> {

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        ClickUtils.sendEvent("pages_index_load", getContext(), "首页载入");
        // Gives the model the binding, both contexts and the child fragment manager before
        // initView runs, so view setup happens after the model holds them.
        mViewModel.initModel(binding, getContext(), getActivity(), getChildFragmentManager());
        mViewModel.initView();
    }

    @Override
    protected void setListener() {
        mViewModel.initListener();
    }

    @Override
    protected void dispostData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            // The receiver is registered on the host activity, not on the fragment, so it is only
            // registered while getActivity() is non-null here; onDetach removes it from the same
            // activity.
            getActivity().registerReceiver(refreshHomeDataReceiver, new IntentFilter("com.nangch.broadcasereceiver.REFRESH_HOMEDATA"));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView has produced the root view, so initData is called again
        // each time the fragment's view is recreated.
        mViewModel.initData();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(refreshHomeDataReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the schedule notice view while the fragment is paused.
        binding.layoutSchedule.scheduleNoticeview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ClickUtils.sendEvent("android_homemodule_homefragment_load", getActivity(), "首页载入");
        // Agency statistics are reloaded only on resume; the broadcast path below does not touch
        // them.
        mViewModel.getAgencyMatterStatisticsListData();
        refreshHomeData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    //到店取药UI切换
    public void toDrugListOTO() {
        mViewModel.toDrugListOTO();
    }

    /**
     * Created as a field initializer, so it already exists when onAttach registers it; each
     * broadcast triggers the same reload as onResume.
     */
    private BroadcastReceiver refreshHomeDataReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshHomeData();
        }

    };

    /**
     * Fires four independent model requests; it is public so code outside the fragment can trigger
     * the same reload.
     */
    public void refreshHomeData() {
        mViewModel.getSecretWord();
        mViewModel.getHomePageBannerData();
        mViewModel.getHomeCommodityGroupList();
        mViewModel.getLiveTab();
    }

}
