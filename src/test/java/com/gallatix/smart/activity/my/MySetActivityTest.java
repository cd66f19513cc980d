/*
 * Runs the settings screen against the stub server. The logout test logs in, opens the main screen
 * and logs out from settings. It then checks that both screens finish and that the server now
 * rejects the old token. A restart through the start screen shows that the stored login is sent
 * back to the login screen. The second test opens each web-page row and checks the title, URL and
 * JavaScript setting.
 */
package com.gallatix.smart.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.DomainActivity;
import com.gallatix.smart.activity.domain.StartActivity;
import com.gallatix.smart.activity.logandregist.NewLoginActivity;
import com.gallatix.smart.util.SwitchSp;

import org.junit.Test;

/** Logging out and the web pages, both reached from the settings screen. */
public class MySetActivityTest extends JobTestBase {

    @Test
    public void logoutClosesEveryScreenAndTheNextStartEndsAtLogin() throws Exception {
        String token = loginAs("13800005555", "Eve");
        DomainActivity d = open(DomainActivity.class);
        skipDeviceSearch();
        waitUntil("profile", () -> "Eve".equals(SwitchSp.getInstance(app).getString("user_nickname", "")));
        waitForHome(d);
        click(d, R.id.iwatchmy);
        click(d, R.id.my_set);
        MySetActivity s = next(MySetActivity.class);
        click(s, R.id.my_logout);
        started(NewLoginActivity.class);
        assertTrue(d.isFinishing());
        assertTrue(s.isFinishing());
        // Code 1002 is what the server returns for the token after logout, showing it was dropped
        // on the server side and not only locally.
        assertEquals(1002, post("wear/getUserSettings", "user_token", token).get("code").getAsInt());

        // The stored login still opens the main screen, whose profile request answers 1002.
        open(StartActivity.class);
        DomainActivity again = next(DomainActivity.class);
        // The main screen finishes itself once the profile request is answered with 1002.
        waitUntil("login", again::isFinishing);
        // `skipDeviceSearch` returns the intents started meanwhile; the first one must be the
        // login screen.
        assertEquals(NewLoginActivity.class.getName(), skipDeviceSearch().get(0).getComponent().getClassName());
        waitForHome(again);
    }

    @Test
    public void faqAboutAndAgreementOpenTheirPages() {
        MySetActivity s = open(MySetActivity.class);
        // `rows`, `titles` and `pages` are parallel arrays read with the same index i.
        int[] rows = {R.id.myset_questions, R.id.myset_about, R.id.myset_agreement};
        String[] titles = {"常见问题", "关于我们", "协议与条款"};
        String[] pages = {"questions", "aboutus", "agreement"};
        for (int i = 0; i < rows.length; i++) {
            click(s, rows[i]);
            WebViewActivity w = next(WebViewActivity.class);
            assertEquals(titles[i], text(w, R.id.title));
            WebView web = (WebView) w.findViewById(R.id.webview_load);
            assertEquals("https://app.smartcare.example/" + pages[i], shadowOf(web).getLastLoadedUrl());
            assertTrue(web.getSettings().getJavaScriptEnabled());
        }
    }
}
