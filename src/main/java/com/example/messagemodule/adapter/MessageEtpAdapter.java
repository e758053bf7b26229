/*
 * Binds each consulting-drug entity into one row of the caller-supplied layout. Each row shows the
 * name, the spec after a "规格：" label, and the amount after an "X". BaseQuickAdapter calls convert
 * once for each item as its row is bound.
 */
package com.example.messagemodule.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.messagemodule.R;
import com.example.messagemodule.entity.MessageEtpConsultingDrugsEntity;

import java.util.List;

/**
 * 咨询药品list的adapter
 */
public class MessageEtpAdapter extends BaseQuickAdapter<MessageEtpConsultingDrugsEntity, BaseViewHolder> {
    /**
     * The layout passed here must contain the three text view ids that convert writes to. The data
     * list may be null.
     */
    public MessageEtpAdapter(int layoutResId, @Nullable List<MessageEtpConsultingDrugsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageEtpConsultingDrugsEntity item) {
        helper.setText(R.id.message_etp_consulting_drugs_name, item.getName());
        helper.setText(R.id.message_etp_consulting_drugs_norms, "规格：" + item.getNorms());
        // The amount is shown as "X" followed by its value, so an amount of 3 shows "X3".
        helper.setText(R.id.message_etp_consulting_drugs_amount, "X" + item.getAmount());
    }
}
