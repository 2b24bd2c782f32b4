package com.bravivio.dcxj.jjr.interfaces.addVillageInterface;

/**
 * 街道/镇选择回调
 */
public interface OnOptionsSelectStreetListener {
    /**
     * 街道/镇选择回调
     * @param streetStr 选择结果字符串
     * @param options 选项下标
     */
    void streetResult(String streetStr, int options);
}
