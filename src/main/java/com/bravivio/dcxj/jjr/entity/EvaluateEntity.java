/*
 * Holds one evaluation record as a Serializable bean that joins advice fields (adviceContent,
 * adviceTime, clientAdviceId), comment fields (content, commentTime, commentId) and broker and
 * customer details. Each accessor stores or returns its field unchanged except getBrokerImageUrl,
 * which builds a full image address from brokerImage. For the whole record to serialize, the
 * contentImgs list and its FileEntity elements must themselves be serializable.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 评价信息
 */

public class EvaluateEntity implements Serializable {
    private String adviceContent;
    private String userName;
    private String adviceTime;
    private String userPhone;
    private Integer brokerId;
    private Integer clientId;
    private Integer clientAdviceId;
    private String content;
    private String commentTime;
    private String brokerName;
    private String customerCode;
    /**
     * Primitive int, so an unset comment id reads as 0, while the other ids are boxed and read as
     * null.
     */
    private int commentId;
    private String brokerImage;
    private List<FileEntity> contentImgs;

    public String getAdviceContent() {
        return adviceContent;
    }

    public void setAdviceContent(String adviceContent) {
        this.adviceContent = adviceContent;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAdviceTime() {
        return adviceTime;
    }

    public void setAdviceTime(String adviceTime) {
        this.adviceTime = adviceTime;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public Integer getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(Integer brokerId) {
        this.brokerId = brokerId;
    }

    public Integer getClientId() {
        return clientId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    public Integer getClientAdviceId() {
        return clientAdviceId;
    }

    public void setClientAdviceId(Integer clientAdviceId) {
        this.clientAdviceId = clientAdviceId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getBrokerImage() {
        return brokerImage;
    }

    /**
     * Concatenates a fixed media host prefix with brokerImage, with no slash handling and no null
     * check. A value "a.jpg" gives prefix plus a.jpg, "/a.jpg" gives a double slash after the
     * host, and a null brokerImage gives the prefix followed by the text "null".
     */
    public String getBrokerImageUrl() {
        return "https://media-bucket.example/"+brokerImage;
    }

    public void setBrokerImage(String brokerImage) {
        this.brokerImage = brokerImage;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this entity's
     * list.
     */
    public List<FileEntity> getContentImgs() {
        return contentImgs;
    }

    public void setContentImgs(List<FileEntity> contentImgs) {
        this.contentImgs = contentImgs;
    }
}
