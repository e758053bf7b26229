package com.example.homemodule.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.homemodule.R;
import com.example.homemodule.model.bean.ReBuyEntity;
import com.example.homemodule.view.dialog.DrugPop;

import java.util.List;

/**
 * The re-buy list of DrugPop. "快速购药" on a row closes the popup and hands the row on: with a
 * known doctor to confirm the order at once, otherwise to look for a doctor for the commodity.
 */
public class DrugPopListAdapter extends DrugListAdapter {
    private DrugPop drugPop;
    private DrugCallBack drugCallBack;

    public DrugPopListAdapter(List<ReBuyEntity.DataBean> data) {
        super(data);
        setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() != R.id.rebuy_alert_fast) {
                    return;
                }
                if (drugPop != null && drugPop.isShowing()) {
                    drugPop.dismiss();
                }
                if (drugCallBack == null) {
                    return;
                }
                ReBuyEntity.DataBean item = getData().get(position);
                if (!TextUtils.isEmpty(item.getDoctorId())) {
                    drugCallBack.click(item.getPrice(), item.getDoctorId(), item.getCommodityId(), item.getCommodityType());
                } else {
                    drugCallBack.click(item.getPrice(), item.getCommodityId(), item.getCommodityType());
                }
            }
        });
    }

    public void setDrugPop(DrugPop drugPop) {
        this.drugPop = drugPop;
    }

    public void setDrugCallBack(DrugCallBack drugCallBack) {
        this.drugCallBack = drugCallBack;
    }

    public interface DrugCallBack {
        /** A row with its doctor: the order can be confirmed directly. */
        void click(String price, String doctorId, String commodityId, String commodityType);

        /** A row without a doctor: a doctor for the commodity has to be chosen first. */
        void click(String price, String commodityId, String commodityType);
    }
}
