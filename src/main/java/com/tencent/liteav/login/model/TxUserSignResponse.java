package com.tencent.liteav.login.model;

import com.telteria.mcbase.bean.BaseBean;

/**
 * Reply of live-im-sign: the IM user id of the logged-in user and the signature (userSig) to log in with.
 */
public class TxUserSignResponse extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String user_id;
        private String sign;

        public String getUser_id() {
            return user_id;
        }

        public String getSign() {
            return sign;
        }
    }
}
