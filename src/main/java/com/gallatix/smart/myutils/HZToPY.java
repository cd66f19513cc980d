package com.gallatix.smart.myutils;

import android.annotation.TargetApi;
import android.icu.text.Transliterator;
import android.os.Build;

import java.nio.charset.Charset;

/**
 * Chinese characters to pinyin, for matching friend names against a typed search.
 */
public class HZToPY {

    /**
     * First GB2312 code of each initial letter. Level-1 characters (0xB0A1..0xD7F9) are ordered by
     * pinyin, so the last start at or below a character's code gives its initial.
     */
    private static final int[] GB_START = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC,
            0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1};
    private static final char[] GB_LETTER = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y',
            'z'};
    private static final int GB_END = 0xD7F9;

    private static Object transliterator;

    /**
     * Lower-case pinyin of text without tones or spaces, other characters lower-cased as they are,
     * e.g. "张三Ab" gives "zhangsanab". Before Android 10 (no ICU transliterator) each Chinese
     * character gives only its initial ("zsab"), and rare characters outside GB2312 level 1 give
     * nothing.
     */
    public static String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isChinese(c)) {
                sb.append(pinyinOf(c));
            } else {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }

    static boolean isChinese(char c) {
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    /**
     * Pinyin of one Chinese character, lower case; "" when it is not known.
     */
    static String pinyinOf(char c) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String py = transliterate(c);
            if (py.length() > 0) {
                return py;
            }
        }
        char initial = initialOf(c);
        return initial == 0 ? "" : String.valueOf(initial);
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private static synchronized String transliterate(char c) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        String py = ((Transliterator) transliterator).transliterate(String.valueOf(c)).trim();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < py.length(); i++) {
            char ch = py.charAt(i);
            if (ch >= 'a' && ch <= 'z') {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Initial letter of a GB2312 level-1 character from its code; 0 for any other character.
     */
    static char initialOf(char c) {
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (bytes.length != 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        if (code < GB_START[0] || code > GB_END) {
            return 0;
        }
        for (int i = GB_START.length - 1; i >= 0; i--) {
            if (code >= GB_START[i]) {
                return GB_LETTER[i];
            }
        }
        return 0;
    }
}
