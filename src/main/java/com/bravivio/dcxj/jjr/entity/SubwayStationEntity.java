/*
 * Holds one station record as plain mutable fields behind matching getters and setters, with no
 * validation, derived values or links between fields, so each setter stores exactly what it
 * receives and each getter hands it back unchanged. Unlike the other entities in this package it
 * does not implement Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException.
 */
package com.bravivio.dcxj.jjr.entity;

public class SubwayStationEntity {
    private String city;
    private String name;
    /**
     * Address and both coordinates are typed Object, so they can hold a number, a string or any
     * other value; readers must check the runtime type with instanceof before casting, since a
     * wrong cast throws ClassCastException.
     */
    private Object wayAddress;
    private Object  wayLatitude;
    private Object  wayLongitude;
    /**
     * The timestamp stays an unparsed String; no format is checked or enforced here.
     */
    private String wayDateTime;
    private String wayImage;
    private String wayArea;
    /**
     * Area and street ids are int while cityId and wayProId are String, so matching ids across
     * these fields needs a conversion, for example Integer.parseInt(cityId), which throws
     * NumberFormatException on non-numeric text.
     */
    private int wayAreaId;
    private String wayProId;
    private String wayPro;
    private String wayAliasName;

    /**
     * Every int field starts at 0 until set, so a count or id of 0 cannot be told apart from one
     * that was never assigned.
     */
    private int parentWay;
    private int wayId;
    private int wayStreetId;
    private int wayVillageNumber;
    private int wayType;
    private int waySellHouseNumber;
    private int wayRentHouseNumber;
    private int waySellSecHouseNumber;

    private String cityId;
    private String wayStreetName;
    /**
     * Both prices are primitive double starting at 0.0, so an unset price and a real price of zero
     * read the same.
     */
    private double wayAvgPrice;
    private double wayStartPrice;

    public int getWaySellSecHouseNumber() {
        return waySellSecHouseNumber;
    }

    public void setWaySellSecHouseNumber(int waySellSecHouseNumber) {
        this.waySellSecHouseNumber = waySellSecHouseNumber;
    }

    public int getWayAreaId() {
        return wayAreaId;
    }

    public void setWayAreaId(int wayAreaId) {
        this.wayAreaId = wayAreaId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getWayDateTime() {
        return wayDateTime;
    }

    public void setWayDateTime(String wayDateTime) {
        this.wayDateTime = wayDateTime;
    }

    public String getWayStreetName() {
        return wayStreetName;
    }

    public void setWayStreetName(String wayStreetName) {
        this.wayStreetName = wayStreetName;
    }

    public int getWayId() {
        return wayId;
    }

    public void setWayId(int wayId) {
        this.wayId = wayId;
    }

    /**
     * Returns the stored reference itself, so a mutable object passed to setWayLongitude stays
     * shared between the caller and this entity; the same holds for the other Object getters.
     */
    public Object getWayLongitude() {
        return wayLongitude;
    }

    public void setWayLongitude(Object wayLongitude) {
        this.wayLongitude = wayLongitude;
    }

    public double getWayStartPrice() {
        return wayStartPrice;
    }

    public void setWayStartPrice(double wayStartPrice) {
        this.wayStartPrice = wayStartPrice;
    }

    public Object getWayAddress() {
        return wayAddress;
    }

    public void setWayAddress(Object wayAddress) {
        this.wayAddress = wayAddress;
    }

    public int getWaySellHouseNumber() {
        return waySellHouseNumber;
    }

    public void setWaySellHouseNumber(int waySellHouseNumber) {
        this.waySellHouseNumber = waySellHouseNumber;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Object getWayLatitude() {
        return wayLatitude;
    }

    public void setWayLatitude(Object wayLatitude) {
        this.wayLatitude = wayLatitude;
    }

    public String getWayImage() {
        return wayImage;
    }

    public void setWayImage(String wayImage) {
        this.wayImage = wayImage;
    }

    public double getWayAvgPrice() {
        return wayAvgPrice;
    }

    public void setWayAvgPrice(double wayAvgPrice) {
        this.wayAvgPrice = wayAvgPrice;
    }

    public String getWayPro() {
        return wayPro;
    }

    public void setWayPro(String wayPro) {
        this.wayPro = wayPro;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWayVillageNumber() {
        return wayVillageNumber;
    }

    public void setWayVillageNumber(int wayVillageNumber) {
        this.wayVillageNumber = wayVillageNumber;
    }

    public int getParentWay() {
        return parentWay;
    }

    public void setParentWay(int parentWay) {
        this.parentWay = parentWay;
    }

    public int getWayType() {
        return wayType;
    }

    public void setWayType(int wayType) {
        this.wayType = wayType;
    }

    public int getWayStreetId() {
        return wayStreetId;
    }

    public void setWayStreetId(int wayStreetId) {
        this.wayStreetId = wayStreetId;
    }

    public String getWayAliasName() {
        return wayAliasName;
    }

    public void setWayAliasName(String wayAliasName) {
        this.wayAliasName = wayAliasName;
    }

    public int getWayRentHouseNumber() {
        return wayRentHouseNumber;
    }

    public void setWayRentHouseNumber(int wayRentHouseNumber) {
        this.wayRentHouseNumber = wayRentHouseNumber;
    }

    public String getWayArea() {
        return wayArea;
    }

    public void setWayArea(String wayArea) {
        this.wayArea = wayArea;
    }

    public String getWayProId() {
        return wayProId;
    }

    public void setWayProId(String wayProId) {
        this.wayProId = wayProId;
    }

}
