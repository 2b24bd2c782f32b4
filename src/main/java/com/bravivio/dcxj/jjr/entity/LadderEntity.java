/*
 * Supplies entries for a pickerview option picker. Each entity is one stairs entry whose text the
 * picker shows, and it carries a list of household entries beneath it. Unlike the other entities
 * here, neither class implements Serializable.
 */
package com.bravivio.dcxj.jjr.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 *
 * <p>类名：LadderEntity</p>
 * <p>功能描述：梯户</p>
 *
 */
public class LadderEntity implements IPickerViewData {

    /**
     * 梯
     */
    private String stairs;

    /**
     * 梯号id
     */
    private int stairsID;

    /**
     * 户集合
     */
    private List<Households> householdList;

    public String getStairs() {
        return stairs;
    }

    public void setStairs(String stairs) {
        this.stairs = stairs;
    }

    public int getStairsID() {
        return stairsID;
    }

    public void setStairsID(int stairsID) {
        this.stairsID = stairsID;
    }

    /**
     * Stored and returned by reference, and null until set.
     */
    public List<Households> getHouseholdList() {
        return householdList;
    }

    public void setHouseholdList(List<Households> householdList) {
        this.householdList = householdList;
    }

    // 选择器中显示的文字
    @Override
    public String getPickerViewText() {

        // Returns the raw stairs field, so a null stairs gives the picker a null label; no id or
        // formatting is added.
        return stairs;
    }

    /**
     *
     * <p>类名：Households</p>
     * <p>功能描述：户</p>
     *
     */
    public static class Households{
        /**
         * 户
         */
        private String household;

        /**
         * 户id
         */
        private int householdID;

        public String getHousehold() {
            return household;
        }

        public void setHousehold(String household) {
            this.household = household;
        }

        public int getHouseholdID() {
            return householdID;
        }

        public void setHouseholdID(int householdID) {
            this.householdID = householdID;
        }
    }
}
