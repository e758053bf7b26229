package com.example.homemodule.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.homemodule.R;
import com.example.homemodule.adapter.DrugListAdapter;
import com.example.homemodule.model.bean.ReBuyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Re-buy reminder: the drugs the patient can buy again, each with "快速购药". A tap closes the
 * dialog and hands the drug on, with its doctor when the drug has one.
 */
public class DrugDialog extends Dialog {
    private final List<ReBuyEntity.DataBean> drugs = new ArrayList<>();
    private final DrugListAdapter adapter;
    private DrugDialogCall drugDialogCall;

    public DrugDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        setContentView(R.layout.dialog_drug);
        RecyclerView list = findViewById(R.id.dialog_drug_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DrugListAdapter(drugs);
        list.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                if (view.getId() != R.id.rebuy_alert_fast) {
                    return;
                }
                dismiss();
                if (drugDialogCall == null) {
                    return;
                }
                ReBuyEntity.DataBean item = drugs.get(position);
                if (!TextUtils.isEmpty(item.getDoctorId())) {
                    drugDialogCall.click(item.getPrice(), item.getDoctorId(), item.getCommodityId(), item.getCommodityType());
                } else {
                    drugDialogCall.click(item.getPrice(), item.getCommodityId(), item.getCommodityType());
                }
            }
        });
        findViewById(R.id.dialog_drug_close).setOnClickListener(v -> dismiss());
    }

    /** Replaces the drugs shown. A null list empties the dialog. */
    public void setData(List<ReBuyEntity.DataBean> data) {
        drugs.clear();
        if (data != null) {
            drugs.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    public void setDrugDialogCall(DrugDialogCall drugDialogCall) {
        this.drugDialogCall = drugDialogCall;
    }

    public interface DrugDialogCall {
        /** A drug without a doctor: a doctor for the commodity has to be chosen first. */
        void click(String price, String commodityId, String commodityType);

        /** A drug with its doctor: the order can be confirmed directly. */
        void click(String price, String doctorId, String commodityId, String commodityType);
    }
}
