package com.example.homemodule.model.bean;

/**
 * The patient's state in the answer activity: health coins earned and red envelopes not yet
 * claimed.
 */
public class AnswerActivityDetailsEntity {
    private boolean result;
    private String msg;
    private Data data;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int healthyCurrencyAmount;
        private int notClaimedRedEnvelop;

        public int getHealthyCurrencyAmount() {
            return healthyCurrencyAmount;
        }

        public int getNotClaimedRedEnvelop() {
            return notClaimedRedEnvelop;
        }
    }
}
