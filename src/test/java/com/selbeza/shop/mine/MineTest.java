/*
 * Tests the Mine tab against a backend server that setUp starts before each test and tearDown
 * stops after it: the logged-out and logged-in layouts, changing the password, and logging out.
 * Each test logs in through Backend with a phone number, opens the tab with mineTab, clicks and
 * types into views, and then checks the screen together with the server's stored state or its
 * recorded requests. The server field is shared by setUp, the tests and tearDown, so every test
 * reads the one server started for it.
 */
package com.selbeza.shop.mine;

import static com.selbeza.shop.AccountTest.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selbeza.shop.AccountTest;
import com.selbeza.shop.Backend;
import com.selbeza.shop.LoginActivity;
import com.selbeza.shop.MainActivity;
import com.selbeza.shop.R;
import com.selbeza.shop.db.UserDao;
import com.selbeza.shop.mine.activity.UpdatePwdActivity;
import com.selbeza.shop.server.BackendServer;
import com.selbeza.shop.server.Req;
import com.selbeza.shop.startactivity.WelcomeActivity;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.SharedPreferencesUtils;
import com.selbeza.shop.utils.UIUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Mine tab: its states, changing the password and logging out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MineTest {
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
     * Reads the tv1 label of each child the list has laid out, in child order, and skips children
     * without that view. Items the adapter holds but has not attached below the visible area would
     * be missing from the result.
     */
    private static List<String> rows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv1);
            if (label != null) {
                rows.add(label.getText().toString());
            }
        }
        return rows;
    }

    @Test
    public void loggedOutOffersLoginAndLoggedInListsTheOwnerOrOperatorRows() {
        MainActivity main = mineTab();
        // With nobody logged in, the list and the title's right-hand view are gone and only the
        // login prompt shows.
        assertEquals(View.GONE, main.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.title_right).getVisibility());
        assertTrue(main.findViewById(R.id.tv_login).isShown());

        // The first account sees eight rows. The second account sees the same rows without the
        // sixth, so the row order is checked along with the row set.
        Backend.login("13800000001");
        main = mineTab();
        assertEquals(Arrays.asList("业务员", "业务电话", "设置", "推荐给好友", "常见问题", "人员管理", "意见反馈", "关于我们"),
                rows(main));
        // The show_manager view holds the logged-in phone number.
        assertEquals("13800000001", ((TextView) main.findViewById(R.id.show_manager)).getText().toString());
        assertTrue(main.findViewById(R.id.title_text_right).isShown());

        Backend.login("13800000002");
        assertEquals(Arrays.asList("业务员", "业务电话", "设置", "推荐给好友", "常见问题", "意见反馈", "关于我们"),
                rows(mineTab()));
    }

    /**
     * Always logs in as the first account, opens the password screen from the title's right-hand
     * view, types the old password, then the new one into both the password and repeat fields, and
     * taps done. It returns without waiting, so each caller decides whether to await the screen
     * finishing.
     */
    private UpdatePwdActivity changePassword(String old, String password) {
        Backend.login("13800000001");
        Backend.click(mineTab().findViewById(R.id.title_right));
        UpdatePwdActivity update = Backend.next(UpdatePwdActivity.class);
        Backend.type(update, R.id.update_oldpassword, old);
        Backend.type(update, R.id.update_password, password);
        Backend.type(update, R.id.update_repassword, password);
        Backend.click(update.findViewById(R.id.btn_done));
        return update;
    }

    @Test
    public void aChangedPasswordLogsOutAndIsTheOneThatLogsInNext() {
        UpdatePwdActivity update = changePassword("123456", "abc789");
        // The screen finishes only after the change, so the toast and the server checks below must
        // wait for it.
        Backend.await(update::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The server keeps the password as the MD5 that CommonUtils.encryptMD5 gives, so the
        // expected value is computed the same way rather than written out.
        assertEquals(CommonUtils.encryptMD5("abc789"),
                server.state().find("users", "UserName", "13800000001").getString("Password"));
        assertFalse(UIUtils.isLogin());

        // Logging in again through LoginActivity with the new password must produce the token the
        // test expects.
        Backend.click(mineTab().findViewById(R.id.tv_login));
        AccountTest.login(Backend.next(LoginActivity.class), "13800000001", "abc789");
        Backend.next(MainActivity.class);
        assertEquals("owner-token", UIUtils.getUserInfo(UIUtils.TOKEN));
    }

    @Test
    public void aWrongOldPasswordIsToldWithoutAskingTheBackend() {
        // 111111 differs from the current password 123456 that the previous test changes
        // successfully, so the mismatch is caught on the device.
        UpdatePwdActivity update = changePassword("111111", "abc789");
        assertEquals("旧密码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());
        // Backend.last returns null here, so no Business_Register request reached the server.
        assertNull(Backend.last(server, "Business_Register"));
    }

    @Test
    public void logoutShowsTheLoggedOutTabAndTheOldTokenIsNeverSentAgain() {
        Backend.login("13800000001");
        MainActivity main = mineTab();
        Backend.click(main.findViewById(R.id.tv_logout));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", ((TextView) tip.findViewById(R.id.talk_respond_desc)).getText().toString());
        Backend.click(tip.findViewById(R.id.confirm));

        assertEquals(View.GONE, main.findViewById(R.id.recyclerView).getVisibility());
        assertTrue(main.findViewById(R.id.tv_login).isShown());
        // After confirming, the local user record has no user id and the TEST log tag holds
        // OKLogOut.
        assertNull(UserDao.getIntance().queryUserAll().getUserId());
        assertTrue(ShadowLog.getLogsForTag("TEST").stream().anyMatch(l -> l.msg.equals("OKLogOut")));

        // Clearing the recorded requests leaves only those sent after the relaunch below for the
        // token check.
        server.requests.clear();
        // With IS_FIRST_OPEN set to false, the welcome screen is built and the main looper is run
        // through three seconds of time, after which the test expects MainActivity to have
        // started.
        SharedPreferencesUtils.setParam(WelcomeActivity.IS_FIRST_OPEN, false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Backend.next(MainActivity.class);
        // Waits for the Version_get request before checking, then asserts that no request
        // parameter carries the old token and that no Login_set request was sent.
        Backend.await(() -> Backend.last(server, "Version_get") != null);
        for (Req r : server.requests) {
            assertFalse(r.toString(), r.p.containsValue("owner-token"));
        }
        assertNull(Backend.last(server, "Login_set"));
    }
}
