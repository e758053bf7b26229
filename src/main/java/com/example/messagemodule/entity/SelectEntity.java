package com.example.messagemodule.entity;

/**
 * One option of a multiple-choice question in the guided intake, and whether the patient ticked it.
 */
public class SelectEntity {
    private final String title;
    private boolean select;

    public SelectEntity(String title, boolean select) {
        this.title = title;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
