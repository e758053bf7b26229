package com.mall.bean;

import java.util.List;

/**
 * Drug card block: a titled card with one tab per sub-category (list), an optional banner image
 * (special) and a "more" link to the card's category.
 */
public class YSpecialBean {
    private String title;
    private String titleColor;
    private String categoryId;
    private Special special;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Special getSpecial() {
        return special;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class Special {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class ListBean {
        private String id;
        private String subTitle;

        public String getId() {
            return id;
        }

        public String getSubTitle() {
            return subTitle;
        }
    }
}
