package com.gallatix.smart.activity.domain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gallatix.smart.R;
import com.gallatix.smart.contract.Resource;
import com.gallatix.smart.fragment.domainfragment.CenterJobs;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.StubServer;

/** Breath monitoring and its report, and breath history, from the centre tab's breath page; phone-sized for the waveform charts. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BreathJobsTest extends CenterJobs {

    @Test
    public void monitoringOpensTheReportOfTheRun() throws Exception {
        loginAs("13800000021", "Hal");
        clickText(centerPage(4), "呼吸监测");
        BreathMonitoringActivity live = next(BreathMonitoringActivity.class);
        click(live, R.id.ELE_Start);
        // The clock must move past the countdown before data is sent, or the samples would arrive
        // before the run starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // 2, 1, GO
        app.sendBroadcast(new Intent(Resource.HEART_ACTION).putExtra(Resource.HEART_DATA, 66));
        // FFF8 breath and FFFA heart notifications, 16-bit values low byte first.
        app.sendBroadcast(new Intent(Resource.EXTRA_DATA_FFF8).putExtra(Resource.ACTION_DATA, samples(1400, 0x0102)));
        // With -3 each sample is the bytes 0xFD, 0xFF, which read as signed 16-bit is -3 again;
        // 0x0102 above gives 0x02, 0x01.
        app.sendBroadcast(new Intent(Resource.EXTRA_DATA_FFFA).putExtra(Resource.ACTION_DATA, samples(1300, -3)));
        // Broadcasts reach their receivers through the main looper, so it must run before the
        // heart value can show.
        idle();
        assertEquals("66", text(live, R.id.ecg_check_val));
        // Stopping starts the report screen, which next() waits for and opens with the run's
        // intent.
        click(live, R.id.ecg_check_stop);

        BreathReportActivity report = next(BreathReportActivity.class);
        View breath = report.findViewById(R.id.mBreathWaveformViewMove);
        draw(breath);
        draw(report.findViewById(R.id.mHeartRateViewMove));
        // The seek bar covers the breath samples beyond the screen: one pixel a sample here.
        SeekBar seek = report.findViewById(R.id.breath_Seek);
        // For example, a view 1000 px wide over 1400 samples leaves a range of 400.
        assertEquals(1400 - breath.getWidth(), seek.getMax());
    }

    @Test
    public void historyListsTheDaysRecords() throws Exception {
        loginAs("13800000022", "Ida");
        // Record times are in seconds; the record covers the ten minutes ending now.
        long now = System.currentTimeMillis() / 1000;
        // The record's user_tel matches the logged-in phone, so the server gives it to this user,
        // and its val_high is what the row shows with ℃.
        StubServer.loadJson("{\"temperature\":[{\"user_tel\":\"13800000022\",\"start_time\":" + (now - 600)
                + ",\"end_time\":" + now + ",\"time_long\":600,\"val_high\":\"37.5\",\"val_low\":\"36.4\",\"status\":\"低烧\"}]}");
        clickText(centerPage(4), "呼吸记录");
        BreathHistoryActivity history = next(BreathHistoryActivity.class);
        assertEquals("测量历史", ((TextView) history.findViewById(R.id.public_item_title).findViewById(R.id.title)).getText().toString());
        RecyclerView list = history.findViewById(R.id.tem_alar_RecyclerView);
        // Rows appear only after the server's answer, so the looper is run until the list has a
        // child.
        waitUntil("history rows", () -> list.getChildCount() > 0);
        assertEquals("37.5℃", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_tem_height)).getText().toString());
    }

    /** count little-endian 16-bit copies of value */
    private static byte[] samples(int count, int value) {
        // Two bytes per sample, so 1400 samples take 2800 bytes.
        byte[] b = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            // The cast keeps the low 8 bits (0x0102 gives 0x02); the shift below gives the high
            // ones (0x01, or 0xFF for -3).
            b[2 * i] = (byte) value;
            b[2 * i + 1] = (byte) (value >> 8);
        }
        return b;
    }
}
