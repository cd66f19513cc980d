package com.gallatix.smart.myutils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Shared universal-image-loader display options.
 */
public class ImageOptionsUtil {

    private static DisplayImageOptions options;
    private static DisplayImageOptions optionstitle;
    private static DisplayImageOptions littleOptions;

    /**
     * List and detail pictures: cached in memory and on disk, RGB_565 to save memory.
     */
    public static DisplayImageOptions getOptions() {
        if (options == null) {
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return options;
    }

    /**
     * Head pictures: full colour, turned upright by EXIF (a picked photo is shown straight from
     * the gallery), cached in memory and on disk.
     */
    public static DisplayImageOptions getOptionstitle() {
        if (optionstitle == null) {
            optionstitle = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();
        }
        return optionstitle;
    }

    /**
     * Small pictures loaded synchronously (the QR code logo): decoded with a power-of-two sample
     * size, RGB_565.
     */
    public static DisplayImageOptions getLittileOptions() {
        if (littleOptions == null) {
            littleOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return littleOptions;
    }
}
