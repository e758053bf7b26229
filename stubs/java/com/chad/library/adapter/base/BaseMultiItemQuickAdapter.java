// Stand-in for BaseRecyclerViewAdapterHelper 2.x (CymChad) BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = position >= 0 && position < mData.size() ? mData.get(position) : null;
        return item == null ? super.getDefItemViewType(position) : item.getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int index = layouts.indexOfKey(viewType);
        // An item type with no added layout throws IllegalArgumentException here, while the
        // library looks up a not-found layout id and fails on inflating it.
        if (index < 0) {
            throw new IllegalArgumentException("no layout added for item type " + viewType);
        }
        return createBaseViewHolder(parent, layouts.valueAt(index));
    }
}
