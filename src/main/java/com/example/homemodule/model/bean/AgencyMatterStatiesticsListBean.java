/*
 * Holds the to-do summary response: a success flag and a message, then a count and a list of
 * entries, one per kind, each with a type code and a display message.
 */
package com.example.homemodule.model.bean;

import java.util.List;

/**
 * Today's to-do items: their total and one message per kind of item.
 */
public class AgencyMatterStatiesticsListBean {
    private boolean result;
    private String msg;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * totalQuantity is read as sent and is not computed from the list, so nothing here keeps
         * it equal to the list's size.
         */
        private int totalQuantity;
        private List<AgencyMatterStatisticsListBean> agencyMatterStatisticsList;

        public int getTotalQuantity() {
            return totalQuantity;
        }

        public List<AgencyMatterStatisticsListBean> getAgencyMatterStatisticsList() {
            return agencyMatterStatisticsList;
        }

        public static class AgencyMatterStatisticsListBean {
            private int agencyMatterType;
            private String message;

            public int getAgencyMatterType() {
                return agencyMatterType;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
