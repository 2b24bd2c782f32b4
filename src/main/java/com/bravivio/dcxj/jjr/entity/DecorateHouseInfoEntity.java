/*
 * Holds one house record, keyed by houseId and carrying customerCode. It stores location down to
 * unit and room number, layout counts as text, numeric codes with display strings, area and budget
 * as primitive doubles, and image data. Every accessor passes the stored value straight through
 * except getDecorationStyleStr, which returns an empty string in place of null or empty text.
 * Unlike the summary fields in DecorateEntity, the hall and room getters here add no suffix, and
 * houseArea cannot be null.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DecorateHouseInfoEntity implements Serializable {
    private int houseId;
    private String customerCode;
    private String villageName;
    private String unit;
    private String building;
    private String roomNumber;
    private String address;
    private int houseType;
    /**
     * Display text for houseType, set independently of the numeric code, as are decorationStyleStr
     * and isNewHouseStr.
     */
    private String houseTypeStr;
    /**
     * Layout parts are kept as free text, so a count such as 3 arrives as the string "3" and
     * nothing checks that it is numeric.
     */
    private String room;
    private String hall;
    private String kitchen;
    private String toilet;
    private String storageRoom;
    private String createTime;
    private String city;
    private String province;
    private String area;
    private int decorationStyle;
    private String decorationStyleStr;
    private int isNewHouse;
    private String isNewHouseStr;
    /**
     * Primitive doubles start at 0.0 and cannot hold null, so an unset area or budget reads the
     * same as zero.
     */
    private double houseArea;
    private double budgetFee;
    private String deliveryTime;
    private String basement;

    public String getBasement() {
        return basement;
    }

    public void setBasement(String basement) {
        this.basement = basement;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getHall() {
        return hall;
    }

    public void setHall(String hall) {
        this.hall = hall;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public double getBudgetFee() {
        return budgetFee;
    }

    public void setBudgetFee(double budgetFee) {
        this.budgetFee = budgetFee;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public double getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(double houseArea) {
        this.houseArea = houseArea;
    }

    public String getKitchen() {
        return kitchen;
    }

    public void setKitchen(String kitchen) {
        this.kitchen = kitchen;
    }

    public String getStorageRoom() {
        return storageRoom;
    }

    public void setStorageRoom(String storageRoom) {
        this.storageRoom = storageRoom;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getDecorationStyle() {
        return decorationStyle;
    }

    public void setDecorationStyle(int decorationStyle) {
        this.decorationStyle = decorationStyle;
    }

    public int getIsNewHouse() {
        return isNewHouse;
    }

    public void setIsNewHouse(int isNewHouse) {
        this.isNewHouse = isNewHouse;
    }

    public String getDecorationStyleStr() {
        // With a single argument, isNoneEmpty behaves like isNotEmpty: null or "" gives "", and
        // any other text is returned as stored.
        return StringUtils.isNoneEmpty(decorationStyleStr)?decorationStyleStr:"";
    }

    public void setDecorationStyleStr(String decorationStyleStr) {
        this.decorationStyleStr = decorationStyleStr;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public String getHouseTypeStr() {
        return houseTypeStr;
    }

    public void setHouseTypeStr(String houseTypeStr) {
        this.houseTypeStr = houseTypeStr;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getDoorModel() {
        return doorModel;
    }

    public void setDoorModel(String doorModel) {
        this.doorModel = doorModel;
    }

    /**
     * Declared after its accessors; like the other text fields, it starts null and its getter
     * passes null through.
     */
    private String doorModel;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getToilet() {
        return toilet;
    }

    public void setToilet(String toilet) {
        this.toilet = toilet;
    }

    public String getIsNewHouseStr() {
        return isNewHouseStr;
    }

    public void setIsNewHouseStr(String isNewHouseStr) {
        this.isNewHouseStr = isNewHouseStr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<FileEntity> getHouseImgs() {
        // Returns the stored list, not a copy, so a caller that adds or removes entries changes
        // this record; it is null until set.
        return houseImgs;
    }

    public void setHouseImgs(List<FileEntity> houseImgs) {
        this.houseImgs = houseImgs;
    }

    /**
     * Image entries as FileEntity objects, held apart from imgPathList below; setting one list
     * does not fill or update the other.
     */
    private List<FileEntity> houseImgs;

    /**
     * Plain path strings; nothing here derives them from houseImgs or checks that the two lists
     * have the same length.
     */
    private List<String> imgPathList;

    public List<String> getImgPathList() {
        return imgPathList;
    }

    public void setImgPathList(List<String> imgPathList) {
        this.imgPathList = imgPathList;
    }
}
