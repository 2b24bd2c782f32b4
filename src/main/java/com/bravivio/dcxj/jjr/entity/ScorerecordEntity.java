/*
 * Carries one score record as plain data: the points earned, the record id, what the points were
 * earned on (target id, title and type), how it was shared, the kind of score, its time, and a
 * second target described by the toTarget fields. Every field has a plain getter and setter with
 * no checks or derived values, so each code and its display string must be set separately. Being
 * Serializable, whole instances can go through Java object serialization.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class ScorerecordEntity implements Serializable {
    /**
     * score : 10
     * scoreId : 0
     * targetId : 28
     * targetTitle : 八哥法师发斯蒂芬大水 大厦
     * targetType : 0
     * targetTypeStr : 店铺二期分享
     * shareType :0
     * shareTypeStr : 店铺二期分享
     * shareTitle : 八哥法师发斯蒂芬大水 大厦
     * scoreType : 0
     * scoreTypeStr : scoreTypeStr
     * scoreDateTime : 2019-05-23
     */

    private int score;
    private int scoreId;
    private int targetId;
    private String targetTitle;
    /**
     * targetType, scoreType and toTargetType are int codes while the matching ...Str fields hold
     * text for display; nothing in this class keeps a code and its text in step.
     */
    private int targetType;

    private String targetTypeStr;
    /**
     * shareType is a String rather than an int, so a code such as the sample 0 arrives as text and
     * must be compared with equals("0"), not ==.
     */
    private String shareType;//0:店铺二期分享，1:楼盘分享 2:经纪人电梯合作 3商铺二期合作
    private String shareTypeStr;

    private String shareTitle;
    private int scoreType;//0:分享 1:首次录入 2:二次录入 3:录入经纪人 4:经纪人入职 5:经纪人电梯合作 6:商铺二期合作
    //7 买商云租
    private String scoreTypeStr;
    /**
     * scoreDateTime is kept as text exactly as supplied; the class never parses or validates it.
     */
    private String scoreDateTime;
    private String toTargetTypeStr;
    private int toTargetType;
    /**
     * toTargetId, toTargetType and toTargetTypeStr have no sample above; like the other int fields
     * they read 0, and the String reads null, until set.
     */
    private int toTargetId;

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


    public String getScoreDateTime() {
        return scoreDateTime;
    }

    public void setScoreDateTime(String scoreDateTime) {
        this.scoreDateTime = scoreDateTime;
    }

    public String getShareTypeStr() {
        return shareTypeStr;
    }

    public void setShareTypeStr(String shareTypeStr) {
        this.shareTypeStr = shareTypeStr;
    }

    public String getScoreTypeStr() {
        return scoreTypeStr;
    }

    public void setScoreTypeStr(String scoreTypeStr) {
        this.scoreTypeStr = scoreTypeStr;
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

    public int getScoreType() {
        return scoreType;
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }

    public String getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    public String getToTargetTypeStr() {
        return toTargetTypeStr;
    }

    public void setToTargetTypeStr(String toTargetTypeStr) {
        this.toTargetTypeStr = toTargetTypeStr;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }


    public String getTargetTypeStr() {
        return targetTypeStr;
    }

    public void setTargetTypeStr(String targetTypeStr) {
        this.targetTypeStr = targetTypeStr;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }


    public int getScoreId() {
        return scoreId;
    }

    public void setScoreId(int scoreId) {
        this.scoreId = scoreId;
    }
}
