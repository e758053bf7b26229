package com.telteria.mcbase.bean;

import java.util.List;

/**
 * Reply of media-county/api/live/talk-demo-list: the quick chat texts.
 */
public class LiveQuickTextResp extends BaseBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
