/*
 * Runs the centre tab's ECG page end to end against the stub server. In one test a seeded record
 * is opened from the history list into its report. In the other, a live measurement fed by
 * broadcasts is saved, reported, downloaded as a waveform file and listed in history. The
 * phone-sized qualifier gives the chart a real width, and the seek bar's range depends on that
 * width. heart() broadcasts a heart rate and runs the main looper, so the screen has applied it
 * before the next step.
 */
package com.gallatix.smart.activity.domain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import com.gallatix.smart.R;
import com.gallatix.smart.contract.Resource;
import com.gallatix.smart.fragment.domainfragment.CenterJobs;
import com.gallatix.smart.util.DensityUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.StubServer;

/** ECG history and report, and live ECG measurement, both from the centre tab's ECG page; phone-sized for the waveform chart. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class EcgJobsTest extends CenterJobs {

    @Test
    public void historyOpensReportWithDownloadedWaveform() throws Exception {
        loginAs("13800000011", "Eve");
        // The record starts a minute ago, counted in seconds since the epoch.
        long start = System.currentTimeMillis() / 1000 - 60;
        StringBuilder wave = new StringBuilder();
        // 1500 samples cycle through 0 to 49, separated by spaces, so the expected seek range is
        // 1500 minus the chart width.
        for (int i = 0; i < 1500; i++) {
            wave.append(i % 50).append(' ');
        }
        // A time_long of 75 seconds must appear as 00:01:15 in the report.
        StubServer.loadJson("{\"ecg\":[{\"user_tel\":\"13800000011\",\"start_time\":" + start + ",\"time_long\":75,"
                + "\"xl_average\":72,\"xl_high\":90,\"xl_low\":60,\"ssxzb_num\":3,\"sxzb_num\":5,\"report\":\"窦性心律\",\"wave\":\"" + wave + "\"}]}");
        clickText(centerPage(5), "心电记录");
        EcgHistoryActivity history = next(EcgHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.Recycler_ecghistory);
        waitUntil("history rows", () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();

        EcgReportActivity report = next(EcgReportActivity.class);
        waitUntil("report", () -> text(report, R.id.ecg_xl_average).equals("72bpm"));
        assertEquals("00:01:15", text(report, R.id.ecg_time));
        // Appending three zeros turns the seconds into the millisecond string the date helper
        // takes.
        assertEquals(DensityUtil.DateTime(start + "000"), text(report, R.id.ecg_starttime));
        assertEquals("窦性心律", text(report, R.id.ecg_report));
        assertEquals("3次 5次", text(report, R.id.ecg_ssxzb_num) + " " + text(report, R.id.ecg_sxzb_num));
        // Once the waveform is downloaded and drawn, the seek bar scrolls over the samples that do
        // not fit: one pixel a sample at this width.
        View chart = report.findViewById(R.id.mCardiogramViewMove);
        SeekBar seek = report.findViewById(R.id.ECG_Seek);
        // The chart is drawn inside the wait because the seek bar's maximum only matches once
        // drawing has measured how many samples fit.
        waitUntil("waveform", () -> {
            draw(chart);
            return seek.getMax() == 1500 - chart.getWidth();
        });
    }

    @Test
    public void liveMeasurementIsSavedThenShownInHistory() throws Exception {
        loginAs("13800000012", "Finn");
        View center = centerPage(5);
        clickText(center, "心电测量");
        ELEctrocardioingActivity live = next(ELEctrocardioingActivity.class);
        // A run without samples is not saved; the start button comes back.
        click(live, R.id.ELE_Start);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // 2, 1, GO
        // A single heart rate with no FFFA samples, so stopping finds no waveform data.
        heart(60);
        click(live, R.id.ecg_check_stop);
        assertEquals("没有测量到心电数据", lastToast());
        assertEquals(View.VISIBLE, live.findViewById(R.id.ELE_Start).getVisibility());

        click(live, R.id.ELE_Start);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The two rates, 70 and 80, give the report's average of 75, high of 80 and low of 70.
        heart(70);
        heart(80);
        // FFFA notifications: 16-bit samples, low byte first (300, -2, 5).
        app.sendBroadcast(new Intent(Resource.EXTRA_DATA_FFFA)
                .putExtra(Resource.ACTION_DATA, new byte[]{0x2c, 0x01, (byte) 0xfe, (byte) 0xff, 0x05, 0x00}));
        // Five seconds of looper time make the measured length 00:00:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("80", text(live, R.id.ecg_check_val));
        click(live, R.id.ecg_check_stop);

        EcgReportActivity report = next(EcgReportActivity.class);
        waitUntil("report", () -> text(report, R.id.ecg_xl_average).equals("75bpm"));
        assertEquals("80bpm", text(report, R.id.ecg_xl_high));
        assertEquals("70bpm", text(report, R.id.ecg_xl_low));
        assertEquals("00:00:05", text(report, R.id.ecg_time));
        File dir = new File(Environment.getExternalStorageDirectory(), "ecg");
        java.io.FileFilter txt = f -> f.getName().endsWith(".txt");
        // Exactly one .txt file must appear in the ecg folder; listFiles returns null until the
        // folder exists.
        waitUntil("waveform download", () -> dir.listFiles(txt) != null && dir.listFiles(txt).length == 1 && dir.listFiles(txt)[0].length() > 0);
        // The file holds the decoded samples in order, separated by spaces.
        assertEquals("300 -2 5", new String(Files.readAllBytes(dir.listFiles(txt)[0].toPath()), "UTF-8").trim());

        // The centre view captured earlier is reused to open history after the report.
        clickText(center, "心电记录");
        EcgHistoryActivity history = next(EcgHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.Recycler_ecghistory);
        waitUntil("history row", () -> list.getChildCount() > 0);
        assertEquals("75bpm", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.ecghis_xl_average)).getText().toString());
    }

    private void heart(int bpm) {
        app.sendBroadcast(new Intent(Resource.HEART_ACTION).putExtra(Resource.HEART_DATA, bpm));
        idle();
    }
}
