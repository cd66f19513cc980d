/*
 * Draws a dotted grid and a single-lead polyline, keeping every parsed sample and shifting the
 * line sideways by a sample offset set from outside. setData stores the data string and
 * setx_change stores the offset, and both invalidate the view. Each onDraw re-parses the full
 * string and reports to ECGSeekmanager how many samples overflow the width. It then draws the line
 * with every x moved by step * changehow. The view applies the offset exactly as given, with no
 * clamping.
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

public class BreathWaveformViewMove extends View {

    //心电波形使用时长
    private int cardiogramTime = 6000;

    public BreathWaveformViewMove(Context context) {
        super(context);
        initPaint();
    }

    public BreathWaveformViewMove(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BreathWaveformViewMove(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        width = getWidth();
        height = getHeight();
        // A 1080 x 700 view gives gridHeight 15, gridHeightH 20 and gridHeightHG 100 by integer
        // division.
        gridHeight = width / mxSize / 5;
        gridHeightH = height / gridSize / 5;
        gridHeightHG = height / gridSize;
        // Unlike step in drawCardiogram, this has no floor of 1, so cells under 10 px give mx 0; x
        // positions here use step instead.
        mx = gridHeight / everyPx;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
        drawCardiogram(canvas);
    }

    /**
     * 绘制背景的网格
     *
     * @param canvas
     */
    private void drawGrid(Canvas canvas) {
        //实线的样式
        DashPathEffect defualtDashPathEffect = new DashPathEffect(new float[]{1, 0}, 0);
        // Intervals {1, 3} draw 1 px and skip 3 px, and both loops set this effect, so every grid
        // line is dotted.
        DashPathEffect defualtDashPathEffectSmall = new DashPathEffect(new float[]{1, 3}, 0);
        Path path = new Path();

        //画横线
        for (int i = 0; i < horizontalSize; i++) {
            path.reset();
            // Rows are gridHeightHG apart, so only indexes 0 to 7 of the 35 lines fall within the
            // view height.
            path.moveTo(0, i * gridHeightHG);
            path.lineTo(width, i * gridHeightHG);
            gridPaint.setPathEffect(defualtDashPathEffectSmall);
            canvas.drawPath(path, gridPaint);
        }

        //画竖线
        for (int i = 0; i < verticalSize + 5; i++) {
            path.reset();
            // Columns are five small cells apart, 75 px at gridHeight 15.
            path.moveTo(i * gridHeight * 5, 0);
            path.lineTo(i * gridHeight * 5, horizontalSize * gridHeightHG);
            gridPaint.setPathEffect(defualtDashPathEffectSmall);
            canvas.drawPath(path, gridPaint);
        }
        path.close();
    }

    //横向位移，最大间距边界
    private float offset_x_max;

    /**
     * 画心电图
     *
     * @param canvas
     */
    private void drawCardiogram(Canvas canvas) {
        resetPaint();
        Path path = new Path();
        // A null or empty string leaves only the grid.
        if (!TextUtils.isEmpty(MDC_ECG_LEAD_I)) {
            // Samples scale so 200 units equal one grid row, gridHeightH * 5 (100 px at height
            // 700).
            ArrayList<Float> list = initList(MDC_ECG_LEAD_I, gridHeightH * 5);
            // When every sample fits, the seek count below is zero or negative: 500 samples at 1
            // px in 1080 px give -580.
            offset_x_max = width - Float.valueOf(gridHeight / everyPx * list.size());
            // Samples that do not fit across the width: 2000 samples at 1 px in 1080 px report
            // 920. The step is at least one pixel, as in HeartRateViewMove.
            ECGSeekmanager.setSeek(list.size() - width / Math.max(1, gridHeight / everyPx));
            // The baseline is 20 small rows down; positive samples rise above it.
            drawCardiogram("Ⅰ", list, canvas, 0, gridHeightH * 4 * 5, path);
        }
        path.close();
    }

    /**
     * 绘制心电图
     *
     * @param addx       每一个起始位移
     * @param locationBy 绘制的线条，数据类型   Ⅰ Ⅱ Ⅲ  等
     */
    private void drawCardiogram(String locationBy, ArrayList<Float> list, Canvas canvas, float addx, float heightaddy, Path path) {
        int change = changehow;
        // Pixels per sample, floored at 1; it matches the divisor in the setSeek call, so the
        // reported count and the drawn spacing agree.
        int step = Math.max(1, gridHeight / everyPx);

        // Stops at size - 2, since each segment needs sample i + 1; fewer than two samples draw
        // nothing.
        for (int i = 0; i < list.size() && i != list.size() - 1; i++) {
            path.reset();
            //开始点
            float startX = step * i + 0 + step * change;
            float startY = heightaddy - list.get(i);
            //结束点
            float endX = step * (i + 1) + 0 + step * change;
            float endY = heightaddy - list.get(i + 1);
            //移动点到开始点
            path.moveTo(startX, startY);
            //画线到结束点
            path.lineTo(endX, endY);
            canvas.drawPath(path, gridPaintHeart);
        }
    }

    private Paint gridPaint;
    private Paint gridPaintHeart;

    //网格的宽高
    //心电图的宽高
    private int width, height;

    //网格的小格的宽度和高度，默认最小格子宽高
    private int gridHeight = 24, gridHeightH = 24, gridHeightHG = 24, gridSize = 7;

    //小格的倍率
    private float mx = 1.28f;
    //每十个采样点显示一格小格子
    private int mxSize = 14, everyPx = 10;

    //网格横线数
    private int horizontalSize = gridSize * 5, verticalSize = mxSize * 5 + 1;
    //网格默认颜色
    private int gridColor = getResources().getColor(R.color.color_green);
    //心电图默认颜色
    private int cardiogramColor = getResources().getColor(R.color.color_green);

    /**
     * 初始化画笔
     */
    private void initPaint() {
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1f);
        gridPaint.setColor(gridColor);
        gridPaint.setAntiAlias(true);
    }

    /**
     * 初始化画笔
     */
    private void resetPaint() {
        gridPaintHeart = new Paint();
        gridPaintHeart.setStyle(Paint.Style.STROKE);
        gridPaintHeart.setStrokeWidth(4f);
        gridPaintHeart.setColor(cardiogramColor);
        gridPaintHeart.setAntiAlias(true);
    }

    /**
     * 转换接收到的数据
     *
     * @param data 原数据
     * @param mul  乘数
     * @return
     */
    private ArrayList<Float> initList(String data, float mul) {
        int showPointSize = (int) Math.ceil(mxSize * 5 * gridHeight / mx);
        // Each tab, CR, LF or space is one separator; an empty or non-integer token makes
        // Integer.valueOf throw NumberFormatException.
        String[] dataTemp = data.split("\t|\r|\n| ");
        ArrayList<Float> list = new ArrayList<Float>();
        // Every token is kept, so the list length equals the token count and segments past the
        // right edge are still drawn.
        for (int i = 0; i < dataTemp.length; i++) {
            // 200 units map to one grid row: with mul 100, a sample of 400 becomes 200 px.
            list.add(Integer.valueOf(dataTemp[i]) * mul / 200);
        }
        return list;
    }

    /**
     * 根据时间计算总的小格数量，后再加一大格的小格数量
     *
     * @param cardiogramTime 展示的时间
     * @return
     */
    private int getVerticalSize(int cardiogramTime) {
        // Integer division truncates before Math.ceil: 6000 gives 150, then 150 + 5 - 0 + 1 = 156.
        int nowSize = (int) Math.ceil(cardiogramTime / 40);
        return (nowSize + 5 - nowSize % 5 + 1);
    }

    String MDC_ECG_LEAD_I = null;

    /**
     * 暴露的 lead_i 公开方法，接收到心电图数据后掉用
     *
     * @param MDC_ECG_LEAD_I 心电图数据
     */
    public void setData(String MDC_ECG_LEAD_I) {
        // The whole string is parsed again on every draw, including those triggered by
        // setx_change.
        this.MDC_ECG_LEAD_I = MDC_ECG_LEAD_I;
        invalidate();
    }

    // 集合数据改变位置
    int changehow = 0;

    //设置数据位移位置并重绘
    public void setx_change(int x_change) {

        // Each offset is logged under the tag changeF=== and then stored without a range check.
        Log.i("changeF===", "" + x_change);
        changehow = x_change;
        invalidate();
    }
}
