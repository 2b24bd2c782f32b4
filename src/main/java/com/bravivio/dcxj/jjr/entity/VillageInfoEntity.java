/*
 * Holds one village's full profile as a Serializable bean, covering location, areas and ratios,
 * prices, nearby facilities, image lists, SecondPremisesEntity records and owner fields, and
 * builds instances from JSON text with Gson. Gson fills fields by their Java names, so JSON keys
 * must match those names exactly, and keys with no matching field are ignored. Beyond plain
 * storage, span and isTitle carry defaults, getVillageCapacityRatioStr turns a null or empty value
 * into an empty string, and getSecondHouse never returns null.
 */
package com.bravivio.dcxj.jjr.entity;

import com.bravivio.android.base.entity.FileEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class VillageInfoEntity implements Serializable {
    /**
     * Starts at 1; because Gson creates instances through the implicit no-argument constructor,
     * this initial value and isTitle's false survive whenever the JSON omits those keys.
     */
    private int span = 1;
    /**
     * Its accessors are isTitle and setTitle, but Gson matches the JSON key isTitle, the field
     * name, not title.
     */
    private boolean isTitle = false;
    /**
     * Kept as raw text; no date parsing or format check happens here, as with villageDateTime.
     */
    private String villageEndTime;

    /**
     * 面积
     */
    private Double villageAreas;
    /**
     * 地址
     */
    private String villageAddress;
    /**
     * 地址code编码
     */
    private String villageAreaId;
    /**
     * 创建日期
     */
    private String villageDateTime;
    /**
     * 类别code
     */
    private String villageCode;
    /**
     * 纬度
     */
    private Object villageLat;
    /**
     * Typed Object like villageLat above; when Gson fills either, a JSON number arrives as a
     * Double such as 120.15 and a quoted value as a String such as "120.15", so callers must check
     * the type before converting.
     */
    private Object villageLng;
    /**
     * The only primitive id, so a missing value reads as 0, whereas the street, city, area and
     * province ids are Strings that read as null.
     */
    private int villageId;
    /**
     * 街道id
     */
    private String villageStreetId;

    /**
     * 城市ID
     */
    private String villageCityId;

    private String villageCodeName;

    // 推荐图片数组
    private List<FileEntity> villageRecImages;
    // 管理公司名
    private String villageManageCompany;
    // 详细描述
    private String villageDetails;
    // 容积率
    private Double villageCapacityRatio;
    // 街道名
    private String villageStreetName;
    // 楼栋图
    private List<FileEntity> villageImages;
    // 物业费
    private Double villageManagePrice;
    // 城市名
    private String villageCity;
    // 全拼
    private String villageAllLetter;
    // 停车场费
    private double villageParkingPrice;
    /**
     * This and the villageAround* fields are free text; no structure or separator is enforced
     * here.
     */
    private String villageAroundSchool;
    // 商场
    private String villageAroundShop;
    // 租赁数量
    private int villageRentHouseNumber;
    // 绿化率
    private Double villageGree;
    // 首字母
    private String villageFirstLetter;
    // 医疗
    private String villageAroundMedical;
    // 地区名
    private String villageArea;
    private String villageDetAddress;
    // 交通
    private String villageAroundTraffic;
    // 首字母
    private String villageAllFirstLetter;
    // 娱乐
    private String villageAroundRecreation;
    // 开发商名
    private String villagesDevelopers;
    /**
     * Sale and rent counts are primitive int, so a count absent from the JSON reads as 0 rather
     * than null.
     */
    private int villageSaleHouseNumber;

    private String villageProvincesId;
    /**
     * villagePrice and villageParkingPrice are primitive double, whereas villageAreas,
     * villageCapacityRatio, villageManagePrice and villageGree are Double; the boxed ones stay
     * null when the JSON leaves them out and throw NullPointerException if unboxed, while the
     * primitives read 0.0, and Gson skips a JSON null for a primitive field, leaving its current
     * value.
     */
    private double villagePrice;
    private String villageProvinces;
    private String villageName;

    private List<SecondPremisesEntity> secondHouse;

    /**
     * These text fields are stored apart from the similarly named Double fields; no code in this
     * class converts between them, so setting villageGree leaves villageGreeStr unchanged.
     */
    private String villageGreeStr;
    private String villageManagePriceStr;
    private String villageAreasStr;
    private String villageCapacityRatioStr;

    private String ownerName;
    private String ownerSex;
    private String ownerPhone;

    /**
     * A single SecondPremisesEntity kept independently of the secondHouse list; setting one never
     * changes the other.
     */
    private SecondPremisesEntity secondPremisesEntity;

    public String getVillageGreeStr() {
        return villageGreeStr;
    }

    public void setVillageGreeStr(String villageGreeStr) {
        this.villageGreeStr = villageGreeStr;
    }

    public String getVillageManagePriceStr() {
        return villageManagePriceStr;
    }

    public void setVillageManagePriceStr(String villageManagePriceStr) {
        this.villageManagePriceStr = villageManagePriceStr;
    }

    public String getVillageAreasStr() {
        return villageAreasStr;
    }

    public void setVillageAreasStr(String villageAreasStr) {
        this.villageAreasStr = villageAreasStr;
    }

    /**
     * Unlike the other *Str getters, which can return null, this one turns a null or empty value
     * into an empty string and writes it back to the field; a whitespace value such as " " is not
     * empty to StringUtils.isEmpty and comes back as is.
     */
    public String getVillageCapacityRatioStr() {
        if (StringUtils.isEmpty(villageCapacityRatioStr)) {
            // Because the write-back changes state, Gson output taken after this getter has run
            // includes the key with an empty string, while before it the null field is left out by
            // Gson's default of skipping nulls.
            villageCapacityRatioStr = "";
        }
        return villageCapacityRatioStr;
    }

    public void setVillageCapacityRatioStr(String villageCapacityRatioStr) {
        this.villageCapacityRatioStr = villageCapacityRatioStr;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerSex() {
        return ownerSex;
    }

    public void setOwnerSex(String ownerSex) {
        this.ownerSex = ownerSex;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public SecondPremisesEntity getSecondPremisesEntity() {
        return secondPremisesEntity;
    }

    public void setSecondPremisesEntity(SecondPremisesEntity secondPremisesEntity) {
        this.secondPremisesEntity = secondPremisesEntity;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public int getSpan() {
        return span;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    /**
     * Parses one JSON object into a new instance using a fresh Gson; null or empty text yields
     * null, and malformed text throws JsonSyntaxException, so callers must handle both outcomes.
     */
    public static VillageInfoEntity StringFromData(String data) {
        Gson gson = new Gson();
        return gson.fromJson(data, VillageInfoEntity.class);
    }

    /**
     * Parses a JSON array into an ArrayList of VillageInfoEntity; the anonymous TypeToken subclass
     * keeps the element type past erasure, without which Gson would fill the list with
     * LinkedTreeMap objects instead of entities. Input [] gives an empty list, while null or empty
     * text gives null.
     */
    public static List<VillageInfoEntity> arrayFileEntityFromData(String data) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<VillageInfoEntity>>() {
        }.getType();
        return gson.fromJson(data, type);
    }

    public String getVillageEndTime() {
        return villageEndTime;
    }

    public void setVillageEndTime(String villageEndTime) {
        this.villageEndTime = villageEndTime;
    }

    public Double getVillageAreas() {
        return villageAreas;
    }

    public void setVillageAreas(Double villageAreas) {
        this.villageAreas = villageAreas;
    }

    public String getVillageAddress() {
        return villageAddress;
    }

    public void setVillageAddress(String villageAddress) {
        this.villageAddress = villageAddress;
    }

    public String getVillageAreaId() {
        return villageAreaId;
    }

    public void setVillageAreaId(String villageAreaId) {
        this.villageAreaId = villageAreaId;
    }

    public String getVillageDateTime() {
        return villageDateTime;
    }

    public void setVillageDateTime(String villageDateTime) {
        this.villageDateTime = villageDateTime;
    }

    public String getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }

    /**
     * Returns the raw stored value; see villageLng for which runtime types Gson produces.
     */
    public Object getVillageLat() {
        return villageLat;
    }

    public void setVillageLat(Object villageLat) {
        this.villageLat = villageLat;
    }

    public String getVillageStreetId() {
        return villageStreetId;
    }

    public void setVillageStreetId(String villageStreetId) {
        this.villageStreetId = villageStreetId;
    }

    public String getVillageCityId() {
        return villageCityId;
    }

    public void setVillageCityId(String villageCityId) {
        this.villageCityId = villageCityId;
    }

    public String getVillageCodeName() {
        return villageCodeName;
    }

    public void setVillageCodeName(String villageCodeName) {
        this.villageCodeName = villageCodeName;
    }

    /**
     * Returns the stored list reference, which is null when the JSON had no such key; unlike
     * getSecondHouse there is no empty-list fallback, and the same applies to getVillageImages.
     */
    public List<FileEntity> getVillageRecImages() {
        return villageRecImages;
    }

    public void setVillageRecImages(List<FileEntity> villageRecImages) {
        this.villageRecImages = villageRecImages;
    }

    public String getVillageManageCompany() {
        return villageManageCompany;
    }

    public void setVillageManageCompany(String villageManageCompany) {
        this.villageManageCompany = villageManageCompany;
    }

    public String getVillageDetails() {
        return villageDetails;
    }

    public void setVillageDetails(String villageDetails) {
        this.villageDetails = villageDetails;
    }

    public Double getVillageCapacityRatio() {
        return villageCapacityRatio;
    }

    public void setVillageCapacityRatio(Double villageCapacityRatio) {
        this.villageCapacityRatio = villageCapacityRatio;
    }

    public String getVillageStreetName() {
        return villageStreetName;
    }

    public void setVillageStreetName(String villageStreetName) {
        this.villageStreetName = villageStreetName;
    }

    public List<FileEntity> getVillageImages() {
        return villageImages;
    }

    public void setVillageImages(List<FileEntity> villageImages) {
        this.villageImages = villageImages;
    }

    public Double getVillageManagePrice() {
        return villageManagePrice;
    }

    public void setVillageManagePrice(Double villageManagePrice) {
        this.villageManagePrice = villageManagePrice;
    }

    public String getVillageCity() {
        return villageCity;
    }

    public void setVillageCity(String villageCity) {
        this.villageCity = villageCity;
    }

    public String getVillageAllLetter() {
        return villageAllLetter;
    }

    public void setVillageAllLetter(String villageAllLetter) {
        this.villageAllLetter = villageAllLetter;
    }

    public double getVillageParkingPrice() {
        return villageParkingPrice;
    }

    public void setVillageParkingPrice(double villageParkingPrice) {
        this.villageParkingPrice = villageParkingPrice;
    }

    public String getVillageAroundSchool() {
        return villageAroundSchool;
    }

    public void setVillageAroundSchool(String villageAroundSchool) {
        this.villageAroundSchool = villageAroundSchool;
    }

    public String getVillageAroundShop() {
        return villageAroundShop;
    }

    public void setVillageAroundShop(String villageAroundShop) {
        this.villageAroundShop = villageAroundShop;
    }

    public int getVillageRentHouseNumber() {
        return villageRentHouseNumber;
    }

    public void setVillageRentHouseNumber(int villageRentHouseNumber) {
        this.villageRentHouseNumber = villageRentHouseNumber;
    }

    public Double getVillageGree() {
        return villageGree;
    }

    public void setVillageGree(Double villageGree) {
        this.villageGree = villageGree;
    }

    public String getVillageFirstLetter() {
        return villageFirstLetter;
    }

    public void setVillageFirstLetter(String villageFirstLetter) {
        this.villageFirstLetter = villageFirstLetter;
    }

    public String getVillageAroundMedical() {
        return villageAroundMedical;
    }

    public void setVillageAroundMedical(String villageAroundMedical) {
        this.villageAroundMedical = villageAroundMedical;
    }

    public String getVillageArea() {
        return villageArea;
    }

    public void setVillageArea(String villageArea) {
        this.villageArea = villageArea;
    }

    public String getVillageDetAddress() {
        return villageDetAddress;
    }

    public void setVillageDetAddress(String villageDetAddress) {
        this.villageDetAddress = villageDetAddress;
    }

    public String getVillageAroundTraffic() {
        return villageAroundTraffic;
    }

    public void setVillageAroundTraffic(String villageAroundTraffic) {
        this.villageAroundTraffic = villageAroundTraffic;
    }

    public String getVillageAllFirstLetter() {
        return villageAllFirstLetter;
    }

    public void setVillageAllFirstLetter(String villageAllFirstLetter) {
        this.villageAllFirstLetter = villageAllFirstLetter;
    }

    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public Object getVillageLng() {
        return villageLng;
    }

    public void setVillageLng(Object villageLng) {
        this.villageLng = villageLng;
    }

    public String getVillageAroundRecreation() {
        return villageAroundRecreation;
    }

    public void setVillageAroundRecreation(String villageAroundRecreation) {
        this.villageAroundRecreation = villageAroundRecreation;
    }

    public String getVillagesDevelopers() {
        return villagesDevelopers;
    }

    public void setVillagesDevelopers(String villagesDevelopers) {
        this.villagesDevelopers = villagesDevelopers;
    }

    public int getVillageSaleHouseNumber() {
        return villageSaleHouseNumber;
    }

    public void setVillageSaleHouseNumber(int villageSaleHouseNumber) {
        this.villageSaleHouseNumber = villageSaleHouseNumber;
    }

    public String getVillageProvincesId() {
        return villageProvincesId;
    }

    public void setVillageProvincesId(String villageProvincesId) {
        this.villageProvincesId = villageProvincesId;
    }

    public double getVillagePrice() {
        return villagePrice;
    }

    public void setVillagePrice(double villagePrice) {
        this.villagePrice = villagePrice;
    }

    public String getVillageProvinces() {
        return villageProvinces;
    }

    public void setVillageProvinces(String villageProvinces) {
        this.villageProvinces = villageProvinces;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    /**
     * Returns the stored list only when it holds at least one element; for null or an empty list
     * it returns a new ArrayList that is never stored, so adding to that result leaves the entity
     * unchanged, while adding to a non-empty result changes the field itself.
     */
    public List<SecondPremisesEntity> getSecondHouse() {
        return secondHouse != null && secondHouse.size() > 0 ? secondHouse : new ArrayList<>();
    }

    /**
     * Stores the reference as given, null included; only the getter hides null from readers.
     */
    public void setSecondHouse(List<SecondPremisesEntity> secondHouse) {
        this.secondHouse = secondHouse;
    }
}
