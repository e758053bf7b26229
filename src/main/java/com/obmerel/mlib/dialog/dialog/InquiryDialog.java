/*
 * Shows a general inquiry dialog with a title, a message, a close icon and an action button, and
 * reports the user's choice through ClickListener. onCreate inflates dialog_inquiry and caches the
 * views. The message is kept in a field and written to its view only in show(), so it may be set
 * before the dialog is first shown. The title, by contrast, is written straight to the view.
 */
package com.obmerel.mlib.dialog.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmerel.mlib.R;
import com.galvirio.base.basedialog.BaseDialog;
import com.galvirio.base.basedialog.DialogChain;
import com.galvirio.base.utils.ClickUtils;

/**
 * 通用提示弹框
 */
public class InquiryDialog extends BaseDialog implements View.OnClickListener {

    private TextView messageSignContent;
    private TextView messageSignTitle;
    private ImageView messageSignClose;
    private TextView messageSignButton;
    /**
     * Holds the message text until show() copies it into messageSignContent. Null leaves the view
     * empty.
     */
    private String remindContent;
    private ClickListener listener;


    public InquiryDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_inquiry);

        messageSignTitle = findViewById(R.id.message_sign_title);
        messageSignContent = findViewById(R.id.message_sign_content);
        messageSignButton = findViewById(R.id.message_sign_button);

        messageSignClose = findViewById(R.id.message_sign_close);

        // The close icon dismisses first, then calls listener.close() if a listener is set.
        ClickUtils.setFastOnClickListener(messageSignClose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.close();
                }
            }
        });

        ClickUtils.setFastOnClickListener(messageSignButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the action button does nothing, not even dismiss. With a
                // listener, go() runs before dismiss().
                if (listener != null) {
                    listener.go();
                    dismiss();
                }
            }
        });

    }


    @Override
    public void show() {
        // super.show() comes first because the first show runs onCreate, which looks up
        // messageSignContent. Until then the field is still null.
        super.show();

        if (messageSignContent != null) {
            messageSignContent.setText(remindContent);
        }

    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void intercept(DialogChain chain) {
        if (chain != null) super.intercept(chain);
    }

    public void setMessageSignTitle(String title) {
        // Before onCreate the title view is still null, so a title set before the first show is
        // dropped.
        if (messageSignTitle != null) {
            messageSignTitle.setText(title);
        }
    }

    public void setMessageSignContent(String remind) {
        this.remindContent = remind;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the two buttons: close() for the close icon and go() for the action button.
     */
    public interface ClickListener {

        void close();

        void go();
    }


}
