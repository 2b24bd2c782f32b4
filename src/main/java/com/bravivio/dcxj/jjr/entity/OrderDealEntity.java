/*
 * Describes one deal record tied to a secondhandOrderId, with an amount, times, a comment and
 * attached images stored as JSON text. All fields pass through plain accessors except getImgStr,
 * which parses that JSON on every call to pull out the first image's path; unlike OrderEntity,
 * which keeps a List<FileEntity>, this class keeps the raw string.
 */
package com.bravivio.dcxj.jjr.entity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OrderDealEntity implements Serializable {
    private int money;
    private String createTime;
    private int secondhandOrderId;
    private String recordDatetime;
    private String comment;
    private String imgs;
    private int recordId;

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getImgs() {
        return imgs;
    }

    /**
     * Returns "" without parsing when imgs is null or empty. Otherwise fastjson parses it into
     * FileEntity objects and returns the first one's getFilePathUrl(), so "[]" also yields "".
     * Parse failures aren't caught here and reach the caller.
     */
    public String getImgStr() {
        if (StringUtils.isNotEmpty(imgs)) {
            List<FileEntity> imgList = JSON.parseArray(imgs, FileEntity.class);
            if (imgList != null && imgList.size() > 0) {
                return imgList.get(0).getFilePathUrl();
            }
        }
        return "";
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSecondhandOrderId() {
        return secondhandOrderId;
    }

    public void setSecondhandOrderId(int secondhandOrderId) {
        this.secondhandOrderId = secondhandOrderId;
    }

    public String getRecordDatetime() {
        return recordDatetime;
    }

    public void setRecordDatetime(String recordDatetime) {
        this.recordDatetime = recordDatetime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
