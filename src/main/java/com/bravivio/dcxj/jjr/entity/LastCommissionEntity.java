/*
 * Holds the latest commission application as a mutable Serializable bean. It covers the
 * application id, type, state, remark, time, amount and granted state, plus references to broker,
 * client, premises, manager and report. Several fields are typed Object, so they accept any
 * assigned value, including null, numbers or strings, and callers have to check the runtime type
 * before casting. Every accessor reads or writes its field directly, with no conversion.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

/**
 *
 * <p>类名：LastCommissionEntity</p>
 * <p>功能描述：最新佣金信息</p>
 *
 */
public class LastCommissionEntity implements Serializable {

    /**
     * 申请id
     */
    private int applyId;

    /**
     * 申请时间
     */
    private String applyDateTime;

    /**
     * 手续费
     */
    private Object shouxufei;

    /**
     * 佣金id
     */
    private Object commissionId;

    /**
     * 申请对象
     */
    private int applyObject;

    /**
     * 发放时间
     */
    private Object grantedTime;

    /**
     * 客户id
     */
    private Object clintId;

    /**
     * 经纪人id
     */
    private int brokerId;


    /**
     * 申请类型
     */
    private int applyType;

    /**
     * 申请状态
     */
    private int applyState;

    /**
     * 申请备注
     */
    private String applyRemark;

    /**
     * 金额
     */
    private double amount;

    /**
     * reportPreId is a primitive int and reads 0 when never set, like applyId, brokerId and the
     * other int fields.
     */
    private int reportPreId;

    /**
     * 楼盘id
     */
    private Object premisesId;

    /**
     * 发放状态
     */
    private int grantedState;

    /**
     * 管理人员id
     */
    private Object managerId;

    /**
     * 申请编号
     */
    private Object applyCode;

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public String getApplyDateTime() {
        return applyDateTime;
    }

    public void setApplyDateTime(String applyDateTime) {
        this.applyDateTime = applyDateTime;
    }

    /**
     * Returned as Object. A caller that casts it to a specific type gets ClassCastException if the
     * stored value has a different type, and null if nothing was set.
     */
    public Object getCommissionId() {
        return commissionId;
    }

    public void setCommissionId(Object commissionId) {
        this.commissionId = commissionId;
    }

    public int getApplyObject() {
        return applyObject;
    }

    public void setApplyObject(int applyObject) {
        this.applyObject = applyObject;
    }

    public Object getGrantedTime() {
        return grantedTime;
    }

    public void setGrantedTime(Object grantedTime) {
        this.grantedTime = grantedTime;
    }

    /**
     * The accessors keep the name clintId, so bean property mapping uses clintId as the property
     * name.
     */
    public Object getClintId() {
        return clintId;
    }

    public void setClintId(Object clintId) {
        this.clintId = clintId;
    }

    public int getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(int brokerId) {
        this.brokerId = brokerId;
    }

    public int getApplyState() {
        return applyState;
    }

    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    /**
     * Amounts are binary doubles; for example, 0.1 + 0.2 evaluates to 0.30000000000000004, so
     * formatted output needs an explicit rounding step.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getReportPreId() {
        return reportPreId;
    }

    public void setReportPreId(int reportPreId) {
        this.reportPreId = reportPreId;
    }

    public Object getPremisesId() {
        return premisesId;
    }

    public void setPremisesId(Object premisesId) {
        this.premisesId = premisesId;
    }

    public int getGrantedState() {
        return grantedState;
    }

    public void setGrantedState(int grantedState) {
        this.grantedState = grantedState;
    }

    public Object getManagerId() {
        return managerId;
    }

    public void setManagerId(Object managerId) {
        this.managerId = managerId;
    }

    public Object getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(Object applyCode) {
        this.applyCode = applyCode;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    /**
     * shouxufei is typed Object like the id fields above, so any numeric value it holds has to be
     * obtained by checking its type before use.
     */
    public Object getShouxufei() {
        return shouxufei;
    }

    public void setShouxufei(Object shouxufei) {
        this.shouxufei = shouxufei;
    }
}
