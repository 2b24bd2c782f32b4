/*
 * Stores one role's fields as a serializable bean, plus a selection flag named isChoose that
 * starts false; each method only reads or replaces one field.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class RoleEntity implements Serializable {
    private String roleAuthority;
    private String branchTypeStr;
    /**
     * Primitive int, so a role never given a type reads 0, a value outside the codes listed beside
     * it.
     */
    private int roleType;//1门店 2开发商 3经纪人
    private String roleParentCode;
    private String roleFunction;
    private String roleName;
    private String roleCode;
    private String roleDateTime;
    private int roleId;
    /**
     * shopManage and shopManageStr are separate fields; setting one leaves the other unchanged.
     */
    private int shopManage;
    private String shopManageStr;
    /**
     * The explicit false equals the default for a boolean field; the accessors isChoose and
     * setChoose give it the bean property name choose.
     */
    private boolean isChoose = false;

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Only this setter changes the flag, and nothing resets it, so a selection persists until
     * setChoose(false) is called.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getRoleAuthority() {
        return roleAuthority;
    }

    public void setRoleAuthority(String roleAuthority) {
        this.roleAuthority = roleAuthority;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public String getRoleParentCode() {
        return roleParentCode;
    }

    public void setRoleParentCode(String roleParentCode) {
        this.roleParentCode = roleParentCode;
    }

    public String getRoleFunction() {
        return roleFunction;
    }

    public void setRoleFunction(String roleFunction) {
        this.roleFunction = roleFunction;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleDateTime() {
        return roleDateTime;
    }

    public void setRoleDateTime(String roleDateTime) {
        this.roleDateTime = roleDateTime;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getShopManageStr() {
        return shopManageStr;
    }

    public void setShopManageStr(String shopManageStr) {
        this.shopManageStr = shopManageStr;
    }

    public int getShopManage() {
        return shopManage;
    }

    public void setShopManage(int shopManage) {
        this.shopManage = shopManage;
    }

    /**
     * Null until set; unlike shopManage, it has no numeric companion field here.
     */
    public String getBranchTypeStr() {
        return branchTypeStr;
    }

    public void setBranchTypeStr(String branchTypeStr) {
        this.branchTypeStr = branchTypeStr;
    }
}
