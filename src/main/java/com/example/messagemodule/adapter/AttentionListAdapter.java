/*
 * Binds each string to an item_attention row, setting a fixed text color, the attention background
 * and the string as text.
 */
package com.example.messagemodule.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.messagemodule.R;

import java.util.List;

/**
 * 注意事项
 */
public class AttentionListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AttentionListAdapter(List<String> data) {
        // Shares the item_attention layout and text view with CarefulAdapter; only the color and
        // background set in convert differ.
        super(R.layout.item_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setTextColor(R.id.item_attentionList, Color.parseColor("#FF8500"));
        helper.setBackgroundRes(R.id.item_attentionList, R.drawable.item_attention_bg);
        helper.setText(R.id.item_attentionList, item);
    }
}
