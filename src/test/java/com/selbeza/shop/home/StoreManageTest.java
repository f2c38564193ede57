/*
 * Covers the store list opened from the dashboard, used both as the owner's management screen and
 * as a store picker for other buttons. It also covers the screens the list leads to: going online,
 * a refused store, the fee payment, and the goods and order screens for each store type. Each test
 * starts a fresh server, sometimes seeds it, logs in, opens the list through storeList and finds
 * rows by store name with row. The tests then check started intents, toasts, tips and the server's
 * stored rows. ReviewsTest and StoreSetupTest use storeList and row too.
 */
package com.selbeza.shop.home;

import static com.selbeza.shop.home.HomeDashboardTest.text;
import static com.selbeza.shop.home.HomeDashboardTest.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.selbeza.shop.Backend;
import com.selbeza.shop.MainActivity;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.StoreManageActivity;
import com.selbeza.shop.home.activity.businessmode.BusinessModeActivity;
import com.selbeza.shop.home.activity.objectmanage.HotelListActivity;
import com.selbeza.shop.home.activity.objectmanage.TakeOutAmendListActivity;
import com.selbeza.shop.home.activity.ordercenter.AmendOrderActivity;
import com.selbeza.shop.home.activity.ordercenter.HotelOrderMianActivity;
import com.selbeza.shop.home.activity.ordercenter.OrderAllActivity;
import com.selbeza.shop.home.activity.storemenager.StoreDetailsActivity;
import com.selbeza.shop.home.activity.storemenager.StoreManageDetialActivity;
import com.selbeza.shop.home.bean.Store;
import com.selbeza.shop.home.adapter.StoreManageAdapter;
import com.selbeza.shop.pay.StorePayActivity;
import com.selbeza.shop.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Store management and the store picker (StoreManageActivity), store status (StoreManageDetialActivity), the fee (StorePayActivity). */
@RunWith(RobolectricTestRunner.class)
public class StoreManageTest {
    /**
     * Some tests change state() before logging in, so the app reads the changed rows from its
     * first request.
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

    /** The store list the dashboard button with that icon opens. */
    static StoreManageActivity storeList(int icon) {
        MainActivity main = HomeDashboardTest.dashboard();
        HomeDashboardTest.tap(main, icon);
        return Backend.next(StoreManageActivity.class);
    }

    /** The row of the store of that name, once the list holds it (scrolled into view). */
    static View row(Activity list, String name) {
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        // A one-element array, so the lambda given to Backend.await can record the index it finds.
        int[] at = {-1};
        Backend.await(() -> {
            List<Store> stores = ((StoreManageAdapter) rv.getAdapter()).getDatas();
            // Until the first page arrives the adapter's list may be null; the loop then finds
            // nothing and the wait goes on. If two stores share a name, the last one wins.
            for (int i = 0; stores != null && i < stores.size(); i++) {
                if (stores.get(i).getBusinessName().equals(name)) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        // A RecyclerView only binds rows near the viewport, so the row is scrolled to first and
        // the test waits until its view holder exists.
        rv.scrollToPosition(at[0]);
        Backend.await(() -> rv.findViewHolderForAdapterPosition(at[0]) != null);
        return rv.findViewHolderForAdapterPosition(at[0]).itemView;
    }

    static void touch(View v, int action) {
        // Sends one touch event at (1,1) with the given action and no meta state, then idles the
        // looper so the work the view posts runs before the caller checks.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOwnerListsDeletesAndOpensStores() {
        Backend.login("13800000001");
        StoreManageActivity list = storeList(R.drawable.store_manage);
        View ktv = row(list, "星光KTV");
        // This store is in state 0, as the cooperation test below confirms, so its button offers
        // to apply for going online.
        assertEquals("申请上线", text(ktv.findViewById(R.id.tv_pay)));
        assertEquals("4.6分", text(row(list, "川味小馆").findViewById(R.id.tv_score)));

        // A long press asks for the delete confirmation through the tip dialog.
        ktv.performLongClick();
        assertEquals("门店删除不可恢复，确定删除？", tip());
        Backend.confirm();
        Backend.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.state().find("stores", "BusinessID", "2004"));
        // Eight rows remain out of nine, so the deleted store is gone from the adapter as well as
        // from the server.
        assertEquals(8, list.<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());

        row(list, "川味小馆").performLongClick();
        // A store in this state is refused locally with a toast, and no confirmation appears.
        assertEquals("此状态的门店不能删除", ShadowToast.getTextOfLatestToast());

        Backend.click(row(list, "川味小馆"));
        Intent open = Backend.nextStarted();
        assertEquals(StoreDetailsActivity.class.getName(), open.getComponent().getClassName());
        // A tap opens the details screen read-only: OPERATION is 3, isEdit is false, and the Store
        // object rides along as a Serializable.
        assertEquals(3, open.getIntExtra("OPERATION", 0));
        assertFalse(open.getBooleanExtra("isEdit", true));
        assertEquals("2001", ((Store) open.getSerializableExtra("store")).getBusinessID());
    }

    @Test
    public void storesComeTenAPage() {
        for (int i = 0; i < 3; i++) {
            // Three clones of the first store with new ids and names take the owner past ten
            // stores: nine plus three gives twelve, so page two holds two.
            JSONObject st = (JSONObject) server.state().table("stores").getJSONObject(0).clone();
            st.put("BusinessID", "290" + i);
            st.put("BusinessName", "分店" + i);
            server.state().table("stores").add(st);
        }
        Backend.login("13800000001");
        StoreManageActivity list = storeList(R.drawable.store_manage);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        Backend.await(() -> rv.getAdapter().getItemCount() == 10);
        rv.scrollBy(0, 100000);
        Backend.await(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("2", Backend.last(server, "BusinessInfo_Get").p.get("dataindex"));
    }

    @Test
    public void anOwnerWithoutStoresOrCooperationIsSentToTheCooperationForm() {
        // This account has neither stores nor cooperation info, so the empty screen changes its
        // text and button in two stages.
        Backend.login("13800000003");
        StoreManageActivity list = storeList(R.drawable.store_manage);
        Backend.await(() -> "新建门店".equals(text(list.findViewById(R.id.tv_create))));
        assertEquals("您还未建立门店哦！", text(list.findViewById(R.id.tv1)));
        Backend.click(list.findViewById(R.id.tv_create));
        Backend.await(() -> "去填写".equals(text(list.findViewById(R.id.tv_create))));
        assertEquals("您还未提交商户合作信息", text(list.findViewById(R.id.tv1)));
        Backend.click(list.findViewById(R.id.tv_create));
        assertEquals(BusinessModeActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
        // Leaving for the cooperation form also finishes the list.
        assertTrue(list.isFinishing());
    }

    @Test
    public void aNewStoreAppliesToGoOnlineAndTheListReloads() {
        Backend.login("13800000001");
        StoreManageActivity list = storeList(R.drawable.store_manage);
        // Only ACTION_UP is dispatched to the pay button, and that alone opens the detail screen.
        touch(row(list, "星光KTV").findViewById(R.id.tv_pay), MotionEvent.ACTION_UP);
        StoreManageDetialActivity detail = Backend.next(StoreManageDetialActivity.class);
        assertEquals("提交上线", text(detail.findViewById(R.id.title_text_middle)));
        Backend.click(detail.findViewById(R.id.buttom_btn));
        // Submitting without a term fails with a toast, and stepping the term below one year is
        // refused as well.
        assertEquals("请选择生效期限", ShadowToast.getTextOfLatestToast());
        Backend.click(detail.findViewById(R.id.storeManage_sub));
        assertEquals("年限最低不低于1年", ShadowToast.getTextOfLatestToast());
        Backend.click(detail.findViewById(R.id.choice_date));
        // Confirming the date dialog untouched keeps today, which the next assertion formats the
        // same way to compare.
        Backend.confirm();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals(today, text(detail.findViewById(R.id.date)));
        // One add makes the term two years. The server then stores EffectiveYear "2" and ShouldPay
        // "198.00", twice the "99.00" one-year price the payment test shows.
        Backend.click(detail.findViewById(R.id.storeManage_add));
        Backend.click(detail.findViewById(R.id.buttom_btn));
        Backend.await(() -> detail.isFinishing());
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        JSONObject ktv = server.state().find("stores", "BusinessID", "2004");
        assertEquals(1, ktv.getIntValue("State"));
        assertEquals("2", ktv.getString("EffectiveYear"));
        assertEquals("198.00", ktv.getString("ShouldPay"));

        // Pausing and resuming the same list instance makes it load again, so the new state shows
        // without rebuilding the activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        // After applying, the row's status text and its button text both change.
        Backend.await(() -> "审核中".equals(text(row(list, "星光KTV").findViewById(R.id.tv_status))));
        assertEquals("查看详情", text(row(list, "星光KTV").findViewById(R.id.tv_pay)));
    }

    @Test
    public void oneTapOnAStoresButtonOpensItsScreenOnce() {
        Backend.login("13800000001");
        StoreManageActivity list = storeList(R.drawable.store_manage);
        // One touch must start exactly one activity; the second nextStarted() being null shows it
        // was not started twice.
        Backend.touch(row(list, "老街茶馆").findViewById(R.id.tv_pay));
        assertEquals(StoreManageDetialActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
        assertNull(Backend.nextStarted());
    }

    @Test
    public void aRefusedStoreShowsTheReasonAndLeadsBackToEditing() {
        Backend.login("13800000001");
        StoreManageActivity list = storeList(R.drawable.store_manage);
        touch(row(list, "老街茶馆").findViewById(R.id.tv_pay), MotionEvent.ACTION_UP);
        StoreManageDetialActivity detail = Backend.next(StoreManageDetialActivity.class);
        // The refusal reason comes from the server after the screen opens, hence the wait.
        Backend.await(() -> "门店照片不清晰，请重新上传".equals(text(detail.findViewById(R.id.storeManage_reason))));
        assertEquals("门店审核未通过", text(detail.findViewById(R.id.store_state)));
        Backend.click(detail.findViewById(R.id.buttom_btn));
        Intent edit = Backend.nextStarted();
        assertEquals(StoreDetailsActivity.class.getName(), edit.getComponent().getClassName());
        // The bottom button now leads to editing that same refused store, 2005.
        assertEquals("2005", ((Store) edit.getSerializableExtra("store")).getBusinessID());
    }

    @Test
    public void theFeeIsOrderedWithWeChatOrAlipayAndStaysUnpaid() {
        Backend.login("13800000001");
        StoreManageActivity list = storeList(R.drawable.store_manage);
        View pay = row(list, "好帮手家政").findViewById(R.id.tv_pay);
        assertEquals("去支付", text(pay));
        // This store is unpaid, and its pay screen loads a one-year term priced at 99.00.
        touch(pay, MotionEvent.ACTION_UP);
        StorePayActivity screen = Backend.next(StorePayActivity.class);
        Backend.await(() -> "确认支付￥99.00".equals(text(screen.findViewById(R.id.tv_payNow))));
        assertEquals("1年", text(screen.findViewById(R.id.tv_long)));

        Backend.click(screen.findViewById(R.id.tv_payNow));
        // The first attempt uses the preselected method and records one payment row, which is
        // checked below as WxPay.
        Backend.await(() -> server.state().table("payments").size() == 1);
        // ACTION_DOWN then ACTION_UP on the Alipay row switch the method and close the dialog.
        touch(screen.findViewById(R.id.rl_ali_pay), MotionEvent.ACTION_DOWN);
        touch(screen.findViewById(R.id.rl_ali_pay), MotionEvent.ACTION_UP);
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        Backend.click(screen.findViewById(R.id.tv_payNow));
        // Neither attempt completes: the second ends in a failure toast, the store keeps State 2,
        // and the pay screen stays open.
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("WxPay", server.state().table("payments").getJSONObject(0).getString("PayType"));
        assertEquals("AliPay", server.state().table("payments").getJSONObject(1).getString("PayType"));
        assertEquals(2, server.state().find("stores", "BusinessID", "2003").getIntValue("State"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void thePickerOpensTheGoodsAndOrderScreenOfEachStoreType() {
        Backend.login("13800000001");
        StoreManageActivity goods = storeList(R.drawable.progrem_manage);
        assertEquals("选择门店", text(goods.findViewById(R.id.title_text_middle)));
        // In picker mode the row's pay button is hidden.
        assertEquals(View.GONE, row(goods, "川味小馆").findViewById(R.id.tv_pay).getVisibility());
        String[] names = {"川味小馆", "悦来酒店", "好帮手家政", "星光KTV"};
        Class<?>[] screens = {TakeOutAmendListActivity.class, HotelListActivity.class, HotelListActivity.class,
                HotelListActivity.class};
        // This array runs parallel to names: the take-out store opens its own goods screen without
        // a type, and the other kinds open HotelListActivity with their type extra.
        String[] types = {null, "hotel", "house", "other"};
        for (int i = 0; i < names.length; i++) {
            Backend.click(row(goods, names[i]));
            Intent open = Backend.nextStarted();
            assertEquals(screens[i].getName(), open.getComponent().getClassName());
            assertEquals(types[i], open.getStringExtra("type"));
        }

        StoreManageActivity orders = storeList(R.drawable.order_center);
        // The order picker requests GetPendingOrders, and the rows are tapped only after that
        // request has been seen.
        Backend.await(() -> Backend.last(server, "GetPendingOrders") != null);
        // Only the first three stores are checked; each kind opens a different order screen and
        // passes the store's name.
        Class<?>[] orderScreens = {OrderAllActivity.class, HotelOrderMianActivity.class, AmendOrderActivity.class};
        for (int i = 0; i < orderScreens.length; i++) {
            Backend.click(row(orders, names[i]));
            Intent open = Backend.nextStarted();
            assertEquals(orderScreens[i].getName(), open.getComponent().getClassName());
            assertEquals(names[i], open.getStringExtra("storeName"));
        }
    }

    @Test
    public void goingOnlineWithoutApprovedCooperationLeadsToTheCooperationForm() {
        // Setting the owner's cooperation row to State 3 before login makes going online lead to
        // the cooperation form.
        server.state().find("cooperation", "UserId", "1001").put("State", 3);
        Backend.login("13800000001");
        StoreManageActivity list = storeList(R.drawable.store_manage);
        touch(row(list, "星光KTV").findViewById(R.id.tv_pay), MotionEvent.ACTION_UP);
        Backend.await(() -> "您还未提交商户合作信息".equals(tip()));
        Backend.confirm();
        assertEquals(BusinessModeActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
        // State stays 0, so nothing was submitted for this store.
        assertEquals(0, server.state().find("stores", "BusinessID", "2004").getIntValue("State"));
    }

    @Test
    public void anOperatorPicksOnlyFromTheStoresHeWasGiven() {
        Backend.login("13800000002");
        StoreManageActivity picker = storeList(R.drawable.oral_manage);
        RecyclerView rv = (RecyclerView) picker.findViewById(R.id.recyclerView);
        // The operator's picker lists only the two stores given to that account, and the picked
        // store's id goes out as businessid.
        Backend.await(() -> rv.getAdapter().getItemCount() == 2);
        Backend.click(row(picker, "悦来酒店"));
        assertEquals("2002", Backend.nextStarted().getStringExtra("businessid"));
    }
}
