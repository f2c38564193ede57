/*
 * Covers the project lists of hotels, house-keeping and other stores, reached through Goods.open
 * as the app does it, plus the hotel room form and the general project form. open keeps the list
 * screen's controller so tests can pause and resume it to force a reload, and waits until a known
 * row shows. Helpers fill option popups, the use-rule picker and the time and date wheels;
 * sub-screens return their results through Goods.back. The tests compare the rows the backend
 * stores with what was entered. They also check validation messages and paging at ten rows a page.
 */
package com.selbeza.shop.goods;

import static com.selbeza.shop.goods.Goods.goods;
import static com.selbeza.shop.goods.Goods.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selbeza.shop.Backend;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.objectmanage.AmendInstorActivity;
import com.selbeza.shop.home.activity.objectmanage.CommentDateilActivity;
import com.selbeza.shop.home.activity.objectmanage.HotelDateilActivity;
import com.selbeza.shop.home.activity.objectmanage.HotelListActivity;
import com.selbeza.shop.home.activity.objectmanage.HotelRoomInstor;
import com.selbeza.shop.home.activity.objectmanage.UseRuleActivity;
import com.selbeza.shop.home.activity.objectmanage.UseRuleNewActivity;
import com.selbeza.shop.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** Projects of hotels, house-keeping and other stores: HotelListActivity and the hotel room and general forms. */
@RunWith(RobolectricTestRunner.class)
public class HotelAndOtherProjectsTest {
    /**
     * The backend started per test; its goods and taocan tables are checked after each save.
     */
    private BackendServer server;
    /**
     * The list screen's controller, kept so that pause().resume() can make the list reload after a
     * form saves.
     */
    private ActivityController<HotelListActivity> host;
    /**
     * The list's RecyclerView, which open looks up again for each test.
     */
    private ViewGroup list;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The list loads asynchronously, so open returns only once a row named firstRow is shown,
     * which proves the first reply arrived.
     */
    private void open(String store, String firstRow) {
        host = Goods.open(store, HotelListActivity.class);
        list = (ViewGroup) host.get().findViewById(R.id.recyclerView);
        Backend.await(() -> row(list, R.id.tv1, firstRow) != null);
    }

    /**
     * Each tab sends its own list request, and settle waits for that reply before rows are read.
     */
    private void tab(int id) {
        Backend.click(host.get().findViewById(id));
        Goods.settle();
    }

    /**
     * The row buttons ask for confirmation first; Goods.confirm clicks it and waits for the update
     * reply.
     */
    private void rowButton(String name, int button) {
        Backend.click(row(list, R.id.tv1, name).findViewById(button));
        Goods.confirm();
    }

    /** Taps a row that asks for an option list, then the option in the popup it opens. */
    private static void option(Activity a, int rowId, String option) {
        Backend.click(a.findViewById(rowId));
        Goods.settle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Goods.tapItem((ListView) popup.findViewById(R.id.hotel_popuWindow_list), R.id.item_hotel_popu_tv, option);
    }

    /** Opens the use-rule picker from the form, ticks the rules and returns. */
    private static void rules(Activity form, int rowId, String... ticked) {
        Backend.click(form.findViewById(rowId));
        UseRuleNewActivity rules = Backend.nextController(UseRuleNewActivity.class).get();
        ViewGroup ruleList = (ViewGroup) rules.findViewById(R.id.useRuleNew_rule);
        Backend.await(() -> row(ruleList, R.id.item_userule_tv, ticked[0]) != null);
        for (String r : ticked) {
            Backend.click(row(ruleList, R.id.item_userule_tv, r).findViewById(R.id.item_userule_rl));
        }
        Backend.click(rules.findViewById(R.id.title_right));
        Goods.back(rules, form);
    }

    /** Start and end times and dates (today until next year) through the pickers. */
    private static void times(Activity form, int startTime, int endTime, int startDate, int endDate) {
        Backend.click(form.findViewById(startTime));
        Goods.pick(Goods.TIME, "14", "00");
        Backend.click(form.findViewById(endTime));
        Goods.pick(Goods.TIME, "22", "00");
        Backend.click(form.findViewById(startDate));
        // An empty wheel list means no row is tapped, so the start date is confirmed at the
        // picker's starting value.
        Goods.pick(new int[0]);
        Backend.click(form.findViewById(endDate));
        Goods.pick(Goods.YEAR, String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1));
    }

    @Test
    public void hotelRoomsByTabPutOnlineOfflineAndDelete() {
        // In the first tab, 标准间 is absent; 豪华套房 (goods 433) is moved to status 2 and leaves the
        // tab.
        open("悦来酒店", "标准间");
        tab(R.id.tv_daishangxian);
        assertNull(row(list, R.id.tv1, "标准间"));
        rowButton("豪华套房", R.id.tv_outline);
        assertEquals("2", goods(server, "433").getString("GoodsStatus"));
        assertNull(row(list, R.id.tv1, "豪华套房"));

        tab(R.id.tv_yishangxian);
        // In the next tab, 大床房 (goods 432) is moved to status 3.
        rowButton("大床房", R.id.tv_outline);
        assertEquals("3", goods(server, "432").getString("GoodsStatus"));

        tab(R.id.tv_yixiaxian);
        // In the third tab, 家庭房 (goods 434) goes to status 4 and leaves, while 大床房, now status 3,
        // is listed there; this tab's request carries GoodsStatus 3.
        rowButton("家庭房", R.id.tv_update);
        assertEquals("4", goods(server, "434").getString("GoodsStatus"));
        assertNull(row(list, R.id.tv1, "家庭房"));
        assertNotNull(row(list, R.id.tv1, "大床房"));
        assertEquals("3", Backend.last(server, "GetHotelGoodsList", null).p.get("GoodsStatus"));
    }

    @Test
    public void createAHotelRoomWithItsRoomInfo() throws Exception {
        open("如家宾馆", "标准间");
        // The title's right button opens an empty room form for this store.
        Backend.click(host.get().findViewById(R.id.title_right));
        HotelDateilActivity form = Backend.nextController(HotelDateilActivity.class).get();
        option(form, R.id.hoteldateil_goodsName_ll, "豪华套房");
        assertEquals("豪华套房", ((TextView) form.findViewById(R.id.hoteldateil_goodsName_tv)).getText().toString());

        // The room info sub-screen takes five option popups and a window toggle; its OK button
        // finishes it, and Goods.back carries the choices into the form.
        Backend.click(form.findViewById(R.id.hoteldateil_instor_ll));
        HotelRoomInstor room = Backend.nextController(HotelRoomInstor.class).get();
        option(room, R.id.hotelRoom_bedInfo_ll, "大床1.8米");
        option(room, R.id.hotelRoom_InterInfo_ll, "有线宽带");
        option(room, R.id.hotelRoom_weiInfo_ll, "独立卫浴");
        option(room, R.id.hotelRoom_FolerInfo_ll, "7层以上");
        option(room, R.id.hotelRoom_PeoPleNum_ll, "3人");
        Backend.click(room.findViewById(R.id.hotelRoom_window_rl));
        Backend.click(room.findViewById(R.id.hotelRoom_OK_tv));
        Goods.back(room, form);

        Backend.click(form.findViewById(R.id.hoteldateil_pic_iv));
        Goods.pickPhoto(form);
        Backend.type(form, R.id.hoteldateil_oldPrice_et, "588");
        Backend.type(form, R.id.hoteldateil_nowPrice_et, "428");
        rules(form, R.id.hoteldateil_userule_ll, "入住需出示身份证", "不可携带宠物");
        times(form, R.id.hoteldateil_startTime_tv, R.id.hoteldateil_endTime_tv, R.id.hoteldateil_startDate_tv,
                R.id.hoteldateil_endDate_tv);
        Backend.type(form, R.id.hoteldateil_destine_et, "3");
        // This toggle is what makes PayType "1" in the stored row.
        Backend.click(form.findViewById(R.id.hoteldateil_atStore_rl));
        Backend.click(form.findViewById(R.id.hoteldateil_save_tv));
        Goods.settle();

        // A new room is appended, so it is the table's last row.
        com.alibaba.fastjson.JSONArray all = server.state().table("goods");
        JSONObject g = all.getJSONObject(all.size() - 1);
        assertEquals("豪华套房", g.getString("GoodsName"));
        assertEquals("2007", g.getString("BusinessID"));
        // The bed and person-limit ids come from the options picked in the room sub-screen;
        // HasWindow is 1 because of the toggle, and HasBreakfast 0 because it was left alone.
        assertEquals(23, g.getIntValue("bedinfoid"));
        assertEquals(63, g.getIntValue("personmaxid"));
        assertEquals("1", g.getString("HasWindow"));
        assertEquals("0", g.getString("HasBreakfast"));
        assertEquals("13,14", g.getString("RuleIDs"));
        assertEquals("1", g.getString("PayType"));
        assertEquals("3", g.getString("AdvanceDaily"));
        // The picked 22:00 is stored with seconds appended, as 22:00:00.
        assertEquals("22:00:00", g.getString("EndTime"));
        assertEquals(true, form.isFinishing());

        // Resuming the list screen reloads it, and the new room appears.
        host.pause().resume();
        Backend.await(() -> row(list, R.id.tv1, "豪华套房") != null);
    }

    @Test
    public void editAHotelRoomKeepsItsRoomInfo() throws Exception {
        open("如家宾馆", "标准间");
        // Tapping a row opens the form filled with that room's data, starting with its current
        // price of 159.
        Backend.click(row(list, R.id.tv1, "标准间").findViewById(R.id.item_ll));
        HotelDateilActivity form = Backend.nextController(HotelDateilActivity.class).get();
        assertEquals("159", ((TextView) form.findViewById(R.id.hoteldateil_nowPrice_et)).getText().toString());
        Backend.type(form, R.id.hoteldateil_nowPrice_et, "139");
        Backend.click(form.findViewById(R.id.hoteldateil_pic_iv));
        Goods.pickPhoto(form);
        Backend.click(form.findViewById(R.id.hoteldateil_save_tv));
        Goods.settle();
        // The save request names goods 435, so the room is updated in place, not created again.
        assertEquals("435", Backend.last(server, "CreateHotelGoodsInfo", null).p.get("goodsid"));
        assertEquals("139", goods(server, "435").getString("SellingPrice"));
        // The bathroom id and the rules were not touched, yet they keep their stored values, so
        // the form loaded and resent the room info.
        assertEquals(42, goods(server, "435").getIntValue("bathroominfoid"));
        assertEquals("11,13", goods(server, "435").getString("RuleIDs"));
        host.pause().resume();
        Goods.settle();
        // The list shows the new price with an RMB prefix once it reloads.
        assertEquals("RMB ￥139", ((TextView) row(list, R.id.tv1, "标准间").findViewById(R.id.tv2)).getText().toString());
    }

    @Test
    public void createAHouseKeepingProjectWithWhatItCostsAndANote() throws Exception {
        open("好帮手家政", "日常保洁3小时");
        // The list request for this house-keeping store carries ruletype 2.
        assertEquals("2", Backend.last(server, "BusinessGoodsInfoList_Get", "1").p.get("ruletype"));
        Backend.click(host.get().findViewById(R.id.title_right));
        CommentDateilActivity form = Backend.nextController(CommentDateilActivity.class).get();
        Backend.type(form, R.id.commentDateil_goodsName_et, "擦玻璃");

        Backend.click(form.findViewById(R.id.commentDateil_cost_ll));
        AmendInstorActivity cost = Backend.nextController(AmendInstorActivity.class).get();
        // Adding a line creates row 0 of the cost screen, whose name, count and price are set
        // directly.
        Backend.click(cost.findViewById(R.id.amendinstor_addView_ll));
        View row = ((ViewGroup) cost.findViewById(R.id.amendInstor_display)).getChildAt(0);
        ((TextView) row.findViewById(R.id.item_amendinstor_name)).setText("擦窗");
        ((TextView) row.findViewById(R.id.item_amendinstor_num)).setText("2");
        ((TextView) row.findViewById(R.id.item_amendinstor_price)).setText("40");
        // The cost screen's right button goes on to a note screen. Results pass back innermost
        // first: the note goes to the cost screen, then the cost screen to the form.
        Backend.click(cost.findViewById(R.id.title_right));
        UseRuleActivity note = Backend.nextController(UseRuleActivity.class).get();
        Backend.type(note, R.id.et_rule, "高层需另约");
        Backend.click(note.findViewById(R.id.tv_confirm));
        Goods.back(note, cost);
        Goods.back(cost, form);
        // Each cost line is shown as name*count*price followed by a semicolon.
        assertEquals("擦窗*2*40;", ((TextView) form.findViewById(R.id.commentDateil_cost_tv)).getText().toString());

        Backend.click(form.findViewById(R.id.commentDateil_pic_iv));
        Goods.pickPhoto(form);
        Backend.type(form, R.id.commentDateil_oldPrice_et, "100");
        Backend.type(form, R.id.commentDateil_nowPrice_et, "80");
        rules(form, R.id.commentDateil_userule_ll, "服务范围限五环以内");
        times(form, R.id.commentDateil_startTime_tv, R.id.commentDateil_endTime_tv, R.id.commentDateil_startDate_tv,
                R.id.commentDateil_endDate_tv);
        // This toggle is stored as GuoqiTui "true".
        Backend.click(form.findViewById(R.id.commentDateil_outDate_rl));
        Backend.click(form.findViewById(R.id.commentDateil_save_tv));
        Goods.settle();

        JSONObject g = server.state().find("goods", "GoodsName", "擦玻璃");
        assertEquals("2003", g.getString("BusinessID"));
        assertEquals("高层需另约", g.getString("GoodsInfo"));
        assertEquals("5", g.getString("RuleIDs"));
        assertEquals("true", g.getString("GuoqiTui"));
        // Saving also writes the cost line to the taocan table under the new goods id.
        assertEquals("擦窗", server.state().find("taocan", "GoodsID", g.getString("GoodsID")).getString("PackageDetailName"));
        host.pause().resume();
        Backend.await(() -> row(list, R.id.tv1, "擦玻璃") != null);
    }

    @Test
    public void anOtherStoresProjectOpensFilledInAndSavesItsChange() throws Exception {
        // For this store the list screen shows its notice text.
        open("星光KTV", "欢唱3小时");
        assertEquals(View.VISIBLE, host.get().findViewById(R.id.notice_tv).getVisibility());
        Backend.click(row(list, R.id.tv1, "欢唱3小时").findViewById(R.id.item_ll));
        CommentDateilActivity form = Backend.nextController(CommentDateilActivity.class).get();
        // The form opens with the stored cost line and start time filled in.
        assertEquals("小包欢唱*3*30.00;", ((TextView) form.findViewById(R.id.commentDateil_cost_tv)).getText().toString());
        assertEquals("12:00", ((TextView) form.findViewById(R.id.commentDateil_startTime_tv)).getText().toString());
        Backend.type(form, R.id.commentDateil_goodsName_et, "欢唱4小时");
        Backend.click(form.findViewById(R.id.commentDateil_pic_iv));
        Goods.pickPhoto(form);
        Backend.click(form.findViewById(R.id.commentDateil_save_tv));
        Goods.settle();
        assertEquals("欢唱4小时", goods(server, "451").getString("GoodsName"));
        assertEquals("1,4", goods(server, "451").getString("RuleIDs"));
        // Saving an edited project leaves exactly one taocan row for goods 451, so the cost line
        // is not duplicated.
        assertEquals(1, Goods.where(server, "taocan", "GoodsID", "451"));
        host.pause().resume();
        Backend.await(() -> row(list, R.id.tv1, "欢唱4小时") != null);
    }

    @Test
    public void theRoomFormsAskForWhatIsMissingAndAnEndBeforeTheStart() {
        open("如家宾馆", "标准间");
        // tv_create opens the same empty room form as the title button.
        Backend.click(host.get().findViewById(R.id.tv_create));
        HotelDateilActivity form = Backend.nextController(HotelDateilActivity.class).get();
        // Saving with no room type selected stops at a message.
        Backend.click(form.findViewById(R.id.hoteldateil_save_tv));
        assertEquals("请选择房间类型", Backend.toast());
        Backend.click(form.findViewById(R.id.hoteldateil_instor_ll));
        HotelRoomInstor room = Backend.nextController(HotelRoomInstor.class).get();
        // The room sub-screen's OK checks the bed type first.
        Backend.click(room.findViewById(R.id.hotelRoom_OK_tv));
        assertEquals("请选择床型信息", Backend.toast());

        Backend.click(form.findViewById(R.id.hoteldateil_startTime_tv));
        Goods.pick(Goods.TIME, "14", "00");
        Backend.click(form.findViewById(R.id.hoteldateil_endTime_tv));
        // An end time of 12:00 before the 14:00 start shows the tip_endandstart message and clears
        // the end field.
        Goods.pick(Goods.TIME, "12", "00");
        assertEquals(Goods.str(R.string.tip_endandstart), Backend.toast());
        assertEquals("", ((TextView) form.findViewById(R.id.hoteldateil_endTime_tv)).getText().toString());
        // None of the refused steps sent a create request.
        assertNull(Backend.last(server, "CreateHotelGoodsInfo", null));
    }

    @Test
    public void hotelRoomsComeTenAPageAndTheNextPageAppends() {
        // Ten rooms, 901 to 910, are added to business 2007, the store whose one room is 标准间. The
        // first page of 10 therefore holds only seeded rooms, with 客房10 among them and 标准间 not.
        for (int i = 1; i <= 10; i++) {
            JSONObject g = new JSONObject();
            g.put("GoodsID", String.valueOf(900 + i));
            g.put("BusinessID", "2007");
            g.put("GoodsName", "客房" + i);
            g.put("GoodsStatus", "1");
            server.state().table("goods").add(g);
        }
        open("如家宾馆", "客房10");
        assertNull(row(list, R.id.tv1, "标准间"));
        // Loading more asks for page 2 (dataindex "2"), which brings 标准间: 10 + 1 = 11 rows.
        Goods.loadMore(list);
        assertNotNull(row(list, R.id.tv1, "标准间"));
        assertEquals("2", Backend.last(server, "GetHotelGoodsList", null).p.get("dataindex"));
        assertEquals(11, ((android.support.v7.widget.RecyclerView) list).getAdapter().getItemCount());
    }
}
