// Stand-in for the Umeng push SDK (com.umeng.umsdk:push) UMessage: a pushed message; extra holds its custom
// key/values (the app reads "scheme").
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String msg_id;
    public String title;
    public String text;
    public String custom;
    public Map<String, String> extra = new HashMap<>();
}
