package com.obmerel.mlib.interfaceapi;

/**
 * 网络请求回调
 */
public interface NetWorkCallBack {

    /**
     * 成功
     * @param reasponString
     * @param flag
     */
    void onSuccess(String reasponString,int flag);

    /**
     * 异常
     * @param expection
     * @param flag
     */
    void onException(Exception expection, int flag);

    /**
     * 失败
     * @param expection
     */
    void onFailure(String expection);
}
