/*
 * Plain holder for one place-search result: a title, an address and a coordinate pair, each set
 * and read as a String with no checks or conversion.
 */
package com.renvavan.patient.entity;

/**
 * One POI of a place search, as sent to React Native (coordinates as text).
 */
public class AddressEntity {
    private String title;
    private String address;
    /**
     * Latitude and longitude stay text, so any number format the producer wrote passes through
     * unchanged.
     */
    private String lat;
    private String lng;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
