/*
 * Holds an answer-details result: a status string plus a list of per-question items. Each item
 * carries the question title, a correct flag, the filled option, correct and error rates, and
 * identifiers. Both classes are plain mutable holders with no logic. Both implement Serializable,
 * so a whole result can go through Java serialization as one object graph.
 */
package com.obmerel.mlib.baseold;

import java.io.Serializable;
import java.util.List;

/**
 * @desc  答题详情实体
 *
 */
public class AnswerDetailsListEntity implements Serializable {

    private String status;
    /**
     * Declared as the List interface, so serializing the entity only succeeds when the list
     * instance stored here, and every item in it, is serializable; a null list is simply kept as
     * null.
     */
    private List<DataItem> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataItem> getData() {
        return data;
    }

    public void setData(List<DataItem> data) {
        this.data = data;
    }

    /**
     * Static nested class, so items can be created without an outer instance. No serialVersionUID
     * is declared in either class, so the JVM derives one from the class shape. Adding or renaming
     * a field changes that value, and bytes serialized before the change can then no longer be
     * read.
     */
    public static class DataItem implements Serializable{

        /**
         * Stored as a boolean, unlike filledOption, which is a String; the class does no checking
         * between the two.
         */
        private boolean answerOption;
        /**
         * Plain ints with no range check; nothing here keeps correctRate and errorRate consistent
         * with each other.
         */
        private int correctRate;
        private int errorRate;
        private String subjectCommentary;
        private String subjectFrom;
        /**
         * A long that reads as 0 when never set.
         */
        private long subjectTime;
        private String filledOption;
        private String platformActivitiesSubjectId;
        private String platformActivitiesId;

        public String getPlatformActivitiesId() {
            return platformActivitiesId;
        }

        public void setPlatformActivitiesId(String platformActivitiesId) {
            this.platformActivitiesId = platformActivitiesId;
        }

        public String getPlatformActivitiesSubjectId() {
            return platformActivitiesSubjectId;
        }

        public void setPlatformActivitiesSubjectId(String platformActivitiesSubjectId) {
            this.platformActivitiesSubjectId = platformActivitiesSubjectId;
        }

        /**
         * Declared among the methods, but it is an ordinary instance field like the others.
         */
        private String subjectTitle;

        public String getSubjectTitle() {
            return subjectTitle;
        }

        public void setSubjectTitle(String subjectTitle) {
            this.subjectTitle = subjectTitle;
        }

        public boolean isAnswerOption() {
            return answerOption;
        }

        public void setAnswerOption(boolean answerOption) {
            this.answerOption = answerOption;
        }

        public int getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(int correctRate) {
            this.correctRate = correctRate;
        }

        public int getErrorRate() {
            return errorRate;
        }

        public void setErrorRate(int errorRate) {
            this.errorRate = errorRate;
        }

        public String getSubjectCommentary() {
            return subjectCommentary;
        }

        public void setSubjectCommentary(String subjectCommentary) {
            this.subjectCommentary = subjectCommentary;
        }

        public String getSubjectFrom() {
            return subjectFrom;
        }

        public void setSubjectFrom(String subjectFrom) {
            this.subjectFrom = subjectFrom;
        }

        public long getSubjectTime() {
            return subjectTime;
        }

        public void setSubjectTime(long subjectTime) {
            this.subjectTime = subjectTime;
        }

        public String getFilledOption() {
            return filledOption;
        }

        public void setFilledOption(String filledOption) {
            this.filledOption = filledOption;
        }
    }
}
