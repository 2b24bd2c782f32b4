/*
 * Describes one street segment: its id, name, time, type, area name and id, centre coordinates,
 * address and average prices. It implements the picker library's IPickerViewData so a list of
 * these can feed a picker, which labels each row by its streeName. Accessors store and return
 * values unchanged.
 */
package com.bravivio.dcxj.jjr.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

public class StreetEntity implements IPickerViewData {

    /**
     * streeTime : 路段生成时间
     * streetBusinessPrice : 路段商铺均价
     * area : 镇级别地址文字显示
     * wayLatitude : 该路段中心点的纬度
     * streetPremisesPrice : 路段新房所有楼盘均价
     * streetId : 路段编号ID
     * streetHousePrice : 路段二手房均价
     * streeName : 路段名称
     * wayLongitude : 该路段中心点的经度
     * wayAddress : 预留字段
     * streetType : 类型
     * areaId : 镇级别区域ID
     */

    private String streeTime;
    /**
     * The prices, centre coordinates and wayAddress are typed Object, so they hold whatever value
     * was set, of any type; callers must check the runtime type before casting, and no numeric
     * getter exists.
     */
    private Object streetBusinessPrice;
    private String area;
    private Object wayLatitude;
    private Object streetPremisesPrice;
    /**
     * streetId, streetType and areaId are primitive ints and read 0 until set.
     */
    private int streetId;
    private Object streetHousePrice;
    private String streeName;
    private Object wayLongitude;
    private Object wayAddress;
    private int streetType;
    private int areaId;

    /**
     * streeTime is kept as text and never parsed here.
     */
    public String getStreeTime() {
        return streeTime;
    }

    public void setStreeTime(String streeTime) {
        this.streeTime = streeTime;
    }

    public Object getStreetBusinessPrice() {
        return streetBusinessPrice;
    }

    public void setStreetBusinessPrice(Object streetBusinessPrice) {
        this.streetBusinessPrice = streetBusinessPrice;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public Object getWayLatitude() {
        return wayLatitude;
    }

    public void setWayLatitude(Object wayLatitude) {
        this.wayLatitude = wayLatitude;
    }

    public Object getStreetPremisesPrice() {
        return streetPremisesPrice;
    }

    public void setStreetPremisesPrice(Object streetPremisesPrice) {
        this.streetPremisesPrice = streetPremisesPrice;
    }

    public int getStreetId() {
        return streetId;
    }

    public void setStreetId(int streetId) {
        this.streetId = streetId;
    }

    public Object getStreetHousePrice() {
        return streetHousePrice;
    }

    public void setStreetHousePrice(Object streetHousePrice) {
        this.streetHousePrice = streetHousePrice;
    }

    public String getStreeName() {
        return streeName;
    }

    public void setStreeName(String streeName) {
        this.streeName = streeName;
    }

    public Object getWayLongitude() {
        return wayLongitude;
    }

    public void setWayLongitude(Object wayLongitude) {
        this.wayLongitude = wayLongitude;
    }

    public Object getWayAddress() {
        return wayAddress;
    }

    public void setWayAddress(Object wayAddress) {
        this.wayAddress = wayAddress;
    }

    public int getStreetType() {
        return streetType;
    }

    public void setStreetType(int streetType) {
        this.streetType = streetType;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    /**
     * Returns streeName unchanged, so the picker's label is exactly the stored name, including
     * null when it was never set.
     */
    @Override
    public String getPickerViewText() {
        return streeName;
    }
}
