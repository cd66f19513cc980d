/*
 * Plots temperature readings as a polyline over a dotted grid, with dashed lines at a low and a
 * high threshold. setData stores the list and both thresholds and requests a redraw. onDraw paints
 * the grid, then, only when a list is set, the threshold lines, a segment between each pair of
 * consecutive readings, and a dot and value label per reading, coloured by where the reading sits
 * against the thresholds. When a reading's index passes the number of columns that fit,
 * TemCLCallMnager.TemCallMnager receives that count.
 */
package com.gallatix.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.gallatix.smart.R;
import com.gallatix.smart.callback.TemCLCallMnager;
import com.gallatix.smart.util.DataUtil;
import com.gallatix.smart.viewbean.View_TemBean;

import java.util.List;

/**
 * 一次性体温
 */
public class TemCLView extends View {
	private int width;
	private int height;
	/**
	 * Number of rows; onLayout divides the height into this many rows.
	 */
	private int gridSize = 14;//格子数
	/**
	 * Number of columns that fit, recomputed as width / gridW in onLayout.
	 */
	private int horizontalSize = 7;//8*10(格子)
	private int gridH = 50;// 格子边长   8*10为格子
	/**
	 * Fixed spacing of 80 px between readings; it is never recomputed.
	 */
	private int gridW = 80;// 格子边长
	private int bgColor = getResources().getColor(R.color.colorWhite);//背景颜色

	private int gridColor = getResources().getColor(R.color.color_green);//网格颜色
	private int temColor = getResources().getColor(R.color.color_2F9040);//体温线颜色
	private int temlColorLow = getResources().getColor(R.color.color_30B6E9);//低温颜色
	private int temColorHeight = getResources().getColor(R.color.color_E02020);//高温颜色

	private Paint gridPaint;
	private Paint TemPaint;
	private Paint TemTextPaint;
	private Paint LowPaint;
	private Paint HeightPaint;
	private Paint HeightPaintXY;
	private Paint LowPaintXY;
	private Paint paintbg;
	private Paint xypaint;
	private static float x_change;
	private static float x_changed;
	private float offset_x_max;
	private float startX;
	//体温数据的
	List<View_TemBean> mtemlist;
	Float lowTEM;
	Float heightTEM;
	// X轴数据
	public String[] XLabel = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"};
	// Y轴数据
	public String[] YLabel = {
			"35.6", "36", "36.4", "36.8", "37.2", "37.6", "38", "38.4", "38.6", "39"
	};
	private int pointx = gridW;
	private int pointy = 50;
	int circleRadius = 6;//           小圆半径

	public TemCLView(Context context) {
		super(context);
		intitPain();
	}

	public TemCLView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		intitPain();
	}

	public TemCLView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		intitPain();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

		// Sizes are recomputed only when the bounds change: a 560x700 view gives horizontalSize 7
		// and gridH 50.
		if (changed) {
			width = getWidth();
			height = getHeight();
			horizontalSize = width / gridW;
			gridH = height / gridSize;
			pointy = gridH;
			Log.i("宽高", "宽" + width + "高" + height + "&&horizontalSize:" + horizontalSize);
		}

		super.onLayout(changed, left, top, right, bottom);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawGrid(canvas);
		drayTemLine(canvas);
	}
	/**
	 * 画体温网格的   两根线     体温曲线的 x  y
	 */
	private void drayTemLine(Canvas canvas) {
		//画两根线
		Path path = new Path();
		float yTo;
		float yLow;
		float yHeight;
		Float temY;

		if (mtemlist != null) {

			// A temperature t maps to y = gridH * 14 - gridH * 2 * (t - 33), two rows per degree.
			// With gridH 50, 33 lies at y = 700 (the grid bottom), 36.5 at 350 and 40 at 0; the
			// same mapping places the thresholds and every reading.
			PathEffect pathEffect2 = new DashPathEffect(new float[]{20, 2}, 0);

			//低于显示点的线
			yLow = gridH * gridSize - gridH * 2 * (lowTEM - 33);
			//高于低于的显示点
			yHeight = gridH * gridSize - gridH * 2 * (heightTEM - 33);

			path.reset();
			path.moveTo(0, yLow);  //高于低于的显示点
			path.lineTo(width, yLow);
			LowPaint.setPathEffect(pathEffect2);
			canvas.drawPath(path, LowPaint);

			path.reset();
			path.moveTo(0, yHeight);  //高于低于的显示点
			path.lineTo(width, yHeight);
			HeightPaint.setPathEffect(pathEffect2);
			canvas.drawPath(path, HeightPaint);

			// size is one less than the column count, for example 6 for 7 columns.
			int size = (int) Math.ceil(horizontalSize - 1);
			Log.i("size", "" + size);
			for (int i = 0; i < mtemlist.size(); i++) {
				path.reset();
				temY = gridH * gridSize - gridH * 2 * (mtemlist.get(i).getDdata() - 33);
				// The last reading has no successor, so it draws a zero-length segment at its own
				// point.
				if (i == mtemlist.size() - 1) {
					yTo = gridH * gridSize - gridH * 2 * (mtemlist.get(i).getDdata() - 33);
					path.moveTo(gridW * i, temY);
					path.lineTo(gridW * i, yTo);
				} else {
					yTo = gridH * gridSize - gridH * 2 * (mtemlist.get(i + 1).getDdata() - 33);
					path.moveTo(gridW * i, temY);
					path.lineTo((gridW) * (i + 1), yTo);
				}
				canvas.drawPath(path, TemPaint);
				// Only readings strictly above heightTEM or strictly below lowTEM get the alert
				// colours; a reading equal to either threshold is drawn as normal.
				if (mtemlist.get(i).getDdata() > heightTEM) {
					canvas.drawCircle(gridW * i, temY, circleRadius, HeightPaintXY);
					String a = "" + DataUtil.saveOne(mtemlist.get(i).getDdata());
					// With centre alignment, the label is centred half a column right of the point
					// and 20 px below it.
					canvas.drawText(a, gridW * i + (gridW / 2), temY + 20, HeightPaint);
				} else if (mtemlist.get(i).getDdata() < lowTEM) {
					canvas.drawCircle(gridW * i, temY, circleRadius, LowPaintXY);
					String a = "" + DataUtil.saveOne(mtemlist.get(i).getDdata());
					canvas.drawText(a, gridW * i + (gridW / 2), temY + 20, LowPaint);
				} else {
					canvas.drawCircle(gridW * i, temY, circleRadius, xypaint);
					String a = "" + DataUtil.saveOne(mtemlist.get(i).getDdata());
					canvas.drawText(a, gridW * i + (gridW / 2), temY + 20, TemTextPaint);
				}
				// Every reading whose index is above size triggers the callback on each redraw:
				// with 7 columns, that is index 7 onward.
				if (i > size) {
					TemCLCallMnager.TemCallMnager(size);//提示数先传过去
				}

			}
		}


		path.close();
	}

	private void drawGrid(Canvas canvas) {
		canvas.drawRect(0, 0, width, height, paintbg); //底部背景区域
		PathEffect pathEffect2 = new DashPathEffect(new float[]{2, 2}, 0);
		Path path = new Path();
		// Draws gridSize + 1 = 15 lines from y = 0 to y = 14 * gridH, bounding all 14 rows.
		for (int i = 0; i < gridSize + 1; i++) {
			path.reset();
			path.moveTo(0, i * gridH);
			path.lineTo(width, i * gridH);
			gridPaint.setPathEffect(pathEffect2);
			canvas.drawPath(path, gridPaint);
		}
		// One vertical line per gridW, horizontalSize + 5 of them, each running the full grid
		// height.
		for (int i = 0; i < horizontalSize + 5; i++) {
			path.reset();
			path.moveTo(i * gridW, 0);
			path.lineTo(i * gridW, gridSize * gridH);
			gridPaint.setPathEffect(pathEffect2);
			canvas.drawPath(path, gridPaint);
		}
		path.close();
	}

	private void intitPain() {
		TemPaint = new Paint();
		TemPaint.setStyle(Paint.Style.STROKE);
		TemPaint.setStrokeWidth(4);
		TemPaint.setColor(temColor);
		TemPaint.setAntiAlias(false);

		//体温文本
		TemTextPaint = new Paint();
		TemTextPaint.setStyle(Paint.Style.STROKE);
		TemTextPaint.setStrokeWidth(2);
		TemTextPaint.setColor(temColor);
		TemTextPaint.setAntiAlias(true);
		TemTextPaint.setTextSize(20);
		//画笔平分秋色，写出来的字在中心位置
		TemTextPaint.setTextAlign(Paint.Align.CENTER);

		gridPaint = new Paint();
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStrokeWidth(1);
		gridPaint.setColor(gridColor);
		gridPaint.setAntiAlias(false);//消除锯齿

		paintbg = new Paint();
		paintbg.setStyle(Paint.Style.FILL);
		paintbg.setColor(bgColor);
		// Alpha 80 of 255 makes the background fill translucent.
		paintbg.setAlpha(80);
		paintbg.setAntiAlias(false);//消除锯齿

		xypaint = new Paint();
		xypaint.setStyle(Paint.Style.FILL);
		xypaint.setColor(temColor);
		xypaint.setAntiAlias(false);

		LowPaint = new Paint();//低于
		LowPaint.setStyle(Paint.Style.STROKE);
		LowPaint.setStrokeWidth(2);
		LowPaint.setColor(temlColorLow);
		LowPaint.setAntiAlias(false);
		LowPaint.setTextSize(20);
		LowPaint.setTextAlign(Paint.Align.CENTER);

		HeightPaint = new Paint();
		HeightPaint.setStyle(Paint.Style.STROKE);
		HeightPaint.setColor(temColorHeight);
		HeightPaint.setStrokeWidth(2);
		HeightPaint.setAntiAlias(false);
		HeightPaint.setTextSize(20);
		HeightPaint.setTextAlign(Paint.Align.CENTER);

		LowPaintXY = new Paint();//低于点
		LowPaintXY.setStyle(Paint.Style.FILL);
		LowPaintXY.setColor(temlColorLow);
		LowPaintXY.setAntiAlias(false);

		HeightPaintXY = new Paint();//高于点
		HeightPaintXY.setStyle(Paint.Style.FILL);
		HeightPaintXY.setColor(temColorHeight);
		HeightPaintXY.setAntiAlias(false);

	}

	/**
	 * The list is kept and read again on every draw. Once a list is set, both thresholds must be
	 * non-null, because drawing unboxes them and a null would throw NullPointerException.
	 */
	public void setData(List<View_TemBean> mtemlist, Float lowTEM, Float heightTEM) {
		this.lowTEM = lowTEM;
		this.heightTEM = heightTEM;
		this.mtemlist = mtemlist;
		invalidate();
	}
}
