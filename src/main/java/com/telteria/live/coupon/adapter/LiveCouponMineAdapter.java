/*
 * Renders each award in the user's coupon list. For an award with coupon data it fills title,
 * validity, discount, threshold tip, type badge and avatar from the coupon, its reduction info
 * and, for category 1, the doctor data. Every row gets a click that opens the my-coupon page
 * through the LiveService found by ARouter and, when RedEnvelopeUtils holds a CouponTempInfo,
 * records an event with the template, live and activity ids.
 */
package com.telteria.live.coupon.adapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteria.live.R;
import com.telteria.live.coupon.bean.CouponBean;
import com.telteria.live.coupon.bean.CouponDoctorBean;
import com.telteria.live.coupon.bean.CouponTempInfo;
import com.telteria.live.coupon.bean.LiveCouponListRespBean;
import com.telteria.live.coupon.widget.RedEnvelopeUtils;
import com.telteria.live.databinding.McLiveCouponMineFragmentItemBinding;
import com.telteria.mcbase.base.adapter.BaseAdapter;
import com.telteria.mcbase.network.EventRecorder;
import com.telteria.mcbase.provider.LiveService;
import com.telteria.mcbase.utils.glide.GlideUtils;
import com.telteria.mcbase.utils.utilcode.util.SizeUtils;
import com.telteria.mcbase.utils.utilcode.util.StringUtils;

import java.util.List;

public class LiveCouponMineAdapter extends BaseAdapter<LiveCouponListRespBean.AwardData> {
    public LiveCouponMineAdapter(List<LiveCouponListRespBean.AwardData> mList) {
        super(R.layout.mc_live_coupon_mine_fragment_item, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCouponListRespBean.AwardData item) {
        super.convert(helper, item);
        McLiveCouponMineFragmentItemBinding itemBinding = McLiveCouponMineFragmentItemBinding.bind(helper.itemView);
        CouponBean couponData = item.getCoupon_data();
        // Without coupon data all text and image steps are skipped; only the click listener below
        // is set.
        if (couponData != null) {
            String avatar = "https://cdn.example/default/visitor/liveplayer/ic_lottery_04.png";
            int typeBg ;
            CouponDoctorBean doctorData = item.getDoctor_data();
            // Category 1 titles use the doctor's name and avatar; a missing doctor keeps the
            // default avatar and puts an empty name into the title.
            if (couponData.getCoupon_category() == 1) {
                if (doctorData != null)
                    avatar = doctorData.getDoctor_avatar();
                itemBinding.tvTitle.setText(String.format("%s医生问诊券", doctorData != null ? doctorData.getDoctor_name() : ""));
            } else {
                itemBinding.tvTitle.setText(couponData.getCoupon_name());
            }
            // The end date shows unless effective type is 3 or the end time is empty; in either
            // case the text is cleared.
            itemBinding.tvContent.setText(couponData.getCoupon_effective_type()!= 3 && !StringUtils.isEmpty(couponData.getCoupon_effective_end_time()) ?
                    String.format("有效期至%s", couponData.getCoupon_effective_end_time()) : "");
            itemBinding.tvDecrease.setText(couponData.getCoupon_reduction_info() != null ?
                    couponData.getCoupon_reduction_info().getDecrease() : "");
            String priceStr = couponData.getCoupon_reduction_info() != null ?couponData.getCoupon_reduction_info().getPrice():"";
            // Parsing decides the tip: price 50 gives the threshold text with 50, 0 gives the
            // no-threshold text, and an empty, null or non-numeric price throws and is caught,
            // clearing the tip.
            try{
                itemBinding.tvTip.setText(Float.parseFloat(priceStr)>0 ? "满" + priceStr + "使用" :"无门槛使用");
            }catch (Exception e){
                itemBinding.tvTip.setText("");
            }
            // Badge background: category 1 yellow, 3 red, anything else orange; for category 3
            // this line picks orange and the next replaces it with red.
            typeBg = couponData.getCoupon_category() == 1 ? R.drawable.mc_bg_live_coupon_shape_type_yellow : R.drawable.mc_bg_live_coupon_shape_type_orange;
            typeBg= couponData.getCoupon_category() == 3 ? R.drawable.mc_bg_live_coupon_shape_type_red : typeBg;
            itemBinding.tvType.setBackgroundResource(typeBg);
            itemBinding.tvType.setText(couponData.getCoupon_category_text());
            // The avatar loads with corners rounded by 8dp converted to pixels.
            GlideUtils.load(itemBinding.ivAvatar, avatar, GlideUtils.getRoundedOptions(SizeUtils.dp2px(8)));
        }
        // Set on every bind, replacing the listener left from the row's previous item.
        itemBinding.container.setOnClickListener(v->{
            // Navigation may return null; then no page opens, but the event below can still be
            // sent.
            LiveService liveService= (LiveService) ARouter.getInstance().build("/config/LiveService").navigation();
            if (liveService!=null) {
                liveService.showMyCouponPage();
            }
            CouponTempInfo couponTempInfo = RedEnvelopeUtils.getCouponTempInfo();
            // couponData is checked again because this listener is also set on rows without coupon
            // data.
            if (couponTempInfo!=null&& couponData!=null){
                EventRecorder.getInstance()
                        .build("sublive_liveCouponList_toCoupon")
                        .put("couponTemplateId",couponData.getCoupon_template_id())
                        .put("liveId", couponTempInfo.liveId).put("activityId", couponTempInfo.activityId).send(mContext);
            }
        });
    }


}
