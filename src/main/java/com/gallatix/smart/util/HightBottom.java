/*
 * Keeps a view's layout height equal to the bottom edge of the window's visible display frame.
 * assistActivity hooks a global-layout listener on the view; each pass measures that bottom and,
 * when it has changed, writes it into the view's layout params and requests layout.
 */
package com.gallatix.smart.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Description:
 *  竖直高度已经把虚拟键盘的部分处理,
 */

public class HightBottom {
    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    public static void assistActivity(View content) {
        new HightBottom(content);
    }

    private HightBottom(View contents) {
        mChildOfContent = contents;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // The comparison stops requestLayout from looping, since that layout fires this listener
        // again; the stored value starts at 0, so the first pass always applies.
        if (usableHeightNow != usableHeightPrevious) {
            //可见区域底部变化时，把布局高度调整为可见区域的底部位置
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

}
