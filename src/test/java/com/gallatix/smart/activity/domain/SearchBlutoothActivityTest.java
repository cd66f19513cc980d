/*
 * Exercises pairing with the simulated wearable from the base class. The tests cover a scan and
 * pair, the time sync sent on leaving, reconnection on the next start, recovery after a dropped
 * link, manual disconnect, and a scan that starts once the user turns Bluetooth on. The watch
 * object records its connections, the commands it receives and its link state. The assertions read
 * those records alongside the screen's labels.
 */
package com.gallatix.smart.activity.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gallatix.smart.R;
import com.gallatix.smart.WearableTestBase;
import com.gallatix.smart.util.SwitchSp;

import org.junit.Test;

import java.util.Calendar;

import stubserver.StubServer;

/** Pair the wearable from the Bluetooth screen, and reconnect to it on the next start. */
public class SearchBlutoothActivityTest extends WearableTestBase {

    @Test
    public void pairsTheWearableAndReconnectsOnTheNextStart() throws Exception {
        SearchBlutoothActivity search = startAndPair();
        assertEquals(watch.address, text(search, R.id.searchblue_mac));
        assertTrue(watch.connected());
        // The paired device is no longer in the scan list, which leaves it empty.
        assertEquals(0, ((ListView) search.findViewById(R.id.search_lv)).getAdapter().getCount());
        assertEquals(watch.address, SwitchSp.getInstance(app).getString("mDeviceAddress", ""));
        // The bind is confirmed through the stub server's stored data rather than on the screen.
        waitUntil("bind reported", () -> StubServer.dumpJson().contains("QTPBBFF00001P0000001000000002"));

        // Leaving the screen sets the wearable's clock: [0xF9, year - 2000, month, day, h, m, s].
        click(search, R.id.search_badge_jump);
        waitUntil("time sync", () -> watch.last(0xf9) != null);
        // Byte 1 of the last 0xF9 command carries the year minus 2000.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 2000, watch.last(0xf9)[1]);

        // The main screen's next start connects the saved wearable again, without a scan.
        closeScreens();
        assertFalse(watch.connected());
        open(DomainActivity.class);
        // The main screen opens device search after a delay, so a second of simulated time passes
        // first.
        later(1000);
        SearchBlutoothActivity again = next(SearchBlutoothActivity.class);
        waitUntil("reconnection", () -> text(again, R.id.searchblue_name).equals(watch.name + "(已连接)"));
        // Two connections in total: the first pairing and this reconnect, with no scan in between.
        assertEquals(2, watch.connections);
        assertTrue(watch.connected());
    }

    @Test
    public void aDroppedLinkOffersTheSavedWearableAgainAndDisconnectEndsIt() throws Exception {
        SearchBlutoothActivity search = startAndPair();
        watch.dropLink();
        waitUntil("failure shown", () -> text(search, R.id.searchblue_name).equals(watch.name + "（连接失败）"));
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The popup's action reconnects to the saved device, which again counts as a second
        // connection.
        pop.getContentView().findViewById(R.id.pop_searchfalie_deal).performClick();
        waitUntil("reconnection", () -> text(search, R.id.searchblue_name).equals(watch.name + "(已连接)"));
        assertEquals(2, watch.connections);

        click(search, R.id.duankai);
        assertFalse(watch.connected());
        // A second disconnect, with nothing connected, only shows a toast.
        click(search, R.id.duankai);
        assertEquals("当前无连接设备", lastToast());
    }

    @Test
    public void withBluetoothOffTheScanStartsOnceTheUserTurnsItOn() throws Exception {
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Turning the shadow adapter off before startup makes the screen ask the user to enable
        // Bluetooth.
        shadowOf(adapter).setEnabled(false);
        loginAs("13800000010", "Wes");
        SearchBlutoothActivity search = startApp();
        Intent prompt = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.getAction());

        shadowOf(adapter).setEnabled(true);
        // Returning RESULT_OK for the enable request, with the adapter now on, starts the scan.
        shadowOf(search).receiveResult(prompt, Activity.RESULT_OK, null);
        idle();
        assertEquals("正在搜索", text(search, R.id.search_start));
        watch.advertise();
        // Six seconds let the scan add the advertisement to the list.
        later(6000);
        assertEquals(1, ((ListView) search.findViewById(R.id.search_lv)).getAdapter().getCount());
    }
}
