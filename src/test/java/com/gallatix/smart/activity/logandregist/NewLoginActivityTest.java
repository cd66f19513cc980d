/*
 * Drives the login screen against the stub server, reading sent SMS codes back with
 * StubServer.lastCode and checking the session keys stored in SwitchSp. A first SMS login shows
 * the agreement sheet, runs the 60 s resend countdown and goes to the profile screen, while a
 * registered number goes to the main screen. Password login shows the server's wrong-password
 * message and then succeeds. A bad number, or an agreement that was never accepted, sends no code.
 */
package com.gallatix.smart.activity.logandregist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.DomainActivity;
import com.gallatix.smart.activity.domain.UserActivity;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SwitchSp;

import org.junit.Test;

import java.time.Duration;

import stubserver.StubServer;

/** Logging in by SMS code or by password, with the agreement sheet and the number check. */
public class NewLoginActivityTest extends JobTestBase {

    private static final String TEL = "13800001111";

    @Test
    public void firstSmsLoginAcceptsTheAgreementAndGoesOnToTheProfile() {
        NewLoginActivity a = open(NewLoginActivity.class);
        // Waits until the screen has stored an api_token before any input.
        waitUntil("api_token", () -> !sp("api_token").isEmpty());
        // Spaces in the number are accepted; logintel is later expected to hold it without them.
        type(a, R.id.phonenumber, "138 0000 1111");
        click(a, R.id.yzm_again);
        PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // Accepting in the sheet closes it, and the next tap sends the code.
        sheet.getContentView().findViewById(R.id.pop_deal).performClick();
        assertFalse(sheet.isShowing());

        click(a, R.id.yzm_again);
        waitUntil("countdown", () -> "60s后重新发送".equals(text(a, R.id.yzm_again)));
        assertFalse(a.findViewById(R.id.yzm_again).isEnabled());
        // Advancing the main looper by the full 60 s ends the countdown and restores the resend
        // label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", text(a, R.id.yzm_again));

        type(a, R.id.new_loginyzm, StubServer.lastCode(TEL));
        click(a, R.id.code);
        started(UserActivity.class);
        assertEquals(TEL, sp("logintel"));
        assertEquals("yes", sp("smartlogin"));
        // smartuser stays empty after a first login that opens the profile screen; in the next
        // test it is yes when the main screen opens.
        assertEquals("", sp("smartuser"));
    }

    @Test
    public void laterSmsLoginOpensTheMainScreen() throws Exception {
        register(TEL, "Ann");
        NewLoginActivity a = open(NewLoginActivity.class);
        click(a, R.id.agree);
        type(a, R.id.phonenumber, TEL);
        click(a, R.id.yzm_again);
        waitUntil("code sent", () -> "验证码已发送".equals(lastToast()));
        type(a, R.id.new_loginyzm, StubServer.lastCode(TEL));
        click(a, R.id.code);
        started(DomainActivity.class);
        assertEquals("yes", sp("smartuser"));
        assertFalse(sp("user_token").isEmpty());
    }

    @Test
    public void passwordLoginShowsTheServerMessageForAWrongPassword() throws Exception {
        // The account gets a password through the profile endpoint before the login screen opens.
        setPassword(register(TEL, "Ann"), "secret123");
        NewLoginActivity a = open(NewLoginActivity.class);
        click(a, R.id.passwordlogin);
        assertEquals(View.VISIBLE, a.findViewById(R.id.passwordlinear).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.welcomelinear).getVisibility());
        click(a, R.id.agree);
        type(a, R.id.passwordnumber, TEL);
        type(a, R.id.passwordEd, "secret124");
        click(a, R.id.passwordbtn);
        waitUntil("wrong password", () -> "密码错误".equals(lastToast()));

        type(a, R.id.passwordEd, "secret123");
        click(a, R.id.passwordbtn);
        started(DomainActivity.class);
        assertEquals(TEL, sp("logintel"));
    }

    @Test
    public void noCodeIsSentForABadNumberOrWithoutTheAgreement() {
        NewLoginActivity a = open(NewLoginActivity.class);
        // Ten digits are refused with a toast, and no agreement sheet is shown.
        type(a, R.id.phonenumber, "1380000111");
        click(a, R.id.yzm_again);
        assertEquals("请输入正确的手机号", lastToast());
        assertNull(shadowOf(app).getLatestPopupWindow());

        // Cancelling the sheet leaves the agreement unticked; ticking twice unticks it.
        type(a, R.id.phonenumber, TEL);
        click(a, R.id.agree);
        click(a, R.id.agree);
        click(a, R.id.yzm_again);
        PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.pop_cancel).performClick();
        click(a, R.id.passwordlogin);
        type(a, R.id.passwordnumber, TEL);
        type(a, R.id.passwordEd, "secret123");
        click(a, R.id.passwordbtn);
        // Password login also asks for the agreement with a fresh sheet, and lastCode stays null
        // because no code was ever sent.
        assertTrue(shadowOf(app).getLatestPopupWindow() != sheet);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        assertNull(StubServer.lastCode(TEL));
    }

    /**
     * A missing key reads as an empty string.
     */
    private String sp(String key) {
        return SwitchSp.getInstance(app).getString(key, "");
    }

    /**
     * Saves a full profile for the token, posting the password as its MD5Utils.md5 hash.
     */
    private void setPassword(String token, String password) throws Exception {
        post("user/saveUserInfo", "user_token", token, "nickname", "Ann", "gender", "1", "birthday", "1990-01-01",
                "height", "170", "weight", "60", "password", MD5Utils.md5(password));
    }
}
