/*
 * Binds each string to an item_attention row, setting a fixed text color, the careful background
 * and the string as text.
 */
package com.example.messagemodule.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.messagemodule.R;

import java.util.List;

/**
 * 谨慎慎用
 */
public class CarefulAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CarefulAdapter(List<String> data) {
        // Same layout and text view id as AttentionListAdapter, so both lists share row geometry
        // and differ only in styling.
        super(R.layout.item_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setTextColor(R.id.item_attentionList, Color.parseColor("#E34889"));
        helper.setBackgroundRes(R.id.item_attentionList, R.drawable.item_careful_bg);
        helper.setText(R.id.item_attentionList, item);

    }
}
