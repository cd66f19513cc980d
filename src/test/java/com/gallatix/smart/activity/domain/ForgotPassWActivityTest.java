/*
 * Covers the forgot-password screen. One test registers a number, requests an SMS code, reads it
 * back from the stub server, sets a new password and then logs in with it. The other uses the
 * number unregistered and checks each rule that stops a reset before any code exists. Every
 * outcome surfaces as a toast, so the assertions read the last one.
 */
package com.gallatix.smart.activity.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.logandregist.NewLoginActivity;
import com.gallatix.smart.util.MD5Utils;

import org.junit.Test;

import stubserver.StubServer;

/** A forgotten password is reset by SMS code from the login screen; the new one then logs in. */
public class ForgotPassWActivityTest extends JobTestBase {

    /**
     * Shared by both tests; only the first one registers it.
     */
    private static final String TEL = "13800002222";

    @Test
    public void resetBySmsCodeThenTheNewPasswordLogsIn() throws Exception {
        register(TEL, "Ann");
        NewLoginActivity login = open(NewLoginActivity.class);
        click(login, R.id.forgotpass);
        ForgotPassWActivity a = next(ForgotPassWActivity.class);
        type(a, R.id.phonenumber, TEL);
        click(a, R.id.forgotagain);
        waitUntil("code sent", () -> "验证码已发送".equals(lastToast()));
        // The stub server keeps the code it sent, so the test types the real one.
        type(a, R.id.new_loginyzm, StubServer.lastCode(TEL));
        type(a, R.id.forgot_pass, "newpass123");
        type(a, R.id.forgot_passagain, "newpass123");
        click(a, R.id.code);
        waitUntil("screen closes", a::isFinishing);
        assertEquals("密码修改成功，请重新登录", lastToast());
        // The login call sends the MD5 of the new password, and code 0 means the server accepted
        // it.
        assertEquals(0, post("user/login", "tel", TEL, "type", "1", "password", MD5Utils.md5("newpass123")).get("code").getAsInt());
    }

    @Test
    public void passwordRulesAndAnUnknownNumberStopTheReset() {
        ForgotPassWActivity a = open(ForgotPassWActivity.class);
        type(a, R.id.phonenumber, TEL);
        click(a, R.id.forgotagain);
        waitUntil("server message", () -> "该手机号未注册".equals(lastToast()));
        type(a, R.id.forgot_pass, "short");
        click(a, R.id.code);
        assertEquals("请设置8～16位密码", lastToast());
        type(a, R.id.forgot_pass, "newpass123");
        type(a, R.id.forgot_passagain, "newpass124");
        click(a, R.id.code);
        assertEquals("两次密码需要保持一致", lastToast());
        assertFalse(a.isFinishing());
        // No code is recorded for the number, because the send request was refused.
        assertTrue(StubServer.lastCode(TEL) == null);
    }
}
