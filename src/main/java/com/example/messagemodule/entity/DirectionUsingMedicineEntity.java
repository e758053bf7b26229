/*
 * Holds a patient's medication guide: a result flag and message, then one DataBean with the
 * patient's name, gender and age text, a tip, an audio address and several lists. The lists split
 * the guide into usage rows per drug, plain-text sections (attention, notice, reactions,
 * forbidden, careful), FAQ links by commonId and drug links by drugId. Any list may be null when
 * the answer leaves it out, so test before iterating.
 */
package com.example.messagemodule.entity;

import java.util.List;

/**
 * Answer of guidelines/get: the medication guide of one order.
 */
public class DirectionUsingMedicineEntity {
    private boolean result;
    private String msg;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String genderName;
        /**
         * Age arrives as ready-made text, not as a number.
         */
        private String patientAgeStr;
        private String tipContent;
        /**
         * Address of the guide's audio; null when the answer has none.
         */
        private String mp3Url;
        private List<UsageBean> usage;
        /**
         * Each of these five lists holds display lines only, with no ids behind them.
         */
        private List<String> attentionList;
        private List<String> noticeList;
        private List<String> reactionsList;
        private List<String> forbiddenList;
        private List<String> carefulList;
        /**
         * Each entry pairs a title with a commonId.
         */
        private List<CommonListBean> commonList;
        private List<DrugListBean> drugList;

        public String getName() {
            return name;
        }

        public String getGenderName() {
            return genderName;
        }

        public String getPatientAgeStr() {
            return patientAgeStr;
        }

        public String getTipContent() {
            return tipContent;
        }

        public String getMp3Url() {
            return mp3Url;
        }

        public List<UsageBean> getUsage() {
            return usage;
        }

        public List<String> getAttentionList() {
            return attentionList;
        }

        public List<String> getNoticeList() {
            return noticeList;
        }

        public List<String> getReactionsList() {
            return reactionsList;
        }

        public List<String> getForbiddenList() {
            return forbiddenList;
        }

        public List<String> getCarefulList() {
            return carefulList;
        }

        public List<CommonListBean> getCommonList() {
            return commonList;
        }

        public List<DrugListBean> getDrugList() {
            return drugList;
        }

        public static class UsageBean {
            private String drugName;
            private String spec;
            private String diseaseList;
            private String usageAndDosage;

            public String getDrugName() {
                return drugName;
            }

            public String getSpec() {
                return spec;
            }

            public String getDiseaseList() {
                return diseaseList;
            }

            public String getUsageAndDosage() {
                return usageAndDosage;
            }

        }

        /**
         * drugId stays -1 when the answer has none, which the list treats as "no drug page".
         */
        public static class DrugListBean {
            private long drugId = -1;
            private String name;

            public long getDrugId() {
                return drugId;
            }

            public String getName() {
                return name;
            }

        }

        public static class CommonListBean {
            /**
             * 0 when the answer omits it; unlike drugId there is no -1 marker here.
             */
            private long commonId;
            private String commonTitle;

            public long getCommonId() {
                return commonId;
            }

            public String getCommonTitle() {
                return commonTitle;
            }

        }
    }
}
