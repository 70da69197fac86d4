/*
 * Drives MainActivity against the backend's Store to check four things: Home's banners and
 * hairstyle row, the row's refresh after a hairstyle is withdrawn, tab switching, and that Home
 * stays up when the server refuses. The first test learns a hairstyle's id by clicking its tile
 * and reading the id from the intent that the click starts. It then hides that hairstyle in the
 * Store and forces a fresh request by ageing cached answers and pausing and resuming the screen.
 * The second test stops the server and ages the cache before the activity exists, so no answer can
 * arrive.
 */
package com.cylelio.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;
import android.view.ViewGroup;

import com.cylelio.customer.ui.common.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.backend.Store;

/** The main screen with its tabs, and Home filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void homeShowsServerDataAndTabsOpenTheirPages() throws Exception {
        Store store = AppHost.start().store;
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity activity = screen.get();
        ViewPager banners = (ViewPager) activity.findViewById(R.id.xfe_home_viewpager);
        ViewGroup hairstyles = (ViewGroup) activity.findViewById(R.id.xfe_home_hairstyle_container);
        assertTrue(AppHost.waitUntil(() -> banners.getAdapter() != null && hairstyles.getChildCount() > 0));
        // Three banners and three hairstyles are what the Store serves at the start.
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals(3, hairstyles.getChildCount());

        // back on Home, the row shows the new answer in place of the old one
        View first = hairstyles.getChildAt(0);
        Store.Hairstyle gone = store.hairstyle(openedHairstyle(activity, first));
        // With status 0 the test expects the server to leave this hairstyle out; the finally block
        // puts 1 back, so the Store is restored even when an assertion fails.
        gone.status = 0;
        try {
            AppHost.ageCachedAnswers();
            screen.pause().resume();
            // A different first child shows that the row was rebuilt; the count staying at 3 then
            // shows that another hairstyle took the removed one's place.
            assertTrue(AppHost.waitUntil(() -> hairstyles.getChildAt(0) != first));
            assertEquals(3, hairstyles.getChildCount());
            assertNotEquals(gone.id, openedHairstyle(activity, hairstyles.getChildAt(0)));
        } finally {
            gone.status = 1;
        }

        ViewPager pages = (ViewPager) activity.findViewById(R.id.xfe_main_viewpager);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.xfe_main_viewpager_title);
        tabs.getTabAt(1).select();
        // The condition is already true, so the result is ignored; the page checks that follow are
        // what the test asserts.
        AppHost.waitUntil(() -> true);
        assertEquals(1, pages.getCurrentItem());
        assertTrue(activity.findViewById(R.id.xfe_order_viewpager).isShown());
        tabs.getTabAt(2).select();
        AppHost.waitUntil(() -> true);
        assertEquals(2, pages.getCurrentItem());
        assertTrue(AppHost.texts(activity.findViewById(R.id.xfe_main_viewpager)).contains("优惠券"));
        tabs.getTabAt(3).select();
        AppHost.waitUntil(() -> true);
        assertEquals(3, pages.getCurrentItem());
        tabs.getTabAt(0).select();
        AppHost.waitUntil(() -> true);
        assertEquals(0, pages.getCurrentItem());
        // After returning to tab 0, tabs 1 to 3 must all read unchecked, so selecting a tab must
        // also clear the checked state of the tab left behind.
        for (int i = 1; i < 4; i++) {
            assertFalse(((AppCompatCheckedTextView) tabs.getTabAt(i).getCustomView()).isChecked());
        }
    }

    private static long openedHairstyle(MainActivity activity, View tile) {
        assertTrue(tile.performClick());
        // Consumes the next started intent; it gives 0 if the extra is missing, and throws if the
        // click started nothing.
        return shadowOf(activity).getNextStartedActivity().getLongExtra("hair_details_Id", 0);
    }

    @Test
    public void homeStaysUpEmptyWhenTheServerRefuses() throws Exception {
        AppHost.start();
        AppHost.stopServer();
        AppHost.ageCachedAnswers();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ViewPager banners = (ViewPager) activity.findViewById(R.id.xfe_home_viewpager);
        ViewGroup hairstyles = (ViewGroup) activity.findViewById(R.id.xfe_home_hairstyle_container);
        // The wait is expected to run out: neither an adapter nor a hairstyle may appear, and the
        // failed requests must not finish the activity.
        assertFalse(AppHost.waitUntil(() -> banners.getAdapter() != null || hairstyles.getChildCount() > 0));
        assertFalse(activity.isFinishing());
    }
}
