/*
 * Draws a shifting single-lead ECG trace over a dotted grid. setData stores a string of integer
 * samples and setx_change stores a horizontal step offset, and both request a redraw. onDraw
 * paints the grid and then, when the sample text is non-empty, parses it and strokes one gradient
 * segment per pair of neighbouring samples. onLayout derives every grid pitch from the view size,
 * so the drawing depends on layout having run.
 */
package com.gallatix.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.gallatix.smart.R;

import java.util.ArrayList;

/**
 * 心电的view
 */
public class HeartRateViewMove extends View {
	private int width;
	private int height;
	private int cardiogramTime = 6 * 1000;//心电图显示时间  秒*1000 待定
	private int gridSize = 7;//画格子的大小  7个格子
	private int gridHeight = 24;//边长
	private int gridHeightH = 24;//心电边长
	private int gridHeightHG = 24;//格子边长
	/**
	 * Step offset for the trace, set by setx_change and applied to every segment.
	 */
	int changehow = 0;
	private float mx = (float) 1.28;//以1.28 为一个加点单位
	private int mxSize = 14;//mm 单位
	private int everyPx = 10;//每一毫米   10px
	/**
	 * With gridSize 7 this is 35, so drawGrid draws horizontal lines for rows 1 to 34 and runs the
	 * vertical lines down to row 35.
	 */
	private int horizontalSize = (gridSize) * 5;//  gridSize画格子大小    初始化==35 大格子
	/**
	 * With mxSize 14 this is 71, and drawGrid draws verticalSize + 5 = 76 vertical lines.
	 */
	private int verticalSize = (mxSize * 5) + 1;// mxSize mm*5的大格子

	private int gridColor = getResources().getColor(R.color.color_green);//网格颜色
	private int cardiogramColor = getResources().getColor(R.color.color_C886F3);//心电的线条颜色
	private int startColor = getResources().getColor(R.color.color_F7B500);//渐变开始颜色
	private int centerColor = getResources().getColor(R.color.color_29A9FD);//渐变中间颜色
	private int stopColor = getResources().getColor(R.color.color_C886F3);//渐变结束颜色

	private float offset_x_max;

	private Paint gridPaint;
	private Paint gridPaintHeart;

	public HeartRateViewMove(Context context) {
		super(context);
		initPaint();
	}

	public HeartRateViewMove(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public HeartRateViewMove(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
		// All four values come from int division, so fractions are dropped: a 700x350 view gives
		// gridHeight 10, gridHeightH 10, gridHeightHG 50 and mx 1.
		gridHeight = width / mxSize / 5;
		gridHeightH = height / gridSize / 5;
		gridHeightHG = height / gridSize;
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
	 * Raw lead-I sample text; while it is null or empty only the grid is drawn.
	 */
	String MDC_ECG_LEAD_I =null;
	/**
	 * 画心电数据
	 */
	private void drawCardiogram(Canvas canvas) {
		// The paint is rebuilt on each draw so its gradient matches the current width and
		// gridHeight.
		resetPaint();//重设画笔

		Path path = new Path();

		if(!TextUtils.isEmpty(MDC_ECG_LEAD_I)){

			// Each raw sample is scaled so that 200 units equal gridHeightH * 5 px; with
			// gridHeightH 10 a raw 100 becomes 100 * 50 / 200 = 25 px.
			ArrayList<Float> list = initList(MDC_ECG_LEAD_I,gridHeightH * 5);//单联
			offset_x_max = width - Float.valueOf(list.size() * (gridHeight / everyPx));
			// The baseline is gridHeightH * 20 px from the top, and samples are subtracted from
			// it: with gridHeightH 10 a 25 px sample lands at y = 175.
			drawCardiogram("Ⅰ", list, canvas, 0, (gridHeightH * 4 * 5), path);

		}

		path.close();
	}

	//画心电数据 字符串数组

	private void drawCardiogram(String msg, ArrayList<Float> list, Canvas canvas, float offsetX, float baseY, Path path) {

		// Each pass draws from sample i to sample i + 1, so the loop stops at the last index; a
		// single sample draws nothing.
		for (int i = 0; i < list.size(); i++) {
			if (i == list.size() - 1) {
				break;
			} else {
				// Every segment is stroked as its own path, so the path is cleared before each
				// one.
				path.reset();
				// x advances gridHeight / everyPx whole pixels per sample, at least one, and
				// changehow shifts the whole trace by that many steps.
				int step = Math.max(1, gridHeight / everyPx);
				// Example: gridHeight 10 gives step 1, so with changehow 3 sample i is drawn at x
				// = i + 3.
				path.moveTo(0 + step * i+changehow * step, baseY - list.get(i));
				path.lineTo(0 + step * (i+1)+ changehow * step, baseY - list.get(i + 1));
				canvas.drawPath(path, gridPaintHeart);
			}
		}
	}
	//初始化画笔
	private void initPaint() {
		gridPaint = new Paint();    //线
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStrokeWidth(1);
		gridPaint.setColor(gridColor);
		gridPaint.setAntiAlias(true);
	}

	/**
	 * 重置画笔
	 */
	private void resetPaint() {
		gridPaintHeart = new Paint();
		gridPaintHeart.setStyle(Paint.Style.STROKE);
		int[] circleColors = new int[]{startColor, centerColor, stopColor};
		float[] circlePositions = new float[]{0.0f, 0.6f, 1.0f};
		// The gradient runs horizontally from x = gridHeight to x = width, passing centerColor at
		// 60%, and REPEAT tiles it beyond both ends.
		Shader mShader = new LinearGradient(gridHeight, height, width, height, circleColors, circlePositions, Shader.TileMode.REPEAT);
		gridPaintHeart.setShader(mShader);
		gridPaintHeart.setStrokeWidth(4);
		gridPaintHeart.setAntiAlias(true);
	}

	private ArrayList<Float> initList(String data, float dent) {
		ArrayList<Float> list = new ArrayList<>();
		int ll = (int) Math.ceil((mxSize * 5 * gridHeight) / (mx));

		// Each single tab, CR, LF or space is a separator, so separators in a row or at the start
		// give empty tokens, and Integer.valueOf throws NumberFormatException on those or on any
		// non-integer token.
		String dataStr[] = data.split("\t|\r|\n| ");
		for (int i = 0; i < dataStr.length; i++) {
			list.add(Integer.valueOf(dataStr[i]) * dent / 200);//待定
		}

		return list;
	}

	//画网格

	private void drawGrid(Canvas canvas) {
		PathEffect pathEffect = new DashPathEffect(new float[]{1, 0}, 0);// 1. 画实线
		// One pixel on and three off makes the grid lines dotted; both loops below use this
		// effect.
		PathEffect pathEffect2 = new DashPathEffect(new float[]{1, 3}, 0); // 2. 画点横线

		Path path = new Path();
		// Rows lie gridHeightHG apart; with height 350 and pitch 50 only rows 1 to 6 fall inside
		// the view.
		for (int x = 1; x < horizontalSize; x++) {
			path.reset();
			path.moveTo(0, x * gridHeightHG);
			path.lineTo(width, x * gridHeightHG);
			gridPaint.setPathEffect(pathEffect2);
			canvas.drawPath(path, gridPaint);
		}

		for (int x = 0; x < verticalSize + 5; x++) {
			path.reset();
			// Vertical lines fall every five gridHeight px, so each one starts a large cell: x =
			// 0, 50, 100 and so on for gridHeight 10.
			path.moveTo((((gridHeight)) * x * 5), 0  );
			path.lineTo((((gridHeight)) * x * 5), (horizontalSize) * gridHeightHG);
			gridPaint.setPathEffect(pathEffect2);
			canvas.drawPath(path, gridPaint);
		}
		path.close();
	}

	private int getVerticalSize(int horizontalSize) {
		// The division is done on ints before Math.ceil, so it rounds down. The result is the next
		// multiple of 5 strictly above temp, plus one: 200 gives temp 5 and returns 11, and 130
		// gives temp 3 and returns 6.
		int temp = (int) Math.ceil(horizontalSize / 40);
		return 5 - temp % 5 + temp + 1;
	}

	/**
	 * Parsing happens on each draw, not here; this only stores the text and requests a redraw.
	 */
	public void setData(String MDC_ECG_LEAD_I) {
		this.MDC_ECG_LEAD_I=MDC_ECG_LEAD_I;
		invalidate();
	}

	/**
	 * A negative value shifts the trace left by that many steps.
	 */
	public void setx_change(int x_change) {
		Log.i("changeF===",""+x_change);
		this.changehow=x_change;
		invalidate();
	}

}
