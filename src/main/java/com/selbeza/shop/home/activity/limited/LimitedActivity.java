/*
 * Shows a store's header (image, name and address from the intent bundle) and its limited-time
 * sale items, fetched by HomeMode.getLimitedList for the store's businessid. The handler closes
 * the loading dialog; for what 0 with arg1 18 it either shows the tv_zw placeholder for an empty
 * list or fills the adapter. The add button is driven by a touch listener rather than a click
 * listener, and it opens JoinProgramActivity for the same businessid. onResume reloads the list
 * when AppManager's refresh flag is set.
 */
package com.selbeza.shop.home.activity.limited;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.OnItemClick;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.bean.Limited;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class LimitedActivity extends BaseActivity implements View.OnTouchListener{


    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.add)
    ImageView add;
    @Bind(R.id.tv_zw)
    TextView tv_zw;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_address)
    TextView tv_address;

    private CommonAdapter<Limited> mAdapter;
    private List<Limited> data = new ArrayList<>();
    /**
     * Defaults to empty when the bundle has no "businessid", and is sent to getLimitedList and to
     * JoinProgramActivity as is.
     */
    private String businessid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limited);

    }

    @Override
    protected void initHandler() {
        // Dismisses the dialog on every message, reports a null payload as a network timeout, and
        // passes what 0 to successed.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                ProgressDialogUtil.dismiss(LimitedActivity.this);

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
                // With zero items, the list is hidden and the placeholder shown, and the adapter
                // is not updated, so it still holds the previous rows while hidden. With one or
                // more items, the visibility swaps back and the rows are replaced.
                data = (List<Limited>) msg.obj;
                if (data.size() == 0) {
                    tv_zw.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    tv_zw.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mAdapter.setDatas(data);
                }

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
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new CommonAdapter<Limited>(this, R.layout.item_limited) {
            @Override
            public void convert(ViewHolder holder, Limited limited) {
                holder.setImageByUrlNet(R.id.iv1, limited.getDetailImg() + "");
                holder.setText(R.id.tv_name, limited.getGoodsName());
                // Keeps the text before the first "T": "YYYY-MM-DDThh:mm:ss" gives "YYYY-MM-DD". A
                // value with no "T" is used whole.
                String[] startDate = limited.getStartDateTime().split("T");
                String[] endDate = limited.getEndDateTime().split("T");
                holder.setText(R.id.tv_indate, "有效期：" + startDate[0] + "至" + endDate[0]);
                holder.setText(R.id.tv_time, "开始时间：" +limited.getLTimeperiod());
                holder.setText(R.id.tv_price, "￥" + limited.getSellingPrice() + "");
                // The status label is fixed text, whatever the item's data.
                holder.setText(R.id.tv_state, "抢购中");
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        // A null bundle leaves businessid empty and the header views showing their layout content.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("businessid")) {
                businessid = bundle.getString("businessid");
            }

            if (bundle.containsKey("storeimage")) {
                String storeimage = bundle.getString("storeimage");
                // The store image is loaded from the given URL into the header image view.
                UIUtils.displayNetImage(storeimage, image);
            }

            if (bundle.containsKey("storename")) {
                String storename = bundle.getString("storename");
                tv_name.setText(storename);
            }

            if (bundle.containsKey("storeaddress")) {
                String storeaddress = bundle.getString("storeaddress");
                tv_address.setText(storeaddress);
            }
        }

        // The list request is sent after businessid has been read from the bundle, so it uses the
        // store's id whenever the bundle supplies one.
        ProgressDialogUtil.showLoading(this);
        HomeMode.getInstance().getLimitedList(handler, businessid);
        add.setOnTouchListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppManager.getAppManager().isRefresh()) {
            ProgressDialogUtil.showLoading(this);
            HomeMode.getInstance().getLimitedList(handler, businessid);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true for every view, so it consumes the events; consuming ACTION_DOWN is what
        // makes Android deliver the later UP and CANCEL events of that gesture here.
        switch (v.getId()) {
            case R.id.add:
                addEvent(event);
                break;
        }
        return true;
    }

    private void addEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Dims the button while pressed. On release or cancel it restores full opacity; a
            // release over the button opens JoinProgramActivity.
            case MotionEvent.ACTION_DOWN:
                // The alpha of 0.3 lasts until an UP or CANCEL event restores full opacity.
                add.setAlpha(0.3f);
                break;
            case MotionEvent.ACTION_CANCEL:
                add.setAlpha(1f);
                break;
            case MotionEvent.ACTION_UP:
                add.setAlpha(1f);
                // getX and getY are relative to the button, so for a button 120 wide, a release at
                // x = 130 fails the check and only restores the alpha.
                if (event.getX() >= 0 && event.getX() < add.getWidth()
                        && event.getY() >= 0 && event.getY() < add.getHeight()) {
                    Intent intent = new Intent(this, JoinProgramActivity.class);
                    intent.putExtra("businessid", businessid);
                    startActivity(intent);
                }
                break;
        }
    }
}
