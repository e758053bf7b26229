/*
 * Holds the parsed reply of a nearest-address lookup: result flags the call and data carries one
 * address. Both classes expose getters only, so callers read the values but cannot change them.
 */
package com.renvavan.patientdrug.entity;

/**
 * Answer of store/getNearestAddress: the user's saved address nearest to the device fix, if any.
 */
public class NearestAddressBean {
    private boolean result;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * One address split into province, city and county names plus a free-text detail line, with a
     * contact name, a telephone and a lat/lng pair.
     */
    public static class DataBean {
        private String addressId;
        private String name;
        private String telephone;
        private String provinceName;
        private String cityName;
        private String countyName;
        private String detailAddress;
        private boolean defaultAddress;
        /**
         * Primitive doubles have no null, so an absent coordinate reads as 0.0.
         */
        private double lat;
        private double lng;

        public String getAddressId() {
            return addressId;
        }

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public boolean isDefaultAddress() {
            return defaultAddress;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
