/*
 * Holds a paged drug list response: code, msg and result sit beside a HomeDrugData page. That
 * page's dataList holds DrugItemData entries, and each entry can point to a ReduceRule. All
 * classes are plain field holders in which every method reads or writes exactly one field. The
 * three nested classes are static, so they can be built without an outer instance. Nothing here
 * computes paging or prices; callers read the raw values.
 */
package com.obmerel.mlib.bean;

import java.util.List;

public class HomeDrugEntity {

    /**
     * code, result and msg are independent fields; nothing here keeps them consistent, so a caller
     * must check each one it relies on.
     */
    private int code;
    /**
     * Stays null unless set, and calls made on a null data throw NullPointerException.
     */
    private HomeDrugData data;
    private String msg;
    private boolean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public HomeDrugData getData() {
        return data;
    }

    public void setData(HomeDrugData data) {
        this.data = data;
    }

    public static class HomeDrugData {

        /**
         * Paging values are stored as given, and nextPage is not derived from the others. For
         * example, pageIndex 2, pageSize 20 and totalCount 45 can still carry nextPage false if
         * that is what was set.
         */
        private boolean nextPage;
        private int totalCount;
        private int pageSize;
        private int pageIndex;
        /**
         * May be null or empty; the getter returns the stored list itself, not a copy, so changes
         * made through it affect this page.
         */
        private List<DrugItemData> dataList;

        public boolean isNextPage() {
            return nextPage;
        }

        public void setNextPage(boolean nextPage) {
            this.nextPage = nextPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public List<DrugItemData> getDataList() {
            return dataList;
        }

        public void setDataList(List<DrugItemData> dataList) {
            this.dataList = dataList;
        }
    }

    public static class DrugItemData {

        /**
         * A String id, while drugId and packetId are longs that read as 0 when never set.
         */
        private String commodityId;
        private String commodityType;
        private String difference;
        private long drugId;
        private boolean eventOfferShowConfigure;
        private String genericName;
        private String imageUrl;
        /**
         * An int, unlike supportGive and the other flags, which are booleans, so its values are
         * not limited to two.
         */
        private int isGiveCoupon;
        /**
         * Because the field is named isRegular, the getter is isRegular() and the setter is
         * setRegular(boolean); both use this same field.
         */
        private boolean isRegular;
        private String name;
        private String name2;
        private long packetId;
        /**
         * Prices, discounts and differences are Strings, so any arithmetic needs parsing first,
         * and a null or non-numeric value fails at that step, not here.
         */
        private String price;
        private boolean published;
        private boolean rx;
        private boolean supportGive;
        private String promotionImage;
        private String discount;
        /**
         * Like difference and differenceStr, discount and discountStr are separate fields; setting
         * one does not update its partner.
         */
        private String discountStr;
        private String differenceStr;
        private String originalPrice;
        private String preferentialImageUrl;
        /**
         * Set independently of supportReduce, so reduceRule can be null while supportReduce is
         * true, or present while it is false.
         */
        private ReduceRule reduceRule;
        private boolean supportReduce;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getCommodityType() {
            return commodityType;
        }

        public void setCommodityType(String commodityType) {
            this.commodityType = commodityType;
        }

        public long getDrugId() {
            return drugId;
        }

        public void setDrugId(long drugId) {
            this.drugId = drugId;
        }

        public long getPacketId() {
            return packetId;
        }

        public void setPacketId(long packetId) {
            this.packetId = packetId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName2() {
            return name2;
        }

        public void setName2(String name2) {
            this.name2 = name2;
        }

        public String getGenericName() {
            return genericName;
        }

        public void setGenericName(String genericName) {
            this.genericName = genericName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getPreferentialImageUrl() {
            return preferentialImageUrl;
        }

        public void setPreferentialImageUrl(String preferentialImageUrl) {
            this.preferentialImageUrl = preferentialImageUrl;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public boolean isRegular() {
            return isRegular;
        }

        public void setRegular(boolean regular) {
            isRegular = regular;
        }

        public boolean isRx() {
            return rx;
        }

        public void setRx(boolean rx) {
            this.rx = rx;
        }

        public int getIsGiveCoupon() {
            return isGiveCoupon;
        }

        public void setIsGiveCoupon(int isGiveCoupon) {
            this.isGiveCoupon = isGiveCoupon;
        }

        public boolean isEventOfferShowConfigure() {
            return eventOfferShowConfigure;
        }

        public void setEventOfferShowConfigure(boolean eventOfferShowConfigure) {
            this.eventOfferShowConfigure = eventOfferShowConfigure;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDifference() {
            return difference;
        }

        public void setDifference(String difference) {
            this.difference = difference;
        }

        public boolean isPublished() {
            return published;
        }

        public void setPublished(boolean published) {
            this.published = published;
        }

        public String getPromotionImage() {
            return promotionImage;
        }

        public void setPromotionImage(String promotionImage) {
            this.promotionImage = promotionImage;
        }

        public String getDiscountStr() {
            return discountStr;
        }

        public void setDiscountStr(String discountStr) {
            this.discountStr = discountStr;
        }

        public String getDifferenceStr() {
            return differenceStr;
        }

        public void setDifferenceStr(String differenceStr) {
            this.differenceStr = differenceStr;
        }

        public boolean isSupportGive() {
            return supportGive;
        }

        public void setSupportGive(boolean supportGive) {
            this.supportGive = supportGive;
        }

        public ReduceRule getReduceRule() {
            return reduceRule;
        }

        public void setReduceRule(ReduceRule reduceRule) {
            this.reduceRule = reduceRule;
        }

        public boolean isSupportReduce() {
            return supportReduce;
        }

        public void setSupportReduce(boolean supportReduce) {
            this.supportReduce = supportReduce;
        }
    }

    /**
     * Two money amounts kept as Strings; no relation between them is checked, and each is stored
     * unchanged.
     */
    public static class ReduceRule {
        private String fullReduceRuleMoney;
        private String reduceMoney;

        public String getFullReduceRuleMoney() {
            return fullReduceRuleMoney;
        }

        public void setFullReduceRuleMoney(String fullReduceRuleMoney) {
            this.fullReduceRuleMoney = fullReduceRuleMoney;
        }

        public String getReduceMoney() {
            return reduceMoney;
        }

        public void setReduceMoney(String reduceMoney) {
            this.reduceMoney = reduceMoney;
        }
    }
}
