/*
 * Holds one broker action record as a serializable bean with no logic beyond field access. Several
 * values come in pairs of a number and a text form, actionType with actionTypeStr and actionState
 * with actionStateEnumStr, and the role appears both as roleCode and as a nested RoleEntity;
 * nothing here keeps the two sides of a pair in step, so whoever sets one must set the other. The
 * record also points at a nested ShopEntity and at several related ids.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

/**
 * 记录
 */
public class BrokerActionEntity implements Serializable {

    private int actionId;//记录Id
    private String actionCode;//记录编号
    private int actionType;
    private String actionTypeStr;
    private String actionTime;//发起时间
    private int brokerId;//发起经济人Id
    /**
     * A String here, while BrokerEntity keeps its brokerType as an int, so values cannot be copied
     * between the two without conversion.
     */
    private String brokerType;//身份

    /**
     * targetType and targetId are plain ints that default to 0 until set, so a 0 cannot be told
     * apart from never set.
     */
    private int targetType;//接受的类型
    private int targetId;

    private int branchId;//有关的分行Id
    private int premisesId;//有关的楼盘或者门店
    private String actionStateEnumStr;
    /**
     * A second broker id beside brokerId; no code here relates the two.
     */
    private int forBrokerId;//关联的经纪人
    private int reportPreId;
    private int actionState;
    private String roleCode;
    /**
     * role and shop are stored and returned by reference with no copy, and stay null until their
     * setters are called.
     */
    private RoleEntity role;
    private ShopEntity shop;

    public ShopEntity getShop() {
        return shop;
    }

    public void setShop(ShopEntity shop) {
        this.shop = shop;
    }

    public RoleEntity getRole() {
        return role;
    }

    public void setRole(RoleEntity role) {
        this.role = role;
    }

    public int getActionState() {
        return actionState;
    }

    public void setActionState(int actionState) {
        this.actionState = actionState;
    }

    public int getForBrokerId() {
        return forBrokerId;
    }

    public void setForBrokerId(int forBrokerId) {
        this.forBrokerId = forBrokerId;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(int brokerId) {
        this.brokerId = brokerId;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public int getPremisesId() {
        return premisesId;
    }

    public void setPremisesId(int premisesId) {
        this.premisesId = premisesId;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public String getActionStateEnumStr() {
        return actionStateEnumStr;
    }

    public void setActionStateEnumStr(String actionStateEnumStr) {
        this.actionStateEnumStr = actionStateEnumStr;
    }

    public String getBrokerType() {
        return brokerType;
    }

    public void setBrokerType(String brokerType) {
        this.brokerType = brokerType;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getActionTypeStr() {
        return actionTypeStr;
    }

    public void setActionTypeStr(String actionTypeStr) {
        this.actionTypeStr = actionTypeStr;
    }

    public int getReportPreId() {
        return reportPreId;
    }

    public void setReportPreId(int reportPreId) {
        this.reportPreId = reportPreId;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
