package com.bravivio.dcxj.jjr.interfaces.addVillageInterface;

/**
 * 地铁线路回调
 */
public interface onOptionsSelectSubwayListener {
    /**
     * 地铁结果回调
     * @param line 线路名称
     * @param station 站名
     * @param options 下标
     */
    void showSubwayResult(String line, String station, int options);

}
