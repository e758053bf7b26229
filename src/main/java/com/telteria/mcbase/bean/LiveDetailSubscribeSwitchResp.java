package com.telteria.mcbase.bean;

/**
 * Reply of media-county/api/live/live-subscribe-switch.
 */
public class LiveDetailSubscribeSwitchResp extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** Whether subscribing also binds the patient to the doctor (1 on, 0 off). */
        private int subscribe_bind_switch;

        public int getSubscribe_bind_switch() {
            return subscribe_bind_switch;
        }
    }
}
