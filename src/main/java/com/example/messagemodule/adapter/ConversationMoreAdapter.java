/*
 * Shows each ConversationMore entry as an icon loaded by Glide from its icon string plus a title.
 */
package com.example.messagemodule.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.messagemodule.R;
import com.example.messagemodule.entity.ConversationMore;

import java.util.List;

public class ConversationMoreAdapter extends BaseQuickAdapter<ConversationMore, BaseViewHolder> {
    /**
     * The layout id comes from the caller, so it must contain the conversation_item_icon and
     * conversation_item_title views.
     */
    public ConversationMoreAdapter(int layoutResId, List<ConversationMore> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ConversationMore item) {
        // Center-cropped with no placeholder or error image configured.
        Glide.with(mContext).load(item.getIconString()).transform(new CenterCrop()).into((ImageView) helper.getView(R.id.conversation_item_icon));
        helper.setText(R.id.conversation_item_title, item.getTitle());
    }
}
