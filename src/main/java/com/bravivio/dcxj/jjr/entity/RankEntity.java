/*
 * Holds one broker's ranking row: a count, an average, the rank position and the broker's id, plus
 * an optional full BrokerInfo object, all behind plain accessors.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class RankEntity implements Serializable {

    private int countNumber;
    /**
     * avg is an int, so any average stored here has already lost its fractional part.
     */
    private int avg;
    private int brokerId; // 经纪人id
    private int rankPm; // 排名
    /**
     * Set separately from brokerId; nothing here checks that the two refer to the same broker, and
     * it stays null until setBroker is called.
     */
    private BrokerInfo broker;

    public BrokerInfo getBroker() {
        return broker;
    }

    public void setBroker(BrokerInfo broker) {
        this.broker = broker;
    }

    public int getCountNumber() {
        return countNumber;
    }

    public void setCountNumber(int countNumber) {
        this.countNumber = countNumber;
    }

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(int brokerId) {
        this.brokerId = brokerId;
    }

    public int getRankPm() {
        return rankPm;
    }

    public void setRankPm(int rankPm) {
        this.rankPm = rankPm;
    }
}
