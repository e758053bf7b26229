/*
 * Response holder that carries a single LiveDetailBean payload, read and written through getData
 * and setData.
 */
package com.telteria.mcbase.bean;

public class LiveDetailResponseBean extends BaseBean {

    LiveDetailBean data;

    public LiveDetailBean getData() {
        return data;
    }

    public void setData(LiveDetailBean data) {
        this.data = data;
    }

}
