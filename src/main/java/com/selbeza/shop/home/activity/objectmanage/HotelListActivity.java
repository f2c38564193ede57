/*
 * Shows one business's goods as a paged list, filtered by four status tabs, with pull-to-refresh,
 * load-more and per-row status change or delete. Every request goes through the HomeMode singleton
 * with this activity's handler, and replies come back to that handler tagged by arg1: 16 for a
 * list page, 11 for a row operation. pagerNumber, isload, tabFlag, positionFlag and data are
 * shared between the UI callbacks and the handler. tabFlag must be set before requst runs, and
 * positionFlag must be set before an operation is confirmed, because the reply handling reads
 * both.
 */
package com.selbeza.shop.home.activity.objectmanage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.OnItemClick;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.adapter.ProgremListAdapter;
import com.selbeza.shop.home.bean.Progrem;
import com.selbeza.shop.mine.dialog.TipDialog;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.myreflesh.MyPullToReflsh;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.UIUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 酒店信息列表
 */

public class HotelListActivity extends BaseActivity implements View.OnClickListener, MyPullToReflsh.onRefreshListener {

    @Bind(R.id.tv_all)
    TextView tv_all;
    @Bind(R.id.tv_yishangxian)
    TextView tv_yishangxian;
    @Bind(R.id.tv_daishangxian)
    TextView tv_daishangxian;
    @Bind(R.id.tv_yixiaxian)
    TextView tv_yixiaxian;
    @Bind(R.id.notice_tv)
    TextView notice_tv;
    @Bind(R.id.tv1)
    TextView tv_empty_program;
    @Bind(R.id.tv_create)
    TextView create;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    MyPullToReflsh refresh;

    /**
     * Starts at tv_all to match the styling initView applies, so a first tap on the All tab does
     * nothing in change.
     */
    private int mCurrentId = R.id.tv_all;
    private String mCurrentState = "";

    private List<TextView> textViews;
    private ProgremListAdapter mAdapter;
    /**
     * Rows gathered across all loaded pages; the positions passed to the adapter callbacks index
     * into this list.
     */
    private List<Progrem> data = new ArrayList<>();
    private String businessid = "";
    private String businesstypeid = "";
    private String type = "";
    private int states ;
    /**
     * One-based page number. It is reset to 1 on resume, pull-down and tab change, and only
     * onLoadMore increases it.
     */
    private int pagerNumber = 1;

    /**
     * Set to false once a reply page comes back empty; it decides whether onLoadMore asks for
     * another page.
     */
    private boolean isload = true;
    private int tabFlag = 0;//1 代上线2 已上线  默认是全部
    /**
     * Index of the row whose action was last chosen; it is read when reply 11 arrives to remove
     * that row.
     */
    private int positionFlag;

    @Override
    protected void initHandler() {
        // Every reply first ends the refresh animation and hides the loading dialog, whatever its
        // outcome. what 0 means success and 1 failure, and a null obj is reported as a network
        // timeout.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                CommonUtils.refreshComplete(refresh);
                ProgressDialogUtil.dismiss(HotelListActivity.this);
                // A failed list reply steps back a page that load-more had advanced.
                if (msg.what == 1 && msg.arg1 == 16 && pagerNumber > 1) {
                    pagerNumber--;
                }
                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0://http成功
                            ProgressDialogUtil.dismiss(HotelListActivity.this);
                            requestBack(msg);
                            break;
                        case 1://http请求接口失败
                            ProgressDialogUtil.dismiss(HotelListActivity.this);
                            UIUtils.showMessage(getString(R.string.oper_fail));
                            break;
                    }
                } else {
                    UIUtils.showMessage("链接网络超时");
                }
            }
        };
    }

    /**
     * 回调处理
     *
     * @param msg
     */
    private void requestBack(Message msg) {
        // Reply 11 removes the row at positionFlag for both a status change and a delete, then
        // refreshes the adapter from data.
        switch (msg.arg1) {
            case 16:
                getProgremList(msg);
                break;
            case 11:
                UIUtils.showMessage(getString(R.string.oper_succ));
                data.remove(positionFlag);
                mAdapter.setDatas(data);
                break;
        }


    }

    /**
     * 获取列表
     *
     * @param msg
     */
    private void getProgremList(Message msg) {
        @SuppressWarnings("unchecked")
        List<Progrem> progrems = (List<Progrem>) msg.obj;
        Log.i("TEST", progrems.size() + "");
        if (progrems != null) {
            // Page 1 replaces the list. An empty first page hides the refresh container and stops
            // load-more. On later pages, only an empty page stops load-more: for example, if page
            // 3 returns 0 rows, isload becomes false and the next pull-up shows the no-more
            // message.
            if (pagerNumber == 1) {
                data.clear();
                if (progrems.size() == 0) {
                    refresh.setVisibility(View.GONE);
                    isload = false;
                } else {
                    refresh.setVisibility(View.VISIBLE);
                }
            }
            if (progrems.size() == 0) {
                isload = false;
            }
            // Appends the page, hands the whole list to the adapter, and passes along the current
            // tab.
            data.addAll(progrems);
            mAdapter.setDatas(data);
            mAdapter.isShow(tabFlag);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_list);
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.program_manage));
        mTitleImageRight.setVisibility(View.VISIBLE);
        mTitleRight.setOnClickListener(this);
        mTitleRight.setVisibility(View.VISIBLE);
        mTitleImageRight.setImageResource(R.drawable.add);
    }

    @Override
    protected void initView() {
        refresh.setOnRefreshListener(this);

        // Joining "" with the extra turns a missing string into the text "null". businessid
        // therefore stays empty only when there are no extras at all, and only then does onResume
        // skip loading.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            businessid = "" + bundle.getString("businessid");
            businesstypeid = "" + bundle.getString("businesstypeid");
            type = "" + bundle.getString("type");
            states = bundle.getInt("state",0);
        }

        // Only state 4 hides the notice; any other value, including the default 0, shows it.
        if (states != 4) {
            notice_tv.setVisibility(View.VISIBLE);
        } else {
            notice_tv.setVisibility(View.GONE);
        }

        // The order of this list must match the tabFlag values 0 to 3, which change uses as the
        // index: tv_all, tv_daishangxian, tv_yishangxian, tv_yixiaxian.
        textViews = new ArrayList<>();
        textViews.add(tv_all);
        textViews.add(tv_daishangxian);
        textViews.add(tv_yishangxian);
        textViews.add(tv_yixiaxian);
        tv_all.setBackgroundResource(R.drawable.bg_left_pressed);
        tv_all.setTextColor(getResources().getColor(R.color.white));
        tv_all.setOnClickListener(this);
        tv_yishangxian.setOnClickListener(this);
        tv_daishangxian.setOnClickListener(this);
        tv_yixiaxian.setOnClickListener(this);
        tv_empty_program.setText(getString(R.string.empty_program));
        create.setText(getString(R.string.create_program));
        create.setOnClickListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ProgremListAdapter(this, R.layout.item_progrem);
        mRecyclerView.setAdapter(mAdapter);

        // Status "1" asks to confirm submitting the row online and "2" asks to confirm taking it
        // offline. Any other status opens no dialog, although positionFlag is still updated.
        mAdapter.setOnOutLineListener(new ProgremListAdapter.OnOutLineListener() {
            @Override
            public void outLine(final Progrem progrem, int position) {
                positionFlag = position;
                if (progrem.getGoodsStatus().equals("1")) {
                    dialog(progrem, "确定提交上线?", true);
                } else if (progrem.getGoodsStatus().equals("2")) {
                    dialog(progrem, "确定下线项目?", true);
                }
            }
        });
        mAdapter.setOnDeleteListener(new ProgremListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(final Progrem progrem, int position) {
                positionFlag = position;

                dialog(progrem, "项目删除不可恢复，确定删除?", false);
            }
        });


        // Opens the detail screen chosen by type ("hotel" picks HotelDateilActivity). It passes
        // the business ids, the current tab, and the tapped row's goods id, status and object.
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                Intent intent;
                if (type.equals("hotel")) {
                    intent = new Intent(HotelListActivity.this, HotelDateilActivity.class);
                } else {
                    intent = new Intent(HotelListActivity.this, CommentDateilActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("OPERATION", 3);
                bundle.putString("businesstypeid", businesstypeid);
                bundle.putString("businessid", businessid);
                bundle.putString("GoodsStatus", data.get(position).getGoodsStatus());
                bundle.putString("type", type);
                bundle.putString("goodsid", data.get(position).getGoodsID());
                bundle.putString("tabFlag", "" + tabFlag);
                bundle.putSerializable("pro", (Serializable) data.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground, for example back from a detail or
        // create screen, and reloads page 1 of the current tab.
        if (!TextUtils.isEmpty(businessid)) {
            pagerNumber = 1;
            isload = true;
            refresh.setEnabledPullUp(true);
            requst();
        }

    }

    @Override
    public void onClick(View v) {
        // Each tab case sets tabFlag before calling change, because requst reads the tabFlag field
        // rather than the state argument.
        switch (v.getId()) {
            case R.id.tv_all:
                tabFlag = 0;
                change(R.id.tv_all, "", tabFlag);
                break;
            case R.id.tv_daishangxian:
                tabFlag = 1;
                change(R.id.tv_daishangxian, "1", tabFlag);
                break;
            case R.id.tv_yishangxian:
                tabFlag = 2;
                change(R.id.tv_yishangxian, "2", tabFlag);
                break;
            case R.id.tv_yixiaxian:
                tabFlag = 3;
                change(R.id.tv_yixiaxian, "3", tabFlag);
                break;
            // The create text and the title's right button share this branch. It builds the same
            // bundle as a row tap, minus the goods id, status and row object.
            case R.id.tv_create://创建
            case R.id.title_right:
                Bundle bundle = new Bundle();
                bundle.putInt("OPERATION", 3);
                bundle.putString("businesstypeid", businesstypeid);
                bundle.putString("businessid", businessid);
                bundle.putString("type", type);
                bundle.putString("tabFlag", "" + tabFlag);
                if (type.equals("hotel")) {
                    startActivity(HotelDateilActivity.class, bundle);
                } else {
                    startActivity(CommentDateilActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * @param flag true 上下线，false 删除
     */
    private void dialog(final Progrem progrem, String message, final boolean flag) {
        // Cancel only closes the dialog. Confirm sends the operation, and its result reaches the
        // handler as reply 11.
        final TipDialog dialog = new TipDialog(this, message);
        dialog.setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressDialogUtil.showLoading(HotelListActivity.this);
                if (flag) {
                    // A status change sends the goods id in the first id slot with the current
                    // status; a delete sends it in the second with "3" (GoodsStatus 4). The other
                    // slot stays empty.
                    HomeMode.getInstance().programOper(handler, progrem.getGoodsID(), "", progrem.getGoodsStatus(), "S");
                } else {
                    HomeMode.getInstance().programOper(handler, "", progrem.getGoodsID(), "3", "S");
                }

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * textview的背景切换
     *
     * @param id
     * @param state
     * @param index
     */
    private void change(int id, String state, int index) {
        // Tapping the tab that is already selected is ignored. Otherwise paging restarts, and the
        // tab shapes follow position: index 0 gets the left shape, the last index (3) the right
        // shape, and 1 and 2 the middle shape. For example, index 2 highlights tv_yishangxian with
        // a middle pressed shape, while tv_all gets left normal, tv_daishangxian middle normal and
        // tv_yixiaxian right normal.
        if (mCurrentId != id) {
            pagerNumber = 1;
            isload = true;
            refresh.setEnabledPullUp(true);
            if (index == 0) {
                textViews.get(index).setBackgroundResource(R.drawable.bg_left_pressed);
            } else if (index == textViews.size() - 1) {
                textViews.get(index).setBackgroundResource(R.drawable.bg_right_pressed);
            } else {
                textViews.get(index).setBackgroundResource(R.drawable.bg_middle_pressed);
            }
            textViews.get(index).setTextColor(getResources().getColor(R.color.white));
            for (int i = 0; i < textViews.size(); i++) {
                if (i != index) {
                    if (i == 0) {
                        textViews.get(i).setBackgroundResource(R.drawable.bg_left_normal);
                    } else if (i == textViews.size() - 1) {
                        textViews.get(i).setBackgroundResource(R.drawable.bg_right_normal);
                    } else {
                        textViews.get(i).setBackgroundResource(R.drawable.bg_middle_normal);
                    }
                    textViews.get(i).setTextColor(getResources().getColor(R.color.primaryColor));
                }
            }
            requst();
            mCurrentId = id;
            mCurrentState = state;
        }
    }

    /**
     * 请求
     */
    private void requst() {
        ProgressDialogUtil.showLoading(HotelListActivity.this);
        // A hotel type calls getHotelList with the tab and page as strings. Any other type calls
        // getProgremList with the page as an int plus two fixed extra arguments.
        if (type.equals("hotel")) {
            HomeMode.getInstance().getHotelList(handler, businessid, tabFlag + "", pagerNumber + "");
        } else {
            HomeMode.getInstance().getProgremList(handler, businessid, tabFlag + "", pagerNumber, "", "2");
        }

    }

    @Override
    public void onRefresh() {
        // Pull-down restores pull-up and restarts from page 1, so the first-page reply clears data
        // before adding rows.
        refresh.setEnabledPullUp(true);
        isload = true;
        pagerNumber = 1;
        ProgressDialogUtil.showLoading(HotelListActivity.this);
        requst();
    }

    @Override
    public void onLoadMore() {
        // Advances the page and asks for it. When the list is used up, no request is sent, so this
        // branch ends the refresh animation itself and turns off pull-up until a refresh, tab
        // change or resume turns it back on.
        if (isload) {
            pagerNumber++;
            requst();
        } else {
            UIUtils.showMessage("没有更多数据");
            refresh.setEnabledPullUp(false);
            CommonUtils.refreshComplete(refresh);
        }

    }


}
