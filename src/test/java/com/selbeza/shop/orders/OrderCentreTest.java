package com.selbeza.shop.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TabHost;

import com.selbeza.shop.Backend;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.ordercenter.OrderAllActivity;
import com.selbeza.shop.home.activity.ordercenter.OrderMainActivity;
import com.selbeza.shop.server.BackendServer;
import com.selbeza.shop.server.Req;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        Req sent = server.requests.get(server.requests.size() - 1);
        assertEquals("GetFoodPendingOrders", sent.action);
        assertEquals("2001", sent.get("BusinessID"));
        Screens.clickIn(list, "订单号：TA00006005", R.id.item_orderall_ll);
        OrderMainActivity main = Backend.next(OrderMainActivity.class);
        assertEquals(2, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }
}
