/*
 * Describes one recharge panel option: amounts to pay and to show, a description, type, id, city
 * and a recharge value. It only stores and returns these values; no amount is computed from
 * another.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class RechargeEntity implements Serializable {


    /**
     * payMoney and showMoney are binary doubles set independently, so they can differ, and amounts
     * such as 0.1 are held only approximately; compare them with a tolerance rather than ==.
     */
    private double payMoney;
    private double showMoney;
    private String rechargePanelDes;
    private int rechargePanelType;
    private int rechargePanelId;
    private String rechargePanelCity;
    /**
     * rechargeValue is an int kept apart from the two money fields; the class applies no
     * conversion between them.
     */
    private int rechargeValue;

    public int getRechargeValue() {
        return rechargeValue;
    }

    public void setRechargeValue(int rechargeValue) {
        this.rechargeValue = rechargeValue;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public String getRechargePanelDes() {
        return rechargePanelDes;
    }

    public void setRechargePanelDes(String rechargePanelDes) {
        this.rechargePanelDes = rechargePanelDes;
    }

    public int getRechargePanelType() {
        return rechargePanelType;
    }

    public void setRechargePanelType(int rechargePanelType) {
        this.rechargePanelType = rechargePanelType;
    }

    public int getRechargePanelId() {
        return rechargePanelId;
    }

    public void setRechargePanelId(int rechargePanelId) {
        this.rechargePanelId = rechargePanelId;
    }

    public String getRechargePanelCity() {
        return rechargePanelCity;
    }

    public void setRechargePanelCity(String rechargePanelCity) {
        this.rechargePanelCity = rechargePanelCity;
    }

    public double getShowMoney() {
        return showMoney;
    }

    public void setShowMoney(double showMoney) {
        this.showMoney = showMoney;
    }
}
