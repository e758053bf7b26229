/*
 * Holds the reply for the live lecture hall page: data.page_components carries the preview block
 * (a title and its lives) and the category list used to build one tab per entry. Each level has
 * getters only, and an object or list the reply omits stays null, so callers check each level
 * before going deeper.
 */
package com.telteria.live.watch.bean;

import com.telteria.mcbase.bean.BaseBean;

import java.util.List;

/**
 * The live lecture hall page (cms/page, page_name patient_live_index): its title, the preview block (play) and
 * the live categories, one tab each.
 */
public class HealthLiveRespBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String title;
        private PageComponents page_components;

        public String getTitle() {
            return title;
        }

        public PageComponents getPage_components() {
            return page_components;
        }
    }

    public static class PageComponents {
        /**
         * The preview block has its own title and lives of the same type as the live-list entries,
         * so both can use the same adapters.
         */
        private Play play;
        private LiveCategory live_category;

        public Play getPlay() {
            return play;
        }

        public LiveCategory getLive_category() {
            return live_category;
        }
    }

    public static class Play {
        private String title;
        private List<LiveItemNewBean> content;

        public String getTitle() {
            return title;
        }

        public List<LiveItemNewBean> getContent() {
            return content;
        }
    }

    public static class LiveCategory {
        /**
         * Categories come in reply order; each entry gives one tab.
         */
        private List<CategoryContent> content;

        public List<CategoryContent> getContent() {
            return content;
        }
    }

    public static class CategoryContent {
        /**
         * The category id, for loading that tab's lives; name is the tab title.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
