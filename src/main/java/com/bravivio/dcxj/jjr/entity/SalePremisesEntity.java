/*
 * Serializable address with latitude and longitude; the coordinates are Strings, so they must be
 * parsed before any numeric use, and Double.parseDouble throws on null or non-numeric text.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class SalePremisesEntity implements Serializable {
    private String address;
    private String lat;
    private String lng;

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
