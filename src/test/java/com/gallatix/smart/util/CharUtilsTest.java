/*
 * Builds the blood-sugar day chart from three readings and checks its lines, colours, axis labels
 * and viewport. A real activity supplies the resources the colours are read from. Readings fall
 * below, inside and above the 3.9 to 10.0 range, so each colour case is hit once.
 */
package com.gallatix.smart.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.gallatix.smart.R;
import com.gallatix.smart.response.BloodDatasResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/** The blood-sugar day chart of the health centre: one segment a reading, coloured by the warning range, 7 points in view. */
@RunWith(RobolectricTestRunner.class)
public class CharUtilsTest {

    @Test
    public void readingsBecomeSegmentsColouredByTheirLeftEnd() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // 3.1 is below 3.9, 6.0 is in range and 11.4 is above 10.0.
        String[][] readings = {{"08:00", "3.1"}, {"09:30", "6.0"}, {"12:15", "11.4"}};
        List<BloodDatasResponse> datas = new ArrayList<>();
        for (String[] r : readings) {
            BloodDatasResponse b = new BloodDatasResponse();
            b.setCreated_at("2024-05-07 " + r[0] + ":00");
            b.setVal(r[1]);
            datas.add(b);
        }
        LineChartData data = CharUtils.LieancharData(120, datas.size(), datas, a, "", "", 3.9f, 10.0f, R.color.color_F7B500, R.color.color_FA4800);
        List<Line> lines = data.getLines();
        // 3 data lines, then a dashed pair for each of the 7 * 10 steps of the threshold lines.
        assertEquals(3 + 2 * 70, lines.size());
        int[] colours = {R.color.color_B5F671, R.color.color_green, R.color.color_FA4800};
        for (int j = 0; j < readings.length; j++) {
            Line line = lines.get(j);
            assertEquals(j, line.getValues().get(0).getX(), 0f);
            assertEquals(Float.parseFloat(readings[j][1]), line.getValues().get(0).getY(), 0f);
            // Reading j joins reading j + 1, so each segment has two points except the last, which
            // has one.
            assertEquals(j + 1 < readings.length ? 2 : 1, line.getValues().size());
            if (j + 1 < readings.length) {
                assertEquals(Float.parseFloat(readings[j + 1][1]), line.getValues().get(1).getY(), 0f);
            }
            assertEquals(a.getResources().getColor(colours[j]), line.getColor());
            assertEquals(readings[j][0], new String(data.getAxisXBottom().getValues().get(j).getLabelAsChars()));
        }
        // The first threshold pair sits at the low and high limits passed in.
        assertEquals(3.9f, lines.get(3).getValues().get(0).getY(), 0f);
        assertEquals(10.0f, lines.get(4).getValues().get(0).getY(), 0f);

        LineChartView chart = new LineChartView(a);
        chart.setLineChartData(data);
        // With 9 points, the maximum viewport spans all of them, while the current one shows x
        // from 0 to 7 with a top of 20.
        CharUtils.resetViewport(chart, 9);
        Viewport max = chart.getMaximumViewport();
        Viewport now = chart.getCurrentViewport();
        assertEquals(9f, max.right, 0f);
        assertEquals(7f, now.right, 0f);
        assertEquals(0f, now.left, 0f);
        assertEquals(20f, now.top, 0f);
    }
}
