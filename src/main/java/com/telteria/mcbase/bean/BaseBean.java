package com.telteria.mcbase.bean;

/**
 * Common envelope of the live API replies: the business code and its message. Response beans add
 * their own data field.
 */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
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
}
