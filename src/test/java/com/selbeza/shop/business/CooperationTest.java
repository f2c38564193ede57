/*
 * Tests the merchant-cooperation screens against a local BackendServer. The status screen shows
 * the logged-in user's cooperation row. Between builds the tests change that row's State, and the
 * text and buttons must follow: 0 offers an application, 1 means submitted, 3 means refused with a
 * reason, and the seeded value means approved. The form test fills every field and takes the
 * period, city and bank from picker screens whose results go back to the form. It uploads two
 * photos, saves and then submits. The last test checks each validation message and that no
 * Cooperation_Set request is ever sent.
 */
package com.selbeza.shop.business;

import static com.selbeza.shop.business.Home.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.selbeza.shop.Backend;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.businessmode.BusinessModeActivity;
import com.selbeza.shop.home.activity.businessmode.BusinessModeMainActivity;
import com.selbeza.shop.home.activity.businessmode.BusinessRefuseActivity;
import com.selbeza.shop.home.activity.businessmode.ChoiceAllCityListActivity;
import com.selbeza.shop.home.activity.businessmode.ResigionXieyiActivity;
import com.selbeza.shop.home.activity.ChooseStoreDateActivity;
import com.selbeza.shop.home.adapter.ChooseAllCityAdapter;
import com.selbeza.shop.activity.ChooseBankListActivity;
import com.selbeza.shop.activity.sort.SideBar;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.webkit.WebView;
import static org.junit.Assert.assertTrue;
import com.selbeza.shop.server.BackendServer;
import com.selbeza.shop.server.Req;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Merchant cooperation: the status screen in each state, the refusal reason, the application form. */
@RunWith(RobolectricTestRunner.class)
public class CooperationTest {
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
     * User 1001's row. The tests edit it in place and count on each newly built status screen
     * reading it again.
     */
    private JSONObject cooperation() {
        return server.state().find("cooperation", "UserId", "1001");
    }

    /** The status screen as the dashboard opens it (no extras), once its reply is in. */
    private BusinessModeMainActivity status() {
        final BusinessModeMainActivity m = Robolectric.buildActivity(BusinessModeMainActivity.class).setup().get();
        Backend.await(() -> m.findViewById(R.id.businessmain_ll).getVisibility() == View.VISIBLE);
        return m;
    }

    @Test
    public void statusShowsEachStateAndTheRefusalReason() {
        Home.tap(R.drawable.business_mode);
        final BusinessModeMainActivity m = Backend.next(BusinessModeMainActivity.class);
        Backend.await(() -> m.findViewById(R.id.businessmain_ll).getVisibility() == View.VISIBLE);
        // The seeded row is an approved partner: the buttons are "view info" and "build a store".
        assertEquals("恭喜，您已是示例合作商家", text(m, R.id.businessmain_tv));
        assertEquals("查看信息", text(m, R.id.businessmain_btn));
        assertEquals("去建门店", text(m, R.id.businessmain_btn1));
        Backend.click(m.findViewById(R.id.businessmain_btn));
        BusinessModeActivity view = Backend.next(BusinessModeActivity.class);
        Home.loaded(view);
        assertEquals("张三", text(view, R.id.et_responsible_person));
        assertEquals("2020-01-01--2030-12-31", text(view, R.id.forever_tv));
        // Viewing approved info opens the form with its bottom buttons hidden, since it is
        // read-only.
        assertEquals(View.GONE, view.findViewById(R.id.buttom).getVisibility());

        cooperation().put("State", 1);
        BusinessModeMainActivity s1 = status();
        assertEquals("您的申请信息已提交，现在可以建立门店了", text(s1, R.id.businessmain_tv));
        assertEquals("暂不需要", text(s1, R.id.businessmain_btn1));
        Backend.click(s1.findViewById(R.id.businessmain_btn));
        // The form gets the state as the int extra "state"; -1 is returned only when it is
        // missing.
        assertEquals(1, Backend.next(BusinessModeActivity.class).getIntent().getIntExtra("state", -1));

        cooperation().put("State", 0);
        BusinessModeMainActivity s0 = status();
        assertEquals("去申请", text(s0, R.id.businessmain_btn));
        assertEquals(View.GONE, s0.findViewById(R.id.businessmain_btn1).getVisibility());

        cooperation().put("State", 3);
        cooperation().put("RefuseReason", "营业执照已过期");
        BusinessModeMainActivity s3 = status();
        assertEquals("好遗憾，您的申请被拒绝了", text(s3, R.id.businessmain_tv));
        Backend.click(s3.findViewById(R.id.businessmain_btn));
        final BusinessRefuseActivity r = Backend.next(BusinessRefuseActivity.class);
        Backend.await(() -> text(r, R.id.tv_refuse_reason).equals("营业执照已过期"));
        Backend.click(r.findViewById(R.id.tv_reapply));
        // Reapplying after a refusal opens the form with state 3.
        assertEquals(3, Backend.next(BusinessModeActivity.class).getIntent().getIntExtra("state", -1));
    }

    @Test
    public void formIsFilledSavedAndSubmitted() throws Exception {
        // Works as 13800000003, whose cooperation row is keyed by UserId 1003 below.
        Home.tap("13800000003", R.drawable.business_mode);
        final BusinessModeMainActivity m = Backend.next(BusinessModeMainActivity.class);
        Home.loaded(m);
        Backend.click(m.findViewById(R.id.businessmain_btn));
        final BusinessModeActivity f = Backend.next(BusinessModeActivity.class);
        Home.loaded(f);
        Backend.type(f, R.id.et_responsible_person, "李四");
        Backend.type(f, R.id.et_phone_number, "13900000003");
        Backend.type(f, R.id.et_email, "lisi@example.com");
        Backend.type(f, R.id.et_store_code, "91310000MA0000003X");
        Backend.type(f, R.id.et_store_name, "上海李记餐饮有限公司");
        Backend.type(f, R.id.et_account_name, "李四");
        Backend.type(f, R.id.et_bank_account, "6222000000000003");

        Backend.click(f.findViewById(R.id.rl_store_date));
        ChooseStoreDateActivity valid = Backend.next(ChooseStoreDateActivity.class);
        Backend.click(valid.findViewById(R.id.tv_start_date));
        // The validity period runs from 10 days ago to 400 days ahead and comes back joined with
        // "--".
        Home.date(Home.day(-10));
        Backend.click(valid.findViewById(R.id.tv_end_date));
        Home.date(Home.day(400));
        Backend.click(valid.findViewById(R.id.tv_confirm));
        Home.result(f, valid);
        assertEquals(Home.day(-10) + "--" + Home.day(400), text(f, R.id.tv_show_date));

        Backend.click(f.findViewById(R.id.rl_open_area));
        final ChoiceAllCityListActivity cities = Backend.next(ChoiceAllCityListActivity.class);
        Home.loaded(cities);
        SideBar bar = (SideBar) cities.findViewById(R.id.sidrbar);
        // Touches the side bar at x 5, y = 18.5/27 of its height. Split into 27 equal sections,
        // that is the middle of section 18 counting from 0, which the assertion expects to be S.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 18.5f / 27, 0));
        assertEquals("S", text(cities, R.id.dialog));
        RecyclerView list = (RecyclerView) cities.findViewById(R.id.recyclerView);
        // getPositionForSection gives the first row in section S. That row must show 上海市 with the
        // S header. Clicking it picks the city, which is saved later as OpeningAccountID 310100.
        int s = ((ChooseAllCityAdapter) list.getAdapter()).getPositionForSection('S');
        assertEquals("上海市", text(list, s, R.id.textView));
        assertEquals("S", text(list, s, R.id.catalog));
        Backend.click(Home.row(list, s));
        Home.result(f, cities);
        assertEquals("上海市", text(f, R.id.tv_show_area));

        Backend.click(f.findViewById(R.id.rl_open_bank));
        final ChooseBankListActivity banks = Backend.next(ChooseBankListActivity.class);
        Home.loaded(banks);
        // The first bank offered for the chosen area is picked.
        Backend.click(Home.row(banks.findViewById(R.id.recyclerView), 0));
        Home.result(f, banks);
        assertEquals("中国工商银行上海浦东支行", text(f, R.id.tv_show_bank));

        Home.photo(f, R.id.iv_id_pic);
        Home.loaded(f);
        Home.photo(f, R.id.iv_store_pic);
        Home.loaded(f);

        Backend.click(f.findViewById(R.id.tv_x5u));
        ResigionXieyiActivity deal = Backend.next(ResigionXieyiActivity.class);
        Home.loaded(deal);
        // The agreement is loaded into the WebView as HTML data, not from a URL.
        assertTrue(shadowOf((WebView) deal.findViewById(R.id.display)).getLastLoadDataWithBaseURL().data
                .contains("商户合作协议"));

        // Saving keeps State 0 and stores the bank account, the area id and both photos as upload
        // paths.
        Backend.click(f.findViewById(R.id.tv_save));
        Home.loaded(f);
        assertEquals("保存成功", Backend.toast());
        JSONObject saved = server.state().find("cooperation", "UserId", "1003");
        assertEquals(0, saved.getIntValue("State"));
        assertEquals("6222000000000003", saved.getString("BankAccount"));
        assertEquals("310100", saved.getString("OpeningAccountID"));
        assertTrue(saved.getString("HandIdCardImg").startsWith("/Content/upload/"));
        assertTrue(server.state().uploads.containsKey(saved.getString("BusinessLicensePhoto")));

        // After confirmation the form finishes. The check on saved relies on it being the very row
        // the server updates in place, now State 1.
        Backend.click(f.findViewById(R.id.tv_submit));
        Backend.confirm();
        Backend.await(f::isFinishing);
        assertEquals("提交成功", Backend.toast());
        assertEquals(1, saved.getIntValue("State"));
        assertEquals("您的申请信息已提交，现在可以建立门店了", text(status(), R.id.businessmain_tv));
    }

    @Test
    public void formChecksItsFieldsBeforeSaving() {
        // Built straight from an intent with state 0 extra, so the form opens empty for user 1003.
        Backend.login("13800000003");
        Bundle extras = new Bundle();
        extras.putInt("state", 0);
        BusinessModeActivity f = Robolectric.buildActivity(BusinessModeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessModeActivity.class).putExtras(extras)).setup().get();
        Home.loaded(f);
        // A one-digit phone number is rejected while typing and the field is cleared.
        Backend.type(f, R.id.et_phone_number, "2");
        assertEquals("请输入正确手机号", Backend.toast());
        assertEquals("", text(f, R.id.et_phone_number));
        // Save checks the person's name, then the email format, then the validity period, then the
        // account name.
        Backend.click(f.findViewById(R.id.tv_save));
        assertEquals("请填写负责人姓名", Backend.toast());
        Backend.type(f, R.id.et_responsible_person, "李四");
        Backend.type(f, R.id.et_phone_number, "13900000003");
        Backend.type(f, R.id.et_email, "lisi@");
        Backend.click(f.findViewById(R.id.tv_save));
        assertEquals("邮箱格式不正确", Backend.toast());
        Backend.type(f, R.id.et_email, "lisi@example.com");
        Backend.type(f, R.id.et_store_code, "91310000MA0000003X");
        Backend.type(f, R.id.et_store_name, "上海李记餐饮有限公司");
        Backend.click(f.findViewById(R.id.tv_save));
        assertEquals("请选择营业执照有效期", Backend.toast());
        // Clicking iv_store_date is enough to pass the validity check, since the next message
        // concerns the account name.
        Backend.click(f.findViewById(R.id.iv_store_date));
        Backend.type(f, R.id.et_account_name, "李四");
        Backend.click(f.findViewById(R.id.tv_save));
        assertEquals("请填写开户名", Backend.toast());
        // The bank can't be chosen before an area, and submitting before any save is refused.
        Backend.click(f.findViewById(R.id.rl_open_bank));
        assertEquals("请先选择区域", Backend.toast());
        Backend.click(f.findViewById(R.id.tv_submit));
        assertEquals("请先保存", Backend.toast());
        // server.requests logs every request; no Cooperation_Set means no failed check reached the
        // server.
        for (Req r : server.requests) {
            assertFalse("Cooperation_Set".equals(r.action));
        }
    }
}
