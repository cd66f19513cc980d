/*
 * Draws a horizontally scrollable chart of temperature readings over a fixed dashed grid. onLayout
 * sizes the grid from the view size and resets the scroll state. onDraw paints the grid and, once
 * data is set, the line segments, margin masks, axes with Y labels, and a row of status-coloured
 * dots with X labels. onTouchEvent turns horizontal drags into an offset, which drayTemLine snaps
 * to whole columns and clamps before adding it to every data x position. The scroll fields are
 * static, so all instances share them.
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

public class TemYJView extends View {


    private int width;
    private int height;
    /**
     * The height is split into 11 bands of gridH; the top and bottom bands serve as margins.
     */
    private int gridSize = 11;
    private int horizontalSize = 7;

    private int gridH = 40;
    private int gridW = 60;

    private Paint TemPaint;
    private Paint gridPaint;
    private Paint paintext;
    private Paint paintextx;
    private Paint paintbg;
    private Paint paintdiwen;
    private Paint paintgaowen;
    private Paint gaowenpaint;
    private Paint yucepain;
    private Paint pailuanpain;
    private Paint gridPaintXY;
    private Paint bgXYpain;//边界xy内的背景色
    //startX = event.getX()
    private float startX;
    private int bgColor=getResources().getColor(R.color.color_B8FFC6);
    private int gridColor=getResources().getColor(R.color.color_green);
    private int temColor=getResources().getColor(R.color.color_green);
    private int XYtextcoloe=getResources().getColor(R.color.colorBlack333);
    private int XYcoloe=getResources().getColor(R.color.color_63B593);
    private int coloryj=getResources().getColor(R.color.color_F7B500);
    private int diwencolor=getResources().getColor(R.color.color_D6FFDE);//低温区颜色
    private int gaowencolor=getResources().getColor(R.color.color_FFE2D6);//高温区颜色
    private int pailuancolor=getResources().getColor(R.color.color_E2A5AD);//排卵期
    private int bgXYcolor=getResources().getColor(R.color.colorWhite);
    /** * 数据模拟(模拟温度数据) */
    public String[] XLabel = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12","13","14","15","16","17","18","19","20"};
    /**
     * Ten labels 0.4 apart, one per row, matching the 0.4℃-per-gridH scale used for the line.
     */
    public String [] YLabel={"35.6","36","36.4","36.8","37.2","37.6","38","38.4","38.8","39.2",};

    private float offset_x_max;//右边边界最大值
    /**
     * Static: shared by every TemYJView and reset when any instance's layout changes.
     */
    private static float x_change = 0;//一次滑动的变量
    private static float x_changed = 0;//整个滑动的变量
    private static float x_base = 0;//按下时的滑动位置


    public TemYJView(Context context) {
        super(context);
        intitPain();
    }

    public TemYJView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        intitPain();
    }

    public TemYJView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intitPain();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * pointx is the x position of the Y axis and the left edge of the plot. pointy, set to gridH
     * in onLayout, is the height of the top and bottom margins.
     */
    private int pointx = gridW;
    private int pointy = 50;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed) {
            width = getWidth();
            height = getHeight();
            // Integer division; for example, a 700 px width gives 11 visible columns of 60 px.
            horizontalSize = width / gridW;
            gridH = height / gridSize;
            pointy = gridH;
            circleRadius = pointy * 2 / 5;
            x_changed = 0;
            x_change = 0;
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
        if (mtemlist != null) {
            Path path = new Path();
            //计算偏移量的最大值
            int wid=horizontalSize*gridW;
            // Most negative offset allowed: with 12 visible columns (720 px) and 20 readings, 720
            // - 1200 = -480, which puts the last reading at x = 1200 - 480 = 720, the right edge.
            // With no more readings than columns this gives 0, so there is no left scroll.
            offset_x_max = Math.min(0, wid - mtemlist.size() * gridW);
            //保证偏移量是gridW的整数倍,否则会出现画线不均的情况
            if (x_change % gridW == 0) {
                x_change = x_change;
            } else {
                // Rounds up to a multiple of gridW, so -130 becomes -120 and 130 becomes 180. The
                // result is written back, so a redraw without a new move keeps the snapped value.
                x_change = (gridW * Float.valueOf("" + Math.ceil(x_change / (gridW))));
            }
            //根据进度,计算偏移量
            // x_change is added to the position held at the press, so redraws do not add it again.
            x_changed = x_base + x_change;
            // An offset right of pointx resets to 0 rather than clamping, so a snapped 180 returns
            // the chart to its start. The lower bound instead clamps to offset_x_max.
            if (x_changed > pointx) {
                x_changed = 0;
            } else if (x_changed < offset_x_max) {
                x_changed = offset_x_max;
            }

            for (int i = 0; i < mtemlist.size(); i++) {
                path.reset();//重置
//                设定y轴依据gridH
                float y = height - pointy - ((mtemlist.get(i).getDdata() - 35.6f) * 10f) * (gridH / 4f);

                // The last reading has no successor, so its path starts and ends at the same
                // point.
                if (i==(mtemlist.size()-1)){//如果是最后一个点
                    float y2 = height - pointy - ((mtemlist.get(i).getDdata() - 35.6f) * 10f) * (gridH / 4f);

                    path.moveTo((i + 1) * gridW+x_changed, y);
                    path.lineTo((i + 1) * gridW+x_changed, y2);
                }else {
                    float y2 = height - pointy - ((mtemlist.get(i + 1).getDdata() - 35.6f) * 10) * (gridH / 4f);//y2

                    path.moveTo((i + 1) * gridW+x_changed, y);
                    path.lineTo((i + 2) * gridW+x_changed, y2);                }

                canvas.drawPath(path, TemPaint);
            }



            //边缘背景
            canvas.drawRect(0,0,gridW,height,bgXYpain);
            // Together with the left-column fill above, these fills run after the line and hide
            // any segment scrolled into the left column or the top and bottom margins. The axes,
            // labels and dots come afterwards, so they stay visible.
            canvas.drawRect(0,height-gridH,width,height,bgXYpain);
            canvas.drawRect(0,0,width,gridH,bgXYpain);
//            Y轴线
            canvas.drawLine(pointx, pointy, pointx, height - pointy, gridPaintXY);

            //画Y轴刻度
            for (int i = 0; i < YLabel.length; i++) {
                // Label i sits at row 10 - i. When the height is 11 * gridH, "35.6" lands on the
                // bottom axis and each following label sits one row higher.
                canvas.drawText(YLabel[i], 0, (YLabel.length-i) * (gridH), paintext);
            }

//            底部X轴线
            canvas.drawLine(pointx, height - pointy, width, height - pointy, gridPaintXY);
            //画数据点,画圆
            for (int i = 0; i < mtemlist.size(); i++) {
                // Dot colour by status: 2 uses the pailuan paint, 0 the low-temperature paint, and
                // any other value the high-temperature paint.
                if (2==mtemlist.get(i).getStatus()){
                    // Dots sit in the bottom margin, half a margin above the bottom edge, at each
                    // reading's scrolled x.
                    canvas.drawCircle((i + 1) * gridW+x_changed, height - pointy / 2, circleRadius, pailuanpain);//排卵期
                }
               else if (mtemlist.get(i).getStatus() == 0) {
                    canvas.drawCircle((i + 1) * gridW+x_changed, height - pointy / 2, circleRadius, paintdiwen);//低温区
                } else {
                    canvas.drawCircle((i + 1) * gridW+x_changed, height - pointy / 2, circleRadius, paintgaowen);//高温区
                }
                //画X轴刻度
                canvas.drawText(mtemlist.get(i).getXLabel(), (i+1) * gridW+x_changed, height - pointy / 3, paintextx);
            }

            // Covers the left half column of the bottom margin, hiding dots and labels scrolled
            // left of the axis there.
            canvas.drawRect(0, height - gridH, gridW / 2, height, bgXYpain);
            path.close();
        }
    }
    /*画格子*/
    private void drawGrid(Canvas canvas) {
//            画背景
       canvas.drawRect(pointx, pointy, width, height - pointy, paintbg);
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{1, 0}, 0);
        DashPathEffect dashPathEffect2 = new DashPathEffect(new float[]{2, 2}, 0);
        Path path = new Path();

        // Draws nine dashed horizontal lines at rows 1 to 9; the grid does not move with the
        // scroll offset.
        for (int i = 1; i < gridSize - 1; i++) {
//            画横线虚线
            path.reset();
            path.moveTo(pointx, i * gridH);
            path.lineTo(width, i * gridH);
            gridPaint.setPathEffect(dashPathEffect2);
            canvas.drawPath(path, gridPaint);
        }
        // Draws one dashed vertical line per visible column, from the top margin down to row 10.
        for (int j = 0; j < horizontalSize; j++) {
//            画竖线虚线
            path.reset();
            path.moveTo((j + 1) * gridW, pointy);
            path.lineTo((j + 1) * gridW, (gridSize-1) * gridH);
            gridPaint.setPathEffect(dashPathEffect2);
            canvas.drawPath(path, gridPaint);
        }

        path.close();
    }

    private void intitPain() {
        TemPaint = new Paint();//温度线画笔
        TemPaint.setStyle(Paint.Style.STROKE);
        TemPaint.setStrokeWidth(4);
        TemPaint.setColor(temColor);
        TemPaint.setAntiAlias(true);

        gridPaint = new Paint();//网格线画笔
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor(gridColor);
        gridPaint.setAntiAlias(false);

        paintext = new Paint();//Y轴文字画笔
        paintext.setStyle(Paint.Style.STROKE);
        paintext.setStrokeWidth(2);
        paintext.setColor(XYtextcoloe);
        paintext.setAntiAlias(false);
        paintext.setTextSize(20);


        gridPaintXY = new Paint();//XY轴线画笔
        gridPaintXY.setStyle(Paint.Style.STROKE);
        gridPaintXY.setStrokeWidth(3);
        gridPaintXY.setColor(XYcoloe);
        gridPaintXY.setAntiAlias(false);

        paintextx = new Paint();//X文字画笔
        paintextx.setStyle(Paint.Style.STROKE);
        paintextx.setStrokeWidth(2);
        paintextx.setColor(XYtextcoloe);
        paintextx.setAntiAlias(false);
        paintextx.setTextSize(20);
        paintextx.setTextAlign(Paint.Align.CENTER);

        paintbg = new Paint();//背景色
        paintbg.setStyle(Paint.Style.FILL);
        paintbg.setColor(bgColor);
        paintbg.setAlpha(80);
        paintbg.setAntiAlias(false);
//        高低温位置变化
        paintdiwen = new Paint();//低温区班
        paintdiwen.setStyle(Paint.Style.FILL);
        paintdiwen.setColor(diwencolor);
        paintdiwen.setAntiAlias(false);

        paintgaowen = new Paint();//高温区班
        paintgaowen.setStyle(Paint.Style.FILL);
        paintgaowen.setColor(gaowencolor);
        paintgaowen.setAntiAlias(false);



        gaowenpaint = new Paint();//高温区线
        gaowenpaint.setStyle(Paint.Style.STROKE);
        gaowenpaint.setStrokeWidth(4);
        gaowenpaint.setColor(gaowencolor);
        gaowenpaint.setAntiAlias(false);

        yucepain = new Paint();//预测区颜色
        yucepain.setStyle(Paint.Style.FILL);
        yucepain.setColor(coloryj);
        yucepain.setAntiAlias(false);

        pailuanpain = new Paint();//排卵期颜色
        pailuanpain.setStyle(Paint.Style.FILL);
        pailuanpain.setColor(pailuancolor);
        pailuanpain.setAntiAlias(false);

        bgXYpain = new Paint();//边缘背景
        bgXYpain.setStyle(Paint.Style.FILL);
        bgXYpain.setColor(bgXYcolor);
        bgXYpain.setAntiAlias(false);
    }
    public void setData(List<View_TemBean> listdata) {
        // Only stores the reference; the list appears on the next draw.
        this.mtemlist = listdata;
    }

    List<View_TemBean> mtemlist;
    /**
     * Default dot radius until onLayout sets it to two fifths of the margin height.
     */
    int  circleRadius = 25;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
//                获取坐标
                startX = event.getX();
                // Starting the drag from the current offset keeps earlier scrolling, while
                // x_change restarts at 0.
                x_base = x_changed;
                x_change = 0;
                Log.i("startX===",startX+"");
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within 50 px of the press are ignored, so a tap does not scroll. Beyond
                // that, the offset is the full distance from the press, not from the last move.
                if (Math.abs(event.getX() - startX) > 50) {
                    x_change = event.getX() - startX;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning true for every event keeps the later move events of the gesture coming to this
        // view.
        return true;
    }
}
