/*
 * Shows live-broadcast cards on the home page in a RecyclerView, reading items straight from the
 * list given to the constructor. LiveHolder.setData does all the binding: it loads the cover and
 * maps the numeric live status to a badge icon and background. It then fills the status text,
 * start time, viewer count and title, and sets a click on the card that logs an analytics event
 * and opens the live detail by id and client.
 */
package com.example.homemodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.homemodule.R;
import com.example.homemodule.model.bean.VisitorLiveEntity;
import com.example.homemodule.utils.HomeUtils;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.GlideUtil;
import com.galvirio.base.utils.ListUtil;
import com.galvirio.base.utils.UIUtils;

import java.util.List;

public class HomeLiveAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<VisitorLiveEntity.DataBean.ListBean> lives;

    public HomeLiveAdapter(Context ct, List<VisitorLiveEntity.DataBean.ListBean> lives) {
        this.context = ct;
        inflater = LayoutInflater.from(context);
        this.lives = lives;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every position, so viewType is ignored.
        return new LiveHolder(inflater.inflate(R.layout.item_home_live, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveHolder) {
            ((LiveHolder) holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtil.getSize(lives);
    }

    class LiveHolder extends RecyclerView.ViewHolder {
        CardView cvItem;
        ImageView liveIv;
        ImageView liveStatusIv;
        TextView liveStatusTv;
        TextView viewerCount;
        TextView startTimeTv;
        TextView titleTv;
        LinearLayout bgLibll;
        FrameLayout liveItem;

        public LiveHolder(View itemView) {
            super(itemView);

            cvItem = itemView.findViewById(R.id.cv_item);
            liveIv = itemView.findViewById(R.id.iv_live);
            liveStatusIv = itemView.findViewById(R.id.iv_live_status);
            liveStatusTv = itemView.findViewById(R.id.tv_live_status);
            viewerCount = itemView.findViewById(R.id.viewer_count);
            startTimeTv = itemView.findViewById(R.id.tv_start_time);
            titleTv = itemView.findViewById(R.id.tv_title);
            bgLibll = itemView.findViewById(R.id.bg_liv_status_ll);
            liveItem = itemView.findViewById(R.id.live_item);
        }


        public void setData(int pos) {
            // Only the first item gets new layout params: wrap-content in both directions, with a
            // 5dp right margin and no other margins.
            if (pos == 0) {
                LinearLayout.LayoutParams liveItemParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                //默认要设置成边距为 5dp
                liveItemParams.setMargins(0, 0, UIUtils.dp2px(context, 5), 0);
                liveItem.setLayoutParams(liveItemParams);
            }

            VisitorLiveEntity.DataBean.ListBean data = lives.get(pos);


            GlideUtil.load(context, data.getCover_image(), liveIv, R.drawable.icon_default_square);

            // Resets the badge to the default background first. Status codes that set no
            // background of their own (60, 61 and unknown ones) therefore never keep a recycled
            // row's background.
            bgLibll.setBackgroundResource(R.drawable.bg_liv_status1);

            // Status 50 gets the appointment icon and its own background. Status 51 loads
            // ic_live_git through Glide rather than setImageResource and uses a second background.
            // Statuses 60 and 61 show the playback icon on the default background, and any other
            // code hides the icon.
            if (data.getLive_status() == 50 || data.getLive_status() == 50) {
                bgLibll.setBackgroundResource(R.drawable.bg_liv_status);
                liveStatusIv.setImageResource(R.mipmap.ic_yuyue);
                liveStatusIv.setVisibility(View.VISIBLE);
            } else if (data.getLive_status() == 51 || data.getLive_status() == 51) {
                Glide.with(context).load(R.mipmap.ic_live_git).into(liveStatusIv);
                liveStatusIv.setVisibility(View.VISIBLE);
                bgLibll.setBackgroundResource(R.drawable.bg_liv_status2);
            } else if (data.getLive_status() == 60 || data.getLive_status() == 61
                    || data.getLive_status() == 60
                    || data.getLive_status() == 61) {
                liveStatusIv.setImageResource(R.mipmap.ic_playback);
                liveStatusIv.setVisibility(View.VISIBLE);
            } else {
                liveStatusIv.setVisibility(View.GONE);
            }
            // Whichever branch runs, the label is set to the bean's text, so an empty value clears
            // the previous row's label.
            if (!TextUtils.isEmpty(data.getLive_status_text())) {
                liveStatusTv.setText(data.getLive_status_text());
            } else {
                liveStatusTv.setText(data.getLive_status_text());
            }
            startTimeTv.setText(data.getStarted_at());
            // An empty viewer count hides the view; otherwise the text is shown as given.
            if (TextUtils.isEmpty(data.getViewer_count())) {
                viewerCount.setVisibility(View.GONE);
            } else {
                viewerCount.setVisibility(View.VISIBLE);
                viewerCount.setText(data.getViewer_count());
            }
            titleTv.setText(data.getTitle());


            // The click goes on the card view rather than the whole item view. It is replaced on
            // each bind, so it always uses this row's id and live client.
            ClickUtils.setFastOnClickListener(cvItem, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.sendEvent("android_homemodule_homefragment_livelist", context, "直播列表点击");

                    HomeUtils.toJumeLiveDetail(data.getId(), data.getLive_client());
                }
            });
        }
    }
}
