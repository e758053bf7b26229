/*
 * Response holder for a request for extra video details: a DataBean payload, the elapsed value as
 * a double and the req_sn string, each reached through plain getters and setters, with the
 * payload's own fields in the nested DataBean class.
 */
package com.telteria.mcbase.bean;

/**
 * @desc 获取视频其他信息 响应对象
 */
public class LiveDetailOtherRespBean extends BaseBean {

    /**
     * Null until setData is called, so callers of getData must handle a missing payload.
     */
    private DataBean data;
    /**
     * Primitive double, so it reads 0.0 when never set instead of null.
     */
    private double elapsed;
    private String req_sn;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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
     * Static nested class, so a DataBean holds no reference to an outer response and can be
     * created on its own.
     */
    public static class DataBean {

        private int id;
        private int live_id;
        /**
         * live_status and live_status_text are stored separately, and nothing here keeps the
         * number and the text in step.
         */
        private int live_status;
        private String live_status_text;
        /**
         * Ints default to 0 when never set, so a 0 here cannot be told apart from a value that was
         * never filled.
         */
        private int remaind_time;
        private String diff_time;
        private int minutes;
        /**
         * viewer_count and duration_time are Strings, not numbers, so a caller that wants to do
         * arithmetic with them must parse them first.
         */
        private String viewer_count;
        private String duration_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLive_id() {
            return live_id;
        }

        public void setLive_id(int live_id) {
            this.live_id = live_id;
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
    }
}
