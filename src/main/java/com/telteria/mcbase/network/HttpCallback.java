package com.telteria.mcbase.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result of one request made through HttpUtils. The reply body is parsed into T, the type argument
 * of the anonymous subclass (new HttpCallback&lt;Foo&gt;() {...}); String gets the raw text.
 */
public abstract class HttpCallback<T> {

    /**
     * @param code the business code of the reply (200)
     */
    public abstract void onSuccess(T data, int code);

    /**
     * @param code the business code, the HTTP status, -1 for a transport error or
     *             {@link com.telteria.mcbase.network.error.HttpErrorCode#NETWORK_DISCONNECTED}
     */
    public abstract void onFailure(String message, int code);

    /**
     * Called last, after onSuccess or onFailure, and alone for a cancelled request. Subclasses
     * override it to end their loading state.
     */
    public void onComplete() {
    }

    /**
     * The type argument T as declared by the class that extends HttpCallback directly; String when
     * it was extended without one.
     */
    public Type getSuperclassTypeParameter() {
        Class<?> c = getClass();
        while (c.getSuperclass() != HttpCallback.class) {
            c = c.getSuperclass();
        }
        Type superclass = c.getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return String.class;
    }
}
