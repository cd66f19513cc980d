/*
 * Converts between hex text and byte arrays, two digits per byte, high nibble first.
 */
package com.seltazo.basetool.utils;

/**
 * 十六进制字符串与字节数组互转
 */
public class Tools {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * "81" -> {(byte) 0x81}; two hex digits per byte, upper or lower case.
     */
    public static byte[] hexStringToByte(String hex) {
        String s = hex.toUpperCase();
        // An odd-length string loses its last digit: "ABC" gives one byte, 0xAB.
        int len = s.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            int high = Character.digit(s.charAt(2 * i), 16);
            int low = Character.digit(s.charAt(2 * i + 1), 16);
            result[i] = (byte) (high << 4 | low);
        }
        return result;
    }

    /**
     * {0x08, 0x00} -> "0800".
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The shift sign-extends negative bytes, so the mask is needed: (byte) 0x81 >> 4 is
            // -8, and -8 & 0x0F is 8, giving "81".
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }
}
