/*
 * Model of the reply that sets up a video call, with field names matching the reply's JSON keys.
 * data holds live_third_info, which carries the numeric resource id, the patient's IM user id and,
 * in third_to_user, the id, name and avatar of the doctor to call.
 */
package com.tencent.liteav.trtccalling.model.impl.base;

import com.telteria.mcbase.bean.BaseBean;

/**
 * Reply of live-stream for a video consultation: the call's resource id (used as room id), the patient's IM id
 * (third_user_id) and the doctor to call (third_to_user).
 */
public class VideoResponse extends BaseBean {

    /**
     * Null when the reply has no data; VideoCallAssistPresenter checks for that and shows an error
     * instead of handing data to the view.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Only one level of nesting sits between the reply and the call details, so readers go
     * getData().getLive_third_info().
     */
    public static class Data {
        private LiveThirdInfo live_third_info;

        public LiveThirdInfo getLive_third_info() {
            return live_third_info;
        }

        public void setLive_third_info(LiveThirdInfo live_third_info) {
            this.live_third_info = live_third_info;
        }
    }

    public static class LiveThirdInfo {
        /**
         * A primitive int, so a reply without this key reads as 0, not null.
         */
        private int third_resource_id;
        private String third_user_id;
        /**
         * Has only a getter, like the ids here; among the call fields only the resource id and
         * live_third_info can be set from code.
         */
        private ThirdToUser third_to_user;

        public int getThird_resource_id() {
            return third_resource_id;
        }

        public void setThird_resource_id(int third_resource_id) {
            this.third_resource_id = third_resource_id;
        }

        public String getThird_user_id() {
            return third_user_id;
        }

        public ThirdToUser getThird_to_user() {
            return third_to_user;
        }
    }

    public static class ThirdToUser {
        private String third_to_user_id;
        private String third_to_user_name;
        private String third_to_user_avatar;

        public String getThird_to_user_id() {
            return third_to_user_id;
        }

        public String getThird_to_user_name() {
            return third_to_user_name;
        }

        public String getThird_to_user_avatar() {
            return third_to_user_avatar;
        }
    }
}
