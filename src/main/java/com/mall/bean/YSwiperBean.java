package com.mall.bean;

import java.util.List;

/**
 * Banner block: one image per entry, appRoute is the web page a tap opens.
 */
public class YSwiperBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String imgUrl;
        private String appRoute;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAppRoute() {
            return appRoute;
        }
    }
}
