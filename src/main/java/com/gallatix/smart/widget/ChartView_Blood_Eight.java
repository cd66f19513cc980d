/*
 * Draws a horizontally scrollable line chart with one or two series over a dashed grid, plus
 * horizontal upper and lower limit lines. onLayout derives the origin, column spacing and scroll
 * bounds from the view size and the label text sizes. onDraw paints the axes, grid and labels,
 * then draws the series in an offscreen layer and clears the strip left of the y axis so shifted
 * points never cover the labels. A drag moves xInit within [minXInit, maxXInit]; when isScroll is
 * set, releasing the finger starts a decelerating animation that keeps moving it. Point values are
 * looked up in the maps by the x label strings, and heights are scaled against the last yValue
 * entry.
 */
package com.gallatix.smart.widget;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.gallatix.smart.R;
import com.gallatix.smart.util.NowTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 折线图
 */
public class ChartView_Blood_Eight extends View
{

    /**
     * Set to 95% of the view width in onLayout; the grid, limit lines and drawing layer use this
     * as their right edge, not getWidth().
     */
    private int width;// 控件总宽
    private int height;// 控件总高
    private int xOri;// 原点x坐标，也是x轴的起点,通过计算得到
    private int yOri;// 原点y坐标，也是Y轴的起点
    /**
     * Screen x of the first data point; point i sits at xInit + interval * i, so a drag or fling
     * only has to change this one value.
     */
    private float xInit;// 折线图x轴的起点坐标(往右滑动，折线图的x起点坐标在变化)
    /**
     * With xInit at this bound the first point sits on the y axis, so content cannot be dragged
     * right of the origin.
     */
    private float maxXInit;// xInit能达到的最大值，等于xOri
    /**
     * Lowest xInit allowed, set so that the last point stops with 10% of the plot width left empty
     * on its right.
     */
    private float minXInit;// xInit能达到的最小值
    private float startX;// 手指刚按下时的x坐标
    private float interval;// x轴的间隔
    /**
     * Bounds of the widest x label, with "000" as the floor; set in onLayout.
     */
    private Rect xValueRect;// 最大的x轴文字占的空间
    /**
     * drawXY replaces this with a new Path for each grid line and tick before stroking it.
     */
    private Path brokenPath;// 虚线
    private Path hLimitPath;// 上限
    private Path lLimitPath;// 下限

    private Context context;

    private Paint xyPaint; // 画xy轴的笔
    private Paint brokenPaint; // 画虚线的笔
    private Paint xyTextPaint; // 写xy轴值的笔
    private Paint linePaint;// 画折线和点的笔
    private Paint hLimitPaint;// 画上下限的笔
    private Paint lLimitPaint;// 画上下限的笔

    private int xylinecolor = 0xffe2e2e2;// xy的颜色
    /**
     * Field initializers run after the View super constructor, so getContext() inside dpToPx
     * already has a context here.
     */
    private int xylinewidth = dpToPx(1);// xy的线宽
    private int xytextcolor = Color.WHITE;// xy的值内容的颜色
    private int xytextsize = spToPx(12);// xy的值内容的字体大小
    private int linecolor = 0xfff5e903;// 折线颜色
    private int linecolor2 = 0xffbe0cea;// 第二条折线颜色
    private int bgcolor = 0xffffff;// 背景颜色
    /**
     * Gates only velocity tracking and the fling after release; plain dragging in onTouchEvent
     * does not check it.
     */
    private boolean isScroll = false;// 是否可以左右滑动

    private List<String> xValue = new ArrayList<String>();// x轴坐标
    private List<String> xValue2 = new ArrayList<String>();// x轴时间段坐标
    /**
     * Grid lines are evenly spaced by index, not by value, and only the last entry sets the scale:
     * it maps to 10% of yOri below the top.
     */
    private List<Integer> yValue = new ArrayList<Integer>();// y轴坐标,必须是从小到大的顺序，且y轴是等分的，如100,200,300,400.......
    /**
     * Keyed by the strings in xValue; every x label needs an entry, or unboxing the missing Float
     * in the draw loops throws.
     */
    private Map<String, Float> value = new HashMap<String, Float>();// 折线图坐标点数据集合
    /**
     * Drawn only when non-null and non-empty, and then it needs an entry for every x label as
     * well.
     */
    private Map<String, Float> value2 = new HashMap<String, Float>();// 折线图坐标点数据2集合
    /**
     * Converted to a y position with the same 0.9 * yOri / last-yValue scale as the data points.
     */
    private float upperLimit;// 上限，必须在yValue内
    private float lowerLimit;// 下限，必须在yValue内
    private int hLimitColor = 0xff03f54c;// 上限颜色
    private int lLimitColor = 0xffff4081;// 下限颜色
    private VelocityTracker velocityTracker;
    /**
     * 1-based index of the selected point; clickAction stores i + 1 for point i.
     */
    private int selectIndex = 1;// 默认选中第1个，从1开始
    /**
     * True while the fling animator runs; onTouchEvent then passes events to View instead of
     * dragging.
     */
    private boolean isScrolling = false;// 是否正在惯性滚动

    public ChartView_Blood_Eight(Context context, AttributeSet attrs, int defSyle) {

        super(context, attrs, defSyle);
        // Attributes are read before initPaint so the paints pick up any overridden colors, line
        // width and text size.
        init(context, attrs, defSyle);
        initPaint();
    }

    public ChartView_Blood_Eight(Context context) {

        // Passes null attrs through the two-argument constructor into the three-argument one with
        // defStyle 0.
        this(context, null);
        this.context = context;
    }

    public ChartView_Blood_Eight(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    /**
     * linePaint is shared by the lines, points, the clearing rectangle and the callout, and each
     * of them changes its style, color or xfermode, so every draw step sets these before use.
     */
    private void initPaint() {

        xyPaint = new Paint();
        xyPaint.setAntiAlias(true); // 抗锯齿
        xyPaint.setStrokeWidth(xylinewidth);// 空心轮廓的宽度
        xyPaint.setStrokeCap(Cap.ROUND);// 画笔笔刷类型
        xyPaint.setColor(xylinecolor);

        xyTextPaint = new Paint();
        xyTextPaint.setAntiAlias(true); // 抗锯齿
        xyTextPaint.setTextSize(xytextsize);// 笔的字体大小
        xyTextPaint.setStrokeCap(Cap.ROUND);// 画笔笔刷类型
        xyTextPaint.setColor(xytextcolor);
        xyTextPaint.setStyle(Style.STROKE);// 画笔样式为空心

        linePaint = new Paint();
        linePaint.setAntiAlias(true); // 抗锯齿
        linePaint.setStrokeWidth(xylinewidth);// 空心轮廓的宽度
        linePaint.setStrokeCap(Cap.ROUND);// 画笔笔刷类型
        linePaint.setColor(linecolor);
        linePaint.setStyle(Style.STROKE);

        brokenPaint = new Paint();
        brokenPaint.setStyle(Style.STROKE);// 画笔样式为空心
        brokenPaint.setColor(Color.GRAY);
        // Dashes 10 px on and 10 px off with a phase of 1; the grid lines and the vertical ticks
        // are stroked with this paint.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{10, 10, 10, 10}, 1);
        brokenPaint.setPathEffect(pathEffect);
        brokenPath = new Path();

        hLimitPaint = new Paint();
        hLimitPaint.setAntiAlias(true); // 抗锯齿
        hLimitPaint.setStrokeWidth(xylinewidth);// 空心轮廓的宽度
        hLimitPaint.setStrokeCap(Cap.ROUND);// 画笔笔刷类型
        hLimitPaint.setColor(hLimitColor);
        hLimitPaint.setStyle(Style.STROKE);
        lLimitPaint = new Paint();
        lLimitPaint.setAntiAlias(true); // 抗锯齿
        lLimitPaint.setStrokeWidth(xylinewidth);// 空心轮廓的宽度
        lLimitPaint.setStrokeCap(Cap.ROUND);// 画笔笔刷类型
        lLimitPaint.setColor(lLimitColor);
        lLimitPaint.setStyle(Style.STROKE);
        hLimitPath = new Path();
        lLimitPath = new Path();
    }

    private void init(Context context, AttributeSet attrs, int defSyle) {

        /**
         * 获得我们所定义的自定义样式属性
         */
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.chartView, defSyle, 0);
        // getIndexCount covers only attributes that are actually set, so every field not matched
        // below keeps its default.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // Each case compares a styleable index from getIndex with a fixed position in
            // R.styleable.chartView.
            switch (attr) {
                case 3:
                    linecolor = a.getColor(attr, linecolor);
                    break;
                case 4:
                    xylinecolor = a.getColor(attr, xylinecolor);
                    break;
                case 5:
                    // The default is the current pixel width; applyDimension with COMPLEX_UNIT_PX
                    // returns it unchanged, and it is used only when the attribute has no value.
                    xylinewidth = (int) a.getDimension(attr,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xylinewidth, getResources().getDisplayMetrics()));
                    break;
                case 6:
                    xytextcolor = a.getColor(attr, xytextcolor);
                    break;
                case 7:
                    xytextsize = (int) a.getDimension(attr,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xytextsize, getResources().getDisplayMetrics()));
                    break;
                case 0:
                    bgcolor = a.getColor(attr, bgcolor);
                    break;
                case 2:
                    isScroll = a.getBoolean(attr, isScroll);
                    break;
            }
        }
        // Returns the TypedArray to the framework, so it has to come after the last read from it.
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // These layout values are recomputed only when the view bounds change. The setters only
        // invalidate, so xOri, interval and the scroll limits keep the sizes of the data present
        // at the last layout, except that setValue recomputes minXInit.
        if (changed)
        {
            width = (int)(getWidth()*0.95);
            height = getHeight();

            // 计算y轴文字占的宽度
            Rect maxRect = getTextBounds("000", xyTextPaint);
            // 获得最长的一个y轴值
            float maxLength = maxRect.width();

            // 计算最长的y轴值
            for (int i = 0; i < yValue.size(); i++)
            {
                Rect rect = getTextBounds(yValue.get(i) + "", xyTextPaint);
                if (rect.width() > maxLength)
                {
                    maxLength = rect.width();
                }
            }
            // Example at density 2: dpToPx(2) is (int)(4 + 0.5) = 4 px.
            int padding_start = dpToPx(2);// y轴文字左边距，值越大，距离左边越远
            int padding_top = dpToPx(3);// x轴文字上边距，值越大，距离底部越长
            // Widest y label plus padding on both sides plus the axis width; e.g. 30 + 4 + 4 + 2 =
            // 40 px.
            xOri = (int) (maxLength + padding_start + padding_start + xylinewidth);// 计算原点x坐标
            // The plot width always holds 20 columns, whatever the number of points; e.g. (950 -
            // 40) / 20 = 45.5 px.
            interval = (width - xOri) / 20.0f;// x轴的间隔,默认为20个柱

            // 计算x轴文字占的位置
            xValueRect = getTextBounds("000", xyTextPaint);
            // 获得最高的一个x轴值
            float maxHeight = xValueRect.height()*4;
            // 计算最高的x轴值
            for (int i = 0; i < xValue.size(); i++)
            {
                Rect rect = getTextBounds(xValue.get(i) + "", xyTextPaint);
                if (rect.height() > maxHeight)
                {
                    maxHeight = rect.height();
                }
                if (rect.width() > xValueRect.width())
                {
                    xValueRect = rect;
                }
            }
            // The x axis sits above the label band, the two paddings and the line width, counted
            // up from the bottom edge.
            yOri = (int) (height - padding_start - maxHeight - padding_top - xylinewidth);// 计算原点y坐标
            xInit = xOri;
            // Example: width 950, xOri 40, interval 45.5 and 30 labels give 950 - 91 - 45.5 * 29 =
            // -460.5.
            minXInit = width - (width - xOri) * 0.1f - interval * (xValue.size() - 1);
            maxXInit = xInit;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The axes are drawn before the series, so lines and points are painted over the grid.
        canvas.drawColor(bgcolor);// 设置背景颜色
        drawXY(canvas);// 画xy轴
        drawBrokenLineAndPoint(canvas);// 画折线，点，虚线
    }

    /**
     * 画折现和点，该方法的canvas与画xy的不是同一个图层，所以可以保证xy轴的位置不变
     *
     * @param canvas
     */
    private void drawBrokenLineAndPoint(Canvas canvas) {

        // With no x labels there is nothing to look up in the maps, so the series and the layer
        // are skipped.
        if (xValue.size() <= 0)
        {
            return;
        }

        // An offscreen layer lets the CLEAR rectangle below erase only series pixels, leaving the
        // axes and labels on the canvas beneath.
        int sc = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);

        drawBrokenLine(canvas);// 画曲线
        drawBrokenPoint(canvas);// 画点

        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(bgcolor);
        // CLEAR ignores the paint color and makes the covered pixels of the layer transparent.
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));// 清除与图层相交的部分
        // Points scrolled left of the origin, where xInit + interval * i < xOri, are erased so the
        // y labels stay readable.
        canvas.drawRect(new RectF(0, 0, xOri, height), linePaint); // 清除y轴坐标左边多余的部分，显示xy轴
        // The xfermode is removed so later draws with linePaint blend normally; style and color
        // are set again by each draw method.
        linePaint.setXfermode(null);
        canvas.restoreToCount(sc);
    }

    /**
     * 画点
     *
     * @param canvas
     */
    private void drawBrokenPoint(Canvas canvas) {

        float radius = dpToPx(2);// 普通点半径
        for (int i = 0; i < xValue.size(); i++)// 遍历画出坐标点
        {

            float X = xInit + interval * i;
            // Example: yOri 500, last yValue 400 and value 200 give 500 - 500 * 0.9 * 200 / 400 =
            // 275.
            float Y = yOri - yOri * 0.9f * value.get(xValue.get(i)) / yValue.get(yValue.size() - 1);
            // Each point is filled and then stroked in the same color, so its edge gets the stroke
            // width added around the radius.
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(linecolor);
            canvas.drawCircle(X, Y, radius, linePaint);

            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(linecolor);
            canvas.drawCircle(X, Y, radius, linePaint);
        }


        if (value2!=null && value2.size()>0)
        {
            for (int i = 0; i < xValue.size(); i++)// 遍历画出坐标点
            {

                float X = xInit + interval * i;
                float Y = yOri - yOri * 0.9f * value2.get(xValue.get(i)) / yValue.get(yValue.size() - 1);
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(linecolor2);
                canvas.drawCircle(X, Y, radius, linePaint);

                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setColor(linecolor2);
                canvas.drawCircle(X, Y, radius, linePaint);
            }
        }
    }

    /**
     * 画浮款内容
     *
     * @param canvas
     * @param startX
     * @param stopY
     * @param text
     */
    private void drawFloatTextBox(Canvas canvas, float startX, float stopY, int text) {

        int arrowHeight = dpToPx(6);// 等腰三角形的高
        int boxWidth = dpToPx(18);// 矩形的宽
        int boxHeight = dpToPx(18);// 矩形的高
        Path path = new Path();
        path.moveTo(startX, stopY);// 移动到关键点startX，stopY
        path.lineTo(startX - arrowHeight, stopY - arrowHeight);// 三角形左边角
        path.lineTo(startX - boxWidth, stopY - arrowHeight);
        path.lineTo(startX - boxWidth, stopY - arrowHeight - boxHeight);
        path.lineTo(startX + boxWidth, stopY - arrowHeight - boxHeight);
        path.lineTo(startX + boxWidth, stopY - arrowHeight);
        path.lineTo(startX + arrowHeight, stopY - arrowHeight);
        path.lineTo(startX, stopY);
        canvas.drawPath(path, linePaint);

        linePaint.setColor(Color.WHITE);
        linePaint.setTextSize(spToPx(14));
        Rect textWidth = getTextBounds(text + "", linePaint);
        // Vertically centers the text in the box; e.g. box 36 px and text 20 px give 8 px above
        // and below.
        int paddingtop = (boxHeight - textWidth.height()) / 2;
        int paddingleft = textWidth.width() / 2;
        canvas.drawText(text + "", startX - paddingleft, stopY - arrowHeight - paddingtop, linePaint);
    }

    /**
     * 画折线
     */
    private void drawBrokenLine(Canvas mCanvas) {

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(linecolor);
        // Segment i joins point i - 1 to point i, so n labels give n - 1 segments and a single
        // label draws none.
        for (int i = 1; i < xValue.size(); i++)// 遍历画出折现
        {
            mCanvas.drawLine(xInit + interval * (i - 1), yOri - yOri * 0.9f * value.get(xValue.get(i - 1)) / yValue.get(yValue.size() - 1),
                    xInit + interval * (i), yOri - yOri * 0.9f * value.get(xValue.get(i)) / yValue.get(yValue.size() - 1), linePaint);
        }

        linePaint.setColor(linecolor2);
        if (value2!=null && value2.size()>0)
        {
            for (int i = 1; i < xValue.size(); i++)// 遍历画出折现
            {
                mCanvas.drawLine(xInit + interval * (i - 1), yOri - yOri * 0.9f * value2.get(xValue.get(i - 1)) / yValue.get(yValue.size() - 1),
                        xInit + interval * (i), yOri - yOri * 0.9f * value2.get(xValue.get(i)) / yValue.get(yValue.size() - 1), linePaint);
            }
        }
    }

    /**
     * 画XY轴，
     *
     * @param mCanvas
     */
    private void drawXY(Canvas mCanvas) {

        int padding = dpToPx(2);// x轴,y轴文字与轴线的边距
        // The limit lines read the last yValue, so they wait until there is one.
        mCanvas.drawLine(xOri - xylinewidth/2, (int)(yOri*0.1), xOri - xylinewidth/2, yOri, xyPaint);// 画y轴竖线
        xyPaint.setStyle(Paint.Style.STROKE);

        // Cell height is truncated to an int; e.g. yOri 500 with 5 entries gives (int)(450 / 4) =
        // 112. With fewer than two entries the loop below never runs.
        int yInterval = (int) (yOri*0.9f / (yValue.size() - 1));// y轴每格高度
        // Starts at 1 because the first entry lies on the x axis and gets no grid line or label.
        for (int i = 1; i < yValue.size(); i++)// 遍历画出y轴值
        {
            brokenPath = new Path();
            brokenPath.moveTo(xOri, yOri + xylinewidth/2 - yInterval * i);
            brokenPath.lineTo(width, yOri + xylinewidth/2 - yInterval * i);
            mCanvas.drawPath(brokenPath, brokenPaint);

            xyTextPaint.setColor(xytextcolor);
            String text = yValue.get(i) + "";
            Rect rectText = getTextBounds(text, xyTextPaint);
            // Right-aligns the label just left of the axis and lowers the baseline by half the
            // text height to center it on the grid line.
            mCanvas.drawText(text, 0, text.length(), xOri - xylinewidth - padding - rectText.width(), yOri - yInterval * i + rectText.height() / 2, xyTextPaint);
        }


        if (yValue.size() > 0) {
            hLimitPath.reset();
            // Computed in double and truncated to an int pixel row, using the same scale as the
            // data points.
            hLimitPath.moveTo(xOri, (int)(yOri - (double)yOri * 0.9 * upperLimit / yValue.get(yValue.size() - 1)));
            hLimitPath.lineTo(width, (int)(yOri - (double)yOri * 0.9 * upperLimit / yValue.get(yValue.size() - 1)));
            mCanvas.drawPath(hLimitPath, hLimitPaint);

            lLimitPath.reset();
            lLimitPath.moveTo(xOri, (int)(yOri - (double)yOri * 0.9 * lowerLimit / yValue.get(yValue.size() - 1)));
            lLimitPath.lineTo(width, (int)(yOri - (double)yOri * 0.9 * lowerLimit / yValue.get(yValue.size() - 1)));
            mCanvas.drawPath(lLimitPath, lLimitPaint);
        }

        mCanvas.drawLine(xOri, yOri+xylinewidth/2, width, yOri + xylinewidth/2, xyPaint);// 画x轴横线
        xyPaint.setStyle(Paint.Style.STROKE);
        if (xInit + interval * (xValue.size() - 1) + (width - xOri) * 0.1f < width)// 在最右边的坐标比宽度还小的时候
        {

        }
        // Only every fourth label, and only one at or right of the y axis, gets a tick and text;
        // e.g. at 45.5 px spacing that is one label every 182 px.
        for (int i = 0; i < xValue.size(); i++)// 遍历画出x轴值
        {
            float xLeftInit = xInit + interval * i;// 每个数值左边的边框坐标
            if(xLeftInit<xOri||i%4!=0){
                continue;
            }
            xyTextPaint.setColor(xytextcolor);
            brokenPath = new Path();
            brokenPath.moveTo(xLeftInit, yOri);
            // The tick is a dashed vertical line from the x axis up to the top grid line.
            brokenPath.lineTo(xLeftInit, yOri-yInterval*(yValue.size()-1));
            mCanvas.drawPath(brokenPath, brokenPaint);// 画x轴坐标刻度

            if (i> xValue.size())
            {
                continue;
            }
            // Each x label is parsed as a long for NowTimeUtils.getFormat4, so a non-numeric entry
            // throws NumberFormatException.
            String text = NowTimeUtils.getFormat4(Long.parseLong(xValue.get(i)));
            Rect rectText = getTextBounds(text, xyTextPaint);
            // With xValue2 present, each label becomes three rows, 35 and 70 raw pixels apart, and
            // xValue2 needs an entry at every drawn index.
            if (xValue2!=null && xValue2.size()>0) {
                mCanvas.drawText(text, 0, text.length(), xLeftInit - rectText.width() / 2, yOri + xylinewidth + padding + rectText.height(), xyTextPaint);
                mCanvas.drawText("~", 0, 1, xLeftInit - rectText.width() / 2, yOri + xylinewidth + padding + rectText.height() + 35, xyTextPaint);
                mCanvas.drawText(xValue2.get(i), 0, xValue2.get(i).length(), xLeftInit - rectText.width() / 2, yOri + xylinewidth + padding + rectText.height() + 70, xyTextPaint);
            }else {
                mCanvas.drawText(text, 0, text.length(), xLeftInit - rectText.width() / 2, yOri + xylinewidth + padding + rectText.height(), xyTextPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // While the fling runs, events go to the default View handling, so a drag cannot compete
        // with the animation.
        if (isScrolling)
        {
            return super.onTouchEvent(event);
        }
        // Asked on every event, so a parent scroll container cannot take over a horizontal drag
        // partway through.
        getParent().requestDisallowInterceptTouchEvent(true); // 请求不允许父控件拦截事件

        // Adds the event to the velocity tracker only when isScroll is set.
        obtainVelocityTracker(event);
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:

                // Dragging is allowed only when the content is wider than the plot; e.g. 30 * 45.5
                // = 1365 > 910.
                if (interval * xValue.size() > width - xOri) //面板移动
                {
                    float moveDistance = event.getX() - startX; // 滑动距离
                    // startX moves to the current x on each move, so moveDistance is the change
                    // since the last event, not since the finger went down.
                    startX = event.getX();
                    // Clamps xInit into [minXInit, maxXInit] so the first point cannot leave the
                    // origin and the last point cannot pass the right margin.
                    if (xInit + moveDistance < minXInit)
                    {
                        xInit = minXInit;
                    }
                    else if (xInit + moveDistance > maxXInit)
                    {
                        xInit = maxXInit;
                    }
                    else
                    {
                        xInit = xInit + moveDistance;
                    }
                    invalidate();

                }
                break;
            case MotionEvent.ACTION_UP:
                // The fling has to read the velocity before the tracker is recycled below.
                scrollAfterActionUp();
                getParent().requestDisallowInterceptTouchEvent(false); // 请求允许父控件拦截事件
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false); // 请求允许父控件拦截事件
                recycleVelocityTracker();
                break;
            default:
        }
        return true;
    }

    /**
     * 快速抚摸后的动画滚动
     */
    private void scrollAfterActionUp() {
        if (!isScroll) {
            return;
        }
        final float velocity = getVelocity();// 获得x轴的速度,正值或者负值
        // A fling of 10000 px/s or faster covers the whole scroll range; slower ones scale
        // linearly, e.g. range 500 at 4000 px/s gives 200 px.
        float moveDistance = maxXInit - minXInit;
        if (Math.abs(velocity) < 10000) {
            moveDistance = ((maxXInit - minXInit) * Math.abs(velocity) / 10000);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, moveDistance);
        // The duration is in proportion to the distance, so a full-range fling lasts 1000 ms and
        // the example above lasts 400 ms.
        animator.setDuration((long) (moveDistance / (maxXInit - minXInit) * 1000));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new AnimatorUpdateListener() {
            // Held per animator so each update turns the cumulative animated value into a
            // per-frame delta.
            private float lastValue = 0f;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                float floatValue = animatedValue - lastValue;
                lastValue = animatedValue;
                // A negative velocity moves content left by lowering xInit. Once a bound is
                // reached xInit stays put, while the animator keeps running until it ends.
                if (velocity < 0f && xInit > minXInit) {// 向左滑动
                    if (xInit - floatValue <= minXInit) {
                        xInit = minXInit;
                    } else {
                        xInit = xInit - floatValue;
                    }
                } else if (velocity > 0f && xInit < maxXInit) {// 向右滑动
                    if (xInit + floatValue >= maxXInit) {
                        xInit = maxXInit;
                    } else {
                        xInit = xInit + floatValue;
                    }
                }
                invalidate();
            }
        });
        animator.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
                // Set on start and cleared on end or cancel, and onTouchEvent checks it.
                isScrolling = true;
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                isScrolling = false;
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
                isScrolling = false;
            }
        });
        animator.start();
    }

    /**
     * 获得滚动的速度
     *
     * @return 返回x轴的速度，该值为正则为向右滑，为负则为向左滑
     */
    private float getVelocity() {
        if (velocityTracker != null) {
            // The unit of 1000 gives the velocity in pixels per second, which is what the 10000
            // threshold is compared to.
            velocityTracker.computeCurrentVelocity(1000);
            float velocityX = velocityTracker.getXVelocity();
            return velocityX;
        }
        return 0f;
    }

    /**
     * 手指点击折线图，改变选中的点
     *
     * @param event
     */
    private void clickAction(MotionEvent event) {

        // A touch within 8dp of a point, or on its x label area, selects it. Only a change of
        // selection redraws and returns; touching the selected point lets the loop continue.
        int paddingSize = dpToPx(8);// 这么大范围内都算选中这个点，一般是点的半径的两倍
        float touchX = event.getX();
        float touchY = event.getY();
        for (int i = 0; i < xValue.size(); i++) {
            float pointX = xInit + interval * i;
            float pointY = yOri - yOri * 0.9f * value.get(xValue.get(i)) / yValue.get(yValue.size() - 1);
            if (touchX >= pointX - paddingSize && touchX <= pointX + paddingSize
                    && touchY >= pointY - paddingSize && touchY <= pointY + paddingSize) {// 选中了这个点
                if (selectIndex != i + 1) {
                    selectIndex = i + 1;
                    invalidate();
                    return;
                }
            }

            Rect rect = getTextBounds(xValue.get(i), xyTextPaint);
            float touchX1 = xInit + interval * i;
            float touchY1 = yOri + xylinewidth + dpToPx(2);

            if (touchX >= touchX1 - rect.width() / 2 - paddingSize && touchX <= touchX1 + rect.width() + paddingSize / 2
                    && touchY >= touchY1 - paddingSize && touchY <= touchY1 + rect.height() + paddingSize) {// 选中了这个x轴文字
                // 为什么后面要那么计算，是因为文字居中，它的xy坐标在文字的左下角
                if (selectIndex != i + 1) {
                    selectIndex = i + 1;
                    invalidate();
                    return;
                }
            }
        }
    }

    /**
     * 向VelocityTracker添加MotionEvent
     *
     * @param event
     * @see VelocityTracker#obtain()
     * @see VelocityTracker#addMovement(MotionEvent)
     */
    private void obtainVelocityTracker(MotionEvent event) {
        // Without isScroll no tracker is obtained, and getVelocity then returns 0.
        if (!isScroll) {
            return;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 释放VelocityTracker
     *
     * @see VelocityTracker#recycle()
     */
    private void recycleVelocityTracker() {

        if (velocityTracker != null) {
            // The tracker goes back to the framework pool and is nulled, so the next gesture
            // obtains a fresh one.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public int getSelectIndex() {

        return selectIndex;
    }

    /**
     * Takes a 1-based index, as clickAction does, and redraws.
     */
    public void setSelectIndex(int selectIndex) {

        this.selectIndex = selectIndex;
        invalidate();
    }

    /**
     * Neither redraws nor updates minXInit; the new labels appear on the next invalidate or
     * layout.
     */
    public void setxValue(List<String> xValue) {

        this.xValue = xValue;
    }

    public void setyValue(List<Integer> yValue) {

        this.yValue = yValue;
        invalidate();
    }

    /**
     * Replaces only the first series; the labels, second series and limits stay as they were.
     */
    public void setValue(Map<String, Float> value) {

        this.value = value;
        invalidate();
    }


    /**
     * Stores the given references and recomputes minXInit from the width, xOri and interval of the
     * last layout. Before the first layout these are all 0, so minXInit becomes 0 until onLayout
     * sets it again.
     */
    public void setValue( Map<String, Float> value, Map<String, Float> value2, List<String> xValue, List<String> xValue2, List<Integer> yValue, float upperLimit, float lowerLimit) {

        this.value = value;
        this.value2 = value2;
        this.xValue = xValue;
        this.xValue2 = xValue2;
        this.yValue = yValue;
        this.upperLimit = upperLimit;
        this.lowerLimit = lowerLimit;
        minXInit = width - (width - xOri) * 0.1f - interval * (xValue.size() - 1);
        invalidate();
    }

    public List<String> getxValue() {

        return xValue;
    }

    public List<Integer> getyValue() {

        return yValue;
    }

    public Map<String, Float> getValue() {

        return value;
    }

    /**
     * 获得内容显示的宽高
     *
     * @param content
     * @param mPaint
     * @return
     */
    private Rect getTextBounds(String content, Paint mPaint) {

        // A new Rect on each call, so callers can keep the result, as onLayout does with
        // xValueRect.
        Rect textBounds = new Rect();
        mPaint.getTextBounds(content, 0, content.length(), textBounds);
        return textBounds;
    }

    private int dpToPx(int dp) {

        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero; e.g. 2dp at density 2.75 is (int)(5.5 + 0.5) = 6 px.
        return (int) (dp * density + ((dp >= 0) ? 1 : -1) * 0.5f);
    }

    private int spToPx(int sp) {

        // Uses scaledDensity, which includes the user's font scale, so text sizes follow the
        // system font setting.
        float scaledDensity = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + ((sp >= 0) ? 1 : -1) * 0.5f);
    }

}
