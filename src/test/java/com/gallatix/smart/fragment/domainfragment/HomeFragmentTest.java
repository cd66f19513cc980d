/*
 * Checks the home tab of a logged-in main screen, which builds its icon row, banner, section
 * titles and lists from the server's home content. The first test uses the default stub content:
 * it waits for the four icons, checks each section's size, waits for the images and opens the SOS
 * screen from the second icon. The second loads its own content before login and checks how each
 * icon's jump code and android token decide what a click does.
 */
package com.gallatix.smart.fragment.domainfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.DomainActivity;
import com.gallatix.smart.activity.home.SOS_Activity;
import com.gallatix.smart.activity.my.WebViewActivity;

import org.junit.Test;

import stubserver.StubServer;

/** The home tab shows the server's home content and its icons jump. */
public class HomeFragmentTest extends JobTestBase {

    @Test
    public void homeShowsServerContentAndOpensSos() throws Exception {
        loginAs("13800000011", "Amy");
        DomainActivity a = open(DomainActivity.class);
        skipDeviceSearch();
        LinearLayout icons = a.findViewById(R.id.home_iconLinear);
        // The icon row fills when the home answer arrives, so four children mark the data as
        // loaded.
        waitUntil("home data", () -> icons.getChildCount() == 4);
        assertEquals("紧急求助", ((TextView) icons.getChildAt(1).findViewById(R.id.item_hometv)).getText().toString());
        assertEquals("最新解说", text(a, R.id.home_Tv1));
        assertEquals("科普知识", text(a, R.id.home_TV2));
        assertEquals("好物随行", text(a, R.id.home_Tv3));
        // The banner widget's first child is the ViewPager that holds its pages.
        ViewPager banner = (ViewPager) ((ViewGroup) a.findViewById(R.id.home_banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        RecyclerView explain = a.findViewById(R.id.home_check);
        assertEquals(2, explain.getAdapter().getItemCount());
        LinearLayout kepu = a.findViewById(R.id.home_kepu);
        LinearLayout goods = a.findViewById(R.id.home_goods);
        assertEquals(2, kepu.getChildCount());
        assertEquals(1, goods.getChildCount());
        // the images arrive from the server through Glide
        ImageView icon = icons.getChildAt(0).findViewById(R.id.item_homeiconimg);
        ImageView page = (ImageView) banner.getChildAt(0);
        // Waits on one image of each kind: an icon, a banner page, the second science child and
        // the goods child.
        waitUntil("images", () -> icon.getDrawable() != null && page.getDrawable() != null
                && ((ImageView) kepu.getChildAt(1)).getDrawable() != null && ((ImageView) goods.getChildAt(0)).getDrawable() != null);

        icons.getChildAt(1).performClick();
        next(SOS_Activity.class);
    }

    @Test
    public void iconJumpFollowsTheServerSetting() throws Exception {
        // Loaded before login, so the home request made by the main screen reads it. It supplies
        // four icons whose jump codes and android tokens are what the clicks below test, plus
        // empty sections under new titles.
        StubServer.loadJson("{\"content\":{\"home\":{"
                + "\"banner\":{\"child\":[{\"img\":\"/img/banner_1.png\"}]},"
                + "\"icon\":{\"child\":["
                + "{\"img\":\"/img/i1.png\",\"title\":\"资讯\",\"jump\":\"1\",\"jump_url\":{\"android\":\"\"}},"
                + "{\"img\":\"/img/i2.png\",\"title\":\"闹钟\",\"jump\":\"2\",\"jump_url\":{\"android\":\"nz\"}},"
                + "{\"img\":\"/img/i3.png\",\"title\":\"空\",\"jump\":\"0\",\"jump_url\":{\"android\":\"jjqz\"}},"
                + "{\"img\":\"/img/i4.png\",\"title\":\"检测\",\"jump\":\"2\",\"jump_url\":{\"android\":\"jczx\"}}]},"
                + "\"zxjc\":{\"m_title\":\"解说\",\"child\":[]},"
                + "\"kpzq\":{\"m_title\":\"知识\",\"child\":[]},"
                + "\"hwzq\":{\"m_title\":\"好物\",\"child\":[]}}}}");
        loginAs("13800000012", "Ben");
        DomainActivity a = open(DomainActivity.class);
        skipDeviceSearch();
        LinearLayout icons = a.findViewById(R.id.home_iconLinear);
        waitUntil("home data", () -> icons.getChildCount() == 4);
        // The first section's title comes from this content, which shows the custom data is the
        // data on screen.
        assertEquals("解说", text(a, R.id.home_Tv1));
        // Drops the activities started so far, so the null check below sees only what the icon
        // clicks start.
        shadowOf(app).clearNextStartedActivities();

        // jump 1: a web page titled with the icon
        icons.getChildAt(0).performClick();
        Intent web = started(WebViewActivity.class);
        assertEquals("资讯", web.getStringExtra("title"));
        // An empty android URL gives the web screen an empty uri.
        assertEquals("", web.getStringExtra("uri"));
        // jump 2 "nz" and jump 0 go nowhere, whatever the android token says
        icons.getChildAt(1).performClick();
        icons.getChildAt(2).performClick();
        idle();
        // A peek leaves the queue intact. Null means neither click started a screen.
        assertNull(shadowOf(app).peekNextStartedActivity());
        // jump 2 "jczx": the health-centre tab
        icons.getChildAt(3).performClick();
        idle();
        assertTrue(visible(a, CenterFragment.class));
        assertFalse(visible(a, HomeFragment.class));
    }

    /**
     * Returns the visibility of the first attached fragment of the class, or false when none is
     * attached.
     */
    private static boolean visible(DomainActivity a, Class<?> cls) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.isVisible();
            }
        }
        return false;
    }
}
