/*
 * Binds repurchase list entries to a row layout, showing either a diagnosis-and-medication pair or
 * a single drug name depending on the entry's type code, then loading that type's image with
 * Glide.
 */
package com.example.homemodule.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.homemodule.R;
import com.example.homemodule.model.bean.ReBuyEntity;

import java.util.List;

public class BuyDrugAdapter extends BaseQuickAdapter<ReBuyEntity.DataBean, BaseViewHolder> {

    public BuyDrugAdapter(List<ReBuyEntity.DataBean> data) {
        super(R.layout.item_buydrug_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReBuyEntity.DataBean item) {
        // All three text views are hidden first because recycled rows keep the previous item's
        // visibility; each case re-shows only its own views.
        helper.setVisible(R.id.item_rebuy_txt1, false);
        helper.setVisible(R.id.item_rebuy_txt2, false);
        helper.setVisible(R.id.item_rebuy_drug, false);
        // Stays empty when the type is neither "1" nor "2", so no text is shown and Glide receives
        // an empty string.
        String fileUrl = "";
        switch (item.getType()) {
            case "1":
                fileUrl = item.getDoctorUrl();
                String s = "诊断：" + item.getDiagnose();
                String s2 = "用药：" + item.getCommodityName();
                helper.setText(R.id.item_rebuy_txt1, s);//诊断
                helper.setText(R.id.item_rebuy_txt2, s2);//用药
                helper.setVisible(R.id.item_rebuy_txt1, true);
                helper.setVisible(R.id.item_rebuy_txt2, true);
                break;
            case "2":
                fileUrl = item.getDrugUrl();
                helper.setText(R.id.item_rebuy_drug, item.getCommodityName());//用药
                helper.setVisible(R.id.item_rebuy_drug, true);
                break;
        }
        // Runs for every type, using whichever URL the switch selected.
        Glide.with(mContext).load(fileUrl).into((ImageView) helper.getView(R.id.item_rebuy_img));
    }

}
