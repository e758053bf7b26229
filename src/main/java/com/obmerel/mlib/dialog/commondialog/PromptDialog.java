/*
 * Shows a simple prompt dialog built from the dialog_prompt layout and filled in through chained
 * setters that each return the dialog. setContentView runs only in onCreate, so setTitle,
 * setContent and setBt can find their views only once the dialog has been created, for example
 * after show(). Each setter looks its views up again with findViewById rather than caching them.
 */
package com.obmerel.mlib.dialog.commondialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obmerel.mlib.R;
import com.galvirio.base.basedialog.BaseDialog;
import com.galvirio.base.basedialog.DialogChain;
import com.galvirio.base.utils.ClickUtils;

/**
 * 提示弹框
 */
public class PromptDialog extends BaseDialog implements View.OnClickListener {

    public PromptDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);
    }

    @Override
    public void intercept(DialogChain chain) {
        // The chain is passed up to BaseDialog only when one is given, so a null chain is ignored.
        if (chain != null) super.intercept(chain);
    }

    @Override
    public void onClick(View v) {

    }

    public PromptDialog setTitle(String title) {
        // An empty or null title falls back to the built-in default title, so the title view is
        // never left blank.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.prompt_title)).setText(title);
        } else {
            ((TextView) findViewById(R.id.prompt_title)).setText("提示");
        }
        return this;
    }

    public PromptDialog setContent(String content) {
        // Empty content hides the message view with GONE, so it takes no space rather than showing
        // a blank line.
        if (!TextUtils.isEmpty(content)) {
            findViewById(R.id.prompt_txt).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.prompt_txt)).setText(content);
        } else {
            findViewById(R.id.prompt_txt).setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Each button is shown only when its text is non-empty. The left button's visibility and
     * listener both sit on its text view. The right button's visibility and listener sit on the
     * prompt_bt2 container, with its text on a separate view.
     */
    public PromptDialog setBt(String leftTxt, String rightTxt, View.OnClickListener leftClick, View.OnClickListener rightClick) {

        if (!TextUtils.isEmpty(leftTxt)) {
            findViewById(R.id.prompt_bt1_txt).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.prompt_bt1_txt)).setText(leftTxt);
            ClickUtils.setFastOnClickListener(findViewById(R.id.prompt_bt1_txt), leftClick);
        } else {
            // Hiding a button does not remove a listener set by an earlier call.
            findViewById(R.id.prompt_bt1_txt).setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(rightTxt)) {
            findViewById(R.id.prompt_bt2).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.prompt_bt2_txt)).setText(rightTxt);
            ClickUtils.setFastOnClickListener(findViewById(R.id.prompt_bt2), rightClick);
        } else {
            findViewById(R.id.prompt_bt2).setVisibility(View.GONE);
        }

        return this;
    }
}
