/*
 * Covers the restaurant side of the order centre: 川味小馆's pending-orders list, the category screen
 * and the screens it opens, and the empty list of a store with nothing pending. Each test checks
 * both what the screen shows and what the BackendServer last recorded, read through last(). An
 * assertion on last() therefore only holds if no other request was sent after the screen being
 * checked loaded.
 */
package com.selbeza.shop.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TabHost;

import com.selbeza.shop.Backend;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.ordercenter.AmendOrderActivity;
import com.selbeza.shop.home.activity.ordercenter.OrderAllActivity;
import com.selbeza.shop.home.activity.ordercenter.OrderMainActivity;
import com.selbeza.shop.home.activity.ordercenter.RestaurantOrderActivity;
import com.selbeza.shop.home.activity.ordercenter.TakeInOrderActivity;
import com.selbeza.shop.server.BackendServer;
import com.selbeza.shop.server.Req;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The restaurant's pending orders and its order categories. */
@RunWith(RobolectricTestRunner.class)
public class OrderCentreTest {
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
    public void pendingOrdersRowOpensItsTab() {
        OrderAllActivity all = Screens.orderCentre("川味小馆", OrderAllActivity.class);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        Backend.await(() -> Screens.withText(list, "订单号：TA00006005") != null);
        // The store list row for 川味小馆 must show a text of exactly 13.
        assertTrue(Screens.has(Screens.withText(Screens.list(Screens.stores), "川味小馆"), "13"));
        Req sent = last();
        assertEquals("GetFoodPendingOrders", sent.action);
        assertEquals("2001", sent.get("BusinessID"));
        Screens.clickIn(list, "订单号：TA00006005", R.id.item_orderall_ll);
        OrderMainActivity main = Backend.next(OrderMainActivity.class);
        // A pending row opens OrderMainActivity on tab index 2 rather than the first tab.
        // TA00006005 is the order TakeOutOrderTest answers as a hurry.
        assertEquals(2, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void categoriesOpenTheirOrderScreens() {
        OrderAllActivity all = Screens.orderCentre("川味小馆", OrderAllActivity.class);
        Backend.click(all.findViewById(R.id.enter));
        RestaurantOrderActivity kinds = Backend.next(RestaurantOrderActivity.class);
        // Waits until the latest dialog is no longer showing before reading last(), so the
        // GetFoodCategory request has been sent by then.
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("GetFoodCategory", last().action);
        assertTrue(kinds.findViewById(R.id.takein_tv).isShown());
        Backend.click(kinds.findViewById(R.id.amend_tv));
        AmendOrderActivity coupons = Backend.next(AmendOrderActivity.class);
        Screens.awaitRow(coupons, "CP00005005", true);
        assertEquals("2", Screens.text(coupons, R.id.orderrecoder_orderNum_tv).getText().toString());
        // The click goes back to the category screen still held in kinds. Its take-in entry passes
        // the store's BusinessID, 2001, as the businessid extra.
        Backend.click(kinds.findViewById(R.id.takein_tv));
        assertEquals("2001", Backend.next(TakeInOrderActivity.class).getIntent().getStringExtra("businessid"));
    }

    @Test
    public void storeWithNothingPendingShowsTheEmptyText() {
        OrderAllActivity all = Screens.orderCentre("海鲜大排档", OrderAllActivity.class);
        Backend.await(() -> all.findViewById(R.id.empty_tv).isShown());
        assertEquals("2006", last().get("BusinessID"));
        // With nothing pending, the store row shows no text of exactly 0.
        assertFalse(Screens.has(Screens.withText(Screens.list(Screens.stores), "海鲜大排档"), "0"));
        // The empty list also shows the no_more_data toast.
        assertEquals(all.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
    }

    private Req last() {
        return server.requests.get(server.requests.size() - 1);
    }
}
