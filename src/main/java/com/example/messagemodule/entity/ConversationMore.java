package com.example.messagemodule.entity;

/**
 * One entry of the input bar's "+" panel: its id (ConversationMoreConstants), icon address and title.
 */
public class ConversationMore {
    private final int id;
    private final String iconString;
    private final String title;

    public ConversationMore(int id, String iconString, String title) {
        this.id = id;
        this.iconString = iconString;
        this.title = title;
    }

    public String getIconString() {
        return iconString;
    }

    public String getTitle() {
        return title;
    }
}
