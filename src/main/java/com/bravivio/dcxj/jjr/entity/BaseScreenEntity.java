/*
 * Base for selectable filter options: each item has an id read through getMeaning, a label read
 * through getDisplay, a screen type and a check flag. Static helpers set a screen type across a
 * list, join ids or labels with commas, or pick out the checked items; because they call the
 * getters, subclasses overriding them, as AreaEntity does, supply their own fields.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 筛选列表项的基类
 */
public class BaseScreenEntity<T> implements Serializable {

    private String meaning;//选项 id
    private String display;//选项 名称
    /**
     * screenType starts null until putListScreenType fills it in bulk; isCheck starts at 0, which
     * counts as not selected.
     */
    private Integer screenType = null;// 筛选值类型
    private Integer isCheck = 0;//是否被选中

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public Integer getScreenType() {
        return screenType;
    }

    public void setScreenType(Integer screenType) {
        this.screenType = screenType;
    }

    public Integer getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(Integer isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * 筛选值设置
     */
    public static void putListScreenType(List<? extends BaseScreenEntity> baseScreenEntities, int screenType) {
        for (BaseScreenEntity outEntity : baseScreenEntities) {
            outEntity.setScreenType(screenType);
        }
    }

    /**
     * 获取id的集合
     */
    public static String getListIds(List<? extends BaseScreenEntity> baseScreenEntities) {
        // A null or empty list gives null, not an empty string; otherwise meanings are joined in
        // list order, so items with ids 3 and 7 give 3,7.
        if (baseScreenEntities != null && baseScreenEntities.size() > 0) {
            List<String> idList = new ArrayList<>();
            for (BaseScreenEntity baseScreenEntity : baseScreenEntities) {
                idList.add(baseScreenEntity.getMeaning());
            }
            return StringUtils.join(idList, ",");

        }
        return null;
    }

    /**
     * 获取名称的集合
     */
    public static String getListNames(List<BaseScreenEntity> baseScreenEntities) {
        // Takes List<BaseScreenEntity> rather than a wildcard, so a List<AreaEntity> cannot be
        // passed directly; null or empty input returns null.
        if (baseScreenEntities != null && baseScreenEntities.size() > 0) {
            List<String> nameList = new ArrayList<>();
            for (BaseScreenEntity baseScreenEntity : baseScreenEntities) {
                nameList.add(baseScreenEntity.getDisplay());
            }
            return StringUtils.join(nameList, ",");

        }
        return null;
    }

    /**
     * 获取选中的集合
     */
    public static List<BaseScreenEntity> getSelected(List<? extends BaseScreenEntity> baseScreenEntities) {
        List<BaseScreenEntity> ids = null;
        if (baseScreenEntities != null && baseScreenEntities.size() > 0) {
            ids = new ArrayList<>();
            for (BaseScreenEntity typeEntity : baseScreenEntities) {
                // isCheck is unboxed here, so it must not be null; only exactly 1 counts as
                // selected. A non-empty list with nothing checked returns an empty list, while
                // null or empty input returns null.
                if (typeEntity.getIsCheck() == 1) {
                    ids.add(typeEntity);
                }
            }
            return ids;

        }
        return null;
    }

    public static String getSelectedIds(List<? extends BaseScreenEntity> baseScreenEntities) {
        if (baseScreenEntities != null && baseScreenEntities.size() > 0) {
            List<String> idList = new ArrayList<>();
            for (BaseScreenEntity baseScreenEntity : baseScreenEntities) {
                if (baseScreenEntity.getIsCheck() == 1)
                    idList.add(baseScreenEntity.getMeaning());
            }
            return StringUtils.join(idList, ",");

        }
        // Unlike getListIds, null or empty input gives an empty string, and a list with nothing
        // checked also joins to an empty string, so this never returns null.
        return "";
    }

    public static String getSelectedNames(List<? extends BaseScreenEntity> baseScreenEntities) {
        if (baseScreenEntities != null && baseScreenEntities.size() > 0) {
            List<String> nameList = new ArrayList<>();
            for (BaseScreenEntity baseScreenEntity : baseScreenEntities) {
                if (baseScreenEntity.getIsCheck() == 1)
                    nameList.add(baseScreenEntity.getDisplay());
            }
            return StringUtils.join(nameList, ",");

        }
        return "";
    }
}
