/*
 * Shows each drug of the medicine direction data as one item_common row holding only its name.
 */
package com.example.messagemodule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.messagemodule.R;
import com.example.messagemodule.entity.DirectionUsingMedicineEntity;

import java.util.List;

public class DrugAdapter extends BaseQuickAdapter<DirectionUsingMedicineEntity.DataBean.DrugListBean, BaseViewHolder> {
    public DrugAdapter(List<DirectionUsingMedicineEntity.DataBean.DrugListBean> data) {
        // Shares item_common and its text view with CommonAdapter, so drug and common lists render
        // alike.
        super(R.layout.item_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectionUsingMedicineEntity.DataBean.DrugListBean item) {
        helper.setText(R.id.item_common_content, item.getName());
    }
}
