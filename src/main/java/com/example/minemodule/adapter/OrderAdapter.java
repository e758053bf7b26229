/*
 * Shows MoreMenuEntity items through BaseQuickAdapter, inflating each row from the given layout
 * id; its convert leaves the inflated row as it is.
 */
package com.example.minemodule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.minemodule.entity.MoreMenuEntity;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<MoreMenuEntity, BaseViewHolder> {
    public OrderAdapter(int layoutResId, List<MoreMenuEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreMenuEntity item) {

    }
}
