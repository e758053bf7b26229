package com.tencent.liteav.login;

import com.tencent.liteav.login.model.TxUserSignResponse;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;

/**
 * MVP contract of the IM login: the presenter fetches the user's IM signature, the view logs in with it.
 */
public interface TXManagerContract {

    interface View extends BaseView<TxUserSignResponse.Data> {

        void OnGetSignKeySuccess(TxUserSignResponse.Data data);

        void onGetSignKeyFailed(int code, String msg);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        abstract void getSignKey();
    }
}
