// Stand-in for CallingInfoManager of Tencent's TUICalling module (demo source module, app-customised; not
// published): a caller's profile. There is no profile server here: the logged-in user is known from its login,
// any other user by id, with the id as the name the call screen shows (as the module does when no nickname is set).
package com.tencent.liteav.trtccalling.model.impl.base;

import android.text.TextUtils;

import com.tencent.liteav.login.TXUserModelManager;
import com.tencent.liteav.login.model.UserModel;

public class CallingInfoManager {
    private static final CallingInfoManager INSTANCE = new CallingInfoManager();

    public interface UserCallback {
        void onSuccess(UserModel model);

        void onFailed(int code, String msg);
    }

    public static CallingInfoManager getInstance() {
        return INSTANCE;
    }

    public void getUserInfoByUserId(String userId, UserCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            callback.onFailed(-1, "userId is empty");
            return;
        }
        UserModel self = TXUserModelManager.getInstance().getUserModel();
        if (self != null && userId.equals(self.userId)) {
            callback.onSuccess(self);
            return;
        }
        UserModel model = new UserModel();
        model.userId = userId;
        model.userName = userId;
        callback.onSuccess(model);
    }
}
