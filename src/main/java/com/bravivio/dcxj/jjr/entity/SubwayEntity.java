/*
 * Holds one location entry of the kind the sample shows, with coordinates, city and province,
 * price figures, several count fields, street and area links, an image path and names. Two static
 * factories build instances from JSON with Gson, one for a single object and one for an array.
 * getWayImageUrl turns the stored image value into a full address, and getPickerViewText lets a
 * picker list show each entry by name. Fields are declared in several places between methods;
 * neither Java nor Gson depends on that order.
 */
package com.bravivio.dcxj.jjr.entity;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SubwayEntity implements Serializable, IPickerViewData {

    /**
     * wayLongitude : 32.412
     * wayId : 1
     * name : name1
     * city : 杭州市
     * wayStartPrice : -1
     * wayAddress :
     * wayLatitude : 6.5252
     * wayImage : https://images.example/111.jpg
     * wayAvgPrice : 0
     * wayPro : 浙江省
     * wayType : 1
     * waySellHouseNumber : 0
     * wayVillageNumber : 0
     * parentWay : 0
     */

    private double wayLongitude;
    private int wayId;
    private String name;
    private String city;
    /**
     * wayProId and wayArea are Strings, while wayAreaId further down is an int; the class never
     * fills one from the other.
     */
    private String wayProId;
    private String wayArea;

    /**
     * wayStartPrice is an int while wayAvgPrice is a double; the sample gives -1 and 0 for them,
     * and the class stores either as given.
     */
    private int wayStartPrice;
    private String wayAddress;
    private double wayLatitude;
    private String wayImage;
    private double wayAvgPrice;
    private String wayPro;

    /**
     * Builds a fresh default Gson per call and maps JSON keys to fields by exact field name, as no
     * field carries a rename annotation, so renaming a field stops it being filled. Unknown keys
     * are skipped, missing ones leave 0, 0.0 or null, a null argument returns null, and malformed
     * JSON throws Gson's unchecked JsonSyntaxException.
     */
    public static SubwayEntity objectFromData(String str) {

        return new Gson().fromJson(str, SubwayEntity.class);
    }

    public static List<SubwayEntity> arraySubwayEntityFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic type ArrayList<SubwayEntity> at
        // runtime; given only a raw list type, Gson would fill the list with maps and reading an
        // element as SubwayEntity would fail. An input of [] yields an empty list.
        Type listType = new TypeToken<ArrayList<SubwayEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * These count fields and the three below are primitive ints, so a count absent from the JSON
     * reads 0.
     */
    private int wayType;
    private int waySellHouseNumber;
    private int wayVillageNumber;
    private int premisesSecondCount;
    private int premisesCount;
    private int villageCount;

    public int getVillageCount() {
        return villageCount;
    }

    public void setVillageCount(int villageCount) {
        this.villageCount = villageCount;
    }

    public int getPremisesCount() {
        return premisesCount;
    }

    public void setPremisesCount(int premisesCount) {
        this.premisesCount = premisesCount;
    }

    public int getPremisesSecondCount() {
        return premisesSecondCount;
    }

    public void setPremisesSecondCount(int premisesSecondCount) {
        this.premisesSecondCount = premisesSecondCount;
    }

    /**
     * parentWay is stored as given; the sample shows 0 and the class attaches no meaning to it.
     */
    private int parentWay;
    private String wayDateTime;
    private int wayAreaId;
    private String wayStreetName;
    private int wayStreetId;
    private String wayAliasName;//地铁名称便名
    private int wayRentHouseNumber;
    private String cityId;
    /**
     * waySellSecHouseNumber is separate from waySellHouseNumber; neither is derived from the
     * other.
     */
    private int waySellSecHouseNumber;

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

    public double getWayLongitude() {
        return wayLongitude;
    }

    public void setWayLongitude(double wayLongitude) {
        this.wayLongitude = wayLongitude;
    }

    public int getWayStartPrice() {
        return wayStartPrice;
    }

    public void setWayStartPrice(int wayStartPrice) {
        this.wayStartPrice = wayStartPrice;
    }

    public String getWayAddress() {
        return wayAddress;
    }

    public void setWayAddress(String wayAddress) {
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

    public double getWayLatitude() {
        return wayLatitude;
    }

    public void setWayLatitude(double wayLatitude) {
        this.wayLatitude = wayLatitude;
    }

    public String getWayImage() {
        return wayImage;
    }

    /**
     * Returns wayImage as it is when it is already a full address (as the sample above shows),
     * otherwise the fixed host prefix followed by it. For example "a/b.jpg" yields the prefix
     * followed by "a/b.jpg". A null wayImage yields the prefix followed by "null".
     */
    public String getWayImageUrl() {
        // The test is case sensitive and checks only the first four characters, so https addresses
        // pass through unchanged while one starting with HTTP gets the prefix.
        return wayImage != null && wayImage.startsWith("http") ? wayImage : "https://images.example/" + wayImage;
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

    @Override
    public String getPickerViewText() {
        // The picker shows name, not wayAliasName, so an alias never appears in picker rows.
        return name;
    }
}
