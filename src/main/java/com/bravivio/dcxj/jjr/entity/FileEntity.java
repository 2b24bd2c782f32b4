/*
 * Serializable record of one file tied to a premises: its stored path and a jump path, a numeric
 * type and suffix, the ids and position that link it to the premises, and a general position and
 * view type. All fields are plain bean properties, and one helper builds a full URL from the
 * stored path.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class FileEntity implements Serializable {
    private String filePath;
    private String jumpPath;
    /**
     * Type and premises position each come as an int code plus a separate text label; the two are
     * set independently, and nothing in this class keeps them in step.
     */
    private int fileType;
    private String fileTypeStr;
    private String fileSuffix;
    private int premisesFileId;
    private int premisesId;
    private int premisesPosition;
    private String premisesPositionStr;
    private int position;
    private int viewType;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getJumpPath() {
        return jumpPath;
    }

    public void setJumpPath(String jumpPath) {
        this.jumpPath = jumpPath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileTypeStr() {
        return fileTypeStr;
    }

    public void setFileTypeStr(String fileTypeStr) {
        this.fileTypeStr = fileTypeStr;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public int getPremisesFileId() {
        return premisesFileId;
    }

    public void setPremisesFileId(int premisesFileId) {
        this.premisesFileId = premisesFileId;
    }

    public int getPremisesId() {
        return premisesId;
    }

    public void setPremisesId(int premisesId) {
        this.premisesId = premisesId;
    }

    public int getPremisesPosition() {
        return premisesPosition;
    }

    public void setPremisesPosition(int premisesPosition) {
        this.premisesPosition = premisesPosition;
    }

    public String getPremisesPositionStr() {
        return premisesPositionStr;
    }

    public void setPremisesPositionStr(String premisesPositionStr) {
        this.premisesPositionStr = premisesPositionStr;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Puts a fixed file-server base in front of filePath with no separator check, so filePath is
     * expected to be relative; a null filePath gives the base plus the text null.
     */
    public String getFilePathUrl() {
        return "https://files.example/" + filePath;
    }
}
