/*
 * Shows a three-wheel picker for year, month and day and reports the chosen date to a Handler.
 * Both constructors fill fixed year (1900 to 2036) and month (1 to 12) lists. They take a starting
 * date from the calendar or from a hyphen-separated string, then build the day list for that
 * month. Picking a year or month calls updateTime, which rebuilds the day wheel and clamps the
 * day; picking a day only stores it. On confirm the three selection fields are formatted as a
 * zero-padded year-month-day string and sent as a Message whose what is the caller's remark, then
 * the dialog closes.
 */
package com.selbeza.shop.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日期选择对话框
 */
public class SelectDateDialog extends Dialog implements View.OnClickListener {

    private TextView title, confirm, cancel;

    private Handler handler;

    /**
     * Copied into Message.what on confirm so the receiving Handler can tell which request the date
     * answers.
     */
    private int remark; // 标识请求

    /**
     * Dialog style passed to the superclass by both constructors.
     */
    private static int theme = R.style.Dialog;

    private ArrayList<String> yearlist = new ArrayList<>();
    private ArrayList<String> monthlist = new ArrayList<>();
    private ArrayList<String> daylist = new ArrayList<>();

    /**
     * selectMonth holds a zero-based month until the month wheel is positioned and a one-based
     * month from then on; selectDay is always one-based.
     */
    private int selectYear, selectMonth, selectDay;

    private WheelView year_wheelView, month_wheelView, day_wheelView;

    public SelectDateDialog(Context context, Handler handler, String title, int remark) {
        super(context, theme);
        setContentView(R.layout.select_date_layout);
        this.handler = handler;
        this.remark = remark;
        // 1900 ~ 2036
        for (int i = 1900; i < 2037; i++) {
            yearlist.add(String.valueOf(i));
        }
        for (int i = 1; i < 13; i++) {
            monthlist.add(i + "");
        }

        Calendar calendar = Calendar.getInstance();
        selectYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so this is 0 for January, which is also the month wheel
        // index used below.
        selectMonth = calendar.get(Calendar.MONTH);
        selectDay = calendar.get(Calendar.DATE);

        Calendar ca = Calendar.getInstance();// 获取当前日期
        // Day 0 rolls back to the last day of the previous month, so with a zero-based month m the
        // calendar lands on the end of month m itself. For February m is 1: the calendar is set to
        // March day 0, and getActualMaximum gives 28 or 29.
        ca.set(selectYear, selectMonth + 1, 0);
        int dayCount = ca.getActualMaximum(Calendar.DATE);

        Log.i("TEST", "月份的天数" + dayCount);
        daylist.clear();
        for (int i = 1; i < dayCount + 1; i++) {
            daylist.add(i + "");
        }

        year_wheelView = (WheelView) findViewById(R.id.year_wheelView);
        // 设置数据偏移量
        year_wheelView.setOffset(2);
        year_wheelView.setItems(yearlist);
        year_wheelView.setSeletion(selectYear - 1900);
        year_wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectYear = Integer.parseInt(item);
                // A new year can change February's length, so the day list is rebuilt.
                updateTime();
            }
        });

        month_wheelView = (WheelView) findViewById(R.id.month_wheelView);
        // 设置数据偏移量
        month_wheelView.setOffset(2);
        month_wheelView.setItems(monthlist);
        // Positioned with the zero-based value before the increment below.
        month_wheelView.setSeletion(selectMonth);
        // From here on selectMonth is one-based, the form that updateTime and the confirm output
        // expect. The wheel items are "1" to "12", so the value the listener parses is one-based
        // too.
        selectMonth++;
        month_wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectMonth = Integer.parseInt(item);
                updateTime();
            }
        });

        day_wheelView = (WheelView) findViewById(R.id.day_wheelView);
        // 设置数据偏移量
        day_wheelView.setOffset(2);
        day_wheelView.setItems(daylist);
        // Wheel positions are zero-based, so day d sits at index d - 1.
        day_wheelView.setSeletion(Math.min(selectDay - 1, dayCount));
        day_wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Blank items are skipped so Integer.valueOf is never given an empty string.
                if (!TextUtils.isEmpty(item)) {
                    selectDay = Integer.valueOf(item);
                }
            }
        });

        this.title = (TextView) findViewById(R.id.title);
        confirm = (TextView) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        this.title.setText(title);
    }

    /**
     * Works like the first constructor, but the starting date comes from date, a year, one-based
     * month and day separated by hyphens; an empty date falls back to today.
     */
    public SelectDateDialog(Context context, Handler handler, String title, int remark, String date) {
        super(context, theme);
        setContentView(R.layout.select_date_layout);
        this.handler = handler;
        this.remark = remark;

        // 1900 ~ 2036
        for (int i = 1900; i < 2037; i++) {
            yearlist.add(String.valueOf(i));
        }
        for (int i = 1; i < 13; i++) {
            monthlist.add(i + "");
        }


        if (StringUtils.isEmpty(date)) {
            Calendar calendar = Calendar.getInstance();
            selectYear = calendar.get(Calendar.YEAR);
            selectMonth = calendar.get(Calendar.MONTH);
            selectDay = calendar.get(Calendar.DATE);
        } else {
            String[] arr = date.split("-");
            selectYear = Integer.parseInt(arr[0]);
            // Stored zero-based to match the other branch, so the shared code below treats both
            // alike.
            selectMonth = Integer.parseInt(arr[1]) - 1;
            selectDay = Integer.parseInt(arr[2]);
        }

        Calendar ca = Calendar.getInstance();// 获取当前日期
        ca.set(selectYear, selectMonth + 1, 0);
        int dayCount = ca.getActualMaximum(Calendar.DATE);

        Log.i("TEST", "月份的天数" + dayCount);
        daylist.clear();
        for (int i = 1; i < dayCount + 1; i++) {
            daylist.add(i + "");
        }

        year_wheelView = (WheelView) findViewById(R.id.year_wheelView);
        // 设置数据偏移量
        year_wheelView.setOffset(2);
        year_wheelView.setItems(yearlist);
        year_wheelView.setSeletion(selectYear - 1900);
        year_wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectYear = Integer.parseInt(item);
                updateTime();
            }
        });

        month_wheelView = (WheelView) findViewById(R.id.month_wheelView);
        // 设置数据偏移量
        month_wheelView.setOffset(2);
        month_wheelView.setItems(monthlist);
        month_wheelView.setSeletion(selectMonth);
        selectMonth++;
        month_wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectMonth = Integer.parseInt(item);
                updateTime();
            }
        });

        day_wheelView = (WheelView) findViewById(R.id.day_wheelView);
        // 设置数据偏移量
        day_wheelView.setOffset(2);
        day_wheelView.setItems(daylist);
        day_wheelView.setSeletion(Math.min(selectDay - 1, dayCount));
        day_wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (!TextUtils.isEmpty(item)) {
                    selectDay = Integer.valueOf(item);
                }
            }
        });

        this.title = (TextView) findViewById(R.id.title);
        confirm = (TextView) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        this.title.setText(title);
    }

    /**
     * Rebuilds the day wheel for selectYear and the one-based selectMonth and keeps the selected
     * day in range. The one-based month with day 0 makes Calendar roll to the last day of that
     * month: month 2 becomes March day 0, the end of February.
     */
    private void updateTime() {
        Calendar ca = Calendar.getInstance();// 获取当前日期
        ca.set(selectYear, selectMonth, 0);
        int dayCount = ca.getActualMaximum(Calendar.DATE);

        daylist.clear();
        for (int i = 1; i < dayCount + 1; i++) {
            daylist.add(i + "");
        }
        day_wheelView.removeItem();
        day_wheelView.setItems(daylist);
        // Keeps a day such as 31 valid after switching to a 30-day month: selectDay 31 becomes 30
        // and the wheel lands on index 29.
        selectDay = Math.min(selectDay, dayCount);
        // 选中项下标从 0 开始
        day_wheelView.setSeletion(selectDay - 1);
    }

    @Override
    public void onClick(View view) {
        // Only the confirm and cancel views use this listener; cancel closes the dialog without
        // messaging the Handler.
        switch (view.getId()) {
            case R.id.cancel:
                this.dismiss();
                break;
            case R.id.confirm:
                StringBuilder sb = new StringBuilder();
                // Adding the int quotient to a String concatenates digits, so month 3 gives "0" +
                // "3" = "03" and 12 gives "1" + "2". The day is padded the same way, and the year
                // is written as is.
                sb.append(selectYear).append("-").append(selectMonth / 10 + String.valueOf(selectMonth % 10)).append("-")
                        .append(selectDay / 10 + String.valueOf(selectDay % 10));
                Message message = Message.obtain();
                message.what = remark;
                message.obj = sb.toString();
                // The date string travels in obj and the request id in what; the dialog is
                // dismissed only after the message is queued.
                handler.sendMessage(message);
                this.dismiss();
                break;
        }
    }
}
