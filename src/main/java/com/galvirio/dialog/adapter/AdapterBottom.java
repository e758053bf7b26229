/*
 * Binds strings into a BaseQuickAdapter list, one row per string, using the layout id given to the
 * constructor.
 */
package com.galvirio.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvirio.dialog.R;

import java.util.List;

public class AdapterBottom extends BaseQuickAdapter<String,BaseViewHolder> {
    public AdapterBottom(int layoutResId, List<String> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        // The layout passed to the constructor needs a text view with id item_buttom for each
        // row's string to be shown.
        baseViewHolder.setText(R.id.item_buttom, item);
    }
}
