/*
 * Carries one commission-payout application as a serializable bean: a record id, the apply and
 * issue times as text, display text, a customer code, and the brokerage method and value. Every
 * accessor passes its field through without conversion or validation.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

/**
 * 结佣申请
 */
@SuppressWarnings("serial")
public class CarryResultEntity implements Serializable {
    /**
     * Primitive, so a record that was never set reads as 0 rather than null.
     */
    private int recordId;
    /**
     * Both times are plain strings; nothing here parses them or checks that the issue time comes
     * after the apply time.
     */
    private String carryTime; //申请时间
    private String issueTime; //发放时间
    private String showText; //显示文字
    private String customerCode;//	string编号
    /**
     * The method and the value are both stored as text. Nothing here parses brokerageValue into a
     * number, so callers must convert it themselves.
     */
    private String brokerageType;//	string提成方式
    private String brokerageValue;//	string提成数值


    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getCarryTime() {
        return carryTime;
    }

    public void setCarryTime(String carryTime) {
        this.carryTime = carryTime;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getBrokerageType() {
        return brokerageType;
    }

    public void setBrokerageType(String brokerageType) {
        this.brokerageType = brokerageType;
    }

    public String getBrokerageValue() {
        return brokerageValue;
    }

    public void setBrokerageValue(String brokerageValue) {
        this.brokerageValue = brokerageValue;
    }
}
