/*
 * Holds the home page response: a success flag and a message around one DataBean with the doctor
 * cards, health articles, banners, a pending charge order count and the daily question.
 * DoctorListBean implements MultiItemEntity, so a BaseQuickAdapter multi-type list picks each
 * card's layout from its type. The banner is Serializable, so it can be written out with Java
 * serialization; the other nested types are plain holders. Only type, notifyOpenCharge and the
 * article's two like values have setters.
 */
package com.example.homemodule.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Home page data (getHomePageData): doctor cards, health articles, banners, pending charge orders
 * and the daily question.
 */
public class HomepageEntity {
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

    /**
     * No field here has an initializer, so a list or the question object that nothing fills stays
     * null rather than empty; callers check for null before iterating.
     */
    public static class DataBean {
        /**
         * The page-level heartToward is a separate value from the heartToward on each
         * DoctorListBean.
         */
        private boolean heartToward;
        /**
         * The count is a String, not a number: comparing it with zero needs parsing first, and
         * null or empty values have to be handled at that point.
         */
        private String chargeOrderCount;
        private List<DoctorListBean> doctorList;
        private List<HealthNumberArticleDTOSBean> healthNumberArticleDTOS;
        private List<HomeAdBannerBean> advertisementBannerList;
        private HomePageEverydayAnswerVO homePageEverydayAnswerVO;

        public boolean isHeartToward() {
            return heartToward;
        }

        public String getChargeOrderCount() {
            return chargeOrderCount;
        }

        public List<DoctorListBean> getDoctorList() {
            return doctorList;
        }

        public List<HealthNumberArticleDTOSBean> getHealthNumberArticleDTOS() {
            return healthNumberArticleDTOS;
        }

        public List<HomeAdBannerBean> getAdvertisementBannerList() {
            return advertisementBannerList;
        }

        public HomePageEverydayAnswerVO getHomePageEverydayAnswerVO() {
            return homePageEverydayAnswerVO;
        }

        /**
         * A doctor card. type is set by the client (0: one of several cards, 1: the only card) and
         * picks the card layout.
         */
        public static class DoctorListBean implements MultiItemEntity {
            /**
             * Until setType is called, type stays 0, so getItemType reports 0 and the adapter uses
             * its layout for type 0.
             */
            private int type;
            /**
             * doctorId is a String, while DoctorHealthBean identifies its author by a long
             * passportId.
             */
            private String doctorId;
            private String name;
            private String avatar;
            /**
             * gender and jobTitle are both KeyDesc, so a label needs getDesc() and a test on the
             * value needs getKey().
             */
            private KeyDesc gender;
            private KeyDesc jobTitle;
            /**
             * hospital and department share NamedBean, which carries only a name.
             */
            private NamedBean hospital;
            private NamedBean department;
            private String provinceName;
            private String startTime;
            /**
             * lastOrderTime is a long, unlike startTime, which is kept as a string; this class
             * fixes no unit for it.
             */
            private long lastOrderTime;
            /**
             * Primitive booleans default to false, so a flag absent from the response reads as
             * false, not as unknown.
             */
            private boolean bzShow;
            private boolean chargeEnable;
            private boolean notifyOpenCharge;
            private boolean hasETP;
            private boolean hasTextCharges;
            private boolean hasPhoneCharges;
            private boolean hasVideoCharges;
            private boolean hasReferral;
            private boolean heartToward;

            /**
             * BaseQuickAdapter's multi-item adapter calls this to choose the layout registered for
             * the returned type.
             */
            @Override
            public int getItemType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getDoctorId() {
                return doctorId;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public KeyDesc getGender() {
                return gender;
            }

            public KeyDesc getJobTitle() {
                return jobTitle;
            }

            public NamedBean getHospital() {
                return hospital;
            }

            public NamedBean getDepartment() {
                return department;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public String getStartTime() {
                return startTime;
            }

            public long getLastOrderTime() {
                return lastOrderTime;
            }

            public boolean isBzShow() {
                return bzShow;
            }

            public boolean isChargeEnable() {
                return chargeEnable;
            }

            public boolean isNotifyOpenCharge() {
                return notifyOpenCharge;
            }

            /**
             * This is the only boolean on the card with a setter, so it can be changed on the held
             * object without a new response.
             */
            public void setNotifyOpenCharge(boolean notifyOpenCharge) {
                this.notifyOpenCharge = notifyOpenCharge;
            }

            public boolean isHasETP() {
                return hasETP;
            }

            public boolean isHasTextCharges() {
                return hasTextCharges;
            }

            public boolean isHasPhoneCharges() {
                return hasPhoneCharges;
            }

            public boolean isHasVideoCharges() {
                return hasVideoCharges;
            }

            public boolean isHasReferral() {
                return hasReferral;
            }

            public boolean isHeartToward() {
                return heartToward;
            }
        }

        /** An enumerated value as the server sends it: key ("M"/"F" for gender) and its text. */
        public static class KeyDesc {
            private String key;
            private String desc;

            public String getKey() {
                return key;
            }

            public String getDesc() {
                return desc;
            }
        }

        public static class NamedBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        /** A banner. Serializable because it rides along as the deferred route of a login. */
        public static class HomeAdBannerBean implements Serializable {
            /**
             * No serialVersionUID is declared, so Java derives one from the class's shape; adding,
             * removing or retyping a field makes copies written before the change fail to read
             * back.
             */
            private String title;
            private String imageUrl;
            private boolean isRedirect;
            private String redirectUrl;
            private String miniOriId;
            private String miniAppsUrl;

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public boolean isRedirect() {
                return isRedirect;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }

            public String getMiniOriId() {
                return miniOriId;
            }

            public String getMiniAppsUrl() {
                return miniAppsUrl;
            }
        }

        /** Today's question. filledOption is empty until the patient has answered. */
        public static class HomePageEverydayAnswerVO {
            private String platformActivitiesId;
            private String platformActivitiesSubjectId;
            private String subjectTitle;
            /**
             * Because this is a String, an unanswered question may arrive as null or as empty;
             * TextUtils.isEmpty treats both alike.
             */
            private String filledOption;
            /**
             * answerOption is a separate boolean from filledOption, and this class does not tie
             * the two together.
             */
            private boolean answerOption;
            private String subjectCommentary;
            /**
             * correctRate and errorRate are plain ints; nothing here checks their range or their
             * sum.
             */
            private int correctRate;
            private int errorRate;

            public String getPlatformActivitiesId() {
                return platformActivitiesId;
            }

            public String getPlatformActivitiesSubjectId() {
                return platformActivitiesSubjectId;
            }

            public String getSubjectTitle() {
                return subjectTitle;
            }

            public String getFilledOption() {
                return filledOption;
            }

            public boolean isAnswerOption() {
                return answerOption;
            }

            public String getSubjectCommentary() {
                return subjectCommentary;
            }

            public int getCorrectRate() {
                return correctRate;
            }

            public int getErrorRate() {
                return errorRate;
            }
        }

        /**
         * This has the same fields as DoctorHealthBean.DataBean but is a distinct class, so an
         * article from the home list cannot be passed where that type is expected without copying
         * it.
         */
        public static class HealthNumberArticleDTOSBean {
            private int id;
            private String articleTitle;
            private String content;
            private String publishTime;
            private int source;
            private int thumbs;
            private int thumbsUp;
            private HealthNumberDoctorInfo healthNumberDoctorInfo;

            public int getId() {
                return id;
            }

            public String getArticleTitle() {
                return articleTitle;
            }

            public String getContent() {
                return content;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public int getSource() {
                return source;
            }

            public int getThumbs() {
                return thumbs;
            }

            /**
             * thumbs and thumbsUp have setters, so a list item can be updated in place while its
             * other fields stay as received.
             */
            public void setThumbs(int thumbs) {
                this.thumbs = thumbs;
            }

            public int getThumbsUp() {
                return thumbsUp;
            }

            public void setThumbsUp(int thumbsUp) {
                this.thumbsUp = thumbsUp;
            }

            public HealthNumberDoctorInfo getHealthNumberDoctorInfo() {
                return healthNumberDoctorInfo;
            }
        }

        /**
         * This nested HealthNumberDoctorInfo has only the five display fields; the one in
         * DoctorHealthBean also has cancellation, passportId and description, and the two are
         * unrelated types.
         */
        public static class HealthNumberDoctorInfo {
            private String avatar;
            private String name;
            private String titleName;
            private String hospitalName;
            private String departmentName;

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
            }

            public String getTitleName() {
                return titleName;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public String getDepartmentName() {
                return departmentName;
            }
        }
    }
}
