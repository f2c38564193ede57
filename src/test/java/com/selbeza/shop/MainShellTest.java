/*
 * Exercises MainActivity against a local BackendServer started before and stopped after each test.
 * Before the activity is built, tests rewrite the server's "version" row, so the version check
 * sent during setup gets back an equal, newer or forced release. The tests then check the dialog
 * that follows, the APK download it queues, the three tabs, the message tab after a login, and the
 * second back press that finishes the activity.
 */
package com.selbeza.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selbeza.shop.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its tabs, the version check and leaving with back twice. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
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
     * Builds and resumes a MainActivity, then waits until the server has logged a Version_get
     * request. Callers can then wait on the dialog that the reply produces.
     */
    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> Backend.last(server, "Version_get") != null);
        return main;
    }

    /**
     * Edits the first version row in place, so it has to run before main() sends its request.
     * forced is the string the server hands back as IsForcedUpdate; these tests pass "True" or
     * "False".
     */
    private void newVersion(String forced) {
        JSONObject v = (JSONObject) server.state().table("version").get(0);
        v.put("VerSionCode", "7");
        v.put("VerNo", "1.0.7");
        v.put("IsForcedUpdate", forced);
        v.put("upDateMessage", "修复了打印问题");
    }

    /**
     * A ProgressDialog is the latest dialog while the check runs. This waits until some other
     * dialog, the update offer, has replaced it.
     */
    private AlertDialog awaitDialog() {
        Backend.await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void threeTabsANewerVersionIsOfferedAndBackTwiceLeaves() {
        newVersion("False");
        MainActivity main = main();
        AlertDialog dialog = awaitDialog();
        assertEquals("发现新版本 1.0.7", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("修复了打印问题"));
        // The negative button puts the update off and must close the dialog.
        Backend.click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());

        TabWidget tabs = main.findViewById(android.R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // Tab 2 shows the login prompt, since no user was logged in for this test; tab 0 shows the
        // manager view.
        Backend.click(tabs.getChildTabViewAt(2));
        assertTrue(main.findViewById(R.id.tv_login).isShown());
        Backend.click(tabs.getChildTabViewAt(0));
        assertTrue(main.findViewById(R.id.show_manager).isShown());

        // The first back press only shows a toast and leaves the activity running; the second,
        // right after it, finishes it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aForcedUpdateCannotBePutOffAndDownloadsFromTheBackend() {
        newVersion("True");
        main();
        AlertDialog dialog = awaitDialog();
        // A forced update can't be dismissed: it is not cancelable and its negative button is
        // hidden. Accepting it must queue exactly one download of the APK from the same server.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        Backend.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(server.url() + "/laibaoShop.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    @Test
    public void theSameVersionAsInstalledOffersNothing() {
        // The version row is left as seeded, so no offer appears. The test waits for the progress
        // dialog to close and checks it is still the latest dialog.
        main();
        Backend.await(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    @Test
    public void theMessageTabShowsTheChatListOnceTheLoginReachedChat() {
        // The login happens before the activity is built, so the message tab at index 1 opens with
        // chat reached, an empty conversation list shown, and "success" logged under tag TEST.
        Backend.login("13800000001");
        MainActivity main = main();
        Backend.click(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1));

        assertEquals("消息", ((TextView) main.findViewById(R.id.title_text_middle)).getText().toString());
        assertEquals(0, ((ListView) main.findViewById(R.id.conversation_list)).getCount());
        assertTrue(main.findViewById(R.id.conversation_empty).isShown());
        assertTrue(ShadowLog.getLogsForTag("TEST").stream().anyMatch(l -> l.msg.equals("success")));
    }
}
