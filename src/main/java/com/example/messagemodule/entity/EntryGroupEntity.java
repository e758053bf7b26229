/*
 * Models a response with a result flag, a message and one data object. That object holds plain
 * ids, wait-time and page fields, one nested object of case and patient details, and lists of
 * message records, drug lines and buttons. Every class is a bare bean: getters return the stored
 * reference and setters replace it. Nothing here validates, copies or links the values, so ids
 * held at several levels can disagree.
 */
package com.example.messagemodule.entity;

import java.util.List;

public class EntryGroupEntity {

    /**
     * Defaults are false and null until set, so data needs a null check before any nested read.
     */
    private boolean result;
    private String msg;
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
     * The three list fields stay null, not empty, when never set, so iterating them needs a null
     * check first.
     */
    public static class DataBean {

        /**
         * Booleans here default to false, so an unset flag looks the same as one set to false.
         */
        private boolean usedThirdWebHospital;
        private String thirdDoctorImageUrl;
        private boolean hasKjhf;
        /**
         * The wait is kept both as a display string and as an int; neither is derived from the
         * other, so each must be set on its own.
         */
        private String waitTimeShow;
        private int waitTime;
        /**
         * hasKjhf and hasNoOrder are independent flags, and nothing here stops both from being
         * true.
         */
        private boolean hasNoOrder;
        private String toPage;
        /**
         * Also present inside ImTeamChargesListBean and on each ImRecordsBean; the three copies
         * are not kept equal.
         */
        private int chargesListId;
        /**
         * Stored as a String here, while ChatGroupPrescriptionStatusBean holds its prescription id
         * as an int, so comparing the two needs a conversion.
         */
        private String prescriptionId;
        /**
         * imTeamId also appears on each ImRecordsBean and is not synchronised with it.
         */
        private String imTeamId;
        private ImTeamChargesListBean imTeamChargesList;
        private List<ImRecordsBean> imRecords;
        private List<ImDrugVOS> imDrugVOS;

        public boolean isUsedThirdWebHospital() {
            return usedThirdWebHospital;
        }

        public void setUsedThirdWebHospital(boolean usedThirdWebHospital) {
            this.usedThirdWebHospital = usedThirdWebHospital;
        }

        public String getThirdDoctorImageUrl() {
            return thirdDoctorImageUrl;
        }

        public void setThirdDoctorImageUrl(String thirdDoctorImageUrl) {
            this.thirdDoctorImageUrl = thirdDoctorImageUrl;
        }

        public boolean isHasKjhf() {
            return hasKjhf;
        }

        public void setHasKjhf(boolean hasKjhf) {
            this.hasKjhf = hasKjhf;
        }

        public String getWaitTimeShow() {
            return waitTimeShow;
        }

        public void setWaitTimeShow(String waitTimeShow) {
            this.waitTimeShow = waitTimeShow;
        }

        public int getWaitTime() {
            return waitTime;
        }

        public void setWaitTime(int waitTime) {
            this.waitTime = waitTime;
        }

        public boolean isHasNoOrder() {
            return hasNoOrder;
        }

        public void setHasNoOrder(boolean hasNoOrder) {
            this.hasNoOrder = hasNoOrder;
        }

        public String getToPage() {
            return toPage;
        }

        public void setToPage(String toPage) {
            this.toPage = toPage;
        }

        public int getChargesListId() {
            return chargesListId;
        }

        public void setChargesListId(int chargesListId) {
            this.chargesListId = chargesListId;
        }

        public String getPrescriptionId() {
            return prescriptionId;
        }

        public void setPrescriptionId(String prescriptionId) {
            this.prescriptionId = prescriptionId;
        }

        public String getImTeamId() {
            return imTeamId;
        }

        public void setImTeamId(String imTeamId) {
            this.imTeamId = imTeamId;
        }

        public ImTeamChargesListBean getImTeamChargesList() {
            return imTeamChargesList;
        }

        public void setImTeamChargesList(ImTeamChargesListBean imTeamChargesList) {
            this.imTeamChargesList = imTeamChargesList;
        }


        /**
         * Returns the live list, so a caller's add or remove changes this bean's contents.
         */
        public List<ImRecordsBean> getImRecords() {
            return imRecords;
        }

        public void setImRecords(List<ImRecordsBean> imRecords) {
            this.imRecords = imRecords;
        }


        /**
         * Returns the stored list itself, which is null until setImDrugVOS is called.
         */
        public List<ImDrugVOS> getImDrugVOS() {
            return imDrugVOS;
        }

        public void setImDrugVOS(List<ImDrugVOS> imDrugVOS) {
            this.imDrugVOS = imDrugVOS;
        }

        public List<PatientImTeamButtons> getPatientImTeamButtons() {
            return patientImTeamButtons;
        }

        /**
         * Stores the caller's list as it is, so later changes to that list show through this bean.
         */
        public void setPatientImTeamButtons(List<PatientImTeamButtons> patientImTeamButtons) {
            this.patientImTeamButtons = patientImTeamButtons;
        }

        /**
         * Declared after its accessors; field position does not matter in Java, and like the other
         * lists it defaults to null.
         */
        private List<PatientImTeamButtons> patientImTeamButtons;

        /**
         * A flat holder of case and patient details: several ids, age in two forms, a status int
         * and time values, several boolean flags, and three String arrays of history entries.
         */
        public static class ImTeamChargesListBean {

            private int chargesListId;
            private String doctorPassportId;
            private String doctorName;
            private int inquiringPatientId;
            /**
             * patientAge and patientAgeStr are independent fields; setting one does not update the
             * other.
             */
            private int patientAge;
            private String patientAgeStr;
            private int chargesListStatus;
            /**
             * The create and visit times are Strings with no parsed form here, while
             * chargesEndTime below is a long.
             */
            private String chargesCreateTime;
            private String chargesVisitTime;
            private boolean evaluated;
            /**
             * A plain int with no constants defined in this class; it defaults to 0.
             */
            private int type;
            /**
             * patientId is a long while inquiringPatientId is an int, so an id above 2147483647
             * fits only the long.
             */
            private long patientId;

            public long getPatientId() {
                return patientId;
            }

            public void setPatientId(long patientId) {
                this.patientId = patientId;
            }

            /**
             * Holds an account string of the same kind as fromAccount and toAccount on
             * ImRecordsBean, but nothing links them.
             */
            private String patientImAccount;
            private String patientImage;
            private boolean canConsulting;
            /**
             * doctorPassportId and belongDoctorPassportId are separate strings, and the class
             * never compares them.
             */
            private String belongDoctorPassportId;
            private String patientName;
            private String patientWeight;
            private String genderName;
            private String chiefComplaint;
            /**
             * liverFunction and renalFunction are booleans, while pregnancyLactation is a String
             * that may also be null.
             */
            private boolean liverFunction;
            private boolean renalFunction;
            private String pregnancyLactation;

            public String getInquiringPatientName() {
                return inquiringPatientName;
            }

            public void setInquiringPatientName(String inquiringPatientName) {
                this.inquiringPatientName = inquiringPatientName;
            }

            private String inquiringPatientName;
            private String[] pastMedicalHistoryList;
            private String[] historyDrugAllergyList;
            private String[] familyHistoryList;
            /**
             * Kept as a long, unlike the String create and visit times, and defaults to 0 when
             * absent.
             */
            private long chargesEndTime;

            public int getChargesListId() {
                return chargesListId;
            }

            public void setChargesListId(int chargesListId) {
                this.chargesListId = chargesListId;
            }

            public String getDoctorPassportId() {
                return doctorPassportId;
            }

            public void setDoctorPassportId(String doctorPassportId) {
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

            public int getPatientAge() {
                return patientAge;
            }

            public void setPatientAge(int patientAge) {
                this.patientAge = patientAge;
            }

            public String getPatientAgeStr() {
                return patientAgeStr;
            }

            public void setPatientAgeStr(String patientAgeStr) {
                this.patientAgeStr = patientAgeStr;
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

            public long getChargesEndTime() {
                return chargesEndTime;
            }

            public void setChargesEndTime(long chargesEndTime) {
                this.chargesEndTime = chargesEndTime;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getPatientImAccount() {
                return patientImAccount;
            }

            public void setPatientImAccount(String patientImAccount) {
                this.patientImAccount = patientImAccount;
            }

            public String getPatientImage() {
                return patientImage;
            }

            public void setPatientImage(String patientImage) {
                this.patientImage = patientImage;
            }

            public boolean isCanConsulting() {
                return canConsulting;
            }

            public void setCanConsulting(boolean canConsulting) {
                this.canConsulting = canConsulting;
            }

            public String getBelongDoctorPassportId() {
                return belongDoctorPassportId;
            }

            public void setBelongDoctorPassportId(String belongDoctorPassportId) {
                this.belongDoctorPassportId = belongDoctorPassportId;
            }

            public String getPatientName() {
                return patientName;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public String getPatientWeight() {
                return patientWeight;
            }

            public void setPatientWeight(String patientWeight) {
                this.patientWeight = patientWeight;
            }

            public String getGenderName() {
                return genderName;
            }

            public void setGenderName(String genderName) {
                this.genderName = genderName;
            }

            public String getChiefComplaint() {
                return chiefComplaint;
            }

            public void setChiefComplaint(String chiefComplaint) {
                this.chiefComplaint = chiefComplaint;
            }

            public boolean isLiverFunction() {
                return liverFunction;
            }

            public void setLiverFunction(boolean liverFunction) {
                this.liverFunction = liverFunction;
            }

            public boolean isRenalFunction() {
                return renalFunction;
            }

            public void setRenalFunction(boolean renalFunction) {
                this.renalFunction = renalFunction;
            }

            public String getPregnancyLactation() {
                return pregnancyLactation;
            }

            public void setPregnancyLactation(String pregnancyLactation) {
                this.pregnancyLactation = pregnancyLactation;
            }

            /**
             * Returns the stored array itself, null by default, so writing into an element through
             * this result changes the bean; the same holds for the other two arrays.
             */
            public String[] getPastMedicalHistoryList() {
                return pastMedicalHistoryList;
            }

            public void setPastMedicalHistoryList(String[] pastMedicalHistoryList) {
                this.pastMedicalHistoryList = pastMedicalHistoryList;
            }

            public String[] getHistoryDrugAllergyList() {
                return historyDrugAllergyList;
            }

            public void setHistoryDrugAllergyList(String[] historyDrugAllergyList) {
                this.historyDrugAllergyList = historyDrugAllergyList;
            }

            public String[] getFamilyHistoryList() {
                return familyHistoryList;
            }

            public void setFamilyHistoryList(String[] familyHistoryList) {
                this.familyHistoryList = familyHistoryList;
            }
        }

        /**
         * One message record: sender and receiver accounts, a type, send time, content, file
         * address and custom fields, all held as strings, plus an int charges-list id. Because
         * msgType and sendTime are text, ordering or type checks need parsing first.
         */
        public static class ImRecordsBean {

            /**
             * msgId is a String, and the list is never checked for duplicate ids.
             */
            private String msgId;
            private String fromAccount;
            private String toAccount;
            private String msgType;
            private int chargesListId;
            private String sendTime;
            private String content;
            private String fileUrl;
            /**
             * customEvent, customExt, attach and ext are raw strings; any JSON inside them is left
             * unparsed by this class.
             */
            private String customEvent;
            private String customExt;
            private String attach;
            private String ext;
            private String imTeamId;

            public String getImTeamId() {
                return imTeamId;
            }

            public void setImTeamId(String imTeamId) {
                this.imTeamId = imTeamId;
            }

            public String getMsgId() {
                return msgId;
            }

            public void setMsgId(String msgId) {
                this.msgId = msgId;
            }

            public String getFromAccount() {
                return fromAccount;
            }

            public void setFromAccount(String fromAccount) {
                this.fromAccount = fromAccount;
            }

            public String getToAccount() {
                return toAccount;
            }

            public void setToAccount(String toAccount) {
                this.toAccount = toAccount;
            }

            public String getMsgType() {
                return msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public int getChargesListId() {
                return chargesListId;
            }

            public void setChargesListId(int chargesListId) {
                this.chargesListId = chargesListId;
            }

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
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

            public void setCustomExt(String customExt) {
                this.customExt = customExt;
            }

            public String getAttach() {
                return attach;
            }

            public void setAttach(String attach) {
                this.attach = attach;
            }

            public String getExt() {
                return ext;
            }

            public void setExt(String ext) {
                this.ext = ext;
            }
        }

        /**
         * One drug line: name, norms and unit as strings, plus an int amount that defaults to 0.
         */
        public static class ImDrugVOS {

            private String name;
            private String norms;
            private String drugUnit;
            /**
             * Stored as an int, so a fractional quantity cannot be held.
             */
            private int amount;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNorms() {
                return norms;
            }

            public void setNorms(String norms) {
                this.norms = norms;
            }

            public String getDrugUnit() {
                return drugUnit;
            }

            public void setDrugUnit(String drugUnit) {
                this.drugUnit = drugUnit;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }
        }

        /**
         * Pairs two strings, button and sendMsg, and offers both an empty constructor and one that
         * sets both.
         */
        public static class PatientImTeamButtons {

            private String sendMsg;
            private String button;

            /**
             * Leaves both strings null, so an instance can be created without arguments and filled
             * through the setters.
             */
            public PatientImTeamButtons(){

            }

            /**
             * The arguments come in the order button then sendMsg, the reverse of the field order
             * above, so swapping them stores each value in the other field without any error.
             */
            public PatientImTeamButtons(String button,String sendMsg){
                this.button = button;
                this.sendMsg = sendMsg;
            }

            public String getButton() {
                return button;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public String getSendMsg() {
                return sendMsg;
            }

            public void setSendMsg(String sendMsg) {
                this.sendMsg = sendMsg;
            }

        }
    }
}
