/*
 * Reports whether external storage is mounted, returning true only for MEDIA_MOUNTED; any other
 * state, including read-only, gives false.
 */
package com.gallatix.smart.util;

import android.os.Environment;

/**
 * @Title: CamerUtils.java
 * @Description: 相机的操作
 */
public class CamerUtils {
    //判断有无内存卡
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
}
