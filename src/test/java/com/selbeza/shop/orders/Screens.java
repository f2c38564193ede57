package com.selbeza.shop.orders;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gprinter.aidl.GpService;
import com.gprinter.service.GpPrintService;
import com.selbeza.shop.Backend;
import com.selbeza.shop.MainActivity;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.StoreManageActivity;
import com.selbeza.shop.home.activity.ordercenter.DoHurryActivity;

import android.widget.TabHost;

import com.alibaba.fastjson.JSONObject;
import com.selbeza.shop.home.activity.ordercenter.OrderAllActivity;
import com.selbeza.shop.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Reaching the order screens as the app does, and acting on their rows (the orders tests' own helpers). */
final class Screens {
    /** The store list the last orderCentre went through (its rows show each store's pending orders). */
    static StoreManageActivity stores;

    private Screens() {
    }

    /** Dashboard order-centre tile, then the store row with that name: the screen the app starts for it. */
    static <T extends Activity> T orderCentre(String store, Class<T> screen) {
        Backend.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.recyclerView);
        Backend.click(child(tiles, R.drawable.order_center));
        stores = Backend.next(StoreManageActivity.class);
        RecyclerView list = stores.findViewById(R.id.recyclerView);
        Backend.await(() -> withText(list, store) != null);
        Backend.click(withText(list, store).findViewById(R.id.store_root));
        return Backend.next(screen);
    }

    /** The restaurant's pending-orders row with that trade number, clicked: the screen it opens. */
    static <T extends Activity> T pendingRow(String tradeNo, Class<T> screen) {
        OrderAllActivity all = orderCentre("川味小馆", OrderAllActivity.class);
        Backend.await(() -> withText(list(all), "订单号：" + tradeNo) != null);
        clickIn(list(all), "订单号：" + tradeNo, R.id.item_orderall_ll);
        return Backend.next(screen);
    }

    /** The current list of a screen (the tab hosts show one fragment's list at a time). */
    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** Clicks the tab host's tab indicator i. */
    static void tab(Activity a, int i) {
        Backend.click(((TabHost) a.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(i));
    }

    /** Waits until the screen's list shows (or no longer shows) a row with that text. */
    static void awaitRow(Activity a, String text, boolean shown) {
        Backend.await(() -> (withText(list(a), text) != null) == shown);
    }

    static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    /** An order as the backend holds it. */
    static JSONObject order(BackendServer server, String id) {
        return server.state().find("orders", "OrderID", id);
    }

    /**
     * The print service bound as the screens bind it (Robolectric runs no bound service by itself). Connected:
     * printer 1's port open, as BuleToothActivity leaves it once a printer is chosen; else no printer chosen.
     */
    static void printer(boolean connected) throws Exception {
        IBinder binder = Robolectric.setupService(GpPrintService.class).onBind(null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GpPrintService.class), binder);
        if (connected) {
            GpService.Stub.asInterface(binder).openPort(1, 4, "00:11:22:33:44:55", 0);
        }
    }

    /** The child view whose tag is that value (the dashboard tiles are tagged with their drawable). */
    private static View child(RecyclerView rv, Object tag) {
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (tag.equals(rv.getChildAt(i).getTag())) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no tile " + tag);
    }

    static void layout(View v) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The list row (direct child of the list) that shows this text somewhere, or null. */
    static View withText(RecyclerView rv, String text) {
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (has(rv.getChildAt(i), text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether a shown TextView under v has exactly this text. */
    static boolean has(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks a view of the row that shows this text. */
    static void clickIn(RecyclerView rv, String rowText, int id) {
        View row = withText(rv, rowText);
        assertNotNull("no row " + rowText, row);
        Backend.click(row.findViewById(id));
    }

    /** Clicks the row's action button (tv_takeOrder), confirms, and waits until the row has left the list. */
    static void actAndConfirm(Activity a, String rowText) {
        clickIn(list(a), rowText, R.id.tv_takeOrder);
        Backend.confirm();
        awaitRow(a, rowText, false);
    }

    /** In the reason screen the app started from host: picks the reason with that text (null: "other", typed), ends. */
    static void reason(Activity host, String preset, String typed) {
        DoHurryActivity hurry = Backend.next(DoHurryActivity.class);
        RecyclerView list = hurry.findViewById(R.id.recyclerView);
        if (preset != null) {
            clickIn(list, preset, R.id.item_dohurry_ll);
        } else {
            Backend.click(hurry.findViewById(R.id.dohurry_ll));
            ((TextView) hurry.findViewById(R.id.dohurry_content)).setText(typed);
        }
        Backend.click(hurry.findViewById(R.id.title_right));
        Intent result = shadowOf(hurry).getResultIntent();
        shadowOf(host).receiveResult(hurry.getIntent(), shadowOf(hurry).getResultCode(), result);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
