/*
 * Seeds two sport sessions through the server, one today and one a day earlier. It checks that the
 * history screen shows today's totals against the default targets. It then checks that the screen
 * switches to yesterday when that day is picked in the calendar popup. Durations are posted in
 * seconds and shown in minutes with one decimal.
 */
package com.gallatix.smart.activity.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CalendarView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallatix.smart.R;
import com.gallatix.smart.fragment.domainfragment.CenterJobs;

import org.junit.Test;

import java.time.LocalDate;

/** The day's sport summary, opened from the health centre's sport page, for today and a picked day. */
public class SportHistoryActivityTest extends CenterJobs {

    @Test
    public void showsTheDaysTotalsAgainstTheTargetsAndAnotherPickedDay() throws Exception {
        String token = loginAs("13800000031", "Ann");
        // today(7) gives a start time on the current day in seconds; the second session starts
        // 86400 seconds, one day, earlier.
        post("step/saveOnceDatas", "user_token", token, "steps", "5000", "steps_o", "2000", "kcal", "120.5",
                "start_time", "" + today(7), "time_long", "1500");
        post("step/saveOnceDatas", "user_token", token, "steps", "700", "steps_o", "0", "kcal", "20",
                "start_time", "" + (today(7) - 86400), "time_long", "300");
        openCenter();
        openSportPage();
        clickText(center.getView(), "运动记录");
        SportHistoryActivity h = next(SportHistoryActivity.class);
        waitUntil("today's totals", () -> "5000".equals(text(h, R.id.tv_foot)));
        assertEquals("8000", text(h, R.id.tv_target_val));
        assertEquals("2000", text(h, R.id.tv_foot_oxy));
        // The posted kcal of 120.5 is shown with two decimals.
        assertEquals("120.50", text(h, R.id.tv_fire));
        // 1500 seconds are shown as 25.0 minutes, against a target of 60 minutes.
        assertEquals("25.0", text(h, R.id.tv_sporttime));
        assertEquals("60", text(h, R.id.tv_target_val_sporttime));
        // The first report line counts today's single session.
        assertTrue(((TextView) h.sport_reportLinear.getChildAt(0)).getText().toString().startsWith("当日共运动1次"));

        click(h, R.id.deal);
        PopupWindow calendar = shadowOf(app).getLatestPopupWindow();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // The calendar reports a picked day with a zero-based month.
        h.mOnDateChangeListener.onSelectedDayChange((CalendarView) calendar.getContentView().findViewById(R.id.calenderView),
                yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        // Picking a day closes the popup before the new totals load.
        assertFalse(calendar.isShowing());
        waitUntil("yesterday's totals", () -> "700".equals(text(h, R.id.tv_foot)));
        // Yesterday's 300 seconds show as 5.0 minutes, and the date label uses the one-based
        // month.
        assertEquals("5.0", text(h, R.id.tv_sporttime));
        assertEquals(yesterday.getYear() + "年" + yesterday.getMonthValue() + "月" + yesterday.getDayOfMonth() + "日",
                text(h, R.id.sport_hisdate));
    }
}
