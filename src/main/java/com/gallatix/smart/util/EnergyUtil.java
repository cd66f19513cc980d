/*
 * Derives distance as 0.45 × speed × time / 100 / 1000 and energy as that distance times weight;
 * getKJ truncates the energy to int, while getKJ2 keeps a float scaled by 1.036.
 */
package com.gallatix.smart.util;

/**
 * 卡路里工具类
 */

public class EnergyUtil {
    public static int getKJ(int time, float speed, float weight) {
        double s = 0.45 * speed;
        double d = 1.0 * s * time / 100 / 1000;
        int k = (int) (d * weight);
        return k;
    }

    public static float getKJ2(int time, float speed, float weight) {
        double s = 0.45 * speed;
        double d = 1.0 * s * time / 100 / 1000;
        float k = (float) (d * weight*1.036);
        return k;
    }

    public static float getDistance(int time, float speed) {
        double s = 0.45 * speed;
        double d = 1.0 * s * time / 100 / 1000;
        return (float) d;
    }
}
