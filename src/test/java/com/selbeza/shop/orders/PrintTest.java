/*
 * Prints receipts from the take-out, dine-in, hotel and coupon screens and reads each back from a
 * file. setUp points the gprinter.out system property at a fresh file in a per-test temporary
 * folder, and tearDown clears it. receipt() waits until that file exists and decodes it as GB2312.
 * Each test first binds the print service through Screens.printer. With true, a printer port is
 * already open and one press prints. With false, no printer has been chosen yet, so the take-out
 * test's first press opens the Bluetooth chooser instead.
 */
package com.selbeza.shop.orders;

import static com.selbeza.shop.orders.Screens.awaitRow;
import static com.selbeza.shop.orders.Screens.clickIn;
import static com.selbeza.shop.orders.Screens.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.widget.ListView;

import com.selbeza.shop.Backend;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.ordercenter.AmendOrderActivity;
import com.selbeza.shop.home.activity.ordercenter.HotelOrderMianActivity;
import com.selbeza.shop.home.activity.ordercenter.OrderMainActivity;
import com.selbeza.shop.home.activity.ordercenter.TakeInOrderActivity;
import com.selbeza.shop.mine.activity.BuleToothActivity;
import com.selbeza.shop.server.BackendServer;
import com.selbeza.shop.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** Receipts from the four screens that print, read back from the printer stand-in's output file. */
@RunWith(RobolectricTestRunner.class)
public class PrintTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private BackendServer server;
    private File out;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        out = new File(dir.getRoot(), "receipt.bin");
        // Each test writes to its own file, so receipt() cannot pick up an earlier test's output.
        System.setProperty("gprinter.out", out.getPath());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("gprinter.out");
    }

    @Test
    public void takeOutReceiptAfterChoosingThePrinter() throws Exception {
        Screens.printer(false);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is enabled with a single bonded device, whose address is later expected in
        // shared preferences.
        shadowOf(bt).setEnabled(true);
        BluetoothDevice device = bt.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(bt).setBondedDevices(Collections.singleton(device));
        OrderMainActivity main = Screens.pendingRow("TA00006003", OrderMainActivity.class);
        awaitRow(main, "TA00006003", true);
        clickIn(list(main), "TA00006003", R.id.chat_iv);

        BuleToothActivity choose = Backend.next(BuleToothActivity.class);
        ListView devices = choose.findViewById(R.id.bluetooth_list);
        // Choosing row 0 saves the address and finishes the chooser. Nothing is printed yet, which
        // is why the file must still be absent.
        devices.performItemClick(null, 0, 0);
        assertTrue(choose.isFinishing());
        assertEquals("00:11:22:33:44:55", SharedPreferencesUtils.getDevice("address", ""));
        assertTrue(!out.exists());

        // The second press prints, now that a device has been chosen.
        clickIn(list(main), "TA00006003", R.id.chat_iv);
        String receipt = receipt();
        assertTrue(receipt, receipt.contains("*******川味小馆*******\n"));
        assertTrue(receipt, receipt.contains("订单号：TA00006003\n"));
        assertTrue(receipt, receipt.contains("毛血旺"));
        // 54.00 matches the money the take-out records header shows for this order in
        // TakeOutOrderTest.
        assertTrue(receipt, receipt.contains("合计：￥54.00\n"));
    }

    @Test
    public void dineInWaitingReceipt() throws Exception {
        Screens.printer(true);
        TakeInOrderActivity main = Screens.pendingRow("SC00006102", TakeInOrderActivity.class);
        printRow(main, "SC00006102");
        String receipt = receipt();
        assertTrue(receipt, receipt.contains("桌号：B1\n"));
        assertTrue(receipt, receipt.contains("合计：￥57.00\n"));
    }

    @Test
    public void hotelWaitingReceipt() throws Exception {
        Screens.printer(true);
        HotelOrderMianActivity main = Screens.orderCentre("悦来酒店", HotelOrderMianActivity.class);
        // HT00006303 is listed on the second tab, so the test switches before printing.
        Screens.tab(main, 1);
        printRow(main, "HT00006303");
        String receipt = receipt();
        assertTrue(receipt, receipt.contains("周先生：13700000013\n"));
        assertTrue(receipt, receipt.contains("实付：￥199.00\n"));
    }

    @Test
    public void usedCouponReceipt() throws Exception {
        Screens.printer(true);
        AmendOrderActivity main = Screens.orderCentre("好帮手家政", AmendOrderActivity.class);
        awaitRow(main, "CP00005007", true);
        // CP00005011 is on the coupon screen's second tab.
        Backend.click(main.findViewById(R.id.orderrecoder_sending_tv));
        printRow(main, "CP00005011");
        String receipt = receipt();
        assertTrue(receipt, receipt.contains("订单号：CP00005011\n"));
        assertTrue(receipt, receipt.contains("实付：￥260.00\n"));
    }

    /**
     * chat_iv is the row's print button on all four screens.
     */
    private static void printRow(Activity main, String tradeNo) {
        awaitRow(main, tradeNo, true);
        clickIn(list(main), tradeNo, R.id.chat_iv);
    }

    private String receipt() throws Exception {
        Backend.await(() -> out.exists());
        // The receipt bytes are decoded as GB2312; another charset would garble the Chinese text
        // the assertions look for.
        return new String(Files.readAllBytes(out.toPath()), "GB2312");
    }
}
