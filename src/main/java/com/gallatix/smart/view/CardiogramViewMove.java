/*
 * Draws a scrollable ECG strip: a grid whose small cells are one seventieth of the view's width
 * and height, with one trace from a whitespace-separated string of integers laid over it. onLayout
 * derives the cell sizes from the view size. Each onDraw draws the grid, then reparses the stored
 * string and draws it as line segments shifted by changehow samples, then covers a bottom strip.
 * setData and setx_change store their input and invalidate, so the next draw picks up the change.
 * Each draw with data also reports to ECGSeekmanager how many samples lie beyond one screen width.
 */
package com.gallatix.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.gallatix.smart.R;
import com.gallatix.smart.callback.ECGSeekmanager;

import java.util.ArrayList;

/**
 * 心电图的view
 */

public class CardiogramViewMove extends View {

    private int width;
    private int height;

    private int cardiogramTime = 12000;

    /**
     * Large squares down; horizontalSize is derived from it.
     */
    private int gridSize = 14;
    /**
     * Width of one small cell in pixels, recomputed in onLayout as width / 70; the default holds
     * only until the first layout.
     */
    private int gridHeight = 24;
    /**
     * Height of one small cell, height / 70 after layout; five of them make one large square and
     * set the vertical scale of the trace.
     */
    private int gridHeightH = 24;

    /**
     * Set in onLayout to gridHeight / everyPx, an integer quotient stored as a float: a 1080 px
     * width gives 15 / 10 = 1.0, and widths under 700 px give 0.
     */
    private float mx = 1.28f;
    /**
     * Large squares across; 14 × 5 = 70 is the divisor for both cell sizes.
     */
    private int mxSize = 14;
    /**
     * Divides the cell width to get the pixels each sample advances.
     */
    private int everyPx = 10;

    /**
     * 14 × 5 + 1 = 71 lines bound 70 small rows.
     */
    private int horizontalSize = gridSize * 5 + 1;              // 横线数量

    /**
     * Also 71; drawGrid draws verticalSize + 5 = 76 vertical lines.
     */
    private int verticalSize = mxSize * 5 + 1;                  // 竖线数量

    private int gridColor = getResources().getColor(R.color.color_green);            // 网格颜色
    private int cardiogramColor = getResources().getColor(R.color.color_C886F3);     // 心电图颜色

    private int bottomColor = getResources().getColor(R.color.colorWhite);

    private Paint gridPaint;      // 画网格线的画笔
    private Paint gridPaintHeart; // 画心电图的画笔

    /**
     * Created only in setBottomColor and used by drawCardiogram whenever data is set, so
     * setBottomColor has to run before data is drawn.
     */
    private Paint bottomPain;

    /**
     * Recomputed on each draw as width minus the trace length in pixels; it is negative once the
     * trace is wider than the view.
     */
    private float offset_x_max;
    private Boolean isScroll = false;
    /**
     * Horizontal shift of the trace in samples, set by setx_change; positive values move it right.
     */
    int changehow = 0;
    private static float startX;
    /**
     * Static, so every instance shares it; onLayout resets it to zero when the bounds change.
     */
    private static float x_changed;
    private float x_change;
    /**
     * Raw sample text from setData; only this lead is drawn, and it is reparsed on every draw.
     */
    String MDC_ECG_LEAD_I = null;
    String MDC_ECG_LEAD_II = null;
    String MDC_ECG_LEAD_III = null;
    String MDC_ECG_LEAD_AVR = null;
    String MDC_ECG_LEAD_AVL = null;
    String MDC_ECG_LEAD_AVF = null;
    String MDC_ECG_LEAD_V1 = null;
    String MDC_ECG_LEAD_V2 = null;
    String MDC_ECG_LEAD_V3 = null;
    String MDC_ECG_LEAD_V4 = null;
    String MDC_ECG_LEAD_V5 = null;
    String MDC_ECG_LEAD_V6 = null;

    /**
     * Each constructor builds only the grid paint; the trace paint is rebuilt per draw and the
     * bottom paint comes from setBottomColor.
     */
    public CardiogramViewMove(Context context) {
        super(context);
        initPaint();
    }

    public CardiogramViewMove(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CardiogramViewMove(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Cell sizes change only when the bounds do; width 1080 and height 1400 give gridHeight =
        // 1080 / 14 / 5 = 15 and gridHeightH = 20.
        if (changed) {
            width = getWidth();
            height = getHeight();
            x_change = 0;
            x_changed = 0;
            gridHeight = width / mxSize / 5;
            gridHeightH = height / mxSize / 5;
            mx = gridHeight / everyPx;
            Log.e("json", "本页面宽： " + width + "  高:" + height + "&&:" + gridHeightH + "&&&gridHeight:" + gridHeight);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Grid first, so the trace paints over it.
        drawGrid(canvas);        // 画心电图网格
        drawCardiogram(canvas);
    }

    /**
     * 画心电图网格
     *
     * @param canvas 画布
     */

    private void drawGrid(Canvas canvas) {
        // 设置画笔样式（实线与虚线）
        DashPathEffect dottedPaint = new DashPathEffect(new float[]{1, 0}, 0);
        // Dash {1, 1} gives one-pixel dashes for minor lines, while {1, 0} leaves no gaps and
        // draws the solid major lines.
        DashPathEffect dottedPaint2 = new DashPathEffect(new float[]{1, 1}, 0);
        Path myPath = new Path();
        // 绘制水平线(横线)，每5格一条实线
        for (int i = 0; i < horizontalSize; i++) {
            myPath.reset();
            Log.i("gridHeight==", "gridHeight:" + gridHeight);
            myPath.moveTo(0, i * gridHeightH);
            myPath.lineTo(width, i * gridHeightH);

            // Every fifth line is solid and marks a large square; i == 0 is already covered by i %
            // 5 == 0.
            if (i == 0 || i % 5 == 0) {
                gridPaint.setPathEffect(dottedPaint);
            } else {
                gridPaint.setPathEffect(dottedPaint2);
            }
            canvas.drawPath(myPath, gridPaint);
        }

        // 绘制垂直线(竖线)
        for (int i = 0; i < verticalSize + 5; i++) {
            myPath.reset();
            myPath.moveTo(i * gridHeight, 0);

            // Vertical lines stop at the last horizontal line, 70 × gridHeightH down.
            myPath.lineTo(i * gridHeight, (horizontalSize - 1) * gridHeightH);

            if (i == 0 || i % 5 == 0) {
                gridPaint.setPathEffect(dottedPaint);
            } else {
                gridPaint.setPathEffect(dottedPaint2);
            }
            canvas.drawPath(myPath, gridPaint);

        }
        myPath.close();
    }

    /**
     * 绘制心电图
     *
     * @param canvas 画布
     */
    private void drawCardiogram(Canvas canvas) {
        // The trace paint is rebuilt on every draw.
        resetPaint();                    // 重置画笔
        Path myPath = new Path();
        String leadKind;
        leadKind = "Ⅰ";
        // Only the grid is drawn until setData supplies non-empty text.
        if (!TextUtils.isEmpty(MDC_ECG_LEAD_I)) {
            // Scale gridHeightH × 5 makes 200 input units one large square tall: with gridHeightH
            // = 20, a sample of 200 becomes 100 px.
            ArrayList<Float> cardioData = initList(MDC_ECG_LEAD_I, gridHeightH * 5);

            offset_x_max = (float) width - Float.valueOf(gridHeight / everyPx * cardioData.size());

            // Reports the samples left after one screen: 3000 samples, width 1080 and a 1 px step
            // give 3000 − 1080 = 1920; the value is negative when all samples fit.
            ECGSeekmanager.setSeek(cardioData.size() - width / Math.max(1, gridHeight / everyPx));

            // Baseline sits 30 small rows down, and larger samples plot higher above it.
            drawCardiogram(leadKind, cardioData, canvas, 0, gridHeightH * 6 * 5, myPath);
            // 底部遮挡区域
            int height = this.height;
            // Covers the bottom five small rows, painting over any grid or trace there; it is
            // drawn only when data is set.
            canvas.drawRect(0, height - gridHeightH * 5, width, height, bottomPain);
        }
        myPath.close();
    }

    /**
     * 绘制曲线
     *
     * @param leadKind   要画的导联类型
     * @param cardioData 数据点
     * @param canvas     画布
     * @param xPoint     开始绘制的点
     * @param startP     基线的y坐标
     * @param myPath     绘制用的路径
     */
    private void drawCardiogram(String leadKind, ArrayList<Float> cardioData, Canvas canvas, float xPoint, float startP, Path myPath) {
        // 画心电图路线，利用Path画折线，按changehow整体平移
        for (int i = 0; i < cardioData.size(); i++) {
            // Each segment joins sample i to i + 1, so the last index starts none, and a
            // one-sample list draws nothing.
            if (i == cardioData.size() - 1) {//最后一个点不画
                break;
            }
            myPath.reset();
            // Each step is gridHeight / everyPx whole pixels, at least one. The whole trace is
            // shifted right by changehow samples, and a negative changehow moves it left.
            int step = Math.max(1, gridHeight / everyPx);
            // Example: step 2 and changehow −50 put sample 50 at x = 0 and push everything before
            // it off the left edge.
            myPath.moveTo(0 + (step * i) + step * changehow, startP - cardioData.get(i));
            myPath.lineTo(0 + (step * (i + 1)) + changehow * step, startP - cardioData.get(i + 1));
            canvas.drawPath(myPath, gridPaintHeart);
        }
        myPath.close();
    }

    /**
     * 初始化画笔
     */

    private void initPaint() {
        // 画网格的画笔
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor(gridColor);
        gridPaint.setAntiAlias(true);// 抗锯齿
    }

    /**
     * Stroke 2 px in the trace color.
     */
    private void resetPaint() {
        gridPaintHeart = new Paint();
        gridPaintHeart.setStyle(Paint.Style.STROKE);
        gridPaintHeart.setStrokeWidth(2);
        gridPaintHeart.setColor(cardiogramColor);
        gridPaintHeart.setAntiAlias(true);// 抗锯齿
    }

    // 解析以空白分隔的整数数据，并按比例缩放
    private ArrayList<Float> initList(String MDC_ECG_LEAD_II, float kk) {
        String[] cardioDataArr;
        float k = kk;
        // Here pointCountPpx is only logged.
        int pointCountPpx = (int) Math.ceil(mxSize * 5 * gridHeight / mx);
        // Splits on each single tab, CR, LF or space; a leading separator or two in a row leave an
        // empty token, which makes Integer.valueOf throw NumberFormatException, while split drops
        // trailing empty tokens.
        cardioDataArr = MDC_ECG_LEAD_II.split("\t|\r|\n| ");
        Log.i("pqs==", "0&&" + cardioDataArr.length + "**" + pointCountPpx);
        ArrayList<Float> lr = new ArrayList<Float>();
        for (int i = 0; i < cardioDataArr.length; i++) {
            lr.add(Integer.valueOf(cardioDataArr[i]) * k / 200);
        }
        return lr;
    }

    /**
     * 根据数据点个数计算竖线数量
     */
    private int getVerticalSize(int xSize) {
        // xSize / 40 is already integer division, so ceil rounds nothing up: 500 gives 12.
        int tem = (int) Math.ceil(xSize / 40);
        // Gives the next multiple of five above tem plus one: tem 12 gives 5 − 2 + 12 + 1 = 16,
        // and tem 10 also gives 16.
        int verticalSize = 5 - tem % 5 + tem + 1;
        Log.i("verticalSize==", tem + "&&" + verticalSize);
        return verticalSize;
    }

    /**
     * Parsing happens in onDraw, so malformed text fails during the draw, not here.
     */
    public void setData(String s) {
        MDC_ECG_LEAD_I = s;
        Log.i("MDC_ECG_LEAD_I==", "&&" + s);
        invalidate();
    }

    /**
     * Sets the shift in samples and redraws.
     */
    public void setx_change(int changeF) {
        Log.i("changeF===", "" + changeF);
        this.changehow = changeF;
        invalidate();
    }

    /**
     * Takes a color resource id, not a color value, and builds the fill paint for the bottom
     * strip.
     */
    public void setBottomColor(int color) {
        bottomColor = getResources().getColor(color);
        bottomPain = new Paint();
        bottomPain.setStyle(Paint.Style.FILL);
        bottomPain.setColor(bottomColor);
        bottomPain.setAntiAlias(false);

    }

}
