/*
 * Shows an hour and a minute wheel and sends the chosen time to a Handler as a zero-padded
 * hours:minutes string. The constructor fills lists 00 to 23 and 00 to 59 and starts both wheels
 * at the current time. Each wheel's listener stores its parsed value. On confirm the stored values
 * are formatted and sent in a Message whose what is the caller's remark, then the dialog closes.
 */
package com.selbeza.shop.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 时间选择对话框
 */
public class SelectTimeDialog extends Dialog implements View.OnClickListener {

    private TextView title, confirm, cancel;

    private Handler handler;

    /**
     * Returned as Message.what so the Handler can tell which request the time answers.
     */
    private int remark; // 标识请求

    private int period;

    private static int theme = R.style.Dialog;

    private ArrayList<String> hourslist = new ArrayList<>();
    private ArrayList<String> minutesthlist = new ArrayList<>();

    private int selectHour, selectMinute;

    private WheelView hour_wheelView, minute_wheelView;

    public SelectTimeDialog(Context context, Handler handler, String title, int remark) {
        super(context, theme);
        setContentView(R.layout.select_time_layout);
        this.handler = handler;
        this.remark = remark;
        for (int i = 0; i < 24; i++) {
            // i / 10 is 0 only for 0 to 9, so those get a leading zero: 7 becomes "07". Each
            // item's index still equals its value.
            if (i / 10 == 0) {
                hourslist.add("0" + i);
            } else {
                hourslist.add(String.valueOf(i));
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i / 10 == 0) {
                minutesthlist.add("0" + i);
            } else {
                minutesthlist.add(String.valueOf(i));
            }
        }

        Calendar calendar = Calendar.getInstance();
        // HOUR is the 12-hour field (0 to 11); adding 12 when AM_PM is 1 (PM) gives 0 to 23. For
        // example 3 PM gives 3 + 12 = 15, which is also the hour wheel index.
        selectHour = calendar.get(Calendar.HOUR);
        selectMinute = calendar.get(Calendar.MINUTE);
        if (calendar.get(Calendar.AM_PM) == 1) {
            selectHour = selectHour + 12;
        }

        hour_wheelView = (WheelView) findViewById(R.id.hour_wheelView);
        // 设置数据偏移量
        hour_wheelView.setOffset(2);
        hour_wheelView.setItems(hourslist);
        hour_wheelView.setSeletion(selectHour);
        hour_wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Integer.valueOf reads the padded text, so "08" gives 8.
                selectHour = Integer.valueOf(item);
            }
        });

        minute_wheelView = (WheelView) findViewById(R.id.minute_wheelView);
        // 设置数据偏移量
        minute_wheelView.setOffset(2);
        minute_wheelView.setItems(minutesthlist);
        minute_wheelView.setSeletion(selectMinute);
        minute_wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectMinute = Integer.valueOf(item);
            }
        });

        this.title = (TextView) findViewById(R.id.title);
        confirm = (TextView) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        this.title.setText(title);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                this.dismiss();
                break;
            case R.id.confirm:
                StringBuilder sb = new StringBuilder();
                // Appending the tens digit and then the units digit pads each part: hour 9 and
                // minute 5 give "0", "9", ":", "0", "5", that is "09:05".
                sb.append(selectHour / 10).append(selectHour % 10).append(":").append(selectMinute / 10).append(selectMinute % 10);
                Message message = Message.obtain();
                message.what = remark;
                message.obj = sb.toString();
                handler.sendMessage(message);
                this.dismiss();
                break;
        }
    }
}
