/*
 * Logs in, waits until the main screen has stored the nickname, then checks that the My tab shows
 * the stored name, phone, age and male icon.
 */
package com.gallatix.smart.fragment.domainfragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.DomainActivity;
import com.gallatix.smart.util.SwitchSp;

import org.junit.Test;

import java.time.LocalDate;
import java.time.Period;

/** The My tab shows the profile the main screen stored. */
public class MyFragmentTest extends JobTestBase {

    @Test
    public void myTabShowsTheStoredProfile() throws Exception {
        loginAs("13800004444", "Dan");
        DomainActivity d = open(DomainActivity.class);
        waitUntil("profile", () -> "Dan".equals(SwitchSp.getInstance(app).getString("user_nickname", "")));
        waitForHome(d);
        click(d, R.id.iwatchmy);
        assertEquals("Dan", text(d, R.id.my_nikename));
        assertEquals("13800004444", text(d, R.id.my_phoneNO));
        // Counted from the expected birth date at run time, so the expected age moves with the
        // calendar.
        int age = Period.between(LocalDate.of(1990, 1, 1), LocalDate.now()).getYears();
        assertEquals(String.valueOf(age), text(d, R.id.my_age));
        TextView ageView = (TextView) d.findViewById(R.id.my_age);
        // The age text carries the male icon as its left compound drawable.
        assertEquals(R.mipmap.my_man, shadowOf(ageView.getCompoundDrawables()[0]).getCreatedFromResId());
    }
}
