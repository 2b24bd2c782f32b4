/*
 * Serializable three-level house-layout tree: each room option holds a list of hall options, and
 * each hall holds a list of toilet options, with every level an int id plus a display name. Only
 * the room level implements IPickerViewData and returns its room name as picker text, so the hall
 * and toilet levels are read through their own getters.
 */
package com.bravivio.dcxj.jjr.entity.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class LocalHouseTypeBean implements Serializable, IPickerViewData {
    private int roomId;
    private String roomName;
    /**
     * Halls, and the toilets within each hall, stay null until set, so code that walks the tree
     * must check each list before iterating.
     */
    private List<HallBean> halls;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public List<HallBean> getHalls() {
        return halls;
    }

    public void setHalls(List<HallBean> halls) {
        this.halls = halls;
    }

    @Override
    public String getPickerViewText() {
        return roomName;
    }

    public static class HallBean implements Serializable {
        private int hallId;
        private String hallName;
        private List<ToiletBean> toilets;

        public int getHallId() {
            return hallId;
        }

        public void setHallId(int hallId) {
            this.hallId = hallId;
        }

        public String getHallName() {
            return hallName;
        }

        public void setHallName(String hallName) {
            this.hallName = hallName;
        }

        public List<ToiletBean> getToilets() {
            return toilets;
        }

        public void setToilets(List<ToiletBean> toilets) {
            this.toilets = toilets;
        }
    }

    /**
     * Declared beside HallBean rather than inside it, so it is referenced as
     * LocalHouseTypeBean.ToiletBean.
     */
    public static class ToiletBean implements Serializable {
        private int toiletId;
        private String toiletName;

        public int getToiletId() {
            return toiletId;
        }

        public void setToiletId(int toiletId) {
            this.toiletId = toiletId;
        }

        public String getToiletName() {
            return toiletName;
        }

        public void setToiletName(String toiletName) {
            this.toiletName = toiletName;
        }
    }
}
