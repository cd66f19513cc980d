/*
 * Runs one workout. It checks the default step target and sets the aerobic heart range on its
 * settings screen. It then feeds step, heart and aerobic-step broadcasts and lets the chronometer
 * run. A long press on stop saves the session and reloads the sport page. A separate test pins
 * down how chronometer text converts to seconds.
 */
package com.gallatix.smart.activity.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;

import com.gallatix.smart.R;
import com.gallatix.smart.contract.Resource;
import com.gallatix.smart.fragment.domainfragment.CenterJobs;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;
import java.time.LocalDate;

/** A workout from the health centre's sport page, with the wearable's broadcasts, the aerobic range and hold-to-stop. */
public class SportStartActivityTest extends CenterJobs {

    @Test
    public void workoutCountsTheWearablesDataAndSavesOnHold() throws Exception {
        String token = loginAs("13800000051", "Ann");
        openCenter();
        openSportPage();
        clickText(center.getView(), "开始运动");
        SportStartActivity s = next(SportStartActivity.class);
        // 8000 is the default step target before any target is set.
        assertEquals("/8000", text(s, R.id.sport_oxy_target));
        // The 2-1-GO countdown runs on real one-second sleeps.
        waitUntil("countdown", () -> s.findViewById(R.id.sport_Relative).getVisibility() == View.VISIBLE);

        click(s, R.id.oxy_set);
        OxySetActivity o = next(OxySetActivity.class);
        // A low value without a high one is refused as empty. A low of 60 is then refused as below
        // 70, and only the range 100 to 140 is accepted and saved.
        type(o, R.id.oxyset_low, "60");
        click(o, R.id.oxyset_deal);
        assertEquals("数值不能为空", lastToast());
        type(o, R.id.oxyset_height, "140");
        click(o, R.id.oxyset_deal);
        assertEquals("有氧心率下限不能低于70", lastToast());
        type(o, R.id.oxyset_low, "100");
        click(o, R.id.oxyset_deal);
        waitUntil("range saved", o::isFinishing);
        JsonObject set = post("step/getSettings", "user_token", token).getAsJsonObject("data");
        assertEquals("100", set.get("heartrate_o_low").getAsString());
        assertEquals("140", set.get("heartrate_o_high").getAsString());

        // The three broadcasts set the step count, the current heart rate and the aerobic step
        // count; the energy figure below is what the screen derives from them.
        app.sendBroadcast(new Intent(Resource.STEP_ACTION).putExtra(Resource.STEP_DATA, 1200));
        app.sendBroadcast(new Intent(Resource.HEART_ACTION).putExtra(Resource.HEART_DATA, 128));
        app.sendBroadcast(new Intent(Resource.OXSTEP_ACTION).putExtra(Resource.OXSTEP_DATA, 800));
        idle();
        assertEquals("1200", text(s, R.id.sport_oxy_now));
        assertEquals("128", text(s, R.id.spory_oxy_runNum));
        assertEquals("61.09", text(s, R.id.oxy_fire));
        // Robolectric reports every window as not visible, so the chronometer is told that it is
        // shown, as on a device; otherwise it never ticks.
        s.findViewById(R.id.oxy_time).dispatchWindowVisibilityChanged(View.VISIBLE);
        // 65 seconds on the main looper give 00:01:05, the same 65 that is later saved as
        // time_long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals("00:01:05", text(s, R.id.oxy_time));

        click(s, R.id.oxy_pause);
        // After pausing, a plain click on stop only shows the hold hint and leaves the screen
        // open.
        click(s, R.id.oxy_stop);
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_oxy_stop).getVisibility());
        assertFalse(s.isFinishing());
        View stop = s.findViewById(R.id.oxy_stop);
        // A down event, 1.5 s of looper time, then an up event at time 1500 form the hold that
        // ends the workout and saves it.
        stop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        stop.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 5, 5, 0));
        waitUntil("session saved", s::isFinishing);
        // The day's totals from the server hold the broadcast counts and the chronometer's
        // seconds.
        JsonObject day = post("step/getStepsDatas", "user_token", token, "date", LocalDate.now().toString()).getAsJsonObject("data");
        assertEquals("1200", day.get("steps").getAsString());
        assertEquals("800", day.get("steps_o").getAsString());
        assertEquals("65", day.get("time_long").getAsString());
        assertEquals("57.06", day.get("kcal").getAsString());
        // The sport page shows the new step total once it has reloaded.
        waitUntil("sport page reloaded", () -> "1200".equals(text(main, R.id.tv_foot)));
    }

    @Test
    public void chronometerTextBecomesSeconds() {
        Chronometer ch = new Chronometer(app);
        // Each case pairs text with expected seconds. 00:12:05 gives 12×60+5 = 725, and a two-part
        // text gives 0. Extra digits in the hours still count, so 010 gives 36000. The four-part
        // 00:1:00:05 gives 3605, the value of its last three fields.
        String[][] cases = {{"00:12:05", "725"}, {"01:00:00", "3600"}, {"00:00:00", "0"}, {"12:05", "0"}, {"010:00:00", "36000"}, {"00:1:00:05", "3605"}};
        for (String[] c : cases) {
            ch.setText(c[0]);
            assertEquals(c[0], c[1], SportStartActivity.getChronometerSeconds(ch));
        }
    }
}
