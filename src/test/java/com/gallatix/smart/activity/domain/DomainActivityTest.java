package com.gallatix.smart.activity.domain;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.R;
import com.gallatix.smart.fragment.domainfragment.CenterFragment;
import com.gallatix.smart.fragment.domainfragment.FindFragment;
import com.gallatix.smart.fragment.domainfragment.HomeFragment;
import com.gallatix.smart.fragment.domainfragment.MsgFragment;
import com.gallatix.smart.fragment.domainfragment.MyFragment;

import org.junit.Test;

/** J07: each of the main screen's five tabs opens its fragment. */
public class DomainActivityTest extends JobTestBase {

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        loginAs("13800000002", "Bob");
        DomainActivity a = open(DomainActivity.class);
        int[] tabs = {R.id.iwatchmall, R.id.iwatfind, R.id.iwatchcenter, R.id.iwatchmsg, R.id.iwatchmy};
        Class<?>[] fragments = {HomeFragment.class, FindFragment.class, CenterFragment.class, MsgFragment.class, MyFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(a, tabs[i]);
            assertTrue(fragments[i].getSimpleName(), shown(a, fragments[i]));
        }
    }

    private static boolean shown(DomainActivity a, Class<?> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
