/*
 * Obtains the signature needed for IM login and hands it to the view. getSignKey first refreshes
 * user-center info, and either outcome continues to setResult. setResult reuses a cached signature
 * when it was obtained for the current user's passport id. Otherwise it posts to the sign
 * endpoint, caches the data with that passport id, and reports success or failure to the view.
 */
package com.tencent.liteav.login;

import com.tencent.liteav.login.model.TxUserSignResponse;
import com.telteria.mcbase.bean.LocalUserInfo;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.utils.user.LoggedUserManager;
import com.telteria.mcbase.utils.user.UserCenterContract;
import com.telteria.mcbase.utils.user.UserCenterPresenter;

public class TXManagerPresenter extends TXManagerContract.Presenter{

    /**
     * Static cache pair shared by all presenter instances. It is valid only while
     * mCurrentPassportId matches the logged-in user.
     */
    private static TxUserSignResponse.Data mTxUserSignData;
    private static String mCurrentPassportId;
    public TXManagerPresenter(TXManagerContract.View view) {
        super(view);
    }

    private UserCenterPresenter mUserCenterPresenter;

    @Override
    void getSignKey() {
        // The refresh outcome is ignored: success and failure both reach setResult, which then
        // works with whatever local info is stored.
        mUserCenterPresenter = new UserCenterPresenter(new UserCenterContract.View() {
            @Override
            public void onGetUserInfoFailure(String passportId, String errorMsg, int code) {
                setResult();
            }

            @Override
            public void onGetUserInfoSuccess(String passportId, LocalUserInfo userInfo) {
                setResult();
            }
        });
        mUserCenterPresenter.getUserCenterInfo(null);
    }

    private void setResult(){
        LocalUserInfo localUserInfo = LoggedUserManager.getInstance().getLocalUserInfo();
        // A cache hit needs a view, cached data and an equal passport id. For example, after the
        // user switches accounts, the ids differ and a new request is made.
        if (mView != null && mTxUserSignData != null && mCurrentPassportId != null && mCurrentPassportId.equals(localUserInfo.getPassportId())) {
            mView.OnGetSignKeySuccess(mTxUserSignData);
            return;
        }

        if (mView != null) {
            // Loading is shown only on the network path, and it is hidden here only on failure.
            mView.onShowLoading("");
            HttpUtils.post("media-county/api/live/live-im-sign", null, new HttpCallback<TxUserSignResponse>( ) {

                @Override
                public void onSuccess(TxUserSignResponse bean, int code) {
                    // A non-200 code or missing data counts as failure, and the bean's message is
                    // forwarded.
                    if (code == 200 && bean.getData() != null) {
                        mCurrentPassportId = localUserInfo.getPassportId();
                        mTxUserSignData = bean.getData();
                        mView.OnGetSignKeySuccess(bean.getData());
                    } else {
                        mView.onHideLoading();
                        mView.onGetSignKeyFailed(code, bean.getMsg());
                    }
                }

                @Override
                public void onFailure(String errorMsg, int code) {
                    mView.onHideLoading();
                    mView.onGetSignKeyFailed(code, errorMsg);
                }
            }).setCancelTag(getCancelTag());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUserCenterPresenter != null) mUserCenterPresenter.onDestroy();
    }
}
