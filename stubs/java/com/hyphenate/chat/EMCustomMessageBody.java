// Stand-in for the Easemob IM SDK (com.hyphenate) EMCustomMessageBody: an app-defined event with string params.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMCustomMessageBody extends EMMessageBody {
    private final String event;
    private Map<String, String> params = new HashMap<>();

    public EMCustomMessageBody(String event) {
        this.event = event;
    }

    public String event() {
        return event;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    /** Parcelable contract: the body holds no file descriptors. */
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "custom:{event:" + event + ", params:" + params + "}";
    }
}
