/*
 * Drives the booking screens under Robolectric against the shared BackendServer from
 * AppHost.start(). It edits the server's Store directly to seed sessions and booked slots, and
 * reads the Store back to check the orders the app created. Each test calls login() first, then
 * builds each screen from the intent the previous screen started, or from a newIntent factory to
 * begin partway through. setUp snapshots the store's orders and appointments. tearDown removes
 * whatever was added since, frees the coupons those new orders used and drops the test's session,
 * because the store outlives a single test.
 */
package com.cylelio.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylelio.customer.enums.StylistType;
import com.cylelio.customer.ui.common.main.MainActivity;
import com.cylelio.customer.ui.home.StylistDetailsActivity;
import com.cylelio.customer.ui.home.man.ManActivity;
import com.cylelio.customer.ui.home.man.ManListActivity;
import com.cylelio.customer.ui.home.man.fragment.ShopFragment;
import com.cylelio.customer.ui.home.woman.ordering.CouponsActivity;
import com.cylelio.customer.ui.home.woman.ordering.PayActivity;
import com.cylelio.customer.ui.home.woman.ordering.TimeActivity;
import com.cylelio.customer.ui.wo.login.LoginActivity;
import com.pingplusplus.android.PaymentActivity;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.OrderWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import stub.backend.BackendServer;
import stub.backend.Store;

/**
 * The men's fixed-price cut, picking an appointment time, paying for an order; and the
 * rules they rest on (booked and past slots can't be picked, an expired token leads to login).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BookingTest {
    private BackendServer server;
    /**
     * The orders present at setUp. tearDown keeps only these, and pay() finds the one new order by
     * removing these from the store's list.
     */
    private final List<Store.Order> orders = new ArrayList<>();
    private final List<Store.Appointment> appointments = new ArrayList<>();
    /**
     * The session token made by login(); tearDown removes it from the store's sessions.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // AppHost.start() reuses a running server, so the store still holds what earlier tests
        // left unless their tearDown restored it.
        server = AppHost.start();
        orders.addAll(server.store.orders);
        appointments.addAll(server.store.appointments);
    }

    /** Leaves the shared server as it was: orders, appointments and coupons. */
    @After
    public void tearDown() {
        for (Store.Order o : server.store.orders) {
            // A coupon is freed only for an order added during this test, such as the order with
            // coupon 505 from the coupon test; the seed orders keep theirs.
            if (!orders.contains(o) && o.couponId != null) coupon(o.couponId).used = false;
        }
        // retainAll keeps the seed orders and appointments and drops only those added since setUp.
        server.store.orders.retainAll(orders);
        server.store.appointments.retainAll(appointments);
        server.store.sessions.remove(token);
    }

    @Test
    public void menFixedPriceCutFromHomeToPayment() throws Exception {
        login(2);
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.xfe_home_ll_view)).getChildAt(1).performClick();
        // ManActivity is only created and started here, so its hairstyle request can answer before
        // postCreate, resume and visible build the toolbar menu. The search item is then checked
        // on a menu built after that answer.
        ActivityController<ManActivity> manScreen = Robolectric.buildActivity(ManActivity.class,
                shadowOf(home).getNextStartedActivity()).create().start();
        Activity man = manScreen.get();
        RecyclerView hairstyles = (RecyclerView) man.findViewById(R.id.xfe_common_recyclerview);
        assertTrue("the answer before the menu", AppHost.waitUntil(() -> hairstyles.getAdapter().getItemCount() > 1));
        manScreen.postCreate(null).resume().visible();
        MenuItem search = ((Toolbar) man.findViewById(R.id.xfe_common_toolbar)).getMenu().findItem(R.id.xfe_menu_common_search);
        assertTrue(search.isVisible());
        // The view with id xfe_man_iv_30 may not exist yet, so the test waits for it before
        // clicking.
        assertTrue(AppHost.waitUntil(() -> man.findViewById(R.id.xfe_man_iv_30) != null));
        man.findViewById(R.id.xfe_man_iv_30).performClick();
        Activity time = Robolectric.buildActivity(TimeActivity.class, shadowOf(man).getNextStartedActivity()).setup().get();
        // day(6) is six days ahead as a yyyyMMdd int, the same form the order's appointmentDate is
        // compared in below.
        int day = day(6);
        pickDate(time, day);
        // In this flow the tap leads to ManListActivity to choose a stylist, whereas in
        // pickingATimeGoesToPayWithTheChosenSlot the stylist is already known and the tap opens
        // PayActivity.
        cell(time, "14:00").performClick();

        Activity list = Robolectric.buildActivity(ManListActivity.class, shadowOf(time).getNextStartedActivity()).setup().get();
        ShopFragment shops = (ShopFragment) ((FragmentActivity) list).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopFragment).findFirst().get();
        SwipeRefreshLayout pull = (SwipeRefreshLayout) shops.getView().findViewById(R.id.xfe_common_refreshlayout);
        // Without this the wait below would pass at once, because the layout would not be
        // refreshing. Once it is set, the wait ends only when the fragment's load turns the
        // spinner off.
        pull.setRefreshing(true); // a pull on the shops, as the layout starts it
        shops.onRefresh();
        assertTrue("the spinner goes when the shops are in", AppHost.waitUntil(() -> !pull.isRefreshing()));
        list.findViewById(R.id.xfe_common_toolbar).findViewById(R.id.xfe_woman_rb_meifashi).performClick();
        assertTrue(AppHost.waitUntil(() -> row(list, "阿强") != null));
        row(list, "阿强").performClick();

        Activity stylist = Robolectric.buildActivity(StylistDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        order(stylist, "快剪");

        Activity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(stylist).getNextStartedActivity()).setup().get();
        // The stylist's name is filled in from the server, so seeing it shows the screen has
        // loaded before paying starts.
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(pay.getWindow().getDecorView()).contains("阿强")));
        Store.Order order = pay(pay, R.id.xfe_pay_rb_wechat);
        assertEquals(205, order.stylistId);
        assertEquals(day, order.appointmentDate);
        assertEquals(1400, order.appointmentTime);
        assertEquals("412", order.orderContent);
        assertEquals(3000, order.price);
        assertNull(order.couponId);
    }

    @Test
    public void payingWithACouponCreatesTheOrderAndShowsTheUnpaidAnswer() throws Exception {
        login(2);
        int day = day(5);
        // The wrapper lets the test open PayActivity directly with a stylist, item, price and
        // slot, without the earlier screens.
        OrderWrapper wrapper = new OrderWrapper();
        wrapper.barberID = 206L;
        wrapper.orderType = 2;
        wrapper.orderContent = "415";
        wrapper.price = 3000;
        wrapper.appointmentDate = day;
        wrapper.appointmentTime = 1500;
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, PayActivity.newIntent(app(), wrapper)).setup().get();
        // Waiting for 小武, the name shown for stylist 206, lets the stylist request finish before
        // the coupon button is used.
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(pay.getWindow().getDecorView()).contains("小武")));

        pay.findViewById(R.id.xfe_pay_bt_choose_coupon).performClick();
        Intent choose = shadowOf(pay).getNextStartedActivity();
        Activity coupons = Robolectric.buildActivity(CouponsActivity.class, choose).setup().get();
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.xfe_common_recyclerview);
        assertTrue(AppHost.waitUntil(() -> list.getChildCount() > 0));
        // Exactly one coupon is offered for this order, and its text carries the condition 满20元可用.
        assertEquals("only the general coupon fits", 1, list.getAdapter().getItemCount());
        assertTrue(AppHost.texts(list.getChildAt(0)).contains("满20元可用"));
        list.getChildAt(0).performClick();
        // Robolectric does not pass one activity's result to another on its own, so the coupon
        // screen's result code and intent are handed to the pay screen here.
        shadowOf(pay).receiveResult(choose, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // Splitting the text into lines makes contains() match whole texts, so "￥15" must be a
        // line of its own and cannot be satisfied by "优惠￥15".
        List<String> shown = Arrays.asList(AppHost.texts(pay.getWindow().getDecorView()).split("\n"));
        assertTrue(shown.toString(), shown.contains("优惠￥15") && shown.contains("￥15"));

        Store.Order order = pay(pay, R.id.xfe_pay_rb_alipay);
        assertEquals(2, order.customerId);
        assertEquals(206, order.stylistId);
        assertEquals(day, order.appointmentDate);
        assertEquals(1500, order.appointmentTime);
        assertEquals("415", order.orderContent);
        // Prices are in hundredths of a yuan: 3000 minus the ￥15 discount shown above, which is
        // 1500, leaves 1500.
        assertEquals(1500, order.price);
        assertEquals(Long.valueOf(505), order.couponId);
        assertEquals(Integer.valueOf(1), order.payChannelType);
        assertEquals(1, order.status);
    }

    @Test
    public void pickingATimeGoesToPayWithTheChosenSlot() throws Exception {
        login(1);
        int day = day(2);
        // Seeds a booked 10:00 slot for stylist 201 on that day, which the grid must then show as
        // taken.
        booked(201, day, 1000);
        Activity stylist = Robolectric.buildActivity(StylistDetailsActivity.class,
                StylistDetailsActivity.newIntent(app(), StylistType.HAIR, 201L)).setup().get();
        order(stylist, "洗剪吹");
        Activity time = Robolectric.buildActivity(TimeActivity.class, shadowOf(stylist).getNextStartedActivity()).setup().get();
        // The 09:00 cell exists once the grid is drawn, so the test waits for it before pickDate.
        assertTrue(AppHost.waitUntil(() -> cell(time, "09:00") != null));

        pickDate(time, day);
        assertTrue(AppHost.waitUntil(() -> "已预订".equals(status(time, "10:00"))));
        // The booking at 1000 takes only its own cell, and the neighbouring 10:30 stays free.
        assertEquals("可预订", status(time, "10:30"));
        // With stylist 201 already chosen, the tap starts PayActivity directly.
        cell(time, "10:30").performClick();

        Intent pay = shadowOf(time).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // "pre_order" is the extra under which TimeActivity passes the OrderWrapper on.
        OrderWrapper order = pay.getParcelableExtra("pre_order");
        assertEquals(Integer.valueOf(day), order.appointmentDate);
        assertEquals(Integer.valueOf(1030), order.appointmentTime);
        assertEquals(Long.valueOf(201), order.barberID);
        // Choosing item 洗剪吹 of stylist 201 puts content "401" and price 9800 into the wrapper.
        assertEquals("401", order.orderContent);
        assertEquals(Integer.valueOf(9800), order.price);
    }

    @Test
    public void bookedAndPastSlotsCannotBeChosen() throws Exception {
        login(1);
        int day = day(3);
        booked(202, day, 1400);
        OrderWrapper wrapper = new OrderWrapper();
        wrapper.barberID = 202L;
        Activity time = Robolectric.buildActivity(TimeActivity.class, TimeActivity.newIntent(app(), wrapper)).setup().get();
        pickDate(time, day);
        assertTrue(AppHost.waitUntil(() -> "已预订".equals(status(time, "14:00"))));
        assertFalse(cell(time, "14:00").isEnabled());

        // day(-1) is yesterday, so every slot of that day lies in the past, including 14:00.
        pickDate(time, day(-1));
        assertTrue(AppHost.waitUntil(() -> "已过期".equals(status(time, "14:30"))));
        for (String slot : new String[]{"09:00", "12:30", "14:00", "18:30"}) {
            assertEquals(slot, "已过期", status(time, slot));
            assertFalse(slot, cell(time, slot).isEnabled());
        }
    }

    @Test
    public void anOrderSentWithAnExpiredTokenOpensLogin() throws Exception {
        login(2);
        OrderWrapper wrapper = new OrderWrapper();
        wrapper.barberID = 206L;
        wrapper.orderType = 2;
        wrapper.orderContent = "415";
        wrapper.price = 3000;
        wrapper.appointmentDate = day(4);
        wrapper.appointmentTime = 1100;
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, PayActivity.newIntent(app(), wrapper)).setup().get();
        // The session is removed only after the pay screen is built, so the screen loads normally
        // and the token becomes unknown just before the order is sent.
        server.store.sessions.remove(token);

        pay.findViewById(R.id.xfe_pay_rb_wechat).performClick();
        pay.findViewById(R.id.xfe_pay_tv_gopay).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(AppHost.waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null));
        assertEquals(LoginActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // Comparing with the setUp snapshot shows the server stored no order for the rejected
        // request.
        assertEquals(orders, server.store.orders);
    }

    // --- helpers

    /**
     * Picks the pay channel, pays and confirms; returns the order the server created, after the
     * billing stand-in has answered and the pay screen shows its unpaid answer.
     */
    private Store.Order pay(Activity pay, int channel) throws Exception {
        pay.findViewById(channel).performClick();
        pay.findViewById(R.id.xfe_pay_tv_gopay).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The billing screen's intent is started asynchronously after the order request, so the
        // test waits for it.
        assertTrue(AppHost.waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null));
        Intent payment = shadowOf(pay).getNextStartedActivity();
        Activity billing = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        // Whatever result the billing screen set goes back to the pay screen, as onActivityResult
        // would deliver it.
        shadowOf(pay).receiveResult(payment, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
        // "user_cancelled" is the text the pay screen shows for the result the billing screen
        // returned here, so it ends the wait once that result is handled.
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(pay.getWindow().getDecorView()).contains("user_cancelled")));
        List<Store.Order> created = new ArrayList<>(server.store.orders);
        created.removeAll(orders);
        // Exactly one order must be new: a duplicate submit or a missing order fails here.
        assertEquals(1, created.size());
        return created.get(0);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A session on the server, and User as a login leaves it (token, user id, name, phone). */
    private void login(long customerId) {
        Store.Customer customer = null;
        // Walks every customer. An id missing from the store leaves customer null, and the call
        // fails at setUserName with a NullPointerException.
        for (Store.Customer c : server.store.customers) if (c.id == customerId) customer = c;
        // nanoTime keeps the tokens of repeated logins apart, so a token left by another test
        // never equals this one.
        token = "booking-" + customerId + "-" + System.nanoTime();
        server.store.sessions.put(token, customerId);
        User user = User.getInstance();
        user.setToken(app(), token);
        user.setUserId(app(), String.valueOf(customerId));
        user.setUserName(app(), customer.phone);
        user.setUserphone(app(), customer.phone);
        user.setIsLogin(app(), true);
    }

    private void booked(long stylistId, int day, int clock) {
        Store.Appointment a = new Store.Appointment();
        a.stylistId = stylistId;
        a.day = day;
        a.clock = clock;
        // Status 1 is the value the tests later see shown as 已预订 in the grid.
        a.status = 1;
        server.store.appointments.add(a);
    }

    private Store.Coupon coupon(long id) {
        for (Store.Coupon c : server.store.coupons) if (c.id == id) return c;
        return null;
    }

    /** Today plus some days, as yyyyMMdd. */
    private static int day(int fromToday) {
        Calendar c = Calendar.getInstance();
        // add() rolls over month and year ends, and a negative count goes backwards, as day(-1)
        // relies on.
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        // Locale.ROOT keeps the digits ASCII so parseInt can read them. The int splits back as day
        // / 10000 for the year, day / 100 % 100 for the month and day % 100 for the day of the
        // month.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(c.getTime()));
    }

    /** Taps the date and picks the day in the date dialog. */
    private static void pickDate(Activity time, int day) throws Exception {
        assertTrue(AppHost.waitUntil(() -> time.findViewById(R.id.xfe_order_time_tv_date) != null));
        time.findViewById(R.id.xfe_order_time_tv_date).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so one is subtracted from the yyyyMMdd month.
        dialog.updateDate(day / 10000, day / 100 % 100 - 1, day % 100);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String date = String.format(Locale.ROOT, "%d-%02d-%02d", day / 10000, day / 100 % 100, day % 100);
        // startsWith allows the label to carry more text after the yyyy-MM-dd date.
        assertTrue(AppHost.waitUntil(() -> ((TextView) time.findViewById(R.id.xfe_order_time_tv_date)).getText().toString().startsWith(date)));
    }

    /** Ticks a price item of the stylist's menu and orders it. */
    private static void order(Activity stylist, String item) throws Exception {
        assertTrue(AppHost.waitUntil(() -> text(stylist.getWindow().getDecorView(), item) != null));
        TextView name = text(stylist.getWindow().getDecorView(), item);
        ViewGroup menu = (ViewGroup) name.getParent();
        // The control that ticks the item is the third sibling after its name within the same
        // parent.
        menu.getChildAt(menu.indexOfChild(name) + 3).performClick();
        stylist.findViewById(R.id.xfe_stylist_tv_order).performClick();
    }

    /** The shown text view below root with this text, or null. */
    private static TextView text(View root, String text) {
        // Hidden subtrees are skipped, and the first match in depth-first order wins.
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row showing this text, or null. */
    private static View row(Activity activity, String text) {
        // The loop below climbs until the parent is the RecyclerView, so the result is the whole
        // item view, which takes the click.
        View view = text(activity.getWindow().getDecorView(), text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The slot cell showing this time, or null. */
    private static View cell(Activity activity, String time) {
        List<View> cells = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), cells);
        for (View cell : cells) {
            // Every collected cell is expected to hold an xfe_order_time_tv_time text view.
            if (time.equals(((TextView) cell.findViewById(R.id.xfe_order_time_tv_time)).getText().toString())) return cell;
        }
        return null;
    }

    private static String status(Activity activity, String time) {
        View cell = cell(activity, time);
        // A missing cell yields null rather than an exception, so waits such as
        // "已预订".equals(status(...)) stay false until the grid is drawn.
        return cell == null ? null : ((TextView) cell.findViewById(R.id.xfe_order_time_tv_status)).getText().toString();
    }

    private static void collect(View view, List<View> cells) {
        // Unlike text(), this collects hidden cells as well, matching by id alone.
        if (view.getId() == R.id.xfe_order_time_view) cells.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), cells);
        }
    }
}
