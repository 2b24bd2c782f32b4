/*
 * Serializable description of one advert: a numeric type with its text label, an image path, two
 * URL strings and a numeric jump type, plus a helper that turns the stored image path into a full
 * URL.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class AdvertEntity implements Serializable {
    private int type;
    private String typeStr;
    private String advertImage;
    private String advertLinkUrl;
    private String advertUrl;
    private int jumpType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getAdvertImage() {
        return advertImage;
    }

    public void setAdvertImage(String advertImage) {
        this.advertImage = advertImage;
    }

    public String getAdvertLinkUrl() {
        return advertLinkUrl;
    }

    public void setAdvertLinkUrl(String advertLinkUrl) {
        this.advertLinkUrl = advertLinkUrl;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public void setAdvertUrl(String advertUrl) {
        this.advertUrl = advertUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * Builds the image URL by putting a fixed file-server base in front of advertImage with no
     * separator check, since the base already ends in a slash; a null advertImage yields the base
     * followed by the text null.
     */
    public String getAdvertImageUrl() {
        return "https://files.example/" + advertImage;
    }
}
