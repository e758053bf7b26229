package com.example.homemodule.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.homemodule.R;
import com.example.homemodule.adapter.PrivateDoctorAdapter;
import com.example.homemodule.model.bean.PrivateDoctorEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Doctor picker for a re-buy: the patient's doctors who can prescribe the drug, paged by pulling up
 * (the caller loads the next page and hands it to setData). Picking a doctor's "咨询" closes the
 * picker; closing empties it, so the next query starts afresh.
 */
public class PrivateDoctor extends Dialog {
    private final List<PrivateDoctorEntity.DataBean.MyDoctorVOListBean> doctors = new ArrayList<>();
    private final PrivateDoctorAdapter adapter;
    private final SmartRefreshLayout refreshLayout;
    private ShowCallBack showCallBack;

    public PrivateDoctor(Context context) {
        super(context, R.style.BottomDialogStyle);
        setContentView(R.layout.dialog_private_doctor);
        refreshLayout = findViewById(R.id.private_doctor_refresh);
        RecyclerView list = findViewById(R.id.private_doctor_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PrivateDoctorAdapter(doctors);
        list.setAdapter(adapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // pull-down is switched off above; a refresh that starts anyway is ended at once
                layout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                if (showCallBack != null) {
                    showCallBack.getRefresh(refreshLayout);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                if (view.getId() != R.id.private_doctor_ask) {
                    return;
                }
                String doctorId = doctors.get(position).getDoctorId();
                dismiss();
                if (showCallBack != null) {
                    showCallBack.click(doctorId);
                }
            }
        });
        findViewById(R.id.private_doctor_close).setOnClickListener(v -> dismiss());
        setOnDismissListener(dialog -> {
            doctors.clear();
            adapter.notifyDataSetChanged();
            if (showCallBack != null) {
                showCallBack.onDismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Adds a page of doctors below those shown. */
    public void setData(List<PrivateDoctorEntity.DataBean.MyDoctorVOListBean> data) {
        if (data != null) {
            doctors.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    /** Number of doctors shown; 0 while the picker has not been filled since it was last closed. */
    public int getDataSize() {
        return doctors.size();
    }

    public void setShowCallBack(ShowCallBack showCallBack) {
        this.showCallBack = showCallBack;
    }

    public interface ShowCallBack {
        void onDismiss();

        void click(String id);

        /** Pull-up on the list: load the next page, then finishLoadMore on the layout. */
        void getRefresh(SmartRefreshLayout refreshLayout);
    }
}
