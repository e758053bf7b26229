/*
 * Shows a list of strings as tags in the item_attention layout, giving each one a fixed text color
 * and the item_reactions_bg background before setting its text.
 */
package com.example.messagemodule;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DrugAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DrugAdapter(List<String> data) {
        super(R.layout.item_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setTextColor(R.id.item_attentionList, Color.parseColor("#653AF9"));
        helper.setBackgroundRes(R.id.item_attentionList, R.drawable.item_reactions_bg);
        helper.setText(R.id.item_attentionList, item);
    }
}
