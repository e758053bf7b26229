/*
 * Builds and shows one of several custom dialogs from fluent settings, and keeps the most recent
 * builder in a static field so callers can close its dialog. The builder gathers a context, an
 * AlertDialogConfig and a callback, then show creates a fresh Dialog and fills it according to the
 * type code. Type 1 gives a bottom list with a cancel button, type 2 a centered title with
 * rich-text content and two buttons, and type 3 a title, content, action and close view. Context
 * must be set before show.
 */
package com.galvirio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvirio.dialog.adapter.AdapterBottom;
import com.galvirio.dialog.callback.AlertDialogCallback;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

/**
 * 自定义dialog
 */
public class AlertDialogManager {
    /**
     * Holds only the latest builder, because each builder() call overwrites it.
     */
    private static AlertDialogBuilder alertDialogBuilder ;

    public static AlertDialogBuilder builder(){
        alertDialogBuilder = new AlertDialogBuilder() ;
        return alertDialogBuilder ;
    }

    /**
     * Closes only the dialog of the latest builder. Dialogs from earlier builders are left open.
     */
    public static void dismiss() {
        if (alertDialogBuilder != null) {
            alertDialogBuilder.dismiss();
        }
    }

    public static class AlertDialogBuilder {
        private AlertDialogConfig config = new AlertDialogConfig();
        private Context context ;
        /**
         * All three layouts call this directly from their click listeners, so it must be set
         * before any of them can be tapped.
         */
        private AlertDialogCallback bottom_item_callback ;
        /**
         * Replaced on every show call. dismiss acts only on the most recent one.
         */
        private Dialog dialog ;

        private AlertDialogBuilder() {
        }

        public AlertDialogBuilder setContext(Context context){
            this.context = context;
            return this ;
        }

        public AlertDialogBuilder setType(int type){
            this.config.type = type ;
            return this ;
        }

        public AlertDialogBuilder setNegativeButton(String negative){
            this.config.NEGATIVE_BUTTON_NAME = negative ;
            return this ;
        }

        public AlertDialogBuilder setPositiveButton(String negative){
            this.config.POSITIVE_BUTTON_NAME = negative ;
            return this ;
        }

        public AlertDialogBuilder setTitle(String title){
            this.config.title = title ;
            return this ;
        }

        public AlertDialogBuilder setContent(String content){
            this.config.content = content ;
            return this ;
        }

        public AlertDialogBuilder setBottomItemCallback(AlertDialogCallback bottom_item_callback){
            this.bottom_item_callback = bottom_item_callback ;
            return this ;
        }

        /**
         * Copies the array into a new list, so later changes to the array do not affect the
         * dialog.
         */
        public AlertDialogBuilder setBottomLists(String[] list){
            ArrayList < String > lists = new ArrayList<>() ;
            for (int i = 0 ; i < list.length ; i ++){
                lists.add(list[i]);
            }
            this.config.listBeans = lists ;
            return this ;
        }

        /**
         * Keeps the caller's list itself, so later edits to it reach both the adapter and the item
         * callback, which read the same list.
         */
        public AlertDialogBuilder setBottomLists(ArrayList< String > list){
            this.config.listBeans = list ;
            return this ;
        }

        public void show(){
            // A new Dialog is made on each call. Types other than 1, 2 or 3 get no content view,
            // yet are still shown below.
            dialog = new Dialog(context, R.style.BottomDialogStyle);

            if (this.config.type == AlertDialogType.ALERT_DIALOG_TYPE_BOTTOM){
                View layout = LayoutInflater.from(context).inflate(R.layout.alertdialog_bottom, null);
                RecyclerView listview = layout.findViewById(R.id.alertdialog_bottom_list);
                listview.setLayoutManager(new LinearLayoutManager(context));
                AdapterBottom adapterBottom = new AdapterBottom(R.layout.alertdialog_item_buttom , this.config.listBeans);
                listview.setAdapter(adapterBottom);
                adapterBottom.notifyDataSetChanged();
                adapterBottom.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position indexes the same list the adapter displays, so the text
                        // passed back matches the tapped row. Tapping an item does not close the
                        // dialog.
                        bottom_item_callback.Success(position ,  AlertDialogBuilder.this.config.listBeans.get(position));
                    }
                });

                TextView cancel = layout.findViewById(R.id.alertdialog_bottom_cancel);
                cancel.setText(this.config.NEGATIVE_BUTTON_NAME);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // cancel, rather than dismiss, also fires any cancel listener before the
                        // dialog closes.
                        dialog.cancel();
                    }
                });

                dialog.setContentView(layout);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                // Full screen width. With bottom gravity, y lifts the window 20 pixels above the
                // bottom edge.
                lp.width = AlertDialogUtils.getScreenWidth(context) * 1;
                lp.y = 20;
                window.setAttributes(lp);
            }else if (this.config.type == AlertDialogType.ALERT_DIALOG_TYPE_CENTER){
                View layout = LayoutInflater.from(context).inflate(R.layout.alertdialog_face, null);
                TextView title = layout.findViewById(R.id.dialog_face_title);
                title.setText(this.config.title);

                TextView content = layout.findViewById(R.id.dialog_face_content);
                RichText.from(this.config.content)
                        .bind(this)
                        .showBorder(false)
                        .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                        .into(content);

                // Neither button closes the dialog. They only report their label, so closing is
                // left to the callback, for example through AlertDialogManager.dismiss.
                TextView disagree = layout.findViewById(R.id.dialog_face_disagree);
                disagree.setText(this.config.NEGATIVE_BUTTON_NAME);
                disagree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottom_item_callback.ERROR(AlertDialogBuilder.this.config.NEGATIVE_BUTTON_NAME);
                    }
                });

                TextView agree = layout.findViewById(R.id.dialog_face_agree);
                agree.setText(this.config.POSITIVE_BUTTON_NAME);
                agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottom_item_callback.Success(AlertDialogBuilder.this.config.POSITIVE_BUTTON_NAME);
                    }
                });


                dialog.setContentView(layout);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = window.getAttributes();
                // Width and height are the screen minus fixed dp margins. For example, a
                // 1080px-wide screen at density 3 gives 1080 - 150 = 930px.
                lp.width = AlertDialogUtils.getScreenWidth(context) * 1 - UIUtils.dp2px(context ,50);
                lp.height = AlertDialogUtils.getScreenHeight(context) * 1 - UIUtils.dp2px(context ,260);
                window.setAttributes(lp);
            }else if (this.config.type == 3){
                View layout = LayoutInflater.from(context).inflate(R.layout.alertdialog_studio, null);
                TextView title = layout.findViewById(R.id.studio_title);
                title.setText(this.config.title);

                TextView studio_content = layout.findViewById(R.id.studio_content);
                studio_content.setText(this.config.content);

                View studio_bt = layout.findViewById(R.id.studio_bt);
                studio_bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottom_item_callback.Success();
                    }
                });


                View studio_close = layout.findViewById(R.id.studio_close);
                studio_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottom_item_callback.ERROR();
                    }
                });

                dialog.setContentView(layout);
            }
            dialog.show();
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
