/*
 * Builds a themed dialog from one inflated layout: Builder collects a title, a message or custom
 * view, the message gravity and two optional buttons. create inflates mc_dialog_base, fills or
 * hides each part and wires the button clicks. Parts with null or empty text are hidden, and a
 * content view replaces the message. The divider between the buttons shows only when both have
 * text.
 */
package com.telteria.mcbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telteria.mcbase.R;

/**
 * The module's alert dialog: a title, a message or a custom view, and up to two buttons. Built
 * with {@link Builder}.
 */
public class BaseDialog extends Dialog {

    /**
     * Private so that instances come only from Builder.create, always with the McBaseDialog style.
     */
    private BaseDialog(@NonNull Context context) {
        super(context, R.style.McBaseDialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        /**
         * The message is centred when setMessageGravity is never called.
         */
        private int messageGravity = android.view.Gravity.CENTER;
        private View contentView;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** A {@link android.view.Gravity} value for the message text. */
        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        /** Shown below the title in place of the message. */
        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        /** The listener gets DialogInterface.BUTTON_POSITIVE; a null listener just closes the dialog. */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call inflates a new view tree and returns a new dialog built from the builder's
         * current values.
         */
        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(context);
            View root = LayoutInflater.from(context).inflate(R.layout.mc_dialog_base, null, false);
            TextView tvTitle = root.findViewById(R.id.mc_dialog_title);
            TextView tvMessage = root.findViewById(R.id.mc_dialog_message);
            FrameLayout flContent = root.findViewById(R.id.mc_dialog_content);
            show(tvTitle, title);
            // A content view that is set wins: the message is passed as null, so its TextView is
            // hidden even if setMessage was called.
            show(tvMessage, contentView == null ? message : null);
            tvMessage.setGravity(messageGravity);
            // The content container is made visible only here, so without a content view it keeps
            // whatever visibility the layout gives it.
            if (contentView != null) {
                flContent.addView(contentView);
                flContent.setVisibility(View.VISIBLE);
            }
            button(dialog, root.findViewById(R.id.mc_dialog_positive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            button(dialog, root.findViewById(R.id.mc_dialog_negative), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            // A positive "OK" with a negative "" gives false: one button shows and the divider is
            // hidden.
            boolean both = positiveText != null && !positiveText.isEmpty() && negativeText != null && !negativeText.isEmpty();
            root.findViewById(R.id.mc_dialog_button_divider).setVisibility(both ? View.VISIBLE : View.GONE);
            dialog.setContentView(root);
            return dialog;
        }

        private static void show(TextView view, String text) {
            view.setText(text);
            // Null and empty text are treated alike, so setTitle("") hides the title just as never
            // setting it does.
            view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }

        private static void button(BaseDialog dialog, TextView view, String text, DialogInterface.OnClickListener listener, int which) {
            show(view, text);
            view.setOnClickListener(v -> {
                // A non-null listener replaces the default dismiss, so the listener must close the
                // dialog itself if that is wanted.
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
        }
    }
}
