/*
 * Serializable record of a city location: province name and id, city name, a city first-letter
 * string, an integer open flag and two integer score values. Fields are plain bean properties with
 * no checks or derived values.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class LocationEntity implements Serializable {
    private String province;
    /**
     * The province id is a String, matching the string ids used by the province picker bean.
     */
    private String provinceId;
    private String city;
    private String cityAllFirstLetter;
    /**
     * The int fields read 0 when never set, so an unset cityOpen or score cannot be told apart
     * from an explicit 0.
     */
    private int cityOpen;
    private int publishHouseScore;
    private int showOwnerScore;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityAllFirstLetter() {
        return cityAllFirstLetter;
    }

    public void setCityAllFirstLetter(String cityAllFirstLetter) {
        this.cityAllFirstLetter = cityAllFirstLetter;
    }

    public int getCityOpen() {
        return cityOpen;
    }

    public void setCityOpen(int cityOpen) {
        this.cityOpen = cityOpen;
    }

    public int getPublishHouseScore() {
        return publishHouseScore;
    }

    public void setPublishHouseScore(int publishHouseScore) {
        this.publishHouseScore = publishHouseScore;
    }

    public int getShowOwnerScore() {
        return showOwnerScore;
    }

    public void setShowOwnerScore(int showOwnerScore) {
        this.showOwnerScore = showOwnerScore;
    }
}
