/*
 * Holds the article-detail response: a success flag and a message around one article and its
 * author's profile. The article carries its text, publish time, a source number and like data. The
 * author block adds a name, title, hospital, department, avatar, description, account id and
 * cancellation flag.
 */
package com.example.homemodule.model.bean;

/**
 * One health article with its author (articleDetail). thumbsUp is 1 when this patient has liked it.
 */
public class DoctorHealthBean {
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
     * Only thumbs and thumbsUp have setters, so they are the only article fields a holder can
     * change after the bean is filled; every other field stays as received.
     */
    public static class DataBean {
        private int id;
        private String articleTitle;
        private String content;
        /**
         * publishTime is kept as the string that was received; any parsing or formatting is left
         * to the caller.
         */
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
     * This is a separate type from HomepageEntity's nested HealthNumberDoctorInfo: it adds
     * cancellation, passportId and description, so neither type can be assigned to the other.
     */
    public static class HealthNumberDoctorInfo {
        private boolean cancellation;
        /**
         * A long with no initializer, so it reads 0 when nothing fills it.
         */
        private long passportId;
        private String avatar;
        private String name;
        private String titleName;
        private String hospitalName;
        private String departmentName;
        private String description;

        public boolean isCancellation() {
            return cancellation;
        }

        /** The author doctor's account id, which opens the doctor's studio. */
        public long getPassportId() {
            return passportId;
        }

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

        public String getDescription() {
            return description;
        }
    }
}
