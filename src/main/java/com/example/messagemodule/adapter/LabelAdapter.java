/*
 * Binds each label entry to an item_labelpop row showing its name, its content and a source line.
 */
package com.example.messagemodule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.messagemodule.R;
import com.example.messagemodule.entity.LabelEntity;

import java.util.List;

/**
 * description : 标签
 */
public class LabelAdapter extends BaseQuickAdapter<LabelEntity.DataBean.LabelListBean, BaseViewHolder> {
    public LabelAdapter(List<LabelEntity.DataBean.LabelListBean> data) {
        super(R.layout.item_labelpop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelEntity.DataBean.LabelListBean item) {
        helper.setText(R.id.label_item_name,item.getName());
        helper.setText(R.id.label_item_content,item.getLabelContent());
        // The source is appended after a fixed 来源： caption by string concatenation, so a null
        // source shows as the text null.
        helper.setText(R.id.label_item_from,"来源："+item.getSource());

    }
}
