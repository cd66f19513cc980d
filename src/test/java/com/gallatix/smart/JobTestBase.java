package com.gallatix.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallatix.smart.activity.domain.SearchBlutoothActivity;
import com.gallatix.smart.base.BaseActivity;
import com.gallatix.smart.callback.CenterViewPublicCallManager;
import com.gallatix.smart.callback.CenterViewTitleCallManager;
import com.gallatix.smart.callback.ECGSeekmanager;
import com.gallatix.smart.callback.EcgCallManager;
import com.gallatix.smart.callback.ICutCopyPasteManager;
import com.gallatix.smart.callback.PermissionCallManager;
import com.gallatix.smart.callback.PopBaseCallManager;
import com.gallatix.smart.callback.SearBlueManager;
import com.gallatix.smart.callback.SearBlueManager2;
import com.gallatix.smart.callback.SosCallBackManager;
import com.gallatix.smart.callback.SportStartManager;
import com.gallatix.smart.callback.TEMSeekmanager;
import com.gallatix.smart.callback.TEM_GetNowFamilyCallManager;
import com.gallatix.smart.callback.TemCLCallMnager;
import com.gallatix.smart.callback.Tem_ManagementCallManager;
import com.gallatix.smart.contract.Resource;
import com.gallatix.smart.util.SwitchSp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * Runs the app's own screens under Robolectric against the server stand-in, started on this
 * machine on a free port, with OkGo's host setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected Application app;
    protected String host;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        app = RuntimeEnvironment.getApplication();
        int port = StubServer.port();
        if (port < 0) {
            port = StubServer.start(0);
        } else {
            StubServer.reset();
        }
        host = "http://127.0.0.1:" + port;
        System.setProperty("okgo.host", host);
    }

    @After
    public void closeScreens() {
        // Answers still on their way would reach screens that are already gone.
        awaitAnswers();
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app itself
            }
        }
        idle();
    }

    /** Lets the answers on their way reach the screens. */
    protected void awaitAnswers() {
        waitUntil("answers", () -> OkGo.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** Runs the main looper until the condition holds, letting the server's answers arrive. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(app, cls));
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    /** The next screen the app started (from any activity or the application), opened. */
    protected <T extends Activity> T next(Class<T> cls) {
        waitUntil("start of " + cls.getSimpleName(), () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent.getComponent());
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** Waits for the next started screen and checks its class, without opening it. */
    protected Intent started(Class<? extends Activity> cls) {
        waitUntil("start of " + cls.getSimpleName(), () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        idle();
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected PopupWindow popup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    /** The first shown view under root of that class, with exactly that text unless text is null. */
    protected static <T extends View> T find(View root, Class<T> cls, String text) {
        if (cls.isInstance(root) && root.isShown() && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the shown view under root that shows exactly this text. */
    protected void clickText(View root, String text) {
        TextView v = find(root, TextView.class, text);
        assertNotNull("no view shows " + text, v);
        v.performClick();
        idle();
    }

    /** Turns the wheel of the open picker to index (when not null) and presses its submit text. */
    protected void pick(Integer index, String submit) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (index != null) {
            find(root, NumberPicker.class, null).setValue(index);
        }
        clickText(root, submit);
    }

    // ---------------------------------------------------------------- server side of a user

    protected JsonObject post(String path, String... kv) throws IOException {
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            b.add(kv[i], kv[i + 1]);
        }
        Request req = new Request.Builder().url(host + "/api/" + path).post(b.build()).build();
        try (Response res = new OkHttpClient().newCall(req).execute()) {
            return new JsonParser().parse(res.body().string()).getAsJsonObject();
        }
    }

    /** Registers a user by SMS code, with a finished profile unless nickname is null; returns its user_token. */
    protected String register(String tel, String nickname) throws IOException {
        post("sendYzm", "tel", tel, "type", "login");
        String token = post("user/login", "tel", tel, "type", "0", "yzm", StubServer.lastCode(tel))
                .getAsJsonObject("data").get("user_token").getAsString();
        if (nickname != null) {
            post("user/saveUserInfo", "user_token", token, "nickname", nickname, "gender", "1",
                    "birthday", "1990-01-01", "height", "170", "weight", "60");
        }
        return token;
    }

    /**
     * Stores a login as the login screen does, so that the app starts logged in; with a null
     * nickname, as it leaves a new user before the profile.
     */
    protected String loginAs(String tel, String nickname) throws IOException {
        String token = register(tel, nickname);
        SwitchSp sp = SwitchSp.getInstance(app);
        sp.save("api_token", post("getApiToken", "secret", "x").getAsJsonObject("data").get("api_token").getAsString());
        sp.save("user_token", token);
        sp.save("logintel", tel);
        sp.save("smartlogin", "yes");
        if (nickname != null) {
            sp.save("smartuser", "yes");
        }
        return token;
    }

    /**
     * Robolectric gives each test a new application, but static state lives on in the shared
     * classes: SwitchSp's singleton, the open-screen list, the callback slots the screens take,
     * the wearable connection flags, the wait dialog, the reused toast and the chat stand-in. Each
     * test starts from them as a fresh process would.
     */
    @Before
    public void freshAppState() throws ReflectiveOperationException {
        setStatic(SwitchSp.class, "instance", null);
        com.gallatix.smart.collector.ActivityCollector.activities.clear();
        for (Class<?> c : new Class<?>[]{CenterViewPublicCallManager.class, CenterViewTitleCallManager.class,
                ECGSeekmanager.class, EcgCallManager.class, ICutCopyPasteManager.class, PermissionCallManager.class,
                PopBaseCallManager.class, SearBlueManager.class, SearBlueManager2.class, SosCallBackManager.class,
                SportStartManager.class, TEMSeekmanager.class, TEM_GetNowFamilyCallManager.class, TemCLCallMnager.class,
                Tem_ManagementCallManager.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()
                        && !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                    setStatic(c, f.getName(), null);
                }
            }
        }
        BaseActivity.mBluetoothLeService = null;
        BaseActivity.gattCharacteristic_fff9 = null;
        BaseActivity.blueserviceflag = false;
        BaseActivity.connect = false;
        BaseActivity.currentcount = -1;
        setStatic(BaseActivity.class, "mDeviceName", "");
        setStatic(BaseActivity.class, "mDeviceAddress", "");
        Resource.isconnect = false;
        setStatic(com.seltazo.basetool.dialog.WaitDialog.class, "dialog", null);
        setStatic(com.gallatix.smart.util.Alarm_Dialog.class, "loadingDialog", null);
        setStatic(com.gallatix.smart.util.ToastUtil.class, "toast", null);
        RongIMClient.reset();
        RongUserInfoManager.getInstance().reset();
    }

    private static void setStatic(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Waits until the main screen's Home tab has its server answer: an answer that arrives after
     * the screen was destroyed (at the end of a test) would find the tab's views unbound.
     */
    protected <T extends Activity> T waitForHome(T main) {
        waitUntil("home data", () -> ((ViewGroup) main.findViewById(R.id.home_iconLinear)).getChildCount() > 0);
        return main;
    }

    /**
     * The main screen starts the wearable search a second after it opens (a delayed message), and
     * Robolectric's clock also moves on with each drawn frame, so that start could otherwise come
     * at any later step. Call right after the main screen opens: lets the second pass and takes
     * that start out of the started screens (the user goes back from it). Returns the screens the
     * app had started besides, in order.
     */
    protected List<Intent> skipDeviceSearch() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        List<Intent> others = new ArrayList<>();
        boolean search = false;
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (!search && i.getComponent() != null && SearchBlutoothActivity.class.getName().equals(i.getComponent().getClassName())) {
                search = true;
            } else {
                others.add(i);
            }
        }
        assertTrue("device search started", search);
        return others;
    }
}
