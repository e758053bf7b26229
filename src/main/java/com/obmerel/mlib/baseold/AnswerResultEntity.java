/*
 * Gson model of the answer-check reply. status and message describe the call itself, while data
 * names the activity and subject the answer belonged to.
 */
package com.obmerel.mlib.baseold;

/**
 * Answer of answerResultFilled: whether the submitted true/false choice was right.
 */
public class AnswerResultEntity {

    private String status;
    private String message;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Stays false when the field is absent, which reads the same as a wrong answer, because
         * Gson leaves the primitive at its default.
         */
        private boolean filledResult;
        private long platformActivitiesId;
        private long subjectId;

        public boolean isFilledResult() {
            return filledResult;
        }

        public long getPlatformActivitiesId() {
            return platformActivitiesId;
        }

        public long getSubjectId() {
            return subjectId;
        }
    }
}
