/*
 * Cart group model for the pharmacy list: a group names a doctor and holds its commodities, and
 * reports item type 101 so a multi-type adapter can pick the group layout. At group level only
 * doctorId, choice and commodityList have setters, and inside a commodity only addedQuantity and
 * checked. These are the values the screen can change after loading; everything else is read-only.
 */
package com.renvavan.patientdrug.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One cart group of the internet pharmacy (list type 101): a doctor's service with its commodities.
 * choice is the screen's "whole group checked" state.
 */
public class DrugEntity implements MultiItemEntity {
    private long doctorId;
    private String name;
    private String marketDefaultDoctorName;
    /**
     * Kept separately from each commodity's checked flag; nothing here links the two, so keeping
     * them consistent is up to the code that changes them.
     */
    private boolean choice;
    private List<CommodityListBean> commodityList;

    /** 101: internet group; O2oCartVOSEntity answers 102. */
    @Override
    public int getItemType() {
        // A constant, so every instance lands in the same adapter view type regardless of its
        // data.
        return 101;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public String getName() {
        return name;
    }

    public String getMarketDefaultDoctorName() {
        return marketDefaultDoctorName;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public List<CommodityListBean> getCommodityList() {
        return commodityList;
    }

    /**
     * Replaces the list reference itself; the previous list is not changed.
     */
    public void setCommodityList(List<CommodityListBean> commodityList) {
        this.commodityList = commodityList;
    }

    /**
     * A commodity in the cart. Quantities and prices come as strings; commodityType is "drug", "PT"
     * (ordinary goods) or "packet" (a pack of drugs, listed in drugList).
     */
    public static class CommodityListBean {
        /**
         * Each commodity repeats the doctorId, so it can be matched to its group without the
         * parent.
         */
        private long doctorId;
        private String commodityId;
        private String commodityType;
        private String drugId;
        private String packetId;
        private String name;
        private String spec;
        private String imageUrl;
        /**
         * Price and the quantity fields are strings, so arithmetic needs parsing first, e.g. "2"
         * times "12.50" becomes 25.0 once converted.
         */
        private String price;
        private String addedQuantity;
        private String inventoryQuantity;
        private String inquiryQuantity;
        private String articleQuantity;
        private String isRegular;
        /**
         * checked is the per-item selection; soldOut, published and rx are read-only flags from
         * the reply.
         */
        private boolean checked;
        private boolean soldOut;
        private boolean published;
        private boolean rx;
        /**
         * Stays null unless filled, so callers check before iterating.
         */
        private List<DrugPackEntity> drugList;

        public long getDoctorId() {
            return doctorId;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public String getCommodityType() {
            return commodityType;
        }

        public String getDrugId() {
            return drugId;
        }

        public String getPacketId() {
            return packetId;
        }

        public String getName() {
            return name;
        }

        public String getSpec() {
            return spec;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getAddedQuantity() {
            return addedQuantity;
        }

        /**
         * The only way to change the quantity here; the value is stored as given, without range
         * checks.
         */
        public void setAddedQuantity(String addedQuantity) {
            this.addedQuantity = addedQuantity;
        }

        public String getInventoryQuantity() {
            return inventoryQuantity;
        }

        public String getInquiryQuantity() {
            return inquiryQuantity;
        }

        public String getArticleQuantity() {
            return articleQuantity;
        }

        public String getIsRegular() {
            return isRegular;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isSoldOut() {
            return soldOut;
        }

        public boolean isPublished() {
            return published;
        }

        public boolean isRx() {
            return rx;
        }

        public List<DrugPackEntity> getDrugList() {
            return drugList;
        }
    }
}
