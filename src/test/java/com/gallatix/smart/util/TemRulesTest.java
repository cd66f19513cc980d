package com.gallatix.smart.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.gallatix.smart.callback.TEMSeekmanager;
import com.gallatix.smart.callback.TemCLCallMnager;
import com.gallatix.smart.response.Tem_Data_DataBody_ArmpitResponse;
import com.gallatix.smart.view.TemCLView;
import com.gallatix.smart.view.TemCLViewMove;
import com.gallatix.smart.viewbean.View_TemBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/** The conversions and chart scaling that the temperature records, reports and live session rest on. */
@RunWith(RobolectricTestRunner.class)
public class TemRulesTest {

    @Test
    public void durationsTimesAndReadingsConvert() {
        assertEquals("00:00:09", DensityUtil.seconds("9"));
        assertEquals("00:10:00", DensityUtil.seconds("600"));
        assertEquals("01:02:05", DensityUtil.seconds("3725"));
        long s = LocalDateTime.of(2024, 3, 5, 8, 30).atZone(ZoneId.systemDefault()).toEpochSecond();
        assertEquals("2024-03-05 08:30:00", DensityUtil.DateTime(s + "000"));
        assertEquals("08:30", DensityUtil.DateTimeHHmm(s + "000"));
        // a saved period start date gives the date picker its year, month and day
        assertEquals(Arrays.asList("2024", "03", "05"), DensityUtil.DateTimeevery("" + DensityUtil.getTime("2024-03-05")).subList(0, 3));
        assertEquals(36.6f, DataUtil.saveOne(36.56f), 0f);
        // on a phone whose language writes a decimal comma too
        Locale phone = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(36.6f, DataUtil.saveOne(36.56f), 0f);
            assertEquals(10.07f, DataUtil.saveTwo(10.066f), 0f);
        } finally {
            Locale.setDefault(phone);
        }
    }

    private static List<View_TemBean> readings(int n) {
        List<View_TemBean> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new View_TemBean(36.5f));
        }
        return list;
    }

    private static void draw(View chart) {
        chart.layout(0, 0, 720, 700);
        chart.draw(new Canvas(Bitmap.createBitmap(720, 700, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void reportSeekBarSpansTheOverflowAndTheLiveChartRestartsWhenFull() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] got = {0, 0};
        TEMSeekmanager.setTEMSeekmanager(max -> got[0] = max);
        TemCLViewMove report = new TemCLViewMove(activity);
        report.setData(readings(20), 35f, 38f);
        draw(report);
        assertEquals(20 * 80 - 720, got[0]);

        // 720 px hold 9 columns of 80 px; from the 10th reading on the session chart starts over
        TemCLCallMnager.setTemCLCallMnager(size -> got[1] = size);
        TemCLView live = new TemCLView(activity);
        live.setData(readings(9), 35f, 38f);
        draw(live);
        assertEquals(0, got[1]);
        live.setData(readings(10), 35f, 38f);
        draw(live);
        assertEquals(8, got[1]);
    }

    @Test
    public void dayChartPutsEachReadingAtItsIndexAndShowsSevenOfThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long t = LocalDateTime.of(2024, 3, 5, 8, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        List<Tem_Data_DataBody_ArmpitResponse> body = new ArrayList<>();
        String[] vals = {"36.5", "37.5", "35.5"};
        for (int i = 0; i < vals.length; i++) {
            body.add(new Gson().fromJson("{\"time\":\"" + (t + i * 1800) + "\",\"val\":\"" + vals[i] + "\"}", Tem_Data_DataBody_ArmpitResponse.class));
        }
        LineChartData data = CharUtils.TemChangegenerateData(7, activity, body, 35f, 38f);
        List<AxisValue> labels = data.getAxisXBottom().getValues();
        assertEquals("08:30", new String(labels.get(1).getLabelAsChars()));
        List<PointValue> points = data.getLines().get(0).getValues();
        assertEquals(2f, points.get(2).getX(), 0f);
        assertEquals(35.5f, points.get(2).getY(), 0f);

        LineChartView chart = new LineChartView(activity);
        chart.setLineChartData(data);
        CharUtils.resetViewporttemchange(chart, 12);
        assertEquals(12f, chart.getMaximumViewport().right, 0f);
        assertEquals(7f, chart.getCurrentViewport().right, 0f);
        assertEquals(20f, chart.getCurrentViewport().bottom, 0f);
    }
}
