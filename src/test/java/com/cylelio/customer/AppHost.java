package com.cylelio.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.DrawableInflater;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnetix.common.network.RetrofitGsonSpiceServiceImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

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
        app.registerActivityLifecycleCallbacks(new SandboxDrawables());
        return server;
    }

    /**
     * Robolectric gives each activity's Resources the JVM's class loader, while the framework's
     * classes live in the sandbox's: a drawable inflated by class name (the ProgressDialog
     * spinner's animation-scale-list) then fails. Each activity gets a DrawableInflater on the
     * sandbox's class loader, as on a phone.
     */
    private static final class SandboxDrawables implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
            try {
                Field inflater = Resources.class.getDeclaredField("mDrawableInflater");
                inflater.setAccessible(true);
                inflater.set(activity.getResources(), new DrawableInflater(activity.getResources(), Resources.class.getClassLoader()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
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
