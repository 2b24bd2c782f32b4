package com.bravivio.dcxj.jjr.utils;

public class EnumUtils {
    /**
     * 按序号获取枚举值
     * @param enumType 枚举类
     * @param enumIdx 序号
     * @param <T> 枚举类型
     * @return 对应的枚举值，序号越界时为null
     */
    public static  <T> T convertEnumStr(Class<T> enumType, int enumIdx) {
        T[] enumValues = enumType.getEnumConstants();

        // Only indices past the end give null; a negative index throws
        // ArrayIndexOutOfBoundsException.
        if (enumIdx >= enumValues.length)
            return null;

        return enumValues[enumIdx];
    }
}
