package com.gallatix.smart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.smart.activity.domain.DomainActivity;
import com.gallatix.smart.activity.domain.SearchBlutoothActivity;
import com.gallatix.smart.activity.domain.StartActivity;

import org.junit.Before;

import java.io.IOException;
import java.time.Duration;

/**
 * Jobs with the wearable: a phone with Bluetooth LE and its permissions granted, and the
 * {@link Wearable} stand-in within reach.
 */
public abstract class WearableTestBase extends JobTestBase {

    protected Wearable watch;
    protected DomainActivity domain;

    @Before
    public void phoneWithBluetooth() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        watch = new Wearable(app, "GX-Band", "C0:FF:EE:00:00:01");
    }

    /** Starts the app logged in; the main screen opens the Bluetooth screen after a second. */
    protected SearchBlutoothActivity startApp() {
        open(StartActivity.class);
        domain = next(DomainActivity.class);
        later(1000);
        return next(SearchBlutoothActivity.class);
    }

    /** Logs in, starts the app, lets its 6 s scan find the wearable and taps it in the list. */
    protected SearchBlutoothActivity startAndPair() throws IOException {
        loginAs("13800000010", "Wes");
        SearchBlutoothActivity search = startApp();
        watch.advertise(); // a scan hears each device many times; it is listed once
        watch.advertise();
        later(6000);
        ListView list = search.findViewById(R.id.search_lv);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(watch.name, ((TextView) row.findViewById(R.id.bluedevice_name)).getText().toString());
        list.performItemClick(row, 0, 0);
        waitUntil("connection", () -> text(search, R.id.searchblue_name).equals(watch.name + "(已连接)"));
        return search;
    }

    /** Opens the main screen's My tab and taps the entry that opens this screen. */
    protected <T extends Activity> T fromMyTab(int entry, Class<T> screen) {
        click(domain, R.id.iwatchmy);
        click(domain, entry);
        return next(screen);
    }

    protected boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    /** Lets the app's timers run for this long. */
    protected void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
