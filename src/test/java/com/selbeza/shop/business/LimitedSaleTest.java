/*
 * Covers the limited-time sale flow from the dashboard under Robolectric, with a backend fake
 * started and stopped around each test. stores() opens the store list and waits for its loading
 * dialog to close. The first test filters the stores, opens a store's sales, picks a good, fills
 * the apply form and then checks the row written to the limited table. The other two check that
 * stores that cannot join only produce a message, and that the apply form rejects bad prices and
 * dates before anything is stored.
 */
package com.selbeza.shop.business;

import static com.selbeza.shop.business.Home.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.selbeza.shop.Backend;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.limited.JoinProgramActivity;
import com.selbeza.shop.home.activity.limited.LimitedActivity;
import com.selbeza.shop.home.activity.limited.LimitedApplyActivity;
import com.selbeza.shop.home.activity.limited.StoreManage3Activity;
import com.selbeza.shop.server.BackendServer;
import com.selbeza.shop.server.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Limited-time sales: the stores with their filter, a store's sales, its goods, applying a good. */
@RunWith(RobolectricTestRunner.class)
public class LimitedSaleTest {
    /**
     * The running backend; its state is read back after the apply form commits, to find the stored
     * sale row.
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
     * Home.loaded waits until the loading dialog for this screen is gone, so the list is filled
     * when the caller reads it.
     */
    private StoreManage3Activity stores() {
        Home.tap(R.drawable.home_limited);
        final StoreManage3Activity s = Backend.next(StoreManage3Activity.class);
        Home.loaded(s);
        return s;
    }

    /** From the first store's sales to the apply screen of its first good (水煮鱼, ￥38, never on sale). */
    private LimitedApplyActivity apply(StoreManage3Activity s) {
        RecyclerView list = (RecyclerView) s.findViewById(R.id.recyclerView);
        // Row 0 is the first store, the one whose sales and goods the tests use.
        Backend.click(Home.row(list, 0).findViewById(R.id.root));
        LimitedActivity sales = Backend.next(LimitedActivity.class);
        Home.loaded(sales);
        // The add button is driven with Backend.touch, the same way the first test opens the goods
        // screen.
        Backend.touch(sales.findViewById(R.id.add));
        JoinProgramActivity goods = Backend.next(JoinProgramActivity.class);
        Home.loaded(goods);
        Backend.click(Home.row(goods.findViewById(R.id.recyclerView), 0).findViewById(R.id.add));
        return Backend.next(LimitedApplyActivity.class);
    }

    @Test
    public void filterStoresAndApplyAGoodForASale() {
        StoreManage3Activity s = stores();
        RecyclerView list = (RecyclerView) s.findViewById(R.id.recyclerView);
        // Unfiltered, all nine stores are listed; the first store's row shows a count of 2.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("2", text(list, 0, R.id.tv_sum));
        // The right title button opens a filter popup, and item 1 narrows the list to two stores.
        // The chosen filter's label replaces the title text, and the list request carries
        // countTimeLimit=1.
        Backend.click(s.findViewById(R.id.title_right));
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listview)).performItemClick(null, 1, 1);
        Home.loaded(s);
        assertEquals("已参加", text(s, R.id.title_text_right));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1", Home.sent(server, "BusinessInfo_Get", "countTimeLimit"));

        Backend.click(Home.row(list, 0).findViewById(R.id.root));
        LimitedActivity sales = Backend.next(LimitedActivity.class);
        Home.loaded(sales);
        RecyclerView rows = (RecyclerView) sales.findViewById(R.id.recyclerView);
        // The expected validity is built from today's date (two days back to five ahead), so the
        // assertion holds on whatever day the test runs.
        assertEquals("有效期：" + Home.day(-2) + "至" + Home.day(5), text(rows, 0, R.id.tv_indate));
        assertEquals("开始时间：11:00", text(rows, 0, R.id.tv_time));

        Backend.touch(sales.findViewById(R.id.add));
        JoinProgramActivity goods = Backend.next(JoinProgramActivity.class);
        Home.loaded(goods);
        RecyclerView goodsList = (RecyclerView) goods.findViewById(R.id.recyclerView);
        // The first good starts with a state label different from the one it shows after the apply
        // is submitted.
        assertEquals("未参加", text(goodsList, 0, R.id.tv_state));
        Backend.click(Home.row(goodsList, 0).findViewById(R.id.add));
        LimitedApplyActivity a = Backend.next(LimitedApplyActivity.class);
        assertEquals("￥38", text(a, R.id.applay_goodprice));
        // 30 is below the good's ￥38, so the form's price checks accept it.
        Backend.type(a, R.id.applay_limitMoney, "30");
        Backend.type(a, R.id.apply_Num, "20");
        Backend.click(a.findViewById(R.id.apply_startTime_ll));
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_list)).performItemClick(null, 2, 2);
        Backend.click(a.findViewById(R.id.apply_startDate_ll));
        // The start date is tomorrow and the end date is a week from today, both picked through
        // the date wheels, so the end comes after the start.
        Home.date(Home.day(1));
        Backend.click(a.findViewById(R.id.apply_endDate_ll));
        Home.date(Home.day(7));
        Backend.click(a.findViewById(R.id.apply_commit));
        // A successful commit finishes the apply screen; waiting for that also waits for the
        // reply.
        Backend.await(a::isFinishing);

        // GoodsID 401 is the first good in the list; the row takes status 1, and its price and
        // start date are stored as strings.
        JSONObject sale = Util.where(server.state(), "limited", "GoodsID", "401").get(0);
        assertEquals(1, sale.getIntValue("Status"));
        assertEquals("30", sale.getString("SellingPrice"));
        assertEquals("16:00", sale.getString("LTimeperiod"));
        assertEquals(Home.day(1), sale.getString("StartDateTime"));
        // Pausing and resuming the goods screen makes it reload, and the reload shows the good's
        // new state.
        Home.back(goods);
        Home.loaded(goods);
        assertEquals("提交待审核", text(goodsList, 0, R.id.tv_state));
    }

    @Test
    public void storesThatCannotJoinSay() {
        StoreManage3Activity s = stores();
        // The rows are laid out first so that row 8, far down the list, has a view to click.
        RecyclerView list = Home.rows(s.findViewById(R.id.recyclerView));
        // Row 2 and row 8 each show their own refusal message, and neither click opens a screen.
        Backend.click(Home.row(list, 2).findViewById(R.id.root));
        assertEquals("该门店未上线，无法参加活动", Backend.toast());
        Backend.click(Home.row(list, 8).findViewById(R.id.root));
        assertEquals("该门店无法参加限时抢购活动", Backend.toast());
    }

    @Test
    public void applyChecksPriceAndDates() {
        LimitedApplyActivity a = apply(stores());
        EditText price = (EditText) a.findViewById(R.id.applay_limitMoney);
        // A lone "." is turned into "0." as it is typed.
        price.setText(".");
        assertEquals("0.", price.getText().toString());
        // 40 is above the good's 38, so the form rejects it with a message as it is typed and
        // clears the field.
        price.setText("40");
        assertEquals("折扣现价不能大于原件", Backend.toast());
        assertEquals("", price.getText().toString());
        // 38 equals the original price and passes the typing check; moving focus away runs a
        // stricter check, which requires a price below the original, so that check shows a message
        // and clears the field.
        price.setText("38");
        price.requestFocus();
        a.findViewById(R.id.apply_Num).requestFocus();
        assertEquals("限时抢金额应小于原件", Backend.toast());
        assertEquals("", price.getText().toString());
        // With the price cleared, commit stops at the missing-price message.
        Backend.click(a.findViewById(R.id.apply_commit));
        assertEquals("请填写抢购金额", Backend.toast());

        // An end date cannot be picked before a start date is set.
        Backend.click(a.findViewById(R.id.apply_endDate_ll));
        assertEquals("请先选择开始时间", Backend.toast());
        Backend.click(a.findViewById(R.id.apply_startDate_ll));
        // Yesterday is refused as a start date.
        Home.date(Home.day(-1));
        assertEquals("开始日期不能小于今天", Backend.toast());
        Backend.click(a.findViewById(R.id.apply_startDate_ll));
        Home.date(Home.day(3));
        Backend.click(a.findViewById(R.id.apply_endDate_ll));
        // An end date of day 2 is refused because the start is day 3, and the end field stays
        // empty.
        Home.date(Home.day(2));
        assertEquals("结束日期不能小于开始日期", Backend.toast());
        assertEquals("", text(a, R.id.apply_endDate));
        // None of the refused inputs reached the backend, so no sale exists for good 401.
        assertTrue(Util.where(server.state(), "limited", "GoodsID", "401").isEmpty());
    }
}
