/*
 * Lets the user mark one of two options, liuRi or faDing, build a list of start and end time rows,
 * and return both to the caller. Each row is inflated from item_choicetime into dispaly and kept
 * in timeView. A row's tag is its index in timeView. Tapping a row's start or end time opens a
 * SelectTimeDialog with that index, and the reply is applied by handler2 for the start or handler1
 * for the end, which use msg.what to find the row. The add button stays hidden until handler1
 * accepts an end time. The title's right button collects each row as "start end" and returns the
 * list with isliuRi under result code 10.
 */
package com.selbeza.shop.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.dialog.SelectTimeDialog;
import com.selbeza.shop.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:选择消费时间
 */
public class ChoiceTime extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_liuRi)  ImageView iv_liuRi;
    @Bind(R.id.ll_liuRi)  LinearLayout ll_liuRi;
    @Bind(R.id.iv_faDing) ImageView iv_faDing;
    @Bind(R.id.ll_faDing) LinearLayout ll_faDing;
    @Bind(R.id.choiceTime_timeView) LinearLayout dispaly;//动态添加时间层
    @Bind(R.id.choiceTime_add) ImageView addView;

    private boolean isliuRi = true; // 是否为留日 只能包选一个
    /**
     * Set to false whenever isliuRi is set to true, and the reverse, so at most one option is
     * chosen; both can be false.
     */
    private boolean isfaDing = false;

    private boolean disFlag = false; //动态 add是否显示标记
    /**
     * Goes up by one for each added row and down by one for each removed row, so it always equals
     * timeView.size() and is the tag the next row receives.
     */
    private int viewFlag = 0;   //动态 layout id标记
    /**
     * Filled only when the title's right button is tapped, with one "start end" string per row.
     */
    private ArrayList<String> timeList = new ArrayList<>();
    private List<View> timeView = new ArrayList<>();//动态添加的view

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, because Android rejects window features that are
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_choicetime);
        // Adds the first row while timeView is empty, so that row's remove icon is hidden and the
        // row can never be removed.
        addTimeView();//首次添加动态时间
    }

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("消费时间");
        mTitleRight.setVisibility(View.VISIBLE);
        mTitleTextRight.setText("完成");
    }

    @Override
    protected void initView() {
        mTitleRight.setOnClickListener(this);
        ll_faDing.setOnClickListener(this);
        ll_liuRi.setOnClickListener(this);
        addView.setOnClickListener(this);
        // Stays hidden until handler1 accepts an end time.
        addView.setVisibility(View.INVISIBLE);
        // isliuRi starts as true, so on a fresh start liuRi is shown as chosen and faDing as not
        // chosen.
        if (isliuRi) {
            iv_liuRi.setImageResource(R.drawable.choose);
            isliuRi = true;
            iv_faDing.setImageResource(R.drawable.unchoose);
            isfaDing = false;
        } else {
            iv_faDing.setImageResource(R.drawable.choose);
            isfaDing = true;
            iv_liuRi.setImageResource(R.drawable.unchoose);
            isliuRi = false;
        }
    }

    @Override
    public void onClick(View v) {
        if (mTitleRight.getId() == v.getId()) {
            // Reads each row's texts in list order. For example, start "09:00" and end "18:00"
            // give "09:00 18:00". A row without an end time gives the start followed by a trailing
            // space.
            for (int i = 0; i < timeView.size(); i++) { //时间
                TextView end = (TextView) timeView.get(i).findViewById(R.id.tv_end_time);
                TextView start = (TextView) timeView.get(i).findViewById(R.id.tv_start_time);
                timeList.add(start.getText().toString() + " " + end.getText().toString());
            }
            // The launching intent is reused as the result data, so any extras it already carries
            // go back with the list.
            Intent intent = getIntent();
            intent.putStringArrayListExtra("timelist", timeList);
            intent.putExtra("isliuri", isliuRi);
            setResult(10, intent);
            finish();
        } else if (ll_liuRi.getId() == v.getId()) {
            // Tapping the chosen option clears it and leaves neither option chosen. Choosing it
            // also clears the other option.
            if (isliuRi) {
                iv_liuRi.setImageResource(R.drawable.unchoose);
                isliuRi = false;
            } else {
                iv_liuRi.setImageResource(R.drawable.choose);
                isliuRi = true;
                iv_faDing.setImageResource(R.drawable.unchoose);
                isfaDing = false;
            }
        } else if (ll_faDing.getId() == v.getId()) {
            if (isfaDing) {
                iv_faDing.setImageResource(R.drawable.unchoose);
                isfaDing = false;
            } else {
                iv_faDing.setImageResource(R.drawable.choose);
                isfaDing = true;
                iv_liuRi.setImageResource(R.drawable.unchoose);
                isliuRi = false;
            }
        } else if (addView.getId() == v.getId()) { //添加时间
            addTimeView();
            // Hides the button again, so another row can be added only after an end time is
            // accepted.
            addView.setVisibility(View.INVISIBLE);
        }
    }

    private void addTimeView() {
        final View view = View.inflate(getApplication(), R.layout.item_choicetime, null);
        ImageView sub = (ImageView) view.findViewById(R.id.item_choiceTime_sub);
        final TextView startTime = (TextView) view.findViewById(R.id.tv_start_time);
        final TextView endTime = (TextView) view.findViewById(R.id.tv_end_time);
        if (timeView.size() == 0) {
            sub.setVisibility(View.INVISIBLE);
        } else {
            sub.setVisibility(View.VISIBLE);
        }
        final View finalView = view;
        // The tag is this row's position in timeView, kept current when rows are removed.
        finalView.setTag(viewFlag);
        sub.setOnClickListener(new View.OnClickListener() { //移除时间
            @Override
            public void onClick(View v) {
                // Removes the row from the layout and from timeView, re-tags later rows, then steps viewFlag back.
                dispaly.removeView(finalView);
                // Example: rows are tagged 0, 1 and 2, and tag 1 is removed. The row that was
                // tagged 2 moves to index 1 and is re-tagged 1, and viewFlag drops from 3 to 2.
                int flag = (Integer) finalView.getTag();
                timeView.remove(flag);
                for (int i = flag; i < timeView.size(); i++) {
                    timeView.get(i).setTag(i);
                }
                viewFlag--;
            }
        });
        startTime.setOnClickListener(new View.OnClickListener() { //选择开始时间
            @Override
            public void onClick(View v) {
                // The tag is read at click time, so the index reflects any rows removed since this
                // row was added.
                int flag = (Integer) finalView.getTag();
                getStartTime(flag);
            }
        });
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int flag = (Integer) finalView.getTag();
                // handler1 compares the new end time with this start text, so an end time can only
                // be picked once a start time exists.
                if (!startTime.getText().toString().equals("")) {
                    getEndTime(flag);
                    if (flag == viewFlag) {
                        disFlag = true;
                    } else {
                        disFlag = false;
                    }
                } else {
                    Toast.makeText(ChoiceTime.this, "请先选择开始时间", Toast.LENGTH_SHORT).show();
                }
            }
        });
        timeView.add(view);
        Log.i("TEST", timeView.size() + "");
        dispaly.addView(view);
        // Incremented after the add, so viewFlag matches the new timeView size.
        viewFlag++;
    }

    /*
    * 获取结束时间
    * */
    private void getEndTime(int flag) {
        // flag is the row index. handler1 uses msg.what to choose which row's end text it updates.
        SelectTimeDialog dialog = new SelectTimeDialog(this, handler1, getString(R.string.choose_data_title), flag);
        dialog.show();
    }

    private void getStartTime(int flag) {
        SelectTimeDialog dialog = new SelectTimeDialog(this, handler2, getString(R.string.choose_data_title), flag);
        dialog.show();
    }

    /**
     * Sets the end text only when StringUtils.isTimeReasonable accepts the row's start text and
     * the chosen time under "HH:mm", and then shows the add button. Otherwise it shows a toast and
     * leaves the end text as it was.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TextView end = (TextView) timeView.get(msg.what).findViewById(R.id.tv_end_time);
            if (StringUtils.isTimeReasonable("HH:mm", ((TextView) timeView.get(msg.what)
                    .findViewById(R.id.tv_start_time)).getText().toString(), (String) msg.obj)) {
                end.setText((String) msg.obj);
                addView.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(ChoiceTime.this, "结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Sets the start text with no check, so an end time already on the row is not compared again.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TextView start = (TextView) timeView.get(msg.what).findViewById(R.id.tv_start_time);
            start.setText((String) msg.obj);
        }
    };
}
