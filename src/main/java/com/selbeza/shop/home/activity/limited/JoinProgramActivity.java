/*
 * Lists the goods a business can enter into a limited-time sale, with each item's application
 * status, fetched by HomeMode.getNoLimitedList for the businessid from the intent. The handler
 * closes the loading dialog and, for what 0 with arg1 18, replaces the adapter's rows. Each row's
 * add button opens LimitedApplyActivity with that business and the row's goods details. onResume
 * requests the list again whenever AppManager reports that a refresh is needed.
 */
package com.selbeza.shop.home.activity.limited;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.bean.Limited;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.myreflesh.MyPullToReflsh;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class JoinProgramActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.refresh)
    MyPullToReflsh reflsh;


    private CommonAdapter<Limited> mAdapter;
    private List<Limited> data = new ArrayList<>();
    /**
     * Set only when the intent extra is non-empty; otherwise it stays null and is passed to
     * requests and to LimitedApplyActivity as null.
     */
    private String businessid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);

    }

    @Override
    protected void initHandler() {
        // Same flow as the other screens: dismiss the dialog first, treat a null payload as a
        // network timeout, and otherwise route what 0 to successed.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                ProgressDialogUtil.dismiss(JoinProgramActivity.this);

                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:
                            successed(msg);
                            break;
                        default:
                            break;
                    }
                } else {
                    UIUtils.showMessage("链接网络超时");
                }
            }
        };

    }

    private void successed(Message msg) {
        switch (msg.arg1) {
            case 18: //获取列表数据
                // arg1 18 is the list reply; the whole row list is replaced with the new data.
                data = (List<Limited>) msg.obj;
                mAdapter.setDatas(data);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("限时抢购");
    }

    @Override
    protected void initView() {

        if (!StringUtils.isEmpty(getIntent().getStringExtra("businessid"))){
            businessid = getIntent().getStringExtra("businessid");
        }

        // Both pull gestures are off, so the list reloads only through initView and onResume.
        reflsh.setEnabledPullUp(false);
        reflsh.setEnabledPullowm(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new CommonAdapter<Limited>(this, R.layout.item_limited_program) {
            @Override
            public void convert(ViewHolder holder, final Limited limited) {
                holder.setText(R.id.tv_name, limited.getGoodsName());
                holder.setText(R.id.tv_price, "￥" + limited.getSellingPrice());

                // Statuses -1, 4 and 5 pass 0 to setVisibly for the add button, and 1, 2 and 3
                // pass 8. Any other status leaves the label empty and does not touch the button.
                // Because row holders are reused, the button then keeps whatever visibility the
                // row it last showed set.
                String state = "";
                switch (limited.getStatus()) {
                    case -1: // "未参加";
                        state = "未参加";
                        holder.setVisibly(R.id.add, 0);
                        break;
                    case 1:// "提交待审核";
                        state = "提交待审核";
                        holder.setVisibly(R.id.add, 8);
                        break;
                    case 2:// " 待缴费";
                        state = "待缴费";
                        holder.setVisibly(R.id.add, 8);
                        break;
                    case 3:// "已上线";
                        state = "已上线";
                        holder.setVisibly(R.id.add, 8);
                        break;
                    case 4:// "活动结束";
                        state = "活动结束";
                        holder.setVisibly(R.id.add, 0);
                        break;
                    case 5:// "审核未通过";
                        state = "审核未通过";
                        holder.setVisibly(R.id.add, 0);
                        break;
                }

                holder.setText(R.id.tv_state, state);
                holder.setImageByUrlNet(R.id.iv1, limited.getDetailImg() + "");


                // limited is final, so each listener captures its own row's item and sends that
                // row's goods name, price, image and goods ID.
                holder.setOnClickListener(R.id.add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(JoinProgramActivity.this, LimitedApplyActivity.class);
                        intent.putExtra("businessid",businessid);
                        intent.putExtra("name", limited.getGoodsName());
                        intent.putExtra("price", limited.getSellingPrice());
                        intent.putExtra("DetailImg", limited.getDetailImg() + "");
                        intent.putExtra("GoodsID",limited.getGoodsID());
                        startActivity(intent);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        // First load for this business; the dialog is closed by the handler.
        ProgressDialogUtil.showLoading(this);
        HomeMode.getInstance().getNoLimitedList(handler,businessid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when AppManager's refresh flag is set; otherwise, returning to this screen
        // keeps the rows already shown.
        if (AppManager.getAppManager().isRefresh()){
            ProgressDialogUtil.showLoading(this);
            HomeMode.getInstance().getNoLimitedList(handler,businessid);
        }
    }
}
