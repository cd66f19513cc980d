/*
 * Each test opens the splash activity under different stored state and checks which screen starts
 * next. With nothing saved, it reaches the guide and stores an api_token, and it still reaches the
 * guide when the server is unreachable. A saved guide flag leads to the login screen, and a stored
 * login leads to the main screen.
 */
package com.gallatix.smart.activity.domain;

import static org.junit.Assert.assertFalse;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.activity.logandregist.NewLoginActivity;
import com.gallatix.smart.util.SwitchSp;

import org.junit.Test;

/** The splash fetches api_token and routes to the guide, the login screen or the main screen. */
public class StartActivityTest extends JobTestBase {

    @Test
    public void freshInstallFetchesTokenAndShowsGuide() {
        open(StartActivity.class);
        next(HelperActivity.class);
        assertFalse(SwitchSp.getInstance(app).getString("api_token", "").isEmpty());
    }

    @Test
    public void anUnreachableServerStillLeavesTheSplash() {
        // Points the client at loopback port 1 so requests fail; the splash must still move on to
        // the guide.
        System.setProperty("okgo.host", "http://127.0.0.1:1");
        open(StartActivity.class);
        next(HelperActivity.class);
    }

    @Test
    public void afterTheGuideTheLoginScreenOpens() {
        // Storing this key marks the guide as already seen.
        SwitchSp.getInstance(app).save("helperadapter", "helperadapter");
        open(StartActivity.class);
        next(NewLoginActivity.class);
    }

    @Test
    public void storedLoginOpensTheMainScreen() throws Exception {
        loginAs("13800000001", "Ann");
        open(StartActivity.class);
        waitForHome(next(DomainActivity.class));
    }
}
