package com.telteria.live.ui.test;

import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;

/**
 * Contract of the live module's test screen: a password login and a plain request.
 */
public interface TestMainContract {

    interface View extends BaseView<BaseBean> {
        void onLoginSuccess();

        void onLoginFailure(String error, int code);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        abstract void request(String pageSource);

        abstract void login(String mobileNumber, String password);
    }
}
