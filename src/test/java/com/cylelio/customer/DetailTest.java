/*
 * Opens the detail screens from real intents (home banners and tiles, newIntent factories, and the
 * men's-flow OrderWrapper) and compares what they show and order with the records in server.store.
 * setUp clears the token and the login flag, so every test starts logged out; logIn puts a session
 * into the store and into User before an order button is pressed. home launches the manifest's
 * launcher activity and waits for its banners and tiles, and clickBanner turns to a page and taps
 * it. checkBoxes and radioButtons gather controls through a recursive collect. km reproduces the
 * server's distance text through BackendServer.metres, so expected rows follow the shop's stored
 * coordinates.
 */
package com.cylelio.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cylelio.customer.enums.ButtonType;
import com.cylelio.customer.enums.ManChoose;
import com.cylelio.customer.enums.StylistType;
import com.cylelio.customer.ui.common.AmapActivity;
import com.cylelio.customer.ui.home.StylistDetailsActivity;
import com.cylelio.customer.ui.home.comment.CommentActivity;
import com.cylelio.customer.ui.home.woman.ModelWorksActivity;
import com.cylelio.customer.ui.home.woman.ShopDetailsActivity;
import com.cylelio.customer.ui.home.woman.ordering.PayActivity;
import com.cylelio.customer.ui.home.woman.ordering.TimeActivity;
import com.cylelio.customer.ui.wo.login.LoginActivity;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.OrderWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stub.backend.BackendServer;
import stub.backend.Store;

/**
 * Shop detail (women's and men's), stylist detail and its order button,
 * hairstyle detail and booking it, a stylist's reviews, the map of an address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailTest {
    private BackendServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        // Each test asks AppHost for the server and then takes the application context whose User
        // values the screens read.
        server = AppHost.start();
        app = RuntimeEnvironment.getApplication();
        // With an empty token and the login flag off, pressing an order button opens login, as
        // orderingWhileLoggedOutOpensLogin checks.
        User.getInstance().setToken(app, "");
        User.getInstance().setIsLogin(app, false);
    }

    @Test
    public void womenShopDetailFromHomeBanner() throws Exception {
        Activity home = home();
        Intent intent = clickBanner(home, 0); // seed banner 0: shop 101
        // Builds the detail screen from the intent the banner started, so it receives the banner's
        // extras.
        Activity screen = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().visible().get();
        ViewGroup stylists = (ViewGroup) screen.findViewById(R.id.xfe_shop_stylist_ll_view);
        // The stylist rows are added only after the server answers, so the test waits for the
        // first one before reading anything.
        assertTrue(AppHost.waitUntil(() -> stylists.getChildCount() > 0));

        Store.Shop shop = server.store.shop(101);
        assertEquals(shop.name, text(screen, R.id.xfe_shop_details_tv_shopname));
        assertEquals(shop.address, text(screen, R.id.xfe_shop_details_tv_address));
        // AppHost.texts joins the texts under a view, one per line, which is why the expected
        // strings end in newlines.
        String table = AppHost.texts(screen.findViewById(R.id.xfe_stylist_table));
        assertTrue(table, table.contains("洗剪吹\n￥88\n￥88\n")); // Kevin's undiscounted 88 beats Tony's 98
        assertTrue(table, table.contains("染发\n￥388\n￥338\n"));
        String rows = AppHost.texts(stylists);
        // The row ends with the distance worked out as the server measures it, so the expected
        // text follows the stored shop's coordinates.
        assertTrue(rows, rows.contains("Tony\n/首席设计师\n￥98\n接单210次 好评1次\n" + distance(shop)));
        assertTrue(rows, rows.contains("Kevin\n"));
        // Exactly two rows, so no other stylist is listed for the shop.
        assertEquals(2, stylists.getChildCount());

        screen.findViewById(R.id.xfe_shop_details_tv_phone).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone tap opens a dial intent for the shop's stored number and does not place the
        // call.
        assertEquals("tel:" + shop.phone, dial.getDataString());
    }

    /**
     * The men's flow passes the chosen cut, day and time: the shop lists its stylists offering that
     * cut and free then; a stylist's screen orders the cut straight to payment.
     */
    @Test
    public void menShopDetailThenStylistOrdersToPay() throws Exception {
        // A booked appointment for stylist 206 on the same day and at the same time as the order
        // below, so that stylist should be left out of the list.
        Store.Appointment busy = new Store.Appointment();
        busy.stylistId = 206;
        busy.day = 20300102;
        busy.clock = 1030;
        busy.status = 1; // booked
        server.store.appointments.add(busy);
        OrderWrapper wrapper = new OrderWrapper(); // as the men's shop list hands it on
        wrapper.appointmentDate = 20300102;
        wrapper.appointmentTime = 1030;
        // The wrapper carries MAN30's own price, and the order later checks it as 3000.
        wrapper.price = ManChoose.MAN30.price;
        wrapper.orderType = 1;
        // The men's ShopDetailsActivity shares its simple name with the women's one imported
        // above, so it is written out in full.
        Intent intent = com.cylelio.customer.ui.home.man.ShopDetailsActivity.newIntent(app, 104L, ManChoose.MAN30, wrapper);
        Activity shop = Robolectric.buildActivity(com.cylelio.customer.ui.home.man.ShopDetailsActivity.class, intent).setup().visible().get();
        ViewGroup stylists = (ViewGroup) shop.findViewById(R.id.xfe_shop_stylist_ll_view);
        assertTrue(AppHost.waitUntil(() -> stylists.getChildCount() > 0));
        // Taken out again once the list is shown, leaving the store's appointments as they were
        // before the test.
        server.store.appointments.remove(busy);

        assertEquals("型男理发", text(shop, R.id.xfe_shop_details_tv_shopname));
        String table = AppHost.texts(shop.findViewById(R.id.xfe_stylist_table));
        // Prices are stored in hundredths and shown whole, so 3000 appears as ￥30.
        assertTrue(table, table.contains("快剪\n￥30\n￥30\n") && table.contains("总监剪\n￥90\n￥90\n"));
        assertEquals(1, stylists.getChildCount()); // 小武 is booked then
        String rows = AppHost.texts(stylists);
        // km gives the distance without the label that distance() adds, so the row only has to
        // contain the number.
        assertTrue(rows, rows.contains("阿强\n") && rows.contains(km(server.store.shop(104))));

        // Logging in before the tap lets the order button go straight to payment instead of to
        // login.
        logIn();
        stylists.getChildAt(0).performClick();
        StylistDetailsActivity stylist = Robolectric.buildActivity(StylistDetailsActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = (RecyclerView) stylist.findViewById(R.id.xfe_common_recyclerview);
        // The stylist's three priced services arrive after their request, so the test waits until
        // all three checkboxes exist.
        assertTrue(AppHost.waitUntil(() -> checkBoxes(list).size() == 3));
        checkBoxes(list).get(0).performClick(); // 快剪, price 412
        stylist.findViewById(R.id.xfe_stylist_tv_order).performClick();
        Intent next = shadowOf(stylist).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // The order travels as the pre_order Parcelable extra, which PayActivity and TimeActivity
        // both receive.
        OrderWrapper order = next.getParcelableExtra("pre_order");
        assertEquals("412", order.orderContent);
        // 3000 is MAN30's price passed through from the wrapper, and 205 is the only stylist the
        // list offered.
        assertEquals(Integer.valueOf(3000), order.price);
        assertEquals(Long.valueOf(205), order.barberID);
        assertEquals(Integer.valueOf(20300102), order.appointmentDate);
        assertEquals(Integer.valueOf(1030), order.appointmentTime);
        // Ordering from this screen closes it.
        assertTrue(stylist.isFinishing());
    }

    @Test
    public void stylistDetailFromHomeBannerOrdersAPrice() throws Exception {
        Intent intent = clickBanner(home(), 1); // seed banner 1: stylist 201
        StylistDetailsActivity screen = Robolectric.buildActivity(StylistDetailsActivity.class, intent).setup().visible().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.xfe_common_recyclerview);
        // The list gets its adapter once the stylist's data is in, and nothing can be scrolled
        // before that.
        assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null));
        // his products, below the prices, in a row of their own that fills when their own answer
        // comes (it may come after a first scroll, growing the row out of sight): scrolled to
        // until they show
        assertTrue(AppHost.waitUntil(() -> {
            // The scroll is repeated on every poll, because the products row can grow after the
            // first scroll and push its content out of view.
            list.scrollToPosition(2);
            return AppHost.texts(list).contains("空气感短发\n");
        }));
        // Position 2 holds a RecyclerView of its own, which lists this stylist's products.
        RecyclerView products = (RecyclerView) list.getLayoutManager().findViewByPosition(2).findViewById(R.id.xfe_common_recyclerview);
        assertEquals(2, products.getAdapter().getItemCount()); // 301 and 303; not another stylist's 304
        // Scrolls back to the top, where the price rows with their checkboxes are laid out.
        list.scrollToPosition(0);
        assertTrue(AppHost.waitUntil(() -> checkBoxes(list).size() == 3));

        String shown = AppHost.texts(list);
        // The header shows the shop name and the title, then the distance to shop 101.
        assertTrue(shown, shown.contains("丝域美发·首席设计师\n" + distance(server.store.shop(101)) + "\n"));
        assertTrue(shown, shown.contains("好评1\n评价2\n")); // his stored reviews, one of them good
        assertTrue(shown, shown.contains("洗剪吹\n￥128\n￥98\n") && shown.contains("烫发\n￥588\n￥588\n"));

        logIn();
        checkBoxes(list).get(0).performClick(); // 洗剪吹, price 401
        // Checking a service shows its price in the footer: 9800 stored appears as ￥98.
        assertEquals("￥98", text(screen, R.id.xfe_stylist_tv_money));
        screen.findViewById(R.id.xfe_stylist_tv_order).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TimeActivity.class.getName(), next.getComponent().getClassName());
        OrderWrapper order = next.getParcelableExtra("pre_order");
        assertEquals("401", order.orderContent);
        // 9800 is the ￥98 shown above in hundredths, and orderType is 2 on this path while the
        // hairstyle path sends 1.
        assertEquals(Integer.valueOf(9800), order.price);
        assertEquals(Long.valueOf(201), order.barberID);
        assertEquals(Integer.valueOf(2), order.orderType);
    }

    @Test
    public void hairstyleDetailFromHomeTileIsBooked() throws Exception {
        Activity home = home();
        ViewGroup tiles = (ViewGroup) home.findViewById(R.id.xfe_home_hairstyle_container);
        tiles.getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // A -1 default means the tile set no id, and then the store lookup finds nothing.
        Store.Hairstyle style = server.store.hairstyle(intent.getLongExtra("hair_details_Id", -1));
        Store.Stylist author = server.store.stylist(style.stylistIds.get(0));
        logIn();
        Activity screen = Robolectric.buildActivity(ModelWorksActivity.class, intent).setup().visible().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.xfe_common_recyclerview);
        assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null));
        String shown = AppHost.texts(list);
        list.scrollToPosition(2); // the foot, under the author's row
        assertTrue(AppHost.waitUntil(() -> list.findViewById(R.id.xfe_model_tv_look_works) != null));
        // A RecyclerView holds only the rows on screen, so the text read before the scroll is
        // added to the text read after it.
        shown += AppHost.texts(list);
        // Prices show as whole units: style.price / 100 turns 5800 into ￥58.
        assertTrue(shown, shown.contains(style.name + "\n￥" + style.price / 100 + "\n已" + style.orderCount + "人做过\n"));
        assertTrue(shown, shown.contains(author.name + "\n" + author.title + "\n"));
        assertTrue(shown, shown.contains(server.store.shop(author.shopId).address));

        // This button books the hairstyle and starts TimeActivity with an order for the first
        // stylist the hairstyle lists.
        list.findViewById(R.id.xfe_model_tv_look_works).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TimeActivity.class.getName(), next.getComponent().getClassName());
        OrderWrapper order = next.getParcelableExtra("pre_order");
        assertEquals(String.valueOf(style.id), order.orderContent);
        assertEquals(Integer.valueOf(style.price), order.price);
        assertEquals(Long.valueOf(author.id), order.barberID);
        assertEquals(Integer.valueOf(1), order.orderType);
    }

    /** A hairstyle with no photos still shows its name, price and the times it was done. */
    @Test
    public void hairstyleWithoutPhotosShowsItsTexts() throws Exception {
        Store.Hairstyle style = new Store.Hairstyle();
        style.id = server.store.nextId();
        style.name = "无图短发";
        // Gender and status are set so the new hairstyle is one that the server answers for.
        style.gender = 2;
        style.price = 5800;
        style.status = 1;
        style.stylistIds.add(203L);
        server.store.hairstyles.add(style);
        // The finally block removes the added hairstyle even when an assertion fails, so later
        // tests do not see it.
        try {
            Activity screen = Robolectric.buildActivity(ModelWorksActivity.class, ModelWorksActivity.newIntent(app, style.id)).setup().visible().get();
            RecyclerView list = (RecyclerView) screen.findViewById(R.id.xfe_common_recyclerview);
            assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null));
            String shown = AppHost.texts(list);
            // With no orders the count shows 0, and the price of 5800 shows as ￥58.
            assertTrue(shown, shown.contains("无图短发\n￥58\n已0人做过\n"));
        } finally {
            server.store.hairstyles.remove(style);
        }
    }

    @Test
    public void orderingWhileLoggedOutOpensLogin() throws Exception {
        // setUp left the app logged out, so both order buttons below should lead to LoginActivity.
        StylistDetailsActivity stylist = Robolectric.buildActivity(StylistDetailsActivity.class,
                StylistDetailsActivity.newIntent(app, StylistType.HAIR, 202L)).setup().visible().get();
        RecyclerView list = (RecyclerView) stylist.findViewById(R.id.xfe_common_recyclerview);
        assertTrue(AppHost.waitUntil(() -> checkBoxes(list).size() == 3));
        checkBoxes(list).get(0).performClick();
        stylist.findViewById(R.id.xfe_stylist_tv_order).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(stylist).getNextStartedActivity().getComponent().getClassName());

        Activity works = Robolectric.buildActivity(ModelWorksActivity.class, ModelWorksActivity.newIntent(app, 302L)).setup().visible().get();
        RecyclerView list2 = (RecyclerView) works.findViewById(R.id.xfe_common_recyclerview);
        assertTrue(AppHost.waitUntil(() -> list2.getAdapter() != null));
        list2.scrollToPosition(2);
        assertTrue(AppHost.waitUntil(() -> list2.findViewById(R.id.xfe_model_tv_look_works) != null));
        list2.findViewById(R.id.xfe_model_tv_look_works).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(works).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the comment count on the stylist's header: his comments, newest first; the good and bad tabs show their own. */
    @Test
    public void reviewsFromStylistHeader() throws Exception {
        StylistDetailsActivity stylist = Robolectric.buildActivity(StylistDetailsActivity.class,
                StylistDetailsActivity.newIntent(app, StylistType.HAIR, 201L)).setup().visible().get();
        RecyclerView list = (RecyclerView) stylist.findViewById(R.id.xfe_common_recyclerview);
        // The header with the comment count exists only after the stylist loads, and tapping it
        // starts CommentActivity.
        assertTrue(AppHost.waitUntil(() -> list.findViewById(R.id.xfe_stylist_tv_commentnum) != null));
        list.findViewById(R.id.xfe_stylist_tv_commentnum).performClick();
        Intent intent = shadowOf(stylist).getNextStartedActivity();

        Activity screen = Robolectric.buildActivity(CommentActivity.class, intent).setup().visible().get();
        RecyclerView comments = (RecyclerView) screen.findViewById(R.id.xfe_common_recyclerview);
        // The test waits for the adapter to hold both comments and then for both rows to be laid
        // out.
        assertTrue(AppHost.waitUntil(() -> comments.getAdapter().getItemCount() == 2));
        assertTrue(AppHost.waitUntil(() -> comments.getChildCount() == 2));
        String shown = AppHost.texts(comments);
        // (?s) lets .* run across line breaks between each name and its text, and the pattern pins
        // the order of the two comments.
        assertTrue(shown, shown.matches("(?s)阿杰\n.*等了很久，效果一般\n阿杰\n.*剪得很好，很满意\n"));

        List<RadioButton> tabs = radioButtons(screen);
        tabs.get(1).performClick();
        // Each tab's label gets its count once the filtered answer arrives, so the changed label
        // shows that the tab has loaded.
        assertTrue(AppHost.waitUntil(() -> tabs.get(1).getText().toString().equals("满意1")));
        assertTrue(AppHost.waitUntil(() -> comments.getChildCount() == 1));
        assertTrue(AppHost.texts(comments), AppHost.texts(comments).matches("(?s)阿杰\n.*剪得很好，很满意\n"));
        tabs.get(2).performClick();
        assertTrue(AppHost.waitUntil(() -> tabs.get(2).getText().toString().equals("不满意1")));
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(comments).contains("等了很久")));
        assertTrue(AppHost.texts(comments), AppHost.texts(comments).matches("(?s)阿杰\n.*等了很久，效果一般\n"));
    }

    /** An address on a detail screen opens the map at its point (the AMap web service rejects the key). */
    @Test
    public void mapOpensAtTheAddressPoint() throws Exception {
        Activity screen = Robolectric.buildActivity(ShopDetailsActivity.class,
                ShopDetailsActivity.newIntent(app, ButtonType.TANGFA, 102L)).setup().visible().get();
        View address = screen.findViewById(R.id.xfe_shop_details_tv_address);
        // The address gets its click listener only after the shop loads, so the test waits for
        // that before tapping.
        assertTrue(AppHost.waitUntil(address::hasOnClickListeners));
        address.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();

        AmapActivity map = Robolectric.buildActivity(AmapActivity.class, intent).setup().visible().get();
        AmapActivity.Position position = map.getIntent().getParcelableExtra("position");
        Store.Shop shop = server.store.shop(102);
        // The point is checked to within 1e-9 degrees, which is close enough for a value that
        // passed through a Parcelable.
        assertEquals(shop.latitude, position.latLng.latitude, 1e-9);
        assertEquals(shop.longitude, position.latLng.longitude, 1e-9);
        assertEquals(shop.name, position.title);
        assertEquals(shop.address, position.content);
        assertEquals(shop.name, map.getTitle().toString());

        // the map view draws a pin and, over it, the place's name, address and point
        List<String> drawn = new ArrayList<>();
        // A bare Canvas subclass records each path it is asked to draw as a pin and each text as
        // itself, in the order the map view draws them.
        map.findViewById(R.id.xfe_map).draw(new Canvas() {
            @Override public void drawPath(Path path, Paint paint) {
                drawn.add("pin");
            }

            @Override public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        // The coordinates use six decimals with Locale.ROOT, so the separator is always a dot
        // whatever the default locale is.
        assertEquals(Arrays.asList("pin", shop.name, shop.address,
                String.format(Locale.ROOT, "%.6f, %.6f", shop.latitude, shop.longitude)), drawn);
    }

    /** Unknown ids answer REQUEST_PARAM_ERROR: each screen shows the app's message and stays up. */
    @Test
    public void unknownIdShowsTheMessage() throws Exception {
        Intent[] intents = {
                ShopDetailsActivity.newIntent(app, ButtonType.JIANFA, 999L),
                StylistDetailsActivity.newIntent(app, StylistType.HAIR, 999L),
                ModelWorksActivity.newIntent(app, 999L),
                CommentActivity.newIntent(app, 999L)};
        for (Intent intent : intents) { // one at a time: a new snackbar replaces the shown one
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(type, intent).setup().visible().get();
            View root = screen.getWindow().getDecorView();
            // Each unknown id must show the app's message for REQUEST_PARAM_ERROR within the wait.
            assertTrue(type.getName(), AppHost.waitUntil(() -> AppHost.texts(root).contains("请求参数不正确")));
            assertFalse(screen.isFinishing());
        }
    }

    // --- helpers

    private void logIn() {
        // The session key maps to customer 1 on the server, and User is given the same token so
        // the app's requests are made as that customer.
        server.store.sessions.put("detail-test", 1L);
        User.getInstance().setToken(app, "detail-test");
        User.getInstance().setIsLogin(app, true);
    }

    /** "x.xxkm" from the app's position to the shop, as the server measures it. */
    private static String km(Store.Shop shop) {
        User user = User.getInstance();
        // Uses the same measure as the server, from the position User holds to the shop's stored
        // point.
        int metres = BackendServer.metres(user.getLatitude(), user.getLongitude(), shop.latitude, shop.longitude);
        // Metres become kilometres with two decimals, so 1234 metres gives "1.23km".
        return String.format(Locale.ROOT, "%.2fkm", metres / 1000.0);
    }

    private static String distance(Store.Shop shop) {
        return "距离" + km(shop);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Activity home() throws Exception {
        // Asks the package manager for the launcher intent, so home is whichever activity the
        // manifest marks as launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(main, launcher).setup().visible().get();
        ViewPager banners = (ViewPager) activity.findViewById(R.id.xfe_home_viewpager);
        ViewGroup hairstyles = (ViewGroup) activity.findViewById(R.id.xfe_home_hairstyle_container);
        // The test waits until the banner pager has pages and the hairstyle row has tiles, which
        // both come from server answers.
        assertTrue(AppHost.waitUntil(() -> banners.getAdapter() != null
                && banners.getAdapter().getCount() > 0 && hairstyles.getChildCount() > 0));
        return activity;
    }

    /** Turns the home banner to the page and taps it; the screen it starts. */
    private static Intent clickBanner(Activity home, int index) throws Exception {
        ViewPager banners = (ViewPager) home.findViewById(R.id.xfe_home_viewpager);
        // Passing false turns the page at once, with no smooth scroll to wait for.
        banners.setCurrentItem(index, false);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) banners.getAdapter();
        // A page's fragment has a view only once the pager has laid it out, so the test waits
        // before tapping it.
        assertTrue(AppHost.waitUntil(() -> adapter.getItem(index).getView() != null));
        adapter.getItem(index).getView().performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static List<CheckBox> checkBoxes(View root) {
        List<CheckBox> found = new ArrayList<>();
        collect(root, CheckBox.class, found);
        return found;
    }

    private static List<RadioButton> radioButtons(Activity activity) {
        List<RadioButton> found = new ArrayList<>();
        collect(activity.findViewById(R.id.xfe_common_rg_choose), RadioButton.class, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // Checks the view itself before its children, so the list comes out in layout order and
        // get(0) is the first control on screen.
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }
}
