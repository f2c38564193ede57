/*
 * Lets the user pick a unit from a paged list fetched through HomeMode and returns the choice to
 * the caller. onCreate shows a loading dialog and requests page 1. Replies reach the handler,
 * which ends the refresh animation, replaces or extends the list on success and dismisses the
 * dialog. Pull-to-refresh restarts at page 1, and load-more asks for the next page while isLoad is
 * true.
 */
package com.selbeza.shop.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Window;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.OnItemClick;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.adapter.ChoiceDaiWeiAdapter;
import com.selbeza.shop.home.bean.Store;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceDaiWei extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.refresh)
    BGARefreshLayout refresh;

    private ChoiceDaiWeiAdapter adapter;
    private List<Store> data = new ArrayList<>();
    /**
     * Page last requested; starts at 1 and is stepped back after a failed reply.
     */
    private int page = 1;

    /**
     * Set false once a reply brings fewer than ten items, which stops load-more requests until a
     * refresh.
     */
    private boolean isLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_choicedaiwei);
        ProgressDialogUtil.showLoading(this);

        HomeMode.getInstance().getDanWeiList(handler, page);
    }

    @Override
    protected void initHandler() {
        // msg.what 0 means success; any other value on page 2 or later undoes load-more's page++,
        // so the same page is asked for next time.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                CommonUtils.refreshComplete(refresh);
                switch (msg.what) {
                    case 0:
                        success(msg);
                        break;
                    default:
                        if (page > 1) {
                            page--;
                        }
                        break;
                }
                ProgressDialogUtil.dismiss(ChoiceDaiWei.this);
            }
        };
    }

    private void success(Message msg) {
        // Only arg1 8 is handled; other values leave the list as it is.
        switch (msg.arg1) {
            case 8:
                List<Store> flag = (List<Store>) msg.obj;
                // A first-page reply replaces the list and later pages append. Example: page 2
                // bringing 10 items onto 10 held gives 20 and keeps isLoad true, while 7 items
                // gives 17 and sets it false.
                if (page == 1) {
                    data.clear();
                }

                // 少于一页(10条)时不再加载更多
                if (flag.size() < 10) {
                    isLoad = false;
                } else {
                    isLoad = true;
                }

                if (flag.size() != 0) {
                    data.addAll(flag);
                }
                Log.i("TEST", "" + data.size());
                if (data.size() > 3) {
                    Log.i("TEST", data.get(3).getUnitName());
                }
                adapter.setDatas(data);
                break;
        }
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.choice_daiwei));
    }

    @Override
    protected void initView() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new ChoiceDaiWeiAdapter(this, R.layout.item_storedetails2);

        recyclerView.setAdapter(adapter);

        CommonUtils.initRefresh(refresh, this, this);

        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                data.get(position).setServiceFlag(true);
                adapter.setDatas(data);
                // The intent that started this activity is reused as the result, so the caller
                // receives daiwei and id with result code 30.
                Intent intent = getIntent();
                intent.putExtra("daiwei", data.get(position).getUnitName());
                intent.putExtra("id",""+data.get(position).getUnitID());
                setResult(30, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting isLoad lets load-more work again after an earlier short last page.
        page = 1;
        isLoad = true;
        HomeMode.getInstance().getDanWeiList(handler, page);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When isLoad is false, no request is sent and the loading indicator is ended at once.
        if (isLoad) {
            page++;
            HomeMode.getInstance().getDanWeiList(handler, page);
        } else {
            CommonUtils.refreshComplete(refresh);
        }
        return true;
    }
}
