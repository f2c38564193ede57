/*
 * Shows a two-pane takeout catalogue editor: categories on the left and the items of the selected
 * category on the right, filtered by one of four status tabs. Every server call goes through
 * HomeMode with the single Handler, and replies come back as messages whose arg1 names the
 * request; successed() routes each one. Loading categories (onResume, or after a category change)
 * always chains into loading page 1 of items for the current category and tab. Pull-to-refresh and
 * load-more page through items ten at a time, and long presses switch the right list into a
 * checkbox batch mode driven by the bottom bar. The item list, its parallel checked flags, the
 * selected indices and the page number are shared fields that every handler and click path reads
 * and updates.
 */
package com.selbeza.shop.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selbeza.shop.R;
import com.selbeza.shop.home.activity.objectmanage.TakeOutDateilActivity;
import com.selbeza.shop.home.adapter.TakeOutLeftAdapter;
import com.selbeza.shop.home.adapter.TakeOutRightAdapter;
import com.selbeza.shop.home.bean.Progrem;
import com.selbeza.shop.home.bean.TakeOut;
import com.selbeza.shop.mine.dialog.AmendDialog;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.myreflesh.MyPullToReflsh;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A support Fragment despite its name. It reads its ids from the host activity's intent, handles
 * all its own view clicks through onClick, and receives pull-down and pull-up events from the
 * MyPullToReflsh view.
 */
public class TakeOutListActivity extends Fragment implements View.OnClickListener, MyPullToReflsh.onRefreshListener {
    private LinearLayout empty_ll;
    private TextView empty_Creat;
    private TextView empty_tv;

    public TakeOutListActivity() {
    }

    private TextView tv_all;
    private TextView tv_daishangxian;
    private TextView tv_yishangxian;
    private TextView tv_yixiaxian;
    private LinearLayout takeout_all_ll;
    private LinearLayout create_myselfType_ll;
    private ListView left_ListView;
    private TakeOutLeftAdapter leftAdapter;
    private MyPullToReflsh right_refresh;
    private ListView right_listView;
    private TakeOutRightAdapter rightAdapter;

    private TextView right_title;
    private Context context;
    /**
     * Starts at the All tab's id so that tapping All first does not pass the mCurrentId check in
     * change(), which would otherwise restyle the tabs and reload the list.
     */
    private int mCurrentId = R.id.takeOut_tv_all;
    private List<TextView> textViews = new ArrayList<TextView>();
    //默认选中“全部”tab
    private int tabFlag = 0;
    /**
     * Index into left_data of the selected category. It is sent as the typeid extra and clamped
     * back to 0 when a category reload leaves it out of range.
     */
    private int left_flag = 0;//默认左边第一个分类
    /**
     * Both list adapters hold these same list objects, so the code refills them with clear/addAll
     * and never replaces them.
     */
    private List<TakeOut> left_data = new ArrayList<>();
    private List<Progrem> right_data = new ArrayList<>();
    /**
     * One flag per row of right_data, index for index. Every add, remove and clear of right_data
     * is paired with one here, so the batch loop can call right_data.get(i) for each i below
     * checkFlag.size().
     */
    private List<Boolean> checkFlag = new ArrayList<>();
    private TextView notice_tv;

    private String businessid;
    private String businesstypeid;
    private TextView create_myselfType_tv;
    private String TakeAwayType;
    /**
     * Read from the intent extras, defaulting to 0. Only the value 4 hides the notice text.
     */
    private int state = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are found and listeners wired here, before the fragment has its context field;
        // that field is filled in onViewCreated and is only read later, when a click arrives.
        View view = inflater.inflate(R.layout.activity_takeoutlist, null);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every click handler builds intents and toasts with this context, so it must be set
        // before the user can interact with the view.
        context = getActivity();
        initData();
    }

    private List<String> longleftData = new ArrayList<>();

    private void initData() {
        // The order matters: the left long-press handler treats menu index 0 as edit and index 1
        // as delete.
        longleftData.add("修改");
        longleftData.add("删除");
    }

    private void initView(View view) {
        notice_tv = (TextView) view.findViewById(R.id.notice_tv);
        // Extras come from the hosting activity's intent. If there are none, businessid and the
        // other ids stay null and state stays 0.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            businessid = bundle.getString("businessid");
            businesstypeid = bundle.getString("businesstypeid");
            state = bundle.getInt("state", 0);
            TakeAwayType = bundle.getString("TakeAwayType");
        }

        // The notice is visible for every state except 4.
        if (state != 4) {
            notice_tv.setVisibility(View.VISIBLE);
        } else {
            notice_tv.setVisibility(View.GONE);
        }
        //全部
        tv_all = (TextView) view.findViewById(R.id.takeOut_tv_all);
        tv_all.setOnClickListener(this);
        //待上线
        tv_daishangxian = (TextView) view.findViewById(R.id.takeOut_tv_daishangxian);
        tv_daishangxian.setOnClickListener(this);
        //已上线
        tv_yishangxian = (TextView) view.findViewById(R.id.takeOut_tv_yishangxian);
        tv_yishangxian.setOnClickListener(this);
        //已下线
        tv_yixiaxian = (TextView) view.findViewById(R.id.takeOut_tv_yixiaxian);
        tv_yixiaxian.setOnClickListener(this);

        // The list order must match tabFlag values 0 to 3, because change() uses the tab index to
        // pick both the TextView and its left, middle or right background.
        textViews.add(tv_all);
        textViews.add(tv_daishangxian);
        textViews.add(tv_yishangxian);
        textViews.add(tv_yixiaxian);
        //初始化tab选择效果
        textViews.get(0).setBackgroundResource(R.drawable.bg_left_pressed);
        textViews.get(0).setTextColor(Color.WHITE);

        takeout_all_ll = (LinearLayout) view.findViewById(R.id.takeout_all_ll);
        //创建我的分类
        create_myselfType_tv = (TextView) view.findViewById(R.id.create_myselfType_tv);
        create_myselfType_tv.setOnClickListener(this);
        create_myselfType_ll = (LinearLayout) view.findViewById(R.id.create_myselfType_ll);
        //左边分类
        left_ListView = (ListView) view.findViewById(R.id.takeOut_left_listView);
        // The adapter starts with the empty shared left_data list; it is filled when the category
        // reply (arg1 102) arrives.
        leftAdapter = new TakeOutLeftAdapter(getActivity(), left_data, left_flag);
        left_ListView.setAdapter(leftAdapter);
        leftListViewItem();
        //右边刷新
        right_refresh = (MyPullToReflsh) view.findViewById(R.id.takeOut_right_refresh);
        right_refresh.setOnRefreshListener(this);
        //右边列表
        right_listView = (ListView) view.findViewById(R.id.takeOut_rigjt_recyclerView);
        // When this runs, rightFlag is still -1 and isCheck false. The adapter also gets the
        // handler; replies with what 110 carry a row index in obj and are handled there.
        rightAdapter = new TakeOutRightAdapter(getActivity(), right_data, rightFlag, checkFlag, isCheck, tabFlag, handler);
        right_listView.setAdapter(rightAdapter);
        rightListViewItem();
        //分类名称
        right_title = (TextView) view.findViewById(R.id.takeOut_dispalyList_title);
        //结果页面展示
        empty_ll = (LinearLayout) view.findViewById(R.id.takeout_empty);
        // Hidden until an item list reply comes back empty with no rows left to show.
        empty_ll.setVisibility(View.GONE);
        empty_tv = (TextView) view.findViewById(R.id.tv1);
        empty_tv.setText(R.string.empty_program);
        empty_Creat = (TextView) view.findViewById(R.id.tv_create);
        empty_Creat.setText(R.string.create_program);
        empty_Creat.setOnClickListener(this);
        //底部批量操作栏
        buttomView = (LinearLayout) view.findViewById(R.id.takeOut_buttomView);
        //已上线，已下线时底部显示
        cancel = (TextView) view.findViewById(R.id.takeout_buttom_cancel);
        cancel.setOnClickListener(this);
        loadIn = (TextView) view.findViewById(R.id.takeout_buttom_loadIn);
        loadIn.setOnClickListener(this);

        // The add-item text and the select-all icon occupy the same spot: batch mode hides the
        // text and shows the icon, and cancleButtomView() reverses this.
        addProject = (TextView) view.findViewById(R.id.takeOut_dispalyList_addproject);
        addProject_iv = (ImageView) view.findViewById(R.id.takeOut_dispalyList_addproject_iv);
        addProject_iv.setOnClickListener(this);
        addProject.setOnClickListener(this);

    }

    /**
     * @Description: 回到该界面时重新请求分类数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, including coming back from the detail screen. The
        // category reply then reloads the item list, so edits made elsewhere show up.
        ProgressDialogUtil.showLoading(this);
        HomeMode.getInstance().getSelfType(handler, businessid, "", "");
    }

    /**
     * Index of the row a pending delete or status change refers to. The delete success case (arg1
     * 11) removes this index from both right_data and checkFlag.
     */
    private int positionFlag;

    private void rightListViewItem() {
        // A tap either toggles a checkbox or opens the detail screen, depending on isCheck.
        right_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击条目后才开始保存
                rightFlag = position;
                // In batch mode the tapped row's flag is inverted and all lists are pushed back
                // into the adapter so the checkbox redraws.
                if (isCheck) {
                    boolean f;
                    if (checkFlag.get(position)) {
                        f = false;
                    } else {
                        f = true;
                    }

                    checkFlag.set(rightFlag, f);
                    rightAdapter.setDatas(right_data, rightFlag, checkFlag, isCheck, tabFlag);
                } else {
                    // Both indices are checked because a reply may have cleared or shrunk the
                    // lists after the row was drawn.
                    if (left_flag < left_data.size() && rightFlag < right_data.size()) {
                        Intent intent = new Intent(context, TakeOutDateilActivity.class);
                        intent.putExtra("businessid", businessid);
                        intent.putExtra("typeid", left_data.get(left_flag).getTypeID());
                        intent.putExtra("businesstypeid", businesstypeid);
                        intent.putExtra("goodsid", right_data.get(rightFlag).getGoodsID());
                        // Only the plain tap passes GoodsStatus; the edit entries in the
                        // long-press menus leave it out.
                        intent.putExtra("GoodsStatus", right_data.get(position).getGoodsStatus());
                        intent.putExtra("TakeAwayType", TakeAwayType);
                        startActivity(intent);
                    }
                }
            }
        });

        // The long-press menu depends on the tab. Tab 1 offers edit, delete and batch; tab 2 goes
        // straight into batch mode; tab 3 offers edit and delete; tab 0 does nothing.
        right_listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                //点击条目后才开始保存
                rightFlag = position;

                // Pushes the new rightFlag to the adapter before any menu opens, so the pressed
                // row can be shown as selected.
                rightAdapter.setDatas(right_data, rightFlag, checkFlag, isCheck, tabFlag);
                if (tabFlag == 1) {
                    //待上线
                    longRightData.clear();
                    longRightData.add("修改");
                    longRightData.add("删除");
                    longRightData.add("批量");
                    StringUtils.showListDialog(getActivity(), longRightData, new StringUtils.ConfirmClickItem() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View views, int position, long id) {
                            //批量上线
                            if (2 == position) {
                                isCheck = true;
                                rightAdapter.setDatas(right_data, rightFlag, checkFlag, isCheck, tabFlag);
                                buttomView.setVisibility(View.VISIBLE);
                                addProject_iv.setVisibility(View.VISIBLE);
                                addProject_iv.setImageResource(R.mipmap.noallchoice);
                                addProject.setVisibility(View.GONE);
                                //删除
                            } else if (1 == position) {
                                StringUtils.showDialog(getActivity(), "项目删除不可恢复，确定删除？", new StringUtils.ConfirmClick() {
                                    @Override
                                    public void onClick(View view) {
                                        // The index is saved in positionFlag because the delete
                                        // success reply removes that row locally instead of
                                        // reloading.
                                        if (rightFlag < right_data.size()) {
                                            positionFlag = rightFlag;
                                            ProgressDialogUtil.showLoading(TakeOutListActivity.this);
                                            // For a delete the goods id goes in the second id
                                            // argument with "3" as the operation. Status changes
                                            // put ids in the first argument instead.
                                            HomeMode.getInstance().programOper(handler, "", right_data.get(rightFlag).getGoodsID(), "3", "S");
                                        }
                                    }
                                });
                                //修改
                            } else if (position == 0) {
                                // This edit path sends the same extras as a plain tap, except
                                // GoodsStatus.
                                if (left_flag < left_data.size() && rightFlag < right_data.size()) {
                                    Intent intent = new Intent(context, TakeOutDateilActivity.class);
                                    intent.putExtra("businessid", businessid);
                                    intent.putExtra("typeid", left_data.get(left_flag).getTypeID());
                                    intent.putExtra("businesstypeid", businesstypeid);
                                    intent.putExtra("goodsid", right_data.get(rightFlag).getGoodsID());
                                    intent.putExtra("TakeAwayType", TakeAwayType);
                                    startActivity(intent);
                                }
                            }
                        }
                    });

                } else if (tabFlag == 2) {
                    //已上线  只有批量
                    isCheck = true;
                    rightAdapter.setDatas(right_data, rightFlag, checkFlag, isCheck, tabFlag);
                    buttomView.setVisibility(View.VISIBLE);
                    addProject_iv.setVisibility(View.VISIBLE);
                    addProject_iv.setImageResource(R.mipmap.noallchoice);
                    addProject.setVisibility(View.GONE);
                } else if (tabFlag == 3) {
                    //已下线  只有修改删除
                    longRightData.clear();
                    // Only edit and delete are offered here, so the menu indices 0 and 1 mean the
                    // same as on tab 1.
                    longRightData.add("修改");
                    longRightData.add("删除");
                    StringUtils.showListDialog(getActivity(), longRightData, new StringUtils.ConfirmClickItem() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Toast.makeText(context, position + "", Toast.LENGTH_SHORT).show();
                            //删除
                            if (1 == position) {
                                StringUtils.showDialog(getActivity(), "项目删除不可恢复，确定删除？", new StringUtils.ConfirmClick() {
                                    @Override
                                    public void onClick(View view) {
                                        if (rightFlag < right_data.size()) {
                                            positionFlag = rightFlag;
                                            ProgressDialogUtil.showLoading(TakeOutListActivity.this);
                                            HomeMode.getInstance().programOper(handler, "", right_data.get(rightFlag).getGoodsID(), "3", "S");
                                        }
                                    }
                                });
                                //修改
                            } else if (position == 0) {
                                if (left_flag < left_data.size() && rightFlag < right_data.size()) {
                                    Intent intent = new Intent(context, TakeOutDateilActivity.class);
                                    intent.putExtra("businessid", businessid);
                                    intent.putExtra("typeid", left_data.get(left_flag).getTypeID());
                                    intent.putExtra("businesstypeid", businesstypeid);
                                    intent.putExtra("goodsid", right_data.get(rightFlag).getGoodsID());
                                    intent.putExtra("TakeAwayType", TakeAwayType);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire. This happens on tab 0 too, where no branch runs.
                return true;
            }
        });
    }

    /**
     * Rebuilt on each right long press, because tab 1 and tab 3 show menus of different lengths.
     */
    private List<String> longRightData = new ArrayList<>();

    private void leftListViewItem() {
        left_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to left_data.size() is the row after the last category; tapping
                // it opens the add-category dialog instead of selecting anything.
                if (position == left_data.size()) {
                    final AmendDialog dialog = new AmendDialog(getActivity(), "增加分类");
                    dialog.setConfirm(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProgressDialogUtil.showLoading(TakeOutListActivity.this);
                            // An add sends a blank type id. Its success reply (arg1 101) clears
                            // the items and reloads the categories.
                            HomeMode.getInstance().OperationProject(handler, businessid, "", "", dialog.getNameData(), dialog.getPaiXuData(), "add");
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancel(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // Selecting a category resets the page to 1 and reloads items for the current
                    // tab. typeID is kept for later refresh, load-more and tab switches.
                    if (position < left_data.size()) {
                        //点击条目后才开始保存
                        left_flag = position;
                        leftAdapter.setData(left_data, left_flag);
                        //赋值分类名称
                        right_title.setText(left_data.get(left_flag).getTypeName());
                        typeID = left_data.get(left_flag).getTypeID();
                        rightPage = 1;
                        ProgressDialogUtil.showLoading(TakeOutListActivity.this);
                        HomeMode.getInstance().getProgremList(handler, businessid, tabFlag + "", rightPage, typeID, "1");
                    }
                }
            }
        });

        left_ListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the last category, such as the add row, are consumed without a
                // menu.
                if (position >= left_data.size()) {
                    return true;
                }
                //点击条目后才开始保存
                left_flag = position;
                leftAdapter.setData(left_data, left_flag);
                StringUtils.showListDialog(getActivity(), longleftData, new StringUtils.ConfirmClickItem() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Toast.makeText(context, position + "", Toast.LENGTH_SHORT).show();
                        if (position == 0) {
                            //修改左边分类
                            final AmendDialog dialog = new AmendDialog(getActivity(), "修改分类");
                            // The edit dialog is pre-filled with the category's current name and
                            // sort value.
                            dialog.setNameData(left_data.get(left_flag).getTypeName());
                            dialog.setPaiXuData(left_data.get(left_flag).getSort());
                            dialog.setConfirm(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ProgressDialogUtil.showLoading(TakeOutListActivity.this);
                                    // Edit passes the selected category's type id; the same
                                    // success reply (arg1 101) reloads categories.
                                    HomeMode.getInstance().OperationProject(handler, businessid, left_data.get(left_flag).getTypeID(), "", dialog.getNameData(), dialog.getPaiXuData(), "edit");
                                    dialog.dismiss();
                                }
                            });
                            dialog.setCancel(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            //删除左边分类
                        } else if (1 == position) {
                            StringUtils.showDialog(getActivity(), "项目删除不可恢复，确定删除？", new StringUtils.ConfirmClick() {
                                @Override
                                public void onClick(View view) {
                                    ProgressDialogUtil.showLoading(TakeOutListActivity.this);
                                    // Delete passes the type id with "1" and blank name and sort
                                    // fields; success again reloads through arg1 101.
                                    HomeMode.getInstance().OperationProject(handler, businessid, left_data.get(left_flag).getTypeID(), "1", "", "", "delete");
                                }
                            });
                        }
                    }
                });
                return true;
            }
        });
    }


    /**
     * Created with no Looper argument, so it handles messages on the thread that built the
     * fragment, which is where views may be touched. All HomeMode calls here report back through
     * it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply, success or failure, ends the pull refresh and closes the loading
            // dialog, so no spinner stays up after a request returns.
            CommonUtils.refreshComplete(right_refresh);
            ProgressDialogUtil.dismiss(TakeOutListActivity.this);
            // A failed dish list reply steps back a page that load-more had advanced.
            if (msg.what == 1 && msg.arg1 == 16 && rightPage > 1) {
                rightPage--;
            }
            // Any message with a null obj shows the network timeout text, whatever its what value.
            // A non-null obj with a what other than 0 or 110 does nothing.
            if (msg.obj != null) {
                switch (msg.what) {
                    case 0:
                        successed(msg);
                        break;
                    //右边列表上下线
                    case 110:
                        // obj holds a row index. The size check keeps it in range: with 3 rows,
                        // index 2 passes because 3 >= 3, and index 3 is skipped.
                        positionFlag = (int) msg.obj;
                        if (right_data.size() >= positionFlag + 1) {
                            if (tabFlag == 1) {
                                // The action follows the current tab: pending items go online
                                // ("1"), online items go offline ("2"), and offline items are
                                // deleted ("3").
                                StringUtils.showDialog(TakeOutListActivity.this.getActivity(), "确定要上线吗？", new StringUtils.ConfirmClick() {
                                    @Override
                                    public void onClick(View view) {
                                        ProgressDialogUtil.showLoading(TakeOutListActivity.this);
                                        HomeMode.getInstance().programOper(handler, right_data.get(positionFlag).getGoodsID(), "", "1", "S");
                                    }
                                });
                            } else if (tabFlag == 2) {
                                StringUtils.showDialog(TakeOutListActivity.this.getActivity(), "确定要下线吗？", new StringUtils.ConfirmClick() {
                                    @Override
                                    public void onClick(View view) {
                                        ProgressDialogUtil.showLoading(TakeOutListActivity.this);
                                        HomeMode.getInstance().programOper(handler, right_data.get(positionFlag).getGoodsID(), "", "2", "S");
                                    }
                                });
                            } else if (tabFlag == 3) {
                                StringUtils.showDialog(TakeOutListActivity.this.getActivity(), "项目删除不可恢复，确定删除？", new StringUtils.ConfirmClick() {
                                    @Override
                                    public void onClick(View view) {
                                        ProgressDialogUtil.showLoading(TakeOutListActivity.this);
                                        HomeMode.getInstance().programOper(handler, "", right_data.get(positionFlag).getGoodsID(), "3", "S");
                                    }
                                });
                            }
                        }
                        break;
                }

            } else {
                UIUtils.showMessage("链接网络超时");
            }
        }
    };

    /**
     * -1 until a row is tapped or long pressed; change() resets it to 0 on every tab click.
     */
    private int rightFlag = -1;

    /**
     * 返回成功后数据处理
     *
     * @param msg
     */
    private void successed(Message msg) {
        // arg1 tells which request this reply answers; codes not listed here are ignored.
        switch (msg.arg1) {
            case 102: //获取分类
                // The category reply replaces the whole left list. A null list leaves the existing
                // categories and items as they were.
                List<TakeOut> flagData = (List<TakeOut>) msg.obj;
                if (flagData != null) {
                    left_data.clear();
                    left_data.addAll(flagData);
                    leftAdapter.notifyDataSetChanged();
                    if (left_data.size() != 0) {
                        takeout_all_ll.setVisibility(View.VISIBLE);
                        create_myselfType_ll.setVisibility(View.GONE);
                        // Keeps the selection valid after a reload. For example, with left_flag 3
                        // and only 3 categories left, it falls back to 0.
                        if (left_flag >= left_data.size()) {
                            left_flag = 0;
                            leftAdapter.setData(left_data, left_flag);
                        }
                        if (left_flag < left_data.size()) {
                            typeID = left_data.get(left_flag).getTypeID();
                            right_title.setText(left_data.get(left_flag).getTypeName());
                            rightPage = 1;
                            // Loads page 1 for the selected category and current tab without its
                            // own loading dialog; the handler still ends the refresh when this
                            // reply arrives.
                            HomeMode.getInstance().getProgremList(handler, businessid, tabFlag + "", rightPage, typeID, "1");
                        }
                    } else {
                        // With no categories the item panel is hidden, and typeID keeps its last
                        // value.
                        takeout_all_ll.setVisibility(View.GONE);
                    }
                }
                break;

            case 16: // 获取项目列表
                getRightList(msg);
                rightAdapter.notifyDataSetChanged();
                break;

            case 101: //自定义菜单增加
                UIUtils.showMessage(getString(R.string.oper_succ));
                ProgressDialogUtil.showLoading(this);
                // The item rows are emptied at once, so rows from a deleted or renamed category
                // stay hidden until the chained category and item replies arrive.
                right_data.clear();
                rightAdapter.notifyDataSetChanged();
                HomeMode.getInstance().getSelfType(handler, businessid, "", "");
                break;

            case 111: //自定义菜单项目上下线
                UIUtils.showMessage(getString(R.string.oper_succ));
                // After a status change on the pending or online tab, batch mode is closed before
                // the list reloads from page 1.
                if (tabFlag == 1 || tabFlag == 2) {
                    cancleButtomView();
                }
                rightPage = 1;
                HomeMode.getInstance().getProgremList(handler, businessid, tabFlag + "", rightPage, left_data.get(left_flag).getTypeID(), "1");
                break;

            // The row is removed locally without a new request, using the index saved when the
            // delete was confirmed (row button or long press).
            case 11: //删除
                UIUtils.showMessage(getString(R.string.oper_succ));
                // Both lists are removed at the same index so checkFlag stays parallel to
                // right_data.
                right_data.remove(positionFlag);
                checkFlag.remove(positionFlag);
                rightAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * @Description: 获取右边列表
     */
    private void getRightList(Message msg) {
        // Merges one page of items into right_data and decides whether load-more may continue. The
        // caller then notifies the adapter.
        List<Progrem> progrems = (List<Progrem>) msg.obj;//获取到的结果集
        if (progrems != null) {
            // Page 1 replaces everything, including the checked flags, and turns pull-up back on
            // after an earlier "no more data" had disabled it.
            if (rightPage == 1) {
                right_data.clear();
                checkFlag.clear();
                right_refresh.setEnabledPullUp(true);
            }
            // An empty page stops load-more and undoes the page increment. For example, if page 3
            // comes back empty, rightPage returns to 2 so a later load-more asks for page 3 again.
            if (progrems.size() == 0) {   //没有数据
                isLoadRight = false;
                if (rightPage > 1) {
                    rightPage--;
                }
                if (right_data.isEmpty()) {
                    empty_ll.setVisibility(View.VISIBLE);
                    right_refresh.setVisibility(View.GONE);
                }
            } else {
                empty_ll.setVisibility(View.GONE);
                right_refresh.setVisibility(View.VISIBLE);
                // A full page is 10 items. Exactly 10 allows another load-more, and fewer stops
                // it; a reply longer than 10 leaves isLoadRight unchanged.
                if (progrems.size() == 10) {
                    isLoadRight = true;
                }
                if (progrems.size() < 10) {  //没有更多数据
                    isLoadRight = false;
                }
            }
            // Adds one unchecked flag per new item, keeping checkFlag the same length as
            // right_data.
            for (int i = 0; i < progrems.size(); i++) {
                checkFlag.add(false);
            }
            right_data.addAll(progrems);
        }
    }

    private LinearLayout buttomView;
    private TextView cancel;
    private TextView loadIn;
    private TextView addProject;
    private ImageView addProject_iv;
    /**
     * When true, right-list taps toggle checkboxes instead of opening the detail screen, and the
     * adapter draws checkboxes.
     */
    private boolean isCheck = false;//背景背景框变成选择框
    /**
     * Set by getRightList from the size of each page and checked by onLoadMore before it asks for
     * the next page.
     */
    private boolean isLoadRight = true;//默认为true 加载更多
    private int rightPage = 1;
    /**
     * Tracks the state of the select-all icon so that each tap on it flips every flag the other
     * way.
     */
    private boolean isChoiceAll = false;
    /**
     * Empty until a category is selected or loaded. Item requests pass it as the category filter.
     */
    private String typeID = "";

    @Override
    public void onClick(View v) {
        // The tab cases set tabFlag before calling change(), so change() and the requests it sends
        // already see the new tab.
        switch (v.getId()) {  //tab效果
            case R.id.takeOut_tv_all:
                tabFlag = 0;
                change(R.id.takeOut_tv_all, "", tabFlag);
                break;
            case R.id.takeOut_tv_daishangxian:
                tabFlag = 1;
                // The bottom-bar action label follows the tab; tapping tab 0 leaves whatever label
                // was set last.
                loadIn.setText(R.string.allLoadUp);
                change(R.id.takeOut_tv_daishangxian, "", tabFlag);
                break;
            case R.id.takeOut_tv_yishangxian:
                tabFlag = 2;
                loadIn.setText(R.string.allLoadDown);
                change(R.id.takeOut_tv_yishangxian, "", tabFlag);
                break;
            case R.id.takeOut_tv_yixiaxian:
                tabFlag = 3;
                loadIn.setText(R.string.allLoadDelet);
                change(R.id.takeOut_tv_yixiaxian, "", tabFlag);
                break;
            //全选多选
            case R.id.takeOut_dispalyList_addproject_iv:
                // Select-all rebuilds checkFlag at its current size with every flag flipped the
                // same way, then pushes it to the adapter.
                if (isChoiceAll) {
                    int flag = checkFlag.size();
                    checkFlag.clear();
                    for (int i = 0; i < flag; i++) {
                        checkFlag.add(false);
                    }
                    addProject_iv.setVisibility(View.VISIBLE);
                    addProject_iv.setImageResource(R.mipmap.noallchoice);
                    addProject.setVisibility(View.GONE);
                    isChoiceAll = false;
                } else {
                    int flag = checkFlag.size();
                    checkFlag.clear();
                    for (int i = 0; i < flag; i++) {
                        checkFlag.add(true);
                    }
                    addProject_iv.setVisibility(View.VISIBLE);
                    addProject_iv.setImageResource(R.mipmap.yeschoice);
                    addProject.setVisibility(View.GONE);
                    isChoiceAll = true;
                }
                rightAdapter.setDatas(right_data, rightFlag, checkFlag, isCheck, tabFlag);
                break;
            case R.id.tv_create:
            case R.id.takeOut_dispalyList_addproject:
                // A new item needs a category, so both the empty-view link and the add button
                // refuse when no category exists. Otherwise the detail screen opens without a
                // goodsid extra.
                if (left_data.size() == 0) {
                    UIUtils.showMessage("请先创建分类");
                } else {
                    Intent intent = new Intent(context, TakeOutDateilActivity.class);
                    intent.putExtra("businessid", businessid);
                    intent.putExtra("typeid", left_data.get(left_flag).getTypeID());
                    intent.putExtra("businesstypeid", businesstypeid);
                    intent.putExtra("TakeAwayType", TakeAwayType);
                    startActivity(intent);
                }
                break;
            //取消批量操作
            case R.id.takeout_buttom_cancel:
                cancleButtomView();
                break;
            case R.id.takeout_buttom_loadIn:
                // Joins the goods ids of checked rows with commas and then drops the trailing
                // comma. For example, with rows 0 and 2 checked and ids "a" and "c", "a,c,"
                // becomes "a,c".
                String goodsids = "";
                for (int i = 0; i < checkFlag.size(); i++) {
                    if (checkFlag.get(i)) {
                        goodsids += (right_data.get(i).getGoodsID()) + ",";
                    }
                }
                if (!StringUtils.isEmpty(goodsids)) {
                    goodsids = goodsids.substring(0, goodsids.length() - 1);
                    // Tabs 1 and 2 send all ids at once with "P", where single-row calls pass "S".
                    // Tab 3 first asks for confirmation. On tab 0 nothing is sent.
                    if (tabFlag == 1) {
                        //上线
                        ProgressDialogUtil.showLoading(this);
                        HomeMode.getInstance().programOper(handler, goodsids, "", "1", "P");
                    } else if (tabFlag == 2) {
                        //下线
                        ProgressDialogUtil.showLoading(this);
                        HomeMode.getInstance().programOper(handler, goodsids, "", "2", "P");
                    } else if (tabFlag == 3) {
                        //删除
                        StringUtils.showDialog(TakeOutListActivity.this.getActivity(), "项目删除不可恢复，确定删除？", new StringUtils.ConfirmClick() {
                            @Override
                            public void onClick(View view) {
                                ProgressDialogUtil.showLoading(TakeOutListActivity.this);
                                // This sends the single-row delete for the row at rightFlag, the
                                // same call the long-press delete uses.
                                HomeMode.getInstance().programOper(handler, "", right_data.get(rightFlag).getGoodsID(), "3", "S");
                            }
                        });
                    }
                } else {
                    UIUtils.showMessage("请选择要操作的项目");
                }
                break;

            //创建分类
            case R.id.create_myselfType_tv:
                // Same add-category flow as the add row in the left list; a successful add reloads
                // categories and then items.
                final AmendDialog dialog = new AmendDialog(getActivity(), "增加分类");
                dialog.setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProgressDialogUtil.showLoading(TakeOutListActivity.this);
                        HomeMode.getInstance().OperationProject(handler, businessid, "", "", dialog.getNameData(), dialog.getPaiXuData(), "add");
                        dialog.dismiss();
                    }
                });
                dialog.setCancel(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }


    /**
     * Leaves batch mode: clears every checkbox while keeping the list length, hides the bottom bar
     * and select-all icon, and shows the add-item text again. Called on cancel, on every tab
     * change, and after a status change succeeds.
     */
    private void cancleButtomView() {
        int flag = checkFlag.size();
        checkFlag.clear();
        for (int i = 0; i < flag; i++) {
            checkFlag.add(false);
        }
        isCheck = false;
        isChoiceAll = false;
        rightAdapter.setDatas(right_data, rightFlag, checkFlag, isCheck, tabFlag);
        buttomView.setVisibility(View.GONE);
        addProject_iv.setVisibility(View.GONE);
        addProject_iv.setImageResource(R.mipmap.noallchoice);
        addProject.setVisibility(View.VISIBLE);
    }

    /**
     * Batch mode is always closed and rightFlag reset, even when the tab is tapped again.
     * Restyling and reloading happen only when the tab actually changes.
     */
    private void change(int id, String state, int index) {
        cancleButtomView();
        rightFlag = 0;
        if (mCurrentId != id) { //上一次点击与这次点击不相等才走
            //先选中效果
            if (index == 0) {
                textViews.get(index).setBackgroundResource(R.drawable.bg_left_pressed);
            } else if (index == textViews.size() - 1) {
                textViews.get(index).setBackgroundResource(R.drawable.bg_right_pressed);
            } else {
                textViews.get(index).setBackgroundResource(R.drawable.bg_middle_pressed);
            }
            textViews.get(index).setTextColor(getResources().getColor(R.color.white));
            //再将前面的恢复正常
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
            // Without categories there is no typeID to filter by, so no request is sent.
            if (left_data.size() != 0) {
                rightPage = 1;
                ProgressDialogUtil.showLoading(this);
                // Page 1 is passed directly, matching rightPage just set, so the reply clears and
                // replaces the list.
                HomeMode.getInstance().getProgremList(handler, businessid, tabFlag + "", 1, typeID, "1");
            }
            // Updated only on a real change, so repeat taps on the current tab skip the reload.
            mCurrentId = id;
        }
    }

    /**
     * @Description: 请求数据
     */
    private void requst() {
        ProgressDialogUtil.showLoading(this);
        HomeMode.getInstance().getProgremList(handler, businessid, tabFlag + "", rightPage, typeID, "1");
    }

    @Override
    public void onRefresh() {
        // Pull-down always restarts from page 1, which clears the list and re-enables pull-up when
        // the reply arrives.
        rightPage = 1;
        requst();
    }

    @Override
    public void onLoadMore() {
        // The page is increased before the request. If that page fails or comes back empty, the
        // handler or getRightList lowers it again.
        if (isLoadRight) {
            rightPage++;
            requst();
        } else {
            UIUtils.showMessage(getString(R.string.no_more_data));
            // Pull-up stays disabled until a page-1 reply turns it back on, and the refresh view
            // is ended here because no request will come back to end it.
            right_refresh.setEnabledPullUp(false);
            CommonUtils.refreshComplete(right_refresh);
        }
    }
}
