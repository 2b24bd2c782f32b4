/*
 * Carries one village entry with id, name, address, coordinates, price and a count as a
 * Serializable bean. Every field is a wrapper type or String, so each starts as null rather than
 * 0, and unboxing a getter result such as int n = getCount() throws NullPointerException until it
 * is set.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class VillageByHotAreaEntity implements Serializable {

    private String villageAddress;
    private Integer villageId;
    /**
     * Coordinates are separate Double values with no range check; a usable point needs both
     * villageLng and villageLat to be non-null.
     */
    private Double villageLng;
    private Integer count;
    private Double villageLat;
    private Double villagePrice;
    private String villageName;

    public String getVillageAddress() {
        return villageAddress;
    }

    public void setVillageAddress(String villageAddress) {
        this.villageAddress = villageAddress;
    }

    public Integer getVillageId() {
        return villageId;
    }

    public void setVillageId(Integer villageId) {
        this.villageId = villageId;
    }

    public Double getVillageLng() {
        return villageLng;
    }

    public void setVillageLng(Double villageLng) {
        this.villageLng = villageLng;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Double getVillageLat() {
        return villageLat;
    }

    public void setVillageLat(Double villageLat) {
        this.villageLat = villageLat;
    }

    public Double getVillagePrice() {
        return villagePrice;
    }

    public void setVillagePrice(Double villagePrice) {
        this.villagePrice = villagePrice;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

}
