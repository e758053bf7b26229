// Stand-in for the Easemob IM SDK (com.hyphenate) EMConversationListener: told when the conversations change.
package com.hyphenate;

public interface EMConversationListener {
    void onCoversationUpdate();

    void onConversationRead(String from, String to);
}
