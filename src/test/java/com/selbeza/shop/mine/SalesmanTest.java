/*
 * Tests the salesman contact screens: a city list grouped under letters, the located city, a
 * city's district list, the salesman card dialog and its dial action. setUp sets a stub.location
 * system property before starting the backend, logs in the first account, taps the Mine row with
 * the clerk icon and waits for the city list to fill. tearDown clears the property and stops the
 * server. The fields cities, list and districts hold the screens a test moves through. district()
 * assigns districts, so assertions made after a card opens can inspect what that screen started.
 */
package com.selbeza.shop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selbeza.shop.AccountTest;
import com.selbeza.shop.Backend;
import com.selbeza.shop.R;
import com.selbeza.shop.mine.activity.ClerkPeopleActivity;
import com.selbeza.shop.mine.activity.ClerkPeopleMainActivity;
import com.selbeza.shop.mine.dialog.CallYeWuDialog;
import com.selbeza.shop.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Contact a salesman: cities under letters, the located city, districts, the salesman's card and dialing. */
@RunWith(RobolectricTestRunner.class)
public class SalesmanTest {
    private BackendServer server;
    private ClerkPeopleMainActivity cities;
    private RecyclerView list;
    private ClerkPeopleActivity districts;

    @Before
    public void setUp() throws Exception {
        // Set before the server and screens start. The comma-separated value gives latitude,
        // longitude, city, district and street, and the located-city test expects its city part.
        System.setProperty("stub.location", "23.1291,113.2644,广州市,天河区,天河路");
        server = Backend.start();
        Backend.login("13800000001");
        MineSteps.row(AccountTest.mineTab(), R.drawable.clerk);
        cities = Backend.next(ClerkPeopleMainActivity.class);
        list = (RecyclerView) cities.findViewById(R.id.recyclerView);
        // The city list fills only after loading, so tests start from a non-empty adapter.
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.location");
        server.stop();
    }

    /**
     * Reads through MineSteps.item, which first scrolls the position into view, because view
     * holders exist only for laid-out rows.
     */
    private String city(int position) {
        return ((TextView) MineSteps.item(list, position).findViewById(R.id.textView)).getText().toString();
    }

    /** Opens the district list the click started and taps the district of that name; returns the card. */
    private Dialog district(String name) {
        // Assigns the field so the calling test can later read the activities this screen started.
        districts = Backend.next(ClerkPeopleActivity.class);
        RecyclerView rows = (RecyclerView) districts.findViewById(R.id.recyclerView);
        // The district rows load after the screen opens, so the loop below would see zero items
        // without this wait.
        Backend.await(() -> rows.getAdapter().getItemCount() > 0);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = MineSteps.item(rows, i);
            // Compares the district label exactly and taps the first match, scrolling each row
            // into view in turn.
            if (name.contentEquals(((TextView) row.findViewById(R.id.item_clerkpeople_eare)).getText())) {
                Backend.click(row.findViewById(R.id.click_item));
                // The card dialog can appear after the tap returns, so the test waits until the
                // latest dialog is a CallYeWuDialog before returning it.
                Backend.await(() -> ShadowDialog.getLatestDialog() instanceof CallYeWuDialog);
                return ShadowDialog.getLatestDialog();
            }
        }
        throw new AssertionError("no district " + name);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void aCitysDistrictShowsItsSalesmanAndDials() {
        int all = 0;
        // Counts regions whose RegionType is 3. For example, a table with twelve regions, nine of
        // them type 3, must give a city list of nine items.
        for (Object region : server.state().table("regions")) {
            all += ((JSONObject) region).getIntValue("RegionType") == 3 ? 1 : 0;
        }
        assertEquals(all, list.getAdapter().getItemCount());
        assertEquals("北京市", city(0));
        // The first row carries the B letter header along with its city.
        assertEquals("B", ((TextView) MineSteps.item(list, 0).findViewById(R.id.catalog)).getText().toString());

        Backend.click(MineSteps.item(list, 0));
        Dialog card = district("朝阳区");
        assertEquals("姓名：刘明", text(card, R.id.name));
        assertEquals("工号：BJ0015", text(card, R.id.num));
        assertEquals("联系方式：13900000015", text(card, R.id.phone));
        // Confirming the card must start a dial intent whose tel: URI holds the phone shown on the
        // card.
        Backend.click(card.findViewById(R.id.confirm));
        Intent dial = shadowOf(districts).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000015", dial.getDataString());
    }

    @Test
    public void theLocatedCityOpensItsDistrictsAndAMissingPhoneCannotBeDialed() {
        TextView located = (TextView) cities.findViewById(R.id.location_city);
        // The located city comes from the stub.location property set in setUp.
        assertEquals("广州市", located.getText().toString());
        Backend.click(located);
        Dialog card = district("天河区");
        assertEquals("姓名：黄丽", text(card, R.id.name));
        // With no phone on record, the card shows 无 and confirming starts no activity.
        assertEquals("联系方式：无", text(card, R.id.phone));
        Backend.click(card.findViewById(R.id.confirm));
        assertNull(shadowOf(districts).getNextStartedActivity());
    }

    @Test
    public void aLetterOnTheSideBarScrollsToItsCities() {
        assertEquals("重庆市", city(7)); // pinyin4j reads 重 as "zhong" first
        // Reading position 0 scrolls the list back to the top, so any later movement comes from
        // the side bar.
        assertEquals("北京市", city(0)); // back at the top
        View bar = cities.findViewById(R.id.sidrbar);
        long t = SystemClock.uptimeMillis();
        // Touches the middle of the 26th of 27 equal slots. For a 540 px bar, y = 540 × 25.5 / 27
        // = 510, inside the slot from 500 to 520 px, which the next assertion expects to be Z.
        float y = bar.getHeight() * (25.5f / 27);
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Z", ((TextView) cities.findViewById(R.id.dialog)).getText().toString());
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // The touch has scrolled the list off the top, and the visible range now ends at position
        // 7, the row checked first in this test.
        assertEquals(7, rows.findLastVisibleItemPosition());
        assertTrue(rows.findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void aCityWithoutDistrictsSaysSoAndSearchFilters() {
        ((TextView) cities.findViewById(R.id.etSearch)).setText("南京");
        Backend.click(cities.findViewById(R.id.btn_search));
        // A search result is matched by waiting for exactly one item, not just a non-empty list.
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("南京市", city(0));
        Backend.click(MineSteps.item(list, 0));
        districts = Backend.next(ClerkPeopleActivity.class);
        // For a city with no districts, the district screen shows the no_more_data toast and hides
        // the refresh view.
        Backend.await(() -> districts.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, districts.findViewById(R.id.refresh).getVisibility());
    }
}
