/*
 * Paints a base ring and, over it, an arc from twelve o'clock sweeping clockwise by progress / max
 * of a full turn. Each setter stores its value and requests a redraw.
 */
package com.gallatix.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色底环上从顶部顺时针画出 progress / max 的进度弧
 */
public class RoundProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int max = 100;
    private int progress;
    private int roundColor = Color.parseColor("#E6E6E6");
    private int roundProgressColor = Color.parseColor("#32C5FF");

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        // Round caps give both ends of the progress arc rounded tips.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMax(int max) {
        this.max = max;
        // postInvalidate lets these setters be called from a thread other than the UI thread.
        postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float strokeWidth = size / 10f;
        // The stroke is a tenth of the shorter side, and the radius is pulled in by half of it so
        // the ring stays inside the view; e.g. 200 px gives stroke 20 and radius 90.
        float radius = size / 2f - strokeWidth / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(roundColor);
        canvas.drawCircle(cx, cy, radius, mPaint);
        if (max > 0 && progress > 0) {
            mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            mPaint.setColor(roundProgressColor);
            // Progress is clamped to max, and a max of zero or less skips the arc, so nothing is
            // divided by zero; e.g. 25 of 100 sweeps 90 degrees.
            canvas.drawArc(mOval, -90, 360f * Math.min(progress, max) / max, false, mPaint);
        }
    }
}
