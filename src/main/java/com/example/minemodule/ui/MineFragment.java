/*
 * Builds the personal page fragment and fills it in three steps. processLogic hands the view model
 * the binding and has it build each section, dispostData starts the data request and logs a load
 * event, and setListener wires the screen's listeners. Most click handlers log an event and then
 * push a page named by a module string and a page string. A result code of 5 from request 1001
 * clears stored preferences, ends the live session, opens the center screen and logs out of IM.
 */
package com.example.minemodule.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.interfaceapi.MineBackApi;
import com.example.minemodule.R;
import com.example.minemodule.Utils.MineUtils;
import com.example.minemodule.databinding.MineFragmentBinding;
import com.example.minemodule.viewmodel.MineViewModel;
import com.galvirio.base.base.BaseFragment;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;

/**
 * Registered under this ARouter path so other modules can build the fragment by path.
 */
@Route(path = "/minefragment/minefragment")
public class MineFragment extends BaseFragment<MineViewModel, MineFragmentBinding> {

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The view model gets the activity and binding before any section setup, and the sections
        // are then built in the order listed.
        mViewModel.setBinding(getActivity(), binding);
        mViewModel.setTitleBar();
        mViewModel.setHeader();
        mViewModel.initOrder();
        mViewModel.initWelfare();
        mViewModel.initInquiryDrug();
        mViewModel.initHealth();
        mViewModel.initCommon();

        /**
         * Default EmployeeAccount Region.
         * Reset Email address.
         */
        binding.setEmployeeAccountUrl("https://cdn.medapp.example/images/vbp/patientimg/neigouicon.png");
        binding.veiwWaterMaster.refreshEmail("");

    }

    @Override
    protected void dispostData() {
        mViewModel.requestData(this);
        ClickUtils.sendEvent("android_minemodule_minefragment_load", getActivity(), "我的载入");
    }

    @Override
    protected void setListener() {

        /**
         * 设置滑动监听 滑动时隐藏IM布局
         */
        binding.nestedScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Looked up by ARouter path on each scroll event; the cast relies on that path
                // resolving to a MineBackApi provider.
                MineBackApi mineBackApi = ((MineBackApi) ARouter.getInstance().build("/MineModuleImpl/MineModuleImpl").navigation());
                FragmentActivity activity = getActivity();
                // getActivity() returns null once the fragment is detached, and then the hide call
                // is skipped.
                if (activity != null) {
                    mineBackApi.hideImLayout(activity);
                }
            }
        });


        /**
         * Setting Event
         * (1) Calling Mine Use-->MySetting
         */

        ClickUtils.setFastOnClickListener(binding.mineFragmentSetting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the other handlers here, it logs the click event before pushing the page,
                // so the event is sent even if the push fails.
                ClickUtils.sendEvent("android_minemodule_minefragment_setting", getActivity(), "设置点击");
                MineUtils.push(getActivity(), "RNMyUsers", "MySetting");
            }
        });
        /**
         * 个人信息编辑
         */

        ClickUtils.setFastOnClickListener(binding.mineHeader.mineHeaderAvator, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_minemodule_minefragment_avatar", getActivity(), "头像点击");
                MineUtils.push(getActivity(), "RNMyUsers", "AccountSetting");

            }
        });

        /**
         * Order region
         */

        /*********************全部订单Router-->RNMyUsers-->MyOrder***********************/
        ClickUtils.setFastOnClickListener(binding.mineOrder.orderMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_minemodule_minefragment_orderMore", getActivity(), "全部订单点击");
                // The MyOrder page receives an empty flag through the bundle overload of push.
                Bundle bundle = new Bundle();
                bundle.putString("flag", "");
                MineUtils.push(getActivity(), "RNMyUsers", "MyOrder", bundle);
            }
        });


        /**************************员工内购****************************************/


        ClickUtils.setFastOnClickListener(binding.ivEmployeeAccount, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClickUtils.sendEvent("android_minemodule_minefragment_employee", getActivity(), "员工内购点击");

                Bundle bundle = new Bundle();
                // The id value 3 is passed unchanged to the Packs page.
                bundle.putInt("id", 3);
                MineUtils.push(getActivity(), "RNCartUsers", "Packs", bundle);

            }
        });


        /**
         * 悬浮提示
         */
        ClickUtils.setFastOnClickListener(binding.suspendedBallView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_minemodule_minefragment_ball", getActivity(), "悬浮球点击");
                binding.suspendedBallView.show();
            }
        });
    }


    @Override
    public void onClick(View view) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 1001 with result code 5, the code SettingActivity sets after a
        // successful logout, and any other result does nothing beyond the super call.
        if (requestCode == 1001 && resultCode == 5) {
            //删除本地数据
            boolean delete = SharedPreferencesUtils.getInstance().removeAll();
            if (delete) {
                // Ends the live session through the routed MineBackApi, then opens the center
                // screen by its path.
                MineBackApi api = (MineBackApi) ARouter.getInstance().build("/MineModuleImpl/MineModuleImpl").navigation();
                api.logoutLive();
                ARouter.getInstance().build("/CenterActivity/CenterActivity").navigation();
                // 退出当前登录 IM Logout

                if (getActivity() != null && !getActivity().isFinishing()) {

                    // The activity is finished only when it is still present, not already
                    // finishing, and logoutIM returns true.
                    if (MineUtils.logoutIM()) {
                        getActivity().finish();
                    }

                }

            }
        }
    }
}
