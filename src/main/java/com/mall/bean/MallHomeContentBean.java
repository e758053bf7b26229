package com.mall.bean;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * The mall page as an ordered list of blocks; name picks the block (YSwiper, YImage, YCategoryList,
 * YWaterfallFlow, YHotSale, YSpecial, YSearch), value holds its JSON.
 */
public class MallHomeContentBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String name;
        private JsonElement value;

        public String getName() {
            return name;
        }

        public JsonElement getValue() {
            return value;
        }
    }
}
