package com.mall.bean;

/**
 * Qualification image block; route is the web page a tap opens.
 */
public class YImageBean {
    private String route;

    public String getRoute() {
        return route;
    }
}
