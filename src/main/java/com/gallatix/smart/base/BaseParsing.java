/*
 * Static helpers for decoding raw bytes: unsigned byte values, little-endian four-byte integers
 * and uppercase hex strings.
 */
package com.gallatix.smart.base;

public class BaseParsing {

    /**
     * 将低字节在前（小端）的字节数组转换为int
     *
     * @param b byte[]
     * @return int
     */
    public static Integer FF1025(byte[] b) {
        // Needs at least four bytes; {0x01, 0x02, 0x00, 0x00} gives 0x0201 = 513, and a top byte
        // of 0x80 or more wraps the result to a negative int.
        return (byteValue(b[3]) << 24) + (byteValue(b[2]) << 16) + (byteValue(b[1]) << 8) + byteValue(b[0]);
    }

    private final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        // A null array yields the marker text <empty>, while a zero-length array yields a
        // zero-length string.
        if (bytes == null) {
            return "<empty>";
        } else {
            char[] hexChars = new char[bytes.length * 2];
            for (int j = 0; j < bytes.length; j++) {
                //无符号右移，忽略符号位，空位都以0补齐
                int v = bytes[j] & 0xFF;
                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            }

            return new String(hexChars);
        }
    }

    /**
     * Gives the same result as byteValue: (byte) 0x92, which is -110, gives 146.
     */
    public static int result(byte b) {

        //首先 byte b 一个字节 ，8个二进制
        //int 代表 4个字节，32个二进制
        // 0xFF 8个二进制1
        //11111111 11111111 11111111 10010010
        //&
        //00000000 00000000 00000000 11111111
        //=
        //00000000 00000000 00000000 10010010

        return b & 0x00000000000000FF;


    }


    /**
     * Negative bytes have 256 added, so -1 becomes 255 and the result always lies in 0 to 255.
     */
    public static int byteValue(byte b) {
        int value = b;
        return value < 0 ? value + 256 : value;
    }
}
