/*
 * Binds each doctor bean on the home page into one of two card layouts, picked by the item type
 * the bean reports to the multi-item base adapter. For each row, convert switches the whole card
 * between a plain look and a highlighted look driven by isBzShow. It also shows the offered
 * service tags, loads a circular avatar with a gender-based default, and sets the consult and
 * fast-track buttons from the charge and ETP flags. Taps on the consult, fast-track and more
 * buttons are registered as child clicks, so whoever sets the adapter's child click listener
 * handles them.
 */
package com.example.homemodule.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.homemodule.R;
import com.example.homemodule.model.bean.HomepageEntity;

import java.util.List;

/**
 * @Description：首页适配器
 */

public class HomeDoctorAdapter extends BaseMultiItemQuickAdapter<HomepageEntity.DataBean.DoctorListBean, BaseViewHolder> {
    /**
     * Static, so one value is shared by every instance of this adapter, and setEnable writes it
     * through any instance.
     */
    public static boolean isEnable;
    /**
     * Default avatars, used only when the bean has no avatar URL. The male one is chosen for
     * gender key "M" and the female one for any other case, including a null gender.
     */
    private static final String AVATAR_MALE = "https://cdn.medapp.example/images/vbp/patientimg/male.png";
    private static final String AVATAR_FEMALE = "https://cdn.medapp.example/images/vbp/patientimg/female.png";

    public HomeDoctorAdapter(List<HomepageEntity.DataBean.DoctorListBean> data) {
        super(data);
        // Type 0 maps to the first card layout and type 1 to the second; a bean reporting any
        // other type has no layout registered here.
        addItemType(0, R.layout.item_home_doctor);
        addItemType(1, R.layout.item_home_doctor1);
    }


    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomepageEntity.DataBean.DoctorListBean item) {
        boolean bzShow = item.isBzShow();
        View cardBg = helper.getView(R.id.card_bg);
        View bzAvatar = helper.getView(R.id.bz_avatar);
        // Each branch sets both the card background and the badge because rows are recycled: a
        // plain row bound after a highlighted one would otherwise keep the highlighted card.
        // INVISIBLE keeps the badge's space, so the layout does not shift between the two looks.
        if (bzShow) {
            cardBg.setBackgroundResource(R.mipmap.bg_doctor_card_bz);
            bzAvatar.setVisibility(View.VISIBLE);
        } else {
            cardBg.setBackgroundResource(R.mipmap.bg_doctor_card);
            bzAvatar.setVisibility(View.INVISIBLE);
        }
        // Registered ids forward taps to the adapter's child click listener instead of handling
        // them here, and the listener tells them apart by view id.
        helper.addOnClickListener(R.id.cusult_doctor);
        helper.addOnClickListener(R.id.fast_track);
        helper.addOnClickListener(R.id.card_more);

        // Each service tag is shown only when its flag is true; setVisible switches between
        // visible and invisible, so hidden tags still take their space.
        helper.setVisible(R.id.textCharges, item.isHasTextCharges());
        helper.setVisible(R.id.phoneCharges, item.isHasPhoneCharges());
        helper.setVisible(R.id.videoCharges, item.isHasVideoCharges());
        helper.setVisible(R.id.hospitalChange, item.isHasReferral());
        helper.setVisible(R.id.xxxrCharges, item.isHeartToward());


        // An empty or null avatar URL falls back to a bundled default chosen by gender. Every path
        // applies center crop and then circle crop, so a non-square photo first fills the view and
        // is then masked to a circle.
        if (TextUtils.isEmpty(item.getAvatar())) {
            if (item.getGender() != null && "M".equals(item.getGender().getKey())) {
                Glide.with(mContext)
                        .load(AVATAR_MALE)
                        .transform(new CenterCrop(), new CircleCrop())
                        .into((ImageView)helper.getView(R.id.homedoctor_avator));
            } else {
                Glide.with(mContext)
                        .load(AVATAR_FEMALE)
                        .transform(new CenterCrop(), new CircleCrop())
                        .into((ImageView)helper.getView(R.id.homedoctor_avator));
            }
        } else {
            Glide.with(mContext)
                    .load(item.getAvatar())
                    .transform(new CenterCrop(), new CircleCrop())
                    .into((ImageView)helper.getView(R.id.homedoctor_avator));

        }
        helper.setText(R.id.homedoctor_name, item.getName());
        // Name, title and hospital text switch to the A46E1A color on highlighted cards and back
        // to the gray colors otherwise. They are set on every bind for the same recycling reason
        // as the background.
        helper.setTextColor(R.id.homedoctor_name, mContext.getResources().getColor(bzShow ? R.color.color_A46E1A : R.color.color_333333));
        // A missing job title shows as empty text rather than leaving the previous row's title in
        // place.
        helper.setText(R.id.homedoctor_title, item.getJobTitle() != null ? item.getJobTitle().getDesc() : "");
        helper.setTextColor(R.id.homedoctor_title, mContext.getResources().getColor(bzShow ? R.color.color_A46E1A : R.color.color_666666));
        // Hospital and department names are joined with one space; for example, "City Hospital"
        // and "Cardiology" give "City Hospital Cardiology".
        helper.setText(R.id.homedoctor_hospitalname, item.getHospital().getName() + " " + item.getDepartment().getName());
        helper.setTextColor(R.id.homedoctor_hospitalname, mContext.getResources().getColor(bzShow ? R.color.color_A46E1A : R.color.color_666666));


        TextView cusult = helper.getView(R.id.cusult_doctor);
        // When the doctor takes paid consultations, the button reads as available and the reminder
        // icon is hidden. Otherwise it reads as not accepting patients and the reminder icon
        // appears: the already-reminded image if isNotifyOpenCharge is true, the invite image if
        // not.
        if (item.isChargeEnable()) {
            helper.setVisible(R.id.notify_doctor_open_charge, false);
            cusult.setText("咨询医生");
            if (bzShow) {
                cusult.setBackgroundResource(R.drawable.btn_enable);
            } else {
                cusult.setBackgroundResource(R.drawable.btn_normal_enable);

            }
        } else {
            cusult.setText("暂不接诊");
            if (bzShow) {
                cusult.setBackgroundResource(R.drawable.btn_un_enable);
            } else {
                cusult.setBackgroundResource(R.drawable.btn_normal_un_enable);
            }
            helper.setVisible(R.id.notify_doctor_open_charge, true);
            if (item.isNotifyOpenCharge()) {
                helper.setImageResource(R.id.notify_doctor_open_charge, R.mipmap.img_remind_open);
            } else {
                helper.setImageResource(R.id.notify_doctor_open_charge, R.mipmap.img_remind_invite);
            }
        }

        TextView fast = helper.getView(R.id.fast_track);
        // Only the fast-track button's background changes here: the enabled or disabled drawable
        // by isHasETP, in the highlighted or plain style by bzShow, giving four combinations. Its
        // text and click registration stay the same either way.
        if (item.isHasETP()) {
            if (bzShow) {
                fast.setBackgroundResource(R.drawable.btn_enable);
            } else {
                fast.setBackgroundResource(R.drawable.btn_normal_enable);
            }
        } else {
            if (bzShow) {
                fast.setBackgroundResource(R.drawable.btn_un_enable);
            } else {
                fast.setBackgroundResource(R.drawable.btn_normal_un_enable);
            }
        }


    }
}
