/*
 * Offers a fixed list of housekeeping service types built locally from arrayData and returns the
 * tapped type to the caller. It reuses the unit picker's layout, adapter and row layout. No
 * request is made, and the handler does nothing beyond its base class. Tapping a row marks it and
 * finishes with result code 101, with the name under server and the id under id.
 */
package com.selbeza.shop.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.OnItemClick;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.adapter.ChoiceDaiWeiAdapter;
import com.selbeza.shop.home.bean.Store;

import java.util.ArrayList;
import java.util.List;

public class ChoiceHouseKeeperStyle extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.refresh)
    BGARefreshLayout refresh;

    private ChoiceDaiWeiAdapter adapter;

    private List<Store> data = new ArrayList<>();
    /**
     * Each label becomes one Store whose UnitName is that label; the array order is the display
     * order.
     */
    private String[] arrayData = new String[]{"搬家", "开锁", "保姆", "月嫂", "育儿师", "其他"};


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
        mTitleTextMiddle.setText("选择家政类型");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choicedaiwei);


    }

    @Override
    protected void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new ChoiceDaiWeiAdapter(this, R.layout.item_storedetails2);

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                data.get(position).setServiceFlag(true);
                adapter.setDatas(ChoiceHouseKeeperStyle.this.data);
                // The starting intent is reused as the result, as in ChoiceDaiWei, but with key
                // server instead of daiwei.
                Intent intent = getIntent();
                intent.putExtra("server", data.get(position).getUnitName());
                intent.putExtra("id", "" + data.get(position).getUnitID());
                setResult(101, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        // initData hands the list to the adapter, so it must run after the adapter is created
        // above.
        initData();

    }

    private void initData() {
        // Rows are appended to data, so the list shows exactly these six entries on the first
        // call.
        for (int i = 0; i < arrayData.length; i++) {
            Store store = new Store();
            store.setUnitName(arrayData[i]);
            data.add(store);
        }

        adapter.setDatas(data);
    }
}
