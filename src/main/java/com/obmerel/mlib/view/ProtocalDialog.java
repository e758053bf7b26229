/*
 * Builds the agreement dialog: Builder collects the message and the two button texts with their
 * listeners, and create inflates the layout, wires each button to its listener and sizes the
 * window. create only returns the dialog; showing it is left to the caller.
 */
package com.obmerel.mlib.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galvirio.base.utils.ScreenUtils;
import com.obmerel.mlib.R;

/**
 * Agreement dialog: a message whose clickable spans open the documents, and agree / disagree
 * buttons. The buttons do not close the dialog themselves; their listeners decide.
 */
public class ProtocalDialog extends Dialog {

    /**
     * Private, so dialogs come only from Builder.create.
     */
    private ProtocalDialog(Activity activity) {
        super(activity, R.style.ShowDialog);
    }

    public static class Builder {
        private final Activity activity;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Dialog create() {
            final ProtocalDialog dialog = new ProtocalDialog(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_protocal, null);
            TextView messageTv = view.findViewById(R.id.protocal_message);
            messageTv.setText(message);
            // Lets the ClickableSpans in the message receive taps.
            messageTv.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight hides the colored block that LinkMovementMethod would
            // otherwise draw behind a tapped span.
            messageTv.setHighlightColor(android.graphics.Color.TRANSPARENT);
            // Each button gets the DialogInterface constant for its role, so one listener can tell
            // the two apart through which.
            bind(dialog, view.findViewById(R.id.protocal_positive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, view.findViewById(R.id.protocal_negative), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                // Width is 85% of the screen width, e.g. 918 px on a 1080 px wide screen; height
                // follows the content.
                window.setLayout((int) (ScreenUtils.getScreenWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private void bind(final Dialog dialog, TextView button, String text, final DialogInterface.OnClickListener listener, final int which) {
            // A null text hides the button, so a one-button dialog just skips one of the setters;
            // an empty string still shows the button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            // The click only forwards to the listener; with a null listener the button does
            // nothing and the dialog stays open.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
