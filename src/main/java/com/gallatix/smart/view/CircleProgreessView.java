/*
 * Shows a percentage as a ring: a full background circle, a progress arc from the top sweeping
 * clockwise, and a centered text label. setProgress animates mProgress from 0 to the target, while
 * updateProgress and repeat set it at once. Every change invalidates, so onDraw repaints with the
 * current value. onSizeChanged records the size that onDraw centers on, and one Paint is set up
 * for text, circle and arc in that order on each draw.
 */
package com.gallatix.smart.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgreessView extends View {

    //需要显示的文字
    private String text = "";
    //当前进度
    private int mProgress;
    //各种样式的画笔的宽度
    private float strokeWidth = 10;//外圆宽度
    /**
     * Applied to the paint only once, in init.
     */
    private float textSize = 40;//字体大小

    //textColor
    private int textColor = Color.RED;//字体颜色

    //各种样式的画笔的颜色
    private int bgCircleColor = Color.WHITE;//外圆颜色
    private int progressCircleColor = Color.BLUE;//进度颜色

    /**
     * Set by onSizeChanged and zero before it, so an earlier draw has no size to center on.
     */
    private float mWidth, mHeight;
    /**
     * Last animator started, kept so a later call or stopAnimator can cancel it.
     */
    private ValueAnimator animator;
    private Paint mPaint;

    public int getBgCircleColor() {
        return bgCircleColor;
    }

    /**
     * 功能描述：设置bgCircleColor
     *
     * @param bgCircleColor 颜色
     */
    public void setBgCircleColor(int bgCircleColor) {
        // Does not invalidate; the new color appears on the next redraw.
        this.bgCircleColor = bgCircleColor;
    }

    public int getProgressCircleColor() {
        return progressCircleColor;
    }

    /**
     * 功能描述：设置进度颜色
     *
     * @param progressCircleColor 进度颜色
     */
    public void setProgressCircleColor(int progressCircleColor) {
        // Also waits for the next redraw.
        this.progressCircleColor = progressCircleColor;
    }

    /**
     * Constructors chain down to the three-argument one, which creates the paint.
     */
    public CircleProgreessView(Context context) {
        this(context, null);
    }

    public CircleProgreessView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgreessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 功能描述：画笔初始化
     */
    private void init() {
        // The guard stops a second init from replacing the paint.
        if (mPaint == null) {
            mPaint = new Paint();
            //是否抗锯齿
            mPaint.setAntiAlias(true);
            //设置文字大小
            mPaint.setTextSize(textSize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // All coordinates below are relative to the center; restore at the end undoes the move.
        canvas.translate(mWidth / 2, mHeight / 2); //将位置移动画布中心
        //文字水平居中显示需要的矩形，获得文字的宽高
        Rect mRect = new Rect();
        // Text bounds are measured on every draw, so a changed text is centered again.
        mPaint.getTextBounds(text, 0, text.length(), mRect);
        int mTextHeight = mRect.height();
        int mTextWidth = mRect.width();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(textColor);
        // The baseline half the text height below center centers the glyphs vertically;
        // -mTextWidth / 2 is integer division.
        canvas.drawText(text, -mTextWidth / 2, mTextHeight / 2, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(bgCircleColor);
        mPaint.setStrokeWidth(strokeWidth);
        // The radius leaves half the stroke inside the view; the circle depends only on height,
        // while the arc fits the full width-by-height box, so they coincide only on a square view.
        canvas.drawCircle(0, 0, mHeight / 2 - strokeWidth / 2, mPaint);
        // At zero no arc is drawn, leaving the plain background ring.
        if (mProgress != 0) {
            mPaint.setColor(progressCircleColor);
            // Starts at 270 degrees, the top, and sweeps mProgress × 3.6 degrees clockwise: 25
            // gives 90; at 100 or more the full ring is drawn.
            canvas.drawArc(new RectF(-mWidth / 2 + strokeWidth / 2, -mHeight / 2 + strokeWidth / 2, mWidth / 2 - strokeWidth / 2, mHeight / 2 - strokeWidth / 2), 270, mProgress * 360 / 100f, false, mPaint);
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        // Stored for onDraw's centering and radius.
        mHeight = h;
    }

    /**
     * 功能描述：动画设置进度
     *
     * @param progress 进入度
     * @param millis   动画时间
     */
    public void setProgress(int progress, int millis) {
        // millis 0 takes the immediate path.
        startAnimator(progress, millis);
    }

    /**
     * 功能描述：直接更新进度
     *
     * @param progress 进度
     */
    public void updateProgress(int progress) {
        startAnimator(progress, 0);
    }

    /**
     * 功能描述：进度改变
     *
     * @param end    进度
     * @param millis 动画时间
     */
    private void startAnimator(int end, int millis) {
        //没有动画时间，直接更新进度
        if (millis == 0) {
            // Cancels the old animator, finished or not, so it cannot overwrite the value set
            // next.
            if (animator != null) {
                animator.cancel();
            }
            //更新进度，重绘界面
            mProgress = end;
            invalidate();
        } else {
            // Only a running animator needs cancelling; the new one replaces the reference either
            // way.
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            // Always starts at 0, not at the current progress, so each call replays the fill from
            // empty.
            animator = ValueAnimator.ofInt(0, end);
            animator.setDuration(millis);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //获取当前动画的进度值
                    int progress = (int) animation.getAnimatedValue();
                    // Each frame copies the animated integer into mProgress and redraws.
                    mProgress = progress;
                    invalidate();
                }
            });
            animator.start();
        }
    }

    /**
     * 功能描述：停止动画
     */
    public void stopAnimator() {
        // mProgress keeps the value of the last frame.
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * 功能描述：重放
     */
    public void repeat() {
        // Clears the ring to zero at once.
        startAnimator(0, 0);
    }


}
