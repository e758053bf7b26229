package com.obmerel.mlib.interfaceapi;

/**
 * 上传图片回调
 */
public interface UpLoadCallBack {
    /**
     * 上传成功
     * @param url
     */
    void  uploadSuccess(String  url);
    /**
     * 上传失败
     * @param reason
     */
    void  uploadFaile(String reason);
    /**
     * 上传异常
     * @param expection
     */
    void  uploadException(Exception  expection);
}
