/*
 * Models one school record read from JSON with Gson and supplies its name as the label shown in a
 * pickerview picker. Two static factories parse either one object or a JSON array of them; the
 * rest are plain accessors, plus one that builds an image address from the stored image name.
 * Missing JSON keys leave int fields at 0 and object fields at null. The fields schoolPro,
 * schoolImage and schoolId are declared after the methods, which does not change how they behave.
 */
package com.bravivio.dcxj.jjr.entity;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * IPickerViewData lets an instance be handed directly to the picker as an item; the picker asks
 * getPickerViewText for the text to show.
 */
public class SchoolEntity implements Serializable, IPickerViewData {

    private String schoolProId;
    private String schoolName;
    /**
     * Counts and prices are primitive int, so a JSON object without the key leaves 0, which looks
     * the same as an explicit 0.
     */
    private int schoolSellHouseNumber;
    private int schoolAvgPrice;
    private String schoolSpecialtyIds;
    /**
     * Declared Object, so Gson fills it according to the JSON: a number becomes a Double, so 12
     * reads back as 12.0, a string stays a String and null stays null; callers must check the
     * runtime type before casting.
     */
    private Object schoolRentHouseNumber;
    private int schoolSellSecHouseNumber;
    private String schoolAliasName;
    private int schoolCityId;
    private int schoolStartPrice;
    private String schoolCity;
    /**
     * Coordinates are held as strings; numeric use needs Double.parseDouble, which throws on null
     * or malformed text.
     */
    private String schoolLongitude;
    private int schoolAreaId;
    /**
     * Also Object; Gson fills it the same way as schoolRentHouseNumber.
     */
    private Object schoolStreetId;
    private String schoolLatitude;
    private String schoolDateTime;
    /**
     * Also Object, filled by Gson according to the JSON value's type.
     */
    private Object schoolCode;
    private String schoolAddress;
    private int schoolType;
    private String schoolStreet;
    private String schoolArea;
    private int schoolVillageNumber;
    private String schoolSpecialtyNames;
    private int villageCount;
    private int premisesCount;
    private int premisesSecondCount;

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
     * Creates a new Gson on each call and maps JSON keys to fields by name; keys without a
     * matching field are ignored, null input returns null and malformed JSON throws
     * JsonSyntaxException.
     */
    public static SchoolEntity objectFromData(String str) {

        return new Gson().fromJson(str, SchoolEntity.class);
    }

    public static List<SchoolEntity> arraySchoolEntityFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type past erasure, so Gson
        // builds an ArrayList of SchoolEntity objects rather than a list of generic maps.
        Type listType = new TypeToken<ArrayList<SchoolEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getSchoolProId() {
        return schoolProId;
    }

    public void setSchoolProId(String schoolProId) {
        this.schoolProId = schoolProId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getSchoolSellHouseNumber() {
        return schoolSellHouseNumber;
    }

    public void setSchoolSellHouseNumber(int schoolSellHouseNumber) {
        this.schoolSellHouseNumber = schoolSellHouseNumber;
    }

    public int getSchoolAvgPrice() {
        return schoolAvgPrice;
    }

    public void setSchoolAvgPrice(int schoolAvgPrice) {
        this.schoolAvgPrice = schoolAvgPrice;
    }

    public String getSchoolSpecialtyIds() {
        return schoolSpecialtyIds;
    }

    public void setSchoolSpecialtyIds(String schoolSpecialtyIds) {
        this.schoolSpecialtyIds = schoolSpecialtyIds;
    }

    public Object getSchoolRentHouseNumber() {
        return schoolRentHouseNumber;
    }

    public void setSchoolRentHouseNumber(Object schoolRentHouseNumber) {
        this.schoolRentHouseNumber = schoolRentHouseNumber;
    }

    public int getSchoolSellSecHouseNumber() {
        return schoolSellSecHouseNumber;
    }

    public void setSchoolSellSecHouseNumber(int schoolSellSecHouseNumber) {
        this.schoolSellSecHouseNumber = schoolSellSecHouseNumber;
    }

    public String getSchoolAliasName() {
        return schoolAliasName;
    }

    public void setSchoolAliasName(String schoolAliasName) {
        this.schoolAliasName = schoolAliasName;
    }

    public int getSchoolCityId() {
        return schoolCityId;
    }

    public void setSchoolCityId(int schoolCityId) {
        this.schoolCityId = schoolCityId;
    }

    public int getSchoolStartPrice() {
        return schoolStartPrice;
    }

    public void setSchoolStartPrice(int schoolStartPrice) {
        this.schoolStartPrice = schoolStartPrice;
    }

    public String getSchoolCity() {
        return schoolCity;
    }

    public void setSchoolCity(String schoolCity) {
        this.schoolCity = schoolCity;
    }

    public String getSchoolLongitude() {
        return schoolLongitude;
    }

    public void setSchoolLongitude(String schoolLongitude) {
        this.schoolLongitude = schoolLongitude;
    }

    public int getSchoolAreaId() {
        return schoolAreaId;
    }

    public void setSchoolAreaId(int schoolAreaId) {
        this.schoolAreaId = schoolAreaId;
    }

    public Object getSchoolStreetId() {
        return schoolStreetId;
    }

    public void setSchoolStreetId(Object schoolStreetId) {
        this.schoolStreetId = schoolStreetId;
    }

    public String getSchoolLatitude() {
        return schoolLatitude;
    }

    public void setSchoolLatitude(String schoolLatitude) {
        this.schoolLatitude = schoolLatitude;
    }

    public String getSchoolDateTime() {
        return schoolDateTime;
    }

    public void setSchoolDateTime(String schoolDateTime) {
        this.schoolDateTime = schoolDateTime;
    }

    public Object getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(Object schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getSchoolAddress() {
        return schoolAddress;
    }

    public void setSchoolAddress(String schoolAddress) {
        this.schoolAddress = schoolAddress;
    }

    public int getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(int schoolType) {
        this.schoolType = schoolType;
    }

    public String getSchoolStreet() {
        return schoolStreet;
    }

    public void setSchoolStreet(String schoolStreet) {
        this.schoolStreet = schoolStreet;
    }

    public String getSchoolArea() {
        return schoolArea;
    }

    public void setSchoolArea(String schoolArea) {
        this.schoolArea = schoolArea;
    }

    public int getSchoolVillageNumber() {
        return schoolVillageNumber;
    }

    public void setSchoolVillageNumber(int schoolVillageNumber) {
        this.schoolVillageNumber = schoolVillageNumber;
    }

    public String getSchoolSpecialtyNames() {
        return schoolSpecialtyNames;
    }

    public void setSchoolSpecialtyNames(String schoolSpecialtyNames) {
        this.schoolSpecialtyNames = schoolSpecialtyNames;
    }

    public String getSchoolPro() {
        return schoolPro;
    }

    public void setSchoolPro(String schoolPro) {
        this.schoolPro = schoolPro;
    }

    public String getSchoolImage() {
        return schoolImage;
    }

    public String getSchoolImageUrl() {
        // Appends schoolImage as it is to a fixed base address, adding no slash and no encoding;
        // if schoolImage is null, the result ends in the text null.
        return "https://oss.example/" + schoolImage;
    }

    public void setSchoolImage(String schoolImage) {
        this.schoolImage = schoolImage;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * Declared after the methods, yet Gson and the accessors treat these fields like the others,
     * because field order does not affect either.
     */
    private String schoolPro;
    private String schoolImage;
    private int schoolId;

    @Override
    public String getPickerViewText() {
        // Returns schoolName unchanged, so a school whose JSON had no name gives the picker a null
        // label.
        return this.schoolName;
    }
}
