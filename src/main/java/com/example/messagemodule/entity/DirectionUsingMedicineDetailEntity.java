/*
 * Holds one medication-guide FAQ entry: a result flag and a DataBean with its title, body text,
 * source and creation data, all set when the answer is read.
 */
package com.example.messagemodule.entity;

/**
 * Answer of the medication-guide FAQ detail (common/get).
 */
public class DirectionUsingMedicineDetailEntity {
    private boolean result;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String commonTitle;
        /**
         * A plain number kept as received; 0 when the answer omits it.
         */
        private long createTime;
        private long createUser;
        private String detail;
        private String source;

        public String getCommonTitle() {
            return commonTitle;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getCreateUser() {
            return createUser;
        }

        public String getDetail() {
            return detail;
        }

        public String getSource() {
            return source;
        }

    }
}
