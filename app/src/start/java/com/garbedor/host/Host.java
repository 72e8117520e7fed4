/*
 * The host's part under Robolectric: the backend replacement is started, the app's "backend.url" setting
 * points at it, and the activities the app starts are created, resumed and followed as Android would.
 * It presses nothing: callers (the start below, the tests) do what a user does.
 */
package com.garbedor.host;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcel;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbedor.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class Host {
    public final BackendServer server;
    /** Every screen opened, in order. */
    public final List<Class<? extends Activity>> opened = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each screen of the stack started for a result: the intent that started it. */
    private final Map<Activity, Intent> asked = new HashMap<>();
    /** The intents started for a result and not yet opened. */
    private final Set<Intent> forResult = new HashSet<>();
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private Activity resumed;
    private final Set<Activity> finishing = new HashSet<>();
    private int starts;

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

    /**
     * Opens the activities and runs the services the app has started, and destroys the finished screens,
     * wherever they stand, handing each one's result to the screen that asked for it, as the system would.
     * A finished screen is destroyed at the settle after the one that first sees it finished: the app has had
     * a turn in between, as Android destroys it only once the next screen is idle.
     */
    public void settle() {
        ShadowActivity.IntentForResult started;
        while (current() != null && (started = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            if (started.requestCode >= 0) {
                forResult.add(started.intent);
            }
        }
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent next;
        while ((next = app.getNextStartedActivity()) != null) {
            open(next);
        }
        while ((next = app.getNextStartedService()) != null) {
            run(next);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing() && !finishing.add(stack.get(i).get())) {
                close(i);
            }
        }
        if (resumed == null && !stack.isEmpty()) {
            stack.get(stack.size() - 1).restart().resume();
            resumed = current();
        }
    }

    /** Destroys the screen at i of the stack and hands its result (parcelled) to the screen that asked for it. */
    private void close(int i) {
        ActivityController<? extends Activity> finished = stack.remove(i);
        Activity screen = finished.get();
        finishing.remove(screen);
        if (screen == resumed) {
            finished.pause().stop();
            resumed = null;
        }
        Intent request = asked.remove(screen);
        if (request != null && i > 0) {
            Intent data = shadowOf(screen).getResultIntent();
            if (data != null) {
                Parcel parcel = Parcel.obtain();
                data.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                data = Intent.CREATOR.createFromParcel(parcel);
                parcel.recycle();
            }
            shadowOf(stack.get(i - 1).get()).receiveResult(request, shadowOf(screen).getResultCode(), data);
        }
        finished.destroy();
    }

    /** Creates the service (again once it has stopped itself) and hands it the start command. */
    private void run(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        try {
            Class<?> type = Class.forName(info.serviceInfo.name);
            if (services.containsKey(type) && shadowOf(services.get(type).get()).isStoppedBySelf()) {
                services.remove(type).destroy();
            }
            if (!services.containsKey(type)) {
                services.put(type, Robolectric.buildService(type.asSubclass(Service.class), intent).create());
            }
            services.get(type).withIntent(intent).startCommand(0, ++starts);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Presses back on the top activity. */
    public void back() {
        current().onBackPressed();
        idle(100);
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
            ActivityInfo declared = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || declared.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (int i = stack.size() - 1; i >= 0; i--) {
                    if (screen.isInstance(stack.get(i).get()) && !stack.get(i).get().isFinishing()) {
                        while (stack.size() > i + 1) {
                            close(stack.size() - 1);
                        }
                        if (current() == resumed) {
                            stack.get(i).pause().newIntent(intent).resume();
                        } else {
                            stack.get(i).newIntent(intent).restart().resume();
                        }
                        resumed = current();
                        return resumed;
                    }
                }
            }
            if (resumed != null) {
                stack.get(stack.size() - 1).pause().stop();
                resumed = null;
            }
            opened.add(screen);
            stack.add(Robolectric.buildActivity(screen, intent).setup());
            resumed = current();
            if (forResult.remove(intent)) {
                asked.put(current(), intent);
            }
            return current();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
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
