/*
 * Checks the hotel screen of 悦来酒店 through the backend's order state. HT00006301 is accepted
 * (status 8), then handled again on the second tab (status 2) and then appears in the third tab.
 * HT00006302 is refused with a typed reason, which leaves status 5 and the typed text as its
 * ReplyMessage.
 */
package com.selbeza.shop.orders;

import static com.selbeza.shop.orders.Screens.awaitRow;
import static com.selbeza.shop.orders.Screens.clickIn;
import static com.selbeza.shop.orders.Screens.list;
import static com.selbeza.shop.orders.Screens.order;
import static org.junit.Assert.assertEquals;

import com.selbeza.shop.Backend;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.ordercenter.HotelOrderMianActivity;
import com.selbeza.shop.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hotel orders: new (accept, refuse), waiting for check-in, records. */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderTest {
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
    public void hotelOrderIsAcceptedThenCheckedIn() {
        HotelOrderMianActivity main = Screens.orderCentre("悦来酒店", HotelOrderMianActivity.class);
        awaitRow(main, "HT00006301", true);
        Screens.actAndConfirm(main, "HT00006301");
        assertEquals(8, order(server, "6301").getIntValue("OrderStatus"));

        Screens.tab(main, 1);
        awaitRow(main, "HT00006301", true);
        // The same action button that accepted the order moves it on from the second tab.
        Screens.actAndConfirm(main, "HT00006301");
        assertEquals(2, order(server, "6301").getIntValue("OrderStatus"));

        Screens.tab(main, 2);
        awaitRow(main, "HT00006301", true);
    }

    @Test
    public void hotelOrderIsRefusedWithAReason() {
        HotelOrderMianActivity main = Screens.orderCentre("悦来酒店", HotelOrderMianActivity.class);
        awaitRow(main, "HT00006302", true);
        clickIn(list(main), "HT00006302", R.id.tv_refuse);
        // No preset reason here: null selects the other-reason entry, and 房间已满 is typed into its
        // content field.
        Screens.reason(main, null, "房间已满");
        awaitRow(main, "HT00006302", false);
        assertEquals(5, order(server, "6302").getIntValue("OrderStatus"));
        assertEquals("房间已满", order(server, "6302").getString("ReplyMessage"));
    }
}
