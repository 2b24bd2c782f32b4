/*
 * Holds one report record as a plain serializable bean: the brokers, customer and premises it
 * involves, the deal figures, commission amounts and several status codes. No method computes
 * anything; each getter returns its field and each setter replaces it. Any agreement between
 * related figures, such as a total price against area and unit price, must be kept by the code
 * that fills the object. Boxed Integer and Double fields start as null while the int fields start
 * at 0, and that decides how an absent value reads back.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so the object can go through Java serialization, but writing succeeds
 * only if every object it references at run time, list elements and nested entities included, is
 * serializable as well; otherwise NotSerializableException is thrown.
 */
public class ReportDetailEntity implements Serializable {
    /**
     * Null until set; the setter keeps the caller's list by reference, so later changes made
     * through the caller's list or through the returned list show up on both sides.
     */
    private List<BrokerEntity> premisesBrokers;
    /**
     * A single record rather than a list, so only one entry is held; null until set.
     */
    private LastCommissionEntity lastCommissionApplyNote;  /*   最近一条 佣金审批单流程 */
    private CheckModelEntity checkModel;
    private String brokerCommissionTitle; //经纪人佣金规则的词条
    /**
     * Accessed only through getcCommission and setcCommission; nothing in the class ties it to
     * companyCommission or brokerCommission.
     */
    private Double cCommission;
    /**
     * Integer, so only whole numbers fit, unlike houseArea, which is a Double; a value such as
     * 89.5 must be rounded by the caller before it can be stored.
     */
    private Integer paymentArea;/*   成交面积 */
    /**
     * Not derived here: with paymentPrice 1200000 and paymentArea 100 the unit price would be
     * 12000, but the class neither computes nor checks that, so the three values can disagree.
     */
    private Double paymentBargainPrice;/*   成交单价 */
    private BrokerInfo broker;
    private String invalidReason;/*   无效原因 */
    /**
     * Primitive int, so a record never given a value reads 0 rather than null.
     */
    private int reprotSet;// 录入人员id
    private List<BrokerActionEntity> actions;
    private String stepOneState;
    /**
     * Held as text, like paymentBrokerId below; numeric use needs parsing, and Integer.parseInt or
     * Double.parseDouble throws on null or non-numeric text.
     */
    private String paymentCommissioned;
    private String paymentBrokerId;
    /**
     * client and customerEntity are independent references of the same type; setting one leaves
     * the other untouched, so readers must use whichever one the filling code populates.
     */
    private CustomerEntity client;
    private CustomerEntity customerEntity;
    /**
     * clientCode and clientId are stored separately and are not kept in step by any method here.
     */
    private String clientCode;  //关系代码
    private Integer clientId;
    /**
     * Integer flag that is null when unset; comparing it with == against an int literal unboxes it
     * and throws NullPointerException on null.
     */
    private Integer isHiddenPhone;
    /**
     * Times such as paymentTime and estLookTime are plain strings with no parsing or format check
     * here, so their format is whatever the source supplied.
     */
    private String paymentTime;
    private String estLookTime;/*   预计带看时间 */
    private String reportPreCode;
    private String premisesCode;
    private Integer premisesId;
    private Integer clientStep;
    private String premisesPhone;
    private Integer reportPreId;
    private String userName;
    private String userPhone;/*   经纪人电话号 */
    private String reportPreCodeName;
    /**
     * Double, while paymentPassPrice and paymentAllPrice are Integer; arithmetic across them
     * unboxes each one, so a null in any of them throws NullPointerException.
     */
    private Double paymentPrice;/*   成交总价 */
    private Integer paymentPassPrice;/*   过户总价 */
    /**
     * clientStepStr and clientStep are set separately, so updating one leaves the other as it was;
     * the same holds for reportFrom and reportFromStr.
     */
    private String clientStepStr;
    private String brokerCode;/*   经纪人代码 */
    /**
     * Integer, so it may be null; a switch on a null Integer throws NullPointerException before
     * any case is tested.
     */
    private Integer reportState;//0线索待认领，1已报备，2无效中，3无效通过，4无效不通过,5成交合作中 6批量导入未报备中
    private Integer reportFrom;//数据来源:1、企业，2、系统
    private String reportFromStr;//数据来源
    private String paymentHouseTypeId;/*   成交房型 */

    private Double housePrice;
    private Double houseTypeStartPrice;
    private Double houseArea;
    private String houseTypeName; // 户型

    /**
     * The commission amounts below are binary floating point, so a sum like 0.1 + 0.2 gives
     * 0.30000000000000004; totals need rounding before display or equality checks.
     */
    private Double companyCommissionBalance;  /*   佣金 */
    private Double brokerCommissionBalance;

    /**
     * companyCommission, brokerCommission and the two balance fields are set independently; no
     * method subtracts one from another or keeps them consistent.
     */
    private Double companyCommission;/*   剩余审批金额 */
    private Double brokerCommission;/*   经纪人余额 */

    private Integer paymentState; /*   成交状态 */

    private Integer brokerId;

    private Double companyCommissioned;/*   成交已批金额 */
    /**
     * Integer while companyCommissioned is Double, so a fractional amount cannot be stored here
     * and must be rounded by the caller.
     */
    private Integer brokerCommissioned; /*   经纪人佣金已冻结金额 */
    private String premisesName;
    private String developerReceiveTime;/*   是否领取标注拜访时间 */
    private String reportPreDateTime;
    /**
     * Held as a String, so it must be parsed before it can be combined with the Double commission
     * fields.
     */
    private String paymentCommission;/*   成交佣金 */
    private Integer userSex;
    private Integer isDeleted;
    /**
     * The status fields commissionState, brokerFinishCommission and applyCommissionState are
     * Integer and read back null until set.
     */
    private Integer commissionState; /*   待打款状态 */
    private Integer paymentAllPrice;

    private Integer brokerFinishCommission; /*   经纪人是否第一次完成佣金审批状态 */
    private String paymentRemark; /*   备注 */
    private String paymentImage;/*   成交图片 */
    private Integer applyCommissionState;/*   申请佣金审批 */
    private Integer clientType;/*   是否过户 */
    /**
     * Primitive int, so an unset record reads 0, which cannot be told apart from an explicit 0.
     */
    private int premisesSaleType;//0 住宅项目 1 商业项目
    /**
     * Primitive int defaulting to 0, unlike the boxed status fields, which default to null.
     */
    private int clientUserType;/*   带看状态 */

    /**
     * Returns the stored list itself, not a copy, and null if it was never set.
     */
    public List<BrokerEntity> getPremisesBrokers() {
        return premisesBrokers;
    }

    public void setPremisesBrokers(List<BrokerEntity> premisesBrokers) {
        this.premisesBrokers = premisesBrokers;
    }

    public LastCommissionEntity getLastCommissionApplyNote() {
        return lastCommissionApplyNote;
    }

    public void setLastCommissionApplyNote(LastCommissionEntity lastCommissionApplyNote) {
        this.lastCommissionApplyNote = lastCommissionApplyNote;
    }

    public Integer getPaymentArea() {
        return paymentArea;
    }

    public void setPaymentArea(Integer paymentArea) {
        this.paymentArea = paymentArea;
    }

    public CheckModelEntity getCheckModel() {
        return checkModel;
    }

    public void setCheckModel(CheckModelEntity checkModel) {
        this.checkModel = checkModel;
    }

    /**
     * Returns null if never set; unboxing it into a double throws NullPointerException.
     */
    public Double getcCommission() {
        return cCommission;
    }

    public void setcCommission(Double cCommission) {
        this.cCommission = cCommission;
    }

    /**
     * 经纪人佣金规则的词条
     */
    public String getBrokerCommissionTitle() {
        return brokerCommissionTitle;
    }

    public void setBrokerCommissionTitle(String brokerCommissionTitle) {
        this.brokerCommissionTitle = brokerCommissionTitle;
    }

    public Double getPaymentBargainPrice() {
        return paymentBargainPrice;
    }

    public void setPaymentBargainPrice(Double paymentBargainPrice) {
        this.paymentBargainPrice = paymentBargainPrice;
    }

    public Integer getBrokerFinishCommission() {
        return brokerFinishCommission;
    }

    public void setBrokerFinishCommission(Integer brokerFinishCommission) {
        this.brokerFinishCommission = brokerFinishCommission;
    }

    /**
     * Returns 0 for a record that was never given a value.
     */
    public int getReprotSet() {
        return reprotSet;
    }

    public void setReprotSet(int reprotSet) {
        this.reprotSet = reprotSet;
    }

    public String getInvalidReason() {
        return invalidReason;
    }

    public void setInvalidReason(String invalidReason) {
        this.invalidReason = invalidReason;
    }

    public BrokerInfo getBroker() {
        return broker;
    }

    public void setBroker(BrokerInfo broker) {
        this.broker = broker;
    }

    /**
     * Returns 0 when never set.
     */
    public int getClientUserType() {
        return clientUserType;
    }

    public void setClientUserType(int clientUserType) {
        this.clientUserType = clientUserType;
    }

    public Double getCompanyCommissioned() {
        return companyCommissioned;
    }

    public void setCompanyCommissioned(Double companyCommissioned) {
        this.companyCommissioned = companyCommissioned;
    }

    public Integer getBrokerCommissioned() {
        return brokerCommissioned;
    }

    public void setBrokerCommissioned(Integer brokerCommissioned) {
        this.brokerCommissioned = brokerCommissioned;
    }

    public Double getCompanyCommission() {
        return companyCommission;
    }

    public void setCompanyCommission(Double companyCommission) {
        this.companyCommission = companyCommission;
    }

    public Double getBrokerCommission() {
        return brokerCommission;
    }

    public void setBrokerCommission(Double brokerCommission) {
        this.brokerCommission = brokerCommission;
    }

    public Integer getCommissionState() {
        return commissionState;
    }

    public void setCommissionState(Integer commissionState) {
        this.commissionState = commissionState;
    }

    public Double getCompanyCommissionBalance() {
        return companyCommissionBalance;
    }

    public void setCompanyCommissionBalance(Double companyCommissionBalance) {
        this.companyCommissionBalance = companyCommissionBalance;
    }

    public Double getBrokerCommissionBalance() {
        return brokerCommissionBalance;
    }

    /**
     * Writes brokerCommissionBalance, the same field that setBrokerCommissionBalance at the end of
     * the class writes; both setters behave identically and the last call wins.
     */
    public void setBrokerCommisssionBalance(Double brokerCommisssionBalance) {
        this.brokerCommissionBalance = brokerCommisssionBalance;
    }

    public Integer getPaymentAllPrice() {
        return paymentAllPrice;
    }

    public void setPaymentAllPrice(Integer paymentAllPrice) {
        this.paymentAllPrice = paymentAllPrice;
    }

    public Double getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(Double housePrice) {
        this.housePrice = housePrice;
    }

    public Double getHouseTypeStartPrice() {
        return houseTypeStartPrice;
    }

    public void setHouseTypeStartPrice(Double houseTypeStartPrice) {
        this.houseTypeStartPrice = houseTypeStartPrice;
    }

    public Double getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(Double houseArea) {
        this.houseArea = houseArea;
    }

    public String getHouseTypeName() {
        return houseTypeName;
    }

    public void setHouseTypeName(String houseTypeName) {
        this.houseTypeName = houseTypeName;
    }

    /**
     * Returns the stored list by reference; null until setActions is called.
     */
    public List<BrokerActionEntity> getActions() {
        return actions;
    }

    public void setActions(List<BrokerActionEntity> actions) {
        this.actions = actions;
    }

    public CustomerEntity getClient() {
        return client;
    }

    public void setClient(CustomerEntity client) {
        this.client = client;
    }

    public CustomerEntity getCustomerEntity() {
        return customerEntity;
    }

    public void setCustomerEntity(CustomerEntity customerEntity) {
        this.customerEntity = customerEntity;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public Integer getIsHiddenPhone() {
        return isHiddenPhone;
    }

    public void setIsHiddenPhone(Integer isHiddenPhone) {
        this.isHiddenPhone = isHiddenPhone;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getReportPreCode() {
        return reportPreCode;
    }

    public void setReportPreCode(String reportPreCode) {
        this.reportPreCode = reportPreCode;
    }

    public String getPremisesCode() {
        return premisesCode;
    }

    public void setPremisesCode(String premisesCode) {
        this.premisesCode = premisesCode;
    }

    public Integer getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(Integer brokerId) {
        this.brokerId = brokerId;
    }

    public Integer getClientStep() {
        return clientStep;
    }

    public void setClientStep(Integer clientStep) {
        this.clientStep = clientStep;
    }

    public String getPremisesPhone() {
        return premisesPhone;
    }

    public void setPremisesPhone(String premisesPhone) {
        this.premisesPhone = premisesPhone;
    }

    public Integer getReportPreId() {
        return reportPreId;
    }

    public void setReportPreId(Integer reportPreId) {
        this.reportPreId = reportPreId;
    }

    public Integer getPremisesId() {
        return premisesId;
    }

    public void setPremisesId(Integer premisesId) {
        this.premisesId = premisesId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getReportPreCodeName() {
        return reportPreCodeName;
    }

    public void setReportPreCodeName(String reportPreCodeName) {
        this.reportPreCodeName = reportPreCodeName;
    }

    public Double getPaymentPrice() {
        return paymentPrice;
    }

    public void setPaymentPrice(Double paymentPrice) {
        this.paymentPrice = paymentPrice;
    }

    public Integer getPaymentPassPrice() {
        return paymentPassPrice;
    }

    public void setPaymentPassPrice(Integer paymentPassPrice) {
        this.paymentPassPrice = paymentPassPrice;
    }

    public String getClientStepStr() {
        return clientStepStr;
    }

    public void setClientStepStr(String clientStepStr) {
        this.clientStepStr = clientStepStr;
    }

    public String getBrokerCode() {
        return brokerCode;
    }

    public void setBrokerCode(String brokerCode) {
        this.brokerCode = brokerCode;
    }

    public String getStepOneState() {
        return stepOneState;
    }

    public void setStepOneState(String stepOneState) {
        this.stepOneState = stepOneState;
    }

    /**
     * May return null; callers that switch on or unbox it need a null check first.
     */
    public Integer getReportState() {
        return reportState;
    }

    public void setReportState(Integer reportState) {
        this.reportState = reportState;
    }

    public String getReportFromStr() {
        return reportFromStr;
    }

    public void setReportFromStr(String reportFromStr) {
        this.reportFromStr = reportFromStr;
    }

    public Integer getReportFrom() {
        return reportFrom;
    }

    public void setReportFrom(Integer reportFrom) {
        this.reportFrom = reportFrom;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getPaymentBrokerId() {
        return paymentBrokerId;
    }

    public void setPaymentBrokerId(String paymentBrokerId) {
        this.paymentBrokerId = paymentBrokerId;
    }

    public String getPaymentRemark() {
        return paymentRemark;
    }

    public void setPaymentRemark(String paymentRemark) {
        this.paymentRemark = paymentRemark;
    }

    public String getPaymentCommission() {
        return paymentCommission;
    }

    public void setPaymentCommission(String paymentCommission) {
        this.paymentCommission = paymentCommission;
    }

    public Integer getClientId() {
        return clientId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    public String getPaymentHouseTypeId() {
        return paymentHouseTypeId;
    }

    public void setPaymentHouseTypeId(String paymentHouseTypeId) {
        this.paymentHouseTypeId = paymentHouseTypeId;
    }

    public String getPaymentCommissioned() {
        return paymentCommissioned;
    }

    public void setPaymentCommissioned(String paymentCommissioned) {
        this.paymentCommissioned = paymentCommissioned;
    }

    public String getPremisesName() {
        return premisesName;
    }

    public void setPremisesName(String premisesName) {
        this.premisesName = premisesName;
    }

    public Integer getUserSex() {
        return userSex;
    }

    public void setUserSex(Integer userSex) {
        this.userSex = userSex;
    }

    public String getDeveloperReceiveTime() {
        return developerReceiveTime;
    }

    public void setDeveloperReceiveTime(String developerReceiveTime) {
        this.developerReceiveTime = developerReceiveTime;
    }

    public String getReportPreDateTime() {
        return reportPreDateTime;
    }

    public void setReportPreDateTime(String reportPreDateTime) {
        this.reportPreDateTime = reportPreDateTime;
    }

    /**
     * May return null until set.
     */
    public Integer getPaymentState() {
        return paymentState;
    }

    public void setPaymentState(Integer paymentState) {
        this.paymentState = paymentState;
    }

    public String getPaymentImage() {
        return paymentImage;
    }

    public void setPaymentImage(String paymentImage) {
        this.paymentImage = paymentImage;
    }

    public Integer getApplyCommissionState() {
        return applyCommissionState;
    }

    public void setApplyCommissionState(Integer applyCommissionState) {
        this.applyCommissionState = applyCommissionState;
    }

    public Integer getClientType() {
        return clientType;
    }

    public void setClientType(Integer clientType) {
        this.clientType = clientType;
    }

    /**
     * Returns 0 when never set.
     */
    public int getPremisesSaleType() {
        return premisesSaleType;
    }

    public void setPremisesSaleType(int premisesSaleType) {
        this.premisesSaleType = premisesSaleType;
    }

    public String getEstLookTime() {
        return estLookTime;
    }

    public void setEstLookTime(String estLookTime) {
        this.estLookTime = estLookTime;
    }

    /**
     * Assigns the same field as setBrokerCommisssionBalance; getBrokerCommissionBalance reads the
     * value from whichever of the two ran last.
     */
    public void setBrokerCommissionBalance(Double brokerCommissionBalance) {
        this.brokerCommissionBalance = brokerCommissionBalance;
    }
}
