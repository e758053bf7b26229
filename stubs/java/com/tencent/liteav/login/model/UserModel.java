// Stand-in for UserModel of Tencent's TUICalling login module (demo source module, app-customised; not published):
// one IM user as the calling module knows it.
package com.tencent.liteav.login.model;

import java.io.Serializable;

public class UserModel implements Serializable {
    public String phone;
    public String userId;
    public String userSig;
    public String userName;
    public String userAvatar;
    public int sdkAppId;
}
