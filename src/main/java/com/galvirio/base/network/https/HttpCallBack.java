package com.galvirio.base.network.https;

import com.galvirio.base.network.TypeUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络请求回调
 */
public abstract class HttpCallBack<T> {

    /**
     * 成功返回
     *
     * @param data 返回数据
     * @param code 状态码
     */
    public abstract void onSuccess(T data, int code);

    /**
     * 失败返回
     *
     * @param err  错误信息
     * @param code 自定义错误
     */
    public abstract void onFailure(String err, int code);

    /**
     * 请求结束
     */
    public void onComplete() {
    }

    /**
     * 获取泛型参数类型
     */
    public Type getSuperclassTypeParameter() {
        // This only works when getClass() directly extends HttpCallBack with a concrete type
        // argument, e.g. new HttpCallBack<Foo>() {}. Otherwise the cast fails. Index 0 is T.
        Class<?> subclass = getClass();
        Type superclass = subclass.getGenericSuperclass();
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return TypeUtils.getParameterUpperBound(0, parameterized);
    }
}
