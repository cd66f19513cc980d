/*
 * Draws a thick gradient hump that spans the view and, once updata supplies a value, a filled dot.
 * onLayout divides the view into an 80-column by 10-row grid and rebuilds the curve's gradient for
 * that size. onDraw strokes a cubic curve from the bottom-left to the bottom-right corner and, if
 * a value is set, takes the dot's y from piecewise rules on the value and its x from the value's
 * integer part.
 */
package com.gallatix.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.gallatix.smart.R;

/**
 * 睡眠监测  起床的批斗点的效果
 */
public class SleepView extends View {
	private int width;
	private int height;
	/**
	 * Null until updata is called, and the dot is drawn only while it is non-null.
	 */
	private Float yf;//碰撞点的数值
	private Paint mpain;
	private Paint mapPain;
	float temYMove;//移动数值
	private int startColor = getResources().getColor(R.color.color_F7B500);      //开始坐标点
	private int centerColor = getResources().getColor(R.color.color_44D7B6);//中点坐标点
	private int mapColor = getResources().getColor(R.color.color_green);//心率的地图的颜色
	private int horizontalSize = 10;//    10*5个小格子
	private int gridH = 50;// 格子边长   10份高度
	private int gridW = 50;// 格子边长   8*10为格子

	int circleRadius = 15;//           小圆半径
	public SleepView(Context context) {
		super(context);
		initpain();
	}

	public SleepView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initpain();
	}

	public SleepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initpain();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		width = getWidth();
		height = getHeight();
		// Example: an 800x400 view gives gridW 10 and gridH 40.
		gridW = width / 80;
		gridH = height / horizontalSize;
		Log.i("width==","width:"+width+"height:"+height+"gridW:"+gridW+"gridH:"+gridH);
		// The gradient starts at x = gridW * 12 and ends at width, with startColor at both ends
		// and centerColor at 60%; CLAMP keeps startColor to the left of its start.
		mpain.setShader(new LinearGradient(gridW * 12, height, width, height, new int[]{startColor, centerColor, startColor}, new float[]{0.0f, 0.6f, 1.0f}, Shader.TileMode.CLAMP));
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawLine(canvas);

	}

	/**
	 * Passing null removes the dot on the next draw.
	 */
	public void updata( Float yf) {
		this.yf = yf;
		invalidate();
	}

	/**
	 * 画渐变效果
	 */
	private void drawLine(Canvas canvas) {
		Path path = new Path();
		String repair;
		//第一条线
		Path pathRepair = new Path();
		path.reset();
		//画线
		path.moveTo(0, height);
		// Control points at 20 columns along the top edge and at 50 columns, 9 rows down, pull the
		// curve up from both bottom corners into a hump.
		path.cubicTo(gridW*20, 0,  gridW*50, gridH*9,width, height);
		canvas.drawPath(path, mpain);
		if (yf != null) {
			 repair = "" + yf;

			// The branches test ranges in order with inclusive upper bounds, negatives fall into
			// the first branch and values above 65 into the last. With height 400 and gridH 40: 5
			// maps to 400 - 80 - 80 = 240, 25 maps to 160, and 45 maps to 160 + 54 = 214.
			if (yf <= 8) {
				temYMove = height - gridH * 2 - gridH * yf * 0.4f;
			} else if (yf > 8 && yf <= 20) {
				temYMove = height - gridH * 4 - gridH * (yf * 0.1f);
			} else if (yf > 20 && yf <= 30) {
				temYMove = height - gridH * 4 - gridH * 2;
			} else if (yf > 30 && yf <= 40) {
				temYMove = height - gridH * 6 + gridH * (yf / 10 * 0.1f);
			} else if(yf > 40 && yf <= 50){
				temYMove = height - gridH * 6 + gridH * (yf / 10 * 0.3f);
			} else if(yf > 50 && yf <= 65){
				temYMove = height - gridH * 6 + gridH * (yf / 10 * 0.5f);
			}
			else {
				temYMove = height - gridH * 5 + gridH * (yf / 10 * 0.4f);
			}
			Log.i("temYMove==","temYMove:"+temYMove);

			// The x position is the text before the decimal point of yf's string form times gridW:
			// 12.7 gives 12, so with gridW 10 the dot is centred at x = 120.
			canvas.drawCircle(Integer.valueOf(repair.substring(0,repair.indexOf("."))) * gridW, temYMove, circleRadius,mapPain);
		}

		path.close();
	}
       //初始化画笔
	private void initpain() {

		mpain = new Paint();    //折线
		mpain.setStyle(Paint.Style.STROKE);
		mpain.setStrokeWidth(15);
		int[] circleColors = new int[]{startColor, centerColor, startColor};//线的颜色过度效果
		float[] circlePositions = new float[]{0.0f, 0.6f, 1.0f};//百分节点
		// initpain runs from the constructors, before onLayout, so this gradient uses the initial
		// gridW of 50 and a width and height of 0; onLayout rebuilds it with the real size.
		Shader mShader = new LinearGradient(gridW * 12, height, width, height, circleColors, circlePositions, Shader.TileMode.CLAMP);
		mpain.setShader(mShader);

		mpain.setAntiAlias(false);//消除锯齿

		mapPain = new Paint();
		mapPain.setStyle(Paint.Style.FILL);
		mapPain.setColor(mapColor);
		mapPain.setAntiAlias(false);
	}

}
