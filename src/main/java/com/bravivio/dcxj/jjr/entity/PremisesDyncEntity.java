/*
 * Holds one dynamic entry for a premises: codes, text content, a date string, numeric ids and a
 * list of image files. It has no logic; each accessor returns or replaces one field, and the image
 * list is held by reference.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.List;

public class PremisesDyncEntity implements Serializable {
    private String preDynamicCode;
    private String preDynamicContent;
    private String preDynamicPremisesCode;
    /**
     * A String, so the date's format is whatever the setter was given.
     */
    private String preDynamicDateTime;
    private int preDynamicId;
    private int preDynamicPremisesId;
    /**
     * Starts as null, not an empty list, until setPreDynamicImages is called, so callers iterating
     * it must check.
     */
    private List<FileEntity> preDynamicImages;

    public String getPreDynamicContent() {
        return preDynamicContent;
    }

    public void setPreDynamicContent(String preDynamicContent) {
        this.preDynamicContent = preDynamicContent;
    }

    public String getPreDynamicPremisesCode() {
        return preDynamicPremisesCode;
    }

    public void setPreDynamicPremisesCode(String preDynamicPremisesCode) {
        this.preDynamicPremisesCode = preDynamicPremisesCode;
    }

    public String getPreDynamicDateTime() {
        return preDynamicDateTime;
    }

    public void setPreDynamicDateTime(String preDynamicDateTime) {
        this.preDynamicDateTime = preDynamicDateTime;
    }

    public String getPreDynamicCode() {
        return preDynamicCode;
    }

    public void setPreDynamicCode(String preDynamicCode) {
        this.preDynamicCode = preDynamicCode;
    }

    public int getPreDynamicId() {
        return preDynamicId;
    }

    public void setPreDynamicId(int preDynamicId) {
        this.preDynamicId = preDynamicId;
    }

    public int getPreDynamicPremisesId() {
        return preDynamicPremisesId;
    }

    public void setPreDynamicPremisesId(int preDynamicPremisesId) {
        this.preDynamicPremisesId = preDynamicPremisesId;
    }

    public List<FileEntity> getPreDynamicImages() {
        return preDynamicImages;
    }

    /**
     * The parameter is named preDynamics, but it is stored as preDynamicImages, the same list
     * object the getter later returns.
     */
    public void setPreDynamicImages(List<FileEntity> preDynamics) {
        this.preDynamicImages = preDynamics;
    }
}
