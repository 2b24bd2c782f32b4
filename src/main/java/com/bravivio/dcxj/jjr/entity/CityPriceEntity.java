/*
 * Describes one city's price-display entry: up to three price name strings, a price type and build
 * type, explanatory and display text, a display time and a sort position. Unlike the other beans
 * in this package it does not implement Serializable. Its accessors only store and return the
 * fields.
 */
package com.bravivio.dcxj.jjr.entity;

public class CityPriceEntity {
    /**
     * Starts at 0 when unset, so 0 cannot serve as a real id without ambiguity.
     */
    private int priceId;//城市均价id
    private String city;
    /**
     * The city id is held as a string even though priceId is an int.
     */
    private String cityId;
    /**
     * These are three independent slots. Nothing here chooses among them or requires them all to
     * be filled.
     */
    private String priceName1;//城市均价1
    private String priceName2;//城市均价2
    private String priceName3;//城市均价3
    /**
     * An unset bean holds 0, which is neither 1 (new homes) nor 2 (resale).
     */
    private int priceType;//均价类型1新房2二手
    private String priceMeaning;//均价含义
    private String priceDisplay;//均价展示
    /**
     * The display time is plain text with no parsing or format check.
     */
    private String priceDateTime;//展示时间
    /**
     * Only carries the sort key; no sorting happens here, and entries never set all share 0.
     */
    private int orderIndex;//排序
    /**
     * The default of 0 lies outside the listed values 1 to 3.
     */
    private int priceBuildType;//1:单价 2:当前 3:均价


    public String getPriceDisplay() {
        return priceDisplay;
    }

    public void setPriceDisplay(String priceDisplay) {
        this.priceDisplay = priceDisplay;
    }

    public String getPriceDateTime() {
        return priceDateTime;
    }

    public void setPriceDateTime(String priceDateTime) {
        this.priceDateTime = priceDateTime;
    }

    public String getPriceMeaning() {
        return priceMeaning;
    }

    public void setPriceMeaning(String priceMeaning) {
        this.priceMeaning = priceMeaning;
    }

    public String getPriceName1() {
        return priceName1;
    }

    public void setPriceName1(String priceName1) {
        this.priceName1 = priceName1;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getPriceName3() {
        return priceName3;
    }

    public void setPriceName3(String priceName3) {
        this.priceName3 = priceName3;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getPriceName2() {
        return priceName2;
    }

    public void setPriceName2(String priceName2) {
        this.priceName2 = priceName2;
    }

    public int getPriceBuildType() {
        return priceBuildType;
    }

    public void setPriceBuildType(int priceBuildType) {
        this.priceBuildType = priceBuildType;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public int getPriceId() {
        return priceId;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
