/*
 * Wraps one address record: the outer object only exposes data, while DataBean carries the
 * contact, the province, city and county names, the free-text detail and the coordinates. DataBean
 * has setters as well as getters, so code can build or update a record as well as read one.
 */
package com.obmerel.mlib.bean;

/**
 * The patient's default (or chosen) delivery address; DataBean is also kept as the app's working
 * address in LocationUtils.
 */
public class DefaultEntity {

    /**
     * Stays null unless filled in, since the class has no setter for it and no initial value, so
     * callers must check getData before using it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String addressId;
        /**
         * name, telephone, countyName and defaultAddress have setters but no getters here, so they
         * can be written into a record but not read back through this class.
         */
        private String name;
        private String telephone;
        private String provinceName;
        private String cityName;
        private String countyName;
        private String detailAddress;
        private boolean defaultAddress;
        /**
         * lat and lng are primitive doubles, so a record whose coordinates were never set reads
         * 0.0 for both, which looks the same as a real point at 0,0.
         */
        private double lat;
        private double lng;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public void setDefaultAddress(boolean defaultAddress) {
            this.defaultAddress = defaultAddress;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
