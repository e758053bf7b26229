/*
 * Implements the conversation callbacks with empty bodies, so conversation updates and read
 * notices are ignored.
 */
package com.example.messagemodule.listener;

import com.hyphenate.EMConversationListener;

public class IMConversationListener implements EMConversationListener {
    @Override
    public void onCoversationUpdate() {
    }

    @Override
    public void onConversationRead(String from, String to) {
    }
}
