package com.obmerel.mlib.interfaceapi;

/**
 * Callback handed to MineBackApi.openPickView to report its outcome.
 */
public interface MineApi  {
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
