package com.galvirio.base.network.error;

/**
 * Http code常量
 */
public interface HttpErrorCode {
    /**
     * 网络不给力
     */
    String RESULT_NETWORK_ERROR = "网络不给力，请检查网络";
    /**
     * 系统繁忙
     */
    String RESULT_EMPTY_ERROR = "系统繁忙，请稍后再试";
    /**
     * 数据解析出错误
     */
    String RESULT_RESOLVER_ERROR = "数据解析出错";
    /**
     * 服务器超时HTTP
     */
    String RESULT_SERVER_TIMEOUT = "服务器连接超时，请稍后再试";
    /**
     * Http服务器连接失败
     */
    String RESULT_SERVER_ERROR = "服务器连接失败，请稍后再试";
    /**
     * 网络未连接
     */
    int NETWORK_DISCONNECTED = -100001;

}
