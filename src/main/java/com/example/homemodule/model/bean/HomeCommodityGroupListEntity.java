package com.example.homemodule.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The commodity groups shown as drug tabs on the home page, each with an optional header ad.
 */
public class HomeCommodityGroupListEntity {
    private boolean result;
    private String msg;
    private List<Commodity> data;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<Commodity> getData() {
        return data;
    }

    /** Serializable: it is a fragment argument. */
    public static class Commodity implements Serializable {
        private String groupId;
        private String name;
        private String imageUrl;
        private String url;

        public String getGroupId() {
            return groupId;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
