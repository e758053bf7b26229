/*
 * A styled dialog with a title, a message and two buttons. The setters only store their texts, and
 * onCreate copies them into the views, so the setters must be called before the dialog is first
 * shown. onCreate inflates dialog_alert, binds the view fields, makes this object the click
 * handler of both buttons and then fills the views. Button clicks go to the OnDialogListener,
 * which must be set before either button can be pressed. The negative button always dismisses the
 * dialog; the positive one dismisses it only when the listener agrees.
 */
package com.renvavan.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvavan.patient.R;

public class AlertDialog extends Dialog implements View.OnClickListener{

    private Context mContext;

    private TextView mTitleTextView;
    private TextView mMessageTextView;
    private TextView mPositiveButton;
    private TextView mNegativeButton;
    private OnDialogListener mOnDialogListener;
    private String mTitle;
    private String mMessage;
    private String mPositive;
    private String mNegative;
    private OnOneButtonDialogListener mOneButtonListener;

    private View mProgressLayout;
    private TextView context_tv;

    public AlertDialog(Context context) {
        // Applies the dialog style but, unlike the two-argument constructor, leaves mContext
        // unset.
        super(context, R.style.dialog);
    }
    public AlertDialog(Context context, int flag) {
        super(context, R.style.dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);
        // findView must run first because setListener and initView dereference the fields it
        // assigns.
        findView();
        setListener();
        initView();

    }

    private void findView(){
        mTitleTextView = findViewById(R.id.dialog_title);
        mMessageTextView = findViewById(R.id.dialog_content);
        mPositiveButton = findViewById(R.id.positive_button);
        mNegativeButton = findViewById(R.id.negative_button);
        mProgressLayout = findViewById(R.id.progress_layout);
        context_tv = findViewById(R.id.context_tv);

    }

    private void setListener(){
        mPositiveButton.setOnClickListener(this);

        mNegativeButton.setOnClickListener(this);
    }
    /**
     * The message is written to both dialog_content and context_tv, the progress layout is hidden
     * and the two-button row is shown. Title and positive label replace the layout's texts only
     * when non-null, while the negative label is always set, so a null one shows an empty button.
     */
    private void initView(){
        View twoButton = findViewById(R.id.two_button);
        mMessageTextView.setText(mMessage);
        mMessageTextView.setVisibility(View.VISIBLE);
        mProgressLayout.setVisibility(View.GONE);
        twoButton.setVisibility(View.VISIBLE);
        mNegativeButton.setText(mNegative);
        context_tv.setText(mMessage);
        if (mTitle != null) {
            mTitleTextView.setText(mTitle);
        }
        if (mPositive != null) {
            mPositiveButton.setText(mPositive);
        }
    }

    public void setTitleText(String title){
        mTitle = title;
    }

    public void setMessageText(String message){
        mMessage = message;
    }

    public void setPositiveText(String positive){
        mPositive = positive;
    }

    public void setNegativeText(String negative){
        mNegative = negative;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.negative_button:
                mOnDialogListener.onNegativeButton();
                dismiss();
                break;

            case R.id.positive_button:
                // Returning false keeps the dialog open, for example while the listener rejects
                // the input.
                if(mOnDialogListener.onPositiveButton()){
                    dismiss();
                }
                break;
            default:
                break;
        }
    }
    public interface OnDialogListener{

         boolean onPositiveButton();
         void onNegativeButton();
    }

    public void setOnDialogListener(OnDialogListener onDialogListener){
        mOnDialogListener = onDialogListener;
    }
    public interface OnDateTimeSetListener{
        void onDateTimeSet(int year, int month, int day);
    }
    public interface OnOneButtonDialogListener{
         void onPositiveButton();
    }
    public void setOnOneButtonDialogListener(OnOneButtonDialogListener listener){
        mOneButtonListener = listener;
    }

}
