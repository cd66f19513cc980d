/*
 * Fills the first-login profile form, which refuses to finish without a head image. It then picks
 * a JPEG through the gallery intent, waits for the upload and finishes. It checks that the main
 * screen starts and that the nickname, the smartuser flag and the head image URL are stored in
 * SwitchSp. jpeg() supplies the picked file.
 */
package com.gallatix.smart.activity.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.R;
import com.gallatix.smart.util.SwitchSp;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/** The profile a first login must complete, with a head image from the gallery; the main screen then shows it. */
public class UserActivityTest extends JobTestBase {

    @Test
    public void completedProfileIsSavedAndShownOnTheMainScreen() throws Exception {
        loginAs("13800003333", null);
        UserActivity a = open(UserActivity.class);
        click(a, R.id.woman);
        type(a, R.id.nicknameEd, "Cleo");
        type(a, R.id.inputpassword, "secret123");
        type(a, R.id.inputpasswordagain, "secret123");
        click(a, R.id.bornData);
        pick(null, "确定");
        click(a, R.id.heightTv);
        // Height index 95 is shown as 165cm, as asserted below.
        pick(95, "确定");
        click(a, R.id.weightTv);
        pick(25, "确定");
        click(a, R.id.laodongTv);
        pick(1, "确定");
        assertEquals("165cm", text(a, R.id.heightTv));
        // Finishing without a head image is refused with a toast.
        click(a, R.id.user_down);
        assertEquals("请上传您的头像", lastToast());

        click(a, R.id.titleImg);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.xiangce).performClick();
        // The album entry in the popup starts a pick intent; its result is handed back to the
        // activity as a file URI, the way a gallery would return it.
        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg())));
        waitUntil("upload", () -> "上传成功".equals(lastToast()));

        click(a, R.id.user_down);
        DomainActivity d = next(DomainActivity.class);
        // The nickname is stored only after the main screen starts, so this waits for it rather
        // than reading it at once.
        waitUntil("profile", () -> "Cleo".equals(SwitchSp.getInstance(app).getString("user_nickname", "")));
        waitForHome(d);
        assertEquals("yes", SwitchSp.getInstance(app).getString("smartuser", ""));
        assertTrue(SwitchSp.getInstance(app).getString("headimgurl", "").contains("/files/head_"));
        click(d, R.id.iwatchmy);
        assertEquals("Cleo", text(d, R.id.my_nikename));
    }

    /**
     * Writes a 64x48 JPEG at quality 90 into the cache dir; the try block closes the stream, so
     * the file is complete before it is returned.
     */
    private File jpeg() throws Exception {
        File f = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
