/*
 * Holds one route path string as a constant. The annotation type only serves as a place to keep
 * it.
 */
package com.galvirio.base.network.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BaseRouter {
    /**
     * 接口获取BaseRouter的实现类
     */
    String Base          = "/BaseCallBackImpl/BaseCallBackImpl";
}
