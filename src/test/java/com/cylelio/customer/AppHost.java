package com.cylelio.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnetix.common.network.RetrofitGsonSpiceServiceImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import stub.backend.BackendServer;

/**
 * The host's part under Robolectric: the stand-in backend reached through the proxy setting, the
 * RoboSpice service bound as Android would bind it, and a bounded wait on the main looper.
 */
public final class AppHost {
    private static BackendServer server;

    private AppHost() {
    }

    /** Starts the backend once per test JVM sandbox, points the app at it and binds the service. */
    public static BackendServer start() throws IOException {
        // Static, so later tests in the same sandbox reuse the running backend and its store.
        if (server == null) {
            server = new BackendServer().start();
        }
        // Set on every call, a reuse included, so the app's requests reach this server.
        server.setProxyProperties();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric has no running service behind bindService; the binder from onBind is
        // registered for this component, so RoboSpice's bind connects to it.
        RetrofitGsonSpiceServiceImpl service = Robolectric.setupService(RetrofitGsonSpiceServiceImpl.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RetrofitGsonSpiceServiceImpl.class),
                service.onBind(new Intent(app, RetrofitGsonSpiceServiceImpl.class)));
        // The support library's TintResources (an AppCompat activity's resources) load drawable
        // classes named in framework XML through the system class loader, which under Robolectric
        // is not the sandbox's; a first load through the application's resources caches the
        // sandbox's class (a ProgressDialog's spinner, AnimationScaleListDrawable).
        new ProgressBar(app);
        // The design library's SnackbarManager is a static of the app's process, which here
        // outlives the test: a hint of an earlier test's screen would stay the shown one (its
        // time-out went with that test's main looper) and the next hint would wait behind it,
        // held only weakly (see letHintGo). Each test starts without one, as a fresh process.
        try {
            Field manager = Class.forName("android.support.design.widget.SnackbarManager")
                    .getDeclaredField("sSnackbarManager");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            // If the field can't be found this fails at once, instead of leaving an earlier test's
            // hint in front.
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Stops the backend: its port refuses connections until the next start(). */
    public static void stopServer() {
        server.stop();
        // Cleared so that the next start() starts a fresh backend.
        server = null;
    }

    /**
     * Ages the answers the app keeps for one second (RoboSpice's cache, in the app's cache
     * folder), as if a second had passed, so the next request asks the server again.
     */
    public static void ageCachedAnswers() throws IOException {
        // 1.5 s back is past the one-second lifetime, e.g. an answer stored at t counts as stored
        // at t - 1500 ms.
        long then = System.currentTimeMillis() - 1500;
        // Files.walk also yields the cache folder itself; every file in it is aged.
        try (Stream<Path> files = Files.walk(RuntimeEnvironment.getApplication().getExternalCacheDir().toPath())) {
            files.forEach(f -> f.toFile().setLastModified(then));
        }
    }

    /**
     * Lets the shown hint (the app's ToastUtils shows a Snackbar) run out its time and leave, as a
     * customer reads it before trying again. The design library holds a hint asked for while
     * another is still shown only weakly until the other has left, so a garbage collection in
     * that while loses it: a test that checks hint after hint lets each go first.
     */
    public static void letHintGo() {
        // Four seconds of looper time; no wall time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /**
     * Idles the main looper until the condition holds, for at most twenty seconds (a failing
     * request is tried four times, 2.5 s apart, before the app hears of it).
     */
    public static boolean waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is on the wall clock, because the answers come from other threads and need
        // real time.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Runs the main looper's tasks that are due, such as posted request answers.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            // A short pause gives the request and server threads time to answer.
            Thread.sleep(20);
        }
        return false;
    }

    /** The texts of the shown text views below the root, one per line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // isShown also checks the ancestors, so nothing under a hidden parent is collected.
        if (!view.isShown()) {
            return;
        }
        // Empty text views add no blank line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
