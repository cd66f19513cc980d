package com.gallatix.smart.myutils;

/**
 * Index letter of a name for the friend list and its side bar.
 */
public class SpellingUtils {

    /**
     * Upper-case initial of the name's first character: the letter itself for A-Z/a-z, the pinyin
     * initial for a Chinese character (e.g. "张三" gives 'Z'), and '#' for anything else or an
     * empty name.
     */
    public static char getHeadChar(String name) {
        if (name == null || name.length() == 0) {
            return '#';
        }
        char c = name.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return Character.toUpperCase(c);
        }
        if (HZToPY.isChinese(c)) {
            String py = HZToPY.pinyinOf(c);
            if (py.length() > 0) {
                return Character.toUpperCase(py.charAt(0));
            }
        }
        return '#';
    }
}
