/*
 * Carries a home-screen popup response: a code and a result flag wrap a Data payload. Data holds
 * several popup sign flags, activity image and jump fields, texts, and two nested views, one for
 * an answer popup and one for a remind popup. Data and the answer view are inner classes tied to a
 * HomePopupEntity instance, while the remind view is static and built through its three-argument
 * constructor. No method contains logic; every accessor reads or writes exactly one field.
 */
package com.obmerel.mlib.baseold;

public class HomePopupEntity {

    private int code;
    private Data data;
    private boolean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class: creating one outside the outer class needs an enclosing instance,
     * written as outerEntity.new Data(). Each Data also keeps a hidden reference to that outer
     * entity.
     */
    public class Data {

        private String activityJumpType;
        private String activityJumpUrl;
        private String activityPopupImage;
        /**
         * The sign flags default to false, so a Data whose flags were never set reads as false for
         * every sign.
         */
        private boolean activityPopupSign;
        private String content;
        /**
         * Both nested views may be null; their getters return the field as stored, with no
         * fallback.
         */
        private HomePagePopupAnswerVO homePagePopupAnswerVO;
        private HomePagePopupRemindVO homePagePopupRemindVO;
        private boolean imPopupSign;
        private boolean agreementPopupSign;
        private String patientPopupId;
        /**
         * A separate string from homePagePopupRemindVO; nothing here keeps the two in step.
         */
        private String remindContent;
        private boolean remindPopupSign;
        /**
         * An unvalidated String; any meaning of its values is decided by callers.
         */
        private String applyType;

        public boolean isRemindPopupSign() {
            return remindPopupSign;
        }

        public void setRemindPopupSign(boolean remindPopupSign) {
            this.remindPopupSign = remindPopupSign;
        }

        public String getApplyType() {
            return applyType;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public String getRemindContent() {
            return remindContent;
        }

        public void setRemindContent(String remindContent) {
            this.remindContent = remindContent;
        }

        public HomePagePopupRemindVO getHomePagePopupRemindVO() {
            return homePagePopupRemindVO;
        }

        public void setHomePagePopupRemindVO(HomePagePopupRemindVO homePagePopupRemindVO) {
            this.homePagePopupRemindVO = homePagePopupRemindVO;
        }

        public boolean isAgreementPopupSign() {
            return agreementPopupSign;
        }

        public void setAgreementPopupSign(boolean agreementPopupSign) {
            this.agreementPopupSign = agreementPopupSign;
        }

        public boolean isImPopupSign() {
            return imPopupSign;
        }

        public void setImPopupSign(boolean imPopupSign) {
            this.imPopupSign = imPopupSign;
        }

        public boolean isActivityPopupSign() {
            return activityPopupSign;
        }

        public void setActivityPopupSign(boolean activityPopupSign) {
            this.activityPopupSign = activityPopupSign;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getActivityPopupImage() {
            return activityPopupImage;
        }

        public void setActivityPopupImage(String activityPopupImage) {
            this.activityPopupImage = activityPopupImage;
        }

        public String getActivityJumpType() {
            return activityJumpType;
        }

        public void setActivityJumpType(String activityJumpType) {
            this.activityJumpType = activityJumpType;
        }

        public String getActivityJumpUrl() {
            return activityJumpUrl;
        }

        public void setActivityJumpUrl(String activityJumpUrl) {
            this.activityJumpUrl = activityJumpUrl;
        }

        public HomePagePopupAnswerVO getHomePagePopupAnswerVO() {
            return homePagePopupAnswerVO;
        }

        public void setHomePagePopupAnswerVO(HomePagePopupAnswerVO homePagePopupAnswerVO) {
            this.homePagePopupAnswerVO = homePagePopupAnswerVO;
        }

        public String getPatientPopupId() {
            return patientPopupId;
        }

        public void setPatientPopupId(String patientPopupId) {
            this.patientPopupId = patientPopupId;
        }
    }

    /**
     * 答题弹窗 答案视图
     */
    public class HomePagePopupAnswerVO {
        /**
         * The correct option is a String here, whereas AnswerDetailsListEntity.DataItem stores
         * answerOption as a boolean, so values cannot be copied between the two without
         * conversion. This class is also non-static, so, like Data, constructing it needs an
         * enclosing HomePopupEntity instance.
         */
        private String answerOption;//正确选项
        private long currentTime; //当前时间
        private String platformActivitiesId;
        private String platformActivitiesSubjectId;
        private String subjectTitle;//题目

        public String getPlatformActivitiesId() {
            return platformActivitiesId;
        }

        public void setPlatformActivitiesId(String platformActivitiesId) {
            this.platformActivitiesId = platformActivitiesId;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public String getAnswerOption() {
            return answerOption;
        }

        public void setAnswerOption(String answerOption) {
            this.answerOption = answerOption;
        }

        public String getPlatformActivitiesSubjectId() {
            return platformActivitiesSubjectId;
        }

        public void setPlatformActivitiesSubjectId(String platformActivitiesSubjectId) {
            this.platformActivitiesSubjectId = platformActivitiesSubjectId;
        }

        public String getSubjectTitle() {
            return subjectTitle;
        }

        public void setSubjectTitle(String subjectTitle) {
            this.subjectTitle = subjectTitle;
        }
    }

    /**
     * 处方提醒弹窗简单视图
     */
    public static class HomePagePopupRemindVO {
        /**
         * These fields have no access modifier, so other classes in this package can read and
         * write them directly, bypassing the setters.
         */
        String orderId;//组合id 多个订单用逗号连接
        int periodsIndex;//第几期
        String regularNo;//长期处方流水

        /**
         * The only constructor. Because one is declared, Java adds no no-argument constructor, so
         * every instance must be given orderId, periodsIndex and regularNo up front; any of them
         * may still be null or zero.
         */
        public HomePagePopupRemindVO(String orderId, int periodsIndex, String regularNo) {
            this.orderId = orderId;
            this.periodsIndex = periodsIndex;
            this.regularNo = regularNo;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * An int with no range check.
         */
        public int getPeriodsIndex() {
            return periodsIndex;
        }

        public void setPeriodsIndex(int periodsIndex) {
            this.periodsIndex = periodsIndex;
        }

        public String getRegularNo() {
            return regularNo;
        }

        public void setRegularNo(String regularNo) {
            this.regularNo = regularNo;
        }
    }
}
