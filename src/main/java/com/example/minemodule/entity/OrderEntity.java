package com.example.minemodule.entity;

/**
 * Order counts of the personal centre (order/stat): unpaid, waiting for delivery, on the way.
 */
public class OrderEntity {

    public static class DataBean {
        private int unpaidCount;
        private int undeliveredCount;
        private int receivingCount;

        public int getUnpaidCount() {
            return unpaidCount;
        }

        public int getUndeliveredCount() {
            return undeliveredCount;
        }

        public int getReceivingCount() {
            return receivingCount;
        }
    }
}
