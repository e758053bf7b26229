/*
 * Binds each of the user's own doctors into the item_private_doctor card, switching colors,
 * backgrounds and a badge by the bean's isBzShow flag. It loads the avatar as a circle, fills in
 * the name and hospital, and registers the ask button as a child click, so the adapter's child
 * click listener handles consultations.
 */
package com.example.homemodule.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.homemodule.R;
import com.example.homemodule.model.bean.PrivateDoctorEntity;

import java.util.List;

/**
 * @Description：医生圈首页适配器
 */

public class PrivateDoctorAdapter extends BaseQuickAdapter<PrivateDoctorEntity.DataBean.MyDoctorVOListBean, BaseViewHolder> {


    public PrivateDoctorAdapter(List<PrivateDoctorEntity.DataBean.MyDoctorVOListBean> data) {
        super(R.layout.item_private_doctor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PrivateDoctorEntity.DataBean.MyDoctorVOListBean item) {
        boolean bzShow = item.isBzShow();
        // Both branches set all three text colors, the ask button and card backgrounds, and the
        // badge visibility, so a recycled card never keeps the other look. The badge is made
        // INVISIBLE rather than GONE, which keeps its space.
        if (bzShow) {
            helper.setTextColor(R.id.private_name, mContext.getResources().getColor(R.color.color_A46E1A));
            helper.setTextColor(R.id.private_title, mContext.getResources().getColor(R.color.color_A46E1A));
            helper.setTextColor(R.id.private_hospitalname, mContext.getResources().getColor(R.color.color_A46E1A));
            helper.setBackgroundRes(R.id.private_doctor_ask, R.drawable.btn_enable);
            helper.setBackgroundRes(R.id.private_doctor_bg, R.mipmap.bg_doctor_card_bz);
            helper.getView(R.id.private_doctor_bz_avatar).setVisibility(View.VISIBLE);
        } else {
            helper.setTextColor(R.id.private_name, mContext.getResources().getColor(R.color.color_333));
            helper.setTextColor(R.id.private_title, mContext.getResources().getColor(R.color.color_333));
            helper.setTextColor(R.id.private_hospitalname, mContext.getResources().getColor(R.color.color_333));
            helper.setBackgroundRes(R.id.private_doctor_ask, R.drawable.btn_normal_enable);
            helper.setBackgroundRes(R.id.private_doctor_bg, R.mipmap.bg_doctor_card);
            helper.getView(R.id.private_doctor_bz_avatar).setVisibility(View.INVISIBLE);

        }
        helper.addOnClickListener(R.id.private_doctor_ask);

        // This adapter has no default avatar; the URL goes to Glide as given, then is
        // center-cropped and circle-cropped.
        Glide.with(mContext)
                .load(item.getAvatar())
                .transform(new CenterCrop(), new CircleCrop())
                .into((ImageView) helper.getView(R.id.private_avator));
        helper.setText(R.id.private_name, item.getName());
        // An empty or null hospital name is written as empty text, so a recycled card does not
        // show the previous doctor's hospital.
        if (!TextUtils.isEmpty(item.getHospitalName())) {
            helper.setText(R.id.private_hospitalname, item.getHospitalName());
        }else {
            helper.setText(R.id.private_hospitalname, "");
        }


    }
}
