package com.gallatix.smart.fragment.domainfragment;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.DomainActivity;
import com.lzy.okgo.OkGo;

import org.junit.After;

import java.time.LocalDate;
import java.time.ZoneId;

/** The way into the health-centre tab that the sport and overlay tests share. */
public abstract class CenterJobs extends JobTestBase {

    protected DomainActivity main;
    protected CenterFragment center;

    /** Today at the hour, in epoch seconds. */
    protected static long today(int hour) {
        return LocalDate.now().atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** Lets the answers still on their way reach the screens before they are closed. */
    @After
    public void awaitAnswers() {
        waitUntil("answers", () -> OkGo.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** The main screen of a logged-in user, on its health-centre tab. */
    protected CenterFragment openCenter() {
        main = open(DomainActivity.class);
        skipDeviceSearch();
        click(main, R.id.iwatchcenter);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CenterFragment) {
                center = (CenterFragment) f;
            }
        }
        assertNotNull(center);
        return center;
    }

    /** The sport page, once its settings and the day's figures have arrived. */
    protected void openSportPage() {
        click(main, R.id.rb_sport);
        waitUntil("sport page", () -> center.sport_Data != null && text(center.view_sportHolder.tv_target_val).length() > 0);
    }

    /** Taps the entry with that label in the row of the page in view. */
    protected void entry(String label) {
        TextView v = find(center.vpager, label);
        assertNotNull("entry " + label, v);
        v.performClick();
        idle();
    }

    protected static String text(TextView v) {
        return v.getText().toString();
    }

    private static TextView find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), label);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
