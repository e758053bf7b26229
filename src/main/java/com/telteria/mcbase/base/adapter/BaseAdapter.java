package com.telteria.mcbase.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Single-layout list adapter. The adapter keeps the caller's list, so changes to it show after a
 * notify call. Subclasses bind a row in convert and call super first.
 */
public class BaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /** Keeps the row's item as the tag of its view, so a click on the row can find it. */
    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.itemView.setTag(item);
    }
}
