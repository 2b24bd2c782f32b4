/*
 * Callback that receives all chosen entries at once as an Integer-to-Integer map.
 */
package com.bravivio.dcxj.jjr.interfaces.releaseInterface;

import java.util.Map;

/**
 * 多选房源配置监听
 */
public interface OnSelectedHouseConfigureListener {

    void onSelected(Map<Integer, Integer> selectMap);
}
