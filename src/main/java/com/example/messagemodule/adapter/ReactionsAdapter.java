/*
 * Renders each string as a tag in the item_attention layout, with a fixed text color and the
 * item_reactions_bg background. StopDrugAdapter uses the same layout and differs only in color and
 * drawable.
 */
package com.example.messagemodule.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.messagemodule.R;

import java.util.List;

public class ReactionsAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public ReactionsAdapter(@Nullable List<String> data) {
        super(R.layout.item_attention, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // The color and background are reapplied on every bind because convert is the only hook
        // this adapter overrides.
        helper.setTextColor(R.id.item_attentionList,Color.parseColor("#653AF9"));
        helper.setBackgroundRes(R.id.item_attentionList,R.drawable.item_reactions_bg);
        helper.setText(R.id.item_attentionList,item);
    }
}
