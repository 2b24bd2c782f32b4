package com.bravivio.android.base.utils;

import java.nio.charset.Charset;

public class SelfStrUtils {
    /** The first character of each initial in GB2312's level-1 block, which is sorted by pinyin. */
    private static final String FIRSTS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final Charset GBK = Charset.forName("GBK");

    /**
     * The upper-case pinyin initial of each Chinese character; ASCII is upper-cased, and other
     * characters (rare Chinese ones outside level 1 included) are kept.
     */
    public static String chineseToFirstSpellToUpper(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            sb.append(initial(c));
        }
        return sb.toString();
    }

    private static char initial(char c) {
        if (c < 0x80) {
            return Character.toUpperCase(c);
        }
        int code = gbk(c);
        if (code < gbk(FIRSTS.charAt(0)) || code > 0xD7F9) {
            return c;
        }
        int i = LETTERS.length() - 1;
        while (code < gbk(FIRSTS.charAt(i))) {
            i--;
        }
        return LETTERS.charAt(i);
    }

    private static int gbk(char c) {
        byte[] b = String.valueOf(c).getBytes(GBK);
        return b.length < 2 ? 0 : (b[0] & 0xff) << 8 | (b[1] & 0xff);
    }
}
