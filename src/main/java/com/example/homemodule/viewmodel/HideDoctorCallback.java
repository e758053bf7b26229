/*
 * Handles the reply to a hide-doctor request: on success it asks the home view model to reload
 * banner data, and a failure does nothing.
 */
package com.example.homemodule.viewmodel;

import com.galvirio.base.network.https.HttpCallBack;

class HideDoctorCallback extends HttpCallBack<String> {
    final HomeDoctorChildClickListener listener;

    HideDoctorCallback(HomeDoctorChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String t, int code) {
        this.listener.homeViewModel.getHomePageBannerData();
    }

    @Override
    public void onFailure(String msg, int code) {
    }
}
