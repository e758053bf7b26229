package com.example.messagemodule.entity;

/**
 * Answer of ocr/mp32text: data is a JSON array of the recognised texts.
 */
public class TalkEntity {
    private boolean result;
    private String data;

    public boolean isResult() {
        return result;
    }

    public String getData() {
        return data;
    }

}
