package com.galvirio.base.network.bean;

/**
 * Answer wrapper of the Retrofit APIs: {result, code, msg, data}.
 */
public class ResponModel<T> {

    private boolean result;
    /**
     * Null when the answer has no code; read as 200 then, as NetworkCallback does.
     */
    private Integer code;
    private String msg;
    private T data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getCode() {
        return code == null ? 200 : code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
