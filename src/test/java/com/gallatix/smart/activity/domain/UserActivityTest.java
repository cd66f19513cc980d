package com.gallatix.smart.activity.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.R;
import com.gallatix.smart.util.SwitchSp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/** J06: the profile a first login must complete, with a head image from the gallery; the main screen then shows it. */
public class UserActivityTest extends JobTestBase {

    private static final String TEL = "13800003333";

    @Test
    public void completedProfileIsSavedAndShownOnTheMainScreen() throws Exception {
        firstLogin();
        UserActivity a = open(UserActivity.class);
        click(a, R.id.woman);
        type(a, R.id.nicknameEd, "Cleo");
        type(a, R.id.inputpassword, "secret123");
        type(a, R.id.inputpasswordagain, "secret123");
        click(a, R.id.bornData);
        pick(-1);
        click(a, R.id.heightTv);
        pick(95);
        click(a, R.id.weightTv);
        pick(25);
        click(a, R.id.laodongTv);
        pick(1);
        assertEquals("165cm", text(a, R.id.heightTv));
        click(a, R.id.user_down);
        assertEquals("请上传您的头像", lastToast());

        click(a, R.id.titleImg);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.xiangce).performClick();
        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg())));
        waitUntil("upload", () -> "上传成功".equals(lastToast()));

        click(a, R.id.user_down);
        DomainActivity d = next(DomainActivity.class);
        waitUntil("profile", () -> "Cleo".equals(SwitchSp.getInstance(app).getString("user_nickname", "")));
        waitForHome(d);
        assertEquals("yes", SwitchSp.getInstance(app).getString("smartuser", ""));
        assertTrue(SwitchSp.getInstance(app).getString("headimgurl", "").contains("/files/head_"));
        click(d, R.id.iwatchmy);
        assertEquals("Cleo", text(d, R.id.my_nikename));
    }

    /** A new user logged in by SMS code, as the login screen leaves it before the profile. */
    private void firstLogin() throws Exception {
        post("sendYzm", "tel", TEL, "type", "login");
        String token = post("user/login", "tel", TEL, "type", "0", "yzm", StubServer.lastCode(TEL))
                .getAsJsonObject("data").get("user_token").getAsString();
        SwitchSp sp = SwitchSp.getInstance(app);
        sp.save("api_token", post("getApiToken", "secret", "x").getAsJsonObject("data").get("api_token").getAsString());
        sp.save("user_token", token);
        sp.save("logintel", TEL);
        sp.save("smartlogin", "yes");
    }

    /** Turns the open picker's wheel to the index (-1 keeps it) and submits. */
    private void pick(int index) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        if (index >= 0) {
            ((NumberPicker) find(root, NumberPicker.class, null)).setValue(index);
        }
        find(root, TextView.class, "确定").performClick();
        idle();
    }

    private static View find(View v, Class<?> cls, String text) {
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private File jpeg() throws Exception {
        File f = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
