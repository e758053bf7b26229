/*
 * Shows health-number articles as auto-scrolling cards with a row of indicator dots, and batches
 * like taps before reporting them. The constructor builds one dot per article, registers the
 * adapter as the pager's page listener and starts auto-scrolling every 2500 ms. onPageSelected
 * then moves the highlighted dot, using the position modulo the list size. getView binds doctor
 * and article fields, and its two click handlers call the OnPagerClickListener. Like taps are
 * summed in thumbs and reported once, about a second after the last tap, or at once when another
 * card is tapped while a report is still pending.
 */
package com.example.homemodule.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.obmerel.mlib.view.autoscrollviewpager.AutoScrollViewPager;
import com.obmerel.mlib.view.autoscrollviewpager.RecyclingPagerAdapter;
import com.example.homemodule.R;
import com.example.homemodule.model.bean.HomepageEntity;
import com.galvirio.base.utils.ListUtil;
import com.galvirio.base.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康号栏
 */
public class DoctorHealthAdapter extends RecyclingPagerAdapter implements ViewPager.OnPageChangeListener {
    Activity activity;
    List<HomepageEntity.DataBean.HealthNumberArticleDTOSBean> datas;
    LayoutInflater inflater;
    AutoScrollViewPager viewPager;
    LinearLayout llGuideGroup;
    /**
     * Receives article clicks and batched like counts. It is called without a null check, so it
     * must be set before any card is tapped.
     */
    private OnPagerClickListener onPagerClickListener;
    /**
     * Index within datas of the selected page, set in onPageSelected.
     */
    int currentItem;
    /**
     * Dot index highlighted last, so the next selection can turn it back to the unselected style.
     */
    int oldEventPosition;
    /**
     * Like taps not yet reported. It is shared by all cards and reset to 0 after every report.
     */
    int thumbs = 0;
    /**
     * Time of the previous like tap in milliseconds, used to drop a queued report when taps come
     * less than a second apart.
     */
    long lastClickThumbs = 0;
    /**
     * Most recently queued report; its arg1 tells which article the pending taps belong to.
     */
    Message message;
    DoctorHealthHandler doctorHealthHandler;

    public DoctorHealthAdapter(List<HomepageEntity.DataBean.HealthNumberArticleDTOSBean> datas, Activity activity, AutoScrollViewPager viewPager, LinearLayout llGuideGroup, OnPagerClickListener onPagerClickListener) {
        super();
        List<HomepageEntity.DataBean.HealthNumberArticleDTOSBean> dataBeans = datas;
        // A null list is swapped for an empty one, so size checks and the dot loop still work.
        if (datas == null) dataBeans = new ArrayList<>();
        this.onPagerClickListener = onPagerClickListener;
        this.llGuideGroup = llGuideGroup;
        this.viewPager = viewPager;
        this.activity = activity;
        this.datas = dataBeans;
        inflater = activity.getLayoutInflater();
        doctorHealthHandler = new DoctorHealthHandler();
        // Runs from the constructor, so the pager and the dot container must be non-null here, and
        // the number of dots is fixed by the list size at this point.
        initVpSign();
    }

    public void setOnPagerClickListener(OnPagerClickListener onPagerClickListener) {
        this.onPagerClickListener = onPagerClickListener;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup container) {
        final HealthHolder healthHolder;
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.item_health_vp, null);
            healthHolder = new HealthHolder(contentView);
            contentView.setTag(healthHolder);
        } else {
            healthHolder = (HealthHolder) contentView.getTag();
        }

        // The position wraps onto the list; for example, with 4 articles, page 9 shows article 1.
        HomepageEntity.DataBean.HealthNumberArticleDTOSBean bean = datas.get(position % ListUtil.getSize(datas));
        if (null != bean) {

            // Avatar is cropped to a circle. The doctor info object is read without a null check,
            // so each article needs one.
            Glide.with(activity).load(bean.getHealthNumberDoctorInfo().getAvatar()).transform(new CenterCrop(), new CircleCrop()).into(healthHolder.doctorHealthCardAvator);
            healthHolder.doctorHealthCardNameJob.setText(bean.getHealthNumberDoctorInfo().getName() + " " + bean.getHealthNumberDoctorInfo().getTitleName());
            healthHolder.doctorHealthCardHospitalRoom.setText(bean.getHealthNumberDoctorInfo().getHospitalName() + " " + bean.getHealthNumberDoctorInfo().getDepartmentName());
            healthHolder.doctorHealthCardArticelTitle.setText(bean.getArticleTitle());
            healthHolder.doctorHealthCardArticelContent.setText(bean.getContent());
            // A source of 1 is labelled original and gets the highlighted background; any other
            // value is labelled as a reprint.
            healthHolder.doctorHealthCardArticelSign.setText(bean.getSource() == 1 ? "原创" : "转载");
            healthHolder.doctorHealthCardArticelSign.setBackgroundResource(bean.getSource() == 1 ? R.drawable.style_health_doctor_ycbg : R.color.color_F8F9FB);
            healthHolder.doctorHealthCardArticelTime.setText(bean.getPublishTime());
            Glide.with(activity).load(bean.getThumbsUp() == 1 ? R.mipmap.icon_health_good : R.mipmap.icon_health_ungood).transform(new CenterCrop()).into(healthHolder.doctorHealthCardArticelGood);
            // The count shows the like prompt at 0 or below, the number itself up to 999, and
            // "999+" above that; for example, 42 shows "42" and 1200 shows "999+".
            healthHolder.doctorHealthCardArticelGoodtxt.setText(bean.getThumbs() > 0 ? (bean.getThumbs() > 999 ? "999+" : bean.getThumbs() + "") : "点赞");
            healthHolder.doctorHealthCardArticelGoodtxt.setTextColor(bean.getThumbsUp() == 1 ? activity.getResources().getColor(R.color.new_theme) : activity.getResources().getColor(R.color.color_999));

            final View itemView = contentView;
            //点击跳转文章详情
            healthHolder.doctorHealthCard.setOnClickListener(v -> {
                // Reports the article's index in the list, not the raw pager position.
                onPagerClickListener.itemClick(itemView, position % ListUtil.getSize(datas));
            });

            //点赞
            healthHolder.doctorHealthCardDoGood.setOnClickListener(v -> {
                // If a report for a different article is still queued, it is sent now with that
                // article's tally and the counter restarts, so taps are never credited to the
                // wrong article.
                if (doctorHealthHandler.hasMessages(1) && message.arg1 != position % ListUtil.getSize(datas)) {
                    doctorHealthHandler.removeMessages(1);
                    onPagerClickListener.itemThumbsUp(thumbs, message.arg1);
                    thumbs = 0;
                }
                // The display adds pending taps to the server count without changing the bean; for
                // example, 998 plus 2 taps shows "999+".
                thumbs += 1;
                healthHolder.doctorHealthCardArticelGoodtxt.setText((bean.getThumbs() + thumbs) > 999 ? "999+" : (bean.getThumbs() + thumbs) + "");
                healthHolder.doctorHealthCardArticelGoodtxt.setTextColor(activity.getResources().getColor(R.color.new_theme));
                Glide.with(activity).load(R.mipmap.icon_health_good).transform(new CenterCrop()).into(healthHolder.doctorHealthCardArticelGood);
                long currentTime = System.currentTimeMillis();
                // Within a second of the previous tap the queued report is removed, so only the
                // newest message, carrying the full tally, is delivered.
                if (currentTime - lastClickThumbs < 1000) {
                    doctorHealthHandler.removeCallbacksAndMessages(null);
                }
                lastClickThumbs = currentTime;
                message = new Message();
                message.what = 1;
                message.arg1 = position % ListUtil.getSize(datas);
                message.obj = thumbs;
                // The report fires 1000 ms after this tap unless a later tap replaces it.
                doctorHealthHandler.sendMessageDelayed(message, 1000);
            });
        }

        return contentView;
    }

    /**
     * Built with the no-argument Handler constructor, so it delivers on the looper of the thread
     * that created the adapter.
     */
    private class DoctorHealthHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Reports the live shared counter rather than msg.obj, then clears it for the next
                // batch.
                onPagerClickListener.itemThumbsUp(thumbs, msg.arg1);
                thumbs = 0;
            }
        }
    }

    public class HealthHolder {
        private ImageView doctorHealthCardAvator;
        private TextView doctorHealthCardNameJob;
        private TextView doctorHealthCardHospitalRoom;
        private TextView doctorHealthCardArticelTitle;
        private TextView doctorHealthCardArticelContent;
        private TextView doctorHealthCardArticelSign;
        private TextView doctorHealthCardArticelTime;
        private LinearLayout doctorHealthCardDoGood;
        private ImageView doctorHealthCardArticelGood;
        private TextView doctorHealthCardArticelGoodtxt;
        private CardView doctorHealthCard;

        public HealthHolder(View view) {
            doctorHealthCardAvator = view.findViewById(R.id.doctor_health_card_avator);
            doctorHealthCardNameJob = view.findViewById(R.id.doctor_health_card_name_job);
            doctorHealthCardHospitalRoom = view.findViewById(R.id.doctor_health_card_hospital_room);
            doctorHealthCardArticelTitle = view.findViewById(R.id.doctor_health_card_articel_title);
            doctorHealthCardArticelContent = view.findViewById(R.id.doctor_health_card_articel_content);
            doctorHealthCardArticelSign = view.findViewById(R.id.doctor_health_card_articel_sign);
            doctorHealthCardArticelTime = view.findViewById(R.id.doctor_health_card_articel_time);
            doctorHealthCardDoGood = view.findViewById(R.id.doctor_health_card_do_good);
            doctorHealthCardArticelGood = view.findViewById(R.id.doctor_health_card_articel_good);
            doctorHealthCardArticelGoodtxt = view.findViewById(R.id.doctor_health_card_articel_goodtxt);
            doctorHealthCard = view.findViewById(R.id.doctor_health_card);
        }
    }

    /**
     * Callbacks for card clicks and like reports; every position passed is an index into the list.
     */
    public interface OnPagerClickListener {
        void itemClick(View view, int position);

        void itemThumbsUp(int thumbsUp, int position);

        void itemChildClick(View view, int position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Resets the old dot and lights the new one. Both indices are reduced modulo the list
        // size, so with 4 dots, page 10 lights dot 2.
        llGuideGroup.getChildAt(oldEventPosition).setBackgroundResource(R.drawable.style_doctor_health_unsign);
        llGuideGroup.getChildAt(position % ListUtil.getSize(datas)).setBackgroundResource(R.drawable.style_doctor_health_sign);
        oldEventPosition = position % ListUtil.getSize(datas);
        currentItem = position % ListUtil.getSize(datas);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public int getCount() {
        if (ListUtil.getSize(datas) > 0) {
            // A missing or empty list reports 0 pages even when infinite looping is on.
            return isInfiniteLoop ? Integer.MAX_VALUE : ListUtil.getSize(datas);
        } else
            return 0;
    }

    private void initVpSign() {
        // Dots are 6 dp squares, with margins of 5 raw pixels on each side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dp2px(activity, 6), UIUtils.dp2px(activity, 6));
        params.leftMargin = 5;
        params.rightMargin = 5;
        // Old dots are removed first, so building a new adapter on the same container does not
        // stack them.
        llGuideGroup.removeAllViews();
        //根据页面数量，设置动态生成小圆点
        for (int i = 0; i < datas.size(); i++) {
            ImageView pointView = new ImageView(llGuideGroup.getContext());
            pointView.setLayoutParams(params);
            // The first dot starts highlighted, which matches oldEventPosition starting at 0.
            pointView.setBackgroundResource(i == 0 ? R.drawable.style_doctor_health_sign : R.drawable.style_doctor_health_unsign);
            llGuideGroup.addView(pointView);
        }
        viewPager.addOnPageChangeListener(this);
        viewPager.setInterval(2500);
        viewPager.startAutoScroll();
    }

    /**
     * Returns this so it can be chained after construction. The default is false, which makes the
     * page count equal the list size.
     */
    public DoctorHealthAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    private boolean isInfiniteLoop = false;
}
