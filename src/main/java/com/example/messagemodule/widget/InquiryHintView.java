/*
 * Shows a dismissible hint panel holding a four-column grid of service tabs. setData fills the
 * grid only when at least one entry is enabled, assigns each entry icons by its tab code, and
 * shows the panel with an ended title for some inquiry types. Taps on enabled entries are reported
 * by position through InquiryHintClickListener.
 */
package com.example.messagemodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.messagemodule.R;
import com.example.messagemodule.adapter.InquiryHintAdapter;
import com.example.messagemodule.entity.DoctorWorkTabEntity;
import com.galvirio.base.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊提示框
 */

public class InquiryHintView extends LinearLayout {
    View view;
    RecyclerView inquiryHintRv;
    LinearLayout inquiryHintLl;
    TextView inquiryHintTitle;
    ImageView inquiryHintIv;

    InquiryHintAdapter inquiryHintAdapter;
    /**
     * This list was handed to the adapter at construction, so it is refilled in place rather than
     * reassigned.
     */
    List<DoctorWorkTabEntity.DataBean> data;

    public InquiryHintView(Context context) {
        super(context);
        init(context);
    }

    public InquiryHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InquiryHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public InquiryHintView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.view_inquirt_hint, this);
        inquiryHintRv = view.findViewById(R.id.inquiry_hint_rv);
        inquiryHintLl = view.findViewById(R.id.inquiry_hint_ll);
        inquiryHintTitle = view.findViewById(R.id.inquiry_hint_title);
        inquiryHintIv = view.findViewById(R.id.inquiry_hint_iv);


        data = new ArrayList<>();
        inquiryHintAdapter = new InquiryHintAdapter(R.layout.item_inquiry_hint, data);
        inquiryHintRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        inquiryHintRv.setAdapter(inquiryHintAdapter);
        inquiryHintAdapter.notifyDataSetChanged();

        // The close icon only hides the panel; it reappears only when a later setData call reaches
        // extracted with a recognised inquiry type.
        inquiryHintIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                inquiryHintLl.setVisibility(GONE);
            }
        });
        inquiryHintAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes data, the adapter's list, so disabled entries are ignored and
                // nothing happens without a listener.
                if (data.get(position).isEnable() && inquiryHintClickListener != null) {
                    inquiryHintClickListener.clickAdapter(position);
                }
            }
        });
    }

    public void setData(List<DoctorWorkTabEntity.DataBean> hintList, final String inquiryType) {
        // An empty list returns early; a null list throws NullPointerException. If no entry is
        // enabled, the grid and panel keep their previous state.
        if (hintList.size() == 0) return;

        // The loop only decides whether to update; e.g. [disabled, enabled] calls extracted once
        // at i = 1 with the whole list, disabled entries included.
        for (int i = 0; i < hintList.size(); i++) {
            if (hintList.get(i).isEnable()) {
                extracted(hintList, inquiryType);
                break;
            }
        }
    }

    private void extracted(List<DoctorWorkTabEntity.DataBean> hintList, String inquiryType) {
        // Hiding first means any inquiry type not matched below leaves the panel hidden; "end" and
        // "escCharge" share one title.
        inquiryHintLl.setVisibility(GONE);
        if ("end".equals(inquiryType) || "escCharge".equals(inquiryType)) {
            //问诊
            inquiryHintTitle.setText("问诊已结束");
            inquiryHintLl.setVisibility(VISIBLE);
        } else if ("followupend".equals(inquiryType)) {
            //随访
            inquiryHintTitle.setText("随访已结束");
            inquiryHintLl.setVisibility(VISIBLE);
        } else if ("queryResidueend".equals(inquiryType)) {
            //咨询
            inquiryHintTitle.setText("咨询已结束");
            inquiryHintLl.setVisibility(VISIBLE);
        }
        for (int i = 0; i < hintList.size(); i++) {
            // Tab codes not listed keep whatever icons they already had; a null tab code makes
            // this string switch throw NullPointerException.
            switch (hintList.get(i).getTabCode()) {
                case "etp":
                    // The caller's bean objects are modified directly, since data receives the
                    // same objects.
                    hintList.get(i).setUnSelectIcon(CommonUtils.imageTranslateUri(getContext(), R.mipmap.img_etp_0));
                    hintList.get(i).setSelectIcon(CommonUtils.imageTranslateUri(getContext(), R.mipmap.img_etp_1));
                    break;
                case "textCharges":
                    hintList.get(i).setUnSelectIcon(CommonUtils.imageTranslateUri(getContext(), R.mipmap.img_text_charges_0));
                    hintList.get(i).setSelectIcon(CommonUtils.imageTranslateUri(getContext(), R.mipmap.img_text_charges_1));
                    break;
                case "phoneCharges":
                    hintList.get(i).setUnSelectIcon(CommonUtils.imageTranslateUri(getContext(), R.mipmap.img_phone_charges_0));
                    hintList.get(i).setSelectIcon(CommonUtils.imageTranslateUri(getContext(), R.mipmap.img_phone_charges_1));
                    break;
                case "videoCharges":
                    hintList.get(i).setUnSelectIcon(CommonUtils.imageTranslateUri(getContext(), R.mipmap.img_video_charges_0));
                    hintList.get(i).setSelectIcon(CommonUtils.imageTranslateUri(getContext(), R.mipmap.img_video_charges_1));
                    break;
                default:
                    break;
            }
        }
        data.clear();
        data.addAll(hintList);
        inquiryHintAdapter.notifyDataSetChanged();
    }

    /**
     * Null until set, in which case item taps do nothing.
     */
    InquiryHintClickListener inquiryHintClickListener;

    public void setInquiryHintClickListener(InquiryHintClickListener clickListener) {
        this.inquiryHintClickListener = clickListener;
    }

    public interface InquiryHintClickListener {
        void clickAdapter(int position);
    }
}
