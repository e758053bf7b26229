/*
 * Declares both sides of the red-envelope flow: the presenter issues the two activity queries, and
 * the view receives their parsed results.
 */
package com.telteria.live.coupon.widget;

import com.telteria.live.coupon.bean.CouponActivityBean;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;

public interface RedEnvelopeContract {

    abstract class Presenter extends BasePresenter<RedEnvelopeContract.View> {
        protected Presenter(View view) {
            super(view);
        }

        public abstract void activityUnder(int activityId);

        public abstract void lotteryCheck(int activityId);
    }

    interface View extends BaseView<BaseBean> {

        /**
         * Both callbacks default to no-ops, so an implementer overrides only the results it uses.
         */
        default void onLotteryCheckSuccess(CouponActivityBean data) {
        }

        default void onActivityUnderSuccess(CouponActivityBean data) {
        }
    }
}
