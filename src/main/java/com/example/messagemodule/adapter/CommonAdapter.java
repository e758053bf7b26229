/*
 * Shows each common-list entry of the medicine direction data as one item_common row holding only
 * its title.
 */
package com.example.messagemodule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.messagemodule.R;
import com.example.messagemodule.entity.DirectionUsingMedicineEntity;

import java.util.List;

public class CommonAdapter extends BaseQuickAdapter<DirectionUsingMedicineEntity.DataBean.CommonListBean, BaseViewHolder> {
    public CommonAdapter(List<DirectionUsingMedicineEntity.DataBean.CommonListBean> data) {
        // Uses the same item_common layout and text view as DrugAdapter, so both lists render
        // identically apart from the field shown.
        super(R.layout.item_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectionUsingMedicineEntity.DataBean.CommonListBean item) {
        helper.setText(R.id.item_common_content, item.getCommonTitle());
    }
}
