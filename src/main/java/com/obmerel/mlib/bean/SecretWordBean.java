/*
 * Models the hint word answer: a result flag and a list of words, each an id and the keyword text
 * for the search box.
 */
package com.obmerel.mlib.bean;

import java.util.List;

/**
 * Search box hint words ("secret words").
 */
public class SecretWordBean {

    private boolean result;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when not filled, so check it before iterating.
         */
        private List<SecretWord> dataList;

        public List<SecretWord> getDataList() {
            return dataList;
        }
    }

    public static class SecretWord {
        private String id;
        private String keyword;

        public String getId() {
            return id;
        }

        public String getKeyword() {
            return keyword;
        }
    }
}
