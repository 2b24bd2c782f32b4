/*
 * Feeds a picker view with floor options. Each item shows currFloor as its picker text through
 * getPickerViewText and also carries a list of nested AllFloorBean entries. Each AllFloorBean
 * wraps a single floor string.
 */
package com.bravivio.dcxj.jjr.entity.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class FloorBean implements IPickerViewData {

    private String currFloor;

    private List<AllFloorBean> allFloor;

    public String getCurrFloor() {
        return currFloor;
    }

    public void setCurrFloor(String currFloor) {
        this.currFloor = currFloor;
    }

    public List<AllFloorBean> getAllFloor() {
        return allFloor;
    }

    public void setAllFloor(List<AllFloorBean> allFloor) {
        this.allFloor = allFloor;
    }

    /**
     * The picker calls this for the label, so the displayed text is exactly currFloor with no
     * formatting.
     */
    @Override
    public String getPickerViewText() {
        return currFloor;
    }

    public static class AllFloorBean{
        private String floor;

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }
    }


}
