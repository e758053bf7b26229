/*
 * Backs a row of quick buttons whose first entry is always a built-in send-picture button,
 * followed by any beans supplied through addBean. Position 0 inflates the picture-and-text layout
 * and every other position the text layout; both holders read their bean from the shared list by
 * position and hand it to the single FastButtonListener on click. Listeners tell buttons apart by
 * the bean's type, where ITEM_TYPE_SEND_PIC marks the built-in one.
 */
package com.example.messagemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.messagemodule.R;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.ListUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FastButtonAdapter extends RecyclerView.Adapter {
    /**
     * Public so a listener can compare it with FastButtonBean.getType() to recognise the
     * send-picture button; it doubles as that row's view type.
     */
    public static final int ITEM_TYPE_SEND_PIC = 1001;

    /**
     * View type for every position after the first; the type stored in caller-supplied beans does
     * not affect which layout is used.
     */
    private final int ITEM_TYPE_TEXT = 1;

    private Context context;
    /**
     * Shared by both holder types; index 0 always holds the send-picture bean.
     */
    private List<FastButtonBean> fastButtonBeans = new ArrayList<>();
    private FastButtonListener listener;

    public FastButtonAdapter(Context context, FastButtonListener listener) {
        this.context = context;
        this.listener = listener;
        // Seeds the list so the send-picture button shows before any other beans arrive.
        addSendPicBean();
    }

    private void addSendPicBean() {
        fastButtonBeans.add(new FastButtonBean(ITEM_TYPE_SEND_PIC, "发送图片", ""));
    }

    public void addBean(List<FastButtonBean> fastButtonBeans) {
        // A list whose ListUtil size is zero leaves the current buttons unchanged and triggers no
        // refresh.
        if (ListUtil.getSize(fastButtonBeans) > 0) {
            // Replaces rather than appends: earlier extra buttons are dropped and the send-picture
            // entry is re-added so it stays at index 0.
            this.fastButtonBeans.clear();
            addSendPicBean();
            this.fastButtonBeans.addAll(fastButtonBeans);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == ITEM_TYPE_SEND_PIC) {
            View view = LayoutInflater.from(context).inflate(R.layout.fast_button_pic_text, parent, false);
            viewHolder =  new FastButtonPicTextVH(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.fast_button_text, parent, false);
            viewHolder = new FastButtonTextVH(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class that onCreateViewHolder picked from getItemViewType.
        if (holder instanceof FastButtonTextVH) {
            FastButtonTextVH vh = (FastButtonTextVH)holder;
            vh.setData(position);
        } else if (holder instanceof FastButtonPicTextVH){
            FastButtonPicTextVH vh = (FastButtonPicTextVH)holder;
            vh.setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtil.getSize(fastButtonBeans);
    }

    @Override
    public int getItemViewType(int position) {
        // Layout choice rests on position alone, matching the send-picture bean kept at index 0.
        if (position == 0) {
            return ITEM_TYPE_SEND_PIC;
        } else {
            return ITEM_TYPE_TEXT;
        }
    }

    public class FastButtonTextVH extends RecyclerView.ViewHolder {
        private final TextView buttonTv;


        public FastButtonTextVH(View itemView) {
            super(itemView);
            buttonTv = itemView.findViewById(R.id.button_tv);
        }

        public void setData(final int position) {
             // The bean is captured at bind time, so a click reports this bean even if the list
             // changes before the row is rebound.
             final FastButtonBean fastButtonBean = fastButtonBeans.get(position);
            buttonTv.setText(fastButtonBean.getButtonStr());
            ClickUtils.setFastOnClickListener(itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, clicks are ignored.
                    if(listener != null) {
                        listener.onItemClick(fastButtonBean);
                    }
                }
            });
        }
    }

    /**
     * Binds exactly like FastButtonTextVH; only the inflated layout differs.
     */
    public class FastButtonPicTextVH extends RecyclerView.ViewHolder {
        private final TextView buttonTv;

        public FastButtonPicTextVH(View itemView) {
            super(itemView);
            buttonTv = itemView.findViewById(R.id.button_tv);
        }

        public void setData(final int position) {
             final FastButtonBean fastButtonBean = fastButtonBeans.get(position);
            buttonTv.setText(fastButtonBean.getButtonStr());
            ClickUtils.setFastOnClickListener(itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onItemClick(fastButtonBean);
                    }
                }
            });
        }
    }

    public interface FastButtonListener {
        void onItemClick(FastButtonBean fastButtonBean);
    }


    /**
     * Holds a button's label, the message text it carries and a type code; the field defaults are
     * empty strings and -1, but the only constructor sets all three.
     */
    public static class FastButtonBean implements Serializable {
        private String buttonStr = "";
        private int type = -1;
        private String sendMsgStr = "";

        /**
         * Parameter order is type, label, message, which differs from the field order.
         */
        public FastButtonBean(int type, String buttonStr, String sendMsgStr) {
            this.buttonStr = buttonStr;
            this.type = type;
            this.sendMsgStr = sendMsgStr;
        }

        public String getButtonStr() {
            return buttonStr;
        }

        public void setButtonStr(String buttonStr) {
            this.buttonStr = buttonStr;
        }

        public String getSendMsgStr() {
            return sendMsgStr;
        }

        public void setSendMsgStr(String sendMsgStr) {
            this.sendMsgStr = sendMsgStr;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
