package com.renvavan.patientdrug.entity;

/**
 * A cart group of one O2O store (list type 102). deliveryScope 2 means the address is out of the
 * store's delivery range; businessScope 2 means the store is closed.
 */
public class O2oCartVOSEntity extends DrugEntity {
    private long storeId;
    private String storeName;
    private String openTime;
    private int businessScope;
    private int deliveryScope;

    @Override
    public int getItemType() {
        return 102;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getOpenTime() {
        return openTime;
    }

    public int getBusinessScope() {
        return businessScope;
    }

    public int getDeliveryScope() {
        return deliveryScope;
    }
}
