/*
 * Serializable entry of a premises picture book: an int id, an image path and a title, with a
 * helper that turns the image path into a full URL.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class ModelPremisesBookEntity implements Serializable {
    private int pictorialId;
    private String pictorialImgShow;
    private String pictorialTitle;

    public int getPictorialId() {
        return pictorialId;
    }

    public void setPictorialId(int pictorialId) {
        this.pictorialId = pictorialId;
    }

    public String getPictorialImgShow() {
        return pictorialImgShow;
    }

    public void setPictorialImgShow(String pictorialImgShow) {
        this.pictorialImgShow = pictorialImgShow;
    }

    public String getPictorialTitle() {
        return pictorialTitle;
    }

    public void setPictorialTitle(String pictorialTitle) {
        this.pictorialTitle = pictorialTitle;
    }

    /**
     * Joins the fixed file-server base and pictorialImgShow; a null path gives the base plus the
     * text null.
     */
    public String getPictorialImgShowUrl() {
        return "https://files.example/" + pictorialImgShow;
    }
}
