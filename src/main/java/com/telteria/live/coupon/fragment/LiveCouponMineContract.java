/*
 * Declares the view and presenter pair for the paged list of lottery awards. The presenter fetches
 * one page by number, and the view receives that page's data or a failure code and message.
 */
package com.telteria.live.coupon.fragment;

import com.telteria.live.coupon.bean.LiveCouponListRespBean;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;

public interface LiveCouponMineContract {
    interface View extends BaseView<BaseBean> {
        void onGetLiveCouponListSuccess(LiveCouponListRespBean.Data data);
        void onGetLiveCouponListFailure(int code, String message);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        abstract void getLiveCouponList(int page);
    }
}
