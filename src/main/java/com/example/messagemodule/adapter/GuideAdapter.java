/*
 * Lists guide videos with a cover image and a title, treating the row at position p as current:
 * its title takes the theme color and its icon the play image, while every other row gets the dark
 * title color and the pause image.
 */
package com.example.messagemodule.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.messagemodule.R;
import com.example.messagemodule.entity.GuideVideoEntity;

import java.util.List;

/**
 * description : 科教中心列表Adapter
 */
public class GuideAdapter extends BaseQuickAdapter<GuideVideoEntity.DataBean, BaseViewHolder> {

    /**
     * Index of the highlighted row, starting at the first; changing it redraws nothing by itself,
     * so the caller must notify the adapter afterwards.
     */
    public int p = 0;

    public GuideAdapter( List<GuideVideoEntity.DataBean> data) {
        super(R.layout.item_guide_video_layout, data);
    }

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        super.setOnItemChildClickListener(listener);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuideVideoEntity.DataBean item) {
        //图片封面加载
        Glide.with(mContext).load(item.getImageUrl()).into((ImageView) helper.getView(R.id.guide_video_item_img));
        helper.setText(R.id.guide_video_item_name,item.getTitle());
        // Compares against the holder's position, so p must use the same indexing as the adapter's
        // rows.
        if(p == helper.getPosition()) {
            helper.setTextColor(R.id.guide_video_item_name,
                    mContext.getResources().getColor(R.color.new_theme));
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.videoplayer_play1)).into((ImageView) helper.getView(R.id.guide_video_item_plyer));
        } else {
            helper.setTextColor(R.id.guide_video_item_name,
                    mContext.getResources().getColor(R.color.color_1A1A1A));
            Glide.with(mContext).load(mContext.getResources().getDrawable(R.mipmap.videoplayer_pause1)).into((ImageView) helper.getView(R.id.guide_video_item_plyer));
        }

    }
}
