/*
 * Tests staff accounts reached from the Mine tab: a list grouped into active and disabled staff,
 * the add and edit form, the detail screen, and disabling and deleting. Each test first calls
 * staffList, which starts the server, logs in and opens the list. That is why server is assigned
 * there rather than in a @Before method, and why tearDown relies on it having run. In the form's
 * list, the first row holds the account fields, the last row holds the save button and the store
 * rows lie between them. Helpers find rows by view id and tap through Backend. Tests check both
 * the list's text and the server's users table. The list is held as an ActivityController so a
 * test can pause and resume it and then await the updated list.
 */
package com.selbeza.shop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selbeza.shop.AccountTest;
import com.selbeza.shop.Backend;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.StoreManageActivity;
import com.selbeza.shop.mine.activity.AddPersonActivity;
import com.selbeza.shop.mine.activity.PersonManageActivity;
import com.selbeza.shop.mine.activity.ShowPersonInfoActivity;
import com.selbeza.shop.mine.dialog.TipDialog;
import com.selbeza.shop.server.BackendServer;
import com.selbeza.shop.utils.CommonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.TreeSet;

/** Staff accounts: the list, adding one with its stores, editing, disabling and deleting. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {
    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs the owner (or another account) in and opens the staff list from the Mine tab. */
    private ActivityController<PersonManageActivity> staffList(String phone) throws Exception {
        // Every test in this class calls staffList first, so tearDown always has a server to stop.
        server = Backend.start();
        Backend.login(phone);
        MineSteps.row(AccountTest.mineTab(), R.drawable.manager);
        // A controller rather than a plain activity, so tests can pause and resume the list around
        // the child screens.
        ActivityController<PersonManageActivity> list = Backend.nextController(PersonManageActivity.class);
        ViewGroup rows = (ViewGroup) list.get().findViewById(R.id.ll_manage);
        // The list fills after loading, so callers always get it with at least one row.
        Backend.await(() -> rows.getChildCount() > 0);
        return list;
    }

    /** The texts of the list: group headers and the staff names under them. */
    private static String shown(PersonManageActivity list) {
        // Each child is either a group header carrying tv_managepeople_num or a staff row carrying
        // tv_name. The texts are joined with single spaces and trimmed, giving for example
        // "管理人员(1) 小王 禁用人员(1) 小李".
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.ll_manage);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = (TextView) rows.getChildAt(i).findViewById(R.id.tv_managepeople_num);
            sb.append(t != null ? t.getText() : ((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText())
                    .append(' ');
        }
        return sb.toString().trim();
    }

    /** Opens the detail screen of the staff row with that name. */
    private static ShowPersonInfoActivity open(PersonManageActivity list, String name) {
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.ll_manage);
        // Clicks every row whose name matches; it does not stop at the first. It then expects a
        // detail screen to have been started.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = (TextView) rows.getChildAt(i).findViewById(R.id.tv_name);
            if (t != null && name.contentEquals(t.getText())) {
                Backend.click(rows.getChildAt(i));
            }
        }
        ShowPersonInfoActivity info = Backend.next(ShowPersonInfoActivity.class);
        RecyclerView stores = (RecyclerView) info.findViewById(R.id.store_recyclerview);
        // Waits until the store list holds more than two items before the detail screen is used.
        Backend.await(() -> stores.getAdapter().getItemCount() > 2);
        return info;
    }

    private static AddPersonActivity awaitStores(AddPersonActivity add) {
        RecyclerView stores = (RecyclerView) add.findViewById(R.id.store_recyclerview);
        // In the form the first row holds the fields and the last row holds the save button, so
        // more than two items means at least one store row has loaded.
        Backend.await(() -> stores.getAdapter().getItemCount() > 2);
        return add;
    }

    private static void type(AddPersonActivity add, int id, String text) {
        // The editable fields live in the list's first row, so that row is scrolled into view and
        // the text is set on it directly.
        RecyclerView list = (RecyclerView) add.findViewById(R.id.store_recyclerview);
        ((TextView) MineSteps.item(list, 0).findViewById(id)).setText(text);
    }

    /** Taps the store row of that name (selects or unselects it). */
    private static void store(AddPersonActivity add, String name) {
        RecyclerView list = (RecyclerView) add.findViewById(R.id.store_recyclerview);
        // Starts at 1 and stops before the last item, so only store rows are searched and the
        // fields row and save row are skipped.
        for (int i = 1; i < list.getAdapter().getItemCount() - 1; i++) {
            View row = MineSteps.item(list, i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.textView)).getText())) {
                Backend.click(row.findViewById(R.id.root));
                return;
            }
        }
        throw new AssertionError("no store " + name);
    }

    private static void save(AddPersonActivity add) {
        RecyclerView list = (RecyclerView) add.findViewById(R.id.store_recyclerview);
        // The save button is in the list's last row, which is scrolled into view before the tap.
        Backend.click(MineSteps.item(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.btn));
    }

    private static void confirm() {
        // Casts the latest dialog to TipDialog, so the cast fails if a different dialog was shown
        // last.
        Backend.click(((TipDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.confirm));
    }

    @Test
    public void ownerAddsAStaffAccountWithItsStores() throws Exception {
        ActivityController<PersonManageActivity> list = staffList("13800000001");
        assertEquals("管理人员(1) 小王 禁用人员(1) 小李", shown(list.get()));

        Backend.click(list.get().findViewById(R.id.title_right));
        // Pausing here sets up the resume near the end of this test, after which the updated list
        // is awaited.
        list.pause();
        AddPersonActivity add = awaitStores(Backend.next(AddPersonActivity.class));
        type(add, R.id.et_nickname, "小赵");
        type(add, R.id.et_account, "13800000009");
        type(add, R.id.et_password, "654321");
        store(add, "川味小馆");
        store(add, "悠然茶社");
        save(add);
        // The toast arrives after the save request, so the test waits for it before checking that
        // the form finished.
        Backend.await(() -> add.getString(R.string.tip_add_successed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());

        JSONObject staff = server.state().find("users", "UserName", "13800000009");
        // The new account is stored under ParentID 1001, with the MD5 of its password and its
        // store ids joined by commas.
        assertEquals("1001", staff.getString("ParentID"));
        assertEquals("小赵", staff.getString("Nickname"));
        assertEquals(CommonUtils.encryptMD5("654321"), staff.getString("Password"));
        assertEquals(new TreeSet<>(Arrays.asList("2001", "2009")),
                new TreeSet<>(Arrays.asList(staff.getString("BusinessIDs").split(","))));
        list.resume();
        // The active group's count goes from 1 to 2 and the new name joins it.
        Backend.await(() -> shown(list.get()).equals("管理人员(2) 小王 小赵 禁用人员(1) 小李"));
    }

    @Test
    public void editingKeepsTheAccountAndChangesItsStores() throws Exception {
        ShowPersonInfoActivity info = open(staffList("13800000001").get(), "小王");
        RecyclerView managed = (RecyclerView) info.findViewById(R.id.store_recyclerview);
        assertEquals("川味小馆", ((TextView) MineSteps.item(managed, 1).findViewById(R.id.textView)).getText());
        // Four items: the store at position 1 is the first checked, and the edit link sits in the
        // last row at position 3.
        assertEquals(4, managed.getAdapter().getItemCount());

        Backend.click(MineSteps.item(managed, 3).findViewById(R.id.tv_edit));
        AddPersonActivity edit = awaitStores(Backend.next(AddPersonActivity.class));
        RecyclerView list = (RecyclerView) edit.findViewById(R.id.store_recyclerview);
        assertEquals("13800000002", ((TextView) MineSteps.item(list, 0).findViewById(R.id.et_account)).getText().toString());
        // The edit form is prefilled with the account's phone but leaves the password empty.
        assertEquals("", ((TextView) MineSteps.item(list, 0).findViewById(R.id.et_password)).getText().toString());
        store(edit, "悦来酒店"); // each tap re-fills the header from the account, so the password comes last
        type(edit, R.id.et_password, "888888");
        save(edit);
        Backend.await(() -> edit.getString(R.string.tip_edit_successed).equals(ShadowToast.getTextOfLatestToast()));
        // Saving an edit finishes both the form and the detail screen that opened it.
        assertTrue(edit.isFinishing() && info.isFinishing());

        // After the single store tap, the account's store list is just 2001, and its nickname is
        // unchanged.
        JSONObject staff = server.state().find("users", "Code", "1002");
        assertEquals("2001", staff.getString("BusinessIDs"));
        assertEquals(CommonUtils.encryptMD5("888888"), staff.getString("Password"));
        assertEquals("小王", staff.getString("Nickname"));
    }

    @Test
    public void disablingAndDeletingMoveTheAccounts() throws Exception {
        ActivityController<PersonManageActivity> list = staffList("13800000001");
        ShowPersonInfoActivity info = open(list.get(), "小王");
        RecyclerView view = (RecyclerView) info.findViewById(R.id.store_recyclerview);
        View footer = MineSteps.item(view, view.getAdapter().getItemCount() - 1);
        // An active account's footer offers disable. Confirming the tip dialog sets UserStatus to
        // 0 and closes the detail screen.
        assertEquals(info.getString(R.string.disable), ((TextView) footer.findViewById(R.id.tv_disable)).getText());
        Backend.click(footer.findViewById(R.id.tv_disable));
        confirm();
        Backend.await(() -> info.isFinishing());
        assertEquals(info.getString(R.string.oper_succ), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.state().find("users", "Code", "1002").getIntValue("UserStatus"));
        // Pausing and resuming the list is followed by the regrouped text: 小王 has moved under the
        // disabled group and the active count is 0.
        list.pause().resume();
        Backend.await(() -> shown(list.get()).equals("管理人员(0) 禁用人员(2) 小王 小李"));

        ShowPersonInfoActivity other = open(list.get(), "小李");
        view = (RecyclerView) other.findViewById(R.id.store_recyclerview);
        footer = MineSteps.item(view, view.getAdapter().getItemCount() - 1);
        // A disabled account's footer shows the able label instead.
        assertEquals(info.getString(R.string.able), ((TextView) footer.findViewById(R.id.tv_disable)).getText());
        Backend.click(footer.findViewById(R.id.tv_delete));
        confirm();
        Backend.await(() -> other.isFinishing());
        // Deleting sets IsDel to 1 on the account and removes it from the disabled group.
        assertEquals(1, server.state().find("users", "Code", "1004").getIntValue("IsDel"));
        list.pause().resume();
        Backend.await(() -> shown(list.get()).equals("管理人员(0) 禁用人员(1) 小王"));
    }

    @Test
    public void anAccountNeedsAPasswordAndAStore() throws Exception {
        ActivityController<PersonManageActivity> list = staffList("13800000001");
        Backend.click(list.get().findViewById(R.id.title_right));
        AddPersonActivity add = awaitStores(Backend.next(AddPersonActivity.class));
        // The request count is recorded so the final check can prove that none of the three
        // rejected saves reached the server.
        int sent = server.requests.size();
        // The checks run in a fixed order: account first, then password, then store. Each save
        // shows the toast for the first missing value.
        save(add);
        assertEquals(add.getString(R.string.tip_create_person_account), ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_account, "13800000009");
        save(add);
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_password, "654321");
        save(add);
        assertEquals(add.getString(R.string.tip_choose_person_store), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests.size());
    }

    @Test
    public void anOwnerWithoutStoresIsOfferedToCreateOne() throws Exception {
        ActivityController<PersonManageActivity> list = staffList("13800000003");
        // The third account has no staff, so both groups show a count of 0 and no names.
        assertEquals("管理人员(0) 禁用人员(0)", shown(list.get()));
        Backend.click(list.get().findViewById(R.id.title_right));
        AddPersonActivity add = Backend.next(AddPersonActivity.class);
        // With no stores, the add form shows a TipDialog. Confirming starts StoreManageActivity
        // with the store_manage drawable as its FROM extra and finishes the form.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        confirm();
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(StoreManageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.drawable.store_manage, next.getIntExtra("FROM", 0));
        assertTrue(add.isFinishing());
    }
}
