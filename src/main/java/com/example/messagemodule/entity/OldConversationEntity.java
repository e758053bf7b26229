/*
 * Holds one page of the older consultation list: a result flag and message, then a DataBean with a
 * next-page flag and the page's rows. Each row carries doctor and consultation details and an
 * ImRecordHbaseDTOBean for its last message. Everything has getters only, so all values come from
 * the answer.
 */
package com.example.messagemodule.entity;

import java.util.List;

/**
 * Answer of queryPatientMsgList, the older one-to-one consultation list (paged).
 */
public class OldConversationEntity {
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
        /**
         * False when the answer omits it, so a missing flag reads as the last page.
         */
        private boolean hasNextPage;
        /**
         * Null when the answer has no rows.
         */
        private List<PatientImMsgListBean> patientImMsgList;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<PatientImMsgListBean> getPatientImMsgList() {
            return patientImMsgList;
        }

        public static class PatientImMsgListBean {
            private int chargesListId;
            private String departmentName;
            private String doctorImageUrl;
            private String doctorName;
            /**
             * A long here, while ConversationEntity keeps doctorPassportId as a String, so values
             * moving between the two need converting.
             */
            private long doctorPassportId;
            private ImRecordHbaseDTOBean imRecordHbaseDTO;
            private String updateTime;
            /**
             * False when absent, so a row without the field reads as not read.
             */
            private boolean read;

            public int getChargesListId() {
                return chargesListId;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public String getDoctorImageUrl() {
                return doctorImageUrl;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public long getDoctorPassportId() {
                return doctorPassportId;
            }

            public ImRecordHbaseDTOBean getImRecordHbaseDTO() {
                return imRecordHbaseDTO;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public boolean isRead() {
                return read;
            }

            /**
             * msgType: 0 text, 1 image, 2 voice, 3 video, 6 file, 100 custom event.
             */
            public static class ImRecordHbaseDTOBean {
                /**
                 * 0 for text and also when the answer omits msgType.
                 */
                private int msgType;
                private String content;
                private String customEvent;
                private String customExt;

                public int getMsgType() {
                    return msgType;
                }

                public String getContent() {
                    return content;
                }

                public String getCustomEvent() {
                    return customEvent;
                }

                public String getCustomExt() {
                    return customExt;
                }

            }
        }
    }
}
