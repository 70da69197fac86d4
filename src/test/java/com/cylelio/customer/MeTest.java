/*
 * Exercises the Me tab and the screens reached from it against the backend's Store, reading
 * results both from views and from the Store's own records. setUp starts the backend for each
 * test. login() then writes a customer and a session into the Store, and the matching token and
 * ids into User, so the app's requests act as that customer. A screen started by a click is taken
 * from Robolectric's queue of started intents and built from that intent by next(), and backTo()
 * makes a paused screen ask the server again. Geocoder is shadowed by KnownPlaces, so map search
 * and reverse lookup answer from a fixed list.
 */
package com.cylelio.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cylelio.customer.dao.AddressIndex;
import com.cylelio.customer.dao.AddressIndexDao;
import com.cylelio.customer.dao.DaoMaster;
import com.cylelio.customer.global.DbTag;
import com.cylelio.customer.enums.StylistType;
import com.cylelio.customer.ui.common.main.MainActivity;
import com.cylelio.customer.ui.home.StylistDetailsActivity;
import com.cylelio.customer.ui.wo.CouponsActivity;
import com.cylelio.customer.ui.wo.collection.CollectionActivity;
import com.cylelio.customer.ui.wo.login.LoginActivity;
import com.cylelio.customer.ui.wo.woinfo.AddressActivity;
import com.cylelio.customer.ui.wo.woinfo.ChangedBirthdayActivity;
import com.cylelio.customer.ui.wo.woinfo.ChangedInfoActivity;
import com.cylelio.customer.ui.wo.woinfo.ChangedSexActivity;
import com.cylelio.customer.ui.wo.woinfo.WoDetailsActivity;
import com.octo.android.robospice.SpiceManager;
import com.ralnetix.common.entity.User;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stub.backend.BackendServer;
import stub.backend.Store;

/** The Me page, the profile, saved addresses, favourites and my coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeTest.KnownPlaces.class)
public class MeTest {
    /** Android's Geocoder here: the places of a list whose address contains the name asked for. */
    @Implements(Geocoder.class)
    public static class KnownPlaces {
        /**
         * Static, so every Geocoder instance sees the same list; a test that relies on it clears
         * it before adding its own places.
         */
        static final List<Address> PLACES = new ArrayList<>();

        static void add(String line, String district, double latitude, double longitude) {
            Address a = new Address(Locale.CHINA);
            a.setAddressLine(0, line);
            a.setSubLocality(district);
            a.setLatitude(latitude);
            a.setLongitude(longitude);
            PLACES.add(a);
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            List<Address> found = new ArrayList<>();
            // Matches by substring and ignores max, so the query 三里屯 finds both places containing
            // it and skips the third. The listener is called at once, even with an empty list.
            for (Address a : PLACES) if (a.getAddressLine(0).contains(name)) found.add(a);
            listener.onGeocode(found);
        }

        @Implementation
        protected void getFromLocation(double latitude, double longitude, int max, Geocoder.GeocodeListener listener) {
            // The coordinates are ignored: any reverse lookup gets the first place added, or an
            // empty list when there is none.
            listener.onGeocode(PLACES.isEmpty() ? PLACES : PLACES.subList(0, 1));
        }
    }

    private BackendServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        // The returned server's store is edited directly by the tests and read back to check what
        // the app sent.
        server = AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** A new customer with a session, logged in as registering leaves the app (token, id, phone). */
    private Store.Customer login() {
        Store.Customer c = new Store.Customer();
        c.id = server.store.nextId();
        // Phone and token are both built from the fresh id, so each login gets distinct values; id
        // 42, for example, gives phone 13942 and token me-42.
        c.phone = "139" + c.id;
        c.nickName = "小美";
        c.gender = 2;
        c.birthday = "1995-03-08";
        server.store.customers.add(c);
        String token = "me-" + c.id;
        // Registering the token as a session is what lets requests carrying it act as this
        // customer; the logged-out test uses a token that is not registered.
        server.store.sessions.put(token, c.id);
        User user = User.getInstance();
        user.setToken(app, token);
        user.setUserId(app, String.valueOf(c.id));
        user.setUserphone(app, c.phone);
        user.setUserName(app, c.phone);
        user.setIsLogin(app, true);
        user.setSex(app, ""); // User keeps what an earlier screen stored in memory
        user.setUserImag(app, "");
        return c;
    }

    /** The screen the activity started last: checks it is a type. */
    private static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call sees the next start;
        // when nothing was started it gives null and this line throws, failing the test where the
        // navigation was expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen the activity started last, created and resumed. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // The activity is built with the very intent that was started, so its extras reach it as
        // they would on a device.
        return Robolectric.buildActivity(type, started(from, type)).setup();
    }

    /**
     * Back on a screen (it resumes) a second later: the app keeps answers for one second
     * (RoboSpice's cache, in the app's cache folder), so it asks the server again, as on a phone.
     */
    private void backTo(ActivityController<?> screen) throws Exception {
        AppHost.ageCachedAnswers();
        screen.pause().resume();
    }

    private static void confirm(Activity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.xfe_common_toolbar);
        // The assertion fails if the toolbar menu has no confirm item or the action is not
        // performed.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.xfe_menu_common_confirm, 0));
    }

    /** The shown text view below root whose text is exactly text, or null. */
    private static TextView withText(View root, String text) {
        // Depth-first in child order, returning the first match; isShown also requires every
        // ancestor to be visible, so text under a hidden page is not found.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The Me tab of the main screen, shown. */
    private static ActivityController<MainActivity> meTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        ((TabLayout) main.get().findViewById(R.id.xfe_main_viewpager_title)).getTabAt(2).select();
        return main;
    }

    @Test
    public void mePageShowsTheCustomerAndOpensProfileCouponsAndFavourites() throws Exception {
        Store.Customer c = login();
        ActivityController<MainActivity> screen = meTab();
        MainActivity main = screen.get();
        TextView name = (TextView) main.findViewById(R.id.xfe_wo_name);
        // Despite its id, this view shows the phone at first, and once the profile has loaded it
        // shows the gender text followed directly by the phone.
        TextView phone = (TextView) main.findViewById(R.id.xfe_wo_sex);
        assertTrue(AppHost.waitUntil(() -> c.phone.equals(name.getText().toString())));
        assertEquals(c.phone, phone.getText().toString());

        main.findViewById(R.id.xfe_wo_more).performClick();
        WoDetailsActivity profile = next(main, WoDetailsActivity.class).get();
        TextView nickName = (TextView) profile.findViewById(R.id.xfe_main_wo_details_name);
        assertTrue(AppHost.waitUntil(() -> "小美".equals(nickName.getText().toString())));
        screen.pause().resume(); // back on the Me page, with the profile loaded
        // Gender 2 from login must read as 女, joined to the phone with no separator.
        assertTrue(AppHost.waitUntil(() -> ("女" + c.phone).equals(
                ((TextView) main.findViewById(R.id.xfe_wo_sex)).getText().toString())));
        ((View) withText(main.getWindow().getDecorView(), "优惠券").getParent()).performClick();
        // Each entry is found by its label text and clicked through the label's parent row; the
        // started screen must be the coupons list here and the favourites list below.
        started(main, CouponsActivity.class);
        ((View) withText(main.getWindow().getDecorView(), "我的收藏").getParent()).performClick();
        started(main, CollectionActivity.class);
    }

    @Test
    public void profileChangesShowOnReturnAndOnTheServer() throws Exception {
        Store.Customer c = login();
        // Built from newIntent and kept as a controller so backTo can pause and resume it after
        // each edit.
        ActivityController<WoDetailsActivity> details = Robolectric.buildActivity(WoDetailsActivity.class,
                WoDetailsActivity.newIntent(app)).setup();
        WoDetailsActivity profile = details.get();
        TextView name = (TextView) profile.findViewById(R.id.xfe_main_wo_details_name);
        TextView gender = (TextView) profile.findViewById(R.id.xfe_main_wo_details_gender);
        TextView birthday = (TextView) profile.findViewById(R.id.xfe_main_wo_details_birthday);
        assertTrue(AppHost.waitUntil(() -> "小美".equals(name.getText().toString())));
        // Gender 2, set by login, must show as 女.
        assertEquals("女", gender.getText().toString());
        assertEquals("1995-03-08", birthday.getText().toString());
        assertEquals(c.phone, ((TextView) profile.findViewById(R.id.xfe_main_wo_details_phonenum)).getText().toString());

        name.performClick();
        ChangedInfoActivity info = next(profile, ChangedInfoActivity.class).get();
        EditText content = (EditText) info.findViewById(R.id.xfe_wo_changed_et_content);
        assertEquals("小美", content.getText().toString());
        content.setText("阿美");
        // Confirming sends the change; the Store is read only after the screen has finished, so
        // the new name must have reached the server by then.
        confirm(info);
        assertTrue(AppHost.waitUntil(info::isFinishing));
        assertEquals("阿美", c.nickName);
        backTo(details);
        assertTrue(AppHost.waitUntil(() -> "阿美".equals(name.getText().toString())));

        profile.findViewById(R.id.xfe_wo_changed_bt_sex).performClick();
        ChangedSexActivity sex = next(profile, ChangedSexActivity.class).get();
        // The female button starts checked because the customer's gender is 2; choosing the male
        // one must store 1.
        assertTrue(((RadioButton) sex.findViewById(R.id.xfe_wo_rb_nv)).isChecked());
        sex.findViewById(R.id.xfe_wo_rb_nan).performClick();
        confirm(sex);
        assertTrue(AppHost.waitUntil(sex::isFinishing));
        assertEquals(1, c.gender);
        backTo(details);
        assertTrue(AppHost.waitUntil(() -> "男".equals(gender.getText().toString())));

        profile.findViewById(R.id.xfe_wo_changed_bt_birthday).performClick();
        ChangedBirthdayActivity day = next(profile, ChangedBirthdayActivity.class).get();
        ((DatePicker) day.findViewById(R.id.xfe_wo_dp_date)).updateDate(1990, 0, 15);
        // DatePicker months count from 0, so updateDate(1990, 0, 15) is 15 January and must be
        // stored and shown as 1990-01-15.
        confirm(day);
        assertTrue(AppHost.waitUntil(day::isFinishing));
        assertEquals("1990-01-15", c.birthday);
        backTo(details);
        assertTrue(AppHost.waitUntil(() -> "1990-01-15".equals(birthday.getText().toString())));
        // The earlier edits must survive the later reloads, not just the last one.
        assertEquals("阿美", name.getText().toString());
        assertEquals("男", gender.getText().toString());

        // a new avatar from the gallery goes to the upload host with the upload token, then into the update
        File photo = new File(app.getCacheDir(), "photo.jpg");
        // These exact bytes fix the upload key: the test expects the MD5 hex of them as the stored
        // file's key and at the end of the avatar address.
        byte[] bytes = "a photo".getBytes("UTF-8");
        Files.write(photo.toPath(), bytes);
        Gallery.path = photo.getPath();
        // Registered under the media-store authority, so the app's lookup of the picked content
        // URI reaches Gallery and returns this file's path.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Opens the avatar popup; its choose-image button, found in the latest popup window,
        // starts the picker.
        profile.findViewById(R.id.xfe_wo_changed_bt_img).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lth_popupwindow_btChooseImg).performClick();
        // Answers the picker's intent with an image URI; Gallery returns the photo's path for any
        // URI, so the appended id does not matter.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        String key = DigestUtils.md5Hex(bytes);
        // done when the profile has reloaded after the update
        assertTrue(AppHost.waitUntil(() -> ("http://avatar-cdn.example/" + key).equals(c.avatar)
                && profile.getSpiceManager().getPendingRequestCount() + profile.getSpiceManager().getRequestToLaunchCount() == 0));
        // The key in the Store shows the upload arrived; name and gender are checked again to show
        // the avatar update left them as they were.
        assertTrue(server.store.files.containsKey(key));
        assertEquals("阿美", c.nickName);
        assertEquals(1, c.gender);
    }

    @Test
    public void anAddressFoundByMapSearchIsSavedListedAndCanBeMadeTheDefault() throws Exception {
        Store.Customer c = login();
        Store.Address home = new Store.Address();
        home.address = "海淀区中关村大街27号";
        home.latitude = 39.9836;
        home.longitude = 116.3163;
        // Status 1 marks the default address; once the new address is saved it must take 1 and
        // this one must drop to 0.
        home.status = 1;
        c.addresses.add(home);
        // Cleared first because the list is static and may still hold places from an earlier test.
        KnownPlaces.PLACES.clear();
        KnownPlaces.add("北京市朝阳区三里屯路19号", "朝阳区", 39.9330, 116.4540);
        KnownPlaces.add("北京市朝阳区三里屯SOHO", "朝阳区", 39.9300, 116.4550);
        KnownPlaces.add("北京市东城区王府井大街1号", "东城区", 39.9100, 116.4100);

        // The wait on the name shows the profile has loaded before the address row is clicked.
        WoDetailsActivity profile = Robolectric.buildActivity(WoDetailsActivity.class).setup().get();
        TextView name = (TextView) profile.findViewById(R.id.xfe_main_wo_details_name);
        assertTrue(AppHost.waitUntil(() -> name.getText().length() > 0));
        profile.findViewById(R.id.xfe_main_wo_details_address).performClick();
        ActivityController<AddressActivity> list = next(profile, AddressActivity.class);
        RecyclerView rows = (RecyclerView) list.get().findViewById(R.id.xfe_common_recyclerview);
        // One row, for the one address the customer already has.
        assertTrue(AppHost.waitUntil(() -> rows.getChildCount() == 1));

        list.get().findViewById(R.id.xfe_wo_address_add).performClick();
        // The map picker is a second class named AddressActivity, in ui.common, so it is fully
        // qualified to tell it from the imported list screen.
        com.cylelio.customer.ui.common.AddressActivity picker =
                next(list.get(), com.cylelio.customer.ui.common.AddressActivity.class).get();
        MenuItem search = ((Toolbar) picker.findViewById(R.id.xfe_common_toolbar)).getMenu().findItem(R.id.xfe_map_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("三里屯", true);
        RecyclerView tips = (RecyclerView) picker.findViewById(R.id.xfe_search_lint);
        // Two tips, because KnownPlaces matches by substring: both places containing 三里屯, in the
        // order they were added.
        assertTrue(AppHost.waitUntil(() -> tips.getChildCount() == 2));
        // A tip must show its district on one line and the full address line below it.
        assertEquals("朝阳区\n北京市朝阳区三里屯路19号", AppHost.texts(tips.getChildAt(0)).trim());
        tips.getChildAt(0).performClick();
        // Picking a tip opens a confirmation dialog, and its positive button saves the place and
        // closes the picker with RESULT_OK.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitUntil(picker::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The new address is appended after the existing one, so index 1 is the saved place,
        // carrying the picked tip's latitude.
        assertEquals(2, c.addresses.size());
        assertEquals("北京市朝阳区三里屯路19号", c.addresses.get(1).address);
        assertEquals(39.9330, c.addresses.get(1).latitude, 1e-6);
        assertEquals(1, c.addresses.get(1).status);
        assertEquals(0, c.addresses.get(0).status);

        backTo(list);
        assertTrue(AppHost.waitUntil(() -> rows.getChildCount() == 2));
        assertTrue(AppHost.texts(rows.getChildAt(1)).contains("北京市朝阳区三里屯路19号"));
        // The new address is the second row and must show as the default.
        assertTrue(((CheckBox) rows.getChildAt(1).findViewById(R.id.xfe_wo_address_cb_choose)).isChecked());
        CheckBox first = (CheckBox) rows.getChildAt(0).findViewById(R.id.xfe_wo_address_cb_choose);
        assertFalse(first.isChecked());
        // Checking the first box must make it the default on the server and clear the other; the
        // Store is polled because the request finishes later.
        first.performClick();
        assertTrue(AppHost.waitUntil(() -> c.addresses.get(0).status == 1 && c.addresses.get(1).status == 0));
        assertTrue(AppHost.waitUntil(() -> ((CheckBox) rows.getChildAt(0).findViewById(R.id.xfe_wo_address_cb_choose)).isChecked()));

        // Opens the app's main database directly to read the cached search tips; both tips stored
        // under the keyword must be there, including the one that was not picked.
        DaoMaster.DevOpenHelper db = new DaoMaster.DevOpenHelper(app, DbTag.DB_MAIN, null);
        AddressIndexDao index = new DaoMaster(db.getReadableDatabase()).newSession().getAddressIndexDao();
        List<String> cached = new ArrayList<>();
        for (AddressIndex tip : index.queryBuilder().where(AddressIndexDao.Properties.Keywords.eq("三里屯")).list()) {
            cached.add(tip.getName());
        }
        // Closed before the asserts, so a failing assertion does not leave the helper open.
        db.close();
        assertEquals(2, cached.size());
        assertTrue(cached.contains("北京市朝阳区三里屯SOHO"));
    }

    /**
     * Scans for an entry matching customer, item type and item id; it only says whether one
     * exists, not how many.
     */
    private boolean favourite(Store.Customer c, int itemType, long itemId) {
        for (Store.Favourite f : server.store.favourites) {
            if (f.customerId == c.id && f.itemType == itemType && f.itemId == itemId) return true;
        }
        return false;
    }

    @Test
    public void collectingThenUncollectingAStylistChangesTheFavourites() throws Exception {
        Store.Customer c = login();
        // The test expects collecting this HAIR stylist, id 201, to store a favourite with item
        // type 2.
        StylistDetailsActivity stylist = Robolectric.buildActivity(StylistDetailsActivity.class,
                StylistDetailsActivity.newIntent(app, StylistType.HAIR, 201L)).setup().get();
        Menu menu = ((Toolbar) stylist.findViewById(R.id.xfe_common_toolbar)).getMenu();
        MenuItem collect = menu.findItem(R.id.xfe_menu_common_collection);
        MenuItem collected = menu.findItem(R.id.xfe_menu_common_collection_on);
        // Only one of the two items may be visible at a time: the plain collect item before
        // collecting, the filled one after.
        assertTrue(AppHost.waitUntil(collect::isVisible));
        assertFalse(collected.isVisible());
        menu.performIdentifierAction(R.id.xfe_menu_common_collection, 0);
        assertTrue(AppHost.waitUntil(() -> collected.isVisible() && !collect.isVisible()));
        assertTrue(favourite(c, 2, 201));

        // A shop favourite, type 1 and id 101, is put straight into the Store so the favourites
        // screen has both kinds to list.
        Store.Favourite shop = new Store.Favourite();
        shop.customerId = c.id;
        shop.itemType = 1;
        shop.itemId = 101;
        server.store.favourites.add(shop);
        ActivityController<CollectionActivity> favourites = Robolectric.buildActivity(CollectionActivity.class,
                CollectionActivity.newIntent(app)).setup();
        RecyclerView rows = (RecyclerView) favourites.get().findViewById(R.id.xfe_common_recyclerview);
        SpiceManager requests = favourites.get().getSpiceManager();
        // The wait also requires no pending or queued requests, so the count below is read after
        // every load has finished, not after the first.
        assertTrue(AppHost.waitUntil(() -> rows.getChildCount() > 0
                && requests.getPendingRequestCount() + requests.getRequestToLaunchCount() == 0));
        // The first tab must list only the shop, and exactly once.
        assertEquals("the shop once", 1, rows.getAdapter().getItemCount());
        // The middle tab lists stylists; its one row must show the stylist's name, shop and title.
        favourites.get().findViewById(R.id.xfe_common_rb_middle).performClick();
        assertTrue(AppHost.waitUntil(() -> rows.getChildCount() == 1));
        String row = AppHost.texts(rows.getChildAt(0));
        assertTrue(row, row.contains("Tony") && row.contains("丝域美发") && row.contains("首席设计师"));

        // Uncollecting from the still-open stylist menu removes the Store entry, so the favourites
        // list, reloaded through backTo, ends empty.
        menu.performIdentifierAction(R.id.xfe_menu_common_collection_on, 0);
        assertTrue(AppHost.waitUntil(() -> collect.isVisible() && !collected.isVisible()));
        assertFalse(favourite(c, 2, 201));
        backTo(favourites);
        assertTrue(AppHost.waitUntil(() -> rows.getChildCount() == 0));
    }

    @Test
    public void validAndExpiredTabsShowTheCustomersCoupons() throws Exception {
        Store.Customer c = login();
        // Arguments are shop, amount, condition, expiry and used. Amounts show in hundredths, so
        // 2000 reads 20￥; condition 0 reads 无限制, 10000 reads 满100元可用, and shop 0 makes a 通用 coupon
        // rather than a shop-only one.
        coupon(c, 101, 2000, 0, 4102444800000L, false);
        coupon(c, 0, 500, 10000, 4133980800000L, false);
        coupon(c, 102, 3000, 0, 4102444800000L, true);
        coupon(c, 101, 1000, 0, 1451606400000L, false);
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class, CouponsActivity.getInstance(app))
                .setup().visible().get();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) coupons.findViewById(R.id.xfe_coupon_content)).getAdapter();
        // Page 0 holds the valid coupons and page 1 the expired ones, each in its own recycler
        // view.
        RecyclerView valid = (RecyclerView) pages.getItem(0).getView().findViewById(R.id.xfe_common_recyclerview);
        RecyclerView expired = (RecyclerView) pages.getItem(1).getView().findViewById(R.id.xfe_common_recyclerview);
        // Of the four coupons, the used one appears in neither list, the two unused unexpired ones
        // are valid, and the 1000 one is the expired row.
        assertTrue(AppHost.waitUntil(() -> valid.getChildCount() == 2 && expired.getChildCount() == 1));
        String first = AppHost.texts(valid.getChildAt(0));
        assertTrue(first, first.contains("20￥") && first.contains("专用优惠券") && first.contains("仅限(丝域美发国贸店)使用")
                && first.contains("无限制"));
        String second = AppHost.texts(valid.getChildAt(1));
        assertTrue(second, second.contains("5￥") && second.contains("通用优惠券") && second.contains("满100元可用"));
        assertTrue(AppHost.texts(expired.getChildAt(0)).contains("10￥"));
        assertTrue(expired.getChildAt(0).findViewById(R.id.xfe_iv_expired).getVisibility() == View.VISIBLE);
    }

    /**
     * Each coupon gets a fresh Store id; expires and used are stored exactly as given.
     */
    private void coupon(Store.Customer c, long shopId, int amount, int condition, long expires, boolean used) {
        Store.Coupon k = new Store.Coupon();
        k.id = server.store.nextId();
        k.customerId = c.id;
        k.shopId = shopId;
        k.amount = amount;
        k.condition = condition;
        k.expirationTime = expires;
        k.used = used;
        server.store.coupons.add(k);
    }

    @Test
    public void loggedOutTheMePageAndAnEndedSessionLeadToLogin() throws Exception {
        // With login cleared and no token, the Me page must show guest labels.
        User.getInstance().setIsLogin(app, false);
        User.getInstance().setToken(app, "");
        MainActivity main = meTab().get();
        assertEquals("游客", ((TextView) main.findViewById(R.id.xfe_wo_name)).getText().toString());
        assertEquals("未登录", ((TextView) main.findViewById(R.id.xfe_wo_sex)).getText().toString());
        main.findViewById(R.id.xfe_wo_more).performClick();
        started(main, LoginActivity.class);
        ((View) withText(main.getWindow().getDecorView(), "优惠券").getParent()).performClick();
        // While logged out, the coupons row starts no screen; a 没有登录 text must appear instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(AppHost.waitUntil(() -> withText(main.getWindow().getDecorView(), "没有登录") != null));

        // logged in on the phone, but the server no longer knows the token
        User.getInstance().setIsLogin(app, true);
        // A token missing from the Store's sessions: both screens must react to the failed request
        // by starting login.
        User.getInstance().setToken(app, "ended-session");
        for (Intent screen : new Intent[]{CouponsActivity.getInstance(app), CollectionActivity.newIntent(app)}) {
            Activity activity = Robolectric.buildActivity(screenClass(screen), screen).setup().get();
            Intent[] started = new Intent[1];
            // The one-element array keeps the intent found inside the lambda, because
            // getNextStartedActivity removes it from the queue and cannot be called again.
            assertTrue(AppHost.waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
            assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(Intent intent) throws ClassNotFoundException {
        // Loads the class the intent names, so the loop can build each screen from its own intent.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
