package com.gallatix.smart.util;

import android.content.Context;

public class AdapterPxUtils {

    private static final int DESIGN_WIDTH = 1080;  //设计图上的宽度
    private static final int DESIGN_HEIGHT = 1920; //设计图上的高度

    /**
     * 返回实际手机上的改变后的宽度
     *
     * @param context
     * @param designPix 设计稿上的宽度
     * @return 真实手机上的宽度，其实是个比例值
     */
    public static int getRealWidthPx(Context context, int designPix) {
        // Scales a design-sheet pixel value by the real screen width, e.g. a 720px-wide screen
        // with designPix 540 gives 720*540/1080 = 360. The cast truncates.
        return (int) (ScreenUtils.getScreenWidth(context) * designPix * 1.0f / DESIGN_WIDTH);
    }

    /**
     * @param context
     * @param designPix 设计稿上的高度
     * @return 真实手机上的高度，其实是个比例值
     */
    public static int getRealHeightPx(Context context, int designPix) {
        return (int) (ScreenUtils.getScreenHeight(context) * designPix * 1.0f / DESIGN_HEIGHT);
    }

}
