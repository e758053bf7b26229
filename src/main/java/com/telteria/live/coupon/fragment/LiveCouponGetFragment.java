/*
 * Shows the centered popup for a won coupon, built from the coupon and doctor beans that ARouter
 * injects from the route arguments. onViewCreated picks the image and title, formats the discount
 * amount and its threshold, and wires the close and view-now buttons. Each button dismisses the
 * popup and records an analytics event with the live and activity ids. Touches outside the popup
 * do not cancel it.
 */
package com.telteria.live.coupon.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.telteria.live.R;
import com.telteria.live.coupon.bean.CouponBean;
import com.telteria.live.coupon.bean.CouponDoctorBean;
import com.telteria.live.coupon.bean.CouponReductionBean;
import com.telteria.live.databinding.McLiveCouponGetFragmentBinding;
import com.telteria.mcbase.base.fragment.BaseDialogFragment;
import com.telteria.mcbase.network.EventRecorder;
import com.telteria.mcbase.provider.LiveService;
import com.telteria.mcbase.utils.glide.GlideUtils;
import com.telteria.mcbase.utils.utilcode.util.StringUtils;

/**
 * 功能： 领取成功
 */
@Route(path = "/live/LiveCouponGetFragment")
@SuppressLint("CheckResult")
public class LiveCouponGetFragment extends BaseDialogFragment {
    @Autowired(name = "coupon")
    public CouponBean coupon;
    @Autowired(name = "doctor")
    public CouponDoctorBean doctor ;

    @Autowired(name = "live_id")
    public int mLiveId;

    @Autowired(name = "activity_id")
    public int mActivityId;

    private McLiveCouponGetFragmentBinding mBinding;

    @Override
    protected boolean isCancelableOutside() {
        return false;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = McLiveCouponGetFragmentBinding.inflate(inflater);
        ARouter.getInstance().inject(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The coupon must be injected and non-null here; for category 1 the doctor must be too,
        // since both are used without checks.
        int couponCategory = coupon.getCoupon_category();
        // Starts as the bundled coupon image; category 1 replaces it with the doctor's avatar, and
        // the bundled image stays the Glide placeholder.
        Object image = R.mipmap.mc_coupon;
        String title = coupon.getCoupon_name();
        if (couponCategory == 1) { // 医生
            image = doctor.getDoctor_avatar();
            title = coupon.getCoupon_name();
            // The expiry line keeps its layout state unless the category is 1 and the end time has
            // non-blank text.
            if (!StringUtils.isTrimEmpty(coupon.getCoupon_effective_end_time())) {
                mBinding.tvStatus.setText(String.format("有效期至%s", coupon.getCoupon_effective_end_time()));
                mBinding.tvStatus.setVisibility(View.VISIBLE);
            }
        }

        CouponReductionBean coupon_reduction_info = coupon.getCoupon_reduction_info();
        if (coupon_reduction_info != null) {
            // Only the currency sign gets the color and the 12 dp size; the decrease amount is
            // appended afterwards unstyled, so a decrease of "20" reads as a small red "￥" then
            // "20".
            SpannableString priceStr = new SpannableString("￥");
            ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_read));
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(12, true);
            priceStr.setSpan(color,0,priceStr.length(), 256);
            priceStr.setSpan(span2,0,priceStr.length(), 256);
            mBinding.tvPrice.setText(priceStr);
            mBinding.tvPrice.append(coupon_reduction_info.getDecrease());
            try {
                String price = coupon_reduction_info.getPrice();
                // A positive threshold is shown as a minimum spend, so price "100" gives "满100使用";
                // zero or negative gives the no-threshold text. If the price cannot be parsed, the
                // tip keeps its layout text.
                float priceFloat = Float.parseFloat(coupon_reduction_info.getPrice());
                mBinding.tvPriceTip.setText(priceFloat > 0 ? ("满" + price + "使用") : "无门槛使用");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        RequestOptions placeholder = GlideUtils.newOptions().placeholder(R.mipmap.mc_coupon).placeholder(R.mipmap.mc_coupon);
        GlideUtils.load(this,mBinding.ivCoupon, image,placeholder);
        mBinding.tvTitle.setText(title);
        mBinding.ivClose.setOnClickListener(v -> {
            dismiss();
            EventRecorder.getInstance().build("sublive_webplay_coupon_popup_close")
                    .put("liveId",mLiveId).put("activityId",mActivityId).send(this);
        });
        mBinding.tvViewNow.setOnClickListener(v -> {
            // The live service is looked up when the button is tapped; if the router returns null,
            // the popup is still dismissed and the event still sent.
            LiveService liveService = (LiveService) ARouter.getInstance().build("/config/LiveService").navigation();
            if (liveService != null) {
                liveService.showMyCouponPage();
            }
            dismiss();

            EventRecorder.getInstance().build("sublive_liveLottery_toCoupon")
                    .put("liveId",mLiveId).put("activityId",mActivityId).send(this);
        });
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }


}
