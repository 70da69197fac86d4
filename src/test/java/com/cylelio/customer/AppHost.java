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
import java.nio.file.Files;
import java.nio.file.Path;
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
        if (server == null) {
            server = new BackendServer().start();
        }
        server.setProxyProperties();
        Application app = RuntimeEnvironment.getApplication();
        RetrofitGsonSpiceServiceImpl service = Robolectric.setupService(RetrofitGsonSpiceServiceImpl.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RetrofitGsonSpiceServiceImpl.class),
                service.onBind(new Intent(app, RetrofitGsonSpiceServiceImpl.class)));
        // The support library's TintResources (an AppCompat activity's resources) load drawable
        // classes named in framework XML through the system class loader, which under Robolectric
        // is not the sandbox's; a first load through the application's resources caches the
        // sandbox's class (a ProgressDialog's spinner, AnimationScaleListDrawable).
        new ProgressBar(app);
        return server;
    }

    /** Stops the backend: its port refuses connections until the next start(). */
    public static void stopServer() {
        server.stop();
        server = null;
    }

    /**
     * Ages the answers the app keeps for one second (RoboSpice's cache, in the app's cache
     * folder), as if a second had passed, so the next request asks the server again.
     */
    public static void ageCachedAnswers() throws IOException {
        long then = System.currentTimeMillis() - 1500;
        try (Stream<Path> files = Files.walk(RuntimeEnvironment.getApplication().getExternalCacheDir().toPath())) {
            files.forEach(f -> f.toFile().setLastModified(then));
        }
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static boolean waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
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
        if (!view.isShown()) {
            return;
        }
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
