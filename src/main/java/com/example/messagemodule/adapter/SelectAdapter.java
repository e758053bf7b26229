/*
 * Shows selectable options in message_select_item rows, each with its title and a style chosen by
 * the entity's select flag. Selected rows get the conversation_select_item1 background and theme
 * color; other rows get the plain background and dark text. The selection state lives in the
 * entities, so after changing it the caller must notify the adapter for rows to redraw.
 */
package com.example.messagemodule.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.messagemodule.R;
import com.example.messagemodule.entity.SelectEntity;

import java.util.ArrayList;

public class SelectAdapter extends BaseQuickAdapter<SelectEntity, BaseViewHolder> {

    public SelectAdapter(@Nullable ArrayList<SelectEntity> data) {
        super(R.layout.message_select_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectEntity item) {
        helper.setText(R.id.select_item_content, item.getTitle());
        // Both branches set the background and the color because holders are recycled. Styling
        // only selected rows would leave that style on reused rows.
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.select_item_content, R.drawable.conversation_select_item1);
            helper.setTextColor(R.id.select_item_content, mContext.getResources().getColor(R.color.new_theme));
        } else {
            helper.setBackgroundRes(R.id.select_item_content, R.drawable.conversation_select_item);
            helper.setTextColor(R.id.select_item_content, mContext.getResources().getColor(R.color.color_1A1A1A));
        }
    }
}
