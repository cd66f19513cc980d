/*
 * Opens a logged-in user's main screen on the find tab and checks its three-page pager against the
 * stub server's content. The first test goes from the dynamic page's hot list into a post's
 * details, reads the post and comment authors, and leaves through the title bar's back button. The
 * second checks that the pager and radio tabs stay in step, that the dynamic page swaps sub-lists
 * inside one container, and that each search box's clear icon empties it.
 */
package com.gallatix.smart.fragment.domainfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.DomainActivity;
import com.gallatix.smart.activity.find.Find_Dynamic_HotDetailsActivity;

import org.junit.Test;

/** The find tab shows its pages and opens a post's details. */
public class FindFragmentTest extends JobTestBase {

    @Test
    public void findTabOpensPostDetails() throws Exception {
        loginAs("13800000031", "Ivy");
        DomainActivity a = open(DomainActivity.class);
        skipDeviceSearch();
        waitForHome(a);
        click(a, R.id.iwatfind);
        ViewPager pager = a.findViewById(R.id.find_vpager);
        assertEquals(3, pager.getAdapter().getCount());
        click(a, R.id.find_dynamic);
        // The dynamic radio button turns the pager to its last page, index 2.
        assertEquals(2, pager.getCurrentItem());
        RecyclerView hot = a.findViewById(R.id.dynamic_hot_RecyclerView);
        assertEquals(2, hot.getAdapter().getItemCount()); // one post and the footer
        assertEquals("王小明", name(hot, 0));

        // A row only exists once it is laid out, so position 0 is read while it is on screen. Its
        // details icon starts the details screen.
        hot.getLayoutManager().findViewByPosition(0).findViewById(R.id.dyhot_details).performClick();
        Find_Dynamic_HotDetailsActivity d = next(Find_Dynamic_HotDetailsActivity.class);
        assertEquals("动态详情", ((TextView) d.findViewById(R.id.public_item_title).findViewById(R.id.title)).getText().toString());
        RecyclerView rows = d.findViewById(R.id.dynamic_hotdetails_RecyclerView);
        assertEquals(4, rows.getAdapter().getItemCount()); // post, two comments, footer
        // performClick returns true only when a click listener is set, so this shows the post's
        // icon is wired in the details list too.
        assertTrue("the post's own icon is bound", rows.getChildAt(0).findViewById(R.id.dyhot_details).performClick());
        // Comment authors fill positions 1 and 2, between the post and the footer.
        assertEquals("小英", name(rows, 1));
        assertEquals("小明", name(rows, 2));

        d.findViewById(R.id.public_item_title).findViewById(R.id.food_back).performClick();
        // The shared title bar's back button finishes the details screen.
        assertTrue(d.isFinishing());
    }

    @Test
    public void tabsSubTabsAndSearchClearing() throws Exception {
        loginAs("13800000032", "Jon");
        DomainActivity a = open(DomainActivity.class);
        skipDeviceSearch();
        waitForHome(a);
        click(a, R.id.iwatfind);
        ViewPager pager = a.findViewById(R.id.find_vpager);
        // swiping to a page checks its tab
        pager.setCurrentItem(1);
        idle();
        // Setting the pager's page directly must check the matching radio button, not only the
        // reverse.
        assertTrue(((RadioButton) a.findViewById(R.id.find_classes)).isChecked());

        // a sub-tab of the dynamic page replaces the shown list
        click(a, R.id.find_dynamic);
        ViewGroup shown = a.findViewById(R.id.dynamic_Linear);
        View hotView = shown.getChildAt(0);
        click(a, R.id.dynamic_friends);
        // The container holds one list at a time: a sub-tab replaces its child instead of adding
        // one.
        assertEquals(1, shown.getChildCount());
        click(a, R.id.dynamic_hot);
        assertEquals(1, shown.getChildCount());
        // Going back to hot restores the very same view instance, so the hot list is kept rather
        // than rebuilt.
        assertSame(hotView, shown.getChildAt(0));

        // the clear icon shows with text and clears it
        pager.setCurrentItem(0);
        idle();
        type(a, R.id.goods_search, "手环");
        View clear = a.findViewById(R.id.deleteImg);
        // Text in the goods search shows its clear icon. Clicking the icon empties the box and
        // hides the icon again.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", text(a, R.id.goods_search));
        assertEquals(View.GONE, clear.getVisibility());
        type(a, R.id.classes_search, "课");
        a.findViewById(R.id.classes_deleteImg).performClick();
        assertEquals("", text(a, R.id.classes_search));
    }

    /**
     * Scrolls the row into place and idles so it gets laid out, because findViewByPosition gives
     * null for rows that are not laid out. It then reads the row's author name.
     */
    private String name(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.dyhot_name)).getText().toString();
    }
}
