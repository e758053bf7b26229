/*
 * Holds the consultation list answer: a result flag and message, then a list of rows, each pairing
 * doctor and consultation details with an ImRecordHbaseDTOBean for the last message. Most fields
 * have only getters and are set when the answer is read into the objects. The last-message record
 * and some of its fields also have setters, so a row's preview can be changed in place after
 * loading.
 */
package com.example.messagemodule.entity;

import java.util.List;

/**
 * Answer of queryPatientMsgListNew: one row per consultation, newest first, with its last message.
 */
public class ConversationEntity {
    /**
     * Defaults to false when the answer has no result field.
     */
    private boolean result;
    private String msg;
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * May be null when the answer has no data list; rows keep the order in which they were
     * received.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * A non-empty imTeamId marks a group (prescription) chat; otherwise a one-to-one chat with the doctor.
     */
    public static class DataBean {
        /**
         * Identifies the consultation; 0 when the answer has none.
         */
        private int chargesListId;
        private String departmentName;
        private String doctorImAccount;
        private String doctorImageUrl;
        private String doctorName;
        private String doctorPassportId;
        private ImRecordHbaseDTOBean imRecordHbaseDTO;
        private String imTeamId;
        /**
         * Kept as the server's text, not parsed into a time.
         */
        private String updateTime;
        private String workName;
        /**
         * False when absent, so a row with no haveRead field reads as not read.
         */
        private boolean haveRead;

        public int getChargesListId() {
            return chargesListId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDoctorImAccount() {
            return doctorImAccount;
        }

        public String getDoctorImageUrl() {
            return doctorImageUrl;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorPassportId() {
            return doctorPassportId;
        }

        public ImRecordHbaseDTOBean getImRecordHbaseDTO() {
            return imRecordHbaseDTO;
        }

        /**
         * Replaces the row's last message in place, so anyone holding the same row object sees the
         * change.
         */
        public void setImRecordHbaseDTO(ImRecordHbaseDTOBean imRecordHbaseDTO) {
            this.imRecordHbaseDTO = imRecordHbaseDTO;
        }

        public String getImTeamId() {
            return imTeamId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getWorkName() {
            return workName;
        }

        public boolean isHaveRead() {
            return haveRead;
        }

        /**
         * The last message of the row. msgType: 0 text, 1 image, 2 voice, 3 video, 6 file, 100 custom event.
         */
        public static class ImRecordHbaseDTOBean {
            /**
             * 0 both for a text message and for an answer without msgType, so a missing type reads
             * as text.
             */
            private int msgType;
            private String content;
            /**
             * Only meaningful for msgType 100, per the type table above.
             */
            private String customEvent;
            private String customExt;

            public int getMsgType() {
                return msgType;
            }

            public void setMsgType(int msgType) {
                this.msgType = msgType;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCustomEvent() {
                return customEvent;
            }

            public void setCustomEvent(String customEvent) {
                this.customEvent = customEvent;
            }

            public String getCustomExt() {
                return customExt;
            }

        }
    }
}
