/*
 * Models one page of the doctor list answer: an outer result flag, then paging figures and the
 * doctors of that page, each with display fields and flags that govern how its row behaves.
 */
package com.obmerel.mlib.bean;

import java.util.List;

/**
 * One page of the patient's doctor list.
 */
public class MyDoctorBean {

    private boolean result;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Paging figures for the whole list, not for this page alone; hasNextPage tells whether
         * another page can be requested.
         */
        private int totalCount;
        private int totalPageCount;
        private boolean hasNextPage;
        /**
         * Holds the doctors of this page only, and stays null when not filled, so check it before
         * iterating.
         */
        private List<MyDoctorVOListBean> myDoctorVOList;

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<MyDoctorVOListBean> getMyDoctorVOList() {
            return myDoctorVOList;
        }

        /**
         * One doctor. show is false for a doctor the patient hid; drag and leftShift say whether
         * the row may be dragged and swiped open, leftShiftToast whether a swipe shows a hint.
         */
        public static class MyDoctorVOListBean {
            /**
             * A long, so identifiers beyond the int range still fit.
             */
            private long doctorId;
            private String name;
            private String avatar;
            private String titleName;
            private String hospitalName;
            /**
             * Kept as a plain string; its values are not interpreted in this class.
             */
            private String channel;
            /**
             * Primitive booleans default to false, so a doctor whose flags were never filled
             * counts as hidden, not draggable, not swipeable and with no hint.
             */
            private boolean show;
            private boolean drag;
            private boolean leftShift;
            private boolean leftShiftToast;

            public long getDoctorId() {
                return doctorId;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getTitleName() {
                return titleName;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public String getChannel() {
                return channel;
            }

            public boolean isShow() {
                return show;
            }

            public boolean isDrag() {
                return drag;
            }

            public boolean isLeftShift() {
                return leftShift;
            }

            public boolean isLeftShiftToast() {
                return leftShiftToast;
            }
        }
    }
}
