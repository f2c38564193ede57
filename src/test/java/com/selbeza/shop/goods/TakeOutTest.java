/*
 * Robolectric tests for the take-out tab of TakeOutAmendListActivity: the category ListView on the
 * left, the dish ListView on the right, and TakeOutDateilActivity for adding or editing a dish.
 * Each test runs against its own BackendServer. setUp switches to the take-out tab and waits for
 * "水煮鱼", so every test begins with that category's dishes on screen. Categories change through a
 * long-press menu dialog and the add/rename dialog. Dishes change through row buttons, status tabs
 * and a batch bar. Assertions read the rows shown, the server's goodstypes and goods records, and
 * the requests it recorded.
 */
package com.selbeza.shop.goods;

import static com.selbeza.shop.goods.Goods.goods;
import static com.selbeza.shop.goods.Goods.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selbeza.shop.Backend;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.objectmanage.TakeOutAmendListActivity;
import com.selbeza.shop.home.activity.objectmanage.TakeOutDateilActivity;
import com.selbeza.shop.server.BackendServer;
import com.selbeza.shop.server.Req;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Take-out categories and dishes: TakeOutAmendListActivity's second tab and the dish form. */
@RunWith(RobolectricTestRunner.class)
public class TakeOutTest {
    private BackendServer server;
    private ActivityController<TakeOutAmendListActivity> host;
    private ListView types;
    private ListView dishes;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        host = Goods.open("川味小馆", TakeOutAmendListActivity.class);
        // The take-out tab must be opened before the two lists are looked up and filled.
        Backend.click(host.get().findViewById(R.id.title_rl_takeout));
        types = (ListView) host.get().findViewById(R.id.takeOut_left_listView);
        dishes = (ListView) host.get().findViewById(R.id.takeOut_rigjt_recyclerView);
        Backend.await(() -> dish("水煮鱼") != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns null when no visible dish row shows that name; tests rely on this to check removals.
     */
    private View dish(String name) {
        return row(dishes, R.id.item_takeOutRight_name, name);
    }

    private void tab(int id) {
        Backend.click(host.get().findViewById(id));
        Goods.settle();
    }

    /** Fills the add/rename dialog and confirms it. */
    private void amend(String name, String sort) {
        // The most recently shown dialog is used, so this must run right after the action that
        // opened the dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.amend_name)).setText(name);
        ((TextView) d.findViewById(R.id.amend_paixu)).setText(sort);
        Backend.click(d.findViewById(R.id.amend_ok));
        Goods.settle();
    }

    /** Long-presses a category and taps the menu entry. */
    private void typeMenu(String type, String entry) {
        View c = row(types, R.id.item_takeoutLeftlist_tv, type);
        // For a ListView the child index equals the adapter position only while the first item is
        // the first child, so this is valid only before the list scrolls.
        int pos = types.indexOfChild(c);
        types.getOnItemLongClickListener().onItemLongClick(types, c, pos, pos);
        Goods.tapItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_list),
                R.id.item_listdialog_tv, entry);
    }

    @Test
    public void addRenameAndDeleteACategory() {
        // "新建分类" is itself a row of the category list, and tapping it opens the add dialog.
        Goods.tapItem(types, R.id.item_takeoutLeftlist_tv, "新建分类");
        amend("汤品", "5");
        // t is the server's live record, so later assertions on the same object see the rename and
        // then the IsDel flag.
        JSONObject t = server.state().find("goodstypes", "TypeName", "汤品");
        assertEquals("5", t.getString("Sort"));
        Backend.await(() -> row(types, R.id.item_takeoutLeftlist_tv, "汤品") != null);

        typeMenu("汤品", "修改");
        amend("汤羹", "5");
        assertEquals("汤羹", t.getString("TypeName"));
        Backend.await(() -> row(types, R.id.item_takeoutLeftlist_tv, "汤羹") != null);

        typeMenu("汤羹", "删除");
        Goods.confirm();
        // Deleting a category only sets IsDel to 1, and the record stays in the table.
        assertEquals(1, t.getIntValue("IsDel"));
        Backend.await(() -> row(types, R.id.item_takeoutLeftlist_tv, "汤羹") == null);
    }

    @Test
    public void afterTheLastCategoryIsDeletedAnotherOneStillOpens() {
        // "主食" is selected and "饮品" deleted; the dish list then goes back to the category holding
        // "水煮鱼", and a new dish opens with typeid "501".
        Goods.tapItem(types, R.id.item_takeoutLeftlist_tv, "主食");
        Backend.await(() -> dish("担担面") != null);
        typeMenu("饮品", "删除");
        Goods.confirm();
        Backend.await(() -> row(types, R.id.item_takeoutLeftlist_tv, "饮品") == null);
        Backend.await(() -> dish("水煮鱼") != null);
        Backend.click(host.get().findViewById(R.id.takeOut_dispalyList_addproject));
        assertEquals("501", Backend.next(TakeOutDateilActivity.class).getIntent().getStringExtra("typeid"));
        // Tapping "主食" again still works after the deletion: it requests typeid "502" and updates
        // the title and the rows.
        Goods.tapItem(types, R.id.item_takeoutLeftlist_tv, "主食");
        Goods.settle();
        assertEquals("502", Backend.last(server, "BusinessGoodsInfoList_Get").p.get("typeid"));
        assertEquals("主食", ((TextView) host.get().findViewById(R.id.takeOut_dispalyList_title)).getText().toString());
        assertNotNull(dish("担担面"));
    }

    @Test
    public void dishesComeTenAPageAndTheListsEndAsksForTheNext() {
        // Eight clones of dish 401, IDs 490 to 497, fill the category past one page, so the first
        // load shows exactly 10 rows.
        for (int i = 0; i < 8; i++) {
            JSONObject g = (JSONObject) goods(server, "401").clone();
            g.put("GoodsID", "49" + i);
            g.put("GoodsName", "小炒" + i);
            server.state().table("goods").add(g);
        }
        Goods.tapItem(types, R.id.item_takeoutLeftlist_tv, "热菜");
        Goods.settle();
        assertEquals(10, dishes.getCount());
        // Measuring and laying out at 1080 by 400 gives the list real child rows; without a layout
        // the touch drag would have nothing to scroll.
        dishes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        dishes.layout(0, 0, 1080, 400);
        long t = android.os.SystemClock.uptimeMillis();
        // A drag upward from y 390 in 30-pixel steps, 10 ms apart, to y -3000 scrolls to the end
        // and triggers the next page.
        dishes.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 390, 0));
        for (int y = 360; y > -3000; y -= 30) {
            dishes.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        dishes.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 500, -3000, 0));
        Goods.settle();
        // 12 rows are the 10 from page one plus 2 from page two.
        Backend.await(() -> dishes.getCount() == 12);
        assertEquals("2", Backend.last(server, "BusinessGoodsInfoList_Get").p.get("dataindex"));
    }

    @Test
    public void dishTabsOnlineBatchOfflineAndDelete() {
        Goods.tapItem(types, R.id.item_takeoutLeftlist_tv, "主食");
        Goods.settle();
        assertNotNull(dish("担担面"));
        Goods.tapItem(types, R.id.item_takeoutLeftlist_tv, "热菜");
        Goods.settle();

        tab(R.id.takeOut_tv_daishangxian);
        assertNull(dish("水煮鱼"));
        // In the first status tab the row button moves record 403 to "2" after confirmation.
        Backend.click(dish("回锅肉").findViewById(R.id.item_takeOutRight_button));
        Goods.confirm();
        assertEquals("2", goods(server, "403").getString("GoodsStatus"));
        assertNull(dish("回锅肉"));

        tab(R.id.takeOut_tv_yishangxian);
        View fish = dish("水煮鱼");
        // A long press switches the list into batch selection; the two taps that follow select
        // dishes instead of opening the form.
        dishes.getOnItemLongClickListener().onItemLongClick(dishes, fish, dishes.indexOfChild(fish), 0);
        Goods.tapItem(dishes, R.id.item_takeOutRight_name, "水煮鱼");
        Goods.tapItem(dishes, R.id.item_takeOutRight_name, "宫保鸡丁");
        Backend.click(host.get().findViewById(R.id.takeout_buttom_loadIn));
        Goods.settle();
        // The batch request lists "402,401"; record 402 becomes "3", "水煮鱼" leaves this tab, and
        // "回锅肉", changed earlier, now appears.
        assertEquals("402,401", Backend.last(server, "BusinessGoodsInfo_Set", "2").p.get("goodsids"));
        assertEquals("3", goods(server, "402").getString("GoodsStatus"));
        Backend.await(() -> dish("水煮鱼") == null && dish("回锅肉") != null);

        tab(R.id.takeOut_tv_yixiaxian);
        // On the third tab the row button moves record 404 to "4"; only that row leaves, and
        // "宫保鸡丁" stays.
        Backend.click(dish("毛血旺").findViewById(R.id.item_takeOutRight_button));
        Goods.confirm();
        assertEquals("4", goods(server, "404").getString("GoodsStatus"));
        assertNull(dish("毛血旺"));
        assertNotNull(dish("宫保鸡丁"));
    }

    @Test
    public void createADishWithItsLunchBoxFee() throws Exception {
        Backend.click(host.get().findViewById(R.id.takeOut_dispalyList_addproject));
        TakeOutDateilActivity form = Backend.nextController(TakeOutDateilActivity.class).get();
        ((TextView) form.findViewById(R.id.takeoutDateil_goodsName_et)).setText("夫妻肺片");
        ((TextView) form.findViewById(R.id.takeoutdateil_goodsType_et)).setText("小份");
        // This picks the serving type, stored as TakeAwayType "1"; without it the save is refused,
        // as a later test shows.
        Backend.click(form.findViewById(R.id.takeoutdateil_takeout_tv));
        Backend.click(form.findViewById(R.id.takeoutdateil_pic_iv));
        Goods.pickPhoto(form);
        ((TextView) form.findViewById(R.id.takeoutdateil_oldPrice_et)).setText("36");
        ((TextView) form.findViewById(R.id.takeoutdateil_nowPrice_et)).setText("30");
        // This turns on the lunch-box fee: the request carries isadditional "1" and
        // additionalprice "1.5", and the record stores IsAdditional "true".
        Backend.click(form.findViewById(R.id.takeoutdateil_addproject_iv));
        ((TextView) form.findViewById(R.id.lunchBox_money)).setText("1.5");
        Backend.click(form.findViewById(R.id.takeoutdateil_save_tv));
        Goods.settle();

        Req save = Backend.last(server, "BusinessGoodsInfo_Set", "1");
        assertEquals("1", save.p.get("isadditional"));
        assertEquals("1.5", save.p.get("additionalprice"));
        JSONObject g = server.state().find("goods", "GoodsName", "夫妻肺片");
        // The new dish takes TypeID "501", the category that was showing when the form opened.
        assertEquals("501", g.getString("TypeID"));
        assertEquals("1", g.getString("TakeAwayType"));
        assertEquals("true", g.getString("IsAdditional"));
        assertEquals("1.5", g.getString("AdditionalPrice"));
        assertEquals(true, form.isFinishing());

        host.pause().resume();
        Backend.await(() -> dish("夫妻肺片") != null);
    }

    @Test
    public void editADishShowsItsDetailsAndSavesTheChange() throws Exception {
        Goods.tapItem(dishes, R.id.item_takeOutRight_name, "毛血旺");
        TakeOutDateilActivity form = Backend.nextController(TakeOutDateilActivity.class).get();
        // The form loads the dish's details asynchronously, so it settles before the fields are
        // read.
        Goods.settle();
        TextView spec = (TextView) form.findViewById(R.id.takeoutdateil_goodsType_et);
        assertEquals("大份", spec.getText().toString());
        assertEquals("52", ((TextView) form.findViewById(R.id.takeoutdateil_nowPrice_et)).getText().toString());
        spec.setText("特大份");
        ((TextView) form.findViewById(R.id.takeoutdateil_nowPrice_et)).setText("48");
        Backend.click(form.findViewById(R.id.takeoutdateil_pic_iv));
        Goods.pickPhoto(form);
        Backend.click(form.findViewById(R.id.takeoutdateil_save_tv));
        Goods.settle();
        assertEquals("404", Backend.last(server, "BusinessGoodsInfo_Set", "1").p.get("goodsid"));
        assertEquals("特大份", goods(server, "404").getString("Specifications"));
        // takeawaytype comes out "3" even though the test never touches the serving type.
        assertEquals("3", Backend.last(server, "BusinessGoodsInfo_Set", "1").p.get("takeawaytype"));
        host.pause().resume();
        // The row shows the price as "￥" plus the new value, and only after the list reloads on
        // resume.
        Backend.await(() -> dish("毛血旺") != null && "￥48".equals(
                ((TextView) dish("毛血旺").findViewById(R.id.item_takeOutRight_price)).getText().toString()));
    }

    @Test
    public void theDishFormAsksForAServingTypeAndTheBatchBarForADish() {
        Backend.click(host.get().findViewById(R.id.takeOut_dispalyList_addproject));
        TakeOutDateilActivity form = Backend.nextController(TakeOutDateilActivity.class).get();
        ((TextView) form.findViewById(R.id.takeoutDateil_goodsName_et)).setText("凉面");
        ((TextView) form.findViewById(R.id.takeoutdateil_goodsType_et)).setText("小份");
        // Name and spec without a serving type are refused with a toast.
        Backend.click(form.findViewById(R.id.takeoutdateil_save_tv));
        assertEquals("请选择就餐类型", Backend.toast());

        tab(R.id.takeOut_tv_yishangxian);
        View fish = dish("水煮鱼");
        // A long press alone selects nothing, so the batch button shows a toast instead of sending
        // a request.
        dishes.getOnItemLongClickListener().onItemLongClick(dishes, fish, dishes.indexOfChild(fish), 0);
        Backend.click(host.get().findViewById(R.id.takeout_buttom_loadIn));
        assertEquals("请选择要操作的项目", Backend.toast());
        // A null lookup here means no BusinessGoodsInfo_Set request was recorded.
        assertNull(Backend.last(server, "BusinessGoodsInfo_Set", null));
    }
}
