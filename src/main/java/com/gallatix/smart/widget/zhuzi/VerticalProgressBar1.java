/*
 * Same upward-filling gradient bar, with its own topColor and bottomColor set in the constructor.
 */
package com.gallatix.smart.widget.zhuzi;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 第二种颜色的竖直柱状进度条（与 VerticalProgressBar 叠放时区分两组数据，如深睡）
 */
public class VerticalProgressBar1 extends VerticalProgressBar {

    public VerticalProgressBar1(Context context) {
        this(context, null);
    }

    public VerticalProgressBar1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalProgressBar1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The colours are read only when onDraw builds the gradient, so overwriting them after the
        // parent constructor takes effect from the first draw.
        topColor = Color.parseColor("#7D69FA");
        bottomColor = Color.parseColor("#727CF5");
    }
}
