package com.selbeza.shop.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.selbeza.shop.Backend;
import com.selbeza.shop.MainActivity;
import com.selbeza.shop.R;
import com.selbeza.shop.activity.SelectPhotoActivity;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.server.BackendServer;
import com.selbeza.shop.server.Req;
import com.selbeza.shop.utils.ProgressDialogUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** Test support for this package: the dashboard buttons, list rows and screen texts. */
final class Home {
    private Home() {
    }

    /** Logs in (owner), opens the main screen and taps the dashboard button with that icon. */
    static void tap(int icon) {
        tap("13800000001", icon);
    }

    static void tap(String phone, int icon) {
        Backend.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> ShopApplication.getIntance().getSystemTime() != null);
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Integer.valueOf(icon).equals(grid.getChildAt(i).getTag())) {
                Backend.click(grid.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no dashboard button " + icon);
    }

    /** The list's rows laid out, so their views exist. */
    static RecyclerView rows(View list) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** The row view of adapter position i. */
    static View row(View list, int i) {
        return rows(list).getLayoutManager().findViewByPosition(i);
    }

    /** The text of view id in row i of the list. */
    static String text(View list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks "yyyy-MM-dd" in the latest SelectDateDialog (tapping the wheels' rows) and confirms. */
    static void date(String date) {
        Dialog d = ShadowDialog.getLatestDialog();
        String[] p = date.split("-");
        wheel(d, R.id.year_wheelView, p[0]);
        wheel(d, R.id.month_wheelView, String.valueOf(Integer.parseInt(p[1])));
        wheel(d, R.id.day_wheelView, String.valueOf(Integer.parseInt(p[2])));
        Backend.click(d.findViewById(R.id.confirm));
    }

    /** Picks "HH:mm" in the latest SelectTimeDialog and confirms. */
    static void time(String time) {
        Dialog d = ShadowDialog.getLatestDialog();
        wheel(d, R.id.hour_wheelView, time.substring(0, 2));
        wheel(d, R.id.minute_wheelView, time.substring(3));
        Backend.click(d.findViewById(R.id.confirm));
    }

    /** Taps the row of a WheelView that shows item. */
    static void wheel(Dialog d, int id, String item) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) d.findViewById(id)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(item)) {
                Backend.click(rows.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no " + item + " on the wheel");
    }

    /** Today plus days, as yyyy-MM-dd. */
    static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** Waits until the screen's loading dialog is gone (its replies are in). */
    static void loaded(final Activity a) {
        Backend.await(() -> !((Map<?, ?>) ReflectionHelpers.getStaticField(ProgressDialogUtil.class, "dialogs"))
                .containsKey(a));
    }

    /** Hands the result the finished child screen set back to the screen that started it. */
    static void result(Activity parent, Activity child) {
        Backend.await(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a picture file for the button (touched) through SelectPhotoActivity's gallery choice. */
    static void photo(Activity parent, int button) throws Exception {
        Backend.touch(parent.findViewById(button));
        SelectPhotoActivity p = Backend.next(SelectPhotoActivity.class);
        Backend.click(p.findViewById(R.id.select_from_pick));
        File jpg = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        result(parent, p);
    }

    /** The screen comes back to the front (the one above it finished). */
    static void back(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A parameter of the latest request for that action the backend received. */
    static String sent(BackendServer server, String action, String param) {
        Req r = Backend.last(server, action);
        return r == null ? null : r.p.get(param);
    }
}
