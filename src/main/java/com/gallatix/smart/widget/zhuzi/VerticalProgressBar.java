/*
 * Fills a rounded bar upward from the bottom of the padded area to progress / max of its height,
 * painted with a vertical gradient from topColor to bottomColor.
 */
package com.gallatix.smart.widget.zhuzi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 竖直柱状进度条：从底部向上填充 progress / max 的高度
 */
public class VerticalProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float max = 100;
    private float progress;
    /**
     * Bar colours, top to bottom.
     */
    protected int topColor = Color.parseColor("#32C5FF");
    protected int bottomColor = Color.parseColor("#6DD400");

    public VerticalProgressBar(Context context) {
        this(context, null);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMax(float max) {
        this.max = max;
        postInvalidate();
    }

    /**
     * Progress above max fills the whole height.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without progress, and a max of zero or less is skipped so the height
        // never divides by zero.
        if (max <= 0 || progress <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float fullHeight = bottom - getPaddingTop();
        // Progress is clamped to max; e.g. a 200 px content height with progress 30 of 100 puts
        // top 60 px above bottom.
        float top = bottom - fullHeight * Math.min(progress, max) / max;
        if (right <= left || bottom <= top) {
            return;
        }
        // The gradient spans only the filled part, so every bar shows the full
        // topColor-to-bottomColor range whatever its height.
        mPaint.setShader(new LinearGradient(0, top, 0, bottom, topColor, bottomColor, Shader.TileMode.CLAMP));
        mRect.set(left, top, right, bottom);
        // A corner radius of half the width rounds the top and bottom ends.
        float radius = (right - left) / 2f;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
