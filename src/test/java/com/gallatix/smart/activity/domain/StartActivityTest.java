package com.gallatix.smart.activity.domain;

import static org.junit.Assert.assertEquals;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.activity.logandregist.NewLoginActivity;
import com.gallatix.smart.util.SwitchSp;

import org.junit.Test;

/** J01/J02: the splash fetches api_token and routes to the guide, the login screen or the main screen. */
public class StartActivityTest extends JobTestBase {

    @Test
    public void freshInstallFetchesTokenAndShowsGuide() {
        open(StartActivity.class);
        next(HelperActivity.class);
        assertEquals(32, SwitchSp.getInstance(app).getString("api_token", "").length());
    }

    @Test
    public void afterTheGuideTheLoginScreenOpens() {
        SwitchSp.getInstance(app).save("helperadapter", "helperadapter");
        open(StartActivity.class);
        next(NewLoginActivity.class);
    }

    @Test
    public void storedLoginOpensTheMainScreen() throws Exception {
        loginAs("13800000001", "Ann");
        open(StartActivity.class);
        DomainActivity main = next(DomainActivity.class);
        // let the home tab's reply arrive while the screen is open (after closing it, it would fail)
        android.view.ViewGroup icons = main.findViewById(com.gallatix.smart.R.id.home_iconLinear);
        waitUntil("home content", () -> icons.getChildCount() > 0);
    }
}
