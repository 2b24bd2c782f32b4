/*
 * Serializable record of one broker's entry in a ranking, holding an id, a name, a money amount
 * and a count behind plain getters and setters.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class AchievementUserRankEntity implements Serializable {
    private int brokerId;
    private String brokerName;
    /**
     * Held as a double, so amounts are binary floating point and sums of them may carry rounding
     * error.
     */
    private double money;
    private int count;

    public int getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(int brokerId) {
        this.brokerId = brokerId;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
