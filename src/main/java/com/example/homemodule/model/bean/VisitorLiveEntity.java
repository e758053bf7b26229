/*
 * Holds a live-room response that marks success with a string code instead of a boolean flag. Its
 * data is a list of rooms, each with an id, title, cover, client and status numbers, a start time
 * and a viewer count. Compare code with equals, not ==.
 */
package com.example.homemodule.model.bean;

import java.util.List;

/**
 * Live rooms of one category for the home page. Success is code "200".
 * live_status: 50 booked/upcoming, 51 live, 60/61 replay.
 */
public class VisitorLiveEntity {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String title;
            private String cover_image;
            private int live_client;
            /**
             * An int compared against the status numbers above; live_status_text is a separate
             * string, so the shown label does not have to be built from this number.
             */
            private int live_status;
            private String live_status_text;
            /**
             * This field and viewer_count are strings, so they must be parsed before any
             * comparison or arithmetic.
             */
            private String started_at;
            private String viewer_count;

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
        }
    }
}
