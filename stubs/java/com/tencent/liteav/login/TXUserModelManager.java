// Stand-in for TXUserModelManager of Tencent's TUICalling login module (demo source module, app-customised; not
// published): holds the IM user logged in now (null when nobody is).
package com.tencent.liteav.login;

import com.tencent.liteav.login.model.UserModel;

public class TXUserModelManager {
    private static final TXUserModelManager INSTANCE = new TXUserModelManager();
    private volatile UserModel userModel;

    public static TXUserModelManager getInstance() {
        return INSTANCE;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel model) {
        this.userModel = model;
    }
}
