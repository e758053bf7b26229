package com.telteria.live.watch.bean;

import com.telteria.mcbase.bean.BaseBean;

/**
 * Text of the popup shown when a live has ended (system/livevideo-ended-content).
 */
public class GetLivevideoEndedContentBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
