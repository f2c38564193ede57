/*
 * Drives 川味小馆's take-out orders through OrderMainActivity and checks the OrderStatus and
 * ReplyMessage the backend keeps after each action. Orders are reached from their pending-orders
 * row. The return order is the exception: returns() reaches it through the category screen's
 * take-out entry and the fourth tab. Accepting gives status 8, refusing 5, marking a meal out 10
 * and delivering 2. A hurry answered with a preset reply gives 8, an agreed return 24 and a
 * refused return 2, and the picked or typed reason becomes ReplyMessage.
 */
package com.selbeza.shop.orders;

import static com.selbeza.shop.orders.Screens.awaitRow;
import static com.selbeza.shop.orders.Screens.clickIn;
import static com.selbeza.shop.orders.Screens.list;
import static com.selbeza.shop.orders.Screens.order;
import static com.selbeza.shop.orders.Screens.text;
import static org.junit.Assert.assertEquals;

import com.selbeza.shop.Backend;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.ordercenter.OrderAllActivity;
import com.selbeza.shop.home.activity.ordercenter.OrderMainActivity;
import com.selbeza.shop.home.activity.ordercenter.RestaurantOrderActivity;
import com.selbeza.shop.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Take-out orders: new, records, hurry and return tabs of OrderMainActivity. */
@RunWith(RobolectricTestRunner.class)
public class TakeOutOrderTest {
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
    public void newOrderIsAcceptedOrRefusedWithAReason() {
        OrderMainActivity main = Screens.pendingRow("TA00006001", OrderMainActivity.class);
        awaitRow(main, "TA00006001", true);
        Screens.actAndConfirm(main, "TA00006001");
        assertEquals(8, order(server, "6001").getIntValue("OrderStatus"));

        // TA00006002 stays on the same new-order tab after TA00006001 leaves it, so refusing it
        // needs no tab switch.
        clickIn(list(main), "TA00006002", R.id.tv_refuse);
        Screens.reason(main, "备货不足", null);
        awaitRow(main, "TA00006002", false);
        assertEquals(5, order(server, "6002").getIntValue("OrderStatus"));
        assertEquals("备货不足", order(server, "6002").getString("ReplyMessage"));

        // Index 1 is the records tab, where the accepted order now appears.
        Screens.tab(main, 1);
        awaitRow(main, "TA00006001", true);
    }

    @Test
    public void acceptingWithTheServerDownSaysSoAndKeepsTheRow() {
        OrderMainActivity main = Screens.pendingRow("TA00006001", OrderMainActivity.class);
        awaitRow(main, "TA00006001", true);
        // Stopping the server only after the list has loaded makes just the accept request fail.
        server.stop();
        clickIn(list(main), "TA00006001", R.id.tv_takeOrder);
        Backend.confirm();
        // The failed accept shows 链接网络超时, and the row stays in the list instead of leaving as it
        // does on success.
        Backend.await(() -> "链接网络超时".equals(ShadowToast.getTextOfLatestToast()));
        awaitRow(main, "TA00006001", true);
    }

    @Test
    public void recordsMarkAMealOutThenDelivered() {
        OrderMainActivity main = Screens.pendingRow("TA00006003", OrderMainActivity.class);
        awaitRow(main, "TA00006003", true);
        // Before the action the records header shows 1 order worth 54.00; after it the count drops
        // to 0.
        assertEquals("1", text(main, R.id.orderrecoder_orderNum_tv).getText().toString());
        assertEquals("54.00", text(main, R.id.orderrecoder_money_tv).getText().toString());
        Screens.actAndConfirm(main, "TA00006003");
        Backend.await(() -> "0".equals(text(main, R.id.orderrecoder_orderNum_tv).getText().toString()));
        assertEquals(10, order(server, "6003").getIntValue("OrderStatus"));

        // After the sending_tv click the order is listed again, and a second action sets status 2.
        Backend.click(main.findViewById(R.id.orderrecoder_sending_tv));
        awaitRow(main, "TA00006003", true);
        Screens.actAndConfirm(main, "TA00006003");
        assertEquals(2, order(server, "6003").getIntValue("OrderStatus"));
    }

    @Test
    public void hurryIsAnsweredWithAPresetReply() {
        OrderMainActivity main = Screens.pendingRow("TA00006005", OrderMainActivity.class);
        awaitRow(main, "TA00006005", true);
        // On a hurry row the take-order button leads straight to the reason screen, with no
        // Backend.confirm() step before reason().
        clickIn(list(main), "TA00006005", R.id.tv_takeOrder);
        Screens.reason(main, "送餐员狂奔在路上，请您耐心等待", null);
        awaitRow(main, "TA00006005", false);
        assertEquals(8, order(server, "6005").getIntValue("OrderStatus"));
        assertEquals("送餐员狂奔在路上，请您耐心等待", order(server, "6005").getString("ReplyMessage"));
    }

    @Test
    public void returnIsAgreed() {
        OrderMainActivity main = returns();
        // Agreeing to a return needs no confirmation: the row leaves at once and the status
        // becomes 24.
        clickIn(list(main), "TA00006006", R.id.tv_takeOrder);
        awaitRow(main, "TA00006006", false);
        assertEquals(24, order(server, "6006").getIntValue("OrderStatus"));
    }

    @Test
    public void returnIsRefusedWithATypedReason() {
        OrderMainActivity main = returns();
        clickIn(list(main), "TA00006006", R.id.tv_refuse);
        Screens.reason(main, null, "菜品无误");
        awaitRow(main, "TA00006006", false);
        // A refused return goes back to status 2, the value a delivered order holds.
        assertEquals(2, order(server, "6006").getIntValue("OrderStatus"));
        assertEquals("菜品无误", order(server, "6006").getString("ReplyMessage"));
    }

    /** The order categories' take-out entry, then the return tab. */
    private OrderMainActivity returns() {
        OrderAllActivity all = Screens.orderCentre("川味小馆", OrderAllActivity.class);
        Backend.click(all.findViewById(R.id.enter));
        RestaurantOrderActivity kinds = Backend.next(RestaurantOrderActivity.class);
        Backend.click(kinds.findViewById(R.id.takeout_tv));
        OrderMainActivity main = Backend.next(OrderMainActivity.class);
        // Index 3 is the fourth tab, the one that lists returns.
        Screens.tab(main, 3);
        awaitRow(main, "TA00006006", true);
        return main;
    }
}
