/*
 * Pairs an Android View with a commodity id string, so a row's view can be kept with the id of the
 * item it shows.
 */
package com.renvavan.patientdrug.entity;

import android.view.View;

public class ViewEntity {

    /**
     * 第个item的view
     */
    private View moveView;
    /**
     * 商品id
     */
    private String commodityId;


    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public View getMoveView() {
        return moveView;
    }

    public void setMoveView(View moveView) {
        this.moveView = moveView;
    }
}
