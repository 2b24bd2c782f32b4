/*
 * Keeps a first-launch flag under "first" in the ARecord named "launch"; isShowWelcome reads true
 * until setIsFirstIntoApp stores a value.
 */
package com.bravivio.dcxj.jjr.utils;

import com.bravivio.android.base.ARecord;

/**
 * 引导页校验
 */
public class LaunchUtils {
    private static ARecord record = ARecord.get("launch");

    /**
     * 判断app是否已经启动过
     *
     * @return 是否第一次启动(true 是第一次启动，false 不是第一次启动)
     */
    public static boolean isShowWelcome() {
        boolean isFirst = record.getBoolean("first", true);
        return isFirst;
    }

    /**
     * 设置app是否第一次启动
     *
     * @param isFirst 是否第一次启动
     */
    public static void setIsFirstIntoApp(boolean isFirst) {
        record.setAttr("first", isFirst);
    }
}
