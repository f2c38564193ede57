/*
 * Shows a managed person's details together with the stores that person directly manages. initView
 * reads the PersonManage extra, asks HomeMode for that person's store list and builds the adapter
 * with one header row and one footer row. The reply arrives through handler, and a message with
 * what 0 and arg1 18 is filtered and pushed into the adapter. The activity registers with
 * AppManager on create and removes itself on destroy.
 */
package com.selbeza.shop.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.bean.Store;
import com.selbeza.shop.mine.adapter.StoreNameListAdapter;
import com.selbeza.shop.mine.bean.PersonManage;
import com.selbeza.shop.moderequest.HomeMode;

import java.util.ArrayList;
import java.util.List;

public class ShowPersonInfoActivity extends BaseActivity {

    @Bind(R.id.store_recyclerview)
    RecyclerView store_recyclerview;
    private StoreNameListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_person_info);
        // Paired with removeSomeActivity in onDestroy, so the registration lasts exactly as long
        // as this activity.
        AppManager.getAppManager().addSomeActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeSomeActivity(this);
    }


    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only what 0 is handled; any other message is ignored.
                switch (msg.what) {
                    case 0:
                        successed(msg);
                        break;
                }
            }
        };
    }

    private void successed(Message msg) {
        switch (msg.arg1) {
            // arg1 18 carries the store list. Only stores whose isManage is 1 are kept, so three
            // stores flagged 1, 0 and 1 give the adapter two entries.
            case 18:
                List<Store> stores = (List<Store>) msg.obj;
                //展示直接负责的门店
                List<Store> manageStores = new ArrayList<>();
                for (Store store : stores) {
                    if (store.getIsManage() == 1) {
                        manageStores.add(store);
                    }
                }
                mAdapter.setDatas(manageStores);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(R.string.managerpeople_info);
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        PersonManage personManage = null;
        if (bundle.containsKey("personmanage")) {
            personManage = (PersonManage) bundle.getSerializable("personmanage");
        }
        //门店列表（区分管理部分和共同协作部分）
        if (personManage != null) {
            // The request is sent before mAdapter is created below, so its reply must be handled
            // after initView returns. Without a PersonManage no request is made and the list gets
            // no stores.
            HomeMode.getInstance().getStoreListPart(handler, personManage.getCode());
        }
        //使用LinearLayoutManager创建布局对象
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        store_recyclerview.setLayoutManager(mLayoutManager);
        mAdapter = new StoreNameListAdapter(this, R.layout.item_string);
        mAdapter.initFooter(R.layout.show_person_details_footer, 1);
        mAdapter.initHeader(R.layout.show_person_details_header, 1);
        if (personManage != null) {
            mAdapter.initShowPerson(personManage);
        }
        store_recyclerview.setAdapter(mAdapter);
    }
}
