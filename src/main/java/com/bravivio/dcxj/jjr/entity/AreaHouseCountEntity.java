/*
 * Serializable record pairing an area's id and name with a map position, as latitude and
 * longitude, and a count.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class AreaHouseCountEntity implements Serializable {
    private String areaId;
    private String area;
    /**
     * Coordinates and count are boxed Double and Integer, so unlike primitive fields they stay
     * null when absent, and unboxing them without a null check throws NullPointerException.
     */
    private Double areaLat;
    private Double areaLng;
    private Integer count;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public Double getAreaLat() {
        return areaLat;
    }

    public void setAreaLat(Double areaLat) {
        this.areaLat = areaLat;
    }

    public Double getAreaLng() {
        return areaLng;
    }

    public void setAreaLng(Double areaLng) {
        this.areaLng = areaLng;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
