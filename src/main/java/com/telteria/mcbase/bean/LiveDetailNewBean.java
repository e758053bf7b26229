/*
 * Gathers one live room's detail into a single object that several replies fill in turn: fields
 * with getters only keep what the basics reply gave, while the status, timing, viewer, duration,
 * subscribe-switch and stream fields also have setters, so a later reply can update the same
 * instance. Only title, started_at, introduction, anchor_introduction and anchor start non-null.
 * bg_image, style_config, live_status_text, diff_time, viewer_count, duration_time and
 * live_third_info start as null, so any caller reading them must check for null first. The nested
 * classes mirror the nested objects of the reply.
 */
package com.telteria.mcbase.bean;

/**
 * Live room detail. The basics reply (live-basics) fills it; live-other, live-subscribe-switch and
 * live-stream-detail add their parts through the setters. Texts default to "" so an absent field
 * reads as empty.
 */
public class LiveDetailNewBean {
    private int id;
    private String title = "";
    private String started_at = "";
    private String introduction = "";
    private String anchor_introduction = "";
    private String bg_image;
    /**
     * Starts as an empty Anchor whose texts are "", so a chained read such as
     * getAnchor().getName() gives "" before any reply sets it.
     */
    private Anchor anchor = new Anchor();
    /**
     * There is no default, so getStyle_config() returns null while unset.
     */
    private StyleConfig style_config;
    private int live_status;
    private String live_status_text;
    /**
     * The live's timing is kept in three forms: remaind_time and minutes as whole numbers, and
     * diff_time as text. Each has a setter, so a later reply can refresh it.
     */
    private int remaind_time;
    private String diff_time;
    private int minutes;
    /**
     * The viewer count is kept as text, exactly as the reply gives it, not as a number.
     */
    private String viewer_count;
    private String duration_time;
    /**
     * This is the same 1/0 switch that LiveDetailSubscribeSwitchResp carries; the setter lets that
     * reply's value be copied into this bean.
     */
    private int subscribe_bind_switch;
    /**
     * Stays null until setLive_third_info is called, so any code that needs the stream addresses
     * must wait for that call.
     */
    private LiveThirdInfo live_third_info;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStarted_at() {
        return started_at;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getAnchor_introduction() {
        return anchor_introduction;
    }

    public String getBg_image() {
        return bg_image;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public StyleConfig getStyle_config() {
        return style_config;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public String getLive_status_text() {
        return live_status_text;
    }

    public void setLive_status_text(String live_status_text) {
        this.live_status_text = live_status_text;
    }

    public int getRemaind_time() {
        return remaind_time;
    }

    public void setRemaind_time(int remaind_time) {
        this.remaind_time = remaind_time;
    }

    public String getDiff_time() {
        return diff_time;
    }

    public void setDiff_time(String diff_time) {
        this.diff_time = diff_time;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String getViewer_count() {
        return viewer_count;
    }

    public void setViewer_count(String viewer_count) {
        this.viewer_count = viewer_count;
    }

    public String getDuration_time() {
        return duration_time;
    }

    public void setDuration_time(String duration_time) {
        this.duration_time = duration_time;
    }

    public int getSubscribe_bind_switch() {
        return subscribe_bind_switch;
    }

    public void setSubscribe_bind_switch(int subscribe_bind_switch) {
        this.subscribe_bind_switch = subscribe_bind_switch;
    }

    public LiveThirdInfo getLive_third_info() {
        return live_third_info;
    }

    public void setLive_third_info(LiveThirdInfo live_third_info) {
        this.live_third_info = live_third_info;
    }

    /** The doctor who hosts the live. */
    public static class Anchor {
        private int id;
        private String avatar;
        private String name = "";
        private String title_name = "";
        private String hospital_name = "";
        private String department_name = "";

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getTitle_name() {
            return title_name;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public String getDepartment_name() {
            return department_name;
        }
    }

    /** Page look of the live room; page_skin "white" is the light skin. */
    public static class StyleConfig {
        /**
         * The field may be null, so compare it as "white".equals(getPage_skin()) and not the other
         * way round.
         */
        private String page_skin;

        public String getPage_skin() {
            return page_skin;
        }
    }

    /** Stream and playback addresses of the live at the third-party live service (live-stream-detail). */
    public static class LiveThirdInfo {
        /**
         * The push, pull, page push, play and playback addresses are separate strings; none has a
         * default, so each may be null.
         */
        private String push_url;
        private String pull_url;
        private String page_push_url;
        private String play_url;
        private String vid;
        private String third_resource_id;
        private String playback_url;
        private String avatar_image_url;
        private String password;
        /**
         * switch_player is the only value here that is not text, and it reads false until it is
         * set.
         */
        private boolean switch_player;

        public String getPush_url() {
            return push_url;
        }

        public String getPull_url() {
            return pull_url;
        }

        public String getPage_push_url() {
            return page_push_url;
        }

        public String getPlay_url() {
            return play_url;
        }

        public String getVid() {
            return vid;
        }

        public String getThird_resource_id() {
            return third_resource_id;
        }

        public String getPlayback_url() {
            return playback_url;
        }

        public String getAvatar_image_url() {
            return avatar_image_url;
        }

        public String getPassword() {
            return password;
        }

        public boolean isSwitch_player() {
            return switch_player;
        }
    }
}
