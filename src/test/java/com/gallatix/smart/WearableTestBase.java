package com.gallatix.smart;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;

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
        watch.advertise();
        later(6000);
        ListView list = search.findViewById(R.id.search_lv);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitUntil("connection", () -> text(search, R.id.searchblue_name).equals(watch.name + "(已连接)"));
        return search;
    }

    /** Lets the app's timers run for this long. */
    protected void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
