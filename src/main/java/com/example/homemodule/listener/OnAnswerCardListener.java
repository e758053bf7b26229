/*
 * Callbacks for actions on an answer card: picking the left or right answer, viewing answer info
 * or history, and moving between days. Each passes the card's layout position.
 */
package com.example.homemodule.listener;

public interface OnAnswerCardListener {

    void chooseLeftAnswer(int layoutPosition);

    void chooseRightAnswer(int layoutPosition);

    void checkAnswerInfo(int layoutPosition);

    void checkHistory(int layoutPosition);

    void gotoPreDay(int layoutPosition);

    void gotoNextDay(int layoutPosition);

    void gotoToday(int layoutPosition);
}
