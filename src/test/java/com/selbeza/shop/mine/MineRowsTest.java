/*
 * Robolectric tests of the rows on the Mine tab. Before each test a fresh backend server is
 * started, the same phone number is logged in and the Mine tab is opened. MineSteps.row opens a
 * row by its icon drawable. The tests cover picking a Bluetooth printer through the shadow
 * adapter, a problem list built from the server's table, feedback checks and sending, the about
 * screen, dialing the hotline and sharing. Results are checked on the screen, in the server's
 * state or in shared preferences.
 */
package com.selbeza.shop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.selbeza.shop.AccountTest;
import com.selbeza.shop.Backend;
import com.selbeza.shop.MainActivity;
import com.selbeza.shop.R;
import com.selbeza.shop.mine.activity.AboutActivity;
import com.selbeza.shop.mine.activity.BuleToothActivity;
import com.selbeza.shop.mine.activity.ComProblemActivity;
import com.selbeza.shop.mine.activity.FeedBackActivity;
import com.selbeza.shop.mine.activity.SettingsActivity;
import com.selbeza.shop.mine.dialog.TipDialog;
import com.selbeza.shop.server.BackendServer;
import com.selbeza.shop.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Settings, common problems, feedback, about, hotline and recommending the app, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineRowsTest {
    /**
     * A new server per test, stopped in tearDown, so tables such as "feedbacks" start from the
     * server's initial state each time.
     */
    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        main = AccountTest.mineTab();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void settingsPicksAPairedPrinterAndShowsItOnReturn() {
        // The only bonded device, so the picker list has a single row.
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("GP-58");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));

        MineSteps.row(main, R.drawable.settings);
        SettingsActivity settings = Backend.next(SettingsActivity.class);
        TextView label = (TextView) settings.findViewById(R.id.setting_buleTooth_tv);
        // Before any pick the label shows the not-connected string.
        assertEquals(settings.getString(R.string.noCon), label.getText().toString());

        Backend.click(settings.findViewById(R.id.setting_buleTooth_rl));
        // A one-element array that forResult receives, so the start it consumed is still at hand
        // when 284 hands the picker's result back to settings.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        BuleToothActivity pick = MineSteps.forResult(settings, BuleToothActivity.class, started);
        ListView list = (ListView) pick.findViewById(R.id.bluetooth_list);
        // Clicks the first row, which is this printer.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(pick.isFinishing());
        MineSteps.back(settings, started[0], pick);

        assertEquals("GP-58", label.getText().toString());
        // The picked address is kept in shared preferences under "address".
        assertEquals("00:11:22:33:44:55", SharedPreferencesUtils.getDevice("address", ""));
    }

    @Test
    public void aPrinterListAsksToTurnBluetoothOnFirst() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is off while a device is bonded, so the list stays empty (301).
        shadowOf(adapter).setEnabled(false);
        shadowOf(adapter).setBondedDevices(Collections.singleton(ShadowBluetoothDevice.newInstance("00:11:22:33:44:66")));
        MineSteps.row(main, R.drawable.settings);
        SettingsActivity settings = Backend.next(SettingsActivity.class);
        Backend.click(settings.findViewById(R.id.setting_buleTooth_rl));
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        BuleToothActivity pick = MineSteps.forResult(settings, BuleToothActivity.class, started);
        ListView list = (ListView) pick.findViewById(R.id.bluetooth_list);
        assertEquals(0, list.getCount());

        ShadowActivity.IntentForResult ask = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        // The adapter is turned on before the OK result arrives, so the list then shows the bonded
        // device and the count becomes 1.
        shadowOf(adapter).setEnabled(true);
        shadowOf(pick).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertEquals(1, list.getCount());
    }

    @Test
    public void commonProblemsOpenAndClose() {
        MineSteps.row(main, R.drawable.comproblem);
        ComProblemActivity problems = Backend.next(ComProblemActivity.class);
        ViewGroup rows = (ViewGroup) problems.findViewById(R.id.ll_problem);
        // Only problems of Type 0 are counted; e.g. types 0, 1, 0 give 2, and the test waits until
        // the screen has that many rows.
        int merchant = 0;
        for (Object o : server.state().table("problems")) {
            merchant += ((JSONObject) o).getIntValue("Type") == 0 ? 1 : 0;
        }
        final int expected = merchant;
        Backend.await(() -> rows.getChildCount() == expected);

        View first = rows.getChildAt(0);
        TextView answer = (TextView) first.findViewById(R.id.tv_answer);
        // The problem is found by the title shown, so its Content can be compared with the answer
        // text.
        JSONObject problem = server.state().find("problems", "Title",
                ((TextView) first.findViewById(R.id.tv_question)).getText().toString());
        assertEquals(problem.getString("Content"), answer.getText().toString());
        // The answer starts hidden, and each click on the question toggles it.
        assertEquals(View.GONE, answer.getVisibility());
        Backend.click(first.findViewById(R.id.ll_question));
        assertEquals(View.VISIBLE, answer.getVisibility());
        Backend.click(first.findViewById(R.id.ll_question));
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void feedbackIsSentWithItsType() {
        MineSteps.row(main, R.drawable.feedback);
        FeedBackActivity feedback = Backend.next(FeedBackActivity.class);
        // The type picked by this view is stored as "2" (345).
        Backend.click(feedback.findViewById(R.id.feedback_Code_tv));
        ((TextView) feedback.findViewById(R.id.feedback_content_et)).setText("打印机有时连不上");
        ((TextView) feedback.findViewById(R.id.feedback_QQ)).setText("123456789");
        Backend.click(feedback.findViewById(R.id.title_right));

        // The TipDialog appearing is the sign that sending finished, so the table can then be
        // read.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        JSONObject row = (JSONObject) server.state().table("feedbacks").get(0);
        assertEquals("2", row.getString("FeedbackType"));
        assertEquals("打印机有时连不上", row.getString("FeedbackText"));
        assertEquals("123456789", row.getString("Tel"));
        // The user id the server recorded for the account logged in during setUp.
        assertEquals("1001", row.getString("UserId"));
        // Confirming the dialog closes the feedback screen.
        Backend.confirm();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackNeedsATypeThenSixCharacters() {
        MineSteps.row(main, R.drawable.feedback);
        FeedBackActivity feedback = Backend.next(FeedBackActivity.class);
        ((TextView) feedback.findViewById(R.id.feedback_content_et)).setText("很好用的应用");
        // Sent with text but no type, it is refused with a toast.
        Backend.click(feedback.findViewById(R.id.title_right));
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        Backend.click(feedback.findViewById(R.id.feedback_other_iv));
        ((TextView) feedback.findViewById(R.id.feedback_content_et)).setText("很好用");
        Backend.click(feedback.findViewById(R.id.title_right));
        assertEquals("请至少输入6个文字", ShadowToast.getTextOfLatestToast());
        // Neither attempt reached the server.
        assertTrue(server.state().table("feedbacks").isEmpty());
    }

    @Test
    public void aboutShowsTheVersion() {
        MineSteps.row(main, R.drawable.about);
        AboutActivity about = Backend.next(AboutActivity.class);
        // The version text, with its prefix, exactly as shown.
        assertEquals("版本号：1.0.6", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }

    @Test
    public void hotlineDialsAndRecommendReportsTheShare() {
        MineSteps.row(main, R.drawable.business_phone);
        Dialog tip = ShadowDialog.getLatestDialog();
        // The hotline row opens a dialog showing the number; confirming starts ACTION_DIAL with a
        // tel: uri.
        assertEquals("010-5555-0100", ((TextView) tip.findViewById(R.id.talk_respond_desc)).getText().toString());
        Backend.click(tip.findViewById(R.id.confirm));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-5555-0100", dial.getDataString());

        MineSteps.row(main, R.drawable.recommend);
        // Picks the first share choice, then waits for the success toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Backend.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
