/*
 * Hosts the doctor health page: the ARouter injector for this class fills id and showInfo from the
 * intent, and processLogic hands the binding to the view model before asking it to build the views
 * and load data for id.
 */
package com.example.homemodule.view.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import com.example.homemodule.R;
import com.example.homemodule.databinding.DoctorHealthDataBinding;
import com.example.homemodule.utils.HomeUtils;
import com.example.homemodule.viewmodel.DoctorHealthViewModel;
import com.galvirio.base.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生健康号
 */
@Route(path = "/DoctorHealthActivity/DoctorHealthActivity")
public class DoctorHealthActivity extends BaseActivity<DoctorHealthViewModel, DoctorHealthDataBinding> {

    /**
     * Public so the injector in this package can assign it; it stays 0 when no id extra is passed.
     */
    public int id;
    public boolean showInfo = true;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_doctor_health;
    }

    @Override
    protected void processLogic() {
        binding.titleBar.setTitle("医生健康号");
        mViewModel.initViewModel(this, binding);
        binding.healthDoctorCardInfo.setVisibility(showInfo?View.VISIBLE:View.GONE);
        mViewModel.initView();
        mViewModel.initData(id);
    }

    @Override
    protected void setListener() {
        mViewModel.initListener();
    }

    @Override
    protected void dispostData() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On exit it passes a JSON payload naming this page, under the key ReceiveRefreshKey, to
        // HomeUtils.sendBrocast.
        JSONObject object = new JSONObject();
        try {
            object.put("pageName", "HealthDetails");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HomeUtils.sendBrocast(this, "ReceiveRefreshKey", object.toString());
    }
}
