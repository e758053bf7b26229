/*
 * Wraps one page of doctors: a success flag and a message, then a data object holding the doctor
 * list and whether another page exists. Nothing here assigns a field, so an unfilled list stays
 * null and an unfilled flag stays false.
 */
package com.example.homemodule.model.bean;

import java.util.List;

/**
 * One page of the patient's doctors who can prescribe a given drug or package (cmsDoctorList).
 */
public class PrivateDoctorEntity {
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

    public static class DataBean {
        /**
         * Lets the caller decide whether to request another page when the list is pulled up.
         */
        private boolean hasNextPage;
        /**
         * Can be null as well as empty, so check for null before adding its items to a shown list.
         */
        private List<MyDoctorVOListBean> myDoctorVOList;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<MyDoctorVOListBean> getMyDoctorVOList() {
            return myDoctorVOList;
        }

        public static class MyDoctorVOListBean {
            private String doctorId;
            private String name;
            private String avatar;
            private String hospitalName;
            private boolean bzShow;

            public String getDoctorId() {
                return doctorId;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public boolean isBzShow() {
                return bzShow;
            }
        }
    }
}
