/*
 * Drives the finance settlement screen under Robolectric against the backend fake that setUp
 * starts and tearDown stops for each test. The helper open taps the dashboard button and waits
 * until the settlement list and the next-date amount have loaded. The tests then read the totals,
 * the ring's value and the row labels. They open one settlement's records, switch stores through
 * the title's popup, and check that settlements load ten at a time and that a store switch starts
 * again at the first page.
 */
package com.selbeza.shop.business;

import static com.selbeza.shop.business.Home.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.selbeza.shop.Backend;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.StoreManageActivity;
import com.selbeza.shop.home.activity.financemanger.FinancialManageActivity;
import com.selbeza.shop.home.activity.financemanger.FinancialRecordActivity;
import com.selbeza.shop.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Financial settlement: the totals and their ring, the settlements of a store, one settlement's records. */
@RunWith(RobolectricTestRunner.class)
public class FinanceTest {
    /**
     * The running backend; the paging test writes extra rows straight into its settlements table
     * before the screen loads.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Both conditions are awaited because the test reads the list rows and the amount texts right
     * after this returns, and either can still be empty while the replies are pending.
     */
    private FinancialManageActivity open() {
        Home.tap(R.drawable.finance_settlement);
        final FinancialManageActivity f = Backend.next(FinancialManageActivity.class);
        Backend.await(() -> ((RecyclerView) f.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0
                && text(f, R.id.tv_next_date).length() > 0);
        return f;
    }

    /**
     * Tapping the store name in the title opens a popup window, and the latest popup's ListView
     * holds the stores in the order the screen was given them.
     */
    private void chooseStore(FinancialManageActivity f, int i) {
        Backend.click(f.findViewById(R.id.finance_title_tv));
        ListView stores = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview);
        // A null view is passed, with position and id both set to i, so index 1 picks the second
        // store in the popup.
        stores.performItemClick(null, i, i);
    }

    @Test
    public void settlementTotalsStoresAndRecords() {
        final FinancialManageActivity f = open();
        assertEquals("川味小馆", text(f, R.id.finance_title_tv));
        assertEquals("￥ 1786.00", text(f, R.id.tv_next_date));
        assertEquals("￥ 2106.00", text(f, R.id.finance_atAll));
        assertEquals("￥ 320.00", text(f, R.id.tv_wait_settlement));
        // The ring exposes no getter, so its int field "value" is read by reflection; it reads 15
        // for the first store and 100 after the switch to the second.
        assertEquals(15, (int) ReflectionHelpers.getField(f.findViewById(R.id.finance_RoundBar), "value"));
        assertEquals("2024.01.16-2024.01.31", text(f.findViewById(R.id.recyclerView), 0, R.id.item_analyze_time));
        assertEquals("待结款", text(f.findViewById(R.id.recyclerView), 0, R.id.item_analyze_price));
        assertEquals("已结款", text(f.findViewById(R.id.recyclerView), 1, R.id.item_analyze_price));

        // Row 1 is the settled entry, and its clickable area opens that settlement's record
        // screen.
        Backend.click(Home.row(f.findViewById(R.id.recyclerView), 1).findViewById(R.id.item_analyze_ll));
        final FinancialRecordActivity r = Backend.next(FinancialRecordActivity.class);
        final RecyclerView records = (RecyclerView) r.findViewById(R.id.recyclerView);
        // The records arrive asynchronously, so the test waits for exactly three rows before
        // reading row 0 and row 2.
        Backend.await(() -> records.getAdapter().getItemCount() == 3);
        assertEquals("￥530.00", text(r, R.id.finanzeRecord_money));
        assertEquals("已结款", text(r, R.id.finanzeRecord_state));
        assertEquals("已退款", text(records, 2, R.id.item_analyze_allprice));
        assertEquals("已支付", text(records, 0, R.id.item_analyze_allprice));

        // The record screen is left open; the store switch still acts on the finance screen f,
        // which Robolectric keeps alive underneath.
        chooseStore(f, 1);
        // The new store's totals replace the old ones only when its reply lands, so the test
        // awaits the total text instead of asserting it at once.
        Backend.await(() -> text(f, R.id.finance_atAll).equals("￥ 597.00"));
        assertEquals("悦来酒店", text(f, R.id.finance_title_tv));
        assertEquals(100, (int) ReflectionHelpers.getField(f.findViewById(R.id.finance_RoundBar), "value"));
        // The second store has a single settlement, so the list shrinks to one row.
        Backend.await(() -> ((RecyclerView) f.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void withoutAStoreTheButtonOpensStoreManagement() {
        // This account's finance screen offers a button to store management instead of totals; the
        // test first waits for the refresh view to disappear, then checks the button text and
        // where the button leads.
        Home.tap("13800000003", R.drawable.finance_settlement);
        final FinancialManageActivity f = Backend.next(FinancialManageActivity.class);
        Backend.await(() -> !f.findViewById(R.id.refresh).isShown());
        assertEquals("查看门店详情", text(f, R.id.tv_create));
        Backend.click(f.findViewById(R.id.tv_create));
        Backend.next(StoreManageActivity.class);
    }

    @Test
    public void settlementsComeTenAPageAndAnotherStoreStartsAtItsFirst() {
        // Nine settlements for business 2001 are put at the front of the table; with the store's
        // three existing ones that gives 12. For i from 0 to 8 the month is i + 1, from 1 to 9, so
        // the literal "0" prefix always yields a two-digit month.
        for (int i = 0; i < 9; i++) {
            JSONObject s = new JSONObject();
            s.put("ID", 90 + i);
            s.put("BusinessID", "2001");
            s.put("CycleDate", "2023-0" + (i + 1) + "-01  至   2023-0" + (i + 1) + "-28");
            s.put("SettlementAmount", "100.00");
            s.put("Status", 5);
            server.state().table("settlements").add(0, s);
        }
        final FinancialManageActivity f = open();
        final RecyclerView list = (RecyclerView) f.findViewById(R.id.recyclerView);
        // open already waited for the first reply, so the first page is complete here: 10 of the
        // 12 rows.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        // Scrolling far past the end asks for the next page, which brings the last 2 rows: 10 + 2
        // = 12.
        Backend.await(() -> list.getAdapter().getItemCount() == 12);

        chooseStore(f, 1);
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        // The second store's only row shows its amount without the space that the header total "￥
        // 597.00" has.
        assertEquals("￥597.00", text(list, 0, R.id.item_analyze_num));
    }
}
