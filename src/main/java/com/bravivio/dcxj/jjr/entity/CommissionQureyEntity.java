/*
 * Holds one row of a commission query, combining property and customer identity, deal price and
 * area, and the commission amounts owed and already paid, together with a status and a customer
 * level. Amounts mix boxed and primitive types: Integer and Double fields can be null, while the
 * int and double fields default to 0. Accessors do no arithmetic, so no total, balance or
 * percentage is derived here.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

/**
 * 佣金
 */
@SuppressWarnings("serial")
public class CommissionQureyEntity implements Serializable {
    private String premisesName; //佣金楼盘名
    /**
     * A boxed Integer, whereas brokerCommission is a Double; summing or comparing the two needs
     * null checks and widening to double.
     */
    private Integer commission;//佣金可赚金额
    private Integer paymentBargainPrice;
    private Double brokerCommission; //经纪人应得
    /**
     * A primitive double, so a missing area reads as 0.0.
     */
    private double paymentArea; //面积
    private String commissionTitle;//佣金楼盘名称
    private String userName;//用户姓名
    /**
     * The accessors are getCState and setCState, while cCommission uses getcCommission and
     * setcCommission. Bean-property tools derive names from these methods and keep a leading
     * double capital, so this field surfaces as "CState" and the other as "cCommission".
     */
    private int cState;//佣金状态
    private int reportPreId;//报备id
    private double cCommission;//客户佣金
    /**
     * Null means no value was loaded, which is distinct from 0.0 paid.
     */
    private Double brokerFinishCommission;//已结佣佣金
    private String userPhone; //客户电话
    /**
     * A row that was never set holds 0, which the code list reads as a potential customer, not as
     * unknown.
     */
    private int clientLevel;//客户级别0潜客1-初访2-三访
    /**
     * A boxed Integer, like paymentBargainPrice, so either price may be null independently of the
     * other.
     */
    private Integer paymentAllPrice;//成交金额
    private Integer commissioned;


    public Integer getPaymentBargainPrice() {
        return paymentBargainPrice;
    }

    public void setPaymentBargainPrice(Integer paymentBargainPrice) {
        this.paymentBargainPrice = paymentBargainPrice;
    }

    public Double getBrokerCommission() {
        return brokerCommission;
    }

    public void setBrokerCommission(Double brokerCommission) {
        this.brokerCommission = brokerCommission;
    }

    public Integer getCommissioned() {
        return commissioned;
    }

    public void setCommissioned(Integer commissioned) {
        this.commissioned = commissioned;
    }

    public double getPaymentArea() {
        return paymentArea;
    }

    public void setPaymentArea(double paymentArea) {
        this.paymentArea = paymentArea;
    }

    public int getReportPreId() {
        return reportPreId;
    }

    public void setReportPreId(int reportPreId) {
        this.reportPreId = reportPreId;
    }

    public String getPremisesName() {
        return premisesName;
    }

    public void setPremisesName(String premisesName) {
        this.premisesName = premisesName;
    }

    public int getClientLevel() {
        return clientLevel;
    }

    public void setClientLevel(int clientLevel) {
        this.clientLevel = clientLevel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public double getcCommission() {
        return cCommission;
    }

    public void setcCommission(double cCommission) {
        this.cCommission = cCommission;
    }

    public Integer getPaymentAllPrice() {
        return paymentAllPrice;
    }

    public void setPaymentAllPrice(Integer paymentAllPrice) {
        this.paymentAllPrice = paymentAllPrice;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public Integer getCommission() {
        return commission;
    }

    public void setCommission(Integer commission) {
        this.commission = commission;
    }

    public String getCommissionTitle() {
        return commissionTitle;
    }

    public void setCommissionTitle(String commissionTitle) {
        this.commissionTitle = commissionTitle;
    }

    public Double getBrokerFinishCommission() {
        return brokerFinishCommission;
    }

    public void setBrokerFinishCommission(Double brokerFinishCommission) {
        this.brokerFinishCommission = brokerFinishCommission;
    }

    /**
     * Named with an upper-case C, so its bean property is "CState", as explained at the field.
     */
    public int getCState() {
        return cState;
    }

    public void setCState(int cstate) {
        this.cState = cstate;
    }
}
