/*
 * Holder for a response envelope: a result flag, a msg of unfixed type, and a nested DataBean with
 * one blood-fat reading. The reading carries its name, a conclusion as text and as an int code,
 * record and creation times, a reference basis, reference ranges and advice lines. There is no
 * logic beyond getters and setters in JavaBean naming, so a mapper that fills objects by property
 * names can populate it. Setters store the given references as they are, so lists passed in stay
 * shared with the caller.
 */
package com.example.minemodule.entity;

import java.util.List;

public class BloodBean {

    /**
     * A primitive that defaults to false when never set, so a missing value looks the same as an
     * explicit false.
     */
    private boolean result;
    /**
     * Typed as Object, so it may hold a string, a nested structure or null. Callers must check the
     * type before casting.
     */
    private Object msg;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Being static, DataBean can be created and filled without an enclosing BloodBean.
     */
    public static class DataBean {

        /**
         * The id is an Object, so whatever type was stored comes back unchanged and must be
         * checked before use.
         */
        private Object id;
        /**
         * Defaults to 0.0, so an unset reading cannot be told apart from a real zero.
         */
        private double bloodFat;
        private String bloodFatName;
        private String bloodFatConclusion;
        /**
         * The numeric form of the conclusion. It defaults to 0 when never set.
         */
        private int bloodFatConclusionValue;
        /**
         * The record time is an Object while the creation time is a String, so the two need
         * different handling when read.
         */
        private Object bloodFatRecordTime;
        private String bloodFatCreateTime;
        private String bloodFatReferenceBasis;
        private Object bloodFatRecordSource;
        /**
         * Both lists stay null until set. The getters return the stored instance itself, so
         * changing a returned list changes the bean.
         */
        private List<String> bloodFatHealthAdviceList;
        private List<String> bloodFatReferenceRange;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public double getBloodFat() {
            return bloodFat;
        }

        public void setBloodFat(double bloodFat) {
            this.bloodFat = bloodFat;
        }

        public String getBloodFatName() {
            return bloodFatName;
        }

        public void setBloodFatName(String bloodFatName) {
            this.bloodFatName = bloodFatName;
        }

        public String getBloodFatConclusion() {
            return bloodFatConclusion;
        }

        public void setBloodFatConclusion(String bloodFatConclusion) {
            this.bloodFatConclusion = bloodFatConclusion;
        }

        public int getBloodFatConclusionValue() {
            return bloodFatConclusionValue;
        }

        public void setBloodFatConclusionValue(int bloodFatConclusionValue) {
            this.bloodFatConclusionValue = bloodFatConclusionValue;
        }

        public Object getBloodFatRecordTime() {
            return bloodFatRecordTime;
        }

        public void setBloodFatRecordTime(Object bloodFatRecordTime) {
            this.bloodFatRecordTime = bloodFatRecordTime;
        }

        public String getBloodFatCreateTime() {
            return bloodFatCreateTime;
        }

        public void setBloodFatCreateTime(String bloodFatCreateTime) {
            this.bloodFatCreateTime = bloodFatCreateTime;
        }

        public String getBloodFatReferenceBasis() {
            return bloodFatReferenceBasis;
        }

        public void setBloodFatReferenceBasis(String bloodFatReferenceBasis) {
            this.bloodFatReferenceBasis = bloodFatReferenceBasis;
        }

        public Object getBloodFatRecordSource() {
            return bloodFatRecordSource;
        }

        public void setBloodFatRecordSource(Object bloodFatRecordSource) {
            this.bloodFatRecordSource = bloodFatRecordSource;
        }

        public List<String> getBloodFatHealthAdviceList() {
            return bloodFatHealthAdviceList;
        }

        public void setBloodFatHealthAdviceList(List<String> bloodFatHealthAdviceList) {
            this.bloodFatHealthAdviceList = bloodFatHealthAdviceList;
        }

        public List<String> getBloodFatReferenceRange() {
            return bloodFatReferenceRange;
        }

        public void setBloodFatReferenceRange(List<String> bloodFatReferenceRange) {
            this.bloodFatReferenceRange = bloodFatReferenceRange;
        }
    }
}
