/*
 * Opens the coupon screen of 好帮手家政 and moves through its three tabs. It checks which trade numbers
 * each tab lists and what the backend was last sent.
 */
package com.selbeza.shop.orders;

import static org.junit.Assert.assertEquals;

import com.selbeza.shop.Backend;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.ordercenter.AmendOrderActivity;
import com.selbeza.shop.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Coupon and package orders of a merchant-activity store: not used, used, refunded. */
@RunWith(RobolectricTestRunner.class)
public class CouponOrderTest {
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
    public void threeTabsListTheirCouponOrders() {
        AmendOrderActivity main = Screens.orderCentre("好帮手家政", AmendOrderActivity.class);
        Screens.awaitRow(main, "CP00005007", true);
        assertEquals("1", Screens.text(main, R.id.orderrecoder_orderNum_tv).getText().toString());
        // The most recent request carries BusinessID 2003, so the list was fetched for the store
        // picked by name.
        assertEquals("2003", server.requests.get(server.requests.size() - 1).get("BusinessID"));
        Backend.click(main.findViewById(R.id.orderrecoder_sending_tv));
        Screens.awaitRow(main, "CP00005011", true);
        // CP00005007 must also disappear, which shows each tab replaces the list rather than
        // adding to it.
        Screens.awaitRow(main, "CP00005007", false);
        Backend.click(main.findViewById(R.id.orderrecoder_readly_tv));
        Screens.awaitRow(main, "CP00005013", true);
        // The third tab's fetch asks the backend for OrderStatus 24.
        assertEquals("24", server.requests.get(server.requests.size() - 1).get("OrderStatus"));
    }
}
