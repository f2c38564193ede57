package com.selbeza.shop.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selbeza.shop.Backend;
import com.selbeza.shop.MainActivity;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.StoreManageActivity;
import com.selbeza.shop.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The way into the goods screens as the app goes (dashboard goods button, then a store), and view helpers. */
final class Goods {
    private Goods() {
    }

    /** Logs in as the owner, taps the dashboard's goods button and the named store; the screen that store opens. */
    static <T extends Activity> ActivityController<T> open(String store, Class<T> screen) {
        Backend.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.recyclerView);
        layout(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Integer.valueOf(R.drawable.progrem_manage).equals(grid.getChildAt(i).getTag())) {
                Backend.click(grid.getChildAt(i));
            }
        }
        StoreManageActivity stores = Backend.next(StoreManageActivity.class);
        ViewGroup list = (ViewGroup) stores.findViewById(R.id.recyclerView);
        Backend.await(() -> row(list, R.id.tv1, store) != null);
        Backend.click(row(list, R.id.tv1, store).findViewById(R.id.store_root));
        return Backend.nextController(screen);
    }

    /** Hands a finished screen's result to the screen that started it. */
    static void back(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the photo picker the screen opened with a picture file, as SelectPhotoActivity answers. */
    static void pickPhoto(Activity screen) throws Exception {
        File f = File.createTempFile("dish", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f);
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("key_photo_path", f.getPath()));
        settle();
    }

    /** Waits until no loading dialog shows (the reply it waits for came in). */
    static void settle() {
        Backend.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Clicks the latest dialog's confirm button and waits for the reply. */
    static void confirm() {
        Backend.confirm();
        settle();
    }

    /** In a time or date picker dialog: the wheel rows with these texts, then confirm. */
    static void pick(int[] wheels, String... texts) {
        Dialog d = ShadowDialog.getLatestDialog();
        for (int i = 0; i < wheels.length; i++) {
            Backend.click(text(d.findViewById(wheels[i]), texts[i]));
        }
        Backend.click(d.findViewById(R.id.confirm));
    }

    static final int[] TIME = {R.id.hour_wheelView, R.id.minute_wheelView};
    static final int[] YEAR = {R.id.year_wheelView};

    /** The child of a list whose view textId shows the text, or null. */
    static View row(ViewGroup list, int textId, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(textId);
            if (t != null && text.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the item of an AdapterView whose view textId shows the text. */
    static void tapItem(AdapterView<?> list, int textId, String text) {
        View c = row(list, textId, text);
        int pos = list.getFirstVisiblePosition() + list.indexOfChild(c);
        list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first TextView under root showing exactly that text. */
    static View text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = text(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    /** Scrolls a pull-to-refresh list to its end, which asks for the next page, and waits for it. */
    static void loadMore(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        settle();
    }

    /** How many rows of a table have that value. */
    static int where(BackendServer server, String table, String key, String value) {
        int n = 0;
        for (Object o : server.state().table(table)) {
            n += value.equals(((JSONObject) o).getString(key)) ? 1 : 0;
        }
        return n;
    }

    static JSONObject goods(BackendServer server, String id) {
        return server.state().find("goods", "GoodsID", id);
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
