/*
 * Holds a response payload with a nested Data record (id, live_id, created_at), an elapsed time as
 * a double and a request serial string, each read and written only through plain getters and
 * setters, with no checks or conversion.
 */
package com.telteria.live.polyv.bean;

import com.telteria.mcbase.bean.BaseBean;

public class SubscribesStatusRespBean extends BaseBean {

    /**
     * Stays null until setData is called; getData returns that null unchanged.
     */
    private Data data;
    private double elapsed;
    private String req_sn;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public double getElapsed() {
        return elapsed;
    }

    public void setElapsed(double elapsed) {
        this.elapsed = elapsed;
    }

    public String getReq_sn() {
        return req_sn;
    }

    public void setReq_sn(String req_sn) {
        this.req_sn = req_sn;
    }

    /**
     * Static nested record, so it can be created without an enclosing response instance;
     * created_at is kept as a raw string, not a parsed time.
     */
    public static class Data {

        private int id;
        private int live_id;
        private String created_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLive_id() {
            return live_id;
        }

        public void setLive_id(int live_id) {
            this.live_id = live_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
