/*
 * Describes one search section: a label, a list of screen items and a screenType code.
 */
package com.bravivio.dcxj.jjr.entity;

import java.util.List;

public class SearchEntity {


    private String lable;//新房标签
    /**
     * The wildcard type lets a list of any BaseScreenEntity subtype be set, but readers see
     * elements only as BaseScreenEntity and cannot add to it.
     */
    private List<? extends BaseScreenEntity> list;
    private int screenType;//1:新房 2:二手房 3:租房 4:商铺二期 5:用户 6:楼盘 7:经纪人通讯录 8:配置 9:入驻

    public SearchEntity(int screenType) {
        this.screenType = screenType;
    }

    /**
     * Leaves screenType at 0, outside the codes listed above.
     */
    public SearchEntity() {
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public List<? extends BaseScreenEntity> getList() {
        return list;
    }

    public void setList(List<? extends BaseScreenEntity> list) {
        this.list = list;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }
}
