/*
 * Serializable id-and-name pair for a direction that a pickerview picker can list directly.
 */
package com.bravivio.dcxj.jjr.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

public class DirectionEntity implements Serializable, IPickerViewData {
    private int directionID;
    private String direction;

    public int getDirectionID() {
        return directionID;
    }

    public void setDirectionID(int directionID) {
        this.directionID = directionID;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * The picker library asks each item for this text, so the label shown is the direction string
     * itself.
     */
    @Override
    public String getPickerViewText() {
        return direction;
    }
}
