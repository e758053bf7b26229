/*
 * Holds a three-level result: an outer success flag and message, a DataBean with doctor and
 * patient IM accounts, avatar URLs and permission flags, and inside that one ImChargesListBean
 * describing a single charges record. Every class only stores and returns values through plain
 * getters and setters. No field is checked, converted or defaulted, so callers must handle null
 * strings and the zero or false that unset primitive fields hold. Times and dates stay unparsed
 * strings, and ids mix int and long widths.
 */
package com.example.messagemodule.entity;

/**
 * Outer envelope. Read isResult and getMsg first, and check getData for null before reaching into
 * the nested beans, since nothing here guarantees data is present.
 */
public class EntryImEntity {

    /**
     * A primitive, so it reads false until setResult is called; an unset result and an explicit
     * failure look the same.
     */
    private boolean result;
    private String msg;
    /**
     * Stays null until setData is called, and the getter returns it without substituting an empty
     * DataBean.
     */
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and filled without an EntryImEntity instance and
     * attached later through setData.
     */
    public static class DataBean {

        /**
         * Kept as a raw string; nothing in this class limits which values it may take or checks
         * that it is non-null.
         */
        private String toPage;
        private String doctorImAccount;
        private String patientImAccount;
        /**
         * Despite the name, this holds a single ImChargesListBean, not a collection, and may be
         * null.
         */
        private ImChargesListBean imChargesList;
        /**
         * A separate field from ImChargesListBean.doctorImageUrl; setting one never updates the
         * other, so the two can disagree.
         */
        private String doctorImageUrl;
        private String patientImageUrl;
        /**
         * This flag, hasSf and canSendMsg are primitive booleans defaulting to false, so a value
         * that was never supplied cannot be told apart from an explicit false.
         */
        private boolean hasKjhf;
        private boolean hasSf;
        private boolean canSendMsg;

        public String getToPage() {
            return toPage;
        }

        public void setToPage(String toPage) {
            this.toPage = toPage;
        }

        public String getDoctorImAccount() {
            return doctorImAccount;
        }

        public void setDoctorImAccount(String doctorImAccount) {
            this.doctorImAccount = doctorImAccount;
        }

        public String getPatientImAccount() {
            return patientImAccount;
        }

        public void setPatientImAccount(String patientImAccount) {
            this.patientImAccount = patientImAccount;
        }

        public ImChargesListBean getImChargesList() {
            return imChargesList;
        }

        public void setImChargesList(ImChargesListBean imChargesList) {
            this.imChargesList = imChargesList;
        }

        public String getDoctorImageUrl() {
            return doctorImageUrl;
        }

        public void setDoctorImageUrl(String doctorImageUrl) {
            this.doctorImageUrl = doctorImageUrl;
        }

        public String getPatientImageUrl() {
            return patientImageUrl;
        }

        public void setPatientImageUrl(String patientImageUrl) {
            this.patientImageUrl = patientImageUrl;
        }

        /**
         * The boolean getter joins the is prefix with the full field name, giving isHasKjhf rather
         * than hasKjhf; renaming either side changes the accessor name.
         */
        public boolean isHasKjhf() {
            return hasKjhf;
        }

        public void setHasKjhf(boolean hasKjhf) {
            this.hasKjhf = hasKjhf;
        }

        public boolean isHasSf() {
            return hasSf;
        }

        public void setHasSf(boolean hasSf) {
            this.hasSf = hasSf;
        }

        public boolean isCanSendMsg() {
            return canSendMsg;
        }

        public void setCanSendMsg(boolean canSendMsg) {
            this.canSendMsg = canSendMsg;
        }

        /**
         * Static nested inside DataBean, so outside code names it
         * EntryImEntity.DataBean.ImChargesListBean and can build it on its own.
         */
        public static class ImChargesListBean {

            /**
             * This id and inquiringPatientId are int, while doctorPassportId and patientId are
             * long; a value beyond about 2.1 billion fits only the long fields.
             */
            private int chargesListId;
            private long doctorPassportId;
            private String doctorName;
            private int inquiringPatientId;
            private String inquiringPatientName;
            private long patientId;
            /**
             * Independent of DataBean.doctorImageUrl; both must be set if both are read.
             */
            private String doctorImageUrl;
            /**
             * A bare int code with no constants defined here, so its meaning lives with the code
             * that reads it; it reads 0 when never set.
             */
            private int chargesListStatus;
            /**
             * This and the other time fields are unparsed strings with no format checked here;
             * sorting or comparing them as text gives correct order only if every value uses the
             * same fixed-width layout.
             */
            private String chargesCreateTime;
            private String chargesVisitTime;
            private boolean evaluated;
            /**
             * relevantDate and relevantDateStr are two unrelated fields as far as this class goes;
             * setting one leaves the other untouched.
             */
            private String relevantDate;
            private String relevantDateStr;
            private String startTime;
            private String endTime;
            private String chargesEndTime;
            private String patientChargesEndTime;
            /**
             * Defaults to false, like evaluated, when never set.
             */
            private boolean appointment;
            /**
             * Another bare int code; 0 when unset, with no values defined in this class.
             */
            private int type;
            private String callPhone;
            private String weekNum;
            private String appointmentStartTimeStr;

            /**
             * These three accessors sit before the rest but work the same way: the getter returns
             * exactly what the setter last stored, or null.
             */
            public String getCallPhone() {
                return callPhone;
            }

            public void setCallPhone(String callPhone) {
                this.callPhone = callPhone;
            }

            public String getWeekNum() {
                return weekNum;
            }

            public void setWeekNum(String weekNum) {
                this.weekNum = weekNum;
            }

            public String getAppointmentStartTimeStr() {
                return appointmentStartTimeStr;
            }

            public void setAppointmentStartTimeStr(String appointmentStartTimeStr) {
                this.appointmentStartTimeStr = appointmentStartTimeStr;
            }


            public int getChargesListId() {
                return chargesListId;
            }

            public void setChargesListId(int chargesListId) {
                this.chargesListId = chargesListId;
            }

            public long getDoctorPassportId() {
                return doctorPassportId;
            }

            public void setDoctorPassportId(long doctorPassportId) {
                this.doctorPassportId = doctorPassportId;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public int getInquiringPatientId() {
                return inquiringPatientId;
            }

            public void setInquiringPatientId(int inquiringPatientId) {
                this.inquiringPatientId = inquiringPatientId;
            }

            public long getPatientId() {
                return patientId;
            }

            public void setPatientId(long patientId) {
                this.patientId = patientId;
            }

            public String getInquiringPatientName() {
                return inquiringPatientName;
            }

            public void setInquiringPatientName(String inquiringPatientName) {
                this.inquiringPatientName = inquiringPatientName;
            }

            public String getDoctorImageUrl() {
                return doctorImageUrl;
            }

            public void setDoctorImageUrl(String doctorImageUrl) {
                this.doctorImageUrl = doctorImageUrl;
            }

            public int getChargesListStatus() {
                return chargesListStatus;
            }

            public void setChargesListStatus(int chargesListStatus) {
                this.chargesListStatus = chargesListStatus;
            }

            public String getChargesCreateTime() {
                return chargesCreateTime;
            }

            public void setChargesCreateTime(String chargesCreateTime) {
                this.chargesCreateTime = chargesCreateTime;
            }

            public String getChargesVisitTime() {
                return chargesVisitTime;
            }

            public void setChargesVisitTime(String chargesVisitTime) {
                this.chargesVisitTime = chargesVisitTime;
            }

            public boolean isEvaluated() {
                return evaluated;
            }

            public void setEvaluated(boolean evaluated) {
                this.evaluated = evaluated;
            }

            public String getRelevantDate() {
                return relevantDate;
            }

            public void setRelevantDate(String relevantDate) {
                this.relevantDate = relevantDate;
            }

            public String getRelevantDateStr() {
                return relevantDateStr;
            }

            public void setRelevantDateStr(String relevantDateStr) {
                this.relevantDateStr = relevantDateStr;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getChargesEndTime() {
                return chargesEndTime;
            }

            public void setChargesEndTime(String chargesEndTime) {
                this.chargesEndTime = chargesEndTime;
            }

            public String getPatientChargesEndTime() {
                return patientChargesEndTime;
            }

            public void setPatientChargesEndTime(String patientChargesEndTime) {
                this.patientChargesEndTime = patientChargesEndTime;
            }

            public boolean isAppointment() {
                return appointment;
            }

            public void setAppointment(boolean appointment) {
                this.appointment = appointment;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
