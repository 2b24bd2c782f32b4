/*
 * Carries one score item as plain data: points, record id, target id and type, share type and
 * title, score type, a numeric scoreDateTime, a second target given by toTargetId and
 * toTargetType, and a separate time string. Accessors only store and return values; nothing is
 * derived.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class ShareJFItemEntity implements Serializable {


    /**
     * score : 10
     * scoreId : 0
     * targetId : 28
     * targetType : 0
     * shareType :0
     * shareTitle : 八哥法师发斯蒂芬大水 大厦
     * scoreType : 0
     * scoreDateTime : 0
     */

    private int score;
    private int scoreId;
    private int targetId;
    private String shareTitle;
    private int targetType;
    /**
     * Here shareType is an int, so codes compare with ==, unlike the String shareType kept in
     * ScorerecordEntity.
     */
    private int shareType;
    private int scoreType;
    /**
     * scoreDateTime is a long; the sample above shows 0, and any conversion to readable text
     * happens outside this class.
     */
    private long scoreDateTime;
    private int toTargetId;
    private int toTargetType;

    /**
     * time is independent of scoreDateTime: setting one never updates the other, so code that
     * shows time must fill it itself.
     */
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getToTargetId() {
        return toTargetId;
    }

    public void setToTargetId(int toTargetId) {
        this.toTargetId = toTargetId;
    }

    public int getToTargetType() {
        return toTargetType;
    }

    public void setToTargetType(int toTargetType) {
        this.toTargetType = toTargetType;
    }


    public long getScoreDateTime() {
        return scoreDateTime;
    }

    public void setScoreDateTime(long scoreDateTime) {
        this.scoreDateTime = scoreDateTime;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getScoreType() {
        return scoreType;
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }


    public int getScoreId() {
        return scoreId;
    }

    public void setScoreId(int scoreId) {
        this.scoreId = scoreId;
    }
}
