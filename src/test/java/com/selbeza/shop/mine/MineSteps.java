package com.selbeza.shop.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selbeza.shop.Backend;
import com.selbeza.shop.MainActivity;
import com.selbeza.shop.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Steps the Mine tab's screens share: its rows, list rows, and results handed back. */
final class MineSteps {
    private MineSteps() {
    }

    /** Clicks the Mine tab's row whose icon is the drawable given. */
    static void row(MainActivity main, int drawable) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (Integer.valueOf(drawable).equals(item(list, i).getTag())) {
                Backend.click(item(list, i));
                return;
            }
        }
        throw new AssertionError("no such row on the Mine tab");
    }

    /** The view of a list's row, scrolled into sight. */
    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Brings up the activity the screen started for a result; the result goes back with back(). */
    static <T extends Activity> T forResult(Activity from, Class<T> type, ShadowActivity.IntentForResult[] started) {
        ShadowActivity.IntentForResult i = shadowOf(from).getNextStartedActivityForResult();
        if (i == null || !type.getName().equals(i.intent.getComponent().getClassName())) {
            throw new AssertionError("not started for a result: " + type.getSimpleName());
        }
        started[0] = i;
        T t = Robolectric.buildActivity(type, i.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return t;
    }

    /** Hands the finished activity's result back to the screen that started it. */
    static void back(Activity from, ShadowActivity.IntentForResult started, Activity done) {
        Intent data = shadowOf(done).getResultIntent();
        shadowOf(from).receiveResult(started.intent, shadowOf(done).getResultCode(), data);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
