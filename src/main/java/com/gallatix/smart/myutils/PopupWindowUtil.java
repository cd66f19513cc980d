package com.gallatix.smart.myutils;

import android.util.DisplayMetrics;
import android.view.View;

public class PopupWindowUtil {

    /**
     * Window position [x, y] (for Gravity.TOP | Gravity.START) of a popup with contentView shown at
     * the touch point (touchX, touchY) in screen coordinates. The popup opens below and to the
     * right of the touch, and flips above or to the left where it would run off the screen.
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView, int touchX, int touchY) {
        final int[] windowPos = new int[2];
        DisplayMetrics dm = anchorView.getContext().getResources().getDisplayMetrics();
        final int screenWidth = dm.widthPixels;
        final int screenHeight = dm.heightPixels;
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int windowWidth = contentView.getMeasuredWidth();
        final int windowHeight = contentView.getMeasuredHeight();

        if (touchY + windowHeight > screenHeight) {
            windowPos[1] = touchY - windowHeight;
        } else {
            windowPos[1] = touchY;
        }
        if (touchX + windowWidth > screenWidth) {
            windowPos[0] = touchX - windowWidth;
        } else {
            windowPos[0] = touchX;
        }
        return windowPos;
    }
}
