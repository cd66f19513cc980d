/*
 * Converts a byte to its eight-bit binary string, most significant bit first, by reading the
 * lowest bit on each pass and prepending it; 5 gives "00000101" and -1 gives "11111111".
 */
package com.gallatix.smart.util;

public class ByteToBinaryStrUtil {


    /**
     * 将单个byte 值转换为8bit的二进制字符
     *
     * @param b
     * @return
     */
    public static String getBinaryStrFromByte(byte b) {
        String result = "";
        byte a = b;
        for (int i = 0; i < 8; i++) {
            byte c = a;
            a = (byte) (a >> 1);//每移动一位都是去掉最低位
            a = (byte) (a << 1);
            if (a == c) {//如果相等，则说明最低位是0，否则是1
                result = "0" + result;
            } else {
                result = "1" + result;
            }
            a = (byte) (c >> 1);//右移一位，处理下一位
        }
        return result;
    }
}
