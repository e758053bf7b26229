/*
 * Receives the rebuy response for the home view model: on success it shows the view model's drug
 * dialog and then fills it with the entity's data; a failure does nothing.
 */
package com.example.homemodule.viewmodel;

import com.example.homemodule.model.bean.ReBuyEntity;
import com.galvirio.base.network.https.HttpCallBack;

class ReBuyDialogCallback extends HttpCallBack<ReBuyEntity> {
    final HomeViewModel homeViewModel;

    ReBuyDialogCallback(HomeViewModel homeViewModel) {
        this.homeViewModel = homeViewModel;
    }

    @Override
    public void onSuccess(ReBuyEntity t, int code) {
        this.homeViewModel.drugDialog.show();
        this.homeViewModel.drugDialog.setData(t.getData());
    }

    @Override
    public void onFailure(String msg, int code) {
    }
}
