/*
 * Holds one shop listing as plain data: coordinates, the province, city and area it sits in (as
 * names and as ids), name, address, logo, images, details, entry time, the shopSell and
 * shopRentOut ints, and the branch and shop ids and codes. Every field has a getter and setter
 * that store and return values without checks or conversion. Being Serializable, whole instances
 * can go through Java object serialization.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class ShopEntity implements Serializable {


    /**
     * shopLongitude : 32.4524
     * area : 区县名称
     * shopCode : 首次录入抵消佣金的客户编码
     * shopName : 商铺名称
     * shopDateTime : 录入时间
     * shopSell : 1
     * shopAddress : 详细地址
     * shopLatitude : 502.25
     * branchId : 1
     * shopId : 1
     * branchCode : 首次录入抵消佣金的经纪人分支机构编码
     * city : 市级行政区
     * areaId : 区域Id
     * shopRentOut : 1
     * branchType : 1 商铺二期入驻 2商云开通权限分支机构编码
     * province : 省级行政区
     * shopCodeName : 经纪人姓名
     * shopLogo : 商铺形象的URL
     * shopDetails:""
     * cityId:"1"
     * provinceId:"1"
     */


    private double shopLongitude;
    private String area;
    private String shopCode;
    private String shopName;
    /**
     * shopDateTime is kept as text and never parsed here.
     */
    private String shopDateTime;
    private int shopSell;
    private String shopAddress;
    private double shopLatitude;
    private int branchId;
    /**
     * branchId and shopId are ints, while areaId, cityId and provinceId are Strings; compare the
     * String ids with equals and not ==.
     */
    private int shopId;
    private String branchCode;
    private String city;
    private String areaId;
    /**
     * shopSell and shopRentOut are ints read back exactly as stored; the sample shows 1 for both,
     * and the class gives no meaning to other values.
     */
    private int shopRentOut;
    /**
     * branchType keeps whatever int was set; the class does not restrict it to the two values
     * noted above.
     */
    private int branchType;
    private String province;
    private String shopCodeName;
    /**
     * shopLogo is returned as stored, with no prefix added, unlike SubwayEntity.getWayImageUrl,
     * which completes a relative path.
     */
    private String shopLogo;
    private String shopImages;//若是自己发布的，则为自己发布的图集
    private String shopDetails;
    private String cityId;
    private String provinceId;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * shopDetails, cityId and provinceId are the last three keys in the sample; they read null
     * until set.
     */
    public String getShopDetails() {
        return shopDetails;
    }

    public void setShopDetails(String shopDetails) {
        this.shopDetails = shopDetails;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getShopCodeName() {
        return shopCodeName;
    }

    public void setShopCodeName(String shopCodeName) {
        this.shopCodeName = shopCodeName;
    }

    public String getShopImages() {
        return shopImages;
    }

    public void setShopImages(String shopImages) {
        this.shopImages = shopImages;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public double getShopLongitude() {
        return shopLongitude;
    }

    public void setShopLongitude(double shopLongitude) {
        this.shopLongitude = shopLongitude;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getShopLatitude() {
        return shopLatitude;
    }

    public void setShopLatitude(double shopLatitude) {
        this.shopLatitude = shopLatitude;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getShopDateTime() {
        return shopDateTime;
    }

    public void setShopDateTime(String shopDateTime) {
        this.shopDateTime = shopDateTime;
    }

    public int getShopSell() {
        return shopSell;
    }

    public void setShopSell(int shopSell) {
        this.shopSell = shopSell;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getBranchType() {
        return branchType;
    }

    public void setBranchType(int branchType) {
        this.branchType = branchType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public int getShopRentOut() {
        return shopRentOut;
    }

    public void setShopRentOut(int shopRentOut) {
        this.shopRentOut = shopRentOut;
    }
}
