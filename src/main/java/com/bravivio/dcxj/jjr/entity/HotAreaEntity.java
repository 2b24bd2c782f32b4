/*
 * Serializable record of a hot area: its id and name, a latitude and longitude and a count, laid
 * out like the per-area count record but with hot-prefixed names.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class HotAreaEntity implements Serializable {
    private String hotAreaId;
    private String hotArea;
    /**
     * Boxed Double and Integer fields default to null rather than zero, so callers must null-check
     * them before unboxing or a NullPointerException follows.
     */
    private Double hotAreaLat;
    private Double hotAreaLng;
    private Integer count;

    public String getHotAreaId() {
        return hotAreaId;
    }

    public void setHotAreaId(String hotAreaId) {
        this.hotAreaId = hotAreaId;
    }

    public String getHotArea() {
        return hotArea;
    }

    public void setHotArea(String hotArea) {
        this.hotArea = hotArea;
    }

    public Double getHotAreaLat() {
        return hotAreaLat;
    }

    public void setHotAreaLat(Double hotAreaLat) {
        this.hotAreaLat = hotAreaLat;
    }

    public Double getHotAreaLng() {
        return hotAreaLng;
    }

    public void setHotAreaLng(Double hotAreaLng) {
        this.hotAreaLng = hotAreaLng;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
