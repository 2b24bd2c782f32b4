/*
 * Describes one house type of a premises as a mutable Serializable bean: pricing, area, room
 * counts, state and finish codes with their display strings, images, labels, and a list of further
 * house types of the same class. Most accessors are plain reads and writes of a field. Two are
 * not: getHousePrice substitutes 0 for a missing price, and getHouseTypeImageUrl builds an address
 * by prefixing the stored image path with a fixed base. The class never synchronises the numeric
 * codes with their Str labels, and nested lists are stored and returned by reference.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.List;

/**
 *
 * <p>类名：HouseTypeEntity</p>
 * <p>功能描述：户型管理</p>
 *
 */
public class HouseTypeEntity implements Serializable {

    /**
     * floorHeight is a primitive double, so an unset value reads as 0.0. housePrice and houseArea
     * are boxed instead and may be null.
     */
    private double floorHeight;

    /**
     * 户型id
     */
    private String houseTypeId;

    /**
     * 户型编码
     */
    private String houseTypeCode;

    /**
     * 价格
     */
    private Double housePrice;

    /**
     * 房屋面积
     */
    private Double houseArea;

    /**
     * 起价
     */
    private int houseTypeStartPrice;

    /**
     * 方向
     */
    private int direction;

    /**
     * 上架数
     */
    private int onSaleNumber;

    /**
     * 楼盘编码
     */
    private String premisesCode;

    /**
     * 厨房数量
     */
    private int kitchenCount;

    /**
     * 户型描述
     */
    private String houseTypeDetails;

    /**
     * 楼盘id
     */
    private int premisesId;

    /**
     * 房间数量
     */
    private int roomCount;

    /**
     * 装修类型
     */
    private int finishType;

    /**
     * Plain string; its getter and setter pass it through with no conversion.
     */
    private String houseTypeTeamWork;

    /**
     * 户型时间
     */
    private String houseTypeDateTime;

    /**
     * 图片
     */
    private String houseTypeImage;

    /**
     * 名称
     */
    private String houseTypeName;

    /**
     * 成交数
     */
    private int dealNumber;

    /**
     * 卫生间数量
     */
    private int toiletCount;

    /**
     * 优惠
     */
    private String preferential;

    /**
     * 大厅数量
     */
    private int hallCount;

    /**
     * 状态
     */
    private int houseTypeState;

    /**
     * houseTypeCodeName and the three Str fields below are display strings kept beside
     * houseTypeCode, houseTypeState, finishType and direction. The class never computes them, so a
     * caller that updates a code has to update the matching string as well.
     */
    private String houseTypeCodeName;

    private String houseTypeStateStr;

    private String finishTypeStr;

    private String directionStr;

    /**
     * 户型图
     */
    private List<FileEntity> houseTypeImages;

    /**
     * 户型标签
     */
    private List<LableEntity> houseTypeLable;

    /**
     * 其他户型
     */
    private List<HouseTypeEntity> anotherHouseType;

    public double getFloorHeight() {
        return floorHeight;
    }

    public void setFloorHeight(double floorHeight) {
        this.floorHeight = floorHeight;
    }

    /**
     * A null price is returned as 0.0, autoboxed from 0d, so callers can unbox the result without
     * a null check. As a result they cannot tell an unknown price from a real zero. The field
     * itself stays null.
     */
    public Double getHousePrice() {
        return housePrice != null ? housePrice : 0d;
    }

    public void setHousePrice(Double housePrice) {
        this.housePrice = housePrice;
    }

    /**
     * Unlike getHousePrice, this returns the stored Double unchanged, so it may be null, and
     * unboxing that null to double throws NullPointerException.
     */
    public Double getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(Double houseArea) {
        this.houseArea = houseArea;
    }

    /**
     * houseTypeStartPrice is an int while housePrice is a Double; the class stores the two
     * separately and computes neither from the other.
     */
    public int getHouseTypeStartPrice() {
        return houseTypeStartPrice;
    }

    public void setHouseTypeStartPrice(int houseTypeStartPrice) {
        this.houseTypeStartPrice = houseTypeStartPrice;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getOnSaleNumber() {
        return onSaleNumber;
    }

    public void setOnSaleNumber(int onSaleNumber) {
        this.onSaleNumber = onSaleNumber;
    }

    public String getPremisesCode() {
        return premisesCode;
    }

    public void setPremisesCode(String premisesCode) {
        this.premisesCode = premisesCode;
    }

    public int getKitchenCount() {
        return kitchenCount;
    }

    public void setKitchenCount(int kitchenCount) {
        this.kitchenCount = kitchenCount;
    }

    public String getHouseTypeDetails() {
        return houseTypeDetails;
    }

    public void setHouseTypeDetails(String houseTypeDetails) {
        this.houseTypeDetails = houseTypeDetails;
    }

    public int getPremisesId() {
        return premisesId;
    }

    public void setPremisesId(int premisesId) {
        this.premisesId = premisesId;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public int getFinishType() {
        return finishType;
    }

    public void setFinishType(int finishType) {
        this.finishType = finishType;
    }

    public String getHouseTypeTeamWork() {
        return houseTypeTeamWork;
    }

    public void setHouseTypeTeamWork(String houseTypeTeamWork) {
        this.houseTypeTeamWork = houseTypeTeamWork;
    }

    public String getHouseTypeDateTime() {
        return houseTypeDateTime;
    }

    public void setHouseTypeDateTime(String houseTypeDateTime) {
        this.houseTypeDateTime = houseTypeDateTime;
    }

    public String getHouseTypeCode() {
        return houseTypeCode;
    }

    public void setHouseTypeCode(String houseTypeCode) {
        this.houseTypeCode = houseTypeCode;
    }

    public String getHouseTypeId() {
        return houseTypeId;
    }

    public void setHouseTypeId(String houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    public String getHouseTypeImage() {
        return houseTypeImage;
    }

    /**
     * Builds the address by concatenating a fixed base with houseTypeImage, with no encoding or
     * separator handling. If houseTypeImage is null, the result is the base followed by the text
     * null, because Java string concatenation renders null that way.
     */
    public String getHouseTypeImageUrl(){
        return "https://files.example/" + houseTypeImage;
    }

    public void setHouseTypeImage(String houseTypeImage) {
        this.houseTypeImage = houseTypeImage;
    }

    public String getHouseTypeName() {
        return houseTypeName;
    }

    public void setHouseTypeName(String houseTypeName) {
        this.houseTypeName = houseTypeName;
    }

    public int getDealNumber() {
        return dealNumber;
    }

    public void setDealNumber(int dealNumber) {
        this.dealNumber = dealNumber;
    }

    public int getToiletCount() {
        return toiletCount;
    }

    public void setToiletCount(int toiletCount) {
        this.toiletCount = toiletCount;
    }

    public String getPreferential() {
        return preferential;
    }

    public void setPreferential(String preferential) {
        this.preferential = preferential;
    }

    public int getHallCount() {
        return hallCount;
    }

    public void setHallCount(int hallCount) {
        this.hallCount = hallCount;
    }

    /**
     * houseTypeState is an int code that this class does not interpret; its readable form exists
     * only in houseTypeStateStr, as the caller supplied it.
     */
    public int getHouseTypeState() {
        return houseTypeState;
    }

    public void setHouseTypeState(int houseTypeState) {
        this.houseTypeState = houseTypeState;
    }

    public String getHouseTypeCodeName() {
        return houseTypeCodeName;
    }

    public void setHouseTypeCodeName(String houseTypeCodeName) {
        this.houseTypeCodeName = houseTypeCodeName;
    }

    public String getHouseTypeStateStr() {
        return houseTypeStateStr;
    }

    public void setHouseTypeStateStr(String houseTypeStateStr) {
        this.houseTypeStateStr = houseTypeStateStr;
    }

    public String getFinishTypeStr() {
        return finishTypeStr;
    }

    public void setFinishTypeStr(String finishTypeStr) {
        this.finishTypeStr = finishTypeStr;
    }

    public String getDirectionStr() {
        return directionStr;
    }

    public void setDirectionStr(String directionStr) {
        this.directionStr = directionStr;
    }

    /**
     * Returns the stored list reference, or null; unlike the price getter, no default value is
     * substituted here.
     */
    public List<FileEntity> getHouseTypeImages() {
        return houseTypeImages;
    }

    public void setHouseTypeImages(List<FileEntity> houseTypeImages) {
        this.houseTypeImages = houseTypeImages;
    }

    public List<LableEntity> getHouseTypeLable() {
        return houseTypeLable;
    }

    public void setHouseTypeLable(List<LableEntity> houseTypeLable) {
        this.houseTypeLable = houseTypeLable;
    }

    /**
     * anotherHouseType holds objects of this same class, so the structure can nest: each element
     * may carry its own anotherHouseType list. Java serialization walks all of these lists and
     * tracks object identity, so repeated references and cycles are written once.
     */
    public List<HouseTypeEntity> getAnotherHouseType() {
        return anotherHouseType;
    }

    public void setAnotherHouseType(List<HouseTypeEntity> anotherHouseType) {
        this.anotherHouseType = anotherHouseType;
    }


}
