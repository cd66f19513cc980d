/*
 * Exercises the temperature pages of the health-centre tab against the stub server. session()
 * posts readings for today straight to the server, after which the tests read the day view, the
 * history list and the per-session report. Other tests drive the live monitoring screen, whose
 * alarm thresholds are kept in SwitchSp under temperature_warn_low and temperature_warn_high, and
 * the period settings screen. The token field is set by loginAs before session() is used.
 */
package com.gallatix.smart.activity.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.R;
import com.gallatix.smart.util.SwitchSp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;

import lecho.lib.hellocharts.view.LineChartView;

/** Temperature day view, history and report; a monitoring session; period settings; the alarm thresholds. */
public class TemperatureTest extends JobTestBase {

    private String token;

    /** The temperature page of the health-centre tab. */
    private DomainActivity centre() {
        DomainActivity domain = open(DomainActivity.class);
        skipDeviceSearch();
        click(domain, R.id.iwatchcenter);
        click(domain, R.id.rb_tem);
        return domain;
    }

    /**
     * Posts one session of readings for today: the first timestamp is local midnight plus hour
     * hours, and each further reading is 60 s later. For session(8, "36.5", "37.5") the timestamps
     * are midnight+28800 and midnight+28860, so that session's report shows a length of 00:01:00.
     */
    private void session(int hour, String... vals) throws Exception {
        long t = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + hour * 3600L;
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < vals.length; i++) {
            json.append(i == 0 ? "[" : ",").append("{\"timestamp\":").append(t + i * 60).append(",\"val\":").append(vals[i]).append("}");
        }
        post("tem/doArmpitTesting", "user_token", token, "val", json.append("]").toString());
    }

    /**
     * Returns -1 while no adapter is set, so a wait on a count cannot pass before the list is
     * filled.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void dayViewHistoryAndReport() throws Exception {
        token = loginAs("13800000021", "Ann");
        // Two sessions with three readings in all: the day view lists the two sessions, and the
        // chart's x axis carries three values.
        session(8, "36.5", "37.5");
        session(9, "35.5");
        clickText(centre().getWindow().getDecorView(), "体温详情");
        TemBodyActivity body = next(TemBodyActivity.class);
        RecyclerView records = body.findViewById(R.id.tem_alar_RecyclerView);
        waitUntil("day's records", () -> rows(records) == 2);
        LineChartView chart = body.findViewById(R.id.tembody_changeLineChar);
        assertEquals(3, chart.getLineChartData().getAxisXBottom().getValues().size());

        click(body, R.id.tem_more);
        TemAlarHistory history = next(TemAlarHistory.class);
        RecyclerView list = history.findViewById(R.id.tem_alar_RecyclerView);
        waitUntil("history", () -> rows(list) == 3);
        // Row 0 shows the 9 o'clock session, the only one with 35.5. Row 1 is the 8 o'clock
        // session, whose report has 37.5 as its high and 36.5 as its low.
        assertEquals("35.5℃", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_tem_height)).getText().toString());
        list.getChildAt(1).performClick();
        TemReport report = next(TemReport.class);
        waitUntil("report", () -> "37.5℃".equals(text(report, R.id.temreport_val_high)));
        assertEquals("36.5℃", text(report, R.id.val_low));
        assertEquals("00:01:00", text(report, R.id.temreport_longtime));
        assertTrue(text(report, R.id.temreport_report).contains("体温偏高"));
    }

    @Test
    public void sessionWithAlarmSettingsIsSavedAndReported() throws Exception {
        token = loginAs("13800000022", "Ann");
        clickText(centre().getWindow().getDecorView(), "体温监测");
        TemAlarActivity alar = next(TemAlarActivity.class);
        // Low picker index 0 saves 34.0 and high index 60 saves 40.0; both the screen and SwitchSp
        // are expected to hold the new values.
        click(alar, R.id.tem_alar_lowbj);
        pick(0, "保存");
        waitUntil("low saved", () -> "34.0".equals(text(alar, R.id.tem_alar_lowbj)));
        click(alar, R.id.tem_alar_heightbj);
        pick(60, "保存");
        waitUntil("high saved", () -> "40.0".equals(text(alar, R.id.tem_alar_heightbj)));
        assertEquals("34.0", SwitchSp.getInstance(app).getString("temperature_warn_low", ""));
        assertEquals("40.0", SwitchSp.getInstance(app).getString("temperature_warn_high", ""));

        // With the range set to 34.0 to 40.0, the first live reading is expected to show as
        // normal; stopping then opens the report.
        waitUntil("a reading", () -> "体温正常".equals(text(alar, R.id.tem_alar_status)));
        click(alar, R.id.alar_stop);
        TemReport report = next(TemReport.class);
        // The stopped session must now be on the server: today's history holds exactly one entry,
        // and its val_high is the value the report shows.
        JsonArray saved = post("tem/getArmpitTestingHistory", "user_token", token, "date", LocalDate.now().toString(), "page", "1")
                .getAsJsonArray("data");
        assertEquals(1, saved.size());
        assertEquals(saved.get(0).getAsJsonObject().get("val_high").getAsString() + "℃", text(report, R.id.temreport_val_high));
    }

    @Test
    public void readingsOutsideTheThresholdsAreLowOrHighAndHighWarns() {
        // The test runs without a login. With both thresholds at 40.0, a live reading falls below
        // the low bound, so the status reads 体温偏低.
        SwitchSp.getInstance(app).save("temperature_warn_low", "40.0");
        SwitchSp.getInstance(app).save("temperature_warn_high", "40.0");
        TemAlarActivity low = open(TemAlarActivity.class);
        waitUntil("a reading", () -> !text(low, R.id.tem_alar_status).isEmpty());
        assertEquals("体温偏低", text(low, R.id.tem_alar_status));
        click(low, R.id.alar_stop);

        // With both thresholds at 34.0, a reading lies above the high bound: the status reads 体温偏高
        // and a warning popup appears.
        SwitchSp.getInstance(app).save("temperature_warn_low", "34.0");
        SwitchSp.getInstance(app).save("temperature_warn_high", "34.0");
        TemAlarActivity high = open(TemAlarActivity.class);
        waitUntil("a reading", () -> !text(high, R.id.tem_alar_status).isEmpty());
        assertEquals("体温偏高", text(high, R.id.tem_alar_status));
        TextView warning = popup().getContentView().findViewById(R.id.alart_des);
        assertTrue(warning.getText().toString().startsWith("您的体温目前高达"));
    }

    @Test
    public void periodSettingsAreSavedAndShownAgain() throws Exception {
        token = loginAs("13800000023", "Ann");
        DomainActivity domain = centre();
        clickText(domain.getWindow().getDecorView(), "经期设置");
        TemMETSetSctivity set = next(TemMETSetSctivity.class);
        // Saving with no period length chosen is refused with a toast.
        click(set, R.id.tv_metset_save);
        assertEquals("请选择经期长度", lastToast());
        click(set, R.id.alar_set);
        click(set, R.id.tv_metset_long);
        // When the screen opens again, index 6 shows as 7 and index 13 as 28, and the untouched
        // date picker gives today.
        pick(6, "保存");
        click(set, R.id.tv_metset_week);
        pick(13, "保存");
        click(set, R.id.tv_metset_startday);
        pick(null, "确定");
        click(set, R.id.tv_metset_save);
        waitUntil("saved", () -> set.isFinishing());
        // With the start day left at today, today's first lady_data entry is expected to be marked
        // is_period 1.
        JsonObject day = post("tem/getDateArmpitTesting", "user_token", token, "date", LocalDate.now().toString()).getAsJsonObject("data");
        assertEquals(1, day.getAsJsonArray("lady_data").get(0).getAsJsonObject().get("is_period").getAsInt());

        clickText(domain.getWindow().getDecorView(), "经期设置");
        TemMETSetSctivity again = next(TemMETSetSctivity.class);
        assertEquals("7", text(again, R.id.tv_metset_long));
        assertEquals("28", text(again, R.id.tv_metset_week));
        assertEquals(LocalDate.now().toString(), text(again, R.id.tv_metset_startday));
        assertTrue(((ToggleButton) again.findViewById(R.id.alar_set)).isChecked());
    }
}
