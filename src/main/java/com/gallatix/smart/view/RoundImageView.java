/*
 * ImageView that clips its drawing to a rectangle with rounded corners. onLayout records the size,
 * and onDraw builds a path with a quadratic curve at each corner, clips the canvas to it and then
 * lets ImageView draw inside that clip. Below API 18 the view switches to a software layer,
 * because path clipping needs it on those versions.
 */
package com.gallatix.smart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    float width, height;//图片的宽 高.

    private int leftTopRadius;//左上角圆角半径

    private int rightTopRadius;//右上角圆角半径

    private int rightBottomRadius;//右下角圆角半径

    private int leftBottomRadius;//左下角圆角半径

    private int radius;//统一设置圆角半径

    private int defaultRadius = 0;//默认圆角半径

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The four radii are set to 16 px on every draw, which overrides any other value held in
        // these fields.
        leftTopRadius = 16;
        rightTopRadius = 16;
        rightBottomRadius = 16;
        leftBottomRadius = 16;
        int mLeft = Math.max(leftTopRadius, leftBottomRadius);
        int mRight = Math.max(rightTopRadius, rightBottomRadius);
        int mBottom = Math.max(leftBottomRadius, rightBottomRadius);
        int mTop = Math.max(leftTopRadius, rightTopRadius);
        int widthLimit = mLeft + mRight;
        int heightLimit = mTop + mBottom;
        // Clipping applies only when both corners on each side fit: with radii of 16, width must
        // be at least 32 and height above 32. Smaller views draw unclipped.
        if (width >= widthLimit && height > heightLimit) {
            final Path clipPath = new Path();
            //  四个圆角 左上 右上    添加到右下  左下
            clipPath.moveTo(leftTopRadius, 0);//moveTo指定初始线条的开始位置
            clipPath.lineTo(width - rightTopRadius, 0);
            clipPath.quadTo(width, 0, width, rightTopRadius);
            clipPath.lineTo(width, height - rightBottomRadius);
            clipPath.quadTo(width, height, width - rightBottomRadius, height);
            clipPath.lineTo(leftBottomRadius, height);
            clipPath.quadTo(0, height, 0, height - leftBottomRadius);
            clipPath.lineTo(0, leftTopRadius);
            clipPath.quadTo(0, 0, leftTopRadius, 0);
            canvas.clipPath(clipPath);
        }

        // The image is drawn after the clip is set, so it shows only inside the rounded shape.
        super.onDraw(canvas);

    }

}
