/*
 * Lets the user choose stores for a person. The activity reads an optional person and an operation
 * flag from the intent, then requests that person's store list. It shows the stores in a
 * selectable list that has a header and a footer. Replies come back on the shared handler: a store
 * list fills the adapter and marks the stores the person already manages, or, if the list is
 * empty, offers to create a store. An upload reply sets the head image. Tapping a row toggles that
 * store in the adapter's map of selected stores, keyed by business ID.
 */
package com.selbeza.shop.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.OnItemClick;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.activity.StoreManageActivity;
import com.selbeza.shop.home.bean.Store;
import com.selbeza.shop.mine.adapter.StoreNameListAdapter;
import com.selbeza.shop.mine.bean.PersonManage;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;

import java.util.List;

public class AddPersonActivity extends BaseActivity {
    @Bind(R.id.store_recyclerview)
    RecyclerView store_recyclerview;
    private StoreNameListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_person);
        AppManager.getAppManager().addSomeActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeSomeActivity(this);
    }


    @Override
    protected void initHandler() {
        // Every reply first closes the loading dialog. Only replies with what == 0 are processed;
        // any other code is dropped with the dialog already closed.
        this.handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.dismiss(AddPersonActivity.this);
                switch (msg.what) {
                    case 0:
                        successed(msg);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Switches on arg1 to tell the replies apart. An arg1 of 18 carries a list of stores, and 42
     * carries the result of the head image upload started in onActivityResult.
     */
    private void successed(Message msg) {
        ProgressDialogUtil.dismiss(AddPersonActivity.this);
        switch (msg.arg1) {
            case 18:
                List<Store> stores = (List<Store>) msg.obj;
                // A null list does nothing. An empty list opens the create-store dialog.
                // Otherwise, each store with isManage equal to 1 is put in the selection map
                // before the list is shown, so those stores start out selected.
                if (stores != null) {
                    if (stores.size() != 0) {
                        for (Store store : stores) {
                            if (store.getIsManage()==1) {
                                mAdapter.getBuinessids().put(store.getBusinessID(), store);
                            }
                        }
                        mAdapter.setDatas(stores);
                    } else {
                        // Confirm opens StoreManageActivity with the store_manage drawable id
                        // under "FROM" and closes this screen. Cancel only closes it, because a
                        // person can't be added without a store.
                        StringUtils.showDialogAll(this, "拥有门店才能添加管理人员，\n是否立即新建？", new StringUtils.ConfirmClick() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(AddPersonActivity.this,StoreManageActivity.class);

                                // 要传递到下一个Activity 的值放在这个Bundle 里
                                Bundle bundle = new Bundle();
                                bundle.putInt("FROM", R.drawable.store_manage);
                                // 把Bundle 塞给Intent 以传给下一个intent
                                intent.putExtras(bundle);

                                startActivity(intent);
                                finish();
                            }
                        }, new StringUtils.CancelClick() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    }
                }
                break;
            case 42://上传头像
                // The reply text is parsed into the uploaded picture's name, which replaces the
                // local path that was set before the upload.
                String netPicName = NewJsonUtils.getResult(msg.obj.toString());
                mAdapter.setHeadimage(netPicName);
                break;
        }
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(R.string.activity_add_people);
    }

    @Override
    protected void initView() {
        // Both extras are optional. Without them, personManage stays null, remark stays 0, and the
        // store request goes out with a null person id.
        Bundle bundle = getIntent().getExtras();
        PersonManage personManage = null;
        int remark = 0;
        if (bundle != null) {
            if (bundle.containsKey("personmanage")) {
                personManage = (PersonManage) bundle.getSerializable("personmanage");
            }
            if(bundle.containsKey("KEY_OPER")){
                remark = bundle.getInt("KEY_OPER");
            }
        }
        String persionid =  null;
        if (personManage!=null){
            persionid = personManage.getCode();
        }

        // Shows the loading dialog that the handler closes when the reply arrives.
        ProgressDialogUtil.showLoading(AddPersonActivity.this);
        HomeMode.getInstance().getStoreListPart(handler,persionid);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        store_recyclerview.setLayoutManager(mLayoutManager);
        mAdapter = new StoreNameListAdapter(this,R.layout.item_university);
        mAdapter.initFooter(R.layout.primary_botton, 1);
        mAdapter.initHeader(R.layout.add_person_header, 1);
        mAdapter.initAddPerson(personManage,remark);
        store_recyclerview.setAdapter(mAdapter);


        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                itemClick(position);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    /**
     * Toggles the tapped store in the selection map. If its business ID is already there, the
     * entry is removed; otherwise the store is added. The whole list then redraws.
     */
    private void itemClick(int position) {
        if (mAdapter.getBuinessids().containsKey(mAdapter.getDatas().get(position).getBusinessID())) {
            mAdapter.getBuinessids().remove(mAdapter.getDatas().get(position).getBusinessID());
        } else {
            mAdapter.getBuinessids().put(mAdapter.getDatas().get(position).getBusinessID(), mAdapter.getDatas().get(position));
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. Request code 6 returns a photo path under
        // "key_photo_path".
        if (data != null) {
            switch (requestCode) {
                case 6:
                    String picName = data.getStringExtra("key_photo_path");
                    // The local path is shown at once. It is then uploaded with tag 42, so the
                    // reply reaches case 42 in successed and the server's picture name takes its
                    // place.
                    mAdapter.setHeadimage(picName);
                    ProgressDialogUtil.showLoading(AddPersonActivity.this);
                    //上传头像图片至服务器
                    HomeMode.getInstance().updateCommonImg(handler, 800.0f, 800.0f, picName, "operatorhead", 42);
                    break;
            }
        }
    }
}
