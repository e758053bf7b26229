/*
 * Shows the settings screen with the app version, agreement and privacy links, and a logout
 * confirmation popup. The popup and its binding are built in processLogic, and setListener needs
 * that done first because it attaches listeners to the popup's views. Showing the popup dims the
 * window to 0.3 alpha, and its dismiss listener restores 1.0. Confirming logout shows a loading
 * indicator and observes the logout request; on success the activity sets result code 5 and
 * finishes.
 */
package com.example.minemodule.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.example.minemodule.R;
import com.example.minemodule.databinding.LogoutPopWindowBinding;
import com.example.minemodule.databinding.SettingActivityBinding;
import com.example.minemodule.entity.ProtocalEntity;
import com.example.minemodule.viewmodel.SettingViewModel;
import com.galvirio.base.base.BaseActivity;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.CommonUtils;
import com.galvirio.base.utils.DevicesUtils;
import com.galvirio.base.utils.LoadingUtils;

/**
 * @description 设置
 */
public class SettingActivity extends BaseActivity<SettingViewModel, SettingActivityBinding> {

    /**
     * Bound to the inflated logout_pop view and null until processLogic runs.
     */
    private LogoutPopWindowBinding logoutPopWindowBinding;
    PopupWindow popupWindow;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void processLogic() {
        setUseStatusBarColor(R.color.Color_white,false,true);
        binding.titleBar.txt_title.setText("设置");
        binding.tvVersion.setText(DevicesUtils.getVersionName());
        // Inflated with no parent because the view becomes the popup's content, not part of the
        // activity layout.
        View view = getLayoutInflater().inflate(R.layout.logout_pop, null);
        logoutPopWindowBinding = DataBindingUtil.bind(view);
        popupWindow = new PopupWindow();
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup receives key events such as back while it is shown.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        // Restores full opacity whenever the popup closes, whether by cancel, after logout or by
        // another dismissal.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(SettingActivity.this, 1.0f);
            }
        });

    }

    @Override
    protected void setListener() {
        ClickUtils.setFastOnClickListener(binding.llAgreement, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_minemodule_minefragment_protocal", SettingActivity.this, "用户协议点击");
                // The code string passed here picks which document the view model fetches and
                // opens.
                getProtocalData("yhzcjfwxy");
            }
        });
        ClickUtils.setFastOnClickListener(binding.llPrivacy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProtocalData("flsmjyszccs");
            }
        });
        ClickUtils.setFastOnClickListener(binding.tvLogout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_minemodule_minefragment_logoutDialog", SettingActivity.this, "退出登录点击出现弹窗");
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                CommonUtils.setBackgroundAlpha(SettingActivity.this, 0.3f);
            }
        });
        ClickUtils.setFastOnClickListener(logoutPopWindowBinding.cancelLogout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_minemodule_minefragment_logoutCancel", SettingActivity.this, "退出登录弹窗取消");
                popupWindow.dismiss();
            }
        });
        ClickUtils.setFastOnClickListener(logoutPopWindowBinding.logout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_minemodule_minefragment_logoutSure", SettingActivity.this, "退出登录弹窗点击确定");
                LoadingUtils.getLoadingUtils(SettingActivity.this).showLoading();
                userLogout();
            }
        });

    }


    void getProtocalData(String code) {
        // Each call adds a new observer tied to this activity's lifecycle, and handler passes
        // successful data to openProtocalWebPage.
        mViewModel.getProtocalEntity(code).observe(SettingActivity.this, mResponseDataBaseResource -> mResponseDataBaseResource.handler(new OnCallback<ProtocalEntity.DataBean>() {
            @Override
            public void onSuccess(ProtocalEntity.DataBean data) {
                mViewModel.openProtocalWebPage(data);
            }
        }));
    }


    void userLogout() {
        // On success the loading indicator and popup close before setResult(5) and finish, so the
        // caller sees code 5 only after the logout request succeeds.
        mViewModel.getLogoutInfo().observe(this, mResponseDataBaseResource -> mResponseDataBaseResource.handler(new OnCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LoadingUtils.getLoadingUtils(SettingActivity.this).dismissLoading();
                popupWindow.dismiss();
                SettingActivity.this.setResult(5);
                finish();
            }
        }));
    }


    @Override
    protected void dispostData() {

    }

    @Override
    public void onClick(View view) {

    }
}
