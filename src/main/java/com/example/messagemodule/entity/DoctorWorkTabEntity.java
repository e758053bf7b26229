/*
 * Holds the doctor's service tabs: a result flag and a list of DataBean entries. Each entry has a
 * code, name, subtitle and enabled flag from the answer, plus two icon fields that are filled in
 * afterwards through their setters.
 */
package com.example.messagemodule.entity;

import java.util.List;

/**
 * Answer of queryDoctorWorkTab: the services the doctor offers (tabCode etp, textCharges, phoneCharges, videoCharges).
 */
public class DoctorWorkTabEntity {
    private boolean result;
    /**
     * Null when the answer has no data; order is as sent.
     */
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The icons are not in the answer: InquiryHintView sets them from the tabCode.
     */
    public static class DataBean {
        private String tabCode;
        private String tabName;
        private String tabSubName;
        /**
         * False when absent, so a tab missing this field counts as disabled.
         */
        private boolean enable;
        /**
         * Null until setSelectIcon runs, since the answer does not carry icons.
         */
        private String selectIcon;
        private String unSelectIcon;

        public String getTabCode() {
            return tabCode;
        }

        public String getTabName() {
            return tabName;
        }

        public String getTabSubName() {
            return tabSubName;
        }

        public boolean isEnable() {
            return enable;
        }

        public String getSelectIcon() {
            return selectIcon;
        }

        public void setSelectIcon(String selectIcon) {
            this.selectIcon = selectIcon;
        }

        public String getUnSelectIcon() {
            return unSelectIcon;
        }

        public void setUnSelectIcon(String unSelectIcon) {
            this.unSelectIcon = unSelectIcon;
        }

    }
}
