/*
 * Gson model of a category block: each list entry pairs a caption with an image, whose url is
 * displayed and whose route string carries the target ids.
 */
package com.mall.bean;

import java.util.List;

/**
 * Category grid block. img.appRoute carries the category ids after "load=".
 */
public class YCategoryListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String subTitle;
        private Img img;

        public String getSubTitle() {
            return subTitle;
        }

        public Img getImg() {
            return img;
        }
    }

    public static class Img {
        private String imgUrl;
        /**
         * Stored as the raw route text; nothing here splits out the ids, so readers parse the part
         * after load= themselves.
         */
        private String appRoute;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAppRoute() {
            return appRoute;
        }
    }
}
