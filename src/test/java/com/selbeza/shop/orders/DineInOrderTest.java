/*
 * Drives dine-in orders through TakeInOrderActivity, opened from the restaurant's pending-orders
 * row of each order. After each action it checks the OrderStatus the backend now holds for that
 * order. Rows are matched by the trade number they show, while the backend finds the order by
 * OrderID, the trade number's trailing digits (SC00006101 gives 6101). An accepted order becomes 8
 * and, once served from the second tab, 2. A refused one becomes 5 once a reason is picked in the
 * reason screen.
 */
package com.selbeza.shop.orders;

import static com.selbeza.shop.orders.Screens.awaitRow;
import static com.selbeza.shop.orders.Screens.clickIn;
import static com.selbeza.shop.orders.Screens.list;
import static com.selbeza.shop.orders.Screens.order;
import static org.junit.Assert.assertEquals;

import com.selbeza.shop.Backend;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.ordercenter.TakeInOrderActivity;
import com.selbeza.shop.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dine-in orders: at-table (scene) and booked orders through the new, waiting and record tabs. */
@RunWith(RobolectricTestRunner.class)
public class DineInOrderTest {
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
    public void atTableOrderIsAcceptedServedAndPaidOffline() {
        TakeInOrderActivity main = Screens.pendingRow("SC00006101", TakeInOrderActivity.class);
        awaitRow(main, "SC00006101", true);
        Screens.actAndConfirm(main, "SC00006101");
        assertEquals(8, order(server, "6101").getIntValue("OrderStatus"));

        // Index 1 is the second tab, where the accepted order is listed next.
        Screens.tab(main, 1);
        awaitRow(main, "SC00006101", true);
        // On the second tab the first press of the take-order button leads, after confirming, to
        // the row showing 线下付款 and the backend status dropping to 0; only a second action serves
        // the order.
        clickIn(list(main), "SC00006101", R.id.tv_takeOrder);
        Backend.confirm();
        Backend.await(() -> Screens.has(Screens.withText(list(main), "SC00006101"), "线下付款"));
        assertEquals(0, order(server, "6101").getIntValue("OrderStatus"));
        Screens.actAndConfirm(main, "SC00006101");
        // Served orders end at status 2, the same value the booked and hotel flows reach.
        assertEquals(2, order(server, "6101").getIntValue("OrderStatus"));

        // After serving, the order is listed in the third tab.
        Screens.tab(main, 2);
        awaitRow(main, "SC00006101", true);
    }

    @Test
    public void atTableOrderIsRefusedAndLeavesTheTab() {
        TakeInOrderActivity main = Screens.pendingRow("SC00006101", TakeInOrderActivity.class);
        awaitRow(main, "SC00006101", true);
        clickIn(list(main), "SC00006101", R.id.tv_refuse);
        // A preset reason picked by its text; null means nothing is typed.
        Screens.reason(main, "此时段打烊", null);
        awaitRow(main, "SC00006101", false);
        assertEquals(5, order(server, "6101").getIntValue("OrderStatus"));
    }

    @Test
    public void bookedOrderIsAcceptedThenServed() {
        TakeInOrderActivity main = Screens.pendingRow("BK00006201", TakeInOrderActivity.class);
        awaitRow(main, "BK00006201", true);
        Screens.actAndConfirm(main, "BK00006201");
        assertEquals(8, order(server, "6201").getIntValue("OrderStatus"));

        Screens.tab(main, 1);
        awaitRow(main, "BK00006201", true);
        Screens.actAndConfirm(main, "BK00006201");
        assertEquals(2, order(server, "6201").getIntValue("OrderStatus"));
    }

    @Test
    public void bookedOrderIsRefusedWithADineInReason() {
        TakeInOrderActivity main = Screens.pendingRow("BK00006201", TakeInOrderActivity.class);
        awaitRow(main, "BK00006201", true);
        clickIn(list(main), "BK00006201", R.id.tv_refuse);
        Screens.reason(main, "此时段打烊", null);
        awaitRow(main, "BK00006201", false);
        assertEquals(5, order(server, "6201").getIntValue("OrderStatus"));
        // The picked reason's text is stored on the order as ReplyMessage.
        assertEquals("此时段打烊", order(server, "6201").getString("ReplyMessage"));
    }
}
