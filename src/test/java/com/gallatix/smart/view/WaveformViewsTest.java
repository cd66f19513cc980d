package com.gallatix.smart.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.gallatix.smart.R;
import com.gallatix.smart.callback.ECGSeekmanager;
import com.gallatix.smart.callback.EcgCallManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The scale the ECG and breath charts share: 14 large cells of 5 small ones across the width,
 * ten samples to a small cell's width in pixels. Live charts report how many samples overflow the
 * screen (the screen drops them), report charts how far the seek bar may scroll.
 */
@RunWith(RobolectricTestRunner.class)
public class WaveformViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> reported = new ArrayList<>();

    @Test
    public void liveChartsReportTheSamplesBeyondOneScreen() {
        EcgCallManager.setEcgCallManager(reported::add);
        CardiogramView ecg = new CardiogramView(context);
        ecg.setBottomColor(R.color.colorWhite);
        View[] live = {ecg, new BreathWaveformView(context), new HeartRateView(context)};
        for (View v : live) {
            // 1050 px: 15 px small cells, one pixel a sample, 1050 samples on screen.
            show(v, 1050, samples(1000));
            show(v, 1050, samples(1100));
        }
        assertEquals("[50, 50, 50]", reported.toString());
    }

    @Test
    public void reportChartsScrollOverWhatDoesNotFit() {
        ECGSeekmanager.setECGSeekmanager(reported::add);
        CardiogramViewMove ecg = new CardiogramViewMove(context);
        ecg.setBottomColor(R.color.colorWhite);
        // 1400 px: 20 px small cells, two pixels a sample, 700 samples on screen.
        show(ecg, 1400, samples(1500));
        show(new BreathWaveformViewMove(context), 1400, samples(1500));
        // 1050 px: one pixel a sample.
        show(ecg, 1050, samples(1500));
        assertEquals("[800, 800, 450]", reported.toString());
    }

    private static void show(View v, int width, String data) {
        v.layout(0, 0, width, 700);
        if (v instanceof CardiogramView) ((CardiogramView) v).setData(data);
        if (v instanceof BreathWaveformView) ((BreathWaveformView) v).setData(data);
        if (v instanceof HeartRateView) ((HeartRateView) v).setData(data);
        if (v instanceof CardiogramViewMove) ((CardiogramViewMove) v).setData(data);
        if (v instanceof BreathWaveformViewMove) ((BreathWaveformViewMove) v).setData(data);
        v.draw(new Canvas(Bitmap.createBitmap(width, 700, Bitmap.Config.ARGB_8888)));
    }

    /** Samples as the devices' files hold them: integers split by single spaces, some negative. */
    private static String samples(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "" : " ").append(i % 40 - 20);
        }
        return sb.toString();
    }
}
