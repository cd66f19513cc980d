/*
 * Opens the health-centre tab through the CenterJobs base, then taps the tab again to bring up the
 * quick-entry overlay. Each of six shortcuts is expected to finish the overlay and select a pager
 * page and its tab. The food shortcut keeps the overlay open, the SOS shortcut starts the SOS
 * screen, and close finishes it.
 */
package com.gallatix.smart.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.gallatix.smart.R;
import com.gallatix.smart.fragment.domainfragment.CenterJobs;

import org.junit.Test;

/** The quick-entry overlay opens from the health tab; its shortcuts switch the health-centre page. */
public class Home_SOSActivityTest extends CenterJobs {

    @Test
    public void shortcutsSwitchTheHealthCentrePage() throws Exception {
        loginAs("13800000021", "Ann");
        openCenter();
        int[] shortcuts = {R.id.homesos_sport, R.id.homesos_ecg, R.id.homesos_tem, R.id.homesos_breath, R.id.homesos_sleep, R.id.homesos_blood};
        // The three arrays run in parallel: shortcut i selects page pages[i] and tab tabs[i]. For
        // example, homesos_tem selects page 1 and rb_tem.
        int[] pages = {3, 5, 1, 4, 2, 0};
        int[] tabs = {R.id.rb_sport, R.id.rb_ecg, R.id.rb_tem, R.id.rb_breath, R.id.rb_sleep, R.id.rb_blood};
        // The second tap on the shown tab opens the quick-entry page alone, not the family popup too.
        click(main, R.id.iwatchcenter);
        next(Home_SOSActivity.class);
        awaitAnswers();
        awaitAnswers(); // the family popup would follow a second request
        // No popup window exists after both waits, so the family popup never appeared.
        assertNull(shadowOf(app).getLatestPopupWindow());
        for (int i = 0; i < shortcuts.length; i++) {
            click(main, R.id.iwatchcenter);
            Home_SOSActivity overlay = next(Home_SOSActivity.class);
            click(overlay, shortcuts[i]);
            assertTrue(overlay.isFinishing());
            assertEquals(pages[i], ((ViewPager) main.findViewById(R.id.vpager)).getCurrentItem());
            assertTrue(((RadioButton) main.findViewById(tabs[i])).isChecked());
        }
        click(main, R.id.iwatchcenter);
        Home_SOSActivity overlay = next(Home_SOSActivity.class);
        click(overlay, R.id.homesos_food);
        assertFalse(overlay.isFinishing());
        click(overlay, R.id.home_sos);
        started(SOS_Activity.class);
        click(overlay, R.id.homesos_close);
        assertTrue(overlay.isFinishing());
    }
}
