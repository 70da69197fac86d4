/*
 * Checks the browse screens under Robolectric against AppHost's backend. The backend's store gets
 * copies of its shop, stylist and hairstyle lists, each with 20 fillers added, and tearDown puts
 * the original lists back so the fillers never reach other tests. Screens open from the intent the
 * previous screen started. A list is read by scrolling its RecyclerView to the top, laying it out
 * and joining each shown row's texts, and assertRows compares these by prefix in order. The counts
 * show the paging: 20 rows at first, then the matching seed rows plus the 20 fillers after
 * scrolling to the end.
 */
package com.cylelio.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.cylelio.customer.ui.common.main.MainActivity;
import com.cylelio.customer.ui.home.search.SearchActivity2;
import com.cylelio.customer.ui.home.woman.ModelWorksActivity;
import com.cylelio.customer.ui.home.woman.WomanActivity;
import com.cylelio.customer.ui.home.woman.fragment.ShopFragment;
import com.cylelio.customer.ui.home.woman.fragment.StylistFragment;
import com.octo.android.robospice.SpiceManager;
import com.ralnetix.common.entity.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import stub.backend.Store;

/**
 * Browsing against the stand-in backend: search with its history, women's hairstyles,
 * shops and stylists by service, private custom, brand shops. Each test adds 20 far, unpopular,
 * dear fillers (shops "发廊" of the brand Toni&Guy, masters "发型师", women's hairstyles "发型")
 * behind the seed rows so that every list has a second page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class BrowseTest {
    /**
     * Set into User before each test. Distances in the expected rows, such as 5.32km, are measured
     * from this position, and they change when privateCustomShowsMasters moves it.
     */
    private static final double LAT = 39.9087144, LON = 116.397389; // the device position
    private Store store;
    /**
     * The store's own lists, held aside so tearDown can restore them unchanged.
     */
    private List<Store.Shop> shops;
    private List<Store.Stylist> stylists;
    private List<Store.Hairstyle> hairstyles;

    @Before
    public void setUp() throws Exception {
        store = AppHost.start().store;
        shops = store.shops;
        stylists = store.stylists;
        hairstyles = store.hairstyles;
        // The copies take the fillers, so the lists held aside never gain them.
        store.shops = new ArrayList<>(shops);
        store.stylists = new ArrayList<>(stylists);
        store.hairstyles = new ArrayList<>(hairstyles);
        for (int k = 0; k < 20; k++) {
            Store.Shop s = new Store.Shop();
            // Fillers use ids 9000 to 9019 for shops, 9100 to 9119 for stylists and 9200 to 9219
            // for hairstyles.
            s.id = 9000 + k;
            s.name = "发廊";
            s.branch = "分店" + k;
            s.brand = "Toni&Guy";
            s.cityId = 10;
            s.areaId = 15;
            // At latitude 40.5 against the device's 39.9087, each filler is about 0.59 degrees
            // north, some 66 km, so it sorts behind the seed rows in the nearest-first lists the
            // tests check.
            s.latitude = 40.5;
            s.longitude = 116.4;
            // Service types 1 to 5 put every filler shop under each service, which is why the
            // dyeing shop list grows by 20.
            s.serviceTypes.addAll(Arrays.asList(1, 2, 3, 4, 5));
            store.shops.add(s);
            Store.Stylist b = new Store.Stylist();
            b.id = 9100 + k;
            b.shopId = s.id;
            b.name = "发型师" + k;
            b.title = "助理";
            // master = true puts each filler stylist into the private custom list, which reaches
            // 22 there.
            b.master = true;
            for (int type = 1; type <= 5; type++) {
                Store.Price p = new Store.Price();
                p.serviceType = type;
                // 99900 is dearer than every seed price these tests show, so price sorts put the
                // fillers last.
                p.originalPrice = 99900;
                b.prices.add(p);
            }
            store.stylists.add(b);
            Store.Hairstyle h = new Store.Hairstyle();
            h.id = 9200 + k;
            h.name = "发型" + k;
            // Gender 2 and status 1 make the fillers count among the valid women's hairstyles, 24
            // in all with the four seeds.
            h.gender = 2;
            h.status = 1;
            h.price = 99900;
            h.stylistIds.add(b.id);
            store.hairstyles.add(h);
        }
        User.getInstance().setLatitude(LAT);
        User.getInstance().setLongitude(LON);
    }

    @After
    public void tearDown() {
        // Putting the held lists back drops the copies, together with every filler and anything a
        // test added to them.
        store.shops = shops;
        store.stylists = stylists;
        store.hairstyles = hairstyles;
    }

    /** Home's search icon; shops, stylists and hairstyles holding "发", nearest first, 20 a page. */
    @Test
    public void searchFromHomeFindsShopsStylistsAndHairstyles() throws Exception {
        // setup() and visible() attach the window, so views report isShown and AppHost.texts can
        // see them.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        home.findViewById(R.id.xfe_home_iv_search).performClick();
        Activity search = next(home);
        // The history panel shows before any search and is hidden once results arrive.
        assertEquals(View.VISIBLE, search.findViewById(R.id.xfe_search_ll_view2).getVisibility());
        RecyclerView list = (RecyclerView) search.findViewById(R.id.xfe_common_recyclerview);

        search(search, "发");
        await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, search.findViewById(R.id.xfe_search_ll_view2).getVisibility());
        assertTrue(!AppHost.texts(search.getWindow().getDecorView()).contains("请求参数不正确"));
        assertRows(list, "丝域美发 5.32km 国贸店 2位造型师 320次接单", "丝域美发 5.53km 三里屯店 1位造型师 260次接单",
                "型男理发 11.52km 望京店 2位造型师 390次接单", "发廊");
        scrollToEnd(list);
        // 23 is the three seed shops holding 发 plus the 20 fillers named 发廊.
        await(() -> list.getAdapter().getItemCount() == 23);

        tab(search, R.id.xfe_common_rb_middle);
        // The count alone would still match the old shop page, so the wait also checks that the
        // first row has become a stylist.
        await(() -> list.getAdapter().getItemCount() == 20 && rows(list).get(0).startsWith("Tony"));
        assertRows(list, "Tony 5.32km 丝域美发国贸店/首席设计师 接单210次 ￥98", "Kevin", "Amy 5.53km", "阿强 11.52km", "小武");

        tab(search, R.id.xfe_common_rb_right);
        await(() -> list.getAdapter().getItemCount() == 20 && rows(list).get(0).contains("空气感短发"));
        assertRows(list, "35 空气感短发 ￥98 50人做过", "12 齐肩锁骨发", "22 蜜茶棕染发", "0 发型");
    }

    /**
     * A search that finds nothing tells so for its type and is not kept; the history shows the two
     * searches that found something when the screen opens again, and a tap puts one back.
     */
    @Test
    public void searchHistoryKeepsSearchesThatFoundSomething() throws Exception {
        Activity search = open(SearchActivity2.newIntent(RuntimeEnvironment.getApplication()));
        RecyclerView history = (RecyclerView) search.findViewById(R.id.xfe_common_recyclerview2);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.xfe_common_recyclerview);
        assertEquals(0, history.getAdapter().getItemCount());

        search(search, "丝域");
        await(() -> list.getAdapter().getItemCount() == 2);
        search(search, "木子");
        await(() -> list.getAdapter().getItemCount() == 1 && rows(list).get(0).startsWith("木子造型"));
        // The search runs separately for each type, so each tab is checked for its own empty text.
        search(search, "火星");
        await(() -> AppHost.texts(search.getWindow().getDecorView()).contains("没有满足条件的店铺"));
        assertEquals(0, list.getAdapter().getItemCount());
        tab(search, R.id.xfe_common_rb_middle);
        await(() -> AppHost.texts(search.getWindow().getDecorView()).contains("没有满足条件的发型师"));
        tab(search, R.id.xfe_common_rb_right);
        await(() -> AppHost.texts(search.getWindow().getDecorView()).contains("没有满足条件的发型"));
        // Finishing this screen before opening a new one makes the history come from what was
        // saved, not from the old screen's list.
        search.finish();

        Activity again = open(SearchActivity2.newIntent(RuntimeEnvironment.getApplication()));
        RecyclerView shown = (RecyclerView) again.findViewById(R.id.xfe_common_recyclerview2);
        // A set, because the order of the history rows is not checked.
        assertEquals(new HashSet<>(Arrays.asList("丝域", "木子")), new HashSet<>(rows(shown)));
        // rows() lays the list out from the top, so a text's index in it is also its child index.
        shown.getChildAt(rows(shown).indexOf("木子")).findViewById(R.id.xfe_search_tv_choose_content).performClick();
        assertEquals("木子", ((EditText) again.findViewById(R.id.xfe_search_et_content)).getText().toString());
    }

    /** Home's women tile: valid women's hairstyles by the chosen sort and area; a tile opens its detail. */
    @Test
    public void womenHairstylesBySortAndArea() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((ViewGroup) home.findViewById(R.id.xfe_home_ll_view)).getChildAt(0).performClick();
        Activity woman = next(home);
        RecyclerView list = (RecyclerView) woman.findViewById(R.id.xfe_common_recyclerview);
        await(() -> list.getAdapter().getItemCount() == 20);
        assertRows(list, "80 法式慵懒卷 ￥598 40人做过", "35 空气感短发", "12 齐肩锁骨发", "22 蜜茶棕染发", "0 发型");
        scrollToEnd(list);
        await(() -> list.getAdapter().getItemCount() == 24);
        SpiceManager requests = ((XFEActivity) woman).getSpiceManager();
        // Once no request is pending or waiting to launch, a count still at 24 shows the second
        // page was not added twice.
        await(() -> requests.getPendingRequestCount() + requests.getRequestToLaunchCount() == 0);
        assertEquals("the second page once", 24, list.getAdapter().getItemCount());

        choose(woman, R.id.xfe_sort, 1); // 离我最近
        // The count stays at 20 across the re-sort, so waiting for a new first row is what shows
        // the re-sorted page has arrived.
        await(() -> list.getAdapter().getItemCount() == 20 && rows(list).get(0).contains("空气感短发"));
        assertRows(list, "35 空气感短发", "22 蜜茶棕染发", "80 法式慵懒卷", "12 齐肩锁骨发", "0 发型");
        choose(woman, R.id.xfe_sort_business, 1); // CBD
        // The CBD area leaves only two hairstyles; no filler is among them.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertRows(list, "35 空气感短发", "22 蜜茶棕染发");

        // After assertRows the list is laid out from the top, so child 1 is 蜜茶棕染发, whose detail
        // opens with id 303.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(woman).getNextStartedActivity();
        assertEquals(ModelWorksActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(303L, detail.getLongExtra("hair_details_Id", -1));
    }

    /** WomanActivity's 染发 button: the shops and the stylists that dye, by sort and area. */
    @Test
    public void shopsAndStylistsByService() throws Exception {
        Activity woman = open(WomanActivity.newIntent(RuntimeEnvironment.getApplication()));
        RecyclerView top = (RecyclerView) woman.findViewById(R.id.xfe_woman_recyclerview_top);
        // The third entry of the top list is the 染发 service.
        top.getChildAt(2).performClick();
        Activity lists = next(woman);
        RecyclerView shopList = (RecyclerView) page(lists, ShopFragment.class).findViewById(R.id.xfe_common_recyclerview);
        await(() -> shopList.getAdapter().getItemCount() == 20);
        assertRows(shopList, "丝域美发 5.32km 国贸店", "Toni&Guy 5.43km 国贸商城店", "木子造型 10.82km", "Toni&Guy 2.01km 西单店");
        scrollToEnd(shopList);
        // 24 is four seed shops that dye plus the 20 fillers.
        await(() -> shopList.getAdapter().getItemCount() == 24);
        choose(lists, R.id.xfe_sort, 1); // 离我最近
        await(() -> shopList.getAdapter().getItemCount() == 20 && rows(shopList).get(0).contains("西单店"));
        assertRows(shopList, "Toni&Guy 2.01km 西单店", "丝域美发 5.32km", "Toni&Guy 5.43km", "木子造型");
        choose(lists, R.id.xfe_sort_business, 1); // CBD
        await(() -> shopList.getAdapter().getItemCount() == 2);
        assertRows(shopList, "丝域美发 5.32km 国贸店", "Toni&Guy 5.43km 国贸商城店");

        tab(lists, R.id.xfe_woman_rb_meifashi);
        View stylistPage = page(lists, StylistFragment.class);
        RecyclerView stylistList = (RecyclerView) stylistPage.findViewById(R.id.xfe_common_recyclerview);
        await(() -> stylistList.getAdapter().getItemCount() == 20);
        assertRows(stylistList, "Tony 5.32km 丝域美发国贸店/首席设计师 接单210次 ￥338", "Leo 10.82km 木子造型中关村店/设计师 接单60次 ￥298", "发型师");
        scrollToEnd(stylistList);
        // 22 is Tony and Leo plus the 20 filler stylists.
        await(() -> stylistList.getAdapter().getItemCount() == 22);
        // Sorting by price puts Leo at ￥298 before Tony at ￥338, and the fillers at 99900 last.
        stylistPage.findViewById(R.id.xfe_woman_stylist_rb_price).performClick();
        await(() -> stylistList.getAdapter().getItemCount() == 20 && rows(stylistList).get(0).startsWith("Leo"));
        assertRows(stylistList, "Leo", "Tony", "发型师");
    }

    /** Home's private custom tile: the masters who cut, nearest to where the phone is, then by price. */
    @Test
    public void privateCustomShowsMasters() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Location sanlitun = new Location(LocationManager.NETWORK_PROVIDER);
        sanlitun.setLatitude(39.9330);
        sanlitun.setLongitude(116.4540);
        LocationManager lm = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).simulateLocation(sanlitun);
        // The wait ends once the app has written the new latitude into User, so the private custom
        // list is requested from that position.
        await(() -> User.getInstance().getLatitude() == 39.9330);
        ((ViewGroup) home.findViewById(R.id.xfe_home_ll_view)).getChildAt(2).performClick();
        Activity made = next(home);
        assertTrue(AppHost.texts(made.findViewById(R.id.xfe_common_toolbar)).contains("美发大师\n美妆大师"));
        RecyclerView list = (RecyclerView) made.findViewById(R.id.xfe_common_recyclerview);
        await(() -> list.getAdapter().getItemCount() == 20);
        // Amy's 0.00km shows that her shop lies at the simulated position.
        assertRows(list, "Amy 0.00km 丝域美发三里屯店/艺术总监 接单180次 ￥168", "Tony 2.73km", "发型师");
        RatingBar stars = (RatingBar) list.getChildAt(0).findViewById(R.id.xfe_woman_stylist_rb);
        assertEquals("Amy's honour 4 as two of five stars", 5, stars.getNumStars());
        assertEquals(2f, stars.getRating(), 0f);
        scrollToEnd(list);
        // 22 is the two seed masters plus the 20 fillers.
        await(() -> list.getAdapter().getItemCount() == 22);
        // By price, Tony's ￥98 comes before Amy's ￥168.
        tab(made, R.id.xfe_woman_stylist_rb_price);
        await(() -> list.getAdapter().getItemCount() == 20 && rows(list).get(0).startsWith("Tony"));
        assertRows(list, "Tony 2.73km 丝域美发国贸店/首席设计师 接单210次 ￥98", "Amy", "发型师");
    }

    /** Home's Toni&Guy tile: the brand's shops, nearest first, without the sort bar. */
    @Test
    public void brandShops() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((ViewGroup) home.findViewById(R.id.xfe_home_shop_container)).getChildAt(0).performClick();
        // The first tile of the shop container opens the Toni&Guy brand screen, as the title check
        // confirms.
        Activity brand = next(home);
        assertEquals("Toni&Guy", brand.getTitle().toString());
        RecyclerView list = (RecyclerView) brand.findViewById(R.id.xfe_common_recyclerview);
        await(() -> list.getAdapter().getItemCount() == 20);
        assertTrue(!brand.findViewById(R.id.xfe_sort).isShown());
        assertRows(list, "Toni&Guy 2.01km 西单店 0位造型师 80次接单", "Toni&Guy 5.43km 国贸商城店", "发廊");
        scrollToEnd(list);
        // 22 is the two seed Toni&Guy shops plus the 20 fillers of that brand.
        await(() -> list.getAdapter().getItemCount() == 22);
    }

    /** The view of the screen's fragment of that class. */
    private static View page(Activity activity, Class<?> fragment) {
        // The first fragment of the class wins, and having none fails the test with an
        // AssertionError.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    private static Activity open(Intent intent) {
        // visible() is needed as well as setup(), because AppHost.texts and the text lookups skip
        // views that are not shown.
        return Robolectric.buildActivity(activityClass(intent), intent).setup().visible().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The class is loaded by name from the intent's component, so the intent must name an
            // explicit component.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the last click started. */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        return open(intent);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Fails the test when the condition does not hold within AppHost.waitUntil's time limit.
        assertTrue(AppHost.waitUntil(condition));
    }

    /** Types the text into the search head and taps the confirm item. */
    private static void search(Activity search, String text) {
        ((EditText) search.findViewById(R.id.xfe_search_et_content)).setText(text);
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) search.findViewById(R.id.xfe_common_toolbar);
        // performIdentifierAction returns false when nothing handled the confirm item, so a
        // missing item fails here.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.xfe_menu_common_confirm, 0));
    }

    private static void tab(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Taps the button and then the position-th entry of the popup menu it shows. */
    private static void choose(Activity activity, int button, int position) {
        activity.findViewById(button).performClick();
        // The popup is found through the application's shadow as the latest popup window shown.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // performItemClick on the list view calls the popup's item listener as a tap would.
        menu.performItemClick(menu, position, menu.getItemIdAtPosition(position));
    }

    /** Scrolls to the end as a finger does, a frame at a time. */
    private static void scrollToEnd(RecyclerView list) {
        while (list.canScrollVertically(1)) list.scrollBy(0, 50);
    }

    /** The texts of each row shown from the top of the list, joined by spaces. */
    private static List<String> rows(RecyclerView list) {
        // Scrolling to position 0 and laying out again makes the children the first rows, in
        // order. Only the rows that fit the w360dp-h800dp screen are returned.
        list.scrollToPosition(0);
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Trimming and replacing line breaks with spaces turns a row's texts into one line, as
            // in "丝域美发 5.32km 国贸店".
            rows.add(AppHost.texts(list.getChildAt(i)).trim().replace('\n', ' '));
        }
        return rows;
    }

    /** The first rows start with these, in this order. */
    private static void assertRows(RecyclerView list, String... starts) {
        List<String> rows = rows(list);
        // Having fewer laid-out rows than expected prefixes fails here, and the message lists the
        // rows.
        assertTrue("rows " + rows, rows.size() >= starts.length);
        for (int i = 0; i < starts.length; i++) {
            assertTrue("row " + i + " of " + rows, rows.get(i).startsWith(starts[i]));
        }
    }
}
