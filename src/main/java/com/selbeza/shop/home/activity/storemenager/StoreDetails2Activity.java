/*
 * Second-level store details screen where the user picks which service types a store offers. It
 * receives the store, an edit flag and a customer type through the intent, requests the service
 * list, and shows the list in a RecyclerView. Tapping a row flips that item's isChoice flag
 * between 1 and 0. Save joins the chosen IDs and sends a store operation, while the preview button
 * passes the chosen names to a hotel or store preview. Network replies come back through the
 * handler as what 0, with arg1 telling which request succeeded.
 */
package com.selbeza.shop.home.activity.storemenager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.OnItemClick;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.adapter.StoreDetails2Adapter;
import com.selbeza.shop.home.bean.ServiceType;
import com.selbeza.shop.home.bean.Store;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.SharedPreferencesUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 门店管理-门店详情二级页面
 */

public class StoreDetails2Activity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_save)
    TextView save;
    @Bind(R.id.tv_Look)
    TextView look;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private StoreDetails2Adapter myAdapter; // 适配器

    private List<ServiceType> data; // 展示的数据

    private Store store;// 门店

    private boolean isEdit = true; // false为不是编辑模式 默认是

    private int CustomType; // 2 为酒店

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details2);
        // This AppManager registration is undone in onDestroy below, so the two calls must stay
        // paired.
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
                switch (msg.what) {
                    case 0: // 网络请求 成功
                        successed(msg);
                        break;
                }
            }
        };
    }

    /**
     * Both the list request and the save show a loading dialog, so every success path closes it
     * first.
     */
    private void successed(Message msg) {
        // 成功的第一步就是要 Diss进度条
        ProgressDialogUtil.dismiss(this);

        switch (msg.arg1) {
            case 18: // 获取服务类型集合
                // The reply's list replaces data wholesale. The row click listener and the save
                // and preview handlers all read this field, so they see the new list. A null reply
                // leaves the adapter showing what it had.
                data = (List<ServiceType>) msg.obj;
                if (data != null) {
                    myAdapter.setDatas(data);
                }
                break;
            // Case 3 has no break and shares the case 2 handling. It re-enables the save button
            // that add() greyed out, restores its background, finishes through AppManager and sets
            // the refresh flag.
            case 3: // 操作门店 成功 展示操作成功, 返回门店管理页面

            case 2: // 同理
                UIUtils.showMessage("操作成功");
                save.setClickable(true);
                save.setBackgroundResource(R.drawable.empty_bg);
                AppManager.getAppManager().finishSomeActivity();
                AppManager.getAppManager().setRefresh(true);
                break;
        }
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.store_details));
    }

    @Override
    protected void initView() {
        // 初始化数据的集合
        data = new ArrayList<>();

        // 接收门店获取的Bundle store statue
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            store = (Store) bundle.getSerializable("store");
            Log.i("TEST", store.getAppearance1());
            // A missing isEdit extra keeps edit mode on. CustomType reads as 0 when absent, which
            // later selects the store preview rather than the hotel one.
            isEdit = bundle.getBoolean("isEdit", true);
            CustomType = bundle.getInt("CustomType");
        }
        // 然后进行网络请求,获取数据 Requst the interface
        ProgressDialogUtil.showLoading(this);
        // The list request uses the store's own custom type and business ID, while the preview
        // choice further down uses the CustomType extra.
        HomeMode.getInstance().getServiceList(handler, store.getCustomType(), store.getBusinessID());

        // 点击事件
        save.setOnClickListener(this);
        look.setOnClickListener(this);

        /*************************RecyclerView******************************/
        // 1.begin
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // 2.adapter
        myAdapter = new StoreDetails2Adapter(this, R.layout.item_storedetails2);
        mRecyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Any isChoice other than 1 becomes 1, so 1 turns to 0 and 0 turns to 1.
                // notifyDataSetChanged then redraws every row.
                if (data.get(position).getIsChoice() == 1) {
                    data.get(position).setIsChoice(0);
                } else
                    data.get(position).setIsChoice(1);
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        // This must run after setOnItemClick above, because noEdit clears that listener so taps no
        // longer toggle a selection.
        if (!isEdit) { // 不是编辑模式 ,不给点
            noEdit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                add();
                break;
            case R.id.tv_Look:
                // Example: three services with isChoice 1, 0, 1 give a list holding the names of
                // the first and third services.
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getIsChoice() == 1) {
                        list.add(data.get(i).getServiceName());
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("store", store);
                bundle.putStringArrayList("data", list);
                bundle.putInt("CustomType", CustomType);
                Log.i("TEST", "" + store.getCustomType());
                // A CustomType of 2 opens the hotel preview; any other value opens the store
                // preview.
                if (CustomType == 2)
                    startActivity(PreViewHotelActivity.class, bundle);
                else
                    startActivity(PreViewStoreActivity.class, bundle);
                break;
        }
    }

    // 保存
    private void add() {
        // Builds a comma list of chosen IDs. For example, IDs 4 and 9 give "4,9,", and removing
        // the trailing comma leaves "4,9". With nothing chosen, the string stays empty and is
        // still sent.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getIsChoice() == 1) {
                stringBuilder.append(data.get(i).getID()).append(",");
            }
        }
        if (stringBuilder.length() > 0)
            stringBuilder.deleteCharAt(stringBuilder.length() - 1); // 删除一个逗号
        // Disabling and greying the save button stops repeat taps until the success handler turns
        // it back on.
        save.setClickable(false);
        save.setBackgroundResource(R.drawable.gray_bg);
        // The cooperation id comes from shared preferences, with an empty string as the default.
        String currentCooperationId = (String) SharedPreferencesUtils.getParam("cooperationid", "");
        ProgressDialogUtil.showLoading(this);
        // The 3 matches the case 3 branch in successed. Besides the handler and that code, only
        // the business ID, the cooperation id and the joined service IDs are non-null; every other
        // slot is null.
        HomeMode.getInstance().operStore(handler, 3, store.getBusinessID(), null, null,
                null, null, null, null, null, null, null, currentCooperationId, null, stringBuilder.toString(), null,
                null, null, null, null, null, null, null, null, null, null, null);
    }

    // 非编辑模式下取消条目点击
    private void noEdit() {
        // With no listener, the list is view-only.
        myAdapter.setOnItemClick(null);
    }
}
