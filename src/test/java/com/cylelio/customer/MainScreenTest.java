package com.cylelio.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.cylelio.customer.ui.common.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the main screen with its tabs, and Home filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void homeShowsServerDataAndTabsOpenTheirPages() throws Exception {
        AppHost.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ViewPager banners = (ViewPager) activity.findViewById(R.id.xfe_home_viewpager);
        ViewGroup hairstyles = (ViewGroup) activity.findViewById(R.id.xfe_home_hairstyle_container);
        assertTrue(AppHost.waitUntil(() -> banners.getAdapter() != null && hairstyles.getChildCount() > 0));
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals(3, hairstyles.getChildCount());

        ViewPager pages = (ViewPager) activity.findViewById(R.id.xfe_main_viewpager);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.xfe_main_viewpager_title);
        tabs.getTabAt(1).select();
        AppHost.waitUntil(() -> true);
        assertEquals(1, pages.getCurrentItem());
        assertTrue(activity.findViewById(R.id.xfe_order_viewpager).isShown());
        tabs.getTabAt(2).select();
        AppHost.waitUntil(() -> true);
        assertEquals(2, pages.getCurrentItem());
        assertTrue(AppHost.texts(activity.findViewById(R.id.xfe_main_viewpager)).contains("优惠券"));
    }

    @Test
    public void homeStaysUpEmptyWhenTheServerRefuses() throws Exception {
        AppHost.start();
        AppHost.stopServer();
        AppHost.ageCachedAnswers();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ViewPager banners = (ViewPager) activity.findViewById(R.id.xfe_home_viewpager);
        ViewGroup hairstyles = (ViewGroup) activity.findViewById(R.id.xfe_home_hairstyle_container);
        assertFalse(AppHost.waitUntil(() -> banners.getAdapter() != null || hairstyles.getChildCount() > 0));
        assertFalse(activity.isFinishing());
    }
}
