/*
 * Pages through the first-run guide and checks three things: the login button shows only on the
 * last of the three pages, it opens login and finishes the guide, and the guide's seen flag is
 * stored.
 */
package com.gallatix.smart.activity.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.logandregist.NewLoginActivity;
import com.gallatix.smart.util.SwitchSp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The guide's three pages; the button on the last one leads to login and marks the guide as seen. */
public class HelperActivityTest extends JobTestBase {

    @Test
    public void theLastPageLeadsToLoginAndTheGuideIsMarkedSeen() {
        HelperActivity a = open(HelperActivity.class);
        ViewPager pager = (ViewPager) a.findViewById(R.id.HelperAct_ViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(visibleButtons(pager).isEmpty());
        // idle() runs the work posted by the page changes before the buttons are read again.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        idle();
        List<View> buttons = visibleButtons(pager);
        assertEquals(1, buttons.size());

        buttons.get(0).performClick();
        started(NewLoginActivity.class);
        assertTrue(a.isFinishing());
        // The flag is stored under the key helperadapter, with that same string as its value; the
        // empty default stands for unseen.
        assertEquals("helperadapter", SwitchSp.getInstance(app).getString("helperadapter", ""));
    }

    /**
     * Looks in each page view the pager currently holds, not in each adapter page, and keeps the
     * login buttons that are visible. Each child must contain the button, or findViewById returns
     * null.
     */
    private static List<View> visibleButtons(ViewGroup pager) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.Helper_LoginBtn);
            if (b.getVisibility() == View.VISIBLE) {
                out.add(b);
            }
        }
        return out;
    }
}
