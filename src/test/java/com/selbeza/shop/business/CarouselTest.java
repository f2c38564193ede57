/*
 * Tests carousel-ad screens against a local BackendServer. Each flow taps the dashboard tile,
 * waits for the store list and opens ActivityManageActivity from a store row's button. From there
 * it checks the review status, applies through ShufflingApplayActivity, or pays. Results are
 * checked on screen and in the server's "ads" and "payments" tables and its uploads map.
 */
package com.selbeza.shop.business;

import static com.selbeza.shop.business.Home.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.selbeza.shop.Backend;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.circleaction.ActivityManageActivity;
import com.selbeza.shop.home.activity.circleaction.ShufflingApplayActivity;
import com.selbeza.shop.home.activity.circleaction.StoreManage2Activity;
import com.selbeza.shop.server.BackendServer;
import com.selbeza.shop.server.Util;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Carousel ads: choose a store, apply with dates, times and a picture, see the state, pay. */
@RunWith(RobolectricTestRunner.class)
public class CarouselTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The store's latest ad on the server. */
    private JSONObject ad(String store) {
        List<JSONObject> ads = Util.where(server.state(), "ads", "BusinessID", store);
        return ads.get(ads.size() - 1);
    }

    /** The store list from the dashboard, and the screen its row's button opens for that store. */
    private ActivityManageActivity store(int row) {
        Home.tap(R.drawable.activity_apply);
        StoreManage2Activity stores = Backend.next(StoreManage2Activity.class);
        final RecyclerView list = (RecyclerView) stores.findViewById(R.id.recyclerView);
        Backend.await(() -> list.getAdapter().getItemCount() == 9);
        Backend.click(Home.row(list, row).findViewById(R.id.tv_btn));
        ActivityManageActivity a = Backend.next(ActivityManageActivity.class);
        Home.loaded(a);
        return a;
    }

    @Test
    public void applyForTheCarouselAfterARefusal() throws Exception {
        // Row 8 is a store whose earlier application was refused, with the picture-size reason
        // shown.
        ActivityManageActivity a = store(8);
        assertEquals("该门店参加轮播图活动审核失败", text(a, R.id.tv_loop_content));
        assertEquals("轮播图尺寸不符合要求，请上传960x320的图片", text(a, R.id.tv_result_content));

        Backend.click(a.findViewById(R.id.tv_apply));
        ShufflingApplayActivity apply = Backend.next(ShufflingApplayActivity.class);
        assertEquals("悠然茶社", text(apply, R.id.tv_name));
        // Start and end are picked one field at a time: tomorrow 08:00 to three days ahead 22:30.
        Backend.click(apply.findViewById(R.id.ll_startDate));
        Home.date(Home.day(1));
        Backend.click(apply.findViewById(R.id.ll_startTime));
        Home.time("08:00");
        Backend.click(apply.findViewById(R.id.ll_endDate));
        Home.date(Home.day(3));
        Backend.click(apply.findViewById(R.id.ll_endTime));
        Home.time("22:30");
        // The picture is picked and uploaded first; the wait lets that finish before submitting.
        Home.photo(apply, R.id.iv_image);
        Home.loaded(apply);
        Backend.click(apply.findViewById(R.id.tv_submit));
        Home.loaded(apply);
        // Submitting asks for confirmation; once confirmed, the apply screen finishes.
        Backend.confirm();
        assertTrue(apply.isFinishing());

        JSONObject ad = ad("2009");
        // The new ad for store 2009 has Status 1, a start date-time with ":00" seconds added,
        // ShouldPay 30.00, and an image URL that is a key in the server's uploads.
        assertEquals(1, ad.getIntValue("Status"));
        assertEquals(Home.day(1) + " 08:00:00", ad.getString("StartDateTime"));
        assertEquals("30.00", ad.getString("ShouldPay"));
        assertTrue(server.state().uploads.containsKey(ad.getString("ImgUrl")));
        // Going back makes the manage screen load again, and it now shows the review as in
        // progress.
        Home.back(a);
        Home.loaded(a);
        assertEquals("该门店参加轮播图活动审核中", text(a, R.id.tv_loop_content));
    }

    @Test
    public void payingAnApprovedAdStaysUnpaid() {
        ActivityManageActivity a = store(1);
        assertEquals("该门店参加轮播图活动审核通过", text(a, R.id.tv_loop_content));
        assertEquals("支付金额:¥300.00", text(a, R.id.tv_sum));
        // WeChat Pay is chosen by default: the first payment row records WxPay, and the screen
        // stays open.
        Backend.click(a.findViewById(R.id.tv_makeSure));
        Home.loaded(a);
        assertEquals("WxPay", ((JSONObject) server.state().table("payments").get(0)).getString("PayType"));
        assertFalse(a.isFinishing());
        // Touching the Alipay row switches the pay type. The second attempt records AliPay for
        // 300.00 and reports failure. The ad stays at Status 2 and the pay bar stays visible.
        Backend.touch(a.findViewById(R.id.rl_ali_pay));
        Backend.click(a.findViewById(R.id.tv_makeSure));
        Backend.await(() -> "支付失败".equals(Backend.toast()));
        JSONObject pay = (JSONObject) server.state().table("payments").get(1);
        assertEquals("AliPay", pay.getString("PayType"));
        assertEquals("300.00", pay.getString("Amount"));
        assertEquals(2, ad("2002").getIntValue("Status"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_pay_bottom).getVisibility());
    }

    @Test
    public void applyChecksTheStoreDatesAndPicture() {
        Home.tap(R.drawable.activity_apply);
        StoreManage2Activity stores = Backend.next(StoreManage2Activity.class);
        Home.loaded(stores);
        // Home.rows is used here, not the 9-row wait in store(), before reading row text.
        RecyclerView list = Home.rows(stores.findViewById(R.id.recyclerView));
        assertEquals("参加中", text(list, 0, R.id.tv_status));
        // Row 3 is an offline store: its button only shows a toast and opens no screen.
        Backend.click(Home.row(list, 3).findViewById(R.id.tv_btn));
        assertEquals("该门店未上线，无法参加活动", Backend.toast());
        Backend.click(Home.row(list, 0).findViewById(R.id.tv_btn));
        ActivityManageActivity a = Backend.next(ActivityManageActivity.class);
        Home.loaded(a);
        assertEquals("该门店正在参加轮播图活动", text(a, R.id.tv_loop_content));

        Backend.click(a.findViewById(R.id.tv_apply));
        ShufflingApplayActivity apply = Backend.next(ShufflingApplayActivity.class);
        // Checks run in this order: end date before any start date, start date in the past, end
        // date before start date, submit without a start time, and submit without a picture.
        Backend.click(apply.findViewById(R.id.ll_endDate));
        assertEquals("请先选择开始时间", Backend.toast());
        Backend.click(apply.findViewById(R.id.ll_startDate));
        Home.date(Home.day(-1));
        assertEquals("起始日期不能小于当前日期", Backend.toast());
        Backend.click(apply.findViewById(R.id.ll_startDate));
        Home.date(Home.day(2));
        Backend.click(apply.findViewById(R.id.ll_endDate));
        Home.date(Home.day(1));
        assertEquals("结束日期不能小于起始日期", Backend.toast());
        Backend.click(apply.findViewById(R.id.tv_submit));
        assertEquals("请选择开始时间", Backend.toast());
        Backend.click(apply.findViewById(R.id.ll_startTime));
        Home.time("09:05");
        assertEquals("09:05", text(apply, R.id.tv_startTime));
        Backend.click(apply.findViewById(R.id.ll_endDate));
        Home.date(Home.day(2));
        Backend.click(apply.findViewById(R.id.ll_endTime));
        Home.time("21:00");
        Backend.click(apply.findViewById(R.id.tv_submit));
        assertEquals("请先上传图片", Backend.toast());
        // Store 2001 still has just one ad, so none of the refused attempts reached the server.
        assertEquals(1, Util.where(server.state(), "ads", "BusinessID", "2001").size());
    }
}
