package com.telteria.live.watch.bean;

/**
 * One live in a list (live-list, the cms page's preview block). live_status follows MCCommon.LiveCreatedStatus,
 * remaind_time is the seconds left before the start, live_client 0 opens the e-commerce room, is_subscribes 1 means
 * the user booked it.
 */
public class LiveItemNewBean {
    private int id;
    private String title;
    private String cover_image;
    private int live_client;
    private int live_status;
    private String live_status_text;
    private String started_at;
    private String viewer_count;
    private int remaind_time;
    private int is_subscribes;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_image() {
        return cover_image;
    }

    public int getLive_client() {
        return live_client;
    }

    public int getLive_status() {
        return live_status;
    }

    public String getLive_status_text() {
        return live_status_text;
    }

    public String getStarted_at() {
        return started_at;
    }

    public String getViewer_count() {
        return viewer_count;
    }

    public int getRemaind_time() {
        return remaind_time;
    }

    public int getIs_subscribes() {
        return is_subscribes;
    }

    public void setIs_subscribes(int is_subscribes) {
        this.is_subscribes = is_subscribes;
    }
}
