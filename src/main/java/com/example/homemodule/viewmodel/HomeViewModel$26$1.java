package com.example.homemodule.viewmodel;

import com.galvirio.base.network.https.HttpCallBack;

class HomeViewModel$26$1 extends HttpCallBack<String> {
    final /* synthetic */ HomeViewModel$26 outer;

    HomeViewModel$26$1(HomeViewModel$26 outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(String t, int code) {
        // The banner data is requested again only after the hide succeeds. A failed hide does
        // nothing.
        this.outer.homeViewModel.getHomePageBannerData();
    }

    @Override
    public void onFailure(String msg, int code) {
    }
}
