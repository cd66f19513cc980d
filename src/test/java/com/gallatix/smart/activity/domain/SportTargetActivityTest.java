/*
 * Opens the sport target screen from the centre's sport page and checks the default step,
 * aerobic-step and time targets. It then moves all three seek bars and saves. Finally it checks
 * that the server stores the new targets and the sport page shows them.
 */
package com.gallatix.smart.activity.domain;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;

import com.gallatix.smart.R;
import com.gallatix.smart.fragment.domainfragment.CenterJobs;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Sport targets, opened from the health centre's sport page, saved and shown there. */
public class SportTargetActivityTest extends CenterJobs {

    @Test
    public void savedTargetsReachTheServerAndTheSportPage() throws Exception {
        String token = loginAs("13800000041", "Ann");
        openCenter();
        openSportPage();
        clickText(center.getView(), "运动目标");
        SportTargetActivity t = next(SportTargetActivity.class);
        // The defaults are 8000 steps and 3000 aerobic steps.
        assertEquals(8000, ((SeekBar) t.findViewById(R.id.sport_boot_Seek)).getProgress());
        assertEquals(3000, ((SeekBar) t.findViewById(R.id.sport_bootoxy_Seek)).getProgress());
        // The time bar and its label are in minutes; the server keeps seconds.
        assertEquals(60, ((SeekBar) t.findViewById(R.id.sport_time_Seek)).getProgress());
        assertEquals("60", text(t, R.id.tv_sport_time));
        assertEquals("8000", text(t, R.id.tv_sport_boot));

        ((SeekBar) t.findViewById(R.id.sport_boot_Seek)).setProgress(10000);
        ((SeekBar) t.findViewById(R.id.sport_bootoxy_Seek)).setProgress(4000);
        ((SeekBar) t.findViewById(R.id.sport_time_Seek)).setProgress(90);
        // 90 minutes on the time bar is saved as 90×60 = 5400 seconds.
        click(t, R.id.oxy_target_deal);
        waitUntil("saved", t::isFinishing);
        JsonObject saved = post("step/getSettings", "user_token", token).getAsJsonObject("data");
        assertEquals("10000", saved.get("step").getAsString());
        assertEquals("4000", saved.get("step_o").getAsString());
        assertEquals("5400", saved.get("step_time_long").getAsString());
        assertEquals("190", saved.get("kcal").getAsString());
        // The test waits on the sport page because it reloads its targets after the save returns.
        waitUntil("sport page reloaded", () -> "10000".equals(text(main, R.id.tv_target_val))
                && "90".equals(text(main, R.id.tv_target_val_sporttime)));
    }
}
