// Stand-in for the Polyv live SDK (chat socket): a chat message event, read from the socket's JSON by Gson.
package com.plv.socket.event.chat;

import com.plv.socket.user.PLVSocketUserBean;

public class PLVSpeakEvent {
    private PLVSocketUserBean user;

    public PLVSocketUserBean getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "PLVSpeakEvent{user=" + user + "}";
    }
}
