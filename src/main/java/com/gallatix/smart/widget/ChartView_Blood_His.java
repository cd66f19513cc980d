/*
 * Draws a horizontally scrollable line chart with one or two series over a labelled dashed grid,
 * plus an upper and a lower horizontal limit line. setValue supplies x labels that key into the
 * value maps, a y scale list whose last entry sets the top of the plot, and the limit values.
 * onLayout turns the view size and label sizes into the origin (xOri, yOri), the point spacing and
 * the scroll bounds. onDraw paints the background, then the axes, grid and limits, then the series
 * in an offscreen layer whose part left of the y axis is cleared. Dragging shifts xInit, the x of
 * the first point, and with scrolling enabled a release starts a decelerating fling that ignores
 * touches until it ends.
 */
package com.gallatix.smart.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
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
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.gallatix.smart.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义图表：坐标轴、虚线、双折线、上下限辅助线
 */
public class ChartView_Blood_His extends View {

    /**
     * Assigned only by the one-argument constructor; the drawing and conversion code calls
     * getContext() instead.
     */
    private Context context;

    //---------------------------------参数
    private int width;
    private int height;
    /**
     * Left edge of the plot area in pixels; y labels sit to its left.
     */
    private int xOri;//x坐标原点
    /**
     * Pixel y of the baseline; data use the band from yOri up to 10% of yOri from the top.
     */
    private int yOri;//y坐标原点
    /**
     * Last touch x, refreshed on every move so each move applies only the distance since the
     * previous event.
     */
    private float startX;
    /**
     * Pixel distance between neighbouring points, fixed so that seven intervals fill the plot
     * width.
     */
    private float interval;//x坐标间隔
    private Rect xValueRect;//用来保存绘制x坐标文字的边界
    private int xylinecolor = 0xffe2e2e2;//坐标线颜色
    /**
     * Field initializers run after the View super constructor, so getContext() is usable here;
     * init may overwrite the value before initPaint reads it.
     */
    private int xylinewidth = dpToPx(1);//坐标线宽
    private int xytextcolor = 0xffffffff;//坐标文字颜色
    private int xytextsize = spToPx(12);//坐标文字大小
    private int linecolor = 0xfff5e903;//折线颜色
    private int linecolor2 = 0xffbe0cea;//次折线颜色
    private int bgcolor = 0xffffff;//背景颜色
    /**
     * Pixel x of the first data point; it starts at xOri and grows smaller as the chart is dragged
     * left.
     */
    private float xInit;//初始的x原点，会随着滑动而改变
    /**
     * Smallest allowed xInit, which puts the last point about 10% of the plot width inside the
     * right edge.
     */
    private float minXInit;
    private float maxXInit;
    /**
     * Enables velocity tracking and the fling on release; plain dragging works either way.
     */
    private boolean isScroll=false;
    /**
     * Order here is the drawing order of points; each entry is also the key into value and value2.
     */
    private List<String> xValue = new ArrayList<>();//x坐标值
    /**
     * When not empty, gives a second label line for each x entry and must be at least as long as
     * xValue.
     */
    private List<String> xValue2 = new ArrayList<>();//x坐标值2，用于双坐标
    /**
     * Grid labels from bottom to top; the last entry is the value drawn at 90% of the height above
     * the baseline, and it must exist whenever xValue is not empty.
     */
    private List<Integer> yValue = new ArrayList<>();//y坐标值
    /**
     * Every xValue entry must be a key here, otherwise unboxing a null Float throws during
     * drawing.
     */
    private Map<String,Float> value = new HashMap<>();//对象当前折线根据xValue取坐标点
    /**
     * When null or empty the second series is skipped entirely.
     */
    private Map<String,Float> value2 = new HashMap<>();//第二条折线根据xValue取坐标点

    private Paint xyPaint;
    private Paint xyTextPaint;
    private Paint linePaint;
    private Paint brokenPaint;
    private Paint hLimitPaint,lLimitPaint;
    private Path brokenPath;
    private Path hLimitPath, lLimitPath;
    private int hLimitColor = 0xff03f54c;
    private int lLimitColor = 0xffff4081;
    /**
     * Given in the same units as the series values and scaled against the last yValue entry.
     */
    private float upperLimit;
    private float lowerLimit;

    /**
     * One-based index of the chosen point.
     */
    private int selectIndex = 1;

    /**
     * init runs before initPaint so the paints are built from the colours and sizes read from XML
     * attributes.
     */
    public ChartView_Blood_His(Context context,AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
        //获取自定义属性
        init(context,attrs,defStyleAttr);
        initPaint();
    }

    /**
     * Chains through the two-argument constructor, which reaches the three-argument one with a
     * zero style.
     */
    public ChartView_Blood_His(Context context){
        this(context,null);
        this.context=context;
    }

    public ChartView_Blood_His(Context context, AttributeSet attrs) {
        this(context, attrs,0);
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

        brokenPaint = new Paint();
        brokenPaint.setStyle(Paint.Style.STROKE);
        brokenPaint.setColor(Color.GRAY);
        // Dashes of 10 px drawn and 10 px skipped, starting 1 px into the pattern.
        PathEffect pf = new DashPathEffect(new float[]{10, 10, 10, 10}, 1);
        brokenPaint.setPathEffect(pf);
        brokenPath=new Path();

        hLimitPaint = new Paint();
        hLimitPaint.setAntiAlias(true);
        hLimitPaint.setStrokeWidth(xylinewidth);
        hLimitPaint.setStrokeCap(Paint.Cap.ROUND);
        hLimitPaint.setColor(hLimitColor);
        hLimitPaint.setStyle(Paint.Style.STROKE);

        lLimitPaint = new Paint();
        lLimitPaint.setAntiAlias(true);
        lLimitPaint.setStrokeWidth(xylinewidth);
        lLimitPaint.setStrokeCap(Paint.Cap.ROUND);
        lLimitPaint.setColor(lLimitColor);
        lLimitPaint.setStyle(Paint.Style.STROKE);

        hLimitPath=new Path();
        lLimitPath=new Path();
    }

    private void init(Context context,AttributeSet attrs, int defStyleAttr){
        // getIndexCount below counts only the attributes actually set, so untouched fields keep
        // their defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.chartView, defStyleAttr,0);//参数2是该view的attr属性，参数3是style的类属性
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0://bgcolor
                    bgcolor = a.getColor(attr, bgcolor);
                    break;
                case 4://xylinecolor
                    xylinecolor = a.getColor(attr, xylinecolor);
                    break;
                case 5://xylinewidth
                    // applyDimension with COMPLEX_UNIT_PX returns its input unchanged, so the
                    // fallback is the current pixel width; the result is truncated to int.
                    xylinewidth = (int) a.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xylinewidth,getResources().getDisplayMetrics()));
                    break;
                case 6://xytextcolor
                    xytextcolor = a.getColor(attr, xytextcolor);
                    break;
                case 7://xytextsize
                    xytextsize = (int) a.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xytextsize,getResources().getDisplayMetrics()));
                    break;
                case 3://linecolor
                    linecolor = a.getColor(attr, linecolor);
                    break;
                case 2://isScroll
                    isScroll = a.getBoolean(attr, isScroll);
                    break;
            }
        }
        // The TypedArray must be recycled once every attribute has been read.
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Bounds are computed only when the layout changes. The setters just invalidate, so xOri,
        // interval and the scroll limits keep the sizes seen at the last layout, except that
        // setValue recomputes minXInit.
        if (changed) {
            // The right 5% of the view is left empty; e.g. a 1000 px view gives width 950.
            width = (int) (getWidth() * 0.95);
            height = getHeight();
            // The y label column is as wide as the widest of "000" and every yValue label.
            float yvalueMaxWidth = getTextBounds("000", xyTextPaint).width();
            for (int i = 0; i < yValue.size(); i++) {
                float w = getTextBounds(""+yValue.get(i), xyTextPaint).width();
                if (w > yvalueMaxWidth) {
                    yvalueMaxWidth = w;
                }
            }

            int margin = dpToPx(2);
            int padding = dpToPx(3);
            // Example: label width 40, margin 6, line width 3 gives xOri = 6 + 40 + 6 + 3 = 55.
            xOri = (int) (margin + yvalueMaxWidth + margin + xylinewidth);
            // Example: width 950 and xOri 50 give interval (950 - 50) / 7 ≈ 128.57.
            interval = (width - xOri) / 7.0f;//默认一屏展示7个间隔

            xValueRect = getTextBounds("000", xyTextPaint);
            // Starts at four times one text line so there is room for the three stacked labels
            // drawn when xValue2 is set.
            float xvalueMaxHeight = xValueRect.height() * 4;
            for (int i = 0; i < xValue.size(); i++) {
                Rect r2 = getTextBounds(xValue.get(i) + "", xyTextPaint);
                if (r2.height() > xvalueMaxHeight) {
                    xvalueMaxHeight = r2.height();
                }
                if (r2.width() > xValueRect.width()) {
                    // Keeps the bounds of the widest x label.
                    xValueRect = r2;
                }
            }
            // Baseline sits above the x label band, the padding and the axis width.
            yOri = (int) (height - margin - xvalueMaxHeight - padding - xylinewidth);

            xInit = xOri;
            //允许向左滑动到最后一个数据点位于右侧附近
            minXInit = this.width - (this.width - this.xOri) * 0.1f - interval * (this.xValue.size() - 1);//给允许滑动区域多加一些空间
            // maxXInit equals xOri, so the first point can never be dragged right of the y axis.
            maxXInit = this.xInit;
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Axes and labels go straight to the canvas before the series layer, so clearing inside
        // the layer does not erase them.
        canvas.drawColor(bgcolor);
        drawXY(canvas);
        drawBrokenLineAndPoint(canvas);
    }

    //画折线和点
    private void drawBrokenLineAndPoint(Canvas canvas) {
        if (xValue.size() <= 0){
            return;
        }
        // The series go into their own layer so the CLEAR below removes only series pixels and
        // leaves the y labels underneath.
        int saveCount = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        drawBrokenLine(canvas);//画折线
        drawBrokenPoint(canvas);
        //清除y轴左侧区域，避免滑动时折线覆盖y坐标文字
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(bgcolor);
        // CLEAR makes the rectangle transparent within the layer whatever the paint colour.
        linePaint.setXfermode (new PorterDuffXfermode (PorterDuff.Mode.CLEAR));
        RectF r1 = new RectF(0 , 0, xOri, height);
        canvas.drawRect(r1 , linePaint);
        // linePaint is reused by every drawing step, so the transfer mode must be removed before
        // anything else uses it.
        linePaint.setXfermode (null);
        canvas.restoreToCount(saveCount);
    }

    private void drawBrokenPoint(Canvas canvas) {
        float r = dpToPx(2);
        float x, y;
        for (int i = 0; i < xValue.size(); i++) {
            x = xInit + interval * i; //每个点x坐标
            // Example: yOri 500, last yValue 200, value 100 gives y = 500 - 100 * 450 / 200 = 275.
            y = yOri - value.get(xValue.get(i)) * (yOri * 0.9f) / yValue.get(yValue.size() - 1);

            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(linecolor);
            // Each point is a filled dot with a stroke outline of the same colour and radius.
            canvas.drawCircle(x,y,r,linePaint);

            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(linecolor);
            canvas.drawCircle(x,y,r,linePaint);
        }
        // The second series reuses the xValue keys and positions, only looking them up in value2.
        if(value2 != null && value2.size() > 0){
            for (int i = 0; i < xValue.size(); i++) {
                x = xInit + interval * i; //每个点x坐标
                y = yOri - value2.get(xValue.get(i)) * (yOri * 0.9f) / yValue.get(yValue.size() - 1);

                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(linecolor2);
                canvas.drawCircle(x,y,r,linePaint);

                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setColor(linecolor2);
                canvas.drawCircle(x,y,r,linePaint);
            }
        }
    }

    // 绘制浮动文字背景框
    private void drawFloatTextBox(Canvas canvas, float centerX, float centerY, int height) {
        int b = dpToPx(6);
        int w = dpToPx(18);
        // Builds a label box 2w wide and w tall whose pointer of depth b ends at (centerX,
        // centerY).
        Path path = new Path();
        path.moveTo(centerX, centerY);//左角的顶点
        path.lineTo(centerX - b, centerY - b);//经过上顶点
        path.lineTo(centerX - w, centerY - b);
        path.lineTo(centerX - w, centerY - b - w);
        path.lineTo(centerX + w, centerY - b - w);
        path.lineTo(centerX + w, centerY - b);
        path.lineTo(centerX + b, centerY - b);
        path.lineTo(centerX, centerY);
        // The shape uses whatever style and colour linePaint currently has.
        canvas.drawPath(path, linePaint);

        // These settings stay on linePaint after the call.
        linePaint.setColor(Color.WHITE);
        linePaint.setTextSize(spToPx(14));
        Rect r = getTextBounds("" + height, linePaint);
        // The parameter height shadows the field; it is the number printed, centred in the box.
        canvas.drawText("" + height, centerX - r.width() / 2, centerY - b - (w - r.height()) / 2, linePaint);
    }

    //画折线
    private void drawBrokenLine(Canvas canvas) {
        float x, y, x2, y2;
        // Style and colour must be set again because drawBrokenLineAndPoint leaves linePaint
        // filled in the background colour at the end of each frame.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(linecolor);
        // n points give n - 1 segments, so a single point draws no line.
        for (int i = 1; i < xValue.size(); i++) {//画从第i-1个点到第i个点的线段
            x = xInit + interval * (i - 1);
            y = yOri - value.get(xValue.get(i-1)) * (yOri * 0.9f) / yValue.get(yValue.size() - 1);
            x2 = xInit + interval * (i);
            y2 = yOri - value.get(xValue.get(i)) * (yOri * 0.9f) / yValue.get(yValue.size() - 1);
            canvas.drawLine(x, y, x2, y2, linePaint);
        }
        linePaint.setColor(linecolor2);
        if(value2 != null && value2.size() > 0) {
            for (int i = 1; i < xValue.size(); i++) {//画从第i-1个点到第i个点的线段
                x = xInit + interval * (i - 1);
                y = yOri - value2.get(xValue.get(i-1)) * (yOri * 0.9f) / yValue.get(yValue.size() - 1);
                x2 = xInit + interval * (i);
                y2 = yOri - value2.get(xValue.get(i)) * (yOri * 0.9f) / yValue.get(yValue.size() - 1);
                canvas.drawLine(x, y, x2, y2, linePaint);
            }
        }
    }

    //画坐标轴、虚线
    private void drawXY(Canvas canvas) {
        float x;

        //1画最左侧y坐标轴
        canvas.drawLine(xOri - xylinewidth / 2, (int)(yOri * 0.1), xOri - xylinewidth / 2, yOri, xyPaint);
        xyPaint.setStyle(Paint.Style.STROKE);

        //2画中间y坐标横虚线和值
        int dyDelta = (int) (yOri * 0.9f / (yValue.size() - 1));
        // Starts at 1, so the first yValue entry, at the baseline, gets neither a dashed line nor
        // a label.
        for (int i = 1; i < yValue.size(); i++) {
            brokenPath = new Path();
            brokenPath.moveTo(xOri,  yOri + (xylinewidth / 2) - dyDelta * i);
            brokenPath.lineTo(width,  yOri + (xylinewidth / 2)- dyDelta * i);
            canvas.drawPath(brokenPath, brokenPaint);

            xyTextPaint.setColor(xytextcolor);
            String yText = yValue.get(i) + "";
            Rect tr = getTextBounds(yText, xyTextPaint);
            // Label is right-aligned 2dp left of the axis and centred vertically on its grid line.
            canvas.drawText(yText, 0, yText.length(), xOri - xylinewidth - dpToPx(2) - tr.width(), yOri - dyDelta * i + tr.height() / 2, xyTextPaint);
        }
        //画上下限制辅助线, once there is a y scale
        if (yValue.size() > 0) {
            hLimitPath.reset();
            // Example: yOri 500, upperLimit 140, last yValue 200 gives 500 - 450 * 0.7 = 185.
            hLimitPath.moveTo(xOri,  (int)(yOri - yOri * 0.9 * upperLimit / yValue.get(yValue.size() - 1)));
            hLimitPath.lineTo(width,  (int)(yOri - yOri * 0.9 * upperLimit / yValue.get(yValue.size() - 1)));
            canvas.drawPath(hLimitPath, hLimitPaint);
            lLimitPath.reset();
            lLimitPath.moveTo(xOri,  (int)(yOri - yOri * 0.9 * lowerLimit / yValue.get(yValue.size() - 1)));
            lLimitPath.lineTo(width,  (int)(yOri - yOri * 0.9 * lowerLimit / yValue.get(yValue.size() - 1)));
            canvas.drawPath(lLimitPath, lLimitPaint);
        }

        //3画底部x坐标点和值
        canvas.drawLine(xOri, yOri + (xylinewidth / 2), width, yOri +  (xylinewidth / 2), xyPaint);
        xyPaint.setStyle(Paint.Style.STROKE);

        for (int i = 0; i < xValue.size(); i++) {
            x = xInit + interval * i;
            // Points scrolled left of the y axis get no grid line or label.
            if (x >= xOri) {
                xyTextPaint.setColor(xytextcolor);
                brokenPath = new Path();
                brokenPath.moveTo(x, yOri);
                // Vertical dashed line rises to the top horizontal grid line.
                brokenPath.lineTo(x, yOri - dyDelta * (yValue.size() - 1));
                canvas.drawPath(brokenPath, brokenPaint);
                if (i <= xValue.size()) {
                    String xText = xValue.get(i);
                    Rect tr = getTextBounds(xText, xyTextPaint);
                    if(xValue2 != null  && xValue2.size() > 0){
                        // Range mode draws start label, "~" and end label 20 px apart, all
                        // left-aligned to the width of the start label.
                        canvas.drawText(xText, 0, xText.length(), x - tr.width() / 2, yOri + xylinewidth + dpToPx(2) + tr.height(), xyTextPaint);
                        canvas.drawText("~", 0, 1, x - tr.width() / 2, yOri + xylinewidth + dpToPx(2) + tr.height() + 20, xyTextPaint);
                        canvas.drawText(xValue2.get(i), 0, xValue2.get(i).length(), x - tr.width() / 2, yOri + xylinewidth + dpToPx(2) + tr.height() + 40, xyTextPaint);
                    } else {
                        canvas.drawText(xText, 0, xText.length(), x - tr.width() / 2, yOri + xylinewidth + dpToPx(2) + tr.height(), xyTextPaint);
                    }
                }
            }
        }
    }

    private VelocityTracker velocityTracker;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a fling animates, touches go to the default View handling and do not move the
        // chart.
        if(this.isScrolling){
            return super.onTouchEvent(event);
        }
        // Keeps a scrolling parent from taking over horizontal drags until the gesture ends.
        getParent().requestDisallowInterceptTouchEvent(true);// 告诉父控件不要拦截子控件的事件。
        obtainVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startX=event.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                scrollAfterActionUp();
                getParent().requestDisallowInterceptTouchEvent(false);//释放事件拦截
                recycleVelocityTracker();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);//释放事件拦截
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE: {
                //当存在的数据超出展现界面
                if (this.interval * (this.xValue.size() ) > this.width - this.xOri) {
                    //建立滑动距离函数：新的移动距离 = dx+当前移动距离
                    float dx = event.getX() - this.startX;
                    this.startX = event.getX();

                    // The new position is clamped to minXInit..maxXInit, so the chart cannot move
                    // past either end.
                    if (this.xInit + dx < this.minXInit) {
                        this.xInit = this.minXInit;
                    } else if (this.xInit + dx > this.maxXInit) {
                        this.xInit = this.maxXInit;
                    } else {
                        this.xInit = this.xInit + dx;
                    }
                    invalidate();
                }
                break;
            }
        }
        return true;
    }
    /**
     * The fling distance scales with release speed and is applied to xInit frame by frame.
     */
    private void scrollAfterActionUp() {
        if(!this.isScroll) return;
        float velocity = this.getVelocity();//滑动速度
        float distance = this.maxXInit - this.minXInit;
        //速度绝对值小于10000时，按比例给一个小于最大距离的distance
        if (Math.abs(velocity) < 10000)
            distance = (this.maxXInit - this.minXInit) * Math.abs(velocity) / 10000;

        ValueAnimator anim = ValueAnimator.ofFloat(0, distance);
        // The duration is the fraction of the full span travelled, in seconds, so at most 1000 ms.
        anim.setDuration((long) (distance / (this.maxXInit - this.minXInit) * 1000));
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Remembers the offset already applied so each frame moves xInit only by the new
            // increment.
            private float lastValue = 0f;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //当前动画偏移量, less what earlier frames already applied
                float animatedValue = (float) animation.getAnimatedValue();
                float value = animatedValue - lastValue;
                lastValue = animatedValue;
                //如果向左滚动且当前坐标没有到达最左边
                if (velocity < 0 && ChartView_Blood_His.this.xInit > ChartView_Blood_His.this.minXInit) {
                    //如果距离没有到达终点
                    if (ChartView_Blood_His.this.xInit - value > ChartView_Blood_His.this.minXInit) {
                        ChartView_Blood_His.this.xInit = ChartView_Blood_His.this.xInit - value;
                    } else {
                        ChartView_Blood_His.this.xInit = ChartView_Blood_His.this.minXInit;
                    }
                }
                //如果向右滚动且当前坐标没有到达最右边
                else if (velocity > 0 && ChartView_Blood_His.this.xInit < ChartView_Blood_His.this.maxXInit) {
                    //如果没有到达终点，加上滚动value
                    if (ChartView_Blood_His.this.xInit + value < ChartView_Blood_His.this.maxXInit) {
                        ChartView_Blood_His.this.xInit = ChartView_Blood_His.this.xInit + value;
                    } else {
                        ChartView_Blood_His.this.xInit = ChartView_Blood_His.this.maxXInit;
                    }
                }
                invalidate();
            }
        });

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Setting this makes onTouchEvent ignore input until the animation ends or is
                // cancelled.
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
        anim.start();
    }
    /**
     * Returns horizontal speed in pixels per second, or 0 when no tracker exists because isScroll
     * is off.
     */
    private float getVelocity() {
        if (this.velocityTracker != null) {
            //初始化单位 px/s  表示每秒移动了多少px
            velocityTracker.computeCurrentVelocity(1000);
            return velocityTracker.getXVelocity();
        }
        return 0;
    }
    private boolean isScrolling = false;
    //手势点选
    private void clickAction(MotionEvent event) {
        float x = 0, y = 0;
        int r = dpToPx(8);
        x = event.getX();
        y = event.getY();

        for (int i = 0; i < xValue.size(); i++) {
            float x1 = xInit + interval * i,//当前坐标点x
                    y1 = yOri - value.get(xValue.get(i)) * (yOri * 0.9f) / yValue.get(yValue.size() - 1);//当前坐标点y

            //选择点
            if (x >= x1 - r && x <= x1 + r && y >= y1 - r && y <= y1 + r) {
                // Stored one-based; touching the point already selected does not return, so the
                // search goes on to later entries.
                if (selectIndex != i+1) {//当前索引
                    selectIndex = i+1;
                    invalidate();
                    return;
                }
            }

            //选择时间点
            Rect textBounds = getTextBounds(xValue.get(i), xyTextPaint);
            float x2 = xInit + interval * i,//当前坐标点x
                    y2 = yOri + xylinewidth + dpToPx(2);//当前坐标点y
            // The label hit box starts at the label centre minus half its width and extends
            // downward from just below the axis.
            if (x >= x2 - textBounds.width()/2 - r && x <= x2 + textBounds.width() + r/2 && y >= y2 - r && y <= y2 + textBounds.height() + r) {
                if (selectIndex != i+1) {//当前索引
                    selectIndex = i+1;
                    invalidate();
                    return;
                }
            }
        }
    }

    private void obtainVelocityTracker(MotionEvent event){
        // Without isScroll no tracker is made, so getVelocity later returns 0.
        if(!this.isScroll) return;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            // The tracker goes back to the system pool; nulling it makes the next gesture obtain a
            // fresh one.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    //-----------------------------getter setter
    public int getSelectIndex() {
        return selectIndex;
    }
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        invalidate();
    }

    /**
     *
     * @param xValue x坐标值
     */
    public void setxValue(List<String> xValue) {
        // Does not redraw or recompute the scroll limits; both happen on the next invalidate or
        // layout.
        this.xValue = xValue;
    }

    public void setyValue(List<Integer> yValue) {
        this.yValue = yValue;
        invalidate();
    }

    public void setValue(Map<String, Float> value) {
        this.value = value;
        invalidate();
    }

    /**
     * 血压
     * @param value 数值
     * @param value2 数值2
     * @param xValue 时间
     * @param xValue2 时间2
     * @param yValue y坐标
     * @param upperLimit 上限值
     * @param lowerLimit 下限值
     */
    public void setValue(Map<String, Float> value,Map<String, Float> value2, List<String> xValue,List<String> xValue2, List<Integer> yValue,float upperLimit, float lowerLimit) {
        this.value = value;
        this.value2 = value2;
        this.xValue = xValue;
        this.xValue2 = xValue2;
        this.yValue = yValue;
        this.upperLimit = upperLimit;
        this.lowerLimit = lowerLimit;
        // Uses width, xOri and interval from the last layout, which are zero before the first one;
        // maxXInit and xInit keep their current values.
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

    private Rect getTextBounds(String str, Paint paint) {
        // A new Rect each call, so callers can keep the result.
        Rect r = new Rect();
        paint.getTextBounds(str, 0, str.length(), r);
        return r;
    }

    private int dpToPx(int dp) {
        // Rounds half away from zero; e.g. 2dp at density 2.75 is 5.5 + 0.5 = 6.0, giving 6 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + ((dp >= 0) ? 1 : -1) * 0.5f);
    }

    private int spToPx(int sp) {
        // Same rounding as dpToPx, but scaled by scaledDensity so the user's font scale is
        // applied.
        return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + ((sp >= 0) ? 1 : -1) * 0.5f);
    }
}
