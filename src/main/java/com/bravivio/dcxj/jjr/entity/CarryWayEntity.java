/*
 * Serializable id-and-text pair, where showText holds the label to display and id identifies the
 * choice; both are plain bean properties.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;

public class CarryWayEntity implements Serializable {
    private int id;
    private String showText;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }
}
