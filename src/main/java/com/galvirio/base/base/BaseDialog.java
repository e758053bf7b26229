/*
 * Builds an AlertDialog in one step. The Builder keeps title, message and the positive button's
 * text and listener, and create() copies them onto a new dialog.
 */
package com.galvirio.base.base;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A plain alert dialog with a title, a message and one positive button, built by its Builder.
 */
public class BaseDialog extends AlertDialog {

    /**
     * Protected, so instances come from Builder.create() or a subclass.
     */
    protected BaseDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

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

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the current fields, so one Builder can create several.
         * Unset fields pass null, and the dialog is only built here, not shown.
         */
        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            return dialog;
        }
    }
}
