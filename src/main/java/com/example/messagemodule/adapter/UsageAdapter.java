/*
 * Binds each usage bean into an activity_direction_using_medicine_item1 row, setting the drug name
 * and spec as plain text. The indication list and the usage-and-dosage text each appear after a
 * label, and only that label gets a dark color and bold style. Each label is built as a
 * SpannableString whose span end equals the label's length.
 */
package com.example.messagemodule.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.messagemodule.R;
import com.example.messagemodule.entity.DirectionUsingMedicineEntity;

import java.util.List;

public class UsageAdapter extends BaseQuickAdapter<DirectionUsingMedicineEntity.DataBean.UsageBean, BaseViewHolder> {

    public UsageAdapter(@Nullable List<DirectionUsingMedicineEntity.DataBean.UsageBean> data) {
        super(R.layout.activity_direction_using_medicine_item1, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DirectionUsingMedicineEntity.DataBean.UsageBean item) {
        helper.setText(R.id.activity_direction_using_medicine_item1_title, item.getDrugName());
        helper.setText(R.id.activity_direction_using_medicine_item1_specification, item.getSpec());
        // These two span objects are created on every bind and applied to both strings below.
        ForegroundColorSpan titleColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_1A1A1A));
        StyleSpan bss = new StyleSpan(Typeface.BOLD);
        SpannableString spStringDiseaseList = new SpannableString("适应症：" + item.getDiseaseList());
        // The end index 4 is the length of the label "适应症：", so characters 0 to 3 are colored and
        // the appended disease list keeps the view's default style.
        spStringDiseaseList.setSpan(titleColor, 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//颜色
        spStringDiseaseList.setSpan(bss, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
        helper.setText(R.id.activity_direction_using_medicine_item1_diseaseList, spStringDiseaseList);
        SpannableString spStringUsageAndDosage = new SpannableString("用法用量：" + item.getUsageAndDosage());
        // The end index 5 matches the five-character label "用法用量：". The string is not edited
        // afterwards, so the INCLUSIVE end flag has no effect here.
        spStringUsageAndDosage.setSpan(titleColor, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//颜色
        spStringUsageAndDosage.setSpan(bss, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//加粗
        helper.setText(R.id.activity_direction_using_medicine_item1_UsageAndDosage, spStringUsageAndDosage);
    }
}
