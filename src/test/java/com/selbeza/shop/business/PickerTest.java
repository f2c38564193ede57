/*
 * Reaches the licence validity screen through the business-mode screens with the second account,
 * then drives its three-wheel date picker. Reopening the picker and confirming without turning a
 * wheel keeps the date already shown. Moving from January 31 to February cuts the day wheel down
 * to February 2024's days. An end date of today is refused with a message, and confirming without
 * an end date shows another.
 */
package com.selbeza.shop.business;

import static com.selbeza.shop.business.Home.text;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.selbeza.shop.Backend;
import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.ChooseStoreDateActivity;
import com.selbeza.shop.home.activity.businessmode.BusinessModeActivity;
import com.selbeza.shop.home.activity.businessmode.BusinessModeMainActivity;
import com.selbeza.shop.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The date picker (three wheels) as the licence validity screen uses it. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    /**
     * The backend started per test; this test only reads screens and does not inspect the
     * backend's state.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void dateWheelsStartAtTheShownDateAndDaysFollowTheMonth() {
        Home.tap("13800000003", R.drawable.business_mode);
        BusinessModeMainActivity m = Backend.next(BusinessModeMainActivity.class);
        Home.loaded(m);
        Backend.click(m.findViewById(R.id.businessmain_btn));
        BusinessModeActivity f = Backend.next(BusinessModeActivity.class);
        Home.loaded(f);
        Backend.click(f.findViewById(R.id.rl_store_date));
        ChooseStoreDateActivity d = Backend.next(ChooseStoreDateActivity.class);

        Backend.click(d.findViewById(R.id.tv_start_date));
        // Home.date taps the year, month and day rows on the wheels, then confirms.
        Home.date("2024-01-31");
        assertEquals("2024-01-31", text(d, R.id.tv_start_date));
        // Reopening the picker and confirming at once gives back 2024-01-31, so the wheels start
        // at the shown date instead of today.
        Backend.click(d.findViewById(R.id.tv_start_date));
        Backend.confirm();
        assertEquals("2024-01-31", text(d, R.id.tv_start_date));

        Backend.click(d.findViewById(R.id.tv_start_date));
        // Only the month wheel is turned, to 2, while the day stays on 31.
        Home.wheel(ShadowDialog.getLatestDialog(), R.id.month_wheelView, "2");
        ViewGroup days = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.day_wheelView)).getChildAt(0);
        // 2024 is a leap year, so the day wheel holds 29 days plus 4 more children, 33 in total.
        assertEquals(29 + 4, days.getChildCount());
        Backend.confirm();
        // Day 31 does not exist in February, so the confirmed date becomes the month's last day,
        // 2024-02-29.
        assertEquals("2024-02-29", text(d, R.id.tv_start_date));

        Backend.click(d.findViewById(R.id.tv_end_date));
        // Today is refused as an end date; the field stays unset, so the confirm button then asks
        // for an end date.
        Home.date(Home.day(0));
        assertEquals("结束时间应大于当前时间", Backend.toast());
        Backend.click(d.findViewById(R.id.tv_confirm));
        assertEquals("请选择结束日期", Backend.toast());
    }
}
