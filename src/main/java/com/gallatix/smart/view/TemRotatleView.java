/*
 * Draws a circular thermometer dial: onDraw paints a ring of tick marks, then the temperature
 * labels, then a filled dot whose angle shows the current value. Each drawer rotates the canvas
 * around the view centre between save and restore, so all three share one centre. They also share
 * one scale of 15 degrees per ℃, with 36℃ at the top. setTem stores a new value and asks for a
 * redraw.
 */
package com.gallatix.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.gallatix.smart.R;

/**
 * 功能：自定义仪表盘
 */
public class TemRotatleView extends View {
    
    private Paint mPaint;
    private Paint mPaint1;

    private int strokeWidth = 4;
    private int radius = 240;
    /**
     * Twelve labels are placed one every 30 degrees clockwise from the top, so 44℃ lands at 120
     * degrees and 28℃ at 240. The three empty strings fill the unlabelled bottom gap.
     */
    private String[] clockNumbers = {"36℃", "38℃", "40℃", "42℃", "44℃", "", "", "", "28℃", "30℃", "32℃", "34℃",};
    private String num;
    private Rect textBounds = new Rect();//文字的大小

    private Float temp = 28.0f;

    int circleRadius = 10;
    /**
     * Field initialisers run after the View constructor and before initPaint, so this colour is
     * already set when the paints are created.
     */
    int color=getResources().getColor(R.color.colorWhite);


    public TemRotatleView(Context context) {
        super(context);
        initPaint();
    }

    public TemRotatleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawClockScale(canvas);
        drawClockNumber(canvas);
        drawPoint(canvas);
    }

    private void drawPoint(Canvas canvas) {
//        Match Scale Correspondence
        if (temp < 28.0f) {
            temp = 28.0f;
        }
        if (temp > 44.0f) {
            temp = 44.0f;
        }
        canvas.save();
        // Example: 40℃ gives (40 - 36) * 15 = 60 degrees, which is the position of the "40℃"
        // label. 28℃ gives -120, the same spot as 240.
        canvas.rotate((temp - 36f) * 15, getWidth() / 2, getHeight() / 2);//温度转化成旋转角度
        // The dot sits 165 px above the centre, inside the tick ring of radius 240.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2 - 165, circleRadius, mPaint1);
        canvas.restore();
    }

    /*画刻度数字*/
    private void drawClockNumber(Canvas canvas) {
        canvas.save();//保存
        mPaint.setTextSize(25);
        mPaint.setStrokeWidth(2);
//画刻度数字
        int textX;
        int textY;
        final int angle = 360 / clockNumbers.length; //每个数字之间旋转的角度

        textX = getWidth() / 2;//数字起始的中点X
        textY = getHeight() / 2 - radius - strokeWidth - 10;//数字起始中点y
        for (int i = 0; i < clockNumbers.length; i++) {
            num = clockNumbers[i];
            mPaint.getTextBounds(num, 0, num.length(), textBounds);
            //移动绘画的终点
            textX = (int) (textX - mPaint.measureText(num) / 2);
            textY = textY - textBounds.height();
            canvas.drawText(num, textX, textY, mPaint);
            textX = getWidth() / 2;//数字起始的中点X
            textY = getHeight() / 2 - radius - strokeWidth - 10;//数字起始中点y
            //旋转画布
            canvas.rotate(angle, getWidth() / 2, getHeight() / 2);
        }
        canvas.restore();//恢复
    }

    private void drawClockScale(Canvas canvas) {

        canvas.save();
        mPaint.setStrokeWidth(strokeWidth);
        final int length1 = 30;//大刻度的长短
        final int length2 = 15;//小刻度的长短

        //数字的初始点/刻度开始的X得位置
        int startX = getWidth() / 2;
        int startY;
        int stopX;
        int stopY;

        // Sixty ticks of 6 degrees each make a full circle; every fifth tick is long (30 px) and
        // the rest are short (15 px).
        int angle = 360 / 60;//每个小刻度之间旋转的角度
        //一圈：12个大刻度，60个小刻度
        for (int i = 0; i < 60; i++) {
            startY = getHeight() / 2 - radius;//旋转了一次之后，startY
            if (i % 5 == 0) {//每5个小刻度一个大刻度
                // Ticks 21 to 39 (126 to 234 degrees) are skipped, which leaves the bottom arc
                // open. Ticks 20 and 40 still draw as long ticks and mark the 44℃ and 28℃ ends.
                if (i > 20 && i < 40) {
                    //如果i大于20小于40  不画刻度
                } else {//旋转角度
                    stopX = startX;
                    stopY = startY + length1;

                    canvas.drawLine(startX, startY, stopX, stopY, mPaint);
                }
            } else {
                if (i > 20 && i < 40) {

                } else {
                    stopX = startX;
                    stopY = startY + length2;

                    canvas.drawLine(startX, startY, stopX, stopY, mPaint);
                }
            }
            canvas.rotate(angle, getWidth() / 2, getHeight() / 2);
        }
        canvas.restore();

    }

    /*初始化画笔等*/
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(color);//白色
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setAntiAlias(true);//是否抗锯齿

        mPaint1 = new Paint();
        mPaint1.setColor(color);//白色
        mPaint1.setStyle(Paint.Style.FILL);
        mPaint1.setAntiAlias(false);//是否抗锯齿

    }

    public void setTem(float tem){
        this.temp=tem;
        invalidate();
    }
}
