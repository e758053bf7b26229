/*
 * Binds one live card per item: the rounded cover, a status badge whose colour comes from
 * statusColor, an optional viewer count, the title and the start time.
 */
package com.telteria.live.watch.adpter;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telteria.live.R;
import com.telteria.live.watch.bean.LiveItemNewBean;
import com.telteria.mcbase.base.adapter.BaseAdapter;
import com.telteria.mcbase.utils.glide.GlideUtils;
import com.telteria.mcbase.utils.utilcode.util.SizeUtils;
import com.telteria.mcconfig.constants.MCCommon;

import java.util.ArrayList;

/**
 * Grid cards of a live category: cover, status badge, viewers, title and start time.
 */
public class HealthLiveAdapter extends BaseAdapter<LiveItemNewBean> {

    public HealthLiveAdapter(ArrayList<LiveItemNewBean> list) {
        super(R.layout.mc_healthlive_list_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveItemNewBean item) {
        super.convert(helper, item);
        // Corners are rounded by 8 dp, and the empty-state image shows while the cover loads or
        // when it is missing.
        GlideUtils.load(helper.getView(R.id.iv_cover), item.getCover_image(),
                GlideUtils.getRoundedOptions(SizeUtils.dp2px(8)).placeholder(R.mipmap.mc_bg_empty));
        helper.setText(R.id.tv_status, item.getLive_status_text());
        // statusColor returns a colour resource id, so ContextCompat.getColor resolves it to the
        // colour int that setBackgroundColor needs.
        helper.setBackgroundColor(R.id.tv_status, ContextCompat.getColor(mContext, statusColor(item.getLive_status())));
        helper.setText(R.id.tv_viewer, item.getViewer_count());
        // Visibility is set both ways because views are recycled, so a card without a count could
        // otherwise keep a count shown for an earlier item.
        helper.getView(R.id.tv_viewer).setVisibility(TextUtils.isEmpty(item.getViewer_count()) ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getStarted_at());
    }

    /** Blue before the start, red on air, grey afterwards. */
    static int statusColor(int liveStatus) {
        // Any status other than To_start or Started, including codes getStatus does not know,
        // falls through to grey.
        MCCommon.LiveCreatedStatus status = MCCommon.LiveCreatedStatus.getStatus(liveStatus);
        if (status == MCCommon.LiveCreatedStatus.To_start) {
            return R.color.mc_color_theme;
        }
        return status == MCCommon.LiveCreatedStatus.Started ? R.color.color_read : R.color.mc_text_gray;
    }
}
