package com.gallatix.smart.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.gallatix.smart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The hand-drawn history charts: drawn before their data, then given data after their first layout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bloodChartsDrawBeforeTheirData() {
        draw(new ChartView_Blood_His(context), 1000, 600);
        draw(new ChartView_Blood_Eight(context), 1000, 600);
    }

    @Test
    public void bloodHistoryScrollsToNewDataAndRedrawsOnlyTheNewLimits() {
        ChartView_Blood_His chart = new ChartView_Blood_His(context);
        chart.layout(0, 0, 1000, 600);
        List<String> x = labels(30);
        Map<String, Float> values = new HashMap<>();
        for (String s : x) values.put(s, 100f);
        List<Integer> y = Arrays.asList(0, 50, 100, 150, 200);
        chart.setValue(values, new HashMap<String, Float>(), x, x, y, 140, 90);
        draw(chart, 1000, 600);
        chart.setValue(values, new HashMap<String, Float>(), x, x, y, 120, 90);
        draw(chart, 1000, 600);
        // The last of 30 points can be dragged into view.
        assertTrue((float) ReflectionHelpers.getField(chart, "minXInit") < (float) ReflectionHelpers.getField(chart, "maxXInit"));
        RectF upper = new RectF();
        ((Path) ReflectionHelpers.getField(chart, "hLimitPath")).computeBounds(upper, true);
        assertEquals(0f, upper.height(), 0f);
    }

    @Test
    public void sleepChartSpreadsLateDataAndSelectsATappedBar() {
        ChartView_Sleep chart = new ChartView_Sleep(context);
        FrameLayout parent = new FrameLayout(context);
        parent.addView(chart);
        chart.layout(0, 0, 1000, 400);
        List<String> x = labels(10);
        Map<String, Integer> states = new HashMap<>();
        for (int i = 0; i < 10; i++) states.put(i + "", i % 4);
        int[] colors = {R.color.colorWhite, R.color.colorBlack333, R.color.color_green, R.color.color_E02020};
        chart.setValue(states, x, Arrays.asList(0, 1, 2, 3), colors);
        draw(chart, 1000, 400);
        float interval = ReflectionHelpers.getField(chart, "interval");
        assertEquals(90f, interval, 0.01f);
        // Bar 3 (state 2) sits at 60% of the way up from the x axis.
        int yOri = ReflectionHelpers.getField(chart, "yOri");
        float xInit = ReflectionHelpers.getField(chart, "xInit");
        tap(chart, xInit + interval * 2, yOri - yOri * 0.9f * 2 / 3);
        assertEquals(3, chart.getSelectIndex());
    }

    @Test
    public void ecgChartRescalesForNewDataAndFillsTheView() {
        ChartView_ECG chart = new ChartView_ECG(context);
        List<String> x = labels(5);
        Map<String, Integer> values = new HashMap<>();
        for (String s : x) values.put(s, 1);
        chart.setValue(values, x, Arrays.asList(0, 5, 10));
        chart.layout(0, 0, 1440, 2560);
        chart.setValue(values, x, Arrays.asList(-5, 0, 5));
        int yOri = ReflectionHelpers.getField(chart, "yOri");
        int yMin = ReflectionHelpers.getField(chart, "yMin");
        // Half the range lies below zero, so the x axis rises by 45% of the plot.
        assertEquals((int) (yMin - yMin * 0.9 * 5 / 10), yOri);
        Bitmap drawn = chart.getCroppedRoundBitmap();
        assertEquals(1440, drawn.getWidth());
        assertEquals(2560, drawn.getHeight());
    }

    private static List<String> labels(int count) {
        List<String> x = new ArrayList<>();
        for (int i = 0; i < count; i++) x.add(String.format("%02d:00", i));
        return x;
    }

    private static void draw(View v, int width, int height) {
        v.layout(0, 0, width, height);
        v.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
    }

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
