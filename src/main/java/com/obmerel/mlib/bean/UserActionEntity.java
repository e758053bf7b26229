package com.obmerel.mlib.bean;

/**
 * Whether the user has opened the personal service: data "1" means open.
 */
public class UserActionEntity {

    private String data;

    public String getData() {
        return data;
    }
}
