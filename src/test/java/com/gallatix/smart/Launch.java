package com.gallatix.smart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.smart.activity.domain.StartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import stubserver.StubServer;

/**
 * Starts the program as its host runs it: the server stand-in on this machine, OkGo's host setting
 * pointed at it, then StartActivity under Robolectric. The app's storage (its preferences) is kept
 * in target/launch between runs, as a device keeps it, and so is the server's. After the splash it
 * follows the screens the app opens, prints the one shown with its visible texts and saves a PNG.
 * -Dlaunch.reset=true starts from a fresh install. The screen is a phone's, at the density the app's
 * art and text sizes are made for.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends JobTestBase {

    private final File home = new File("target/launch").getAbsoluteFile();

    @Override
    public void startServer() throws IOException {
        if (Boolean.getBoolean("launch.reset")) {
            delete(home);
        }
        home.mkdirs();
        app = RuntimeEnvironment.getApplication();
        host = "http://127.0.0.1:" + StubServer.start(0, null, new File(home, "server").getPath());
        System.setProperty("okgo.host", host);
    }

    @Test
    public void launch() throws Exception {
        File prefs = new File(home, "prefs.xml");
        File appPrefs = new File(app.getDataDir(), "shared_prefs/switch_sp.xml");
        if (prefs.exists()) {
            appPrefs.getParentFile().mkdirs();
            Files.copy(prefs.toPath(), appPrefs.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Activity shown = open(StartActivity.class);
        long end = System.currentTimeMillis() + 20000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && (shown instanceof StartActivity || System.currentTimeMillis() - quietSince < 2000)) {
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                shown = open(cls, next);
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
        StubServer.stop();
        if (appPrefs.exists()) {
            Files.copy(appPrefs.toPath(), prefs.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(home, "screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png);
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    private static void printTexts(View v) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
