package com.obmerel.mlib.baseold;

/**
 * Answer of getAnswerRecommendDoctor: the doctor the red envelope coins can be used with.
 */
public class AnswerRecommendDoctorEntity {

    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String doctorId;

        public String getDoctorId() {
            return doctorId;
        }
    }
}
