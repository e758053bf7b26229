package com.galvirio.base.network.bean;

/**
 * Answer of /zuul/getSalt and the body checked for an invalid sign: data.salt is RSA-encrypted,
 * data.code "511" means the sign (salt) is no longer valid.
 */
public class AttestationBean {

    private boolean result;
    private String code;
    private String msg;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String salt;
        private String code;

        public String getSalt() {
            return salt;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
