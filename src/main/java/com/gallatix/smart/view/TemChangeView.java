/*
 * Draws a temperature chart that the user scrolls by dragging. It shows a fixed grid, a Y axis
 * labelled 35.6 to 39.2, a polyline of readings, and a row of dots with X labels along the bottom.
 * onTouchEvent records the drag distance and requests redraws, and drayTemLine turns that distance
 * into a column-aligned offset clamped to the length of the series. The offset state is static, so
 * every instance shares it, and any instance resets it when its layout changes. setData must be
 * called before the first draw because the list is read without a check.
 */
package com.gallatix.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.gallatix.smart.R;
import com.gallatix.smart.viewbean.View_TemBean;

import java.util.List;

public class TemChangeView extends View {

    private int width;      //view宽度
    private int height;     //view高度
    private Paint paintbg;
    private int gridSize = 11;
    private int horizontalSize = 7;
    private Paint gridPaint;
    private int gridH = 40;
    private int gridW = 60;
    private Paint TemPaint;
    private Paint paintext;
    private Paint paintextx;
    private Paint gridPaintXY;
    private Paint paintdiwen;
    private Paint gaowenpaint;
    private Paint yucepain;
    private Paint pailuanpain;
    private Paint bgXYpain;

    private int bgColor = getResources().getColor(R.color.color_B8FFC6);
    private int gridColor = getResources().getColor(R.color.color_green);
    private int temColor = getResources().getColor(R.color.color_green);
    private int XYtextcoloe = getResources().getColor(R.color.colorBlack333);     //显示x y0的颜色
    private int XYcoloe = getResources().getColor(R.color.color_63B593);           //显示x y的颜色
    private int coloryj = getResources().getColor(R.color.color_F7B500);           //预计时间点的颜色
    private int diwencolor = getResources().getColor(R.color.color_D6FFDE);        //底温颜色 阴影色
    private int gaowencolor = getResources().getColor(R.color.color_FFE2D6);       //高温颜色 阴影色
    private int pailuancolor = getResources().getColor(R.color.color_E2A5AD);      //排卵日颜色 阴影色
    private int bgXYcolor = getResources().getColor(R.color.colorWhite);           //遮住x y值 背景颜色

    private float offset_x_max;

    List<View_TemBean> mtemlist;

    int circleRadius = 25;//圆点半径
    private float startX;
    /**
     * X position of the Y axis, one column from the left edge. This initializer runs after
     * gridW's, so the value is 60.
     */
    private int pointx = gridW;
    /**
     * Inset of the plot from the top and bottom; onLayout replaces it with gridH.
     */
    private int pointy = 50;

    public String[] XLabel = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"};
    /**
     * The labels step by 0.4 degrees, matching the y mapping, where one row equals 0.4 degrees.
     */
    public String[] YLabel = {"35.6", "36", "36.4", "36.8", "37.2", "37.6", "38", "38.4", "38.8", "39.2"};

    public TemChangeView(Context context) {
        super(context);
        intitPain();
    }

    public TemChangeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        intitPain();
    }

    public TemChangeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intitPain();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed) {
            width = getWidth();
            height = getHeight();
            horizontalSize = width / gridW;
            // Example: a height of 440 gives gridH 40, pointy 40 and circleRadius 16.
            gridH = height / gridSize;
            pointy = gridH;
            circleRadius = pointy * 2 / 5;

            // A size change resets the scroll so that the first reading sits on the Y axis again.
            x_change = 0;
            x_changed = 0;
            x_base = 0;

            Log.i("宽高", "宽" + width + "高" + height + "&&horizontalSize:" + horizontalSize);
        }
        super.onLayout(changed, l, t, r, b);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
        drayTemLine(canvas);
    }

    private void drayTemLine(Canvas canvas) {
        Path path = new Path();

        // Most negative offset allowed. Example: a width of 420 gives 7 columns, so 20 readings
        // give 420 - 1200 = -780. When all readings fit, min with 0 leaves 0, so no left scroll is
        // possible.
        offset_x_max = Math.min(0, horizontalSize * gridW - mtemlist.size() * gridW);
        // Snaps the drag up to a whole column and writes it back to the static field: -130 gives
        // ceil(-2.17) = -2, so -120; 100 gives ceil(1.67) = 2, so 120.
        if (x_change % gridW != 0)
            x_change = Float.valueOf(gridW * Math.ceil(x_change / gridW) + "");
        // x_change is added to the position held at the press, so redraws do not add it again.
        x_changed = x_base + x_change;

        // An offset above pointx snaps back to 0, and one below offset_x_max is held at that
        // limit.
        if (x_changed > pointx) {
            x_changed = 0;
        } else if (x_changed < offset_x_max) {
            x_changed = offset_x_max;
        }

        for (int i = 0; i < mtemlist.size(); i++) {
            path.reset();
            // Each 0.1 degree moves a quarter row. With height 440 and gridH 40, a reading of 36.4
            // gives 440 - 40 - 0.8 * 10 * 10 = 320, the same height as the "36.4" label.
            float y = height - pointy - (mtemlist.get(i).getDdata() - 35.6f) * 10 * (gridH / 4f);
            if (i == (mtemlist.size() - 1)) {
                float y1 = height - pointy - (mtemlist.get(i).getDdata() - 35.6f) * 10 * (gridH / 4f);
                // Reading i sits at column i + 1, so the first reading lands on pointx when the
                // offset is 0.
                path.moveTo((i + 1) * gridW + x_changed, y);
                path.lineTo((i + 1) * gridW + x_changed, y1);
            } else {
                float y1 = height - pointy - (mtemlist.get(i + 1).getDdata() - 35.6f) * 10 * (gridH / 4f);
                path.moveTo((i + 1) * gridW + x_changed, y);
                path.lineTo((i + 2) * gridW + x_changed, y1);
            }
            canvas.drawPath(path, TemPaint);
        }

        //遮住y 轴数值
        canvas.drawRect(0, 0, gridW, height, bgXYpain);
        // These bands are painted after the polyline and before the axes, so segments scrolled
        // into the margins are hidden while the axes and labels stay visible.
        canvas.drawRect(0, height - gridH, width, height, bgXYpain);      //遮住x轴最后1行

        canvas.drawRect(0, 0, width, gridH, bgXYpain);      //遮住X轴 ，y轴起点以上

        //Y轴
        canvas.drawLine(pointx, pointy, pointx, (height - pointy), gridPaintXY);//Y轴
        // Label i has its baseline at gridH * (10 - i). With gridH 40, "35.6" sits at 400, the
        // same height as a 35.6 reading (440 - 40).
        for (int i = 0; i < YLabel.length; i++) {

            canvas.drawText(YLabel[i], 0, gridH * (YLabel.length - i), paintext);
        }

        //X轴
        canvas.drawLine(pointx, (height - pointy), width, (height - pointy), gridPaintXY);
        for (int i = 0; i < mtemlist.size(); i++) {
            // Only index 10 uses pailuanpain, whatever the data is; every other dot uses
            // paintdiwen.
            if (i == 10)
                canvas.drawCircle(gridW * (i + 1) + x_changed, height - (pointy / 2), circleRadius, pailuanpain);

            else
                canvas.drawCircle(gridW * (i + 1) + x_changed, height - (pointy / 2), circleRadius, paintdiwen);

            // These are drawn after the bottom band is covered, so the dots and labels stay
            // visible and scroll with the series.
            canvas.drawText(mtemlist.get(i).getXLabel(), gridW * (i + 1) + x_changed, height - (pointy / 3), paintextx);
        }

        //遮住x轴 数字
        canvas.drawRect(0, height - gridH, gridW / 2, height, bgXYpain);
        path.close();
    }


    private void drawGrid(Canvas canvas) {

        // Tints only the plot area inside the axis insets.
        canvas.drawRect(pointx, pointy, width, height - pointy, paintbg);

        DashPathEffect mDashPathEffect2 = new DashPathEffect(new float[]{1, 0}, 0);     //实线

        DashPathEffect mDashPathEffect3 = new DashPathEffect(new float[]{2, 2}, 0);     //虚线

        Path path = new Path();
        // Dashed rows 1 to gridSize - 2, running from the Y axis to the right edge; the grid does
        // not scroll.
        for (int i = 1; i < gridSize - 1; i++) {
            path.reset();
            path.moveTo((float) pointx, (float) (gridH * i));
            path.lineTo((float) width, (float) (gridH * i));

            gridPaint.setPathEffect(mDashPathEffect3);                  //虚线显示
            canvas.drawPath(path, gridPaint);

        }
        // One vertical line per whole column, starting at pointx and stopping at the X axis.
        for (int i = 0; i < horizontalSize; i++) {
            path.reset();
            path.moveTo((float) (gridW * (i + 1)), (float) pointy);
            path.lineTo((float) (gridW * (i + 1)), (float) ((gridSize - 1) * gridH));

            gridPaint.setPathEffect(mDashPathEffect3);                  //虚线显示
            canvas.drawPath(path, gridPaint);
        }

        path.close();
    }


    /**
     * 画笔 初始化
     */
    private void intitPain() {

        TemPaint = new Paint();
        TemPaint.setStyle(Paint.Style.STROKE);
        TemPaint.setStrokeWidth(4);
        TemPaint.setColor(temColor);
        TemPaint.setAntiAlias(true);

        //网格
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor(gridColor);
        gridPaint.setAntiAlias(false);

        //X Y 轴
        paintext = new Paint();
        paintext.setStyle(Paint.Style.STROKE);
        paintext.setStrokeWidth(2);
        paintext.setColor(XYtextcoloe);
        paintext.setAntiAlias(false);
        paintext.setTextSize(20);

        //X Y 轴
        gridPaintXY = new Paint();
        gridPaintXY.setStyle(Paint.Style.STROKE);
        gridPaintXY.setStrokeWidth(3);
        gridPaintXY.setColor(XYcoloe);
        gridPaintXY.setAntiAlias(false);

        //表明
        paintextx = new Paint();
        paintextx.setStyle(Paint.Style.STROKE);
        paintextx.setStrokeWidth(2);
        paintextx.setColor(XYtextcoloe);
        paintextx.setAntiAlias(false);
        paintextx.setTextSize(20);
        paintextx.setTextAlign(Paint.Align.CENTER);


        //背景
        paintbg = new Paint();
        paintbg.setStyle(Paint.Style.FILL);
        paintbg.setColor(bgColor);
        paintbg.setAlpha(80);
        paintbg.setAntiAlias(false);

        //底温
        paintdiwen = new Paint();
        paintdiwen.setStyle(Paint.Style.FILL);
        paintdiwen.setColor(diwencolor);
        paintdiwen.setAntiAlias(false);

        //高温
        gaowenpaint = new Paint();
        gaowenpaint.setStyle(Paint.Style.STROKE);
        gaowenpaint.setColor(gaowencolor);
        gaowenpaint.setAntiAlias(false);

        //预测时间点
        yucepain = new Paint();
        yucepain.setStyle(Paint.Style.FILL);
        yucepain.setColor(coloryj);
        yucepain.setAntiAlias(false);

        //排卵日点
        pailuanpain = new Paint();
        pailuanpain.setStyle(Paint.Style.FILL);
        pailuanpain.setColor(pailuancolor);
        pailuanpain.setAntiAlias(false);

        //遮住xy
        bgXYpain = new Paint();
        bgXYpain.setStyle(Paint.Style.FILL);
        bgXYpain.setColor(bgXYcolor);
        bgXYpain.setAntiAlias(false);

    }

    /**
     * Stores the list without invalidate, so it first appears on the next redraw, for example one
     * caused by layout or dragging.
     */
    public void setData(List<View_TemBean> mtemlist) {

        this.mtemlist = mtemlist;

    }

    private void PainX() {
    }

    /**
     * x_base is the offset at the press, x_change is the current drag distance, and x_changed is
     * the offset drawn. They are static and so shared across instances.
     */
    private static float x_changed = 0, x_change = 0, x_base = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                // Captures the offset already shown, so that a new drag continues from it instead
                // of from 0.
                x_base = x_changed;
                x_change = 0;
                Log.i("startX===", startX + "");
                break;
            case MotionEvent.ACTION_MOVE:
                float stopX = event.getX();
                // Movements of 30 px or less are ignored and x_change keeps its previous value, so
                // small jitter does not redraw.
                if (Math.abs(stopX - startX) > 30) {
                    x_change = stopX - startX;
                    invalidate();
                }
                break;
        }
        // Returning true for every event, including the press, keeps the view receiving the MOVE
        // events that follow.
        return true;
    }
}
