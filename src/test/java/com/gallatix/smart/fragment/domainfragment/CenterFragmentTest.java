/*
 * Drives the health-centre tab of a logged-in user's main screen against the stub server, with
 * records preloaded through StubServer.loadJson or posted through the app's own endpoints. The
 * first test switches pages with the main screen's radio buttons, waits for each page's figures
 * and checks that each page's heading opens its history screen. The second feeds the aerobic
 * heart-rate sheet bad ranges, then a good one, and reads the saved range back. Both use the main
 * and center fields that openCenter fills, so it runs first.
 */
package com.gallatix.smart.fragment.domainfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.BreathHistoryActivity;
import com.gallatix.smart.activity.domain.EcgHistoryActivity;
import com.gallatix.smart.activity.domain.FoodsActivity;
import com.gallatix.smart.activity.domain.SportHistoryActivity;
import com.gallatix.smart.activity.domain.TemAlarActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;

import stubserver.StubServer;

/** The health-centre pages show the user's own records and open their screens; the aerobic range sheet. */
public class CenterFragmentTest extends CenterJobs {

    @Test
    public void eachPageShowsTheUsersOwnDayAndOpensItsScreens() throws Exception {
        String tel = "13800000011";
        String token = loginAs(tel, "Ann");
        String day = LocalDate.now().toString();
        // Every record is keyed to this user's phone and dated today, the day the pages open on.
        // Breath and ECG times are epoch seconds from today(hour), while blood and sleep use local
        // date strings.
        StubServer.loadJson("{\"bloodsugar\":["
                + "{\"user_tel\":\"" + tel + "\",\"created_at\":\"" + day + " 08:00:00\",\"val\":\"5.6\"},"
                + "{\"user_tel\":\"" + tel + "\",\"created_at\":\"" + day + " 09:30:00\",\"val\":\"7.2\"}],"
                + "\"sleep\":[{\"user_tel\":\"" + tel + "\",\"date\":\"" + day + "\",\"deep\":120,\"light\":300,\"clear\":30,"
                + "\"score\":\"85\",\"start_time\":\"23:00\",\"end_time\":\"07:00\"}],"
                + "\"breath\":[{\"user_tel\":\"" + tel + "\",\"start_time\":" + today(9) + ",\"end_time\":" + today(10)
                + ",\"breathing\":\"16\",\"sneeze\":\"1\",\"tosse\":\"2\"}],"
                + "\"ecg\":[{\"user_tel\":\"" + tel + "\",\"start_time\":" + today(11) + ",\"time_long\":60,"
                + "\"xl_average\":\"72\",\"ssxzb_num\":\"3\",\"sxzb_num\":\"5\",\"report\":\"窦性心律\"}]}");
        // Two armpit readings a minute apart go through the app's endpoint rather than the stub
        // file, yet the temperature page is expected to show a single row.
        post("tem/doArmpitTesting", "user_token", token,
                "val", "[{\"timestamp\":" + today(8) + ",\"val\":36.6},{\"timestamp\":" + (today(8) + 60) + ",\"val\":37.5}]");
        post("step/saveOnceDatas", "user_token", token, "steps", "5000", "steps_o", "2000", "kcal", "120.5",
                "start_time", "" + today(7), "time_long", "1500");
        openCenter();

        waitUntil("blood page", () -> text(center.view_bloodHolder.blood_report).startsWith("当日共测量2次"));
        clickText(center.getView(), "饮食记录");
        started(FoodsActivity.class);

        click(main, R.id.rb_tem);
        RecyclerView armpit = center.view_temHolder.tem_alar_RecyclerView;
        waitUntil("temperature page", () -> armpit.getAdapter() != null && armpit.getAdapter().getItemCount() == 1);
        clickText(center.getView(), "体温监测");
        started(TemAlarActivity.class);

        click(main, R.id.rb_sleep);
        waitUntil("sleep page", () -> "睡眠评分：85".equals(text(center.view_sleepHolder.sleephis_score)));
        // The sleep record carries three durations (deep 120, light 300, clear 30), and the bar is
        // expected to hold three children.
        assertEquals(3, center.view_sleepHolder.sleep_length.getChildCount());

        openSportPage();
        assertEquals("5000", text(center.view_sportHolder.tv_foot));
        // The step record's time_long of 1500 seconds shows as minutes: 1500 / 60 = 25.0.
        assertEquals("25.0", text(center.view_sportHolder.tv_sporttime));
        clickText(center.getView(), "运动记录");
        started(SportHistoryActivity.class);

        click(main, R.id.rb_breath);
        waitUntil("breath page", () -> text(center.view_breathHolder.fcd_breathreport).startsWith("当日共监测1次"));
        // The start comes from today(9) and is shown in local time, so the check holds in any time
        // zone.
        assertEquals("09:00:00", text(center.view_breathHolder.tv_ecg_start));
        clickText(center.getView(), "呼吸记录");
        // The history screen gets the page's day as an ISO date string in its Date extra.
        assertEquals(day, started(BreathHistoryActivity.class).getStringExtra("Date"));

        click(main, R.id.rb_ecg);
        waitUntil("ecg page", () -> "窦性心律".equals(text(center.view_ecgHolder.ecg_report)));
        assertEquals("72bpm", text(center.view_ecgHolder.ecg_xl_average));
        assertEquals("3次 5次", text(center.view_ecgHolder.ecg_ssxzb_num) + " " + text(center.view_ecgHolder.ecg_sxzb_num));
        clickText(center.getView(), "心电记录");
        started(EcgHistoryActivity.class);
        // A day with no ECG shows no report.
        center.view_ecgHolder.ecg_date.performClick();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // The listener is called directly with the popup's calendar view. The month is zero-based,
        // as CalendarView passes it, so May is 4.
        center.mOnDateChangeListener.onSelectedDayChange(popup().getContentView().findViewById(R.id.calenderView),
                yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        // Only today has an ECG record, so yesterday shows the dash placeholder for both report
        // and average.
        waitUntil("empty ecg day", () -> "——".equals(text(center.view_ecgHolder.ecg_report)));
        assertEquals("——", text(center.view_ecgHolder.ecg_xl_average));
    }

    @Test
    public void aerobicRangeSheetChecksTheRangeAndSavesIt() throws Exception {
        String token = loginAs("13800000012", "Bob");
        openCenter();
        openSportPage();
        clickText(center.getView(), "有氧心率");
        PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // Each row holds low, high and the expected toast, and breaks just one rule: below 70,
        // above 160, low over high, a letter o in place of a zero, and an empty low.
        String[][] refused = {{"60", "150", "有氧心率下限不能低于70"}, {"100", "170", "有氧心率上限不能高于160"},
                {"130", "120", "有氧心率下限不能高于上限"}, {"1o0", "150", "需要输入整数"}, {"", "150", "数值不能为空"}};
        for (String[] r : refused) {
            fill(sheet, r[0], r[1]);
            assertEquals(r[2], lastToast());
        }
        // This new user has no steps, so the reload after saving writes 0. Clearing the field
        // first makes that 0 prove a reload took place.
        center.view_sportHolder.tv_foot.setText("");
        fill(sheet, "110", "150");
        waitUntil("sheet closed", () -> !sheet.isShowing());
        waitUntil("sport page reloaded", () -> "0".equals(text(center.view_sportHolder.tv_foot)));
        // Reading the range back from the server shows the sheet saved it rather than only
        // closing.
        JsonObject saved = post("step/getSettings", "user_token", token).getAsJsonObject("data");
        assertEquals("110", saved.get("heartrate_o_low").getAsString());
        assertEquals("150", saved.get("heartrate_o_high").getAsString());
    }

    /**
     * Fills both fields of the open sheet and presses confirm. Idling lets the toast or request
     * callbacks run before the caller checks them.
     */
    private void fill(PopupWindow sheet, String low, String high) {
        ((TextView) sheet.getContentView().findViewById(R.id.pop_oxy_low)).setText(low);
        ((TextView) sheet.getContentView().findViewById(R.id.pop_oxy_height)).setText(high);
        sheet.getContentView().findViewById(R.id.pop_oxy_deal).performClick();
        idle();
    }
}
