/*
 * Lets the user pick one reply for an order, either from a preset list of reasons or as free text,
 * and returns it to the calling screen. initView reads the "type" and "order" extras, sets the
 * title, and attaches the adapter and a tap handler; initData then fills the list from one of the
 * string arrays chosen by type. A list tap and a tap on the free-text row each clear the other
 * choice, with isOther and choiceFlag recording which is active. The right title button sends the
 * chosen text back with result code 19 and closes.
 */
package com.selbeza.shop.home.activity.ordercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.OnItemClick;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.adapter.DoHurryAdapter;
import com.selbeza.shop.home.bean.Order;
import com.selbeza.shop.home.view.MyLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * [处理催单]
 */
public class DoHurryActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private DoHurryAdapter mAdapter;

    @Bind(R.id.dohurry_choice)
    ImageView choice_iv;
    @Bind(R.id.dohurry_content)
    EditText content_et;
    @Bind(R.id.dohurry_ll)
    LinearLayout ll;

    /**
     * Rows shown by the adapter; each row's reason flag marks the selected one.
     */
    private List<Order> data = new ArrayList<>();
    /**
     * True while the free-text row is the active choice; the title button then returns the text
     * field's content instead of a list row.
     */
    private boolean isOther = false;

    private String type = "";
    private String order = "";

    /**
     * Index into data of the last tapped row; it stays 0 until a row is tapped.
     */
    private int choiceFlag;

    private String[] waiMaiRefruse = {"不在配送范围", "备货不足"};
    private String[] waimaiHurry = {"大厨已经出餐中，请您耐心等待", "送餐员狂奔在路上，请您耐心等待", "天气恶劣，送餐员正努力赶往您的身边"};

    private String[] tangshiRefruse = {"此时段预约已满，请您重新选择到店时间", "此时段打烊"};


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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dohurry);
    }

    @Override
    protected void initTitle() {
        mTitleTextRight.setText("完成");
        mTitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras leave both strings empty, so the title shows the hurry wording and
            // initData adds no rows.
            type = bundle.getString("type", "");
            order = bundle.getString("order", "");
            Log.i("TEST", type);
        }

        if (type.equals("refuse")) {
            mTitleTextMiddle.setText("拒绝理由");
        } else {
            mTitleTextMiddle.setText("催单处理");
        }

        MyLayoutManager mLayoutManager = new MyLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new DoHurryAdapter(this, R.layout.item_dohurry);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Clearing all flags first keeps exactly one list row marked; the text field is
                // disabled and its selector unchecked because the list choice now applies.
                clearDataFlag();
                data.get(position).setReasonFlag(true);
                mAdapter.setDatas(data);
                content_et.setEnabled(false);
                choice_iv.setImageResource(R.drawable.unchoose);
                choiceFlag = position;
                isOther = false;
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        initData();

        ll.setOnClickListener(this);

        mTitleRight.setOnClickListener(this);
    }

    //初始化数据
    private void initData() {
        // A refusal uses the delivery reasons only when the order extra equals "外卖"; any other
        // value, including empty, falls to the dine-in reasons.
        if (type.equals("refuse")) {
            if (order.equals("外卖")) {
                for (int i = 0; i < waiMaiRefruse.length; i++) {
                    Order order = new Order();
                    order.setReason(waiMaiRefruse[i]);
                    data.add(order);
                }
            } else {
                for (int i = 0; i < tangshiRefruse.length; i++) {
                    Order order = new Order();
                    order.setReason(tangshiRefruse[i]);
                    data.add(order);
                }
            }

        } else if (type.equals("hurry")) {
            for (int i = 0; i < waimaiHurry.length; i++) {
                Order order = new Order();
                order.setReason(waimaiHurry[i]);
                data.add(order);
            }

        } else if (type.equals("takeBack")) {
            // No preset reasons for a return: the free-text "other" row is the choice.
            isOther = true;
            content_et.setEnabled(true);
            choice_iv.setImageResource(R.drawable.choose);
        }

        mAdapter.setDatas(data);
    }

    private void clearDataFlag() {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setReasonFlag(false);
        }
        choice_iv.setImageResource(R.drawable.unchoose);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.dohurry_ll:
                // Unmarks every list row, then checks the free-text selector and enables the
                // field; the adapter is given the list again so the cleared flags are redrawn.
                clearDataFlag();
                choice_iv.setImageResource(R.drawable.choose);
                mAdapter.setDatas(data);
                content_et.setEnabled(true);
                isOther = true;
                break;
            case R.id.title_right:
                String res;
                if (isOther) {
                    res = content_et.getText().toString();
                } else {
                    // With no tap yet, choiceFlag is 0, so the first preset reason is returned.
                    res = data.get(choiceFlag).getReason();
                }

                Intent intent = new Intent();
                intent.putExtra("res", res);
                setResult(19, intent);
                finish();
                break;
        }
    }
}
