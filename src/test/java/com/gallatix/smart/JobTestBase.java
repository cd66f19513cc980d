package com.gallatix.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
        waitUntil("answers", () -> OkGo.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app itself
            }
        }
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

    /** Registers a user by SMS code with a finished profile; returns its user_token. */
    protected String register(String tel, String nickname) throws IOException {
        post("sendYzm", "tel", tel, "type", "login");
        String token = post("user/login", "tel", tel, "type", "0", "yzm", StubServer.lastCode(tel))
                .getAsJsonObject("data").get("user_token").getAsString();
        post("user/saveUserInfo", "user_token", token, "nickname", nickname, "gender", "1",
                "birthday", "1990-01-01", "height", "170", "weight", "60");
        return token;
    }

    /** Stores a login as the login screen does, so that the app starts logged in. */
    protected String loginAs(String tel, String nickname) throws IOException {
        String token = register(tel, nickname);
        SwitchSp sp = SwitchSp.getInstance(app);
        sp.save("api_token", post("getApiToken", "secret", "x").getAsJsonObject("data").get("api_token").getAsString());
        sp.save("user_token", token);
        sp.save("logintel", tel);
        sp.save("smartlogin", "yes");
        sp.save("smartuser", "yes");
        return token;
    }

    /**
     * Robolectric gives each test a new application, but SwitchSp's singleton (and the open-screen
     * list) would keep the previous test's: each test starts from its own empty prefs.
     */
    @Before
    public void freshAppState() throws ReflectiveOperationException {
        java.lang.reflect.Field f = SwitchSp.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        com.gallatix.smart.collector.ActivityCollector.activities.clear();
    }

    /**
     * Waits until the main screen's Home tab has its server answer: an answer that arrives after
     * the screen was destroyed (at the end of a test) would find the tab's views unbound.
     */
    protected void waitForHome(Activity main) {
        waitUntil("home data", () -> ((android.view.ViewGroup) main.findViewById(R.id.home_iconLinear)).getChildCount() > 0);
    }
}
