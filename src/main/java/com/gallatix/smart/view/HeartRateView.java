/*
 * Draws one ECG trace over a dotted grid, coloring the trace with a horizontal gradient. onLayout
 * derives cell sizes from the view size on every layout pass. onDraw draws the grid, then reparses
 * the text from setData and draws the samples as line segments mx pixels apart. When the text
 * holds more samples than one screen fits, parsing stops early and the remaining count goes to
 * EcgCallManager.
 */
package com.gallatix.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.gallatix.smart.R;
import com.gallatix.smart.callback.EcgCallManager;

import java.util.ArrayList;

/**
 * 心电图的view
 */

public class HeartRateView extends View {

    private int width;
    private int height;

    private int cardiogramTime = 6000;

    /**
     * Seven bands down; horizontalSize is 7 × 5 = 35.
     */
    private int gridSize = 7;
    /**
     * width / 70 after layout.
     */
    private int gridHeight = 24;
    /**
     * height / 35 after layout; five of these, about one seventh of the height, set the trace
     * scale.
     */
    private int gridHeightH = 24;
    /**
     * height / 7, the spacing of the horizontal grid lines.
     */
    private int gridHeightHG = 24;

    /**
     * Becomes max(1, gridHeight / everyPx) after layout, so each sample advances at least one
     * whole pixel: width 1080 gives max(1, 15 / 10) = 1.
     */
    private float mx = 1.28f;
    private int mxSize = 14;
    private int everyPx = 10;

    private int horizontalSize = gridSize * 5;                    // 横线数量
    /**
     * 71; the vertical loop draws 76 lines.
     */
    private int verticalSize = mxSize * 5 + 1;                     // 竖线数量

    private int gridColor = getResources().getColor(R.color.color_green);            // 网格颜色
    private int cardiogramColor = getResources().getColor(R.color.color_C886F3);     // 心电图颜色

    /**
     * Gradient stops for the trace, placed by resetPaint.
     */
    private int startColor = getResources().getColor(R.color.color_F7B500);         //开始颜色
    private int centerColor = getResources().getColor(R.color.color_29A9FD);        //中点颜色
    private int stopColor = getResources().getColor(R.color.color_C886F3);          //结束颜色


    private Paint gridPaint;      // 画网格线的画笔
    private Paint gridPaintHeart; // 画心电图的画笔

    private float offset_x_max;


    /**
     * Raw sample text from setData, reparsed on each draw.
     */
    String MDC_ECG_LEAD_I = null;

    public HeartRateView(Context context) {
        super(context);
        initPaint();
    }

    public HeartRateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public HeartRateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Sizes are recomputed on every layout pass, not only when the bounds change.
        width = getWidth();
        height = getHeight();
        gridHeight = width / mxSize / 5;
        gridHeightH = height / gridSize / 5;
        gridHeightHG = height / gridSize;
        mx = Math.max(1, gridHeight / everyPx);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);        // 画心电图网格
        drawCardiogram(canvas);
    }

    /**
     * 画心电图网格
     *
     * @param canvas 画布
     */

    private void drawGrid(Canvas canvas) {
        // 设置画笔样式（虚线）
        DashPathEffect dottedPaint = new DashPathEffect(new float[]{1, 0}, 0);
        // Dash {1, 3} gives a one-pixel dash and a three-pixel gap; every grid line here uses it.
        DashPathEffect dottedPaint2 = new DashPathEffect(new float[]{1, 3}, 0);

        // 绘制水平线(横线)
        Path myPath = new Path();
        // Starts at 1, so no line is drawn along the top edge.
        for (int i = 1; i < horizontalSize; i++) {
            myPath.reset();
            myPath.moveTo(0, i * gridHeightHG);
            myPath.lineTo(width, i * gridHeightHG);


            gridPaint.setPathEffect(dottedPaint2);
            canvas.drawPath(myPath, gridPaint);

        }
        // 绘制垂直线(竖线)
        for (int i = 0; i < verticalSize + 5; i++) {
            myPath.reset();
            // Vertical lines are one large square, gridHeight × 5, apart.
            myPath.moveTo(i * gridHeight * 5, 0);

            myPath.lineTo(i * gridHeight * 5, horizontalSize * gridHeightHG);

            gridPaint.setPathEffect(dottedPaint2);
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
        resetPaint();                    // 重置画笔

        Path myPath = new Path();
        String leadKind;
        leadKind = "Ⅰ";
        if (!TextUtils.isEmpty(MDC_ECG_LEAD_I)) {
            // Scale is five small rows: height 1400 gives gridHeightH = 40, so a sample of 200
            // becomes 200 px.
            ArrayList<Float> cardioData = initList(MDC_ECG_LEAD_I, gridHeightH * 5);

            offset_x_max = (float) width - Float.valueOf(gridHeight / everyPx * cardioData.size());
            // Baseline 20 small rows down, about four sevenths of the height.
            drawCardiogram(leadKind, cardioData, canvas, 0, (4 * gridHeightH * 5), myPath);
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
        // 画心电图路线，利用Path画折线
        for (int i = 0; i < cardioData.size(); i++) {
            // Each segment needs a next sample, so the last index ends the loop, and one sample
            // draws nothing.
            if (i == cardioData.size() - 1) {//最后一个点不画
                return;
            }
            myPath.reset();
            // Each step is mx whole pixels, at least one, offset by xPoint.
            myPath.moveTo((mx * i) + xPoint, startP - cardioData.get(i));
            myPath.lineTo((mx * (i + 1)) + xPoint, startP - cardioData.get(i + 1));
            canvas.drawPath(myPath, gridPaintHeart);
        }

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
     * Rebuilt on every draw, so the gradient follows the current width.
     */
    private void resetPaint() {
        gridPaintHeart = new Paint();
        gridPaintHeart.setStyle(Paint.Style.STROKE);

        int colors[] = {startColor, centerColor, stopColor};//分别为开始颜色，中间颜色，结束颜色
        float positions[] = {0.0f,0.6f,1.0f}; //各颜色的位置
        // The gradient runs horizontally from x = gridHeight to the right edge, with the middle
        // color at 60%; REPEAT tiles it again left of gridHeight.
        android.graphics.LinearGradient linearGradient = new android.graphics.LinearGradient(gridHeight, height, width, height, colors,
                positions, Shader.TileMode.REPEAT);

        gridPaintHeart.setShader(linearGradient);
        // Stroke 4 px.
        gridPaintHeart.setStrokeWidth(4);
        gridPaintHeart.setAntiAlias(true);// 抗锯齿
    }

    // 解析以空白分隔的整数数据并按比例缩放，超过一屏的点数时通知剩余点数
    private ArrayList<Float> initList(String MDC_ECG_LEAD_II, float kk) {
        String[] cardioDataArr;
        float k = kk;
        // Samples that fit one screen: 70 × gridHeight pixels over the mx step, so width 1080 with
        // mx 1 gives 1050.
        int pointCountPpx = (int) Math.ceil(mxSize * 5 * gridHeight / mx);
        // An empty token, from a leading separator or two in a row, makes Integer.valueOf throw
        // NumberFormatException.
        cardioDataArr = MDC_ECG_LEAD_II.split("\t|\r|\n| ")  ;

        ArrayList<Float> lr = new ArrayList<Float>();
        for (int i = 0; i < cardioDataArr.length; i++) {
            lr.add(Integer.valueOf(cardioDataArr[i]) * k / 200);
            // Stops once the index passes pointCountPpx, keeping pointCountPpx + 2 samples, and
            // reports the rest: 3000 tokens with a limit of 1050 stop at index 1051 and report
            // 3000 − 1050 = 1950. Shorter input is returned whole without the callback.
            if (i > 0 + pointCountPpx) {
                EcgCallManager.EcgCallManagerCall(cardioDataArr.length - pointCountPpx);
                return lr;
            }
        }

        return lr;
    }

    /**
     * 根据数据点个数计算竖线数量
     */
    private int getVerticalSize(int xSize) {
        // xSize / 40 is integer division, so 500 gives 12, which the next line turns into 16.
        int tem = (int) Math.ceil(xSize / 40);
        int verticalSize = 5 - tem % 5 + tem + 1;
        return verticalSize;
    }

    /**
     * Parsing and the EcgCallManager report happen in the next draw, not here.
     */
    public void setData(String s) {
        MDC_ECG_LEAD_I = s;
        invalidate();
    }

}
