/*
 * Draws a line chart onto an offscreen bitmap: a vertical axis, a horizontal axis with arrowheads,
 * and a polyline of the values looked up by each x label. setValue stores the data and runs
 * onLayout directly, which computes the origin (xOri, yOri), the bottom of the y axis (yMin), the
 * first x position (xInit) and the step (interval). The drawing methods read these fields and
 * rescale each value against the last yValue entry. Layout with changed set to true needs a
 * non-empty yValue, and every x label must be a key in the value map before drawing.
 */
package com.gallatix.smart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.gallatix.smart.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartView_ECG extends View {
    //x，y轴线的颜色
    private int xylinecolor = 0xffE2E2E2;
    //x，y轴粗细
    private int xylinewidth = dpToPx(1);
    //x,y轴值的颜色
    private int xytextcolor = 0xff000000;
    //x,y轴值字体大小
    private int xytextsize = spToPx(12);
    //线条颜色
    private int linecolor = 0xff02BBB7;
    //背景颜色
    private int bgcolor = Color.WHITE;
    private boolean isScroll = false;
    private List<String> xValue = new ArrayList<>();
    private List<Integer> yValue = new ArrayList<>();

    /**
     * Maps each x label to the number plotted for it; xValue gives the plotting order.
     */
    private Map<String, Integer> value = new HashMap<>();

    //x轴开始绘制位置
    private int xOri;
    //y轴开始绘制位置
    private int yOri;
    //y轴最小值
    private int yMin;

    private float xInit;

    //x轴间隔
    private float interval;
    //x轴最左端坐标
    private float minXInit;
    //x轴最右端坐标
    private float maxXInit;
    //整体宽度
    private int width;
    //整体高度
    private int height;
    //x轴数值文本框
    private Rect xValueRect;
    //用于绘制x，y轴
    private Paint xyPaint;
    //用于绘制xy轴值的文字
    private Paint xyTextPaint;
    //用于绘制线条
    private Paint linePaint;
    //bitmap画笔
    private Paint bitmapPaint;

    private int selectIndex = 1;

    private float startX;

    public ChartView_ECG(Context context) {
        this(context, null);
    }

    public ChartView_ECG(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartView_ECG(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
        initPaint();
    }


    private void initPaint() {
        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);
        xyPaint.setStrokeWidth(xylinewidth);
        xyPaint.setStrokeCap(Paint.Cap.ROUND);
        xyPaint.setColor(0xFF000000);

        xyTextPaint = new Paint();
        xyTextPaint.setAntiAlias(true);
        xyTextPaint.setTextSize(xytextsize);
        xyTextPaint.setStrokeCap(Paint.Cap.ROUND);
        xyTextPaint.setColor(xytextcolor);
        xyTextPaint.setStrokeWidth(2);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(xylinewidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(linecolor);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Each styled attribute index is matched against fixed integer cases; unmatched indices are
     * ignored and the field defaults above stay.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.chartView, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    bgcolor = a.getColor(attr, bgcolor);
                    break;
                case 2:
                    isScroll = a.getBoolean(attr, isScroll);
                    break;
                case 3:
                    linecolor = a.getColor(attr, linecolor);
                    break;
                case 4:
                    xylinecolor = a.getColor(attr, xylinecolor);
                    break;
                case 5:
                    // applyDimension with COMPLEX_UNIT_PX returns its input unchanged, so the
                    // fallback is the current pixel value.
                    xylinewidth = (int) a.getDimension(attr, TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX, xylinewidth, getResources().getDisplayMetrics()));
                    break;
                case 6:
                    xytextcolor = a.getColor(attr, xytextcolor);
                    break;
                case 7:
                    xytextsize = (int) a.getDimension(attr, TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX, xytextsize, getResources().getDisplayMetrics()));
                    break;
                default:
                    break;
            }
        }
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Axes and spacing are recomputed when the size changes, and by setValue for new data.
        if (changed) {
            //获得绘制控件宽高
            width = getWidth();
            height = getHeight();
            interval = 1;

            float xValueRectWidth=getTextBounds("000",xyTextPaint).width();

            for (int i = 0; i < yValue.size(); i++) {
                float temWidth = getTextBounds(yValue.get(i) + "", xyTextPaint).width();
                if (temWidth > xValueRectWidth) {
                    xValueRectWidth = temWidth;
                }
            }

            int offset = dpToPx(2);
            int offsetLeft = dpToPx(3);
            xOri = offset + offset + xylinewidth + 10;

            //通过匹配x轴坐标刻度值文字高度，来调整绘制的y轴最大值
            xValueRect = getTextBounds("000", xyTextPaint);
            float xValueRectHeight = xValueRect.height();
            // Keeps the tallest height and the widest rect among the x labels; that height is
            // reserved below the axis for label text.
            for (int i = 0; i < xValue.size(); i++) {
                Rect rect = getTextBounds(xValue.get(i) + "", xyTextPaint);
                if (rect.height() > xValueRectHeight) {
                    xValueRectHeight = rect.height();
                }
                if (rect.width() > xValueRect.width()) {
                    xValueRect = rect;
                }
            }
            // yMin is the bottom end of the y axis. yOri is then raised by the share of the range
            // that lies below zero. With a base of 500, first yValue -100 and last 400: 500 -
            // 500*0.9*100/500 = 410.
            yOri = (int) (height - offset - xValueRectHeight - offsetLeft - xylinewidth);
            yMin = yOri;
            yOri = (int) (yOri - yOri * 0.9 * Math.abs(yValue.get(0)) /
                    (yValue.get(yValue.size() - 1) + Math.abs(yValue.get(0))));


            xInit = xOri + 10;

            //以下是根据数据状态调整后的坐标值计算
            interval = (float) ((width - xInit-60) / (1000));

            Log.i("间隔是多少",interval + "");

            minXInit = width - (width - xOri) * 0.1f - interval * (xValue.size() - 1);
            maxXInit = xInit;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measure(0, 0);
        canvas.drawBitmap(getCroppedRoundBitmap(), 0, 0, new Paint());
    }


    /**
     * Every draw allocates a new bitmap of the view's size, at least 1x1 because createBitmap
     * rejects zero.
     */
    public Bitmap getCroppedRoundBitmap() {
        bitmapPaint = new Paint();
        // The bitmap is the view's size (at least 1 px, as a bitmap needs). A new one is
        // allocated on every draw.
        Bitmap output = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);


        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setStrokeWidth(1f);


        /**
         * 开始绘制未闭合曲线
         */
        canvas.drawARGB(0, 0, 0, 0);
        bitmapPaint.setColor(0xFFFF0000);
        drawXY(canvas);
        drawBrokenLine(canvas);
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        return output;
    }

    private void drawBrokenLine(Canvas canvas) {
        Path path = new Path();
        float x, y;
        float xstart, ystart;

        x = xInit;
        // Values map from the axis upward, with the last yValue at 90% of yOri. With yOri 410 and
        // a last entry of 400, a value of 400 gives 410 - 369 = 41, and 0 sits on the axis at 410.
        y = yOri - (yOri * 0.9f * value.get(xValue.get(0))) / yValue.get(yValue.size() - 1);
        if (x >= xOri) {
            path.moveTo(x, y);
        }
        for (int i = 1; i < xValue.size(); i++) {
            x = xInit + interval * i;
            xstart = xInit + interval * (i - 1);
            // A segment is skipped when its start lies left of the y axis, so no line crosses into
            // the label margin.
            if (xstart < xOri) {
                continue;
            }
            ystart = yOri - (yOri * 0.9f * value.get(xValue.get(i - 1))) / yValue.get(yValue.size() - 1);

            y = yOri - (yOri * 0.9f * value.get(xValue.get(i))) / yValue.get(yValue.size() - 1);

            // Each segment is drawn straight away with bitmapPaint, joining the previous point to
            // this one.
            canvas.drawLine(xstart, ystart, x, y, bitmapPaint);

            //获取继续绘制的点
            path.lineTo(x, y);
        }
    }

    //绘制xy轴
    private void drawXY(Canvas canvas) {
        int arrowGap = dpToPx(4);
        //画y轴
        canvas.drawLine(xOri - xylinewidth / 2, 0,
                xOri - xylinewidth / 2, yMin, xyPaint);
        // STROKE makes the arrowhead paths draw as open chevrons, not filled triangles.
        xyPaint.setStyle(Paint.Style.STROKE);
        Paint dashPaint = new Paint();
        dashPaint.setStrokeWidth(2);
        dashPaint.setColor(0xFF000000);
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeCap(Paint.Cap.ROUND);
        Path dashPath = new Path();
        // The top arrowhead spreads 3dp to each side and reaches 5dp down from the tip.
        dashPath.moveTo(xOri - xylinewidth / 2 - dpToPx(3), dpToPx(5));
        dashPath.lineTo(xOri - xylinewidth / 2, xylinewidth / 2);
        dashPath.lineTo(xOri - xylinewidth / 2 + dpToPx(3), dpToPx(5));
        canvas.drawPath(dashPath, xyPaint);

        //测量y轴刻度值文字
        for (int i = 1; i < yValue.size(); i++) {
            xyTextPaint.setColor(xytextcolor);

            Rect rect = getTextBounds(yValue.get(i) + "", xyTextPaint);
        }
        //画x轴
        canvas.drawLine(xOri, yOri + xylinewidth / 2, width - 20,
                yOri + xylinewidth / 2, xyPaint);
        xyPaint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        float x = xInit;
        path.moveTo(width - dpToPx(5)-20, yOri + xylinewidth / 2 - dpToPx(3));
        path.lineTo(width - xylinewidth / 2-20, yOri + xylinewidth / 2);
        path.lineTo(width - dpToPx(5)-20, yOri + xylinewidth / 2 + dpToPx(3));
        canvas.drawPath(path, xyPaint);

        //测量x轴刻度值文字
        for (int i = 0; i < xValue.size(); i++) {
            x = xInit + interval * i;
            if (x < xOri) {
                continue;
            }
            xyTextPaint.setColor(xytextcolor);
            Rect rect = getTextBounds(xValue.get(i), xyTextPaint);
        }
    }


    /**
     * Keeps the caller's map and lists by reference, so later changes to them appear on the next
     * draw. It then recomputes the geometry at once and asks for a redraw.
     */
    public void setValue(Map<String, Integer> value, List<String> xValue, List<Integer> yValue) {
        this.value = value;
        this.xValue = xValue;
        this.yValue = yValue;
        onLayout(true, getLeft(), getTop(), getRight(), getBottom());
        invalidate();
    }

    //获取显示字符串所占的rect
    private Rect getTextBounds(String text, Paint p) {
        Rect rect = new Rect();
        p.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * Rounds half away from zero: 2dp at density 2.625 gives 5.25 + 0.5 = 5.75, truncated to 5.
     */
    private int dpToPx(int dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + (dp >= 0 ? 0.5f : -0.5f));
    }

    private int spToPx(int sp) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + (sp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * Paints stacked gradient bands, one per step between yValue entries. Each band blends
     * colors[i-1] into colors[i], so yValue may hold at most 7 entries for the 7 colors.
     */
    public void drawRect(Canvas canvas, Paint paint) {
        int colors[] = {0xFF4100C7, 0xFF870C00, 0xFFFF3300, 0xFFFF9500, 0xFFFFFE00, 0xFF55FF00, 0xFF25A10F};
        RectF rectF = new RectF();
        float x = xInit;
        // Band height splits 90% of yOri evenly. With yOri 410 and 5 entries, the gap is (int)
        // 92.25 = 92, and band 1 runs from 410 up to 318.
        int gap = (int) (yOri * 0.9f / (yValue.size() - 1));
        int y = yOri;
        float totalX = value.get(xValue.get(0));
        int length = yValue.get(yValue.size() - 1);
        for (int i = 1; i < yValue.size(); i++) {
            // Every band reaches from the left edge to 30 steps past xInit.
            int right = (int) (xInit + 30 * interval);
            float top = y - (i - 1) * gap;
            float bottom = y - i * gap;
            rectF.set(0, top, right, bottom);
            paint.setShader(new LinearGradient(0, top, 0, bottom, colors[i - 1], colors[i], Shader.TileMode.MIRROR));
            // xInit is passed as the horizontal corner radius and 0 as the vertical one.
            canvas.drawRoundRect(rectF, x, 0, paint);
        }
    }


    /**
     * Marks each visible data point with a ring, using the same scaling and left-margin skip as
     * the line.
     */
    private void drawBrokenPoint(Canvas canvas) {
        float x, y;
        float radius = dpToPx(2);
        float lineRadius = dpToPx(4);
        float selRadius = dpToPx(7);


        //绘制折线点
        for (int i = 0; i < xValue.size(); i++) {
            x = xInit + interval * i;
            y = yOri - (yOri * 0.9f * value.get(xValue.get(i))) / yValue.get(yValue.size() - 1);
            if (x < xOri) {
                continue;
            }
            // A white fill first hides the line beneath the point, then a stroke in linecolor
            // draws its ring. The paint ends back in STROKE with linecolor, the state initPaint
            // set.
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, radius, linePaint);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(linecolor);
            canvas.drawCircle(x, y, radius, linePaint);
        }
    }
}
