/*
 * Shows the salespeople for one city and lets the user call one of them. The city comes from the
 * intent as a name or an id. request() asks HomeMode for one page at a time, and getDataList
 * merges each page into data and feeds the adapter. Tapping a row fetches that person's details
 * and opens a dialog that can start a call. Both replies come back on the handler and are told
 * apart by arg1: 110 for the list and 123 for the details. pageNum, isLoading and data are shared
 * by the refresh callbacks, request() and getDataList, so changing one means checking the others.
 */
package com.selbeza.shop.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.OnItemClick;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.mine.bean.PersonManage;
import com.selbeza.shop.mine.dialog.CallYeWuDialog;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.myreflesh.MyPullToReflsh;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按城市显示业务员列表
 */
public class ClerkPeopleActivity extends BaseActivity implements MyPullToReflsh.onRefreshListener {

    /**
     * pageNum is the 1-based page number sent by request(). onRefresh resets it to 1, onLoadMore
     * raises it, and getDataList steps it back when a later page comes back empty.
     */
    private int pageNum = 1;
    /**
     * isLoading decides whether onLoadMore may ask for the next page. getDataList sets it from the
     * size of each batch.
     */
    private boolean isLoading = true;
    /**
     * data holds every page shown so far. Row taps index into it, so it must stay in step with
     * what the adapter was last given.
     */
    private List<PersonManage> data = new ArrayList<>();
    @Bind(R.id.refresh)
    MyPullToReflsh reflsh;
    private String city;
    private String cityId;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private CommonAdapter<PersonManage> mAdapter;

    @Override
    protected void initHandler() {
        // Every reply closes the loading dialog first. A null obj counts as a timeout. When that
        // reply was for the list (arg1 110), the pull-to-refresh animation is also ended so the
        // view is not left spinning.
        handler  = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.dismiss(ClerkPeopleActivity.this);
                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0 :
                            success(msg);
                            break;
                    }
                } else {
                    UIUtils.showMessage("链接网络超时");
                    if (msg.arg1 == 110) {
                        CommonUtils.refreshComplete(reflsh);
                    }
                }
            }
        };
    }

    /**
     * arg1 tells the two requests apart: 123 is the detail call made from a row tap, and 110 is
     * the list call made by request().
     */
    private void success(Message msg){
        switch (msg.arg1){
            case 123 :
                PersonManage manage = (PersonManage) msg.obj;
                String name = manage.getSalesmanName();
                String num = manage.getWorkNumber();
                final String telephone;
                // An empty phone number, name or work number is each shown as 无 in the dialog.
                if(StringUtils.isEmpty(manage.getSalesmanTel())){
                    telephone = "无";
                }else{
                    telephone = manage.getSalesmanTel();
                }

                if(StringUtils.isEmpty(name)){
                    name = "无";
                }

                if(StringUtils.isEmpty(num)){
                    num = "无";
                }
                final CallYeWuDialog dialog = new CallYeWuDialog(this,"业务员信息",name,num,telephone);
                View.OnClickListener cancelListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                };
                dialog.setCancel(cancelListener);
                View.OnClickListener confirmListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the dialer with the number filled in. ACTION_DIAL does not place
                        // the call itself; the user must still confirm it.
                        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+telephone));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                };
                dialog.setConfirm(confirmListener);
                dialog.show();
                break;
            case 110 :
                List<PersonManage> temp = (List<PersonManage>) msg.obj;
                // The refresh animation ends before the list is merged, for both refresh and
                // load-more replies.
                CommonUtils.refreshComplete(reflsh);
                getDataList(temp);
                break;
        }

    }

    /**
     * Merges one page into data: page 1 replaces the list and later pages append to it. Example:
     * on page 3, an empty batch sets isLoading to false and drops pageNum back to 2, so pageNum
     * again matches the last page that had rows. An empty page 1 instead hides the list and the
     * title's right view. A batch of exactly 10 keeps loading on, fewer than 10 turns it off, and
     * more than 10 leaves the flag as it was.
     */
    private void getDataList(List<PersonManage> temp){
        // A null list is ignored, and data, pageNum and isLoading stay as they were.
        if(temp == null) return;
        if(pageNum == 1){
            data.clear();
        }
        if(temp.size() == 0){
            isLoading = false;
            if(pageNum>1){
                pageNum--;
            }else{
                reflsh.setVisibility(View.GONE);
                mTitleRight.setVisibility(View.INVISIBLE);
            }
            UIUtils.showMessage(getString(R.string.no_more_data));
        }else{
            if(temp.size() == 10){
                isLoading = true;
            }

            if(temp.size()<10){
                isLoading = false;
            }
        }

        // This also runs on the empty branch, where it adds nothing. setDatas then hands the whole
        // accumulated list to the adapter.
        data.addAll(temp);
        mAdapter.setDatas(data);
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("联系业务员");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clerkpeople);
    }

    @Override
    protected void initView() {
        // The list query uses whichever of city or cityId came in the intent; the one that is
        // absent stays null.
        if(getIntent().hasExtra("city")){
            city = getIntent().getStringExtra("city");
        }
        if(getIntent().hasExtra("cityId")){
            cityId = getIntent().getStringExtra("cityId");
        }
        reflsh.setOnRefreshListener(this);
        // Pull-down refresh is switched on and pull-up is switched off on the view.
        reflsh.setEnabledPullUp(false);
        reflsh.setEnabledPullowm(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new CommonAdapter<PersonManage>(this,R.layout.item_clerkpeople){
            @Override
            public void convert(ViewHolder holder, PersonManage personManage) {
                // Each row's click_item view forwards taps to the adapter's item listener, which
                // is the OnItemClick set below.
                holder.setOnItemListener(R.id.click_item,getOnItemClick());
                holder.setText(R.id.item_clerkpeople_eare,personManage.getName()+"");
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                ProgressDialogUtil.showLoading(ClerkPeopleActivity.this);
                // position indexes data, so the tapped row's ID is read from the list the adapter
                // was last given. The reply comes back tagged 123.
                HomeMode.getInstance().getClerkPeopleInfo(handler,data.get(position).getID()+"",123);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        request();
    }

    private void request(){
        ProgressDialogUtil.showLoading(this);
        // pageNum is sent as a string, and the reply arrives on handler tagged 110.
        HomeMode.getInstance().getPrivoList(handler,cityId,city,pageNum+"",110);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        request();
    }

    @Override
    public void onLoadMore() {
        // When the last batch was short or empty, no request is made. The refresh is ended so the
        // pull view does not stay open.
        if(isLoading){
            pageNum++;
            request();
        }else{
            UIUtils.showMessage("没有更多数据了");
            CommonUtils.refreshComplete(reflsh);
        }
    }
}
