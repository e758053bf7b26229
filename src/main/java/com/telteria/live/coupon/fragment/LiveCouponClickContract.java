/*
 * Defines the view and presenter pair for the lottery draw popup. The presenter's lottery call
 * takes a live id and an activity id, and the result comes back through the view's success or
 * failure callback.
 */
package com.telteria.live.coupon.fragment;

import com.telteria.live.coupon.bean.LotteryRespBean;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;

public interface LiveCouponClickContract {
    interface View extends BaseView<BaseBean> {
        void onLotterySuccess(LotteryRespBean.Data respBeans);
        void onLotteryFailed(int code, String message);
    }

    abstract class Presenter extends BasePresenter<View> {

        protected Presenter(View mView) {
            super(mView);
        }

        abstract public void lottery(int live_id, int activity_id);

    }
}
