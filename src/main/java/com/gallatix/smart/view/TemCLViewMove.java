/*
 * Draws a horizontally scrollable temperature chart: a fixed dashed grid, two dashed threshold
 * lines, and a polyline of readings with a labelled dot for each reading. setData supplies the
 * readings and the low and high thresholds, and setx_change supplies a horizontal pixel offset;
 * both request a redraw. onLayout derives the grid cell sizes from the view size, and onDraw
 * paints the grid first and the series on top of it. Vertically, 33 degrees maps to the bottom
 * grid line and each degree spans two rows; each reading takes one gridW column, shifted by the
 * offset.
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
import android.view.View;

import com.gallatix.smart.R;
import com.gallatix.smart.callback.TEMSeekmanager;
import com.gallatix.smart.util.DataUtil;
import com.gallatix.smart.viewbean.View_TemBean;

import java.util.List;

public class TemCLViewMove extends View {

    private int width;      //view宽度
    private int height;     //view高度
    private Paint paintbg;
    /**
     * Number of grid rows; onLayout recomputes gridH so that these rows fill the view height.
     */
    private int gridSize = 14;
    /**
     * Number of whole gridW columns that fit in the width, e.g. 1000 / 80 = 12.
     */
    private int horizontalSize = 7;
    private Paint gridPaint;
    private int gridH = 50;
    private int gridW = 80;
    private Paint TemPaint;
    private Paint TemTextPaint;
    private Paint LowPaint;
    private Paint HeightPaint;
    private Paint LowPaintXY;
    private Paint HeightPaintXY;
    private Paint xypaint;

    /**
     * Field initializers run after the View super constructor returns and before each constructor
     * body, so these colours are already set when intitPain reads them.
     */
    private int bgColor = getResources().getColor(R.color.colorWhite);
    private int gridColor = getResources().getColor(R.color.color_green);
    private int temColor = getResources().getColor(R.color.color_2F9040);
    private int temlColorLow = getResources().getColor(R.color.color_30B6E9);
    private int temColorHeight = getResources().getColor(R.color.color_E02020);
    private float offset_x_max;
    List<View_TemBean> mtemlist;
    int circleRadius = 6;//圆点半径
    /**
     * Both values are unboxed while the series is drawn, so setData must supply non-null
     * thresholds whenever the list has entries.
     */
    Float lowTEM, heightTEM;//低温 高温使用

    public TemCLViewMove(Context context) {
        super(context);
        intitPain();
    }

    public TemCLViewMove(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        intitPain();
    }

    public TemCLViewMove(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
            // Integer division: a height of 720 gives gridH 51, so the 14 rows cover 714 px and
            // leave a few pixels below the last line.
            horizontalSize = width / gridW;
            gridH = height / gridSize;
            Log.i("宽高", "宽" + width + "高" + height + "**gridH:" + gridH + "&&horizontalSize:" + horizontalSize);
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
        if (mtemlist != null && mtemlist.size() > 0) {
            // 虚线
            DashPathEffect mDashPathEffect = new DashPathEffect(new float[]{20, 2}, 0);

            //画低温线
            float fy;
            float fy2;
            // Worked example with gridH 50: the bottom line is at 700, so a lowTEM of 36.2 gives y
            // = 700 - 3.2 * 100 = 380.
            fy = gridH * gridSize - (lowTEM - 33) * (gridH * 2);
            fy2 = gridH * gridSize - (heightTEM - 33) * (gridH * 2);
            path.reset();
            path.moveTo(0f, fy);
            path.lineTo(width, fy);
            LowPaint.setPathEffect(mDashPathEffect);                  //虚线显示
            canvas.drawPath(path, LowPaint);

            //画高温线
            path.reset();
            path.moveTo(0f, fy2);
            path.lineTo(width, fy2);
            HeightPaint.setPathEffect(mDashPathEffect);                  //虚线显示
            canvas.drawPath(path, HeightPaint);

            int size = (int) Math.ceil(horizontalSize - 1);
            // Snaps the offset up to a multiple of gridW and writes it back to the field, so the
            // snapped value persists: -130 gives ceil(-1.625) = -1, so -80; 130 gives ceil(1.625)
            // = 2, so 160.
            if (changehow % gridW != 0)
                changehow = Float.valueOf(gridW * Math.ceil(changehow / gridW) + "");
            Log.i("size", size + "");

            // Passes the number of pixels by which the series is wider than the view, e.g. 20
            // readings * 80 - 1000 = 600. The value is negative when all columns fit.
            TEMSeekmanager.setSeek(this.mtemlist.size() * gridW - width);

            for (int i = 0; i < mtemlist.size(); i++) {
                path.reset();
                float y = gridH * gridSize - (mtemlist.get(i).getDdata() - 33) * (gridH * 2);
                // The last reading has no successor, so its segment starts and ends at the same
                // point, and only the dot shows.
                if (i == (mtemlist.size() - 1)) {
                    float y1 = gridH * gridSize - (mtemlist.get(i).getDdata() - 33) * (gridH * 2);
                    path.moveTo(gridW * i + changehow, y);
                    path.lineTo(gridW * i + changehow, y1);
                } else {
                    float y1 = gridH * gridSize - (mtemlist.get(i + 1).getDdata() - 33) * (gridH * 2);
                    path.moveTo(gridW * i + changehow, y);
                    path.lineTo(gridW * (i + 1) + changehow, y1);
                }

                //折线
                canvas.drawPath(path, TemPaint);

                //数据点
                if (mtemlist.get(i).getDdata() > heightTEM) {
                    canvas.drawCircle(gridW * i + changehow, y, circleRadius, HeightPaintXY);
                    String yy = "" + DataUtil.saveTwo(mtemlist.get(i).getDdata());
                    // The text paints use CENTER alignment, so the label is centred half a column
                    // to the right of the dot and 20 px below it.
                    canvas.drawText(yy, i * gridW + (gridW / 2) + changehow, y + 20, HeightPaint);
                } else if (mtemlist.get(i).getDdata() < lowTEM) {
                    canvas.drawCircle(gridW * i + changehow, y, circleRadius, LowPaintXY);
                    String yy = "" + DataUtil.saveTwo(mtemlist.get(i).getDdata());
                    canvas.drawText(yy, i * gridW + (gridW / 2) + changehow, y + 20, LowPaint);
                } else {
                    canvas.drawCircle(gridW * i + changehow, y, circleRadius, xypaint);
                    String yy = "" + DataUtil.saveTwo(mtemlist.get(i).getDdata());
                    canvas.drawText(yy, i * gridW + (gridW / 2) + changehow, y + 20, TemTextPaint);
                }
            }
        }
        path.close();
    }

    private void drawGrid(Canvas canvas) {
        // The grid ignores changehow, so only the series moves when the offset changes.
        canvas.drawRect(0, 0, width, height, paintbg);
        DashPathEffect mDashPathEffect = new DashPathEffect(new float[]{2, 2}, 0);        // 虚线
        Path path = new Path();
        // gridSize + 1 lines are drawn so that both the top and bottom edges of the 14 rows
        // appear.
        for (int i = 0; i < gridSize + 1; i++) {
            path.reset();
            path.moveTo(0f, (float) (gridH * i));
            path.lineTo((float) width, (float) (gridH * i));

            gridPaint.setPathEffect(mDashPathEffect);                  //虚线显示
            canvas.drawPath(path, gridPaint);
        }

        // Draws five more vertical lines than the columns that fit; any line past the width falls
        // outside the canvas.
        for (int i = 0; i < horizontalSize + 5; i++) {
            path.reset();
            path.moveTo((float) (gridW * i), 0f);
            path.lineTo((float) (gridW * i), (float) (gridSize * gridH));

            gridPaint.setPathEffect(mDashPathEffect);                  //虚线显示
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
        TemPaint.setAntiAlias(false);

        TemTextPaint = new Paint();
        TemTextPaint.setStyle(Paint.Style.STROKE);
        TemTextPaint.setStrokeWidth(2);
        TemTextPaint.setColor(temColor);
        TemTextPaint.setAntiAlias(true);
        TemTextPaint.setTextSize(20);
        TemTextPaint.setTextAlign(Paint.Align.CENTER);

        //网格
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor(gridColor);
        gridPaint.setAntiAlias(false);

        //背景
        paintbg = new Paint();
        paintbg.setStyle(Paint.Style.FILL);
        paintbg.setColor(bgColor);
        paintbg.setAlpha(80);
        paintbg.setAntiAlias(false);

        //点
        xypaint = new Paint();
        xypaint.setStyle(Paint.Style.FILL);
        xypaint.setColor(temColor);
        xypaint.setAntiAlias(false);

        //低温
        LowPaint = new Paint();
        LowPaint.setStyle(Paint.Style.STROKE);
        LowPaint.setStrokeWidth(2);
        LowPaint.setColor(temlColorLow);
        LowPaint.setAntiAlias(false);
        LowPaint.setTextSize(20);
        LowPaint.setTextAlign(Paint.Align.CENTER);

        //高温
        HeightPaint = new Paint();
        HeightPaint.setStyle(Paint.Style.STROKE);
        HeightPaint.setColor(temColorHeight);
        HeightPaint.setStrokeWidth(2);
        HeightPaint.setAntiAlias(false);
        HeightPaint.setTextSize(20);
        HeightPaint.setTextAlign(Paint.Align.CENTER);

        //低温点
        LowPaintXY = new Paint();
        LowPaintXY.setStyle(Paint.Style.FILL);
        LowPaintXY.setColor(temlColorLow);
        LowPaintXY.setAntiAlias(false);

        //高温点
        HeightPaintXY = new Paint();
        HeightPaintXY.setStyle(Paint.Style.FILL);
        HeightPaintXY.setColor(temColorHeight);
        HeightPaintXY.setAntiAlias(false);

    }

    /**
     * Replaces the readings and thresholds together and schedules a redraw.
     */
    public void setData(List<View_TemBean> mtemlist, Float lowTEM, Float heightTEM) {

        this.mtemlist = mtemlist;
        this.lowTEM = lowTEM;
        this.heightTEM = heightTEM;
        invalidate();
    }

    /**
     * Horizontal pixel offset added to every reading's x position; it is snapped to a gridW
     * multiple while drawing.
     */
    Float changehow = Float.valueOf(0);

    /**
     * The offset is stored as given; the rounding to whole columns happens on the next draw.
     */
    public void setx_change(int x_changed) {
        Log.i("changeF===", "" + x_changed);
        this.changehow = Float.valueOf(x_changed);
        invalidate();
    }

}
