// Stand-in for the Polyv live SDK (chat socket): the sender of a chat message, read from the socket's JSON by Gson.
package com.plv.socket.user;

public class PLVSocketUserBean {
    private String pic;

    public String getPic() {
        return pic;
    }

    @Override
    public String toString() {
        return "PLVSocketUserBean{pic=" + pic + "}";
    }
}
