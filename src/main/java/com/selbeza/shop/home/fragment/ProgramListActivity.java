/*
 * Shows a business's programs in a paged, pull-to-refresh list that can be filtered by four tabs,
 * and lets the user open, create, switch online or offline, or delete a program. Every request
 * goes through HomeMode with the one shared handler. Replies are routed by msg.what (0 success, 1
 * failure) and then by msg.arg1 (16 for the list, 11 for a status change or delete). The tab, the
 * page number and isload are shared by onResume, the tab clicks, refresh and load-more, and all
 * but load-more restart at page 1. positionFlag carries the row picked in the adapter through to
 * the reply that removes it.
 */
package com.selbeza.shop.home.fragment;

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
import com.selbeza.shop.base.BaseFragment;
import com.selbeza.shop.home.activity.objectmanage.AmendDateilActivity;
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

public class ProgramListActivity extends BaseFragment implements View.OnClickListener, MyPullToReflsh.onRefreshListener {
    /**
     * change() skips any tab equal to this id, so it starts at tv_all to match the tab highlighted
     * in initView.
     */
    private int mCurrentId = R.id.tv_all;
    private ProgremListAdapter mAdapter;

    private String mCurrentState = "";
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
     * Rows shown by the adapter: page 1 replaces them, later pages append, and a successful
     * operation removes the row at positionFlag.
     */
    private List<Progrem> data = new ArrayList<Progrem>();
    /**
     * Set by the adapter listeners before the confirm dialog opens, and read when the arg1 11
     * reply arrives.
     */
    private int positionFlag;
    private String businessid;
    private String businesstypeid;
    private int state;
    /**
     * Filled in initView in the order tv_all, tv_daishangxian, tv_yishangxian, tv_yixiaxian, so an
     * index equals the tabFlag that onClick sets for that tab.
     */
    private List<TextView> textViews;
    private int pagerNumber = 1;
    /**
     * Allows load-more to request another page; an empty page clears it, and every page-1 request
     * sets it again.
     */
    private boolean isload = true;
    /**
     * Selected tab, 0 to 3. onRefresh and onLoadMore send an empty status for 0 and the digit for
     * the others.
     */
    private int tabFlag = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_program_list;
    }

    @Override
    protected void initHandler() {
        // Every reply first ends the pull animation and the loading dialog, whatever its outcome.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                CommonUtils.refreshComplete(refresh);
                ProgressDialogUtil.dismiss(getActivity());
                // A failed list reply steps back a page that load-more had advanced.
                if (msg.what == 1 && msg.arg1 == 16 && pagerNumber > 1) {
                    pagerNumber--;
                }
                //通信超时
                if (msg.obj == null) {
                    UIUtils.showMessage("链接网络超时");
                } else {
                    // With a non-null obj, what 0 is routed by arg1, what 1 only shows the failure
                    // toast, and other values do nothing further.
                    switch (msg.what) {
                        case 0: {
                            ProgressDialogUtil.dismiss(ProgramListActivity.this);
                            requestBack(msg);
                            break;
                        }
                        case 1: {
                            ProgressDialogUtil.dismiss(ProgramListActivity.this);
                            UIUtils.showMessage(getString(R.string.oper_fail));
                            break;
                        }
                    }

                }
            }
        };
    }


    private void requestBack(Message msg) {
        switch (msg.arg1) {
            //项目列表
            case 16: {
                getProgremList(msg);
                break;
            }
            //项目上下线或删除
            case 11: {
                UIUtils.showMessage(getString(R.string.oper_succ));
                // The row is dropped after both a status switch and a delete. This relies on
                // positionFlag still indexing the row that was tapped.
                data.remove(positionFlag);
                mAdapter.setDatas(data);
                break;
            }
        }
    }

    /**
     * 获取到的项目列表
     *
     * @param msg
     */
    private void getProgremList(Message msg) {
        // For arg1 16 the handler expects obj to be a List<Progrem>.
        List<Progrem> progrems = (List<Progrem>) msg.obj;
        Log.i("TEST", "" + progrems.size());
        if (progrems != null) {
            // Page 1 replaces the list. For example, a page-1 reply with 0 items hides the refresh
            // view and stops load-more, while a page-3 reply with 0 items leaves data as it was
            // and only stops load-more.
            if (pagerNumber == 1) {
                data.clear();
                if (progrems.size() == 0) {
                    refresh.setVisibility(View.GONE);
                    isload = false;
                } else {
                    refresh.setVisibility(View.VISIBLE);
                }
            }
            // Any empty page ends paging until page 1 is loaded again.
            if (progrems.size() == 0) {
                isload = false;
            }
            data.addAll(progrems);
            mAdapter.setDatas(data);
            mAdapter.isShow(tabFlag);
        }
    }

    @Override
    protected void initTitle() {
        // The base layout's title bar is hidden for this screen.
        title_rl.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 of the current tab each time the fragment resumes, including on return
        // from the screens opened by item click or create. The tab goes out as the tabFlag text,
        // which is "0" for the first tab, where onRefresh sends "".
        if (!TextUtils.isEmpty(businessid)) {
            pagerNumber = 1;
            isload = true;
            ProgressDialogUtil.showLoading(this);
            HomeMode.getInstance().getProgremList(handler, businessid, tabFlag + "", pagerNumber, "", "1");
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        refresh.setOnRefreshListener(this);
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            // Appending "" turns a missing extra into the text "null", which passes the isEmpty
            // check in onResume.
            businessid = bundle.getString("businessid") + "";
            businesstypeid = bundle.getString("businesstypeid") + "";
            state = bundle.getInt("state", 0);
        }
        // state is 0 when the extra or the bundle is absent, so the notice shows for every state
        // except 4.
        if (state != 4) {
            notice_tv.setVisibility(View.VISIBLE);
        } else {
            notice_tv.setVisibility(View.GONE);
        }
        textViews = new ArrayList<>();
        textViews.add(tv_all);
        textViews.add(tv_daishangxian);
        textViews.add(tv_yishangxian);
        textViews.add(tv_yixiaxian);

        // This initial highlight matches mCurrentId, and change() leaves it until another tab is
        // chosen.
        tv_all.setBackgroundResource(R.drawable.bg_left_pressed);
        tv_all.setTextColor(getResources().getColor(R.color.white));
        //监听
        tv_all.setOnClickListener(this);
        tv_yishangxian.setOnClickListener(this);
        tv_daishangxian.setOnClickListener(this);
        tv_yixiaxian.setOnClickListener(this);
        //设置空项目提示语
        tv_empty_program.setText(getString(R.string.empty_program));
        //设置创建项目
        create.setText(getString(R.string.create_program));
        create.setOnClickListener(this);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ProgremListAdapter(getActivity(), R.layout.item_progrem);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnOutLineListener(new ProgremListAdapter.OnOutLineListener() {
            @Override
            public void outLine(final Progrem progrem, int position) {
                positionFlag = position;
                // Only status "1" or "2" opens a dialog; any other status ignores the tap.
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
                dialog(progrem, "项目删除不可恢复，确定删除？", false);
            }
        });

        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // OPERATION 3 opens the editor on an existing program. It passes the program's ids
                // and status, plus the Progrem itself cast to Serializable.
                Intent intent = new Intent(getActivity(), AmendDateilActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("OPERATION", 3);
                bundle.putString("businesstypeid", businesstypeid);
                bundle.putString("businessid", businessid);
                bundle.putString("goodsid", data.get(position).getGoodsID());
                bundle.putString("GoodsStatus", data.get(position).getGoodsStatus());
                bundle.putSerializable("pro", (Serializable) data.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * @param progrem 项目
     * @param content 文本内容
     * @param flag    true 代表上下线，false 代表删除
     */
    private void dialog(final Progrem progrem, String content, final boolean flag) {
        // flag picks which argument slot gets the goods id: the first for an online/offline
        // switch (with the current status), the second for delete (with "3", which HomeMode sends as
        // GoodsStatus 4). The reply arrives with arg1 11.
        final TipDialog dialog = new TipDialog(getActivity(), content);
        dialog.setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog shown here is closed by the handler when the reply arrives.
                // The confirm dialog closes at once, without waiting for that reply.
                ProgressDialogUtil.showLoading(getActivity());
                if (flag) {
                    HomeMode.getInstance().programOper(handler, progrem.getGoodsID(), "", progrem.getGoodsStatus(), "S");
                } else {
                    HomeMode.getInstance().programOper(handler, "", progrem.getGoodsID(), "3", "S");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Each tab sets tabFlag before calling change(), so tabFlag is updated even when
            // change() skips an already selected tab. The status text passed is "" for the first
            // tab and the tabFlag digit otherwise.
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
            case R.id.tv_create:
                // Reuses the host activity's extras, such as businessid, and adds OPERATION 2.
                // Nothing opens when the activity has no extras.
                if (getActivity().getIntent().getExtras() != null) {
                    Bundle bundle = getActivity().getIntent().getExtras();
                    bundle.putInt("OPERATION", 2); //代表新建项目
                    startActivity(AmendDateilActivity.class, bundle);
                }
                break;
        }

    }

    /**
     * For example, tapping tv_yishangxian (index 2) while tv_all is selected gives index 2 the
     * middle pressed drawable. Index 0 gets left normal, index 1 middle normal and index 3 right
     * normal, and page 1 of status "2" is requested. The state parameter hides the int field of
     * the same name.
     */
    private void change(int mId, String state, int index) {
        if (mCurrentId != mId) {
            pagerNumber = 1;
            isload = true;
            // The first and last tabs use left and right shapes, and any tab between them uses the
            // middle shape.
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
            ProgressDialogUtil.showLoading(this);
            HomeMode.getInstance().getProgremList(handler, businessid, state, pagerNumber, "", "1");
            // The selected id and status are recorded only after the request is sent.
            mCurrentId = mId;
            mCurrentState = state;
        }
    }

    @Override
    public void onRefresh() {
        isload = true;
        refresh.setEnabledPullUp(true);
        pagerNumber = 1;
        ProgressDialogUtil.showLoading(getActivity());
        if (tabFlag == 0) {
            HomeMode.getInstance().getProgremList(handler, businessid, "", pagerNumber, "", "1");
        } else {
            HomeMode.getInstance().getProgremList(handler, businessid, tabFlag + "", pagerNumber, "", "1");

        }
    }

    @Override
    public void onLoadMore() {
        // For example, if page 2 comes back empty, isload is false, so the next pull-up shows the
        // "no more" toast and stops the animation without sending a request. pagerNumber then
        // stays at 2.
        if (isload) {
            // The page is advanced before the request, and the handler steps it back if the list
            // request fails.
            pagerNumber++;
            ProgressDialogUtil.showLoading(getActivity());
            if (tabFlag == 0) {
                HomeMode.getInstance().getProgremList(handler, businessid, "", pagerNumber, "", "1");
            } else {
                HomeMode.getInstance().getProgremList(handler, businessid, tabFlag + "", pagerNumber, "", "1");
            }
        } else {
            UIUtils.showMessage("没有更多的数据");
            CommonUtils.refreshComplete(refresh);
        }
    }
}
