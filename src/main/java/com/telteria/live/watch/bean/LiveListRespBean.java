package com.telteria.live.watch.bean;

import com.telteria.mcbase.bean.BaseBean;

import java.util.List;

/**
 * A page of lives (live-list); pages is the number of pages.
 */
public class LiveListRespBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<LiveItemNewBean> list;
        private int pages;

        public List<LiveItemNewBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }
    }
}
