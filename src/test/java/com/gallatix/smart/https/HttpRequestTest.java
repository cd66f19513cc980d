/*
 * Calls the two answer routers of HttpRequest directly with a recording callback, and runs one
 * end-to-end case where a rejected api_token sends the user from the main screen to login. parse
 * routes on a numeric code, and parseCode routes on a string code, handing on the body, or the
 * head when there is no body. The recorded list, the last toast and the absence of a started
 * activity together show what each call did.
 */
package com.gallatix.smart.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.activity.domain.DomainActivity;
import com.gallatix.smart.activity.logandregist.NewLoginActivity;
import com.gallatix.smart.util.SwitchSp;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The answer routing every screen rests on: parse (code/msg answers) and parseCode (head/body answers). */
public class HttpRequestTest extends JobTestBase {

    /**
     * Records each callback in order: the answer on success, the word fail on failure.
     */
    private final List<String> got = new ArrayList<>();
    private final HttpRequest.HttpCallback callback = new HttpRequest.HttpCallback() {
        @Override
        public void httpSuccess(String res) {
            got.add(res);
        }

        @Override
        public void httpFail(String msg) {
            got.add("fail");
        }
    };

    @Test
    public void anExpiredApiTokenSendsTheUserToLoginAndIsCleared() throws Exception {
        loginAs("13800007777", "Gus");
        // Overwrites the token stored at login with one the server rejects.
        SwitchSp.getInstance(app).save("api_token", "expired");
        DomainActivity d = open(DomainActivity.class);
        waitUntil("login", d::isFinishing);
        Intent toLogin = skipDeviceSearch().get(0);
        assertEquals(NewLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        NewLoginActivity login = open(NewLoginActivity.class, toLogin);
        // Login fetches a new token because the old one was cleared.
        waitUntil("new api_token", () -> !SwitchSp.getInstance(app).getString("api_token", "expired").matches("expired|"));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void parseHandsOnSuccessToastsErrorsAndIgnoresOtherCodes() {
        HttpRequest.parse(0, "{\"code\":0}", callback, app, "ok");
        HttpRequest.parse(1, "{\"code\":1}", callback, app, "手机号错误");
        // Code 7 neither succeeds nor toasts, so the callback never hears of it.
        HttpRequest.parse(7, "{\"code\":7}", callback, app, "other");
        assertEquals(1, got.size());
        assertEquals("{\"code\":0}", got.get(0));
        assertEquals("手机号错误", lastToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void parseCodeHandsOnBodyOrHeadAndToastsItsOwnCodes() throws Exception {
        String withBody = "{\"head\":{\"resCode\":\"100000\"},\"body\":{\"n\":1}}";
        HttpRequest.parseCode("100000", new JSONObject(withBody), callback, app, withBody);
        String headOnly = "{\"head\":{\"resCode\":\"100000\"}}";
        HttpRequest.parseCode("100000", new JSONObject(headOnly), callback, app, headOnly);
        assertEquals("{\"n\":1}", got.get(0));
        // With no body, the head object itself is handed on.
        assertEquals("{\"resCode\":\"100000\"}", got.get(1));

        HttpRequest.parseCode("1005", new JSONObject(headOnly), callback, app, headOnly);
        assertEquals("用户名或密码错误", lastToast());
        // Unlike parse, a string "1002" only toasts.
        HttpRequest.parseCode("1002", new JSONObject(headOnly), callback, app, headOnly);
        assertEquals("请求参数不正确", lastToast());
        assertEquals(2, got.size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
