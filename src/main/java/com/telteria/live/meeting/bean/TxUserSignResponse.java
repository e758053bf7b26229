package com.telteria.live.meeting.bean;

import com.telteria.mcbase.bean.BaseBean;

/**
 * The user's Tencent IM signature (live-im-sign): user_id is the IM user id, sign its UserSig.
 */
public class TxUserSignResponse extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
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
