/*
 * Holds one follow-up record as a mutable Serializable bean: scalar ids and codes, display strings
 * kept beside their numeric codes, and references to a broker, a customer, a premises, an image
 * list and a comment list. Setters store their argument as given, so lists and nested objects are
 * shared with the caller rather than copied. Two getters differ from the rest: getNoteRemark and
 * getNoteDateTime turn null or empty into an empty string, so callers may display them without a
 * null check. Int fields that are never set read as 0.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * <p>类名：FollowNoteEntity</p>
 * <p>功能描述：跟进记录实体类</p>
 *
 */
public class FollowNoteEntity implements Serializable {

    /**
     * 经纪人
     */
    private BrokerInfo broker;

    /**
     * 跟进记录id
     */
    private int followUpId;

    /**
     * 跟进时间
     */
    private String createTime;

    /**
     *跟进内容
     */
    private  String  note;

    /**
     *跟进类型(字符串)
     */
    private String followUpTypeStr;

    /**
     *跟进类型
     */
    private int followUpType;

    /**
     *图片列表
     */
    private List<FileEntity> followUpImgs;

    /**
     * 评论列表
     */
    private List<ComentEntity> comments;

    /**
     * 客户编号
     */
    private String customerCode;

    /**
     * 楼盘名称
     */
    private String premisesName;

    /**
     * 客户
     */
    private CustomerEntity client;

    /**
     * 楼盘
     */
    private PremisesEntity premises;

    /**
     *
     * 记录类型
     */
    private String noteTypeStr;

    /**
     * 记录编号名称
     */
    private String noteCodeName;

    /**
     *记录备注
     */
    private String noteRemark;

    /**
     * 经纪人编号
     */
    private String brokerCode;

    /**
     * 客户编号
     */
    private String clientCode;

    /**
     *记录时间
     */
    private String noteDateTime;

    /**
     * Kept as a plain string with pass-through accessors; nothing in this class keeps it in step
     * with reportPreId, so setting one leaves the other as it was.
     */
    private String reportPreCode;

    /**
     * 记录编号
     */
    private int noteId;

    /**
     * 经纪人id
     */
    private int brokerId;

    /**
     * 客户id
     */
    private String clientId;

    /**
     * 记录编码
     */
    private String noteCode;

    /**
     * Primitive int, so a record that never had this value set reports 0 rather than null, and
     * callers cannot tell an unset value from an explicit 0.
     */
    private int reportPreId;

    /**
     * 客户等级状态
     */
    private String clientLevelStr;

    /**
     * 客户星级
     */
    private int clientLevel;

    /**
     * 记录类型
     */
    private int noteType;

    /**
     * Returns the same list instance that was passed to setFollowUpImgs, or null if none was set;
     * changes made through that list are seen by every holder of this entity.
     */
    public List<FileEntity> getFollowUpImgs() {
        return followUpImgs;
    }

    public void setFollowUpImgs(List<FileEntity> followUpImgs) {
        this.followUpImgs = followUpImgs;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * followUpTypeStr and followUpType are independent fields: setting the int does not update the
     * string, so whoever fills the entity has to keep the two consistent.
     */
    public String getFollowUpTypeStr() {
        return followUpTypeStr;
    }

    public void setFollowUpTypeStr(String followUpTypeStr) {
        this.followUpTypeStr = followUpTypeStr;
    }

    public int getFollowUpType() {
        return followUpType;
    }

    public void setFollowUpType(int followUpType) {
        this.followUpType = followUpType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFollowUpId() {
        return followUpId;
    }

    public void setFollowUpId(int followUpId) {
        this.followUpId = followUpId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getPremisesName() {
        return premisesName;
    }

    public void setPremisesName(String premisesName) {
        this.premisesName = premisesName;
    }

    public List<ComentEntity> getComments() {
        return comments;
    }

    public void setComments(List<ComentEntity> comments) {
        this.comments = comments;
    }

    /**
     * The nested client object is stored apart from clientId, clientCode and customerCode; the
     * class never reads an id out of the object, so the values can disagree if they are filled
     * from different sources.
     */
    public CustomerEntity getClient() {
        return client;
    }

    public void setClient(CustomerEntity client) {
        this.client = client;
    }

    public PremisesEntity getPremises() {
        return premises;
    }

    public void setPremises(PremisesEntity premises) {
        this.premises = premises;
    }

    public BrokerInfo getBroker() {
        return broker;
    }

    public void setBroker(BrokerInfo broker) {
        this.broker = broker;
    }

    public String getNoteTypeStr() {
        return noteTypeStr;
    }

    public void setNoteTypeStr(String noteTypeStr) {
        this.noteTypeStr = noteTypeStr;
    }

    public String getNoteCodeName() {
        return noteCodeName;
    }

    public void setNoteCodeName(String noteCodeName) {
        this.noteCodeName = noteCodeName;
    }

    /**
     * StringUtils.isNotEmpty is false for both null and the empty string, so either one yields an
     * empty string, while a remark of only spaces such as " " counts as non-empty and is returned
     * unchanged. The field itself keeps whatever was set, including null.
     */
    public String getNoteRemark() {
        return StringUtils.isNotEmpty(noteRemark) ? noteRemark : "";
    }

    public void setNoteRemark(String noteRemark) {
        this.noteRemark = noteRemark;
    }

    public String getBrokerCode() {
        return brokerCode;
    }

    public void setBrokerCode(String brokerCode) {
        this.brokerCode = brokerCode;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    /**
     * Same rule as getNoteRemark: null gives an empty string, an empty string stays empty, and any
     * other text is returned as stored. No date parsing or format check happens here.
     */
    public String getNoteDateTime() {
        return StringUtils.isNotEmpty(noteDateTime) ? noteDateTime : "";
    }

    public void setNoteDateTime(String noteDateTime) {
        this.noteDateTime = noteDateTime;
    }

    public String getReportPreCode() {
        return reportPreCode;
    }

    public void setReportPreCode(String reportPreCode) {
        this.reportPreCode = reportPreCode;
    }

    public int getNoteId() {
        return noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public int getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(int brokerId) {
        this.brokerId = brokerId;
    }

    /**
     * clientId is stored as a String although noteId and brokerId in this class are ints, so code
     * that needs it as a number has to parse it.
     */
    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getNoteCode() {
        return noteCode;
    }

    public void setNoteCode(String noteCode) {
        this.noteCode = noteCode;
    }

    public int getReportPreId() {
        return reportPreId;
    }

    public void setReportPreId(int reportPreId) {
        this.reportPreId = reportPreId;
    }

    public String getClientLevelStr() {
        return clientLevelStr;
    }

    public void setClientLevelStr(String clientLevelStr) {
        this.clientLevelStr = clientLevelStr;
    }

    /**
     * clientLevel and noteType are set independently of clientLevelStr and noteTypeStr; nothing
     * here derives a label from its number.
     */
    public int getClientLevel() {
        return clientLevel;
    }

    public void setClientLevel(int clientLevel) {
        this.clientLevel = clientLevel;
    }

    public int getNoteType() {
        return noteType;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }
}
