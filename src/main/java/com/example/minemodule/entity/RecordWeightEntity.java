package com.example.minemodule.entity;

/**
 * Answer of health/editHealth: the saved record (its id).
 */
public class RecordWeightEntity {

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
