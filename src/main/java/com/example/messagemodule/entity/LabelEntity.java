/*
 * Holds one medication-guide label: a result flag and a DataBean naming the label and listing its
 * entries, each with a name, content text and source.
 */
package com.example.messagemodule.entity;

import java.util.List;

/**
 * Answer of guidelines/label: the entries behind one label of the medication guide.
 */
public class LabelEntity {
    private boolean result;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String labelName;
        /**
         * Null when the answer has no entries; entry order is as sent.
         */
        private List<LabelListBean> labelList;

        public String getLabelName() {
            return labelName;
        }

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public static class LabelListBean {
            private String name;
            private String labelContent;
            /**
             * Plain text, kept as received.
             */
            private String source;

            public String getName() {
                return name;
            }

            public String getLabelContent() {
                return labelContent;
            }

            public String getSource() {
                return source;
            }

        }
    }
}
