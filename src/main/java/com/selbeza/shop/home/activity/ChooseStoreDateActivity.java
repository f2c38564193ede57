/*
 * Lets the user pick a start date and an end date, then returns them joined as "start--end" in the
 * extra "date" with result code 7. A previous range in the same form can be passed in the extra
 * "data" to prefill both fields. Each date field opens a SelectDateDialog carrying code 4 or 5.
 * The handler checks the reply against today's date with StringUtils, then either shows and stores
 * the date or clears both the field and the stored value. Confirm returns only when both dates are
 * set.
 */
package com.selbeza.shop.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.home.dialog.SelectDateDialog;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

public class ChooseStoreDateActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_start_date)
    TextView tv_start_date;
    @Bind(R.id.tv_end_date)
    TextView tv_end_date;
    @Bind(R.id.tv_confirm)
    TextView confirm;
    @Bind(R.id.tv_cancel)
    TextView cancel;
    /**
     * Holds only dates the handler accepted. The value is null after a rejected pick.
     */
    private String startDate;
    private String endDate;
    /**
     * Today's date in the "yyyy-MM-dd" form used by the handler's checks.
     */
    private String currDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_store_date);
    }

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Codes 4 and 5 match the remark that chooseDate passes for the start and end
                // fields.
                switch (msg.what) {
                    case 4: //开始时间
                        if (StringUtils.isTimeReasonable("yyyy-MM-dd", (String) msg.obj, currDate)) {
                            showDate(msg, tv_start_date);
                            startDate = tv_start_date.getText().toString();
                        } else {
                            UIUtils.showMessage("开始时间不能大于当前时间");
                            // The text and the stored value are cleared together, so confirm asks
                            // for a new start date.
                            tv_start_date.setText("");
                            startDate = null;
                        }
                        break;
                    case 5: //结束时间
                        if (StringUtils.isTimeReasonableNoD("yyyy-MM-dd", currDate, (String) msg.obj)) {
                            showDate(msg, tv_end_date);
                            endDate = tv_end_date.getText().toString();
                        } else {
                            UIUtils.showMessage("结束时间应大于当前时间");
                            tv_end_date.setText("");
                            endDate = null;
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.choose_data_title));
    }

    @Override
    protected void initView() {
        // Keeps the text before the first space of the system time and turns each '/' into '-', so
        // it matches the "yyyy-MM-dd" pattern.
        currDate = ShopApplication.getIntance().getSystemTime().split(" ")[0].replace("/", "-");
        if (getIntent().hasExtra("data")) {
            String date = getIntent().getStringExtra("data");
            if (!StringUtils.isEmpty(date)) {
                // Expects the "start--end" form that confirm produces. arr[1] exists only if the
                // separator is present.
                String[] arr = date.split("--");
                startDate = arr[0];
                endDate = arr[1];
            }
        }
        // The fields are filled only when both parts are non-empty.
        if (!StringUtils.isEmpty(startDate) && !StringUtils.isEmpty(endDate)) {
            tv_start_date.setText(startDate);
            tv_end_date.setText(endDate);
        }
        tv_start_date.setOnClickListener(this);
        tv_end_date.setOnClickListener(this);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_date:
                // The current value, which may be null, is handed to the dialog. Code 4 routes the
                // reply to the start branch of the handler.
                chooseDate(4, "选择开始时间", startDate);
                break;
            case R.id.tv_end_date:
                chooseDate(5, "选择结束时间", endDate);
                break;
            case R.id.tv_confirm:
                confirm();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void confirm() {
        if (TextUtils.isEmpty(startDate)) {
            UIUtils.showMessage("请选择开始时间");
        } else if (TextUtils.isEmpty(endDate)) {
            UIUtils.showMessage("请选择结束日期");
        } else {
            Intent intent = new Intent();
            // Joined with "--", the same separator initView splits on when this range comes back
            // in "data".
            intent.putExtra("date", startDate + "--" + endDate);
            setResult(7, intent);
            finish();
        }
    }

    private void chooseDate(int remark, String msg, String date) {
        SelectDateDialog dialog = new SelectDateDialog(this, handler, msg, remark, date);
        dialog.show();
    }

    /**
     * 显示选择的日期
     */
    private void showDate(Message msg, TextView keyWords) {
        String date = (String) msg.obj;
        // A null reply leaves the field's text unchanged.
        if (date != null) {
            keyWords.setText(date);
        }
    }
}
