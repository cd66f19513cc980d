/*
 * Exercises the account-and-security screen: changing the phone or password by SMS code, changing
 * the password with the old one, and the cancellation screen. Each change flow ends on the login
 * screen with `smartlogin` set to "no". It then confirms the result by calling the stub server
 * directly with `post`. `StubServer.lastCode` reads the code the stub issued for a number, and
 * `title` and `typeCode` drive the title bar and the code boxes.
 */
package com.gallatix.smart.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.logandregist.NewLoginActivity;
import com.gallatix.smart.util.MD5Utils;
import com.gallatix.smart.util.SwitchSp;

import org.junit.Test;

import stubserver.StubServer;

/** Changing the phone or the password, and the cancellation screen, from "account and security". */
public class MySet_SafeActivityTest extends JobTestBase {

    /**
     * Displayed masked as 138****6666: the first three and last four digits are kept.
     */
    private static final String TEL = "13800006666";

    @Test
    public void phoneChangedBySmsCodeThenTheNewNumberLogsIn() throws Exception {
        loginAs(TEL, "Fay");
        MySet_SafeActivity safe = open(MySet_SafeActivity.class);
        click(safe, R.id.safe_phonenoRe);
        My_ChangePhoneActivity c = next(My_ChangePhoneActivity.class);
        assertEquals("当前手机号码为" + TEL + "。请输入新的手机号：", text(c, R.id.changeTv));
        type(c, R.id.phonenumber, "13900006666");
        title(c, R.id.deal);
        // The code step appears only after the server answers the request for the new number.
        waitUntil("code step", () -> "验证手机号".equals(text(c, R.id.item_title)));
        typeCode(c, StubServer.lastCode("13900006666"));
        title(c, R.id.deal);
        started(NewLoginActivity.class);
        assertTrue(safe.isFinishing());
        // "no" in `smartlogin` means the next start will not log in automatically.
        assertEquals("no", sp("smartlogin"));

        // A fresh login code is requested for the new number; an `is_first` of 0 shows the server
        // treats it as an existing account, not a first login.
        post("sendYzm", "tel", "13900006666", "type", "login");
        assertEquals(0, post("user/login", "tel", "13900006666", "type", "0", "yzm", StubServer.lastCode("13900006666"))
                .getAsJsonObject("data").get("is_first").getAsInt());
    }

    @Test
    public void passwordChangedBySmsCode() throws Exception {
        // `loginAs` returns the token, and `setPassword` stores the old password under it.
        setPassword(loginAs(TEL, "Fay"), "oldpass123");
        MySet_SafeActivity safe = open(MySet_SafeActivity.class);
        click(safe, R.id.safe_passwordRe);
        IdentityActivity ident = next(IdentityActivity.class);
        click(ident, R.id.ident_phone);
        IdentityPhoneActivity p = next(IdentityPhoneActivity.class);
        assertEquals("短信验证码已发送+86  138****6666，请填写验证码", text(p, R.id.changeTv));
        typeCode(p, StubServer.lastCode(TEL));
        title(p, R.id.deal);
        assertEquals("新密码", text(p, R.id.changeTv));
        type(p, R.id.indenty_yzpassword, "newpass123");
        type(p, R.id.indenty_yzpasswordagain, "newpass123");
        title(p, R.id.deal);
        started(NewLoginActivity.class);
        assertTrue(ident.isFinishing());
        assertEquals("no", sp("smartlogin"));
        // Code 0 for the new password and 1 for the old one show that the password was replaced,
        // not added.
        assertEquals(0, passwordLogin("newpass123"));
        assertEquals(1, passwordLogin("oldpass123"));
    }

    @Test
    public void passwordChangedWithTheOldOne() throws Exception {
        setPassword(loginAs(TEL, "Fay"), "oldpass123");
        MySet_SafeActivity safe = open(MySet_SafeActivity.class);
        click(safe, R.id.safe_passwordRe);
        click(next(IdentityActivity.class), R.id.ident_oldpassword);
        OldPassWordActivity o = next(OldPassWordActivity.class);
        // The old password is off by one character, so the server refuses it with a toast and the
        // screen stays open; the new-password fields keep their text for the retry.
        type(o, R.id.oldpass, "oldpass124");
        type(o, R.id.oldpass_new, "newpass123");
        type(o, R.id.oldpass_newagain, "newpass123");
        title(o, R.id.deal);
        waitUntil("server message", () -> "原密码错误".equals(lastToast()));

        type(o, R.id.oldpass, "oldpass123");
        title(o, R.id.deal);
        started(NewLoginActivity.class);
        assertTrue(safe.isFinishing());
        assertEquals(0, passwordLogin("newpass123"));
        assertEquals(1, passwordLogin("oldpass123"));
    }

    @Test
    public void cancellationShowsTheMaskedPhoneAndSendsNothing() {
        SwitchSp.getInstance(app).save("logintel", TEL);
        MySet_SafeActivity safe = open(MySet_SafeActivity.class);
        click(safe, R.id.safe_cancellationRe);
        CancellationActivity c = next(CancellationActivity.class);
        assertEquals("+86  138****6666", text(c, R.id.cancellation_phone));
        // Tapping the code button and confirming sends no request: no code exists for the number
        // and the screen stays open.
        click(c, R.id.cancellation_yzm);
        title(c, R.id.deal);
        assertFalse(c.isFinishing());
        assertNull(StubServer.lastCode(TEL));
        title(c, R.id.back);
        assertTrue(c.isFinishing());
    }

    /** Clicks a view of the screen's title bar. */
    private void title(Activity a, int id) {
        // Ids are looked up under the title bar, so `deal` and `back` resolve to its views; `idle`
        // then runs the work the click posted.
        a.findViewById(R.id.title).findViewById(id).performClick();
        idle();
    }

    /** Fills the code view's boxes one digit each, as the user types them. */
    private static void typeCode(Activity a, String code) {
        // Child i receives digit i, so the code must not have more digits than the view has boxes.
        ViewGroup boxes = (ViewGroup) a.findViewById(R.id.yzm_code);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    private String sp(String key) {
        return SwitchSp.getInstance(app).getString(key, "");
    }

    private void setPassword(String token, String password) throws Exception {
        // The password is sent as its MD5 digest, the same form `passwordLogin` sends, so later
        // logins compare equal values.
        post("user/saveUserInfo", "user_token", token, "nickname", "Fay", "gender", "1", "birthday", "1990-01-01",
                "height", "170", "weight", "60", "password", MD5Utils.md5(password));
    }

    private int passwordLogin(String password) throws Exception {
        // Type "1" is a password login, while type "0` with `yzm` is a code login.
        return post("user/login", "tel", TEL, "type", "1", "password", MD5Utils.md5(password)).get("code").getAsInt();
    }
}
