/*
 * Holds a re-buy response whose data is a list rather than a single object, each item describing
 * one drug with its commodity fields, images, spec, price and optional doctor. Nothing here
 * assigns a field, so an unfilled list is null.
 */
package com.example.homemodule.model.bean;

import java.util.List;

/**
 * Drugs the patient can buy again. type "1": bought on a doctor's prescription (doctor picture and
 * diagnosis shown), "2": a drug bought alone.
 */
public class ReBuyEntity {
    private boolean result;
    private String msg;
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Read as a string ("1" or "2"), so compare it with equals, not as a number.
         */
        private String type;
        /**
         * DrugDialog treats a null or empty value as an item without a doctor and then passes on
         * only the price, commodity id and commodity type.
         */
        private String doctorId;
        private String doctorUrl;
        private String diagnose;
        private String commodityId;
        private String commodityName;
        private String commodityType;
        private String drugUrl;
        private String spec;
        /**
         * Kept as a string and passed on exactly as received, so it must be parsed before any
         * arithmetic.
         */
        private String price;
        private int articleQuantity;
        private int inquiryQuantity;

        public String getType() {
            return type;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorUrl() {
            return doctorUrl;
        }

        public String getDiagnose() {
            return diagnose;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityType() {
            return commodityType;
        }

        public String getDrugUrl() {
            return drugUrl;
        }

        public String getSpec() {
            return spec;
        }

        public String getPrice() {
            return price;
        }

        public int getArticleQuantity() {
            return articleQuantity;
        }

        public int getInquiryQuantity() {
            return inquiryQuantity;
        }
    }
}
