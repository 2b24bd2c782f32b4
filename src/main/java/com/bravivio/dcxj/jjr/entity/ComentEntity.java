/*
 * Serializable record of one comment: who wrote it, who it answers, its text, its own id, and the
 * type and id of the thing it targets.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class ComentEntity implements Serializable {
    private BrokerInfo user;
    /**
     * Both ends are BrokerInfo objects; toUser stays null unless set, so check it before reading
     * from it.
     */
    private BrokerInfo toUser;
    private String commentContent;
    private int commentId;
    /**
     * Target type and target id together locate what the comment is attached to; both read 0 if
     * never set.
     */
    private int commentTargetType;
    private int commentTargetId;

    public BrokerInfo getUser() {
        return user;
    }

    public void setUser(BrokerInfo user) {
        this.user = user;
    }

    public BrokerInfo getToUser() {
        return toUser;
    }

    public void setToUser(BrokerInfo toUser) {
        this.toUser = toUser;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getCommentTargetType() {
        return commentTargetType;
    }

    public void setCommentTargetType(int commentTargetType) {
        this.commentTargetType = commentTargetType;
    }

    public int getCommentTargetId() {
        return commentTargetId;
    }

    public void setCommentTargetId(int commentTargetId) {
        this.commentTargetId = commentTargetId;
    }
}
