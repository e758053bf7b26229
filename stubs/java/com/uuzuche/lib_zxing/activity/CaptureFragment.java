// Stand-in for com.uuzuche.lib_zxing.activity.CaptureFragment (lib_zxing, not served). The camera is
// a device this host does not have: the fragment shows the viewfinder, no frame ever reaches it,
// so no code is found and the callback hears onAnalyzeFailed once the screen is up.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Unlike lib_zxing, whose fragment opens the camera and reports decoded codes through
 * onAnalyzeSuccess, this stub opens no camera and never decodes. It only draws a viewfinder and
 * calls onAnalyzeFailed once, after the first resume that has a view.
 */
public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean reported;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        int side = ZXingLibrary.dip2px(inflater.getContext(), 240);
        View frame = new View(inflater.getContext());
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke(ZXingLibrary.dip2px(inflater.getContext(), 2), Color.GREEN);
        frame.setBackground(border);
        root.addView(frame, new FrameLayout.LayoutParams(side, side, Gravity.CENTER));
        TextView hint = new TextView(inflater.getContext());
        hint.setText("将二维码放入框内，即可自动扫描");
        hint.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        lp.topMargin = side / 2 + ZXingLibrary.dip2px(inflater.getContext(), 24);
        root.addView(hint, lp);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!reported && getView() != null) {
            reported = true;
            getView().post(() -> {
                if (analyzeCallback != null && isAdded()) {
                    analyzeCallback.onAnalyzeFailed();
                }
            });
        }
    }
}
