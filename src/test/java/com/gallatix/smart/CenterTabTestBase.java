package com.gallatix.smart;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.smart.activity.domain.DomainActivity;
import com.gallatix.smart.activity.domain.SearchBlutoothActivity;
import com.gallatix.smart.activity.domain.StartActivity;
import com.gallatix.smart.fragment.domainfragment.CenterFragment;

import org.junit.Before;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/**
 * Jobs reached from the health-centre tab, on a phone-sized screen (the waveform charts need at
 * least 700 px of width).
 */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public abstract class CenterTabTestBase extends JobTestBase {

    protected DomainActivity domain;

    /** The ECG screens cache waveforms by file name; ids restart with each test's server. */
    @Before
    public void emptyWaveformCache() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "ecg").listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }

    /**
     * Starts the app logged in, opens the centre tab and turns to the page (0 blood .. 5 ECG);
     * returns the tab's view, which holds the shown pages.
     */
    protected View centerPage(int index) {
        open(StartActivity.class);
        domain = next(DomainActivity.class);
        // A second later the main screen brings up the wearable search; the user goes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        started(SearchBlutoothActivity.class);
        click(domain, R.id.iwatchcenter);
        for (Fragment f : domain.getSupportFragmentManager().getFragments()) {
            if (f instanceof CenterFragment) {
                ViewPager pager = f.getView().findViewById(R.id.vpager);
                pager.setCurrentItem(index);
                idle();
                return f.getView();
            }
        }
        throw new AssertionError("no centre tab");
    }

    /** Clicks the view under root that shows exactly this text. */
    protected void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the view once, as the next frame on a device would (Robolectric lays out but does not draw). */
    protected static void draw(View v) {
        v.draw(new Canvas(Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888)));
    }
}
