/*
 * Draws a base ring and a clockwise arc from twelve o'clock covering progress / max of a turn,
 * with the arc coloured by a sweep gradient through colors. The stroke is a tenth of the shorter
 * side and the radius is inset by half the stroke, so the ring stays inside the view.
 */
package com.gallatix.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 渐变圆环进度条：底环上从顶部顺时针画出 progress / max 的进度弧，弧的颜色沿圆周按 setColors 的颜色渐变
 */
public class RoundProgressBar_jb extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final Matrix mMatrix = new Matrix();
    private int max = 100;
    private int progress;
    private int roundColor = Color.parseColor("#EEEEEE");
    private int[] colors = {Color.parseColor("#727CF5"), Color.parseColor("#7D69FA")};

    public RoundProgressBar_jb(Context context) {
        this(context, null);
    }

    public RoundProgressBar_jb(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar_jb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 渐变色，至少两个颜色
     */
    public void setColors(int[] colors) {
        // The array is stored as given and read at the next draw, when a new SweepGradient is
        // built from it.
        this.colors = colors;
        postInvalidate();
    }

    public void setMax(int max) {
        this.max = max;
        postInvalidate();
    }

    /**
     * Progress above max draws a full ring.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float strokeWidth = size / 10f;
        float radius = size / 2f - strokeWidth / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The paint still holds the previous frame's gradient; clearing it lets the base ring take
        // the plain roundColor.
        mPaint.setShader(null);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(roundColor);
        canvas.drawCircle(cx, cy, radius, mPaint);
        // With a max of zero or less, or no progress, only the base ring is drawn and the sweep
        // below never divides by zero.
        if (max <= 0 || progress <= 0) {
            return;
        }
        // The gradient starts at the top, where the arc starts.
        SweepGradient gradient = new SweepGradient(cx, cy, colors, null);
        // A SweepGradient starts at three o'clock, so rotating it by -90 degrees about the centre
        // lines its first colour up with the arc start; the null positions spread the colours
        // evenly.
        mMatrix.setRotate(-90, cx, cy);
        gradient.setLocalMatrix(mMatrix);
        mPaint.setShader(gradient);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // e.g. progress 50 of 100 sweeps 180 degrees and shows the first half of the colour sweep.
        canvas.drawArc(mOval, -90, 360f * Math.min(progress, max) / max, false, mPaint);
    }
}
