/*
 * Wraps a list of categories, each an int id and a name, next to the same string code and message
 * as the live-room response.
 */
package com.example.homemodule.model.bean.live;

import java.util.List;

/**
 * The live categories shown as tabs of the home live section. Success is code "200".
 */
public class LiveTabBean {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null until filled, so a caller building tabs should treat null as no categories.
         */
        private List<LiveCategoryBean> live_category;

        public List<LiveCategoryBean> getLive_category() {
            return live_category;
        }

        public static class LiveCategoryBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
