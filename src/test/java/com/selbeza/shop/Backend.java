package com.selbeza.shop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gprinter.service.GpPrintService;
import com.selbeza.shop.net.NetContants;
import com.selbeza.shop.server.BackendServer;
import com.selbeza.shop.server.Req;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

/** Test support: the backend replacement on a free port, the app pointed at it, and waiting for its replies. */
public final class Backend {
    private static final String[] SINGLETONS = {
            "com.selbeza.shop.db.DatabaseHelper", "com.selbeza.shop.db.UserDao", "com.selbeza.shop.db.BuisnessModeDao",
            "com.selbeza.shop.bean.User", "com.selbeza.shop.base.AppManager", "com.selbeza.shop.chat.ChatHelper"};

    private Backend() {
    }

    /** Starts a fresh server (seed state) and clears the app's own singletons and the printer's open ports left by an earlier test. */
    public static BackendServer start() throws Exception {
        for (String name : SINGLETONS) {
            for (Field f : Class.forName(name).getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                        && f.getType().getName().equals(name)) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        Field open = GpPrintService.class.getDeclaredField("OPEN");
        open.setAccessible(true);
        ((java.util.Set<?>) open.get(null)).clear();
        BackendServer server = BackendServer.start(0);
        NetContants.HOST_URL = server.url();
        return server;
    }

    /** Logs in as the app does after the login screen (password 123456 in the seed), and waits for the user. */
    public static void login(String phone) {
        com.selbeza.shop.moderequest.UserMode.getInstance().login(new android.os.Handler(Looper.getMainLooper()),
                phone, com.selbeza.shop.utils.CommonUtils.encryptMD5("123456"));
        await(() -> com.selbeza.shop.utils.UIUtils.isLogin()
                && phone.equals(com.selbeza.shop.base.ShopApplication.getIntance().getmUser().getUserName()));
    }

    /** Clicks a view and lets the main looper run what the click posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies arrive on background threads). */
    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the app starts, and brings it up with that intent. */
    public static <T extends Activity> T next(Class<T> type) {
        return nextController(type).get();
    }

    /** Like next, but gives the controller (for screens later paused, resumed or destroyed). */
    public static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        await(() -> {
            Intent i = app.getNextStartedActivity();
            while (i != null && !type.getName().equals(i.getComponent().getClassName())) {
                i = app.getNextStartedActivity();
            }
            found[0] = i;
            return i != null;
        });
        ActivityController<T> c = Robolectric.buildActivity(type, found[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** The next activity the app started (its intent), or null; not brought up. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Hands the result of a finished screen (asserted finishing) back to the screen that started it. */
    public static void handBack(Activity done, Activity caller) {
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the text of the screen's text view (or field) id. */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A finger down and up on the view, then the main looper idles. */
    public static void touch(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the confirm button of the latest dialog shown. */
    public static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The last request of that action the backend received, or null. */
    public static Req last(BackendServer server, String action) {
        return last(server, action, null);
    }

    /** The last request of that action and operation (any, if null) the backend received, or null. */
    public static Req last(BackendServer server, String action, String operation) {
        Req found = null;
        synchronized (server.requests) {
            for (Req r : server.requests) {
                if (action.equals(r.action) && (operation == null || operation.equals(r.operation))) {
                    found = r;
                }
            }
        }
        return found;
    }
}
