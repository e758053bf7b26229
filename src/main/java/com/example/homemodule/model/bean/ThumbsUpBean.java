package com.example.homemodule.model.bean;

/**
 * Answer of thumbsUp/thumbsdown: the article's like count after the change and whether this patient
 * now likes it (1) or not.
 */
public class ThumbsUpBean {
    private boolean result;
    private String msg;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int thumbs;
        private int thumbsUp;

        public int getThumbs() {
            return thumbs;
        }

        public int getThumbsUp() {
            return thumbsUp;
        }
    }
}
