package com.mall.bean;

/**
 * Drug waterfall block at the bottom of the page; id is the block whose drugs are listed.
 */
public class YWaterfallFlowBean {
    private String id;

    public String getId() {
        return id;
    }
}
