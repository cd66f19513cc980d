/*
 * Draws a horizontally scrollable line chart of integer samples. The samples sit in a map keyed by
 * the decimal string of each absolute index, and the full label list sets how many indices exist.
 * onLayout and onDraw both take a window of at most 2000 labels starting at firstIndex. onLayout
 * also fixes the axis origin and point spacing when the size changes, and onDraw paints the axes,
 * dashed grid and polyline in that order. A horizontal drag moves firstIndex by half the finger's
 * pixel delta and redraws, while the y labels scale every sample against the last label.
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
import android.graphics.PathEffect;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartView_Ecg_His_old extends View {
    private int xylinecolor = 0xffffffff;
    /**
     * Field initializers run after the View constructor has stored the context, so getContext() is
     * usable here.
     */
    private int xylinewidth = dpToPx(1);
    private int datalinewidth = 1;
    private int xytextcolor = 0xffffffff;
    private int xytextsize = spToPx(12);
    private int xytextsize2 = spToPx(10);
    private int linecolor = 0xffffffff;
    /**
     * width is the right edge of the plot, set to 95% of the view width in onLayout, not the full
     * view width.
     */
    private int width, height;
    /**
     * Pixel position of the axes' crossing point; samples rise upward from yOri.
     */
    private int xOri, yOri;
    private float interval = 2f;//2像素一个点距
    private float startX, startY;
    /**
     * X position of the window's first point; the polyline is laid out from here at interval
     * steps.
     */
    private float xInit;
    /**
     * minXInit and maxXInit bound xInit in the fling animator.
     */
    private float minXInit;
    private float maxXInit;
    private int bgcolor = 0xffffff;
    private Paint xyPaint, xyTextPaint,xyTextPaint2, linePaint;
    private boolean isScroll = true;

    private Rect xValueRect;//x轴项 最大尺寸

    /**
     * Window onto xValue2 from firstIndex, rebuilt as a subList view in onLayout and onDraw;
     * getxValue returns this window.
     */
    private List<String> xValue = new ArrayList<>();
    /**
     * Full label list; only its size and the window drawn from it are used.
     */
    private List<String> xValue2 = new ArrayList<>();
    /**
     * The last entry acts as the full-scale value: a sample equal to it is drawn at 90% of yOri
     * above the x axis.
     */
    private List<Integer> yValue = new ArrayList<>();
    /**
     * Every index in the current window must have a key here, because the lookup result is unboxed
     * to a float.
     */
    private Map<String, Integer> value = new HashMap<>();

    private VelocityTracker velocityTracker;//速度追踪器
    /**
     * Absolute index of the first drawn sample, used both as the subList start and to build value
     * keys.
     */
    private int firstIndex=0;

    public ChartView_Ecg_His_old(Context context) {
        this(context, null);
    }

    public ChartView_Ecg_His_old(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartView_Ecg_His_old(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Takes [firstIndex, firstIndex+2000) when more than 2000 labels remain, else everything
        // up to the end of xValue2.
        if (xValue2.size() - firstIndex > 2000) {//左闭右开  取2000个点
            xValue = xValue2.subList(firstIndex, firstIndex + 2000);//左闭右开
        } else {
            xValue = xValue2.subList(firstIndex, xValue2.size() + firstIndex - firstIndex);//左闭右开
        }
        if (changed) {//初始化坐标系
            //绘图宽度为View宽度的95%
            width = (int) (getWidth()*0.95);
            height = getHeight();

            float yTextMax;
            // "0000" sets a minimum label width, so short y labels still leave the same left
            // margin.
            yTextMax = getTextBounds("0000",xyTextPaint).width();
            for (int i = 0; i < yValue.size(); i++) {
                String text = yValue.get(i) + "";
                float width = getTextBounds(text, xyTextPaint).width();
                if (width > yTextMax) {
                    yTextMax = width;
                }
            }

            // xValueRect starts at the bounds of "0000" and is replaced by any wider x label;
            // xTextMax tracks the tallest one.
            xValueRect = getTextBounds("0000",xyTextPaint);
            float xTextMax=xValueRect.height();
            for (int i = 0; i < xValue.size(); i++) {
                String text = xValue.get(i) + "";
                Rect rect = getTextBounds(text, xyTextPaint2);
                if (rect.height() > xTextMax) {
                    xTextMax = rect.height();
                }
                if (rect.width()>xValueRect.width()){
                    xValueRect=rect;
                }
            }

            int extraHeight=(int) (xylinewidth+dpToPx(2)+dpToPx(3));//由x轴线宽、2dp与3dp间距组成
            int extraWidth=(int) (dpToPx(2)+dpToPx(2)+xylinewidth);//由两个2dp间距与y轴线宽组成

            // Example at density 2 (xylinewidth 2, 2dp = 4): yTextMax 40 gives xOri = 40 + 4 + 4 +
            // 2 = 50, and a 1000 px view gives width 950.
            xOri = (int) (yTextMax + extraWidth);//x点原点
            yOri = (int) (height -extraHeight - xTextMax);//y点原点
            // 1000 intervals fill the plot width, e.g. (950 - 50) / 1000 = 0.9 px, so a 2000-point
            // window runs past width and the saved layer cuts it off.
            interval = (width - xOri) / 1000f;
            xInit = xOri + interval;
            // For 2000 points at 0.9 px, minXInit = 950 - 0.9 * 1999 = -849.1, the start that
            // would put the last point at width.
            minXInit = width - (interval * (xValue.size() - 1));
            maxXInit = xInit;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    private void initPaint() {
        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);//绘画抗锯齿
        xyPaint.setStrokeWidth(xylinewidth);
        xyPaint.setStrokeCap(Paint.Cap.ROUND);//笔触形状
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
        linePaint.setStrokeWidth(datalinewidth*4);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(linecolor);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt here too, because the setters and dragging only invalidate and a redraw does not
        // relayout.
        if (xValue2.size() - firstIndex > 2000) {//左闭右开  取2000个点
            xValue = xValue2.subList(firstIndex, firstIndex + 2000);//左闭右开
        } else {
            xValue = xValue2.subList(firstIndex, xValue2.size() + firstIndex - firstIndex);//左闭右开
        }
        super.onDraw(canvas);
        canvas.drawColor(bgcolor);

        drawXY(canvas);

        drawBrokenLineAndPoint(canvas);
    }

    private void drawBrokenLineAndPoint(Canvas canvas) {
        if (xValue.size() <= 0) {
            return;
        }
        // The separate layer lets the CLEAR rectangle erase only the polyline, keeping the axes
        // and labels already drawn beneath.
        int saved = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);

        drawBrokenLine(canvas);

        // 清除y轴左侧区域的折线
        linePaint.setStyle(Paint.Style.FILL);
        // This leaves linePaint set to FILL and bgcolor, which is why drawBrokenLine resets the
        // style and colour before stroking.
        linePaint.setColor(bgcolor);
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Removes line segments that fall left of the y axis, in the label column.
        canvas.drawRect(new RectF(0, 0, xOri, height), linePaint);
        linePaint.setXfermode(null);

        canvas.restoreToCount(saved);

    }

    private void drawBrokenLine(Canvas canvas) {
        // Undoes the FILL style and background colour set after the previous frame's line was
        // drawn.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(linecolor);
        for (int i = 1; i < xValue.size(); i++) {
            float x = xInit + interval * i;
            // Maps a sample to y = yOri - 0.9 * yOri * v / max, e.g. yOri 400, max 200, v 100
            // gives 400 - 180 = 220.
            float y =  yOri-(yOri*0.9f * value.get(firstIndex+i + "")) / (yValue.get(yValue.size() - 1));
            float lastx = xInit + interval * (i - 1);
            float lasty = yOri-(yOri*0.9f * value.get(firstIndex + i - 1 + "")) / (yValue.get(yValue.size() - 1));
            canvas.drawLine(lastx, lasty, x, y, linePaint);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void drawXY(Canvas canvas) {
        // Shifted left by half the stroke so the axis line ends at xOri, leaving the plot area
        // clear.
        canvas.drawLine(xOri -xylinewidth/2, 0, xOri-xylinewidth/2, yOri, xyPaint);//y轴线

        //y轴标记
        float yTextSpace =(yOri*0.9f) / (yValue.size() - 1);
        // Truncating the spacing to int keeps labels and grid lines on whole pixels; label i sits
        // at yOri - ySpace * i, matching the data scale.
        int ySpace=(int) yTextSpace;
        for (int i = 0; i < yValue.size(); i++) {
            String text = yValue.get(i) + "";
            Rect rect = getTextBounds(text, xyTextPaint);
            // Right-aligns each label 2dp left of the axis, and adding half its height centres it
            // vertically on its grid line.
            canvas.drawText(text, 0, text.length(), xOri - xylinewidth-dpToPx(2) - rect.width(), yOri - ySpace * i + rect.height()/2, xyTextPaint);
        }

        // The x axis starts at xOri and ends at width, not at the view's right edge.
        canvas.drawLine(xOri, yOri+xylinewidth/2, width, yOri+xylinewidth/2, xyPaint);//x轴线

        Paint mPaint = new Paint();
        //设置画笔为画线
        mPaint.setStyle(Paint.Style.STROKE);
        //设置画笔颜色
        mPaint.setColor(Color.GRAY);
        //定义路径，第一条虚线
        Path path = new Path();
        //设置虚线的间隔和点的长度
        PathEffect effects = new DashPathEffect(new float[]{10, 10, 10, 10}, 1);
        // Dashes are 10 px on and 10 px off, starting 1 px into the pattern.
        mPaint.setPathEffect( effects );
        //设置路径的起点
        for (int i=1;i<yValue.size();i++) {
            // The path keeps earlier segments, so each drawPath call redraws every grid line added
            // so far, starting above the x axis because i starts at 1.
            path.moveTo(xOri, yOri+xylinewidth/2-ySpace*i);
            //可以理解为初始画笔的位置
            path.lineTo(width, yOri+xylinewidth/2-ySpace*i);
                //添加处理渲染效果
                mPaint.setColor(Color.GRAY);
                //根据设置的点绘制路径的路线
                canvas.drawPath(path, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the fling animator runs, touches go to View's default handling and do not move the
        // chart.
        if (isScrolling){
            return super.onTouchEvent(event);
        }

        // 请求所有父容器及祖宗容器不要拦截自己的事件
        getParent().requestDisallowInterceptTouchEvent(true);
        // 获取速度捕捉
        obtainVelocityTracker(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:


                // Positive when the gesture is mostly vertical; beyond 100 px the parent may take
                // the events, for example to scroll vertically.
                float absX = Math.abs(event.getY() - startY) - Math.abs(event.getX() - startX);
                if (absX > 100) {
                    // 允许父容器及祖宗容器拦截自己的事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // 请求父容器及祖宗容器不要拦截自己的事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                float deltaX = event.getX() - startX;
                // startX advances only by the even part of the delta, so an odd pixel carries
                // over: a delta of 7 moves startX by 6 and firstIndex by 3.
                startX += (int) deltaX / 2 * 2;
                if (deltaX > 0) {
                    // Dragging right moves toward earlier samples, and dragging left toward later
                    // ones.
                    firstIndex -= (int)deltaX / 2;//除以2的灵敏度
                } else {
                    firstIndex += (int)Math.abs(deltaX) / 2;//除以2的灵敏度
                }
                Log.i("滑动距离",deltaX+"====="+firstIndex);
                // A redraw happens only while firstIndex + width stays below the label count. The
                // clamped values below are stored without invalidating, so they take effect at the
                // next redraw.
                if (firstIndex >= 0 && firstIndex + width < xValue2.size() ){//最多移动到最后一项数据
                    invalidate();
                } else if (firstIndex < 0) {
                    firstIndex = 0;
                } else if (firstIndex + width >= xValue2.size()) {
                    firstIndex = Math.max(0, xValue2.size()-width);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture returns interception to the parent and drops the tracker,
                // with no fling.
                getParent().requestDisallowInterceptTouchEvent(false);
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_UP:
                //手指离开屏幕时,获取手指的最终速度
                scrollAfterActionUp();

                getParent().requestDisallowInterceptTouchEvent(false);
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private boolean isScrolling = false;
    private void scrollAfterActionUp() {
        // With isScroll cleared, obtainVelocityTracker skips tracking for every later event, since
        // no code here sets it back to true.
        isScroll = false;
        if (!isScroll) {
            return;
        }
        //velocity为横向划的速度，值越大，移动的范围就越大
        final float velocity = getVelocity();
        float distance = (maxXInit - minXInit);
        Log.i("滑动速度", "" + velocity);
        if (Math.abs(velocity) < 10000) {
            distance = (maxXInit - minXInit) * (Math.abs(velocity) / 10000);
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, distance);
        valueAnimator.setDuration((long) (1000 * (distance / (maxXInit - minXInit))));
        valueAnimator.setInterpolator(new DecelerateInterpolator());//时间函数
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float yInit = (float) valueAnimator.getAnimatedValue();
                if (velocity < 0 && xInit > minXInit) {//从右向左滑时 速度向量为负数
                    if (xInit - yInit <= minXInit) {
                        xInit = minXInit;
                    } else {
                        xInit = xInit - yInit;
                    }
                } else if (velocity > 0 && xInit < maxXInit) {
                    if (xInit + yInit >= maxXInit) {
                        xInit = maxXInit;
                    } else {
                        xInit = xInit + yInit;
                    }
                }
                invalidate();
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isScrolling=true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isScrolling=false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isScrolling=false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.start();
    }


    /**
     * 获取横向的速度
     *
     * @return
     */
    private float getVelocity() {
        if (velocityTracker != null) {
            //速度的單位是: 像素每秒 px/s
            velocityTracker.computeCurrentVelocity(1000);
            return velocityTracker.getXVelocity();
        }
        return 0;
    }

    /**
     * 释放并清空VelocityTracker内部的数据
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 记录当前的速度
     */
    private void obtainVelocityTracker(MotionEvent event) {
        // Without a tracker, getVelocity returns 0.
        if (!isScroll) {
            return;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * Stores the full list without resetting firstIndex or invalidating; the window is rebuilt at
     * the next layout or draw.
     */
    public void setxValue(List<String> xValue) {
        this.xValue2 = xValue;
    }

    public void setyValue(List<Integer> yValue) {
        this.yValue = yValue;
        invalidate();
    }

    public void setValue(Map<String, Integer> value) {
        this.value = value;
        invalidate();
    }

    /**
     * Resets firstIndex so a new data set is shown from its first sample.
     */
    public void setValue(Map<String, Integer> value, List<String> xValue, List<Integer> yValue) {
        this.value = value;
        this.xValue2 = xValue;
        this.yValue = yValue;
        firstIndex = 0;
        invalidate();
    }

    public List<String> getxValue() {
        return xValue;
    }

    public List<Integer> getyValue() {
        return yValue;
    }

    public Map<String, Integer> getValue() {
        return value;
    }

    private Rect getTextBounds(String text, Paint xyTextPaint) {
        Rect mBound = new Rect();
        xyTextPaint.getTextBounds(text, 0, text.length(), mBound);
        return mBound;
    }

    private int dpToPx(int dp) {
        // Adding ±0.5 before the int cast rounds half away from zero, e.g. 1dp at density 1.5
        // gives 2 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + (dp >= 0 ? 0.5f : -0.5f));
    }

    private int spToPx(int sp) {
        return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + (sp >= 0 ? 0.5f : -0.5f));
    }
}
