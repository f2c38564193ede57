/*
 * Tests the operation-analysis screens against a BackendServer with seeded orders. Each test opens
 * OperationAnalyzeActivity from its dashboard tile and waits until the order count shows the
 * expected value. Then it switches period tabs or store, opens an order's details, pages the list,
 * or moves to AnalyzeDatielActivty to choose a date range and print. Printing goes to a
 * GpPrintService bound in-process. With "gprinter.out" pointing at a temp file, the receipt bytes
 * are read back from it. Requests the screens send are checked through Home.sent on the server's
 * log.
 */
package com.selbeza.shop.business;

import static com.selbeza.shop.business.Home.text;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.PopupWindow;

import com.selbeza.shop.Backend;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.analyze.AnalyOrderInfoActivity;
import com.selbeza.shop.home.activity.analyze.AnalyzeDatielActivty;
import com.gprinter.aidl.GpService;
import com.selbeza.shop.mine.activity.BuleToothActivity;
import com.selbeza.shop.utils.SharedPreferencesUtils;
import com.gprinter.service.GpPrintService;
import android.content.ComponentName;
import android.os.IBinder;
import java.io.File;
import java.nio.file.Files;
import org.robolectric.Robolectric;
import static org.junit.Assert.assertTrue;
import com.selbeza.shop.home.activity.analyze.OperationAnalyzeActivity;
import com.selbeza.shop.server.BackendServer;
import com.selbeza.shop.server.Util;
import com.alibaba.fastjson.JSONObject;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Operation analysis, its order details, and the statistics for a period with their printout. */
@RunWith(RobolectricTestRunner.class)
public class AnalyzeTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void analysisSwitchesPeriodAndStoreAndOpensAnOrder() {
        Home.tap(R.drawable.operation_analysis);
        final OperationAnalyzeActivity a = Backend.next(OperationAnalyzeActivity.class);
        // The first period shown for the first store is expected to hold 2 orders worth 106.00.
        Backend.await(() -> text(a, R.id.analyze_sellNum_tv).equals("2"));
        assertEquals("川味小馆", text(a, R.id.analyze_title_tv));
        assertEquals("106.00", text(a, R.id.analyze_sellMoney_tv));

        // Expected count for the month tab: one per day offset whose date has the same year-month
        // prefix (first 8 characters) as today. Worked example: on the 2nd, the offsets -2 and -3
        // fall in last month and -40 always does, so the count is 2. On the 20th it is 4.
        int month = 0;
        for (int day : new int[]{0, 0, -2, -3, -40}) {
            month += Home.day(day).startsWith(Home.day(0).substring(0, 8)) ? 1 : 0;
        }
        final String inMonth = String.valueOf(month);
        Backend.click(a.findViewById(R.id.analyze_tab3));
        Home.loaded(a);
        Backend.await(() -> text(a, R.id.analyze_sellNum_tv).equals(inMonth));
        // Reads the CycleType field of the GetCycleOrderData request that the month tab sent.
        assertEquals("month", Home.sent(server, "GetCycleOrderData", "CycleType"));
        Backend.click(a.findViewById(R.id.analyze_tab2));
        Home.loaded(a);
        // The period on tab 2 is expected to hold 4 orders worth 370.00.
        Backend.await(() -> text(a, R.id.analyze_sellNum_tv).equals("4"));
        assertEquals("370.00", text(a, R.id.analyze_sellMoney_tv));

        Backend.click(a.findViewById(R.id.analyze_title_tv));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView stores = (ListView) pop.getContentView().findViewById(R.id.listview);
        // Position 1 in the store popup is the second store. Count, total, title and the first
        // order code must all switch to it.
        stores.performItemClick(null, 1, 1);
        Backend.await(() -> text(a, R.id.analyze_sellNum_tv).equals("2"));
        assertEquals("悦来酒店", text(a, R.id.analyze_title_tv));
        assertEquals("597.00", text(a, R.id.analyze_sellMoney_tv));
        assertEquals("HT202401170006", text(a.findViewById(R.id.recyclerView), 0, R.id.code));

        // The button on row 0 opens the order's details, keyed by the trade number HT202401170006
        // shown in that row.
        Backend.click(Home.row(a.findViewById(R.id.recyclerView), 0).findViewById(R.id.operation_boot));
        final AnalyOrderInfoActivity info = Backend.next(AnalyOrderInfoActivity.class);
        Backend.await(() -> text(info, R.id.tv_top_name).equals("HT202401170006"));
        assertEquals("王先生", text(info, R.id.tv_name));
    }

    @Test
    public void statisticsForAPeriodPrintOnTheConnectedPrinter() throws Exception {
        // The property is set before the print service is created, so it can find the output file.
        File out = File.createTempFile("receipt", ".bin");
        System.setProperty("gprinter.out", out.getPath());
        // Binds the print service in-process and opens port 1 on it. The app's bindService call
        // then receives this binder. Opening the port is what separates this test from the
        // offline-printer test, which skips it.
        IBinder printer = Robolectric.setupService(GpPrintService.class).onBind(null);
        GpService.Stub.asInterface(printer).openPort(1, 4, "00:11:22:33:44:55", 0);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), GpPrintService.class), printer);
        Home.tap(R.drawable.operation_analysis);
        final OperationAnalyzeActivity a = Backend.next(OperationAnalyzeActivity.class);
        Backend.await(() -> text(a, R.id.analyze_sellNum_tv).equals("2"));
        Backend.click(a.findViewById(R.id.analyze_getAll));
        final AnalyzeDatielActivty s = Backend.next(AnalyzeDatielActivty.class);
        Backend.await(() -> text(s, R.id.analyze_Num).equals("订单量(2)"));
        assertEquals("总金额(￥106.00)", text(s, R.id.analyze_allprice));

        // Setting the start date to six days ago widens the range, so the totals rise to 4 orders
        // and 370.00, and the request carries that date as StartDate.
        Backend.click(s.findViewById(R.id.analyzedatiel_year1_ll));
        Home.date(Home.day(-6));
        Backend.await(() -> text(s, R.id.analyze_Num).equals("订单量(4)"));
        assertEquals("总金额(￥370.00)", text(s, R.id.analyze_allprice));
        assertEquals(Home.day(-6), Home.sent(server, "GetOrderStatisticsData", "StartDate"));
        assertEquals("￥88.00", text(s.findViewById(R.id.recyclerView), 0, R.id.item_analyze_allprice));

        Backend.click(s.findViewById(R.id.title_right));
        Backend.await(() -> out.length() > 0);
        // The receipt holds Chinese text, so its bytes are decoded as GB2312. It must contain the
        // heading, the range written as start 至 today, and 176.00.
        String receipt = new String(Files.readAllBytes(out.toPath()), "GB2312");
        assertTrue(receipt.contains("商家订单统计"));
        assertTrue(receipt.contains(Home.day(-6) + "至" + Home.day(0)));
        assertTrue(receipt.contains("￥176.00"));
    }

    @Test
    public void statisticsRefuseFutureOrReversedDatesAndAnOfflinePrinter() throws Exception {
        // The binder is registered but no port is opened, so the app must treat the printer as
        // offline.
        IBinder printer = Robolectric.setupService(GpPrintService.class).onBind(null);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), GpPrintService.class), printer);
        Home.tap(R.drawable.operation_analysis);
        OperationAnalyzeActivity a = Backend.next(OperationAnalyzeActivity.class);
        Home.loaded(a);
        Backend.click(a.findViewById(R.id.analyze_getAll));
        final AnalyzeDatielActivty s = Backend.next(AnalyzeDatielActivty.class);
        Home.loaded(s);
        Backend.click(s.findViewById(R.id.analyzedatiel_year1_ll));
        // A future start date is refused with a toast, and the start field keeps today.
        Home.date(Home.day(1));
        assertEquals("不能大于当前时间", Backend.toast());
        assertEquals(Home.day(0), text(s, R.id.analyzedatiel_year1_tv));
        Backend.click(s.findViewById(R.id.analyzedatiel_year2_ll));
        // An end date earlier than the start date is refused, and the end field stays empty.
        Home.date(Home.day(-1));
        assertEquals("结束时间不能小于开始时间", Backend.toast());
        assertEquals("", text(s, R.id.analyzedatiel_year2_tv));

        // Printing with no open port opens BuleToothActivity and stores false under "flag". The
        // default true shows the value was really written.
        Backend.click(s.findViewById(R.id.title_right));
        Backend.next(BuleToothActivity.class);
        assertEquals(false, SharedPreferencesUtils.getDevice("flag", true));
    }

    @Test
    public void analysisLoadsTenOrdersAPageAndAnotherPeriodStartsAtItsFirst() {
        // Adds 12 orders for store 2001, each paid today at 10.00. i % 10 wraps the minutes, so i
        // = 10 and 11 reuse 08:00 and 08:01. Per the assertion below, today's count becomes 14.
        for (int i = 0; i < 12; i++) {
            JSONObject o = new JSONObject();
            o.put("OrderID", "79" + i);
            o.put("BusinessID", "2001");
            o.put("OrderType", "1");
            o.put("TradeNo", "TA79" + i);
            o.put("PayTime", Util.today() + " 08:0" + (i % 10) + ":00");
            o.put("TotalAmt", "10.00");
            server.state().table("analysis").add(o);
        }
        Home.tap(R.drawable.operation_analysis);
        final OperationAnalyzeActivity a = Backend.next(OperationAnalyzeActivity.class);
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        // Only 10 rows load at first although 14 orders match. Scrolling far past the end loads
        // page 2 (dataindex "2") with the remaining 4.
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("14", text(a, R.id.analyze_sellNum_tv));
        list.scrollBy(0, 100000);
        Backend.await(() -> list.getAdapter().getItemCount() == 14);
        assertEquals("2", Home.sent(server, "GetCycleOrderData", "dataindex"));

        // Another period starts again at page 1: 10 rows, with a count of 16.
        Backend.click(a.findViewById(R.id.analyze_tab2));
        Backend.await(() -> text(a, R.id.analyze_sellNum_tv).equals("16"));
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
