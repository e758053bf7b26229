/*
 * Shows the doctor screen: it sets the status bar and title, then passes itself and the binding to
 * MyDoctorViewModel, which builds the view, loads data and, from setListener, attaches the
 * listeners.
 */
package com.example.minemodule.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import com.example.minemodule.R;
import com.example.minemodule.databinding.MyDoctorDataBinding;
import com.example.minemodule.viewmodel.MyDoctorViewModel;
import com.galvirio.base.base.BaseActivity;

@Route(path = "/MyDoctorActivity/MyDoctorActivity")
public class MyDoctorActivity extends BaseActivity<MyDoctorViewModel, MyDoctorDataBinding> {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_doctor;
    }

    @Override
    protected void processLogic() {
        setUseStatusBarColor(R.color.color_F0F0F0,false,true);
        binding.titleBar.setTitle("我的医生");
        // The activity and binding are handed over before initView and initData run.
        mViewModel.initBind(this,binding);
        mViewModel.initView();
        mViewModel.initData();
    }

    @Override
    protected void setListener() {

        mViewModel.initListener();
    }

    @Override
    protected void dispostData() {

    }

    @Override
    public void onClick(View view) {

    }


}
