package com.bravivio.dcxj.jjr.interfaces.addVillageInterface;

/**
 * 城市选择监听
 */
public abstract class OnOptionsSelectResultListener {
    /**
     * 城市信息
     *
     * @param provinceStr 省
     * @param cityStr     市
     * @param areaStr     区
     * @param provinceNo  省编号
     * @param cityNo      市编号
     * @param areaNo      区编号
     */
    public abstract void cityInfo(String provinceStr, String cityStr, String areaStr, String provinceNo, String cityNo, String areaNo);
}
