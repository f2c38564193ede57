/*
 * Shows a paged, searchable list of banks and returns the picked bank's name to the screen that
 * started it. Every request goes through request, which records the filter and asks CommonMode for
 * one page. The reply arrives on the handler, which dismisses the loading dialog and passes
 * successful bank replies to handleDatas. pagerNumber, isloading and currentBankcode are shared by
 * search, pull-down refresh and load-more: search and refresh reset to page 1, and load-more
 * advances one page with the same filter while isloading says a full page came back.
 */
package com.selbeza.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.OnItemClick;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.bean.BankVo;
import com.selbeza.shop.moderequest.CommonMode;
import com.selbeza.shop.myreflesh.MyPullToReflsh;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.List;

public class ChooseBankListActivity extends BaseActivity implements MyPullToReflsh.onRefreshListener,View.OnClickListener{
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    MyPullToReflsh refresh;
    private ChooseBankListAdapter mAdapter;
    @Bind(R.id.side)
    View side;
    @Bind(R.id.top)
    RelativeLayout top_rl;
    @Bind(R.id.btn_search)
    TextView btn_search;
    @Bind(R.id.etSearch)
    EditText etSearch;
    /**
     * Page of the latest request, starting at 1. Load-more raises it before asking, and failed or
     * empty replies lower it back.
     */
    private int pagerNumber = 1;
    /**
     * Whether another page may exist, set by comparing the last reply's size with the page size of
     * 20.
     */
    private boolean isloading = true;
    /**
     * Region read from the launching intent and sent with every request; it stays null if the
     * intent has no regionid.
     */
    private String regionid;
    /**
     * The filter of the list now shown, or null when it is unfiltered. Load-more requests use it.
     */
    private String currentBankcode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        request(null);
    }
    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.dismiss(ChooseBankListActivity.this);
                CommonUtils.refreshComplete(refresh);
                // A failed bank list reply steps back a page that load-more had advanced.
                if(msg.what == 1 && msg.arg1 == 32 && pagerNumber > 1){
                    pagerNumber--;
                }
                // Only what 0 with an object is handled. A reply without an object shows a timeout
                // message whatever its what.
                if(msg.obj!=null) {
                    switch (msg.what) {
                        case 0:
                            successed(msg);
                            break;

                    }
                }else{
                    UIUtils.showMessage("链接网络超时");
                }
            }
        };
    }
    private void successed(Message msg){
        switch (msg.arg1) {
            case 32:
                List<BankVo> bankVos = (List<BankVo>) msg.obj;
                handleDatas(bankVos);
                break;
        }
    }
    private void handleDatas(List<BankVo> bankVos){
        // A page 1 reply replaces the list and turns pull-up back on.
        if(pagerNumber == 1){
            mAdapter.clearDatas();
            refresh.setEnabledPullUp(true);
        }
        // The page size is 20. For example, 45 banks come back as 20, 20 and 5, so the third reply
        // clears isloading. An empty reply also steps the page back, so the next load-more asks
        // for that page again.
        if(bankVos.size() == 0 ){
            if(pagerNumber > 1){
                pagerNumber--;
            }
            isloading = false;
        }else {
            if(bankVos.size()<20){
                isloading = false;
            }
            if(bankVos.size()==20){
                isloading = true;
            }
        }
        mAdapter.addDatas(bankVos);
    }
    @Override
    protected void initTitle() {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null&&bundle.containsKey("regionid")) {
            regionid = bundle.getString("regionid", "");
        }
          mTitleTextMiddle.setText("开户银行");
          etSearch.setHint("请输入银行信息，如“建设银行”");
    }

    @Override
    protected void initView() {
        top_rl.setVisibility(View.VISIBLE);
        side.setVisibility(View.GONE);
        btn_search.setOnClickListener(this);
        refresh.setOnRefreshListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ChooseBankListAdapter(this, R.layout.item_string);
        mRecyclerView.setAdapter(mAdapter);
        //item点击事件
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // The chosen name goes back in the intent that started this screen, with result
                // code 89.
                Intent intent = getIntent();
                intent.putExtra("bankname", mAdapter.getDatas().get(position).getName());
                setResult(89, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                String name = etSearch.getText().toString();
                if (!StringUtils.isEmpty(name)){
                    // A new search starts at page 1, so handleDatas clears the old results.
                    pagerNumber = 1;
                    request(name);
                }else {
                    UIUtils.showMessage("请先输入要搜索的内容");
                }
                break;
        }
    }
    /**
     * Stores the filter before asking, so load-more repeats it. A null bankcode requests the
     * unfiltered list.
     */
    private void request(String bankcode){
        currentBankcode = bankcode;
        ProgressDialogUtil.showLoading(this);
        CommonMode.getInstance().getBankBranchList(handler,regionid,pagerNumber,bankcode);
    }
    @Override
    public void onRefresh() {
        // Refresh drops any search filter and reloads page 1.
        pagerNumber = 1;
        request(null);
    }

    @Override
    public void onLoadMore() {
        // When isloading is false no request is sent, so the refresh view is finished here rather
        // than in the handler.
        if(isloading) {
            pagerNumber += 1;
            request(currentBankcode);
        }else{
            UIUtils.showMessage("没有更多的数据");
            CommonUtils.refreshComplete(refresh);
        }
    }
}
