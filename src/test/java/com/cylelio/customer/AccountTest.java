/*
 * Drives the login, register and password-reset screens through Robolectric and checks both the UI
 * and the server's store after each step. Each test gets its server from AppHost.start in setUp
 * and reads the texts the server sends from server.store.smsOutbox. deliveredCode waits for a new
 * text and takes its six-digit code, and next follows the intent a click started into a freshly
 * built activity. restLogin sends a LoginRequest through the login screen's SpiceManager and waits
 * for its answer, so the test can check a password against the server.
 */
package com.cylelio.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.cylelio.customer.ui.common.main.MainActivity;
import com.cylelio.customer.ui.wo.login.LoginActivity;
import com.cylelio.customer.ui.wo.register.RegisterActivity;
import com.cylelio.customer.ui.wo.register.ResetPasswordActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.ralnetix.common.entity.User;
import com.ralnetix.common.network.entity.wo.UserResponse;
import com.ralnetix.common.network.request.wo.LoginRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jpush.android.api.JPushInterface;
import stub.backend.BackendServer;
import stub.backend.Store;

/**
 * Logging in with an SMS code, registering, resetting the password (LoginActivity and the
 * screens it opens), against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {
    private BackendServer server;
    /**
     * The Robolectric application context, which holds the User values (token, id, phone) that the
     * assertions read back.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Each test asks AppHost for the server, so server.store is whatever that call hands back.
        server = AppHost.start();
    }

    /** The six-digit code of the last text sent to the phone, waiting for it to arrive. */
    private String deliveredCode(String phone, int textsBefore) throws Exception {
        // textsBefore is the count taken before the code was requested, so a text from an earlier
        // request cannot pass as the new one. The result of waitUntil is asserted, so a text that
        // never comes fails the test.
        assertTrue("a text reaches " + phone, AppHost.waitUntil(() -> texts(phone) > textsBefore));
        // Takes the first run of six digits in the phone's last text, whatever words surround it.
        Matcher m = Pattern.compile("\\d{6}").matcher(server.store.lastSms(phone));
        assertTrue(m.find());
        return m.group();
    }

    private int texts(String phone) {
        List<String> list = server.store.smsOutbox.get(phone);
        // A phone that was never texted has no list, which counts as zero.
        return list == null ? 0 : list.size();
    }

    /**
     * Waits until the screen shows the message (the app's ToastUtils shows a Snackbar; one that
     * replaces another waits for the other's exit animation, so the clock moves on), then lets it
     * go before the next try.
     */
    private static void assertShows(Activity activity, String message) throws Exception {
        assertTrue("shows " + message, AppHost.waitUntil(() -> {
            // Each poll moves the main looper's clock on by 100 ms, which lets a pending Snackbar
            // animation finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppHost.texts(activity.getWindow().getDecorView()).contains(message);
        }));
        AppHost.letHintGo();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the intent the click started and checks its target class before building anything
        // from it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Builds the target from that same intent so its extras arrive, then runs it through setup
        // and makes it visible.
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // performClick returns false when the view has no click listener, so a click that would do
        // nothing fails here.
        assertTrue(a.findViewById(id).performClick());
    }

    @Test
    public void codeDeliveredBySmsLogsInAndMeTabShowsThePhone() throws Exception {
        String phone = "13800000001";
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The device id set here is expected later in customer.phoneType, which shows that login
        // sends it to the server.
        shadowOf(tm).setDeviceId("359881030314356");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((TabLayout) main.findViewById(R.id.xfe_main_viewpager_title)).getTabAt(2).select();
        click(main, R.id.xfe_wo_more);
        LoginActivity login = next(main, LoginActivity.class);

        // Counts the phone's texts before asking, so deliveredCode waits for a new one.
        int before = texts(phone);
        type(login, R.id.xfe_login_et_phone, phone);
        click(login, R.id.xfe_login_bt_getcode);
        type(login, R.id.xfe_login_et_password, deliveredCode(phone, before));
        click(login, R.id.xfe_login_tv_login);

        assertTrue(AppHost.waitUntil(login::isFinishing));
        Store.Customer customer = server.store.customerByPhone(phone);
        // The token the app stored must be a session key on the server that maps to the new
        // customer's id.
        assertEquals(customer.id, (long) server.store.sessions.get(User.getInstance().getToken(app)));
        assertEquals("the REST user calls' id", String.valueOf(customer.id), User.getInstance().getUserId(app));
        assertEquals("359881030314356", customer.phoneType);
        assertTrue("the Me header shows the phone",
                AppHost.waitUntil(() -> AppHost.texts(main.findViewById(R.id.xfe_wo_more)).contains(phone)));
        // After a successful login, the phone's entry in securityCodes is gone.
        assertNull("the code is used up", server.store.securityCodes.get(phone));
    }

    @Test
    public void wrongCodeAtLoginShowsTheMessageAndStaysLoggedOut() throws Exception {
        String phone = "13800000003";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        type(login, R.id.xfe_login_et_phone, phone);
        click(login, R.id.xfe_login_bt_getcode);
        String code = deliveredCode(phone, 0);
        // Always types a code that differs from the delivered one: if it was 111111 the test types
        // 222222, otherwise 111111.
        type(login, R.id.xfe_login_et_password, code.equals("111111") ? "222222" : "111111");
        click(login, R.id.xfe_login_tv_login);

        assertShows(login, "验证码不正确");
        assertFalse(login.isFinishing());
        assertFalse(User.getInstance().isLogin(app));
        // A refused login creates no customer for the phone.
        assertNull(server.store.customerByPhone(phone));
    }

    @Test
    public void registeredUserIsLoggedInWithItsPassword() throws Exception {
        String phone = "13900000001";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        click(login, R.id.xfe_login_tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);

        type(register, R.id.xfe_wo_et_phone, phone);
        click(register, R.id.xfe_wo_tv_getcode);
        type(register, R.id.xfe_wo_et_code, deliveredCode(phone, 0));
        type(register, R.id.xfe_wo_et_password, "secret88");
        type(register, R.id.xfe_wo_et_queren_pass, "secret88");
        click(register, R.id.xfe_wo_tv_register);

        assertTrue(AppHost.waitUntil(register::isFinishing));
        Store.Customer customer = server.store.customerByPhone(phone);
        assertEquals("secret88", customer.password);
        assertTrue(User.getInstance().isLogin(app));
        assertEquals(String.valueOf(customer.id), User.getInstance().getUserId(app));
        assertEquals(phone, User.getInstance().getUserphone(app));
        assertEquals(customer, server.store.customer(User.getInstance().getToken(app)));
        assertEquals(JPushInterface.getRegistrationID(app), customer.pushId);
    }

    @Test
    public void registerChecksThePhoneAndTheCodeBeforeSendingAnything() throws Exception {
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup().visible();
        RegisterActivity register = screen.get();
        // Counts the texts sent to every phone, so the check further down proves that the invalid
        // inputs sent none at all.
        int sent = server.store.smsOutbox.values().stream().mapToInt(List::size).sum();
        // Counts the customers here, and the last line checks that a wrong code added none.
        int customers = server.store.customers.size();
        click(register, R.id.xfe_wo_tv_getcode);
        assertShows(register, "请输入手机号码");
        // Seven digits, which the screen rejects as a phone number before any request is sent.
        type(register, R.id.xfe_wo_et_phone, "1390000");
        click(register, R.id.xfe_wo_tv_getcode);
        assertShows(register, "请输入合法手机号码");
        type(register, R.id.xfe_wo_et_password, "secret88");
        type(register, R.id.xfe_wo_et_queren_pass, "secret88");
        click(register, R.id.xfe_wo_tv_register);
        assertShows(register, "您输入的手机号码不合法");
        assertEquals(sent, server.store.smsOutbox.values().stream().mapToInt(List::size).sum());

        String phone = "13900000002";
        type(register, R.id.xfe_wo_et_phone, phone);
        click(register, R.id.xfe_wo_tv_getcode);
        String code = deliveredCode(phone, 0);
        assertShows(register, "发送验证码成功");
        // It is the parent of the get-code button that is hidden during the countdown, so the test
        // checks the parent.
        View getCode = (View) register.findViewById(R.id.xfe_wo_tv_getcode).getParent();
        assertEquals(View.GONE, getCode.getVisibility());
        // The screen goes through pause, stop, restart and resume to check that the countdown
        // survives leaving and coming back.
        screen.pause().stop().restart().resume(); // left during the minute, and back
        // Moves the clock on a full minute, which ends the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("a new code can be asked for after a minute", View.VISIBLE, getCode.getVisibility());
        type(register, R.id.xfe_wo_et_code, code.equals("111111") ? "222222" : "111111");
        click(register, R.id.xfe_wo_tv_register);
        assertShows(register, "验证码不匹配，请重新获取");
        assertEquals(customers, server.store.customers.size());
    }

    @Test
    public void afterResetOnlyTheNewPasswordLogsIn() throws Exception {
        String phone = "13900000003"; // a customer of this test, so the seed's passwords stay
        Store.Customer customer = new Store.Customer();
        // nextId gives the new customer an id that the store has not handed out yet.
        customer.id = server.store.nextId();
        customer.phone = phone;
        customer.password = "oldpass1";
        server.store.customers.add(customer);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        click(login, R.id.xfe_login_tv_forget);
        ResetPasswordActivity reset = next(login, ResetPasswordActivity.class);

        type(reset, R.id.xfe_wo_et_phone, phone);
        click(reset, R.id.xfe_wo_tv_getcode);
        String code = deliveredCode(phone, 0);
        type(reset, R.id.xfe_wo_et_code, code.equals("111111") ? "222222" : "111111");
        type(reset, R.id.xfe_wo_et_password, "newpass99");
        type(reset, R.id.xfe_wo_et_queren_pass, "newpass99");
        click(reset, R.id.xfe_wo_tv_register);
        // The test expects a refused reset code to show the app's xfe_no_network_use string.
        assertShows(reset, app.getString(R.string.xfe_no_network_use));
        assertFalse("a wrong code is refused", reset.isFinishing());
        // The refused attempt leaves the stored password unchanged.
        assertEquals("oldpass1", customer.password);
        type(reset, R.id.xfe_wo_et_code, code);
        click(reset, R.id.xfe_wo_tv_register);
        assertTrue(AppHost.waitUntil(reset::isFinishing));

        assertNotNull("the new password logs in", restLogin(login, phone, "newpass99"));
        assertNull("the old one does not", restLogin(login, phone, "oldpass1"));
    }

    /** POST /1.1/login as the register flow sends it: the user, or null when it fails. */
    private static UserResponse restLogin(LoginActivity activity, String phone, String password) throws Exception {
        // Holds either the failure's exception or the UserResponse, so a non-null value means an
        // answer arrived.
        AtomicReference<Object> result = new AtomicReference<>();
        LoginRequest request = new LoginRequest(phone, password);
        request.setRetryPolicy(null); // one answer, not RoboSpice's retries of a failure
        // Runs on the login screen's SpiceManager, so the request needs a built activity to go
        // through.
        activity.getSpiceManager().execute(request, new RequestListener<UserResponse>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                result.set(e);
            }

            @Override
            public void onRequestSuccess(UserResponse user) {
                result.set(user);
            }
        });
        assertTrue(AppHost.waitUntil(() -> result.get() != null));
        // A stored exception means the login failed, and that becomes null for the callers'
        // assertions.
        return result.get() instanceof UserResponse ? (UserResponse) result.get() : null;
    }
}
