/*
 * Draws a horizontally scrollable sleep bar chart. Each x index gets a bar whose colour and height
 * come from the value map entry keyed by that index as a string. Codes 0 to 3 pick a colour from
 * barColors and a fixed height, and any other code repeats the last code seen. onLayout and
 * setValue compute the bar width (interval) and the scroll limits. onTouchEvent shifts the shared
 * offset xInit inside those limits, may start a decelerating fling, and hit-tests taps to change
 * the 1-based selectIndex. onDraw repaints bars at the current offset, with the area left of the y
 * axis erased.
 */
package com.gallatix.smart.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.gallatix.smart.R;
import com.gallatix.smart.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The field initializers that call dpToPx and spToPx run after View's constructor returns, so
 * getContext() is already set when they evaluate.
 */
public class ChartView_Sleep extends View {
    private Paint xyPaint;
    private Paint xyTextPaint;
    private Paint linePaint;
    private int width, height;
    /**
     * Defaults for these colours and sizes apply unless init finds the matching styled attribute.
     */
    private int xylinecolor = 0xffe2e2e2;
    private int xylinewidth = dpToPx(1);
    private int xytextcolor = 0xff7e7e7e;
    private int xytextsize = spToPx(12);
    /**
     * Pixel origin of the axes: xOri is 5% of the view width from the left, and yOri is the
     * baseline the bars stand on.
     */
    private int xOri, yOri;
    private int linecolor = 0xff02bbb7;
    private int bgcolor = 0xffffff;
    /**
     * Only gates velocity tracking and the fling after release; finger dragging in ACTION_MOVE
     * works either way.
     */
    private boolean isScroll = false;
    private List<String> xValue = new ArrayList<>();
    private List<Integer> yValue = new ArrayList<>();
    /**
     * Keyed by bar index as a string ("0", "1", ...), not by x label; the drawing and hit-test
     * code unboxes each entry, so every index in xValue needs one.
     */
    private Map<String, Integer> value = new HashMap<>();
    /**
     * 1-based: index i is selected as i + 1, so the default 1 is the first bar.
     */
    private int selectIndex = 1;

    public ChartView_Sleep(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // init reads the styled attributes before initPaint, so the paints pick up any overridden
        // colours and sizes.
        init(context, attrs, defStyleAttr);
        initPaint();
    }

    public ChartView_Sleep(Context context) {
        // A null AttributeSet makes obtainStyledAttributes yield no indexed attributes, so every
        // default is kept.
        this(context, null);
        this.context = context;
    }

    public ChartView_Sleep(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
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

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(xylinewidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(linecolor);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // getIndex returns positions inside R.styleable.chartView, so the case numbers are those
        // positions; position 1 has no case and is ignored.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.chartView, defStyleAttr, 0);
        int n = array.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = array.getIndex(i);
            // 按chartView属性下标取值
            switch (attr) {
                case 0:
                    bgcolor = array.getColor(attr, bgcolor);
                    break;
                case 2:
                    isScroll = array.getBoolean(attr, isScroll);
                    break;
                case 3:
                    linecolor = array.getColor(attr, linecolor);
                    break;
                case 4:
                    xylinecolor = array.getColor(attr, xylinecolor);
                    break;
                case 5:
                    // The fallback is the existing pixel value, because COMPLEX_UNIT_PX converts
                    // it unchanged.
                    xylinewidth = (int) array.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xylinewidth, getResources().getDisplayMetrics()));
                    break;
                case 6:
                    xytextcolor = array.getColor(attr, xytextcolor);
                    break;
                case 7:
                    xytextsize = (int) array.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xytextsize, getResources().getDisplayMetrics()));
                    break;
            }
        }
        array.recycle();
    }

    /**
     * xInit is the x of the first bar's left edge. Dragging and flinging move it between minXInit
     * (content scrolled fully left) and maxXInit, which equals xOri.
     */
    private float maxXInit, minXInit;
    private float interval;
    private float xInit;
    private Rect xValueRect;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Interval and the scroll limits are computed here, on a layout change, and again by
        // setValue for the new data count.
        if (changed) {
            width = (int) (getWidth() * 0.95);
            height = getHeight();
            // Example: a 1000 px wide view with 10 entries gives width 950, interval 900 / 10 =
            // 90, xOri 50, and minXInit = 950 - 900 * 0.1 - 90 * 9 = 50, so nothing can scroll.
            interval = (int) (getWidth() * 0.9) / (float) value.size();
            LogUtils.i("柱状图宽度", width + "==" + interval + "==" + value.size());
            float yValueWidth = getTextBounds("000", xyTextPaint).width();
            for (int i = 0; i < yValue.size(); i++) {
                float width = getTextBounds(yValue.get(i) + "", xyTextPaint).width();
                if (width > yValueWidth) yValueWidth = width;
            }
            int y_yori_height = dpToPx(2);
            int y_y_height = dpToPx(3);

            xOri = (int) (getWidth() * 0.05);
            xValueRect = getTextBounds("000", xyTextPaint);
            float xValueHeight = 0;
            for (int i = 0; i < xValue.size(); i++) {
                Rect textBounds = getTextBounds(xValue.get(i) + "", xyTextPaint);
                float textHeight = textBounds.height() > 0 ? textBounds.height() : 0;
                if (textBounds.width() > xValueRect.width()) {
                    xValueRect = textBounds;
                }
            }
            // xValueHeight stays 0 here, so only the fixed 2 dp and 3 dp gaps and the axis line
            // width are kept below the bars.
            yOri = (int) (height - y_yori_height - xValueHeight - y_y_height - xylinewidth);
            xInit = xOri;
            maxXInit = xOri;
            minXInit = width - (width - xOri) * 0.1f - interval * (xValue.size() - 1);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgcolor);
        drawBrokenLineAndPoint(canvas);
    }

    /**
     * Bar height code for the bar being drawn, on a scale whose top is the last yValue.
     */
    int h = 0;

    private void drawBrokenLineAndPoint(Canvas canvas) {
        if (xValue.size() <= 0) {
            return;
        }
        // An offscreen layer is needed so the CLEAR rectangle below removes only bar pixels. The
        // background drawn by onDraw before the layer stays visible once the layer is composited
        // back.
        int layerId = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        drawBrokenPoint(canvas);
        // 清除y轴左侧区域，滑动时柱子不画到坐标轴左边
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(bgcolor);
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(new RectF(0, 0, xOri, height), linePaint);
        linePaint.setXfermode(null);
        canvas.restoreToCount(layerId);
    }

    private boolean isScrolling = false;

    private void drawBrokenPoint(Canvas canvas) {
        for (int i = 0; i < xValue.size(); i++) {
            // A new Paint per bar, so each bar's colour does not affect linePaint or the next bar.
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setDither(true);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(1e-5f);
            // The map value is unboxed here, so a missing index key throws before any bar is
            // drawn.
            if (value.get(i + "") == 0) {
                state = value.get(i + "");
                paint.setColor(ContextCompat.getColor(context, barColors[0]));
                h = 10;
            } else if (value.get(i + "") == 1) {
                state = value.get(i + "");
                paint.setColor(ContextCompat.getColor(context, barColors[1]));
                h = 15;
            } else if (value.get(i + "") == 2) {
                state = value.get(i + "");
                paint.setColor(ContextCompat.getColor(context, barColors[2]));
                h = 20;
            } else if (value.get(i + "") == 3) {
                state = value.get(i + "");
                paint.setColor(ContextCompat.getColor(context, barColors[3]));
                h = 20;
            } else {
                if (state == 0) {
                    paint.setColor(ContextCompat.getColor(context, barColors[0]));
                    h = 10;
                } else if (state == 1) {
                    paint.setColor(ContextCompat.getColor(context, barColors[1]));
                    h = 15;
                } else if (state == 2) {
                    paint.setColor(ContextCompat.getColor(context, barColors[2]));
                    h = 20;
                } else if (state == 3) {
                    paint.setColor(ContextCompat.getColor(context, barColors[3]));
                    h = 20;
                }
            }
            // Top = yOri - 0.9 * yOri * h / last yValue. With yOri 300 and last yValue 20, h 10
            // gives a top at 165 and h 20 gives 30, the 90% mark.
            canvas.drawRect(new RectF(xInit + interval * (i),
                    (float) (yOri - yOri * 0.9f * h / yValue.get(yValue.size() - 1)),
                    xInit + interval * (i + 1),
                    yOri), paint);
        }
    }

    private Context context;
    /**
     * Last recognised code from drawBrokenPoint, carried across bars and across draws.
     */
    private int state;

    /**
     * Builds a callout: a pointer tip at (startX, startY) under a box 2 * 18 dp wide and 18 dp
     * tall, then centres the number in the box.
     */
    private void drawFloatTextBox(Canvas canvas, float startX, float startY, int value) {
        int x1 = dpToPx(6);
        int y1 = dpToPx(18);
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(startX - x1, startY - x1);
        path.lineTo(startX - y1, startY - x1);
        path.lineTo(startX - y1, startY - x1 - y1);
        path.lineTo(startX + y1, startY - x1 - y1);
        path.lineTo(startX + y1, startY - x1);
        path.lineTo(startX + x1, startY - x1);
        path.lineTo(startX, startY);
        // Uses whatever style and colour linePaint currently holds. The white colour and 14 sp
        // size set next stay on linePaint for later users.
        canvas.drawPath(path, linePaint);
        linePaint.setColor(0xffffffff);
        linePaint.setTextSize(spToPx(14));
        Rect rect = getTextBounds("" + value, linePaint);
        // Baseline is the box bottom minus half the spare height, so text of height rect.height()
        // sits vertically centred in the 18 dp box.
        canvas.drawText(value + "", startX - rect.width() / 2, startY - x1 - (y1 - rect.height()) / 2, linePaint);
    }

    // 画折线
    private void drawBrokenLine(Canvas canvas) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(linecolor);
        Path path = new Path();
        // This line looks values up by x label, unlike the bars, which use the index string; each
        // point sits at the left edge of its interval.
        path.moveTo(xInit + interval * 0, (float) (yOri - yOri * 0.9f * value.get(xValue.get(0)) / yValue.get(yValue.size() - 1)));
        for (int i = 1; i < xValue.size(); i++) {
            path.lineTo(
                    xInit + interval * i,
                    (float) (yOri - yOri * 0.9f * value.get(xValue.get(i)) / yValue.get(yValue.size() - 1)));
        }
        canvas.drawPath(path, linePaint);
    }

    // 画坐标系和标尺
    private void drawXY(Canvas canvas) {
        int dp5 = dpToPx(4);
        canvas.drawLine(xOri - xylinewidth / 2, 0, xOri - xylinewidth / 2, yOri, xyPaint);// y轴
        xyPaint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        path.moveTo(xOri - xylinewidth / 2 - dpToPx(5), dpToPx(12));
        path.lineTo(xOri - xylinewidth / 2, xylinewidth / 2);
        path.lineTo(xOri - xylinewidth / 2 + dpToPx(5), dpToPx(12));
        canvas.drawPath(path, xyPaint);
        // 画Y轴标尺
        int heightInterval = (int) (yOri * 0.9f / (yValue.size() - 1));
        for (int i = 0; i < yValue.size(); i++) {
            canvas.drawLine(
                    xOri, yOri - heightInterval * i + xylinewidth / 2,
                    xOri + dp5, yOri - heightInterval * i + xylinewidth / 2,
                    xyPaint);
            xyTextPaint.setColor(xytextcolor);
            String fUValue = yValue.get(i) + "";
            Rect textBounds = getTextBounds(fUValue, xyTextPaint);
            // Right-aligns each label 2 dp left of the axis and centres it vertically on its tick.
            canvas.drawText(fUValue, 0, fUValue.length(),
                    xOri - xylinewidth - dpToPx(2) - textBounds.width(),
                    yOri - heightInterval * i + textBounds.height() / 2, xyTextPaint);
        }

        canvas.drawLine(xOri, yOri + xylinewidth / 2, width, yOri + xylinewidth / 2, xyPaint);// x轴
        xyPaint.setStyle(Paint.Style.STROKE);
        Path path2 = new Path();
        // The arrow goes at width, or further right when the last point plus a 10% margin extends
        // past it.
        float maxX = (xInit + interval * (xValue.size() - 1) + (width - xOri) * 0.1f) < width ?
                width : (xInit + interval * (xValue.size() - 1) + (width - xOri) * 0.1f);
        path2.moveTo(maxX - dpToPx(12), yOri + xylinewidth / 2 - dpToPx(5));
        path2.lineTo(maxX - xylinewidth / 2, yOri + xylinewidth / 2);
        path2.lineTo(maxX - dpToPx(12), yOri + xylinewidth / 2 + dpToPx(5));
        canvas.drawPath(path2, xyPaint);

        // 画X轴标尺
        for (int i = 0; i < xValue.size(); i++) {
            // Ticks and labels for points scrolled left of the y axis are skipped.
            if (xInit + interval * i >= xOri) {
                xyTextPaint.setColor(xytextcolor);
                canvas.drawLine(
                        xInit + interval * i, yOri,
                        xInit + interval * i, yOri - dp5,
                        xyPaint);
                String xValueString = xValue.get(i);
                Rect interValueBounds = getTextBounds(xValueString, xyTextPaint);
                canvas.drawText(xValueString, 0, xValueString.length(),
                        xInit + interval * i - interValueBounds.width() / 2,
                        yOri + xylinewidth + dpToPx(2) + interValueBounds.height(),
                        xyTextPaint);
            }
        }
    }

    private VelocityTracker velocityTracker;
    private float startX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a fling animates, touches go to the default handler, so a new drag cannot fight
        // the animator over xInit.
        if (isScrolling) {// 如果在滑动中禁止滑动、防滑动太快而显示不正确
            return super.onTouchEvent(event);
        }
        // Keeps a scrolling parent from stealing the horizontal drag; released again on UP and
        // CANCEL.
        getParent().requestDisallowInterceptTouchEvent(true);
        obtainVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // If every bar fits between xOri and width, dragging is ignored and xInit stays
                // put.
                if (interval * xValue.size() <= width - xOri) {// 不超出显示范围无法滑动
                    break;
                }
                // The delta is measured from the previous MOVE, not from DOWN, because startX is
                // advanced each event.
                float mX = event.getX() - startX;
                startX = event.getX();
                if (xInit + mX < minXInit) {
                    xInit = minXInit;
                } else if (xInit + mX > maxXInit) {
                    xInit = maxXInit;
                } else
                    xInit = xInit + mX;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The tap test runs before the fling, on every release, so a drag that ends over a
                // bar also selects it.
                clickAction(event);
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

    // 抬起后按速度自动再滑一段
    private void scrollAfterActionUp() {
        if (!isScroll) return;
        final float velocity = getVelocity();
        // Full range for speeds of 10000 px/s or more, else in proportion. Example: range 400 and
        // velocity 2500 give 100 px over 100 / 400 * 1000 = 250 ms.
        float maxSpace = maxXInit - minXInit;
        if (Math.abs(velocity) < 10000) {
            maxSpace = (maxXInit - minXInit) * Math.abs(velocity) / 10000;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, maxSpace);
        animator.setDuration((long) ((maxSpace / (maxXInit - minXInit)) * 1000)).setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float lastValue = 0f;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is the distance so far; each frame applies what it adds.
                float animatedValue = (float) animation.getAnimatedValue();
                float v = animatedValue - lastValue;
                lastValue = animatedValue;
                // Positive velocity (finger moving right) raises xInit toward maxXInit; negative
                // lowers it toward minXInit. Each step is clamped so the fling stops at the limit.
                if (velocity < 0 && xInit > minXInit) {
                    if (xInit - v <= minXInit) {
                        xInit = minXInit;
                    } else
                        xInit = xInit - v;
                } else if (velocity > 0 && xInit < maxXInit) {
                    if (xInit + v >= maxXInit) {
                        xInit = maxXInit;
                    } else
                        xInit = xInit + v;
                }
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Blocks onTouchEvent until the animation ends or is cancelled.
                isScrolling = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isScrolling = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                isScrolling = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    // units = 1000
    private float getVelocity() {
        if (null != velocityTracker) {
            // With units 1000, getXVelocity is in pixels per second, the scale the 10000 threshold
            // in scrollAfterActionUp assumes.
            velocityTracker.computeCurrentVelocity(1000);
            return velocityTracker.getXVelocity();
        }
        return 0;
    }

    /**
     * Colour resource ids, not colours; drawBrokenPoint reads indices 0 to 3, so at least four are
     * needed.
     */
    private int barColors[];

    // 实现点击事件(不在正确的点击点不触发)
    private void clickAction(MotionEvent event) {
        int pointRadius = dpToPx(8);
        float clickx = event.getX();
        float clicky = event.getY();
        for (int i = 0; i < xValue.size(); i++) {
            // First target: a 16 dp square around the top-left corner of bar i, with the top
            // computed as in drawBrokenPoint.
            float pointX = xInit + interval * i;
            // The hit point is looked up by index key, as the bars are drawn.
            float pointY = (float) (yOri - yOri * 0.9f * value.get(i + "") / yValue.get(yValue.size() - 1));
            if (clickx >= pointX - pointRadius && clickx <= pointX + pointRadius
                    && clicky >= pointY - pointRadius && clicky <= pointY + pointRadius
                    && selectIndex != i + 1) {
                selectIndex = i + 1;
                invalidate();
                return;
            }
            // 表示x轴上的相应位置被点击了
            Rect rect = getTextBounds(xValue.get(i), xyTextPaint);
            pointX = xInit + interval * i;
            pointY = yOri + xylinewidth + dpToPx(2);
            if (clickx >= pointX - rect.width() / 2 - pointRadius && clickx <= pointX + rect.width() + pointRadius / 2
                    && clicky >= pointY - pointRadius && clicky <= pointY + rect.height() + pointRadius
                    && selectIndex != i + 1) {
                selectIndex = i + 1;
                invalidate();
                return;
            }
        }
    }

    private void obtainVelocityTracker(MotionEvent event) {
        if (!isScroll) return;

        if (null == velocityTracker) {
            // A new tracker is obtained per gesture, since recycleVelocityTracker nulls the field
            // on UP and CANCEL.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (null != velocityTracker) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Expects the 1-based form that clickAction stores.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        invalidate();
    }

    public void setxValue(List<String> xValue) {
        // Does not redraw or recompute interval; setValue uses xValue.size() for minXInit, so call
        // this first.
        this.xValue = xValue;
    }

    public void setyValue(List<Integer> yValue) {
        this.yValue = yValue;
        invalidate();
    }

    public void setValue(Map<String, Integer> value) {
        this.value = value;
        // Before the first layout getWidth() is 0, so interval is 0 until onLayout recomputes it.
        // minXInit uses the width and xOri from the last layout.
        interval = (int) (getWidth() * 0.9) / (float) value.size();
        minXInit = width - (width - xOri) * 0.1f - interval * (xValue.size() - 1);
        invalidate();
    }

    public void setValue(Map<String, Integer> value, List<String> xValue, List<Integer> yValue, int[] barColors) {
        // The lists and colours are assigned before delegating, because setValue reads
        // xValue.size() and the next draw reads barColors.
        this.xValue = xValue;
        this.yValue = yValue;
        this.barColors = barColors;
        setValue(value);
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


    private Rect getTextBounds(String str, Paint paint) {
        Rect rect = new Rect();
        // Bounds are the tight box of the glyphs, so the width of "1" differs from that of "000".
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect;
    }

    private int dpToPx(int dp) {
        // Rounds half away from zero. Example: density 2.75 gives 1 dp = 3 px and 3 dp = 8 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + (dp >= 0 ? 1 : -1) * 0.5f);
    }

    private int spToPx(int sp) {
        // Same rounding as dpToPx, but scaledDensity also applies the user's font-size setting.
        return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + (sp >= 0 ? 1 : -1) * 0.5f);
    }
}
