/*
 * A borderless loading dialog with no dim behind it, which shows an inflated layout with a message
 * line. Only the Context-only constructor sets up the window, the pixel paddings and the content
 * view. Both show overloads depend on that setup, since they write into the message view and the
 * layout that initView stores.
 */
package com.galvirio.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvirio.base.R;
import com.galvirio.base.utils.ScreenUtils;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
        // Zero dim amount keeps the screen behind the dialog at full brightness, and the
        // transparent background below leaves only the inflated layout visible.
        getWindow().setDimAmount(0f);
        getWindow().clearFlags(2);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Sizes are converted from dp to pixels once here, so show can compare the layout's
        // current padding with loadingHPadding in pixels.
        loadingWidth = ScreenUtils.dip2px(context, 60f);
        loadingHPadding = ScreenUtils.dip2px(context, 15f);
        loadingWPadding = ScreenUtils.dip2px(context, 36f);
        setContentView(initView());
    }

    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private LinearLayout linearLayout;
    private Context context;
    private int loadingWidth = 0;
    private int loadingHPadding;
    private int loadingWPadding = 0;

    private TextView msgTextView;

    /**
     * Inflates with no parent, so the root has no layout params from a container until
     * setContentView attaches it. It keeps the root and message view for show(String) to update.
     */
    private View initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // 得到加载view
        linearLayout = (LinearLayout) inflater.inflate(R.layout.dialog_loading,
                null, false);

        msgTextView = linearLayout.findViewById(R.id.msg_tv);
        setCanceledOnTouchOutside(false);
        return linearLayout;

    }

    @Override
    public void show() {
        try {
            // The no-argument show always uses this fixed message text.
            show("加载中...");
        } catch (Throwable throwable) {
        }
    }

    public void show(String message) {
        try {
            msgTextView.setVisibility(View.VISIBLE);
            msgTextView.setText(message);
            // Resizing and padding run only while the top padding differs from loadingHPadding.
            // For example, at density 2 the first show sets 30px padding, and later shows see 30
            // and skip this block.
            if (linearLayout.getPaddingTop() != loadingHPadding) {
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                linearLayout.setLayoutParams(params);
                linearLayout.setPadding(loadingWPadding, loadingHPadding,
                        loadingWPadding, loadingHPadding);
            }
            super.show();
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
