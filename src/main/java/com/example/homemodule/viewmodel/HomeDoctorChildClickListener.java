/*
 * Handles taps on the buttons inside each card of the home doctor list, reading the tapped doctor
 * from the view model's homeDoctorEntities by adapter position. The consult button either opens
 * the doctor's studio, or asks for the consult service to be opened and logs that. The
 * quick-purchase button logs a click and pushes a React Native drug page when the doctor has ETP.
 * The more button shows a popup that either navigates to the MyDoctorActivity route or hides the
 * doctor; HideDoctorCallback reloads banner data once the hide succeeds.
 */
package com.example.homemodule.viewmodel;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.homemodule.R;
import com.example.homemodule.utils.HomeUtils;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class HomeDoctorChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final HomeViewModel homeViewModel;

    HomeDoctorChildClickListener(HomeViewModel homeViewModel) {
        this.homeViewModel = homeViewModel;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is recorded on the view model before any branch runs, so it is kept even
        // for view ids not handled here.
        this.homeViewModel.clickHomeDoctorAdapterPosition = position;
        if (view.getId() == R.id.cusult_doctor) {
            JSONObject jsonObject = new JSONObject();
            // There are three cases. If charging is enabled, the studio opens and the method
            // returns. If a notification was already sent, only a toast is shown. Otherwise
            // getNotify is requested. The last two cases fall through to the upgrade event below.
            if (this.homeViewModel.homeDoctorEntities.get(position).isChargeEnable()) {
                try {
                    jsonObject.put("name", "咨询" + this.homeViewModel.homeDoctorEntities.get(position).getDoctorId() + "医生点击");
                    jsonObject.put("doctorId", this.homeViewModel.homeDoctorEntities.get(position).getDoctorId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ClickUtils.sendEvent("android_homemodule_homefragment_cusult", this.homeViewModel.context, false, jsonObject);
                // Long.parseLong throws NumberFormatException when the doctor id is not numeric,
                // for example "12a".
                HomeUtils.getHomeUtil(this.homeViewModel.context).jumpNativePage_DoctorStudio(Long.parseLong(this.homeViewModel.homeDoctorEntities.get(position).getDoctorId()), null, 1, 1);
                return;
            } else if (this.homeViewModel.homeDoctorEntities.get(position).isNotifyOpenCharge()) {
                ToastUtils.showShort("医生暂未开通问诊服务，已为您通知医生，请耐心等待");
            } else {
                this.homeViewModel.getNotify(this.homeViewModel.homeDoctorEntities.get(position).getDoctorId(), position);
            }
            // This reuses jsonObject, which is still empty on this path, so only the name and a
            // string doctorId go into the event.
            try {
                jsonObject.put("name", "通知开通问诊服务");
                jsonObject.put("doctorId", "" + this.homeViewModel.homeDoctorEntities.get(position).getDoctorId());
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            ClickUtils.sendEvent("first_page_lead_doctor_upgrade", this.homeViewModel.context, false, jsonObject);
        } else if (view.getId() == R.id.fast_track) {
            ClickUtils.sendEvent("android_homemodule_homefragment_fastTrack", this.homeViewModel.context, "快速购药" + this.homeViewModel.homeDoctorEntities.get(position).getDoctorId() + "点击");
            // Without ETP the click event is still sent, but nothing is opened.
            if (this.homeViewModel.homeDoctorEntities.get(position).isHasETP()) {
                Bundle bundle = new Bundle();
                bundle.putString("doctorId", this.homeViewModel.homeDoctorEntities.get(position).getDoctorId());
                HomeUtils.push(this.homeViewModel.context, "RNCartUsers", "Drug", bundle);
                return;
            }
        } else if (view.getId() == R.id.card_more) {
            View contentView;
            // A list of exactly one doctor gets the look-more layout; two or more doctors get the
            // hide layout.
            if (this.homeViewModel.homeDoctorEntities.size() == 1) {
                contentView = LayoutInflater.from(this.homeViewModel.context).inflate(R.layout.pop_look_more, null);
            } else {
                contentView = LayoutInflater.from(this.homeViewModel.context).inflate(R.layout.pop_hide, null);
            }
            final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (this.homeViewModel.homeDoctorEntities.size() == 1) {
                contentView.findViewById(R.id.pop_look_more_img).setOnClickListener(v -> {
                    popupWindow.dismiss();
                    ARouter.getInstance().build("/MyDoctorActivity/MyDoctorActivity").navigation();
                });
            } else {
                contentView.findViewById(R.id.pop_hide_img).setOnClickListener(v -> {
                    popupWindow.dismiss();
                    // The lambda captures position, so the doctor hidden is whichever entry sits
                    // at that index when the popup item is tapped.
                    this.homeViewModel.getRepository().hiddenDoctor(this.homeViewModel.homeDoctorEntities.get(position).getDoctorId(), new HideDoctorCallback(this));
                });
            }
            // Setting focusable together with outside-touchable lets a tap outside the popup, or
            // the back key, dismiss it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(() -> {
            });
            // The popup shifts left by half and up by a third of the anchor. For example, a 120x60
            // view gives offsets -60 and -20.
            popupWindow.showAsDropDown(view, -(view.getWidth() / 2), -(view.getHeight() / 3), Gravity.BOTTOM);
        }
    }
}
