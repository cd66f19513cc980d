/*
 * Draws a horizontally draggable line chart of integer samples against a y scale given by a list
 * of labels, with a solid axis pair and a dashed grid. The full x list lives in xValue2. Before
 * every layout and draw, a window of at most 2000 entries starting at firstIndex is cut into
 * xValue. The sample for window position i is read from the value map under the decimal key of
 * firstIndex + i. onLayout derives the origin and pixel spacing, onDraw paints axes and then the
 * line, and drags in onTouchEvent shift firstIndex and request redraws.
 */
package com.gallatix.smart.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.gallatix.smart.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartView_Ecg_His extends View {

    /**
     * 对外参数
     */
    private int xylinecolor = 0xffffffff;//坐标轴颜色
    /**
     * Field initializers run after View's constructor has stored the context, so getContext()
     * already works for these conversions.
     */
    private int xylinewidth = dpToPx(1);//坐标轴宽度
    private int datalinewidth = 1;//数据线宽度
    private int xytextcolor = 0xffffffff;//坐标轴文字颜色
    private int xytextsize = spToPx(12);//坐标轴文字大小
    private int xytextsize2 = spToPx(10);//坐标轴文字大小
    private int linecolor = 0xffffffff;//数据折线颜色
    /**
     * Replaced in onLayout by the pixel step between samples, which fits 1000 samples across the
     * plot width.
     */
    private float interval = 2;//x轴间距
    private int bgcolor = 0x00ffffff;//背景色
    private boolean isScroll = true;//是否支持惯性滑动

    /**
     * 私有参数
     */
    private List<String> xValue = new ArrayList<>();//x轴标注文字
    /**
     * Full list set by callers; xValue is a subList view onto it, so both share the same elements.
     */
    private List<String> xValue2 = new ArrayList<>();//x轴标注文字
    private List<Integer> yValue = new ArrayList<>();//y轴标注文字
    /**
     * Each index inside the visible window needs a key here; a missing key makes the unboxing in
     * drawBrokenLine throw a NullPointerException.
     */
    private Map<String, Integer> value = new HashMap<>();//数据所有的点,key为点的序号，value为相应值

    private Paint xyPaint;//坐标轴画笔
    private Paint xyTextPaint;//坐标轴文字画笔
    private Paint xyTextPaint2;//坐标轴文字画笔
    private Paint linePaint;
    private VelocityTracker velocityTracker;//抬起后自动滚动
    /**
     * xInit is the x pixel of window position 0; maxXInit and minXInit bound it during the fling
     * animation, and startX/startY hold the last consumed touch position.
     */
    private float startX, startY, xInit, maxXInit, minXInit;//上次事件，初始x,允许的最大x,允许的最小x
    private int width, height;//view宽高
    private int xOri, yOri;//原点坐标
    private float hInterval;//网格间隔距离
    private boolean isScrolling = false;
    /**
     * Number of vertical grid lines, from the plot width divided by the width1 dimension.
     */
    int size;
    private Rect xValueRect;
    /**
     * Offset into xValue2 of the first sample on screen, and the base for the keys read from
     * value.
     */
    private int firstIndex = 0;//第一个坐标点

    public ChartView_Ecg_His(Context context) {
        this(context, null);
    }

    public ChartView_Ecg_His(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartView_Ecg_His(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);
        xyPaint.setStrokeWidth(xylinewidth);
        xyPaint.setStrokeCap(Paint.Cap.ROUND);
        xyPaint.setColor(xylinecolor);

        xyTextPaint = new Paint();
        xyTextPaint.setAntiAlias(true);
        xyTextPaint.setTextSize(xytextsize);
        xyTextPaint.setStrokeCap(Paint.Cap.ROUND);
        xyTextPaint.setColor(xytextcolor);
        xyTextPaint.setStyle(Paint.Style.STROKE);

        xyTextPaint2 = new Paint();
        xyTextPaint2.setAntiAlias(true);
        xyTextPaint2.setTextSize(xytextsize2);
        xyTextPaint2.setStrokeCap(Paint.Cap.ROUND);
        xyTextPaint2.setColor(xytextcolor);
        xyTextPaint2.setStyle(Paint.Style.STROKE);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(4);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(linecolor);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // With 1000 samples per plot width, only the first half of a 2000-entry window fits; the
        // rest falls past the layer bound and is not shown.
        if(xValue2.size()-firstIndex>2000){
            xValue=xValue2.subList(firstIndex, firstIndex+2000);
        }else
            xValue=xValue2.subList(firstIndex, xValue2.size()+firstIndex-firstIndex);
        // Geometry is recomputed only on a bounds change, so labels set afterwards do not move the
        // origin until the next changed layout.
        if (changed) {
            width = (int) (getWidth() * 0.95);
            height = getHeight();
            // Starts from the width of four digits, so the left margin never shrinks below that
            // for short labels.
            float ymaxwidth = getTextBounds("0000", xyTextPaint).width();
            for (int i = 0; i < yValue.size(); i++) {
                float temp = getTextBounds("" + yValue.get(i), xyTextPaint).width();
                if (temp > ymaxwidth) {
                    ymaxwidth = temp;
                }
            }
            xValueRect = getTextBounds("0000", xyTextPaint);
            float xheight = xValueRect.height();
            for (int i = 0; i < xValue.size(); i++) {
                Rect rect = getTextBounds("" + xValue.get(i), xyTextPaint2);
                if (rect.height() > xheight) {
                    xheight = rect.height();
                }
                if (rect.width() > xValueRect.width()) {
                    xValueRect = rect;
                }
            }
            int paddingSide = dpToPx(2);
            int bottomdistance = dpToPx(3);
            // At density 2 the padding is 4 px and the axis width is 2 px, so a widest label of 40
            // px gives xOri = 40 + 4 + 4 + 2 = 50.
            xOri = (int) (ymaxwidth + paddingSide + paddingSide + xylinewidth);
            yOri = (int) (height - paddingSide - xheight - bottomdistance - xylinewidth);

            // With width 1000 and xOri 50, interval is 0.95 px per sample and hInterval is 95 px
            // per grid column.
            interval = (width - xOri) / 1000f ;
            hInterval = (width - xOri) / 10f ;
            xInit = xOri + interval;
            maxXInit = xInit;
            // Furthest left xInit may go so that the last window entry still lands at the right
            // edge.
            minXInit = width - (xValue.size() - 1) * interval;
            size = (width - xOri) / (getResources().getDimensionPixelSize(R.dimen.width1));
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onDraw(Canvas canvas) {
        // Recomputed here too, because drags and the setters change firstIndex or xValue2 without
        // a new layout.
        if(xValue2.size()-firstIndex>2000){
            xValue=xValue2.subList(firstIndex, firstIndex+2000);
        }else
            xValue=xValue2.subList(firstIndex, xValue2.size()+firstIndex-firstIndex);
        super.onDraw(canvas);
        canvas.drawColor(bgcolor);
        drawXY(canvas);
        drawBrokenLineAndPoint(canvas);
    }

    private void drawBrokenLineAndPoint(Canvas canvas) {
        if (xValue.size() <= 0) {
            return;
        }
        // Drawing into an offscreen layer lets the CLEAR rectangle below erase only line pixels,
        // leaving the axes and grid already on the canvas intact.
        int layerId = canvas.saveLayer(0, 0, width, height, null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        drawBrokenLine(canvas);
        // Leaves linePaint in FILL style with a clear mode, which is why drawBrokenLine resets
        // style and colour first.
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(bgcolor);
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(new RectF(0, 0, xOri, height), linePaint);// 擦掉左边多余的线段
        linePaint.setXfermode(null);
        canvas.restoreToCount(layerId);
    }

    //画数据的折线
    private void drawBrokenLine(Canvas canvas) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(linecolor);
        for (int i = 1; i < xValue.size(); i++) {
            float x1 = xInit + interval * i;
            // Samples scale to 90% of yOri against the last y label; with yOri 500, a top label of
            // 200 and a value of 100, y = 500 - 450 * 100 / 200 = 275.
            float y1 = yOri - (yOri * 0.9f * value.get("" + (firstIndex + i)) / yValue.get(yValue.size() - 1));
            float x2 = xInit + interval * (i - 1);
            float y2 = yOri - (yOri * 0.9f * value.get("" + (firstIndex + i - 1)) / yValue.get(yValue.size() - 1));
            canvas.drawLine(x2, y2, x1, y1, linePaint);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void drawXY(Canvas canvas) {
        canvas.drawLine(xOri - xylinewidth / 2, 0, xOri - xylinewidth / 2, yOri, xyPaint);
        // Label spacing matches the 90% data scale; with yOri 500 and five labels, hhh = (int)(450
        // / 4) = 112.
        int hhh = (int) (yOri * 0.9f / (yValue.size() - 1));
        for (int i = 0; i < yValue.size(); i++) {
            String yy = "" + yValue.get(i);
            Rect rect = getTextBounds(yy, xyTextPaint);
            // Right-aligns each label 2 dp left of the axis and shifts its baseline down by half
            // its height to centre it on its gridline.
            canvas.drawText(yy, 0, yy.length(), xOri - xylinewidth - dpToPx(2) - rect.width(), yOri - hhh * i + rect.height() / 2, xyTextPaint);
        }

        canvas.drawLine(xOri, yOri + xylinewidth / 2, width, yOri + xylinewidth / 2, xyPaint);

        Paint rectPaint = new Paint();
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(Color.GRAY);
        Path rectPath = new Path();
        // Ten pixels drawn, ten skipped, repeating.
        rectPaint.setPathEffect(new DashPathEffect(new float[]{10, 10, 10, 10}, 1));
        for (int i = 1; i < yValue.size(); i++) {
            canvas.drawLine(xOri, yOri + xylinewidth / 2 - hhh * i, width, yOri + xylinewidth / 2 - hhh * i, rectPaint);
        }
        for (int i = 0; i < size; i++) {
            float xtemp =  xInit + hInterval * i;
            // Skips columns that would land left of the y axis.
            if (xtemp >= xOri) {
                xyTextPaint.setColor(xytextcolor);
                canvas.drawLine(xtemp, yOri, xtemp, yOri - (yValue.size() - 1) * hhh, rectPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the fling animator runs, touches go to View's default handling and do not move the
        // chart.
        if (isScrolling) {
            return super.onTouchEvent(event);
        }
        // Stops the parent from taking the gesture; it is handed back only for clearly vertical
        // moves or at up and cancel.
        getParent().requestDisallowInterceptTouchEvent(true);
        obtainVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float t =  event.getX() - startX;
                float t2 = event.getY() - startY;
                // Vertical travel since the down event must exceed horizontal travel since the
                // last consumed point by more than 100 px before the parent may intercept.
                if (Math.abs(t2) - Math.abs(t) > 100) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                float dx = event.getX() - startX;
                // Only the pixels turned into samples are used up, so slow drags add up.
                startX += (int) dx / 2 * 2;
                // Each sample takes 2 px: a move of dx = 5.7 gives (int)5.7 / 2 = 2 samples back,
                // startX advances 4 px, and the 1.7 px left over is kept for the next move; dx =
                // -5.7 moves 2 samples forward.
                if(dx>0)
                    firstIndex-=(int)dx/2;
                else
                    firstIndex+=(int)Math.abs(dx)/2;
                Log.i("滑动距离",dx+"====="+firstIndex);
                // The upper clamp treats the view width in pixels as the sample count. A redraw is
                // requested after every move.
                if (firstIndex<0) {
                    firstIndex= 0;
                    invalidate();
                }
                else if (firstIndex+width>=xValue2.size()) {
                    // Math.max keeps the offset at 0 when the list is shorter than the view width.
                    firstIndex=Math.max(0, xValue2.size()-width);
                    invalidate();
                }else {
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Runs before the tracker is recycled, so the velocity still reflects this
                // gesture.
                scrollAfterActionUp();
                getParent().requestDisallowInterceptTouchEvent(false);
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    /**
     * 抬起手后，自动滑动
     */
    private void scrollAfterActionUp() {
        // Once false, this method returns here, and obtainVelocityTracker also stops tracking on
        // every later event.
        isScroll = false;//取消惯性滑动
        if (!isScroll) {
            return;
        }
        float velocity = getVelocity();
        float distance = (maxXInit - minXInit);
        Log.i("滑动速度",velocity+"");
        // Fast flings cover the full range; slower ones scale it, so 5000 px/s over an 800 px
        // range gives 400 px.
        if (Math.abs(velocity) < 10000) {
            distance = (maxXInit - minXInit) * Math.abs(velocity) / 10000;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, distance);
        // Full range takes 1000 ms, so the 400 px example runs 500 ms.
        valueAnimator.setDuration((long) (distance / (maxXInit - minXInit) * 1000));
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        //获取当前对象的值
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // A negative velocity moves xInit toward minXInit and a positive one toward
                // maxXInit, stopping at the bound.
                if (velocity < 0 && xInit > minXInit) {
                    if (xInit - value <= minXInit) {
                        xInit = minXInit;
                    } else {
                        xInit = xInit - value;
                    }
                } else if (velocity > 0 && xInit < maxXInit) {
                    if (xInit + value >= maxXInit) {
                        xInit = maxXInit;
                    } else {
                        xInit = xInit + value;
                    }
                }
                invalidate();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Blocks touch handling in onTouchEvent until the animation ends or is cancelled.
                isScrolling = true;
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                isScrolling = false;
            }
            @Override
            public void onAnimationCancel(Animator animation) {
                isScrolling = false;
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.start();
    }

    private float getVelocity() {
        // No tracker exists when isScroll was false for the gesture, so the velocity reads as
        // zero.
        if (velocityTracker == null) {
            return 0f;
        } else {
            // Units of 1000 give pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
            return velocityTracker.getXVelocity();
        }
    }

    private void obtainVelocityTracker(MotionEvent event) {
        if (!isScroll) {
            return;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            // Cleared after recycling so the next gesture obtains a fresh tracker.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    //设置x轴信息
    public void setxValue(List<String> xValue) {
        // Requests no redraw; the new list shows on the next draw, which recomputes the window.
        this.xValue2 = xValue;
        // Clamping to the size, not size - 1, can leave an empty window, which
        // drawBrokenLineAndPoint returns early on.
        firstIndex = Math.min(firstIndex, xValue.size());
    }

    //设置y轴信息
    public void setyValue(List<Integer> yValue) {
        // Labels run bottom to top, and the last one is the value that maps to the top gridline in
        // both drawXY and drawBrokenLine.
        this.yValue = yValue;
        invalidate();
    }

    //设置y轴数据
    public void setValue(Map<String, Integer> value) {
        this.value = value;
        invalidate();
    }

    //设置x、y轴及数据信息
    public void setValue(Map<String, Integer> value, List<String> xValue, List<Integer> yValue) {
        this.value = value;
        this.xValue2 = xValue;
        firstIndex = Math.min(firstIndex, xValue.size());
        this.yValue = yValue;
        invalidate();
    }

    //获得x轴信息
    public List<String> getxValue() {
        // Returns only the current window, not the full list given to the setters.
        return xValue;
    }

    //获得y轴信息
    public List<Integer> getyValue() {
        return yValue;
    }

    //获得y轴所有值
    public Map<String, Integer> getValue() {
        return value;
    }

    //获取字符串显示区域
    private Rect getTextBounds(String text, Paint paint) {
        Rect rect = new Rect();
        // Bounds are measured with the given paint's text size, so the same string can differ
        // between xyTextPaint and xyTextPaint2.
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px（像素）
     */
    private int dpToPx(int dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 3 dp at density 2.75 gives (int)(8.25 + 0.5) = 8 px.
        return (int) (dpValue * scale + (dpValue >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * sp 转 px
     */
    private int spToPx(int spValue) {
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, so the result follows the user's font-size setting as well as the
        // screen density.
        return (int) (spValue * scale + (spValue >= 0 ? 1 : -1) * 0.5f);
    }
}
