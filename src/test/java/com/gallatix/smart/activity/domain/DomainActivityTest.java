/*
 * Drives the main screen under Robolectric through four flows: tab switching; the startup work
 * that fills the stored profile and wearable settings and logs into the chat client; the two-press
 * back exit; and the camera and storage permission path behind the scan entry. Each test logs a
 * distinct account in, then opens the screen and waits for it through the base class. It then acts
 * through clicks, chat deliveries or key events. The helpers at the bottom open the scan popup,
 * send back presses, build bare chat messages and check fragment visibility.
 */
package com.gallatix.smart.activity.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.msg.Msg_FriendsListActivity;
import com.gallatix.smart.activity.msg.MyselfDefaultExtensionModule;
import com.gallatix.smart.activity.msg.search.SealSearchActivity;
import com.gallatix.smart.fragment.domainfragment.CenterFragment;
import com.gallatix.smart.fragment.domainfragment.FindFragment;
import com.gallatix.smart.fragment.domainfragment.HomeFragment;
import com.gallatix.smart.fragment.domainfragment.MsgFragment;
import com.gallatix.smart.fragment.domainfragment.MyFragment;
import com.gallatix.smart.service.BluetoothLeService;
import com.gallatix.smart.util.SwitchSp;
import com.yanzhenjie.permission.PermissionActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

/** The main screen loads the profile, connects the chat, switches tabs, asks permissions, exits. */
public class DomainActivityTest extends JobTestBase {

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        loginAs("13800000002", "Bob");
        DomainActivity a = waitForHome(open(DomainActivity.class));
        skipDeviceSearch();
        // The two arrays are parallel: tab i is expected to show fragment i. Index 3 is the
        // messages tab, which the loop below treats differently.
        int[] tabs = {R.id.iwatchmall, R.id.iwatfind, R.id.iwatchcenter, R.id.iwatchmsg, R.id.iwatchmy};
        Class<?>[] fragments = {HomeFragment.class, FindFragment.class, CenterFragment.class, MsgFragment.class, MyFragment.class};
        // twice round: the second time each fragment is shown again rather than added
        for (int n = 0; n < 2 * tabs.length; n++) {
            // n runs from 0 to 9, so i wraps round: n = 7 gives i = 2, the centre tab on the
            // second round.
            int i = n % tabs.length;
            click(a, tabs[i]);
            assertTrue(fragments[i].getSimpleName(), shown(a, fragments[i]));
            // only the messages tab has the title bar with add / friends / search
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, a.findViewById(R.id.msgtitle).getVisibility());
        }
        // The loop ends on the last tab in the array, so the messages tab is reopened before its
        // title-bar buttons are used.
        click(a, R.id.iwatchmsg);
        click(a, R.id.msg_friends);
        // started() takes the next launched activity, so each click is followed by its own check,
        // in this order.
        started(Msg_FriendsListActivity.class);
        click(a, R.id.msg_search);
        started(SealSearchActivity.class);
    }

    @Test
    public void loadsProfileConnectsChatAndOpensDeviceSearch() throws Exception {
        // the chat client is process-wide: start from another user's session
        RongIMClient.connect("someone-else", new RongIMClient.ConnectCallback() {
            public void onSuccess(String userId) { }
            public void onError(RongIMClient.ConnectionErrorCode code) { }
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) { }
        });
        // Logging in after the foreign connect means the screen must replace that session with
        // this account's chat user.
        loginAs("13800000003", "Cat");
        SwitchSp sp = SwitchSp.getInstance(app);
        DomainActivity a = waitForHome(open(DomainActivity.class));
        // Both conditions are needed: the stored chat id must be filled, and it must be the id the
        // client is now connected as, not the one left by the earlier connect.
        waitUntil("chat login", () -> !sp.getString("ry_userid", "").isEmpty()
                && sp.getString("ry_userid", "").equals(RongIMClient.getInstance().getCurrentUserId()));
        assertEquals("Cat", sp.getString("user_nickname", ""));
        // Wearable settings arrive in a separate download; a non-empty high-temperature threshold
        // marks that it has finished.
        waitUntil("wearable settings", () -> !sp.getString("temperature_warn_high", "").isEmpty());
        idle();
        // Every registered extension module must be either the app's own subclass or not a default
        // module at all. mine records that at least one own module exists, so an empty list fails
        // the final assertion.
        boolean mine = false;
        for (IExtensionModule m : RongExtensionManager.getInstance().getExtensionModules()) {
            mine |= m instanceof MyselfDefaultExtensionModule;
            assertTrue("default module removed", m instanceof MyselfDefaultExtensionModule || !(m instanceof DefaultExtensionModule));
        }
        assertTrue(mine);

        // The two deliveries differ only in the content's object name, and each name must produce
        // its own toast.
        RongIMClient.deliverMessage(sp.getString("ry_userid", ""), Conversation.ConversationType.PRIVATE, "9", "9", notice("add_friend"));
        idle();
        assertEquals("有新的好友申请", lastToast());
        RongIMClient.deliverMessage(sp.getString("ry_userid", ""), Conversation.ConversationType.PRIVATE, "9", "9", notice("add_connection"));
        idle();
        assertEquals("有新的互联申请", lastToast());

        // A further second of main-looper time lets the delayed launch of the device search run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        started(SearchBlutoothActivity.class);
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        loginAs("13800000004", "Dan");
        DomainActivity a = waitForHome(open(DomainActivity.class));
        // Clearing first makes wasKilled reflect only kills that happen during this test.
        ShadowProcess.clearKilledProcesses();
        int pid = android.os.Process.myPid();
        back(a);
        assertEquals("再按一次退出程序", lastToast());
        Thread.sleep(2100); // the code reads the wall clock
        back(a);
        assertFalse("a late second press only warns again", ShadowProcess.wasKilled(pid));
        // This press follows the previous one within two seconds, so the process is killed and the
        // Bluetooth service is stopped.
        back(a);
        assertTrue(ShadowProcess.wasKilled(pid));
        assertEquals(BluetoothLeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void scanAsksForCameraAndStoragePermission() throws Exception {
        loginAs("13800000005", "Eve");
        DomainActivity a = waitForHome(open(DomainActivity.class));
        // The second of looper time lets the delayed device search start. Clearing the list then
        // keeps that launch from being taken for the permission screen below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(app).clearNextStartedActivities();
        click(a, R.id.iwatchmsg);

        // denied: the request screen asks, the user refuses, the app settings open with a hint
        chooseScan(a);
        Intent ask = started(PermissionActivity.class);
        // The permission screen is built from the captured intent so that its request can be
        // answered by hand.
        Activity p = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest req = shadowOf(p).getLastRequestedPermission();
        assertEquals(2, req.requestedPermissions.length);
        // -1 is PackageManager.PERMISSION_DENIED, given for both requested permissions.
        p.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{-1, -1});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals("没有权限无法扫描呦", lastToast());

        // granted: the scanner opens for a result
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        chooseScan(a);
        // With both permissions already held, no request screen appears and the scanner is started
        // for a result.
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(111, scan.requestCode);
    }

    /**
     * Opens the add popup on the messages title bar and clicks its scan entry, so the messages tab
     * must already be shown. idle() then runs whatever the click posted.
     */
    private void chooseScan(DomainActivity a) {
        click(a, R.id.msg_add);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_scan).performClick();
        idle();
    }

    /**
     * Only the key-down event is sent, straight to onKeyDown; no key-up follows it.
     */
    private void back(DomainActivity a) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Builds a message body whose only behaviour is the given object name, the one field the two
     * deliveries above vary.
     */
    private static MessageContent notice(final String objectName) {
        return new MessageContent() {
            @Override
            public String getObjectName() {
                return objectName;
            }
        };
    }

    /**
     * Returns true when some fragment of the class is visible. A fragment that is added but
     * hidden, or an empty fragment list, gives false.
     */
    private static boolean shown(DomainActivity a, Class<?> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
