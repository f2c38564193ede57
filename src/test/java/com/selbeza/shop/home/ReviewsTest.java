/*
 * Reaches the reviews screen the way a user does: the dashboard's reputation button, then the
 * store picker. A server is started and the owner logged in before every test. Tests check the tab
 * filters, ten-per-page loading and the empty state through the list's adapter count and the last
 * GetMyEvaluateList request.
 */
package com.selbeza.shop.home;

import static com.selbeza.shop.home.HomeDashboardTest.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selbeza.shop.Backend;
import com.selbeza.shop.MainActivity;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.OralListActivity;
import com.selbeza.shop.home.activity.StoreManageActivity;
import com.selbeza.shop.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reviews (OralListActivity), reached from the dashboard's reputation button through the store picker. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each call builds a new MainActivity, so one test can call it twice to open a second store.
     */
    private static OralListActivity reviewsOf(String storeName) {
        MainActivity main = HomeDashboardTest.dashboard();
        HomeDashboardTest.tap(main, R.drawable.oral_manage);
        StoreManageActivity picker = Backend.next(StoreManageActivity.class);
        Backend.click(StoreManageTest.row(picker, storeName));
        return Backend.next(OralListActivity.class);
    }

    private static RecyclerView list(OralListActivity a) {
        return (RecyclerView) a.findViewById(R.id.recyclerView);
    }

    @Test
    public void theAllGoodAndBadTabsShowTheStoresReviews() {
        OralListActivity oral = reviewsOf("川味小馆");
        RecyclerView list = list(oral);
        // The count is read from the adapter rather than from laid-out children, because only rows
        // near the viewport get views.
        Backend.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("吃货小陈", text(list.getChildAt(0).findViewById(R.id.tv_user)));
        assertEquals("5分", text(list.getChildAt(0).findViewById(R.id.tv_score)));
        assertEquals("味道正宗，上菜很快，还会再来！", text(list.getChildAt(0).findViewById(R.id.tv_content)));

        Backend.click(oral.findViewById(R.id.tv_haoping));
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("3分", text(list.getChildAt(2).findViewById(R.id.tv_score)));
        // The good-review tab sends Score "3", and its third and last row scores 3.
        assertEquals("3", Backend.last(server, "GetMyEvaluateList").p.get("Score"));

        Backend.click(oral.findViewById(R.id.tv_chaping));
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("外卖送到时已经凉了。", text(list.getChildAt(1).findViewById(R.id.tv_content)));
    }

    @Test
    public void reviewsComeTenAPageAndAStoreWithoutReviewsSaysSo() {
        // Eight extra reviews for store 2001 plus the five it already has make thirteen, so page
        // one holds ten and page two three.
        for (int i = 0; i < 8; i++) {
            JSONObject v = new JSONObject();
            v.put("BusinessID", "2001");
            v.put("UserName", "客人" + i);
            v.put("Score", 4);
            v.put("Content", "不错");
            v.put("CreateTime", "2020-01-0" + (i + 1) + " 10:00:00");
            server.state().table("reviews").add(v);
        }
        OralListActivity oral = reviewsOf("川味小馆");
        RecyclerView list = list(oral);
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling far past the end loads the next page; dataindex "2" confirms that the second
        // page was requested.
        list.scrollBy(0, 100000);
        Backend.await(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("2", Backend.last(server, "GetMyEvaluateList").p.get("dataindex"));
        list.scrollBy(0, 100000);
        // A further scroll gets no more rows and ends in the no-more-data toast.
        Backend.await(() -> "没有更多的数据".equals(ShadowToast.getTextOfLatestToast()));

        OralListActivity none = reviewsOf("悠然茶社");
        // For a store without reviews the refresh view is hidden and the empty-state text is shown
        // instead.
        Backend.await(() -> !none.findViewById(R.id.refresh).isShown());
        assertEquals("无该状态评论", text(none.findViewById(R.id.tv1)));
    }
}
