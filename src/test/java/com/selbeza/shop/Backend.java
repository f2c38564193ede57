package com.selbeza.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selbeza.shop.net.NetContants;
import com.selbeza.shop.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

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

    /** Starts a fresh server (seed state) and clears the app's own singletons left by an earlier test. */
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
    public static void click(android.view.View view) {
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
        ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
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
        return c.get();
    }
}
