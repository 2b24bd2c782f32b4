/*
 * Models one commission settlement record as a bean, holding ids, a creation time, an amount, the
 * previous amount, a remark and a state. The getters and setters only store and return the fields;
 * no amount is derived or checked here.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

/**
 * 结佣
 */
public class CheckModelEntity implements Serializable {
    private int id;
    private String createTime;
    /**
     * Boxed Integer, so it can be null, whereas oldAmount is a primitive double that defaults to
     * 0.0. Comparing them needs an unboxing null check and a conversion; for example, an amount of
     * 1500 equals an oldAmount of 1500.0 only after widening to double.
     */
    private Integer amount;
    /**
     * Carries the same field name as the report id in CommissionQureyEntity, which is how records
     * from the two beans can be matched.
     */
    private int reportPreId;
    private String remark;
    private double oldAmount;
    /**
     * Defaults to 0; this class defines no meaning for the state codes.
     */
    private int state;
    private int brokerId;

    public int getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(int brokerId) {
        this.brokerId = brokerId;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getReportPreId() {
        return reportPreId;
    }

    public void setReportPreId(int reportPreId) {
        this.reportPreId = reportPreId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getOldAmount() {
        return oldAmount;
    }

    public void setOldAmount(double oldAmount) {
        this.oldAmount = oldAmount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
