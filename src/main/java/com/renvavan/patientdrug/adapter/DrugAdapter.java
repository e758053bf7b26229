/*
 * Binds each group entry of a list, either a prescribing-service group (view type 101) or a store
 * group (view type 102), and nests a RecyclerView of that group's commodities driven by
 * DrugInfoAdapter. The group's adapter position is handed to the child adapter, so events raised
 * from a row carry both the group position and the row position. Delete taps and group check-box
 * taps are not applied here. They are posted as MessageEvent objects on the default EventBus, and
 * a subscriber must update the data and refresh the list.
 */
package com.renvavan.patientdrug.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvavan.patientdrug.R;
import com.renvavan.patientdrug.entity.DrugEntity;
import com.renvavan.patientdrug.entity.MessageEvent;
import com.renvavan.patientdrug.entity.O2oCartVOSEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DrugAdapter extends BaseMultiItemQuickAdapter<DrugEntity, BaseViewHolder> {
    private DrugInfoAdapter drugInfoAdapter;
    private List<DrugEntity> labelList = new ArrayList<>();

    public DrugAdapter(List<DrugEntity> data) {
        super(data);
        // Both view types inflate the same layout. They differ only in whether the tag view is
        // shown and in where the title text comes from.
        addItemType(101, R.layout.item_drug);
        addItemType(102, R.layout.item_drug);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DrugEntity item) {
        RecyclerView recyclerView = helper.getView(R.id.drug_info_list);
        // The type stays 0 for any other view type; DrugInfoAdapter treats every value except 102
        // like the plain drug branch.
        int type = 0;
        if (helper.getItemViewType() == 101) {//药品类型
            helper.setVisible(R.id.tv_tag, false);
            type = 101;
        } else if (helper.getItemViewType() == 102) {//O2O门店类型
            helper.setVisible(R.id.tv_tag, true);
            type = 102;
        }
        // A new child adapter is built on each bind, so this field refers only to the most
        // recently bound group's adapter.
        drugInfoAdapter = new DrugInfoAdapter(R.layout.item_drug_info, item.getCommodityList(), type, item);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setInitialPrefetchItemCount(4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(drugInfoAdapter);
        // The child adapter puts this position into every event it posts, so it must be set before
        // the rows can be tapped.
        drugInfoAdapter.setPosition(helper.getAdapterPosition());

        // Title choice: an explicit doctor name wins. Otherwise a 101 group shows its name plus
        // the service suffix, or the suffix alone when the name is blank. A 102 group shows its
        // store name.
        if (!TextUtils.isEmpty(item.getMarketDefaultDoctorName())) {
            helper.setText(R.id.item_drug_doctorname, item.getMarketDefaultDoctorName());
        } else {
            if (helper.getItemViewType() == 101) {//药品类型
                helper.setText(R.id.item_drug_doctorname, !TextUtils.isEmpty(item.getName()) ? item.getName() + "医生的问诊开方服务" : "医生的问诊开方服务");
            } else if (helper.getItemViewType() == 102) {//O2O门店名称
                // The cast requires every 102 item to be an O2oCartVOSEntity instance.
                helper.setText(R.id.item_drug_doctorname, ((O2oCartVOSEntity)item).getStoreName());
            }
        }


        drugInfoAdapter.setOnDeleteClickListener(new DrugInfoAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int childPosition) {
                MessageEvent messageEvent = new MessageEvent("delete");
                // The group position is read when the tap happens, not when the row was bound, so
                // it follows any moves made since binding.
                messageEvent.setPosition(helper.getAdapterPosition());
                messageEvent.setChildPosition(childPosition);
                EventBus.getDefault().post(messageEvent);
            }
        });

        if (item.isChoice()) {
            helper.setBackgroundRes(R.id.choice_iv, R.mipmap.checked);
        } else {
            helper.setBackgroundRes(R.id.choice_iv, R.mipmap.uncheck);
        }

        helper.setOnClickListener(R.id.choice_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent messageEvent = new MessageEvent("allChoice");
                // The event carries the toggled value, not the current one. The subscriber applies
                // it to the whole group at the posted position.
                messageEvent.setAllChoice(!item.isChoice());
                messageEvent.setPosition(helper.getPosition());
                EventBus.getDefault().post(messageEvent);
            }
        });
    }
}
