/*
 * Holds one customer record for decoration work: numeric codes with matching display strings,
 * contact and location text, house summary fields, and nested house, family and carry records.
 * Most accessors pass values straight through, but a few getters reshape them. Text fields fall
 * back to an empty string, the hall and room getters add a suffix, the house area getter turns
 * null into zero, and two getters build full addresses by prefixing a stored path. Nothing links
 * the numeric codes to their string forms, or the summary fields to the nested house record, so
 * callers must fill both sides.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DecorateEntity implements Serializable {
    private int customerId;
    private String customerCode;
    private String customerName;
    private String customerPhone;
    private int customerSex;
    private String customerImg;
    private int customerLevel;
    private int customerState;
    private int isSend;
    private int isMarried;
    private String customerJob;
    private String province;
    private String city;
    private String area;
    /**
     * Display text for customerState, set on its own with no check against the numeric code. The
     * same holds for every other Str field in this class.
     */
    private String customerStateStr;
    private String customerLevelStr;
    private String customerSexStr;
    private int isConfirm;
    private int demandType;
    private String demandTypeStr;
    private int houseType;
    /**
     * Nested house record whose village, hall, room, area and type fields are separate copies of
     * the summary fields below, so updating one side does not change the other.
     */
    private DecorateHouseInfoEntity customerHouse;
    private DecorateFamilyEntity customerFamily;
    private CarryResultEntity carryRecord;
    private List<CarryWayEntity> carryList;


    private String houseTypeStr;
    private String villageName;
    private String hall;
    private String room;
    /**
     * Boxed so it can stay null until set; the getter hides that null from callers.
     */
    private Double houseArea;
    private String note;
    private String invalidWhy;
    private String predictDecorationTime;
    private String workUnits;
    private String customerSalary;
    private String credentials;

    public String getCredentials() {
        return credentials;
    }

    /**
     * Joins a fixed base address with the stored path by plain string concatenation. A null path
     * therefore yields the base followed by the text null, and a path starting with a slash yields
     * a double slash.
     */
    public String getCredentialsUrl() {
        return "https://decor-files.example/" + credentials;
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public int getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(int isConfirm) {
        this.isConfirm = isConfirm;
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

    public int getCustomerState() {
        return customerState;
    }

    public void setCustomerState(int customerState) {
        this.customerState = customerState;
    }

    public String getPredictDecorationTime() {
        // Turns null or empty into an empty string, so callers can print or concatenate the result
        // without a null check; the field itself still holds null.
        return StringUtils.isNotEmpty(predictDecorationTime) ? predictDecorationTime : "";
    }

    public void setPredictDecorationTime(String predictDecorationTime) {
        this.predictDecorationTime = predictDecorationTime;
    }

    public String getCustomerSalary() {
        return customerSalary;
    }

    public void setCustomerSalary(String customerSalary) {
        this.customerSalary = customerSalary;
    }

    public String getWorkUnits() {
        return workUnits;
    }

    public void setWorkUnits(String workUnits) {
        this.workUnits = workUnits;
    }

    public String getCustomerJob() {
        return customerJob;
    }

    public void setCustomerJob(String customerJob) {
        this.customerJob = customerJob;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCustomerImg() {
        return customerImg;
    }

    /**
     * Built the same way as getCredentialsUrl, but on a different base address.
     */
    public String getCustomerImgUrl() {
        return "https://media-files.example/" + customerImg;
    }

    public void setCustomerImg(String customerImg) {
        this.customerImg = customerImg;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCustomerSex() {
        return customerSex;
    }

    public void setCustomerSex(int customerSex) {
        this.customerSex = customerSex;
    }

    public String getHall() {
        // Adds the hall suffix only when a value is stored: "2" comes back as "2" plus the suffix,
        // while null or "" comes back as "". The result is not the raw value, so passing it back
        // to setHall adds the suffix a second time.
        return StringUtils.isNotEmpty(hall) ? hall + "厅" : "";
    }

    public void setHall(String hall) {
        this.hall = hall;
    }

    public String getCustomerStateStr() {
        return customerStateStr;
    }

    public void setCustomerStateStr(String customerStateStr) {
        this.customerStateStr = customerStateStr;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerLevel(int customerLevel) {
        this.customerLevel = customerLevel;
    }

    public String getRoom() {
        // Same rule as getHall but with the room suffix; an unset room gives "" rather than a bare
        // suffix.
        return StringUtils.isNotEmpty(room) ? room + "室" : "";
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public int getIsMarried() {
        return isMarried;
    }

    public void setIsMarried(int isMarried) {
        this.isMarried = isMarried;
    }

    public String getIsMarriedStr() {
        return isMarriedStr;
    }

    public void setIsMarriedStr(String isMarriedStr) {
        this.isMarriedStr = isMarriedStr;
    }

    /**
     * Display text for isMarried, declared after its accessors, and set independently of the
     * numeric code like the other Str fields.
     */
    private String isMarriedStr;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public Double getHouseArea() {
        // The int 0 in the conditional promotes both branches to double, so a stored null returns
        // 0.0 and callers never see null. It also means an unset area cannot be told apart from an
        // area of zero.
        return houseArea != null ? houseArea : 0;
    }

    public void setHouseArea(Double houseArea) {
        this.houseArea = houseArea;
    }

    public int getDemandType() {
        return demandType;
    }

    public void setDemandType(int demandType) {
        this.demandType = demandType;
    }

    public String getDemandTypeStr() {
        return demandTypeStr;
    }

    public void setDemandTypeStr(String demandTypeStr) {
        this.demandTypeStr = demandTypeStr;
    }

    public String getCustomerLevelStr() {
        return customerLevelStr;
    }

    public void setCustomerLevelStr(String customerLevelStr) {
        this.customerLevelStr = customerLevelStr;
    }

    public String getCustomerSexStr() {
        return customerSexStr;
    }

    public void setCustomerSexStr(String customerSexStr) {
        this.customerSexStr = customerSexStr;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public int getIsSend() {
        return isSend;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public String getInvalidWhy() {
        // Same empty-string fallback as getPredictDecorationTime.
        return StringUtils.isNotEmpty(invalidWhy) ? invalidWhy : "";
    }

    public void setInvalidWhy(String invalidWhy) {
        this.invalidWhy = invalidWhy;
    }

    public DecorateHouseInfoEntity getCustomerHouse() {
        return customerHouse;
    }

    public void setCustomerHouse(DecorateHouseInfoEntity customerHouse) {
        this.customerHouse = customerHouse;
    }

    public DecorateFamilyEntity getCustomerFamily() {
        return customerFamily;
    }

    public void setCustomerFamily(DecorateFamilyEntity customerFamily) {
        this.customerFamily = customerFamily;
    }

    public List<CarryWayEntity> getCarryList() {
        // Returns the stored list itself, so changes a caller makes show up in this entity; it
        // stays null until set.
        return carryList;
    }

    public void setCarryList(List<CarryWayEntity> carryList) {
        this.carryList = carryList;
    }

    public CarryResultEntity getCarryRecord() {
        return carryRecord;
    }

    public void setCarryRecord(CarryResultEntity carryRecord) {
        this.carryRecord = carryRecord;
    }
}
