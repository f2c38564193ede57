/*
 * Shows a month calendar with marked days, a list under it, an input box and a drop-down panel,
 * and sends taps on these views through one click handler. onCreate fills the marked days.
 * initView wires the listeners, sizes the panel and attaches the list adapter. onClick then
 * dispatches on the tapped view's id to toggle the panel, clear the input, move the calendar or
 * close the screen.
 */
package com.selbeza.shop.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.OnItemClick;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.adapter.HistoryListAdapter;
import com.selbeza.shop.home.bean.HistoryVerCon;
import com.selbeza.shop.home.view.MonthDateView;
import com.selbeza.shop.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史验证
 */

public class HistoryVerActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.Histor_ver_text)
    TextView xialaText;// 点击下拉框种类显示的text
    @Bind(R.id.Histor_ver_click)
    LinearLayout xialaClick;// 点击下拉的布局
    @Bind(R.id.Histor_ver_xiala)
    LinearLayout xialaView;// 下拉列表的view
    @Bind(R.id.et_seacher)
    EditText seache;// 输入框
    @Bind(R.id.iv_delete)
    ImageView seacheDetele;// 删除输入框的内容

    @Bind(R.id.history_ver_date)
    MonthDateView dateView;
    @Bind(R.id.history_ver_right)
    ImageView right;
    @Bind(R.id.history_ver_left)
    ImageView left;
    @Bind(R.id.history_ver_year_month)
    TextView year_month;
    @Bind(R.id.history_ver_today)
    TextView today;
    @Bind(R.id.history_ver_model)
    TextView model;
    @Bind(R.id.history_ver_dispaly)
    RecyclerView display;

    /**
     * True while the panel is hidden, so the next tap on xialaClick shows it; onClick flips the
     * flag on each tap.
     */
    private boolean xialaFlag = true;//控制弹框同来显示和隐藏的标志
    private boolean modleFlag = true;

    private HistoryListAdapter mAdapter;
    private List<Integer> date = new ArrayList<>(); //日期下打点集合
    private List<HistoryVerCon> data = new ArrayList<>(); //列表数据集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_ver);

        // These day numbers are the list handed to dateView.setDaysHasThingList in initView.
        date.add(10);
        date.add(12);
        date.add(15);
        date.add(16);

    }

    @Override
    protected void initHandler() {

    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.home_history));
    }

    @Override
    protected void initView() {
        xialaClick.setOnClickListener(this);
        // The cast requires xialaView's parent to be a RelativeLayout, because params of any other
        // layout type would throw ClassCastException here.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) xialaView.getLayoutParams(); //取下拉列表当前的布局参数
        // Integer division drops the remainder. If getWindow returns 1080 the width is 540 - 7 =
        // 533, and 1081 gives the same 533.
        linearParams.width = CommonUtils.getWindow("K") / 2 - 7;// 宽度设为窗口宽度的一半减7
        xialaView.setLayoutParams(linearParams); //使设置好的布局参数应用到下拉列表
        seacheDetele.setOnClickListener(this);

        dateView.setDaysHasThingList(date);
        right.setOnClickListener(this);
        left.setOnClickListener(this);
        dateView.setTextView(year_month); //设置当前日期text
        year_month.setTextColor(Color.BLACK);

        //设置日期的点击事件
        dateView.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate() {
                // getmSelMonth() is shifted by one before display, so a value of 0 is shown as
                // month 1, while the year and day are printed unchanged.
                Toast.makeText(getApplication(), "点击了：" + dateView.getmSelYear() + "-" + (dateView.getmSelMonth() + 1) + "-" + dateView.getmSelDay(), Toast.LENGTH_SHORT).show();
            }
        });

        today.setOnClickListener(this);
        model.setOnClickListener(this);

        //创建线性管理器
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局方式为垂直布局
        display.setLayoutManager(mLayoutManager);
        //创建Adapter，并指定数据集
        mAdapter = new HistoryListAdapter(this, R.layout.item_history_verlist);
        // The adapter is given the data list, which starts empty.
        mAdapter.setDatas(data);
        //设置Adapter
        display.setAdapter(mAdapter);


        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A tap on a view whose id has no case here passes through the switch with no effect.
        switch (v.getId()) {
            case R.id.Histor_ver_click:// 点击弹框的事件
                if (xialaFlag) {
                    xialaView.setVisibility(View.VISIBLE);
                    xialaFlag = false;
                } else {
                    xialaView.setVisibility(View.GONE);
                    xialaFlag = true;
                }
                break;
            case R.id.iv_delete://删除输入框的事件
                seache.setText("");
                break;
            case R.id.history_ver_left:
                // The left and right arrows and the today label only forward to dateView's own
                // onLeftClick, onRightClick and setTodayToView.
                dateView.onLeftClick();
                break;
            case R.id.history_ver_right:
                dateView.onRightClick();
                break;
            case R.id.title_left:
                // finish closes this activity when a view with the title_left id sends its click
                // here.
                finish();
                break;
            case R.id.history_ver_today:
                dateView.setTodayToView();
                break;

        }
    }


}
