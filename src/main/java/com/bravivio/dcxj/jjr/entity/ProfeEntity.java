/*
 * Holds a broker's profile: contact, image, shop and company, work years, major premises,
 * manifesto, business district and a messaging user id. Accessors store and return fields
 * unchanged, except getBrokerImageUrl, which builds a full address from brokerImage each time it
 * is called. jobYear is the only boxed number, so it alone can be null.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class ProfeEntity implements Serializable {

   private int brokerId ;
   private String brokerImage ;
   private String brokerPhone ;
   private String summary;
   private int brokerInfoId ;
   private String shopName ;
   /**
    * majorPremisesIds and majorPremisesNames are single Strings; any list inside them is not split
    * or matched here, so the ids and names can drift apart.
    */
   private String majorPremisesIds ;
   private Integer jobYear ;
   private String majorPremisesNames ;
   private String brokerName ;
   private String companyName ;
   private String brokerManifesto ;
   private String businessDistrict ;

    /**
     * The field name starts with a capital letter while the accessors expose the bean property
     * easemobUserId; code that reads fields directly sees the name EasemobUserId instead.
     */
    private  String  EasemobUserId;

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public String getBrokerImage() {
        return brokerImage;
    }

    /**
     * Prepends a fixed base address to brokerImage with no separator or check. For brokerImage
     * "a.png" it returns the base followed by "a.png"; for a null brokerImage, Java's string
     * concatenation appends the text "null".
     */
    public String getBrokerImageUrl() {
        return "https://files.example/" + brokerImage;
    }

    public void setBrokerImage(String brokerImage) {
        this.brokerImage = brokerImage;
    }

    public String getEasemobUserId() {
        return EasemobUserId;
    }

    /**
     * The parameter differs from the field only in case, so assigning without this still targets
     * the field.
     */
    public void setEasemobUserId(String easemobUserId) {
        EasemobUserId = easemobUserId;
    }

    public String getBrokerPhone() {
        return brokerPhone;
    }

    public void setBrokerPhone(String brokerPhone) {
        this.brokerPhone = brokerPhone;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getBrokerInfoId() {
        return brokerInfoId;
    }

    public void setBrokerInfoId(int brokerInfoId) {
        this.brokerInfoId = brokerInfoId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getMajorPremisesIds() {
        return majorPremisesIds;
    }

    public void setMajorPremisesIds(String majorPremisesIds) {
        this.majorPremisesIds = majorPremisesIds;
    }

    public Integer getJobYear() {
        return jobYear;
    }

    public void setJobYear(Integer jobYear) {
        this.jobYear = jobYear;
    }

    public String getMajorPremisesNames() {
        return majorPremisesNames;
    }

    public void setMajorPremisesNames(String majorPremisesNames) {
        this.majorPremisesNames = majorPremisesNames;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(int brokerId) {
        this.brokerId = brokerId;
    }

    public String getBrokerManifesto() {
        return brokerManifesto;
    }

    public void setBrokerManifesto(String brokerManifesto) {
        this.brokerManifesto = brokerManifesto;
    }

    public String getBusinessDistrict() {
        return businessDistrict;
    }

    public void setBusinessDistrict(String businessDistrict) {
        this.businessDistrict = businessDistrict;
    }
}
