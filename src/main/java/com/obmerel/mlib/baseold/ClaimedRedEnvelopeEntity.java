package com.obmerel.mlib.baseold;

/**
 * Answer of opening a red envelope. An amount of 0 means nothing was won.
 */
public class ClaimedRedEnvelopeEntity {

    private String status;
    private String message;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int healthyCurrencyAmount;

        public int getHealthyCurrencyAmount() {
            return healthyCurrencyAmount;
        }
    }
}
