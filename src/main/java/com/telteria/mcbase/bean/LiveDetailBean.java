/*
 * Holds four live room basics from the older detail reply; with getters only, the values stay as
 * they were filled.
 */
package com.telteria.mcbase.bean;

/**
 * Live room basics of the older detail reply (LiveDetailResponseBean).
 */
public class LiveDetailBean {
    private int id;
    private String title;
    /**
     * A numeric live state, passed on unchanged.
     */
    private int live_status;
    private String started_at;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getLive_status() {
        return live_status;
    }

    public String getStarted_at() {
        return started_at;
    }
}
