package com.obmerel.mlib.interfaceapi;

/**
 * Two-outcome callback with the same shape as MineApi, kept as a separate type.
 */
public interface MessageApi  {
    /**
     * 成功
     * @param url
     */
    void  onSuccess(String  url);
    /**
     * 失败
     */
    void  onError(String  message);

}
