/*
 * Defines the contract between the health live screen and its presenter: the presenter loads the
 * page and reports back through the view's success or failure callback.
 */
package com.telteria.live.watch.activity;

import com.telteria.live.watch.bean.HealthLiveRespBean;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;

public interface HealthLiveContract {

    interface View extends BaseView<BaseBean> {
        void onGetNoticeLiveSuccess(HealthLiveRespBean.Data data);

        void onGetNoticeLiveFailure(String msg, int code);
    }


    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        /**
         * Package-private, so only classes in this package can start the load.
         */
        abstract void getNoticeLive();

    }
}
