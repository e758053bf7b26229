/*
 * Shows each phone number string as a call entry in a list row, using the layout id the caller
 * passes, which must contain item_phone.
 */
package com.example.homemodule.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.homemodule.R;

import java.util.List;

public class PhoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PhoneAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // Two tabs separate the label from the number, so "12345" becomes "呼叫\t\t12345".
        helper.setText(R.id.item_phone,"呼叫"+"\t\t"+item);
    }
}
