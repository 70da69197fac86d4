/*
 * Drives the customer app's order screens in Robolectric against the BackendServer returned by
 * AppHost.start, whose Store the tests seed and inspect directly. Each test makes a fresh customer
 * in setUp and logs it in through the User singleton when needed. It creates orders either
 * straight in the store or by going through the pay screen, then opens MainActivity on its Orders
 * tab and reads the rows back from each status tab's RecyclerView. Screens started by a click are
 * rebuilt from the intent Robolectric recorded. Asynchronous loads are awaited with
 * AppHost.waitUntil rather than assumed finished. Everything a test adds carries DAY or the
 * customer's id, so tearDown can find it.
 */
package com.cylelio.customer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cylelio.customer.enums.StylistType;
import com.cylelio.customer.global.Action;
import com.cylelio.customer.ui.common.main.MainActivity;
import com.cylelio.customer.ui.home.StylistDetailsActivity;
import com.cylelio.customer.ui.home.comment.CommentActivity;
import com.cylelio.customer.ui.home.woman.ordering.PayActivity;
import com.cylelio.customer.ui.order.OrderAllFragment;
import com.cylelio.customer.ui.order.OrderDetailActivity;
import com.cylelio.customer.ui.order.review.ReviewActivity;
import com.pingplusplus.android.PaymentActivity;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.OrderDetailWrapper;
import com.ralnetix.common.network.entity.OrderWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.backend.BackendServer;
import stub.backend.Store;

/** My orders by status, an order's detail and paying again, reviewing with a photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class OrdersTest {
    /**
     * The appointment day given to every order these tests create. tearDown removes orders and
     * appointment slots by it, so an order booked on another day would be left behind for later
     * tests.
     */
    private static final int DAY = 20300501;
    private BackendServer server;
    private Store.Customer customer;

    @Before
    public void setUp() throws Exception {
        server = AppHost.start();
        // a customer of this test alone, logged out
        customer = new Store.Customer();
        // nextId keeps ids distinct, so the phone number here and the session token in logIn are
        // unique to this test's customer.
        customer.id = server.store.nextId();
        customer.phone = "139" + customer.id;
        server.store.customers.add(customer);
        Context app = RuntimeEnvironment.getApplication();
        // User keeps its login state across tests, so a login left by an earlier test is cleared
        // here; the logged-out test depends on starting this way.
        User.getInstance().setIsLogin(app, false);
        User.getInstance().setToken(app, "");
    }

    /** The store is shared by every test of the JVM: the test's orders, slots and reviews go. */
    @After
    public void tearDown() {
        // The other customer's order in the status-tab test also carries DAY, so it is removed
        // too.
        server.store.orders.removeIf(o -> o.appointmentDate == DAY);
        server.store.appointments.removeIf(a -> a.day == DAY);
        server.store.comments.removeIf(c -> c.customerId == customer.id);
    }

    @Test
    public void myOrdersShowUnderTheirStatusTabs() throws Exception {
        logIn();
        // The pay screen leaves each order unpaid. Setting status on the returned store object
        // moves the server's answer to the paid (3) and served (4) tabs without any billing.
        orderOnThePayScreen(1, "301", 9800, 1000);          // 空气感短发, left unpaid
        orderOnThePayScreen(2, "401;403", 43600, 1030).status = 3;  // 洗剪吹、染发, then paid
        orderOnThePayScreen(2, "402", 58800, 1100).status = 4;      // 烫发, then served
        // Same stylist and status as a reviewable order but owned by customer 2, so tab 3 holding
        // a single row shows the list is filtered by customer.
        Store.Order other = order(201, 1, "301", 9800, 1, 4000);
        other.customerId = 2;

        MainActivity main = ordersTab();
        // Tab 0 lists every status, and here the three rows come in reverse of the order they were
        // made.
        assertRows(main, 0, "烫发 待评价", "洗剪吹、染发 未消费", "空气感短发 待付款");
        assertRows(main, 1, "空气感短发 待付款");
        assertRows(main, 2, "洗剪吹、染发 未消费");
        assertRows(main, 3, "烫发 待评价");
        // Nothing made here falls under tab 4.
        assertRows(main, 4);
        // Prices are stored in hundredths: the 43600 order shows as ￥436.
        assertTrue(AppHost.texts(page(main, 0).getView()).contains("发型师：Tony\n时间：2030-05-01 10:30\n地址：朝阳区建国门外大街1号\n￥436"));
    }

    @Test
    public void orderDetailShowsTheOrderAndPayingAgainAsksTheServerForACharge() throws Exception {
        logIn();
        Store.Order order = order(201, 1, "301", 9800, 1, 1000);
        MainActivity main = ordersTab();
        assertRows(main, 1, "空气感短发 待付款");
        row(main, 1).performClick();
        // The click only records the start intent, so the detail screen is built from that intent.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        TextView status = (TextView) detail.findViewById(R.id.xfe_order_detail_tv_status);
        // The status view is filled once the detail load returns, so the text is read only after
        // it appears.
        assertTrue(AppHost.waitUntil(() -> "等待支付中".contentEquals(status.getText())));
        String shown = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("订单号:" + order.id + "\n"));
        assertTrue(shown, shown.contains("联系电话\n010-65050101\n店铺地址\n朝阳区建国门外大街1号\n预约时间\n2030-05-01 10:30\n"));
        assertTrue(shown, shown.contains("￥98\n立即支付"));

        detail.findViewById(R.id.xfe_order_detail_tv_pay).performClick();
        ShadowActivity shadow = shadowOf(detail);
        // Paying again starts the payment screen for a result with request code 0x100 once the
        // server's charge arrives. peek leaves the intent in place for the get that follows.
        assertTrue(AppHost.waitUntil(() -> shadow.peekNextStartedActivityForResult().requestCode == 0x100));
        Intent pay = shadow.getNextStartedActivityForResult().intent;
        assertEquals(detail.getPackageName() + ".wxapi.WXPayEntryActivity", pay.getComponent().getClassName());
        // The charge JSON must carry the order's id as order_no and the stored price, 9800,
        // unchanged as amount.
        String charge = pay.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
        assertTrue(charge, charge.contains("\"order_no\":\"" + order.id + "\"") && charge.contains("\"amount\":9800"));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        // Whatever result the built payment screen set is handed back to the detail screen, which
        // then shows user_cancelled. The stored order keeps status 1, so nothing marked it paid.
        shadow.receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(detail.getWindow().getDecorView()).contains("user_cancelled")));
        assertEquals(1, order.status);
    }

    @Test
    public void reviewWithAPhotoStoresTheCommentAndTheFile() throws Exception {
        logIn();
        Store.Order order = order(201, 2, "402", 58800, 4, 1000);
        MainActivity main = ordersTab();
        assertRows(main, 3, "烫发 待评价");
        row(main, 3).findViewById(R.id.xfe_order_tv_praise).performClick();
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        // Service, tech and environment scores of 4, 4 and 5, checked against the stored comment
        // below.
        rate(review, 4, 4, 5);
        ((EditText) review.findViewById(R.id.xfe_order_review_ed_pingjia)).setText("烫得很自然");

        // a photo chosen from the gallery, through the pop-up menu
        byte[] photo = "a small photo".getBytes("UTF-8");
        // The photo is a real file in the cache dir, so the review screen can read its bytes once
        // it is picked.
        File file = new File(review.getCacheDir(), "IMG_1.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(photo);
        }
        Gallery.path = file.getPath();
        // Registering Gallery under MediaStore.AUTHORITY makes the media URI handed back below
        // resolve through it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        review.findViewById(R.id.xfe_order_review_tv_shangchuan1).performClick();
        // Tapping the upload slot opens a PopupWindow, and choosing an image from it starts an
        // ACTION_PICK for a result.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.lth_popupwindow_btChooseImg).performClick();
        Intent pick = shadowOf(review).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick hands back a media content URI, not the file path.
        shadowOf(review).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));

        commit(review);
        assertTrue(AppHost.waitUntil(review::isFinishing));
        Store.Comment comment = comment(order);
        // The expected upload key is the MD5 of the photo bytes as lowercase hex, left-padded to
        // 32 digits. BigInteger with signum 1 keeps a digest whose first byte is high from turning
        // negative.
        String key = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(photo)));
        assertEquals(201, comment.stylistId);
        assertEquals("烫得很自然", comment.content);
        assertArrayEquals(new int[]{4, 4, 5}, new int[]{comment.serviceLevel, comment.techLevel, comment.environmentLevel});
        assertEquals(Collections.singletonList("http://images.example/" + key), comment.images);
        // The server keeps the uploaded bytes under that same key, so the URL in the comment and
        // the stored file match.
        assertArrayEquals(photo, server.store.files.get(key).data);
        // The stylist's review list, opened fresh, must show the new comment text as the server
        // returns it.
        Activity reviews = Robolectric.buildActivity(CommentActivity.class,
                CommentActivity.newIntent(main, 201L)).setup().visible().get();
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(reviews.getWindow().getDecorView()).contains("烫得很自然")));

        // back on the list a while later, a pull shows the order reviewed
        AppHost.ageCachedAnswers();
        // A pull reloads tab 0, where the reviewed order now shows 已完成 instead of 待评价.
        pull(main, 0);
        assertRows(main, 0, "烫发 已完成");
        // and Tony's header counts it: his two seed reviews (one good) and this good one
        Activity tony = Robolectric.buildActivity(StylistDetailsActivity.class,
                StylistDetailsActivity.newIntent(main, StylistType.HAIR, 201L)).setup().visible().get();
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(tony.getWindow().getDecorView()).contains("好评2\n评价3\n")));
    }

    @Test
    public void reviewWithoutTheThreeScoresOrTextShowsWhatIsMissingAndSendsNothing() throws Exception {
        logIn();
        Store.Order order = order(201, 2, "402", 58800, 4, 1000);
        // The review screen is opened directly, with only the order and stylist ids set, instead
        // of through the list.
        OrderDetailWrapper wrapper = new OrderDetailWrapper();
        wrapper.orderID = order.id;
        wrapper.barberId = order.stylistId;
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class,
                ReviewActivity.newIntent(RuntimeEnvironment.getApplication(), wrapper)).setup().visible().get();
        String[] messages = {"请给服务打分", "请给技术打分", "请给环境打分", "请输入评价内容"};
        // Each round adds one more score, so the hint expected is the first item still missing.
        // The last round has all three scores, and only the text is absent.
        int[][] ratings = {{0, 0, 0}, {3, 0, 0}, {3, 3, 0}, {3, 3, 3}};
        for (int i = 0; i < messages.length; i++) {
            rate(review, ratings[i][0], ratings[i][1], ratings[i][2]);
            commit(review);
            String message = messages[i];
            assertTrue(message, AppHost.waitUntil(() -> AppHost.texts(review.getWindow().getDecorView()).contains(message)));
            AppHost.letHintGo();
        }
        // No dialog was raised, the screen stays open, and the store holds no comment and no star
        // for the order, so nothing was sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(review.isFinishing());
        assertNull(comment(order));
        assertNull(order.commentStar);
    }

    @Test
    public void ordersTabLoggedOutStaysEmptyAndFillsAfterLogin() throws Exception {
        // An unpaid order exists for this customer, yet while logged out every tab stays empty,
        // even after a pull.
        order(201, 1, "301", 9800, 1, 1000);
        MainActivity main = ordersTab();
        for (int i = 0; i < 5; i++) {
            assertRows(main, i);
        }
        pull(main, 0);
        assertRows(main, 0);

        // logging in (LoginActivity's broadcast) reloads the shown page
        logIn();
        LocalBroadcastManager.getInstance(main.getApplicationContext())
                .sendBroadcast(new Intent(main.getPackageName() + Action.LOGIN));
        // rows is read directly instead of through assertRows. assertRows selects the tab, which
        // reloads the page by itself and would hide whether the broadcast did.
        assertTrue(AppHost.waitUntil(() -> rows(main, 0).equals(Collections.singletonList("空气感短发 待付款"))));
    }

    /** Logs the test's customer in as LoginActivity does with the server's answer. */
    private void logIn() {
        String token = "orders-" + customer.id;
        // Maps the token to this customer in the server's sessions, so requests carrying it are
        // answered for this customer.
        server.store.sessions.put(token, customer.id);
        Context app = RuntimeEnvironment.getApplication();
        User.getInstance().setToken(app, token);
        User.getInstance().setUserName(app, customer.phone);
        User.getInstance().setUserphone(app, customer.phone);
        User.getInstance().setIsLogin(app, true);
    }

    /**
     * An order the customer makes with Tony on the pay screen, on DAY at the clock (unpaid: the
     * pay screen goes on to the billing stand-in).
     */
    private Store.Order orderOnThePayScreen(int orderType, String content, int price, int clock) throws Exception {
        OrderWrapper wrapper = new OrderWrapper();
        wrapper.barberID = 201L;
        wrapper.orderType = orderType;
        wrapper.orderContent = content;
        wrapper.price = price;
        wrapper.appointmentDate = DAY;
        wrapper.appointmentTime = clock;
        PayActivity pay = Robolectric.buildActivity(PayActivity.class,
                PayActivity.newIntent(RuntimeEnvironment.getApplication(), wrapper)).setup().get();
        // Alipay is chosen, go-pay is tapped and the confirmation dialog's positive button is
        // pressed, as a customer would do.
        pay.findViewById(R.id.xfe_pay_rb_alipay).performClick();
        pay.findViewById(R.id.xfe_pay_tv_gopay).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Robolectric keeps one list of started screens for the whole application: this pay
        // screen's billing screen is taken off it, else it would meet the next order's wait
        // before that order is made
        assertTrue(AppHost.waitUntil(() -> shadowOf(pay).getNextStartedActivity() != null));
        Store.Order last = null;
        // The last of the customer's orders in the store's iteration order is taken as the one
        // just made. The result is null if the pay screen created none.
        for (Store.Order o : server.store.orders) if (o.customerId == customer.id) last = o;
        return last;
    }

    /** An order of the customer as /v1/order/create stores it, with a status. */
    private Store.Order order(long stylistId, int orderType, String content, int price, int status, long createdAt) {
        Store.Order o = new Store.Order();
        // The returned object is the one kept in the store's list, so later changes to it change
        // what the server answers.
        o.id = server.store.nextId();
        o.customerId = customer.id;
        o.stylistId = stylistId;
        o.orderType = orderType;
        o.orderContent = content;
        o.price = price;
        o.appointmentDate = DAY;
        o.appointmentTime = 1030;
        o.payChannelType = 1;
        o.status = status;
        // createdAt is added to one fixed base, so only the differences between the values passed
        // in matter.
        o.createdAt = 1767225600000L + createdAt;
        server.store.orders.add(o);
        return o;
    }

    /** The main screen on its Orders tab. */
    private static MainActivity ordersTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((TabLayout) main.findViewById(R.id.xfe_main_viewpager_title)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Fragment page(MainActivity main, int tab) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.xfe_order_viewpager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
    }

    /** The rows of a status tab: order name and status. */
    private static List<String> rows(MainActivity main, int tab) {
        // Only attached child views are read, so rows that are not laid out are missed. The tall
        // screen set in @Config leaves room for the few rows these tests make.
        RecyclerView list = (RecyclerView) page(main, tab).getView().findViewById(R.id.xfe_order_recyclerview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.xfe_order_tv_ordername)).getText() + " "
                    + ((TextView) row.findViewById(R.id.xfe_order_tv_status)).getText());
        }
        return rows;
    }

    /**
     * Waits until the tab's page has loaded these rows, then selects the tab (which reloads it)
     * and checks them again.
     */
    private static void assertRows(MainActivity main, int tab, String... expected) throws Exception {
        List<String> want = Arrays.asList(expected);
        // The first wait's result is ignored; it only lets the page finish its first load.
        AppHost.waitUntil(() -> rows(main, tab).equals(want));
        ((TabLayout) main.findViewById(R.id.xfe_order_viewpager_title)).getTabAt(tab).select();
        boolean shown = AppHost.waitUntil(() -> rows(main, tab).equals(want));
        // assertEquals comes first so a mismatch reports both lists. shown then fails the test if
        // the rows matched only on this final read, after the wait gave up.
        assertEquals(want, rows(main, tab));
        assertTrue(shown);
    }

    /** A pull on the tab's list: the spinner shows until the list has been loaded again. */
    private static void pull(MainActivity main, int tab) throws Exception {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) page(main, tab).getView().findViewById(R.id.xfe_order_refreshlayout);
        // No swipe gesture is simulated. The spinner is set and onRefresh is called directly, and
        // the fragment clearing the spinner marks the reload as done.
        layout.setRefreshing(true);
        ((OrderAllFragment) page(main, tab)).onRefresh();
        assertTrue(AppHost.waitUntil(() -> !layout.isRefreshing()));
    }

    private static View row(MainActivity main, int tab) {
        // The first attached row, or null when the list shows none.
        return ((RecyclerView) page(main, tab).getView().findViewById(R.id.xfe_order_recyclerview)).getChildAt(0);
    }

    /**
     * A rating of 0 leaves that score unset, which the review screen reports as missing.
     */
    private static void rate(Activity review, int service, int tech, int environment) {
        ((RatingBar) review.findViewById(R.id.xfe_review_rb_fuwu)).setRating(service);
        ((RatingBar) review.findViewById(R.id.xfe_review_rb_jishu)).setRating(tech);
        ((RatingBar) review.findViewById(R.id.xfe_review_rb_huanjing)).setRating(environment);
    }

    /** The toolbar's 提交. */
    private static void commit(Activity review) {
        ((Toolbar) review.findViewById(R.id.xfe_common_toolbar)).getMenu()
                .performIdentifierAction(R.id.xfe_menu_common_commit, 0);
    }

    private Store.Comment comment(Store.Order order) {
        for (Store.Comment c : server.store.comments) {
            // orderId is boxed and may be null, and comparing null with the order id would unbox
            // it and throw.
            if (c.orderId != null && c.orderId == order.id) return c;
        }
        return null;
    }
}
