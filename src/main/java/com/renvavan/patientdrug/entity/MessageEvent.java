package com.renvavan.patientdrug.entity;

/**
 * EventBus message from the cart adapters to DruglistFragment. message names the action
 * ("allChoice", "childChoice", "childClick", "childQuantityChange", "delete"); position is the
 * group row, childPosition the commodity row inside it.
 */
public class MessageEvent {
    private final String message;
    private int position;
    private int childPosition;
    private int quantity;
    private boolean allChoice;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isAllChoice() {
        return allChoice;
    }

    public void setAllChoice(boolean allChoice) {
        this.allChoice = allChoice;
    }
}
