/*
 * Draws a graph-paper grid with a solid line every fifth cell, a filled band along the bottom, and
 * a single-lead polyline parsed from a whitespace-separated string of integers. setData stores the
 * string and invalidates the view. onDraw draws the grid and band first, then re-parses the string
 * through initList and joins consecutive samples. Cell sizes come from the last onLayout, which
 * splits both width and height into 14 * 5 small cells. The band's paint is built only by
 * setBottomColor, and parsing stops once the samples fill the width, passing the remainder to
 * EcgCallManager.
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
import android.view.View;

import com.gallatix.smart.R;
import com.gallatix.smart.callback.EcgCallManager;

import java.util.ArrayList;

public class CardiogramView extends View {

    //心电波形使用时长
    private int cardiogramTime = 6000;

    public CardiogramView(Context context) {
        super(context);
        initPaint();
    }

    public CardiogramView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CardiogramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        // A 1080 x 700 view gives gridHeight 15 and gridHeightH 700/14/5 = 10 by integer division,
        // so 70 rows of 10 px fill the height.
        gridHeight = width / mxSize / 5;
        gridHeightH = height / mxSize / 5;
        // Floored at 1 px per sample: 15 / 10 divides as ints to 1, and cells under 10 px would
        // otherwise give 0 and stack every sample at x = 0.
        mx = Math.max(1, gridHeight / everyPx);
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
        // {1, 0} draws an unbroken line and {1, 1} alternates 1 px on and 1 px off, so major lines
        // are solid and minor lines dotted.
        DashPathEffect defualtDashPathEffectSmall = new DashPathEffect(new float[]{1, 1}, 0);
        Path path = new Path();

        //画横线
        for (int i = 0; i < horizontalSize; i++) {
            path.reset();
            path.moveTo(0, i * gridHeightH);
            path.lineTo(width, i * gridHeightH);
            // Every fifth line, rows 0, 5, 10 up to 70, is solid and marks the major cells.
            if (i == 0 || i % 5 == 0) {
                gridPaint.setPathEffect(defualtDashPathEffect);
            } else {
                gridPaint.setPathEffect(defualtDashPathEffectSmall);
            }
            canvas.drawPath(path, gridPaint);
        }

        //画竖线
        for (int i = 0; i < verticalSize + 5; i++) {
            path.reset();
            // 76 columns at 15 px reach 1125 px, past a 1080 px width.
            path.moveTo(i * gridHeight, 0);
            // Vertical lines end at the last horizontal line, 70 rows down, which is 700 px at
            // height 700.
            path.lineTo(i * gridHeight, (horizontalSize - 1) * gridHeightH);
            if (i == 0 || i % 5 == 0) {
                gridPaint.setPathEffect(defualtDashPathEffect);
            } else {
                gridPaint.setPathEffect(defualtDashPathEffectSmall);
            }
            canvas.drawPath(path, gridPaint);
        }
        //画背景颜色
        canvas.drawRect(0, height - gridHeightH * 5, width, height, bottomPain);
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
        if (!TextUtils.isEmpty(MDC_ECG_LEAD_I)) {
            // The multiplier is five small rows, 50 px at height 700, so 200 units rise 50 px.
            ArrayList<Float> list = initList(MDC_ECG_LEAD_I, gridHeightH * 5);
            offset_x_max = width - Float.valueOf(gridHeight / everyPx * list.size());
            // The baseline is 30 small rows down (300 px at height 700), above the five-row band;
            // samples are subtracted, so positive values rise.
            drawCardiogram("Ⅰ", list, canvas, 0, gridHeightH * 6 * 5, path);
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
        for (int i = 0; i < list.size(); i++) {
            // The else branch ends the loop at the last sample, since each segment needs sample i
            // + 1; an empty list skips the loop.
            if (i != list.size() - 1) {
                path.reset();
                //开始点
                float startX = mx * i + addx;
                float startY = heightaddy - list.get(i);
                //结束点
                float endX = mx * (i + 1) + addx;
                float endY = heightaddy - list.get(i + 1);
                //移动点到开始点
                path.moveTo(startX, startY);
                //画线到结束点
                path.lineTo(endX, endY);
                canvas.drawPath(path, gridPaintHeart);
            } else {
                break;
            }
        }
        path.close();
    }

    private Paint gridPaint;
    private Paint gridPaintHeart;
    /**
     * Stays null until setBottomColor runs, yet drawGrid hands it to drawRect on every draw.
     */
    private Paint bottomPain;

    //网格的宽高
    //心电图的宽高
    private int width, height;

    //网格的小格的宽度和高度
    private int gridHeight = 24, gridHeightH = 24, gridSize = 14;

    //小格的倍率
    private float mx = 1.28f;
    //每十个采样点显示一格小格子
    private int mxSize = 14, everyPx = 10;

    //网格横线数
    private int horizontalSize = gridSize * 5 + 1, verticalSize = mxSize * 5 + 1;
    //网格默认颜色
    private int gridColor = getResources().getColor(R.color.color_green);
    //心电图默认颜色
    private int cardiogramColor = getResources().getColor(R.color.color_C886F3);
    private int bottomColor = getResources().getColor(R.color.colorWhite);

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
        // Rebuilt on each drawCardiogram call with a 2 px stroke.
        gridPaintHeart = new Paint();
        gridPaintHeart.setStyle(Paint.Style.STROKE);
        gridPaintHeart.setStrokeWidth(2f);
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
        // Samples across the grid: 70 * 15 / 1.0 = 1050 at gridHeight 15; mx is a float, so this
        // divides in floating point.
        int showPointSize = (int) Math.ceil(mxSize * 5 * gridHeight / mx);
        // Each tab, CR, LF or space is one separator; an empty or non-integer token makes
        // Integer.valueOf throw NumberFormatException.
        String[] dataTemp = data.split("\t|\r|\n| ");
        ArrayList<Float> list = new ArrayList<Float>();
        for (int i = 0; i < dataTemp.length; i++) {
            // 200 units map to five small rows: with mul 50, a sample of 400 becomes 100 px.
            list.add(Integer.valueOf(dataTemp[i]) * mul / 200);
            // At most showPointSize + 2 samples are kept; 2000 tokens with a limit of 1050 keep
            // 1052 and report 950 to EcgCallManager.
            if (i > 0 + showPointSize) {
                EcgCallManager.EcgCallManagerCall(dataTemp.length - showPointSize);
                break;
            }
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
        // The division is on ints: 6000 gives 150, then 150 + 5 - 0 + 1 = 156.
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
        // Null or empty data leaves only the grid and band on the next draw.
        this.MDC_ECG_LEAD_I = MDC_ECG_LEAD_I;
        invalidate();
    }

    /**
     * 底部颜色
     *
     * @param color
     */
    public void setBottomColor(int color) {
        // The argument is a color resource id resolved through getResources().getColor; no
        // invalidate follows, so the new band shows at the next redraw.
        this.bottomColor = getResources().getColor(color);
        bottomPain = new Paint();
        bottomPain.setStyle(Paint.Style.FILL);
        bottomPain.setColor(bottomColor);
        bottomPain.setAntiAlias(false);
    }
}
