/*
 * Uses BaseQuickAdapter to show a list of MoreMenuEntity items, one row per item, each inflated
 * from the layout id passed in; convert sets nothing on the row.
 */
package com.example.minemodule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.minemodule.entity.MoreMenuEntity;

import java.util.List;

public class MoreMenuAdapter extends BaseQuickAdapter<MoreMenuEntity, BaseViewHolder> {
    public MoreMenuAdapter(int layoutResId, List<MoreMenuEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MoreMenuEntity moreMenuEntity) {

    }
}
