/*
 * Drives the login, registration and password reset screens end to end against a fresh local
 * backend started before each test and stopped after it. Screens are reached by clicking the app's
 * own buttons, and each newly started activity is picked up and brought up with the intent the app
 * sent. The assertions check the toasts the user sees, what the app stored locally, and the
 * requests and records held by the backend.
 */
package com.selbeza.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TabWidget;

import com.alibaba.fastjson.JSONObject;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.db.UserDao;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Log in, register and find the password, from the Mine tab's buttons; a stored account logs in again at the start. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The main screen on the Mine tab (logged out), as the launcher leaves it. */
    public static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 2 is the Mine tab.
        Backend.click(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2));
        return main;
    }

    public static LoginActivity login(Activity login, String phone, String password) {
        Backend.type(login, R.id.login_username, phone);
        Backend.type(login, R.id.login_password, password);
        Backend.click(login.findViewById(R.id.login));
        // Returns the same activity after a cast, so a test can keep typing into it after a failed
        // attempt.
        return (LoginActivity) login;
    }

    public static void awaitToast(String text) {
        // Polls because the toast follows a reply that arrives on a background thread.
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginWithTheRightPasswordOpensTheMainScreenLoggedIn() {
        Backend.click(mineTab().findViewById(R.id.tv_login));
        LoginActivity login = login(Backend.next(LoginActivity.class), "13800000001", "123456");

        Backend.next(MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("owner-token", UserDao.getIntance().queryUserAll().getToken());
        // The app sends the MD5 of the password, never the plain text.
        assertEquals(CommonUtils.encryptMD5("123456"), Backend.last(server, "Login_set").p.get("Password"));
    }

    @Test
    public void aStoredAccountLogsInAgainInTheBackground() throws Exception {
        // Stores a logged-in account in the app's local data before the welcome screen starts.
        Backend.login("13800000002");
        SharedPreferencesUtils.setParam(WelcomeActivity.IS_FIRST_OPEN, false);
        // Dropping the earlier requests means the checks below only see what the relaunch sent.
        server.requests.clear();

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Moves the main looper clock three seconds forward so delayed work posted by the welcome
        // screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Backend.next(MainActivity.class);
        Backend.await(() -> Backend.last(server, "GetSysTime") != null);
        Req login = Backend.last(server, "Login_set");
        assertEquals("13800000002", login.p.get("UserName"));
        assertEquals(CommonUtils.encryptMD5("123456"), login.p.get("Password"));
        // The token from the background login is the one sent on the next request.
        assertEquals("operator-token", Backend.last(server, "GetSysTime").p.get("Token"));
        Backend.await(() -> "1".equals(ShopApplication.getIntance().getmUser().getOperationStatus()));
    }

    @Test
    public void aWrongPasswordOrAnEmptyNameIsToldAndNobodyIsLoggedIn() {
        Backend.click(mineTab().findViewById(R.id.tv_login));
        LoginActivity login = login(Backend.next(LoginActivity.class), "13800000001", "654321");
        awaitToast("密码错误");

        // Asserted without waiting, so an empty name is rejected before any request is made.
        login(login, "", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UIUtils.isLogin());
    }

    /** Asks for a code on the first screen; the code is what the backend keeps for that number. */
    private RegisterActivity1 askCode(RegisterActivity1 step1, String phone) {
        Backend.type(step1, R.id.register_phone, phone);
        Backend.click(step1.findViewById(R.id.btn_get_vcode));
        awaitToast("发送验证码成功");
        return step1;
    }

    /**
     * Keeps the last matching row, so the latest code sent to that number wins; null if none was
     * sent.
     */
    private String codeOf(String phone) {
        String code = null;
        for (Object o : server.state().table("smscodes")) {
            if (phone.equals(((JSONObject) o).getString("mobile"))) {
                code = ((JSONObject) o).getString("code");
            }
        }
        return code;
    }

    private RegisterActivity2 nextStep(RegisterActivity1 step1, String code) {
        Backend.type(step1, R.id.register_vcode, code);
        Backend.click(step1.findViewById(R.id.register_next));
        return Backend.next(RegisterActivity2.class);
    }

    private void setPassword(RegisterActivity2 step2, String password, String again) {
        Backend.type(step2, R.id.register_password, password);
        Backend.type(step2, R.id.register_repassword, again);
        Backend.click(step2.findViewById(R.id.btn_done));
    }

    @Test
    public void registerWithTheTextedCodeLogsTheNewShopIn() {
        Backend.click(mineTab().findViewById(R.id.tv_resigest));
        RegisterActivity1 step1 = askCode(Backend.next(RegisterActivity1.class), "13900000009");
        RegisterActivity2 step2 = nextStep(step1, codeOf("13900000009"));
        setPassword(step2, "abc123", "abc123");

        Backend.await(step2::isFinishing);
        assertTrue(step1.isFinishing());
        JSONObject user = server.state().find("users", "UserName", "13900000009");
        assertEquals(CommonUtils.encryptMD5("abc123"), user.getString("Password"));
        assertEquals(user.getString("Token"), UIUtils.getUserInfo(UIUtils.TOKEN));
        assertEquals("13900000009", UserDao.getIntance().queryUserAll().getUserName());
    }

    @Test
    public void registerRefusesATakenNumberAWrongCodeUnequalPasswordsAndAnOldCode() {
        Backend.click(mineTab().findViewById(R.id.tv_resigest));
        RegisterActivity1 step1 = Backend.next(RegisterActivity1.class);
        Backend.type(step1, R.id.register_phone, "13800000001");
        Backend.click(step1.findViewById(R.id.btn_get_vcode));
        // Asking for a code for an already registered number is refused with the daily limit
        // message.
        awaitToast("今日获取验证码次数已达上限");

        askCode(step1, "13900000009");
        // Picks a code that is certain to be wrong: "111111" if the real one is "000000",
        // otherwise "000000".
        Backend.type(step1, R.id.register_vcode, "000000".equals(codeOf("13900000009")) ? "111111" : "000000");
        Backend.click(step1.findViewById(R.id.register_next));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Moves the clock 61 seconds before asking for a code again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Backend.type(step1, R.id.register_phone, "13800000001");
        Backend.click(step1.findViewById(R.id.btn_get_vcode));
        awaitToast("今日获取验证码次数已达上限");
        // The right code for the other number is refused while the phone field holds 13800000001.
        Backend.type(step1, R.id.register_vcode, codeOf("13900000009"));
        Backend.click(step1.findViewById(R.id.register_next));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        Backend.type(step1, R.id.register_phone, "13900000009");

        setPassword(nextStep(step1, codeOf("13900000009")), "abc123", "abc124");
        assertEquals("两次密码不相同", ShadowToast.getTextOfLatestToast());
        // Unequal passwords create no user on the backend.
        assertEquals(null, server.state().find("users", "UserName", "13900000009"));

        // More than five minutes after the code was sent, going to the next step reports the code
        // as expired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        Backend.click(step1.findViewById(R.id.register_next));
        assertEquals("验证码已过期，请重新获取", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void findPasswordSetsANewOneThatLogsIn() {
        Backend.click(mineTab().findViewById(R.id.tv_login));
        Backend.click(Backend.next(LoginActivity.class).findViewById(R.id.login_find_password));
        RegisterActivity1 step1 = askCode(Backend.next(RegisterActivity1.class), "13800000002");
        // The reset flow sends the code request with operation "2".
        assertEquals("2", Backend.last(server, "Business_Register_GetCode").operation);
        setPassword(nextStep(step1, codeOf("13800000002")), "newpw1", "newpw1");

        // A finished reset opens the login screen, where the new password is accepted.
        login(Backend.next(LoginActivity.class), "13800000002", "newpw1");
        Backend.next(MainActivity.class);
        assertEquals("operator-token", UIUtils.getUserInfo(UIUtils.TOKEN));
    }
}
