package com.obmerel.mlib.bean;

/**
 * Answer of getPromoteResource: whether the floating ball shows, its icon and its target url.
 */
public class PromoteSourceV0 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean showFloatIcon;
        private String floatIcon;
        private String iconUrl;

        public boolean isShowFloatIcon() {
            return showFloatIcon;
        }

        public String getFloatIcon() {
            return floatIcon;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
