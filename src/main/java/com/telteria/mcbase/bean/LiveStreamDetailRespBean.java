/*
 * Response holder for a request for live stream details. Its data payload has the type
 * LiveDetailNewBean.LiveThirdInfo, and it also holds the elapsed value and req_sn. The nested
 * DataBean groups push, pull, play and playback addresses, the vid, a third-party resource id, a
 * password and a switch_player flag, each with its own getter and setter.
 */
package com.telteria.mcbase.bean;

/**
 * @desc 获取直播流详情 响应对象
 */
public class LiveStreamDetailRespBean extends BaseBean {

    /**
     * The payload type is declared in LiveDetailNewBean, not in this class; it stays null until
     * setData is called.
     */
    private LiveDetailNewBean.LiveThirdInfo data;
    /**
     * Primitive field, so it reads 0.0 rather than null when the response never set it.
     */
    private double elapsed;
    private String req_sn;

    public LiveDetailNewBean.LiveThirdInfo getData() {
        return data;
    }

    public void setData(LiveDetailNewBean.LiveThirdInfo data) {
        this.data = data;
    }

    public double getElapsed() {
        return elapsed;
    }

    public void setElapsed(double elapsed) {
        this.elapsed = elapsed;
    }

    public String getReq_sn() {
        return req_sn;
    }

    public void setReq_sn(String req_sn) {
        this.req_sn = req_sn;
    }

    /**
     * Each field is independent, and every String in it may be null or empty; the setters store
     * whatever they are given.
     */
    public static class DataBean {

        /**
         * The four address fields are plain Strings with no format check, so a malformed URL only
         * surfaces when a caller uses it.
         */
        private String push_url;
        private String pull_url;
        private String page_push_url;
        private String play_url;
        private String vid;
        /**
         * 第三方平台id,CC:
         */
        private String third_resource_id;
        private String playback_url;

        /**
         * cc平台上用户id
         */
        private String avatar_image_url;
        /**
         * cc 聊天室访问密码
         */
        private String password;
        /**
         * 开关是否可以切换播放器
         */
        private boolean switch_player;

        /**
         * A boolean getter uses the is prefix; the field defaults to false when it was never set.
         */
        public boolean isSwitch_player() {
            return switch_player;
        }

        public void setSwitch_player(boolean switch_player) {
            this.switch_player = switch_player;
        }

        public String getPassword() {
            return password;
        }

        /**
         * Stores the value exactly as passed, with no trimming or validation.
         */
        public void setPassword(String password) {
            this.password = password;
        }

        public String getThird_resource_id() {
            return third_resource_id;
        }

        public void setThird_resource_id(String third_resource_id) {
            this.third_resource_id = third_resource_id;
        }

        public String getAvatar_image_url() {
            return avatar_image_url;
        }

        public void setAvatar_image_url(String avatar_image_url) {
            this.avatar_image_url = avatar_image_url;
        }

        public String getPush_url() {
            return push_url;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }

        public String getPull_url() {
            return pull_url;
        }

        public void setPull_url(String pull_url) {
            this.pull_url = pull_url;
        }

        public String getPage_push_url() {
            return page_push_url;
        }

        public void setPage_push_url(String page_push_url) {
            this.page_push_url = page_push_url;
        }

        public String getPlay_url() {
            return play_url;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public String getPlayback_url() {
            return playback_url;
        }

        public void setPlayback_url(String playback_url) {
            this.playback_url = playback_url;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }
    }

}
