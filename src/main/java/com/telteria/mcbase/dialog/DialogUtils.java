/*
 * Static helpers that build a BaseDialog through its Builder, show it at once and return it so the
 * caller can dismiss it later. Each showTips variant sets a title and a message and wires its
 * buttons. Every button handler dismisses the dialog first and only then calls any listener the
 * caller passed. showLoginDialog puts a login form into the content view, fills the mobile field
 * from stored preferences, and on confirm hands the typed phone and password to an
 * OnLoginDialogListener.
 */
package com.telteria.mcbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.telteria.mcbase.databinding.McDialogLoginBinding;
import com.telteria.mcbase.utils.yili.SpUtils2;

public class DialogUtils {

    /**
     * One-button version with the fixed title 提示; the button only dismisses, so the caller gets no
     * callback when the user acknowledges.
     */
    public static Dialog showTips(Context context, final String message){
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定",(dialog,button)->{
            dialog.dismiss();
        });
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    public static Dialog showTips(Context context,final String title, final String message){
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("确定",(dialog,button)->{
            dialog.dismiss();
        });
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }


    /**
     * The confirm handler calls conformListener with no null check, so passing null throws when
     * the user clicks; the 取消 button only dismisses.
     */
    public static Dialog showTips(final Context context, final String message, DialogInterface.OnClickListener conformListener){
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定",(dialog,button)->{
            dialog.dismiss();
            conformListener.onClick(dialog,button);
        });
        builder.setNegativeButton("取消",(dialog,button)->{
            dialog.dismiss();
        });
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Both listeners are called without null checks; pass a listener that does nothing for any
     * side that needs no action.
     */
    public static Dialog showTips(final Context context, final String message, DialogInterface.OnClickListener conformListener, DialogInterface.OnClickListener cancelListener){
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定",(dialog,button)->{
            dialog.dismiss();
            conformListener.onClick(dialog,button);
        });
        builder.setNegativeButton("取消",(dialog,button)->{
            dialog.dismiss();
            cancelListener.onClick(dialog,button);
        });
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    public static Dialog showLoginDialog(Context context,final OnLoginDialogListener listener){
        // The binding is inflated before the builder so the confirm lambda can capture its
        // EditText fields.
        McDialogLoginBinding binding = McDialogLoginBinding.inflate(LayoutInflater.from(context));
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setTitle("登录");
        builder.setPositiveButton("确认",(dialog,button)->{
            dialog.dismiss();
            // The text is read at click time, so it holds whatever the user typed, not only the
            // prefilled value.
            String phone = binding.etMobile.getText().toString();
            String pwd = binding.etPassword.getText().toString();
            listener.login(phone,pwd);
        });
        builder.setNegativeButton("取消",(dialog,button)->{
            dialog.dismiss();
        });

        //读取记录的账户名
        String phone = SpUtils2.getInstance().getString("account_mobile","");
        // Only the mobile field is prefilled, from key account_mobile with an empty default, so
        // the field starts empty when nothing was stored; the password field is left empty.
        binding.etMobile.setText(phone);

        builder.setContentView(binding.getRoot());
        // create returns a BaseDialog, which is shown and returned as a plain Dialog.
        BaseDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }



    /**
     * A null or empty positiveBtn or cancelBtn leaves that button out, so for example cancelBtn =
     * "" gives a one-button dialog; the listener of any button that is shown must not be null.
     */
    public static Dialog showTips(final Context context, final String title,
                                  final String message, int gravity,
                                  final String positiveBtn,
                                  final String cancelBtn,
                                  DialogInterface.OnClickListener confirm,
                                  DialogInterface.OnClickListener cancel){
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessageGravity(gravity);
        builder.setMessage(message);
        if(!TextUtils.isEmpty(positiveBtn))
            builder.setPositiveButton(positiveBtn,(dialog,button)->{
            dialog.dismiss();
            confirm.onClick(dialog,button);
        });

        if(!TextUtils.isEmpty(cancelBtn))
            builder.setNegativeButton(cancelBtn,(dialog,button)->{
                dialog.dismiss();
                cancel.onClick(dialog,button);
            });

        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }


    /**
     * Plain dismiss with no null check, so a null dialog throws NullPointerException.
     */
    public static void cancel(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Receives the raw strings from the two fields, possibly empty; no validation happens before
     * login is called.
     */
    public interface OnLoginDialogListener{
        void login(String phone, String pwd);
    }
}
