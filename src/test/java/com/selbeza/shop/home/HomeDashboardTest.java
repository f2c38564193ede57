/*
 * Drives the dashboard tab of MainActivity under Robolectric against a backend server that is
 * started before every test and stopped after it. Static helpers build the activity and idle the
 * main looper, read the grid buttons by the drawable id each child carries as its tag, and tap a
 * button by that id. The other tests in this package reuse these helpers, together with text and
 * tip. Tests that need a session log in first, so the dashboard built afterwards reflects that
 * login. They then assert on started intents, toasts, the tip dialog and the server's stored rows.
 */
package com.selbeza.shop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selbeza.shop.Backend;
import com.selbeza.shop.LoginActivity;
import com.selbeza.shop.MainActivity;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.HistoryVerifyActivity;
import com.selbeza.shop.home.activity.OralListActivity;
import com.selbeza.shop.home.activity.StoreManageActivity;
import com.selbeza.shop.home.activity.analyze.OperationAnalyzeActivity;
import com.selbeza.shop.home.activity.businessmode.BusinessModeMainActivity;
import com.selbeza.shop.home.activity.circleaction.StoreManage2Activity;
import com.selbeza.shop.home.activity.financemanger.FinancialManageActivity;
import com.selbeza.shop.home.activity.limited.StoreManage3Activity;
import com.selbeza.shop.server.BackendServer;
import com.selbeza.shop.utils.UIUtils;
import com.selbeza.shop.zxing.MipcaActivityCapture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The dashboard (HomeFragment in MainActivity): its buttons, coupon verification, scan, verification history. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {
    /**
     * A new instance for each test; its state() tables are what tests seed beforehand and inspect
     * after the app's requests.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Started before each test and stopped in tearDown, so no test shares a server instance
        // with another.
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** MainActivity as the launcher leaves it, on the dashboard tab. */
    static MainActivity dashboard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs whatever the activity posted during setup, so its views are
        // filled before callers inspect them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The dashboard buttons' icons (their drawable ids), in grid order. */
    static List<Integer> buttons(Activity main) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recyclerView);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each child's tag is cast to Integer, so a child without an Integer tag fails here.
            // Only children currently laid out are counted, and the nine-button assertions rely on
            // that.
            ids.add((Integer) grid.getChildAt(i).getTag());
        }
        return ids;
    }

    /** Taps the dashboard button with that icon. */
    static void tap(Activity main, int icon) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recyclerView);
        // indexOf gives -1 for an icon that is not on the grid, and getChildAt(-1) then returns
        // null, so tap only works for buttons the current user actually sees.
        Backend.click(grid.getChildAt(buttons(main).indexOf(icon)));
    }

    @Test
    public void theOwnersButtonsEachOpenTheirScreen() {
        Backend.login("13800000001");
        MainActivity main = dashboard();
        // The header shows the logged-in account, which here is the login itself.
        assertEquals("13800000001", ((TextView) main.findViewById(R.id.show_manager)).getText().toString());
        // icons and screens are parallel arrays: the i-th button must start the i-th class. Four
        // buttons share StoreManageActivity, which tells them apart by the FROM extra checked
        // below.
        int[] icons = {R.drawable.store_manage, R.drawable.progrem_manage, R.drawable.operation_analysis,
                R.drawable.business_mode, R.drawable.oral_manage, R.drawable.finance_settlement,
                R.drawable.order_center, R.drawable.activity_apply, R.drawable.home_limited};
        Class<?>[] screens = {StoreManageActivity.class, StoreManageActivity.class, OperationAnalyzeActivity.class,
                BusinessModeMainActivity.class, StoreManageActivity.class, FinancialManageActivity.class,
                StoreManageActivity.class, StoreManage2Activity.class, StoreManage3Activity.class};
        assertEquals(9, buttons(main).size());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drains the intents started during launch, so the first nextStarted() in the loop returns
        // the tap's intent and not a leftover.
        while (app.getNextStartedActivity() != null) {
            // the launch itself
        }
        for (int i = 0; i < icons.length; i++) {
            tap(main, icons[i]);
            Intent started = Backend.nextStarted();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (screens[i] == StoreManageActivity.class) {
                // StoreManageActivity receives the tapped icon's drawable id as FROM; for example,
                // the oral_manage button sends R.drawable.oral_manage.
                assertEquals(icons[i], started.getIntExtra("FROM", 0));
            }
        }
    }

    @Test
    public void anOperatorHasNoStoreOrCooperationButtonAndTheLoggedOutGoToLogin() {
        // There is no login here, yet all nine buttons still show; the ones that need a session
        // redirect to LoginActivity instead.
        MainActivity out = dashboard();
        assertEquals(9, buttons(out).size());
        tap(out, R.drawable.finance_settlement);
        Intent login = Backend.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries the wanted screen's class name under UIUtils.CLASS_NAME, and
        // the next test relies on it to continue after login.
        assertEquals(FinancialManageActivity.class.getName(), login.getStringExtra(UIUtils.CLASS_NAME));
        Backend.click(out.findViewById(R.id.ll_history));
        assertEquals(LoginActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());

        Backend.login("13800000002");
        List<Integer> operator = buttons(dashboard());
        // The operator account sees seven of the nine buttons, because store management and
        // business mode are left out.
        assertEquals(7, operator.size());
        assertTrue(!operator.contains(R.drawable.store_manage) && !operator.contains(R.drawable.business_mode));
    }

    @Test
    public void aButtonTappedWhileLoggedOutOpensItsScreenAfterLogin() {
        tap(dashboard(), R.drawable.oral_manage);
        // The login screen is built from the very intent the tap started, so its extras, including
        // the wanted class, reach LoginActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, Backend.nextStarted()).setup().get();
        Backend.type(login, R.id.login_username, "13800000001");
        Backend.type(login, R.id.login_password, "123456");
        Backend.click(login.findViewById(R.id.login));
        // After login the flow stops at the store picker first, and only picking a store opens
        // OralListActivity.
        StoreManageActivity picker = Backend.next(StoreManageActivity.class);
        assertEquals("选择门店", text(picker.findViewById(R.id.title_text_middle)));
        Backend.click(StoreManageTest.row(picker, "川味小馆"));
        assertEquals(OralListActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aCouponCodeIsCheckedConfirmedAndUsedUp() {
        Backend.login("13800000001");
        MainActivity main = dashboard();
        ((EditText) main.findViewById(R.id.et_verify)).setText("12345678");
        // Verifying takes two steps: the check shows a confirmation tip, and only
        // Backend.confirm() leads to the code being used.
        Backend.click(main.findViewById(R.id.tv_verify));
        Backend.await(() -> tip().equals("确定消费?"));
        Backend.confirm();
        Backend.await(() -> tip().equals("验证成功：双人套餐 x1"));
        // Status 1 on the coupon row shows the code was consumed by the confirmed request.
        assertEquals(1, server.state().find("coupons", "OrderCode", "12345678").getIntValue("Status"));
    }

    @Test
    public void anEmptyCodeIsNotSentAndAnUnknownOrUsedCodeIsShownWithTheServersReason() {
        Backend.login("13800000001");
        MainActivity main = dashboard();
        Backend.click(main.findViewById(R.id.tv_verify));
        // An empty field is rejected locally with a toast; a null last CheckCoupon request shows
        // nothing reached the server.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.last(server, "CheckCoupon"));

        ((EditText) main.findViewById(R.id.et_verify)).setText("99999999");
        Backend.click(main.findViewById(R.id.tv_verify));
        // For an unknown code the tip shows the code on its first line and the server's reason on
        // the second.
        Backend.await(() -> tip().equals("验证码：99999999\n验证码不存在"));

        ((EditText) main.findViewById(R.id.et_verify)).setText("87654321");
        Backend.click(main.findViewById(R.id.tv_verify));
        // This code was already used, so only the prefix is compared; the rest of the message
        // holds a time.
        Backend.await(() -> tip().startsWith("验证码：87654321\n该验证码已于"));
    }

    @Test
    public void aScannedCodeIsDecodedAndComesBackToTheDashboard() throws Exception {
        Backend.login("13800000001");
        MainActivity main = dashboard();
        Backend.click(main.findViewById(R.id.ll_code));
        // The scan button starts the capture activity for a result, so its answer comes back
        // through receiveResult below.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MipcaActivityCapture.class.getName(), request.getComponent().getClassName());
        // the camera's frame: a picture holding the QR code of 12345678
        BitMatrix qr = new QRCodeWriter().encode("12345678", BarcodeFormat.QR_CODE, 200, 200);
        // Each QR module becomes one pixel, black when set and white otherwise, on a 200x200
        // bitmap matching the encoded size.
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                frame.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The frame is saved as a lossless PNG in the cache dir and passed to the capture screen
        // through the image extra.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "frame.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity capture = Robolectric.buildActivity(MipcaActivityCapture.class,
                new Intent(request).putExtra("image", file.getPath())).setup().get();
        // The capture activity finishes during setup, so its result code and result intent are
        // already set when read.
        assertTrue(capture.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The dashboard shows the decoded text as a toast.
        assertEquals("12345678", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHistoryListsTheVerifiedCodesNewestFirst() {
        Backend.login("13800000001");
        MainActivity main = dashboard();
        Backend.click(main.findViewById(R.id.ll_history));
        HistoryVerifyActivity history = Backend.next(HistoryVerifyActivity.class);
        RecyclerView list = (RecyclerView) history.findViewById(R.id.recyclerView);
        // The list fills asynchronously, so the test waits for both rows; the newer code must be
        // at position 0.
        Backend.await(() -> list.getChildCount() == 2);
        assertEquals("76543210", text(list.getChildAt(1).findViewById(R.id.item_verify_code)));
        assertEquals("87654321", text(list.getChildAt(0).findViewById(R.id.item_verify_code)));
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The message of the app's latest tip dialog (TipDialog), or "" while none is up. */
    static String tip() {
        // Only a dialog that is still showing counts. A dismissed or missing dialog yields "", so
        // callers can wait for one exact message.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        View msg = d == null || !d.isShowing() ? null : d.findViewById(R.id.talk_respond_desc);
        return msg == null ? "" : text(msg);
    }
}
