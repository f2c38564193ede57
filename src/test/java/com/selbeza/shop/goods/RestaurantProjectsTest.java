/*
 * Robolectric tests drive TakeOutAmendListActivity's first tab and the set-meal form against a
 * BackendServer started for each test. They check both the rows on screen and the records the
 * server stores. setUp opens the activity for one business and waits for the seeded row "双人套餐", so
 * no test reads the list before its first load returns. Rows are found by the text in R.id.tv1,
 * and buttons are clicked inside them. After clicks, Goods.settle or Backend.await lets the
 * requests and UI updates finish before anything is asserted.
 */
package com.selbeza.shop.goods;

import static com.selbeza.shop.goods.Goods.goods;
import static com.selbeza.shop.goods.Goods.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbeza.shop.Backend;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.objectmanage.AmendDateilActivity;
import com.selbeza.shop.home.activity.objectmanage.AmendInstorActivity;
import com.selbeza.shop.home.activity.objectmanage.TakeOutAmendListActivity;
import com.selbeza.shop.home.activity.objectmanage.UseRuleNewActivity;
import com.selbeza.shop.server.BackendServer;
import com.selbeza.shop.server.Req;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

/** Restaurant projects: the list of TakeOutAmendListActivity's first tab and the set-meal form. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantProjectsTest {
    /**
     * A new server for each test; tests seed its state() tables directly and assert against them.
     */
    private BackendServer server;
    private ActivityController<TakeOutAmendListActivity> host;
    private ViewGroup list;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        host = Goods.open("川味小馆", TakeOutAmendListActivity.class);
        // The list view is looked up once and reused, because tab switches, refreshes and paging
        // fill this same view.
        list = (ViewGroup) host.get().findViewById(R.id.recyclerView);
        // Without this wait, row lookups in a test could return null only because the first page
        // has not arrived yet.
        Backend.await(() -> row(list, R.id.tv1, "双人套餐") != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Clicks a status tab and settles, so the list holds that tab's reload before the caller
     * asserts.
     */
    private void tab(int id) {
        Backend.click(host.get().findViewById(id));
        Goods.settle();
    }

    /**
     * A name with no row makes row return null, so this fails with a NullPointerException rather
     * than clicking nothing.
     */
    private void rowButton(String name, int button) {
        Backend.click(row(list, R.id.tv1, name).findViewById(button));
    }

    @Test
    public void statusTabsPutOnlineOfflineAndDelete() {
        // The first status tab filters by status: "双人套餐" is absent here while "四人套餐" is present.
        tab(R.id.tv_daishangxian);
        assertNull(row(list, R.id.tv1, "双人套餐"));
        rowButton("四人套餐", R.id.tv_outline);
        // The change happens only after the dialog is confirmed; record 413 then holds status "2"
        // and its row leaves this tab.
        Goods.confirm();
        assertEquals("2", goods(server, "413").getString("GoodsStatus"));
        assertNull(row(list, R.id.tv1, "四人套餐"));

        tab(R.id.tv_yishangxian);
        rowButton("双人套餐", R.id.tv_outline);
        Goods.confirm();
        assertEquals("3", goods(server, "411").getString("GoodsStatus"));

        // On the third tab record 411 moves from "3" to "4", the success toast shows, and the row
        // leaves while "周末特惠套餐" stays.
        tab(R.id.tv_yixiaxian);
        rowButton("双人套餐", R.id.tv_update);
        Goods.confirm();
        assertEquals("4", goods(server, "411").getString("GoodsStatus"));
        assertEquals(Goods.str(R.string.oper_succ), Backend.toast());
        assertNotNull(row(list, R.id.tv1, "周末特惠套餐"));
        assertNull(row(list, R.id.tv1, "双人套餐"));
    }

    @Test
    public void createSetMealWithPackagePictureRulesTimesAndDates() throws Exception {
        // Creation covers the form in order: name, package rows, photo, rules, prices, times,
        // dates, the anytime switch, then save.
        Backend.click(host.get().findViewById(R.id.tv_create));
        AmendDateilActivity form = Backend.nextController(AmendDateilActivity.class).get();
        ((TextView) form.findViewById(R.id.amenddateil_goodsName_et)).setText("三人套餐");

        Backend.click(form.findViewById(R.id.amenddateil_instor_ll));
        AmendInstorActivity rows = Backend.nextController(AmendInstorActivity.class).get();
        Backend.click(rows.findViewById(R.id.amendinstor_addView_ll));
        // The add click gives the package screen one empty row at index 0, which the test fills.
        View row = ((ViewGroup) rows.findViewById(R.id.amendInstor_display)).getChildAt(0);
        ((TextView) row.findViewById(R.id.item_amendinstor_name)).setText("红烧肉");
        ((TextView) row.findViewById(R.id.item_amendinstor_num)).setText("1");
        ((TextView) row.findViewById(R.id.item_amendinstor_price)).setText("30");
        Backend.click(rows.findViewById(R.id.title_right));
        // Goods.back hands the subscreen's result to the form, which shows each row as
        // name*count*price followed by ";", here "红烧肉*1*30;".
        Goods.back(rows, form);
        assertEquals("红烧肉*1*30;", ((TextView) form.findViewById(R.id.amenddateil_instor_tv)).getText().toString());

        Backend.click(form.findViewById(R.id.amenddateil_pic_iv));
        Goods.pickPhoto(form);

        Backend.click(form.findViewById(R.id.amenddateil_userule_ll));
        UseRuleNewActivity rules = Backend.nextController(UseRuleNewActivity.class).get();
        ViewGroup ruleList = (ViewGroup) rules.findViewById(R.id.useRuleNew_rule);
        // The rule list comes from the server, so clicks wait until a known entry is shown.
        Backend.await(() -> row(ruleList, R.id.item_userule_tv, "每桌限用1张") != null);
        // Three entries are ticked, but the stored RuleIDs are only "2,5": the last entry adds no
        // ID, and the text typed into et_rule is stored as OtherRule.
        for (String r : new String[] {"需提前1天预约", "每桌限用1张", "如有其他规则，点击此项"}) {
            Backend.click(row(ruleList, R.id.item_userule_tv, r).findViewById(R.id.item_userule_rl));
        }
        ((TextView) rules.findViewById(R.id.et_rule)).setText("自带酒水免开瓶费");
        Backend.click(rules.findViewById(R.id.title_right));
        Goods.back(rules, form);

        ((TextView) form.findViewById(R.id.amenddateil_oldPrice_et)).setText("150");
        ((TextView) form.findViewById(R.id.amenddateil_nowPrice_et)).setText("99");
        Backend.click(form.findViewById(R.id.amenddateil_startTime_tv));
        // The start time is sent as "10:00", while the end time picked here is stored as
        // "21:30:00".
        Goods.pick(Goods.TIME, "10", "00");
        Backend.click(form.findViewById(R.id.amenddateil_endTime_tv));
        Goods.pick(Goods.TIME, "21", "30");
        Backend.click(form.findViewById(R.id.amenddateil_startDate_tv));
        Goods.pick(new int[0]);
        Backend.click(form.findViewById(R.id.amenddateil_endDate_tv));
        // The end year is the current year plus one, so the date range lies in the future whenever
        // the test runs: a run in year Y picks Y+1.
        Goods.pick(Goods.YEAR, String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1));
        // Turning on this switch is what makes the stored SuishiTui "true".
        Backend.click(form.findViewById(R.id.amenddateil_anytime_rl));
        Backend.click(form.findViewById(R.id.amenddatei_save_tv));
        Goods.settle();

        // The save request keeps the form's raw values, which are checked separately from the
        // stored record.
        Req save = Backend.last(server, "BusinessGoodsInfo_Set", "1");
        assertEquals("10:00", save.p.get("starttime"));
        // The server assigns the new GoodsID, so the record is found by name and its ID is used
        // for every later lookup.
        String id = server.state().find("goods", "GoodsName", "三人套餐").getString("GoodsID");
        assertEquals("2,5", goods(server, id).getString("RuleIDs"));
        assertEquals("自带酒水免开瓶费", goods(server, id).getString("OtherRule"));
        assertEquals("true", goods(server, id).getString("SuishiTui"));
        assertEquals("21:30:00", goods(server, id).getString("EndTime"));
        assertEquals("红烧肉", server.state().find("taocan", "GoodsID", id).getString("PackageDetailName"));
        // DetailImg must be a key in the server's uploads, so the picked photo reached the server
        // and the saved record refers to it.
        assertNotNull(server.state().uploads.get(goods(server, id).getString("DetailImg")));
        assertEquals(true, form.isFinishing());

        // Pausing and resuming the host makes the list load again, and that is when the new
        // project shows up.
        host.pause().resume();
        Goods.settle();
        assertNotNull(row(list, R.id.tv1, "三人套餐"));
    }

    @Test
    public void editAPendingProjectDropsAPackageRowAndChangesThePrice() throws Exception {
        Backend.click(row(list, R.id.tv1, "四人套餐").findViewById(R.id.item_ll));
        AmendDateilActivity form = Backend.nextController(AmendDateilActivity.class).get();
        Backend.click(form.findViewById(R.id.amenddateil_instor_ll));
        AmendInstorActivity rows = Backend.nextController(AmendInstorActivity.class).get();
        ViewGroup shown = (ViewGroup) rows.findViewById(R.id.amendInstor_display);
        // Removing "米饭" deletes package row 811 on the server at once, before the form is saved.
        Backend.click(row(shown, R.id.item_amendinstor_name, "米饭").findViewById(R.id.item_amendinstor_sub));
        Goods.settle();
        assertNull(server.state().find("taocan", "PackageDetailsID", "811"));
        assertNull(row(shown, R.id.item_amendinstor_name, "米饭"));
        Backend.click(rows.findViewById(R.id.title_right));
        Goods.back(rows, form);

        ((TextView) form.findViewById(R.id.amenddateil_nowPrice_et)).setText("188");
        Backend.click(form.findViewById(R.id.amenddatei_save_tv));
        // Even an existing project is refused at save until a photo is picked in this form.
        assertEquals("请上传商品图片", Backend.toast());
        Backend.click(form.findViewById(R.id.amenddateil_pic_iv));
        Goods.pickPhoto(form);
        Backend.click(form.findViewById(R.id.amenddatei_save_tv));
        Goods.settle();
        // goodsid "413" makes this save update the existing record; three package rows remain for
        // it afterwards.
        assertEquals("413", Backend.last(server, "BusinessGoodsInfo_Set", "1").p.get("goodsid"));
        assertEquals("188", goods(server, "413").getString("SellingPrice"));
        // RuleIDs stays "2" because this test never opens the rule screen.
        assertEquals("2", goods(server, "413").getString("RuleIDs"));
        assertEquals(3, Goods.where(server, "taocan", "GoodsID", "413"));

        host.pause().resume();
        Goods.settle();
        // The list row shows the new price with the prefix "RMB ￥", here "RMB ￥188".
        assertEquals("RMB ￥188", ((TextView) row(list, R.id.tv1, "四人套餐").findViewById(R.id.tv2)).getText().toString());
    }

    @Test
    public void saveAsksForThePackageFirstAndThePriceMayNotPassTheOriginal() {
        // title_right1 opens the same empty creation form as tv_create.
        Backend.click(host.get().findViewById(R.id.title_right1));
        AmendDateilActivity form = Backend.nextController(AmendDateilActivity.class).get();
        ((TextView) form.findViewById(R.id.amenddateil_goodsName_et)).setText("三人套餐");
        Backend.click(form.findViewById(R.id.amenddatei_save_tv));
        // With only a name filled in, save first asks for the package description.
        assertEquals("请编辑套餐介绍", Backend.toast());

        ((TextView) form.findViewById(R.id.amenddateil_oldPrice_et)).setText("100");
        TextView now = (TextView) form.findViewById(R.id.amenddateil_nowPrice_et);
        // A current price above the original, 120 over 100, is rejected as it is typed: a toast
        // shows and the field is emptied.
        now.setText("120");
        assertEquals("折扣现价不能大于原件", Backend.toast());
        assertEquals("", now.getText().toString());
        // A null result means no save request was ever recorded.
        assertNull(Backend.last(server, "BusinessGoodsInfo_Set", "1"));
    }

    @Test
    public void laterPagesAppendUntilAnEmptyPageEndsPaging() {
        // Eight extra goods, IDs 901 to 908 with status "1" for business 2001, push "双人套餐" off the
        // first page after the reload.
        for (int i = 1; i <= 8; i++) {
            com.alibaba.fastjson.JSONObject g = new com.alibaba.fastjson.JSONObject();
            g.put("GoodsID", String.valueOf(900 + i));
            g.put("BusinessID", "2001");
            g.put("GoodsName", "加菜" + i);
            g.put("GoodsStatus", "1");
            server.state().table("goods").add(g);
        }
        host.pause().resume();
        Goods.settle();
        assertNull(row(list, R.id.tv1, "双人套餐"));
        Goods.loadMore(list);
        assertNotNull(row(list, R.id.tv1, "双人套餐"));
        // The second page is requested with dataindex "2" and brings in "双人套餐".
        assertEquals("2", Backend.last(server, "BusinessGoodsInfoList_Get", "1").p.get("dataindex"));
        Goods.loadMore(list);
        Goods.loadMore(list);
        assertEquals("没有更多的数据", Backend.toast());
        // After the empty page's toast, the last request still carries "3", so no request goes
        // past the empty page, and the adapter keeps the 12 rows it already had.
        assertEquals("3", Backend.last(server, "BusinessGoodsInfoList_Get", "1").p.get("dataindex"));
        assertEquals(12, ((android.support.v7.widget.RecyclerView) list).getAdapter().getItemCount());
    }

    @Test
    public void aFailedStatusChangeSaysSoAndKeepsTheRow() {
        // Setting record 412 to "4" directly on the server makes the next status change fail; the
        // failure toast shows and the row stays.
        goods(server, "412").put("GoodsStatus", "4");
        rowButton("单人套餐", R.id.tv_update);
        Goods.confirm();
        assertEquals(Goods.str(R.string.oper_fail), Backend.toast());
        assertNotNull(row(list, R.id.tv1, "单人套餐"));
    }

    @Test
    public void theProjectsRulesComeTickedAndFreeTextAloneIsSaved() throws Exception {
        // Record 413's saved rule comes ticked on the rule screen, so clicking "需提前1天预约" unticks
        // it and RuleIDs ends up "".
        Backend.click(row(list, R.id.tv1, "四人套餐").findViewById(R.id.item_ll));
        AmendDateilActivity form = Backend.nextController(AmendDateilActivity.class).get();
        Backend.click(form.findViewById(R.id.amenddateil_userule_ll));
        UseRuleNewActivity rules = Backend.nextController(UseRuleNewActivity.class).get();
        ViewGroup ruleList = (ViewGroup) rules.findViewById(R.id.useRuleNew_rule);
        Backend.await(() -> row(ruleList, R.id.item_userule_tv, "需提前1天预约") != null);
        for (String r : new String[] {"需提前1天预约", "如有其他规则，点击此项"}) {
            Backend.click(row(ruleList, R.id.item_userule_tv, r).findViewById(R.id.item_userule_rl));
        }
        ((TextView) rules.findViewById(R.id.et_rule)).setText("仅限包间");
        Backend.click(rules.findViewById(R.id.title_right));
        Goods.back(rules, form);
        Backend.click(form.findViewById(R.id.amenddateil_pic_iv));
        Goods.pickPhoto(form);
        Backend.click(form.findViewById(R.id.amenddatei_save_tv));
        Goods.settle();
        // When no rule IDs remain, fooduserule is sent as a JSON object that holds only OtherRule.
        assertEquals("{\"OtherRule\":\"仅限包间\"}", Backend.last(server, "BusinessGoodsInfo_Set", "1").p.get("fooduserule"));
        assertEquals("", goods(server, "413").getString("RuleIDs"));
        assertEquals("仅限包间", goods(server, "413").getString("OtherRule"));
    }
}
