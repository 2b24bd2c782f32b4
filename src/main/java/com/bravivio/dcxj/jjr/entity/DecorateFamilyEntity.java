/*
 * Holds one family member record, carrying a customerCode, plus counts of relatives in the
 * household. Four of the counts are boxed Integer fields whose getters turn null into 0. The
 * parent and spouse fields are primitive ints that start at 0 anyway, so none of these getters
 * return null.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class DecorateFamilyEntity implements Serializable {

    private int familyId;
    /**
     * Same field name as the customer code in DecorateEntity and the house record; nothing here
     * checks that the values match.
     */
    private String customerCode;
    private String familyName;
    private String familyRelation;
    private int familySex;
    /**
     * Display text for familySex, set separately; nothing keeps it matched to the numeric code.
     */
    private String familySexStr;
    private String familyPhone;
    private String workUnits;
    private String familyJob;
    private String familySalary;

    /**
     * Boxed, so null marks an unset count; the getters below report it as 0, which callers cannot
     * tell from an explicit zero.
     */
    private Integer childrenWoman;
    private Integer childrenMan;
    private int husband;

    /**
     * Primitive ints default to 0 and have no null state, unlike the boxed counts above, so an
     * unset value and a set zero look the same here.
     */
    private int father;
    private int mother;
    private int wife;

    private Integer brother;
    private Integer sister;

    public int getWife() {
        return wife;
    }

    public void setWife(int wife) {
        this.wife = wife;
    }

    public int getFather() {
        return father;
    }

    public void setFather(int father) {
        this.father = father;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public int getHusband() {
        return husband;
    }

    public void setHusband(int husband) {
        this.husband = husband;
    }

    public Integer getChildrenMan() {
        // Returns Integer 0 for a stored null, so callers that unbox the result, as in
        // getChildrenMan() + getChildrenWoman(), never hit a NullPointerException. With 2 and null
        // stored, that sum is 2.
        return childrenMan != null ? childrenMan : 0;
    }

    public void setChildrenMan(Integer childrenMan) {
        this.childrenMan = childrenMan;
    }

    public Integer getChildrenWoman() {
        return childrenWoman != null ? childrenWoman : 0;
    }

    public void setChildrenWoman(Integer childrenWoman) {
        this.childrenWoman = childrenWoman;
    }

    public String getFamilySalary() {
        return familySalary;
    }

    public void setFamilySalary(String familySalary) {
        this.familySalary = familySalary;
    }

    public String getFamilyJob() {
        return familyJob;
    }

    public void setFamilyJob(String familyJob) {
        this.familyJob = familyJob;
    }

    public String getWorkUnits() {
        return workUnits;
    }

    public void setWorkUnits(String workUnits) {
        this.workUnits = workUnits;
    }

    public String getFamilyPhone() {
        return familyPhone;
    }

    public void setFamilyPhone(String familyPhone) {
        this.familyPhone = familyPhone;
    }

    public String getFamilySexStr() {
        return familySexStr;
    }

    public void setFamilySexStr(String familySexStr) {
        this.familySexStr = familySexStr;
    }

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public int getMother() {
        return mother;
    }

    public void setMother(int mother) {
        this.mother = mother;
    }

    public int getFamilySex() {
        return familySex;
    }

    public void setFamilySex(int familySex) {
        this.familySex = familySex;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getFamilyRelation() {
        return familyRelation;
    }

    public void setFamilyRelation(String familyRelation) {
        this.familyRelation = familyRelation;
    }

    public Integer getBrother() {
        return brother != null ? brother : 0;
    }

    public void setBrother(Integer brother) {
        this.brother = brother;
    }

    public Integer getSister() {
        return sister != null ? sister : 0;
    }

    public void setSister(Integer sister) {
        this.sister = sister;
    }
}
