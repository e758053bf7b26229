/*
 * Shows each doctor work tab as an icon with a name and subtitle, loading the selected icon URL
 * when the tab is enabled and the unselected one otherwise.
 */
package com.example.messagemodule.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.messagemodule.R;
import com.example.messagemodule.entity.DoctorWorkTabEntity;

import java.util.List;

/**
 * description : 问诊提示
 */
public class InquiryHintAdapter extends BaseQuickAdapter<DoctorWorkTabEntity.DataBean, BaseViewHolder> {

    public InquiryHintAdapter( int layoutId,List<DoctorWorkTabEntity.DataBean> data) {
        // The layout id comes from the caller and must contain the icon, name and subname view ids
        // used in convert.
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorWorkTabEntity.DataBean item) {
        // Both branches load into the same view, so each bind replaces whatever icon a recycled
        // row showed before.
        if (item.isEnable()){
            Glide.with(mContext).load(item.getSelectIcon()).into((ImageView) helper.getView(R.id.item_inquiry_hint_icon));

        }else {
            Glide.with(mContext).load(item.getUnSelectIcon()).into((ImageView) helper.getView(R.id.item_inquiry_hint_icon));

        }
        //名称
        helper.setText(R.id.item_inquiry_hint_name,item.getTabName());
        //子名称
        helper.setText(R.id.item_inquiry_hint_subname,item.getTabSubName());
    }
}
