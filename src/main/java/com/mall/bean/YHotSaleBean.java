package com.mall.bean;

/**
 * Hot-sale block: a titled row of the best sellers of one category (categoryId).
 */
public class YHotSaleBean {
    private String title;
    private String titleColor;
    private String categoryId;

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
