package com.gallatix.smart.fragment.domainfragment;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.DomainActivity;

import org.junit.Before;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;

/** Jobs reached from the health-centre tab: its pages and the screens they open. */
public abstract class CenterJobs extends JobTestBase {

    protected DomainActivity main;
    protected CenterFragment center;

    /** Today at the hour, in epoch seconds. */
    protected static long today(int hour) {
        return LocalDate.now().atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The ECG screens cache waveforms by file name; ids restart with each test's server. */
    @Before
    public void emptyWaveformCache() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "ecg").listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }

    /** The main screen of a logged-in user, on its health-centre tab. */
    protected CenterFragment openCenter() {
        main = open(DomainActivity.class);
        skipDeviceSearch();
        click(main, R.id.iwatchcenter);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CenterFragment) {
                center = (CenterFragment) f;
            }
        }
        assertNotNull(center);
        return center;
    }

    /** The centre tab turned to the page (0 blood .. 5 ECG); returns the tab's view, which holds the shown pages. */
    protected View centerPage(int index) {
        openCenter().vpager.setCurrentItem(index);
        idle();
        return center.getView();
    }

    /** The sport page, once its settings and the day's figures have arrived. */
    protected void openSportPage() {
        click(main, R.id.rb_sport);
        waitUntil("sport page", () -> center.sport_Data != null && text(center.view_sportHolder.tv_target_val).length() > 0);
    }

    protected static String text(TextView v) {
        return v.getText().toString();
    }

    /** Draws the view once, as the next frame on a device would (Robolectric lays out but does not draw). */
    protected static void draw(View v) {
        v.draw(new Canvas(Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888)));
    }
}
