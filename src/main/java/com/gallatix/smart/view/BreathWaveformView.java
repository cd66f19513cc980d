/*
 * Draws a dotted background grid and, once lead data has been set, a single polyline parsed from a
 * whitespace-separated string of integers. setData stores the string and invalidates the view.
 * Each onDraw then draws the grid, re-parses the string through initList, and joins consecutive
 * samples with short segments. Cell sizes come from the last onLayout pass. When the data holds
 * more samples than fit across the grid, parsing stops early and the count beyond that limit is
 * passed to EcgCallManager.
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

public class BreathWaveformView extends View {

    //心电波形使用时长
    private int cardiogramTime = 6000;

    public BreathWaveformView(Context context) {
        super(context);
        initPaint();
    }

    public BreathWaveformView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BreathWaveformView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Cell sizes come from integer division: a 1080 x 700 view gives gridHeight 1080/14/5 =
        // 15, gridHeightH 700/7/5 = 20 and gridHeightHG 700/7 = 100.
        width = getWidth();
        height = getHeight();
        gridHeight = width / mxSize / 5;
        gridHeightH = height / gridSize / 5;
        gridHeightHG = height / gridSize;
        // Divided as ints before widening, so 15 / 10 gives 1.0; cells under 10 px still step
        // 1 px.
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
        // Intervals {1, 3} draw 1 px and skip 3 px; both loops below set this effect, so every
        // grid line is dotted.
        DashPathEffect defualtDashPathEffectSmall = new DashPathEffect(new float[]{1, 3}, 0);
        Path path = new Path();

        //画横线
        for (int i = 0; i < horizontalSize; i++) {
            // Horizontal lines sit a whole row (gridHeightHG) apart, so of the 35 drawn only
            // indexes 0 to 7 fall within a 700 px height.
            path.reset();
            path.moveTo(0, i * gridHeightHG);
            path.lineTo(width, i * gridHeightHG);
            gridPaint.setPathEffect(defualtDashPathEffectSmall);
            canvas.drawPath(path, gridPaint);
        }

        //画竖线
        for (int i = 0; i < verticalSize + 5; i++) {
            path.reset();
            // Vertical lines sit five small cells apart (75 px at gridHeight 15) and run down 35
            // rows, 3500 px at height 700.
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
        // A null or empty string skips the waveform, so only the grid is drawn.
        if (!TextUtils.isEmpty(MDC_ECG_LEAD_I)) {
            // The multiplier is one grid row, gridHeightH * 5 (100 px at height 700), which
            // initList divides by 200.
            ArrayList<Float> list = initList(MDC_ECG_LEAD_I, gridHeightH * 5);
            offset_x_max = width - Float.valueOf(gridHeight / everyPx * list.size());
            // The baseline is 20 small rows down (400 px at height 700); samples are subtracted
            // from it, so positive values rise above it.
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
        // The second condition stops at size - 2, since each pass joins sample i to i + 1; an
        // empty or one-sample list draws nothing.
        for (int i = 0; i < list.size() && i != list.size() - 1; i++) {
            // Each sample advances mx whole pixels, 1 px at 15 px cells and at least 1 px.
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
        }
    }

    /**
     * Built once by initPaint from every constructor, with its path effect set again before each
     * grid line.
     */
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
        // initPaint runs in the constructor body, after the field initializers, so gridColor
        // already holds the resolved resource color.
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
        // Number of samples across the grid: 70 small cells times gridHeight over the pixel step,
        // so 70 * 15 / 1.0 = 1050; mx is a float, so this division is floating point.
        int showPointSize = (int) Math.ceil(mxSize * 5 * gridHeight / mx);
        // Each tab, CR, LF or space is one separator; two in a row leave an empty token, and
        // Integer.valueOf then throws NumberFormatException, as it does for any non-integer token.
        String[] dataTemp = data.split("\t|\r|\n| ");
        ArrayList<Float> list = new ArrayList<Float>();
        for (int i = 0; i < dataTemp.length; i++) {
            // 200 units map to one grid row: with mul 100, a sample of 400 becomes 200 px.
            list.add(Integer.valueOf(dataTemp[i]) * mul / 200);
            // The break comes after index showPointSize + 1 is added, so at most showPointSize + 2
            // samples are kept; 2000 tokens with a limit of 1050 keep 1052 and report 950.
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
        // The division is on ints, so Math.ceil gets an already truncated value: 6000 gives 150,
        // and 150 + 5 - 0 + 1 = 156; 151 also gives 156, since the remainder is subtracted.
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
        // Every invalidate re-parses the whole string in onDraw; null or an empty string clears
        // the waveform on the next draw.
        this.MDC_ECG_LEAD_I = MDC_ECG_LEAD_I;
        invalidate();
    }
}
