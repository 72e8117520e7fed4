/*
 * The host's part under Robolectric: the backend replacement is started, the app's "backend.url" setting
 * points at it, and the activities the app starts are created, resumed and followed as Android would.
 * It presses nothing: callers (the start below, the tests) do what a user does.
 */
package com.garbedor.host;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbedor.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class Host {
    public final BackendServer server;
    /** Every screen opened, in order. */
    public final List<Class<? extends Activity>> opened = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public Host(int port) throws Exception {
        server = new BackendServer(port).start();
        System.setProperty("backend.url", server.baseUrl());
    }

    /** Starts the launcher activity that the manifest declares. */
    public Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(main);
    }

    /** The activity on top. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper (virtual time steps of 100 ms) until the condition holds or 20 s pass (a slow machine). */
    public boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep();
        }
        return false;
    }

    /** Waits until an activity of the class is on top, opening what the app starts on the way. */
    public <T extends Activity> T await(Class<T> screen) {
        if (!until(() -> screen.isInstance(current()))) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but on " + describe(current()));
        }
        return screen.cast(current());
    }

    /** Lets the app run for a while (real time, for the server's answers) and settle. */
    public void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            settle();
            sleep();
        } while (System.currentTimeMillis() < end);
    }

    /** Opens the activities the app has started and closes the finished ones, as the system would. */
    public void settle() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            open(next);
        }
        while (!stack.isEmpty() && current().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).restart().resume();
            }
        }
    }

    /** Presses back on the top activity. */
    public void back() {
        current().onBackPressed();
        settle();
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(component.getClassName());
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (int i = stack.size() - 1; i >= 0 && stack.size() > 0; i--) {
                    if (screen.isInstance(stack.get(i).get()) && !stack.get(i).get().isFinishing()) {
                        while (stack.size() > i + 1) {
                            stack.remove(stack.size() - 1).pause().stop().destroy();
                        }
                        stack.get(i).newIntent(intent).restart().resume();
                        return current();
                    }
                }
            }
            if (!stack.isEmpty() && !current().isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            opened.add(screen);
            stack.add(Robolectric.buildActivity(screen, intent).setup());
            return current();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A screen as a person sees it: its class and its visible texts. */
    public static String describe(Activity activity) {
        if (activity == null) {
            return "(no screen)";
        }
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return activity.getClass().getSimpleName() + ": " + String.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
