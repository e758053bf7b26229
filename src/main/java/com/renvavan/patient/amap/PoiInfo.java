package com.renvavan.patient.amap;

import java.io.Serializable;

/**
 * The address AmapActivity hands back under the "address" extra.
 */
public class PoiInfo implements Serializable {
    public String name;
    public String address;
    public String province;
    public String city;
    public String district;
    public double location_lat;
    public double location_lng;
}
