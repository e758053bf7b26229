/*
 * Loading dialog drawn on a transparent, undimmed window that shows McLoadingLayoutBinding's
 * progress bar and message. show(String) puts in a default text when the message given is blank.
 */
package com.telteria.mcbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.telteria.mcbase.databinding.McLoadingLayoutBinding;
import com.telteria.mcbase.utils.utilcode.util.StringUtils;

/**
 * 等待提示框
 */
public class WaitDialog extends Dialog {
    private final McLoadingLayoutBinding binding;

    public WaitDialog(@NonNull Context context) {
        super(context);

        //背景不变暗，但阻碍后面按键点击
        getWindow().setDimAmount(0);
        // The transparent drawable removes the default window background, so only the layout's own
        // views are visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        binding = McLoadingLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public void show(String msg) {
        // isTrimEmpty treats null and whitespace-only input such as "   " as blank, so the default
        // 加载中... is shown instead.
        if (StringUtils.isTrimEmpty(msg)) {
            msg = "加载中...";
        }
        // The message view is made visible on every call, whatever state it was left in before.
        binding.msgTv.setVisibility(View.VISIBLE);
        binding.msgTv.setText(msg);

        show();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void release() {
    }


    public void onResume() {
    }

    public void onPause() {
    }
}
