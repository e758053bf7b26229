/*
 * Holds a list of a drug's explanation videos, each with a title, cover image address and video
 * file address.
 */
package com.example.messagemodule.entity;

import java.util.List;

/**
 * Answer of getCommodityVideo: the explanation videos of a drug.
 */
public class GuideVideoEntity {
    /**
     * Null when the answer has no data; no result flag is kept.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String imageUrl;
        private String ossVideoUrl;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getOssVideoUrl() {
            return ossVideoUrl;
        }

    }
}
