/*
 * Represents one property commission offer, including its title, details, value and value type,
 * status, images, and three precomputed expected earnings. The applyState, applyDateTime and
 * applyRemark fields hold the viewer's report progress and are filled in alongside the offer's own
 * data. Coded fields come paired with a separate ...Str label that has to be set by whoever sets
 * the code. All accessors pass values through unchanged.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

/**
 * 佣金
 */
@SuppressWarnings("serial")
public class CommissionEntity implements Serializable {
    private int commissionId;
    private String premisesName;//楼盘名称
    /**
     * The property id is a string here, while commissionId is an int.
     */
    private String premisesId;//楼盘id
    private String commissionTitle;//佣金标题
    /**
     * An int default of 0 maps to "none" in the code list, so a bean that was never set reads as
     * having no status rather than an error.
     */
    private int state; //	佣金状态	INT	-1 已驳回 0 无  10 审核中  20:报备中 30:已到访 40:已认购 50:已签约 60:已签合同 70:审核退回 90:已结佣
    private String commissionDetails;//佣金详情
    /**
     * Stored as text. Its unit comes from commissionValueType: with a value of "3", type "01"
     * means 3 percent and type "02" means 3 yuan.
     */
    private String commissionValue;//佣金值
    private int commissionType; //房地产类型
    private String commissionTypeStr;
    /**
     * This is a string, so comparisons must use "01" or "02" with the leading zero; comparing
     * against the ints 1 or 2 will not match.
     */
    private String commissionValueType; //佣金值类型 01  百分比  02 元
    /**
     * The display label for commissionValueType, set independently of the code.
     */
    private String commissionValueTypeStr;
    /**
     * Returned exactly as stored; unlike BrokerInfo's ...Url getters, no host prefix is added.
     */
    private String premisesImages;
    /**
     * Uses the same code list as state but holds the report progress, so the two values can differ
     * for the same offer.
     */
    private int applyState;//动态字段(判断报备状态）-1 已驳回 0 无  10 审核中  20:报备中 30:已到访 40:已认购 50:已签约 60:已签合同 70:审核退回 90:已结佣
    private String applyDateTime;//动态字段(状态更新时间)
    private String applyRemark;//动态字段(状态备注)

    /**
     * All three estimates are boxed Doubles, so null (not computed) stays distinct from 0.0
     * (computed as zero).
     */
    private Double yjyj;//一口价预计可赚佣金
    private Double djyj;//底价预计可赚佣金
    private Double xyed;//小于底价可赚佣金

    public String getCommissionTypeStr() {
        return commissionTypeStr;
    }

    public void setCommissionTypeStr(String commissionTypeStr) {
        this.commissionTypeStr = commissionTypeStr;
    }

    public int getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(int commissionType) {
        this.commissionType = commissionType;
    }

    public String getCommissionTitle() {
        return commissionTitle;
    }

    public void setCommissionTitle(String commissionTitle) {
        this.commissionTitle = commissionTitle;
    }

    public String getCommissionValueType() {
        return commissionValueType;
    }

    public void setCommissionValueType(String commissionValueType) {
        this.commissionValueType = commissionValueType;
    }

    public String getCommissionValueTypeStr() {
        return commissionValueTypeStr;
    }

    public void setCommissionValueTypeStr(String commissionValueTypeStr) {
        this.commissionValueTypeStr = commissionValueTypeStr;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public int getApplyState() {
        return applyState;
    }

    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }

    public String getPremisesId() {
        return premisesId;
    }

    public void setPremisesId(String premisesId) {
        this.premisesId = premisesId;
    }

    public String getApplyDateTime() {
        return applyDateTime;
    }

    public void setApplyDateTime(String applyDateTime) {
        this.applyDateTime = applyDateTime;
    }

    public int getCommissionId() {
        return commissionId;
    }

    public void setCommissionId(int commissionId) {
        this.commissionId = commissionId;
    }

    public String getPremisesName() {
        return premisesName;
    }

    public void setPremisesName(String premisesName) {
        this.premisesName = premisesName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCommissionDetails() {
        return commissionDetails;
    }

    public void setCommissionDetails(String commissionDetails) {
        this.commissionDetails = commissionDetails;
    }

    public String getPremisesImages() {
        return premisesImages;
    }

    public void setPremisesImages(String premisesImages) {
        this.premisesImages = premisesImages;
    }

    public String getCommissionValue() {
        return commissionValue;
    }

    public void setCommissionValue(String commissionValue) {
        this.commissionValue = commissionValue;
    }

    public Double getYjyj() {
        return yjyj;
    }

    public void setYjyj(Double yjyj) {
        this.yjyj = yjyj;
    }

    public Double getDjyj() {
        return djyj;
    }

    public void setDjyj(Double djyj) {
        this.djyj = djyj;
    }

    public Double getXyed() {
        return xyed;
    }

    public void setXyed(Double xyed) {
        this.xyed = xyed;
    }
}
