/*
 * Shows a shop's order list in three tabs, loads it page by page from a server, lets the user act
 * on an order and prints a receipt through a printer service. A tab click sets tabFlag and calls
 * change(), which restyles the tabs, rebuilds the adapter and requests page 1. Refresh, load-more
 * and onResume also go through request(), and every reply reaches the Handler. The Handler updates
 * the count and sum labels and, while ConRefresh is true, merges the page into temp through
 * success(). The reply to an order operation removes that row and requests the same page again
 * with ConRefresh false, so only the totals change. Printing takes two steps: a status query to
 * the bound GpService is answered by a broadcast, and only a zero status lets sendReceipt build
 * and send the ESC command bytes.
 */
package com.selbeza.shop.home.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand;
import com.gprinter.command.GpCom;
import com.gprinter.command.GpUtils;
import com.gprinter.command.LabelCommand;
import com.gprinter.service.GpPrintService;
import com.selbeza.shop.R;
import com.selbeza.shop.adapter.OnItemClick;
import com.selbeza.shop.base.BaseFragment;
import com.selbeza.shop.home.adapter.OrderRecoderListAdapter;
import com.selbeza.shop.home.bean.Order;
import com.selbeza.shop.mine.activity.BuleToothActivity;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.myreflesh.MyPullToReflsh;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.SharedPreferencesUtils;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 订单管理
 *
 */
public class OrderRecoderFragment extends BaseFragment implements View.OnClickListener, MyPullToReflsh.onRefreshListener {
    /**
     * OrderRecoderFragment$$ViewBinder fills these fields and nulls them on unbind, so they are
     * only valid between bind and unbind.
     */
    @Bind( R.id.orderrecoder_watting_tv )
    TextView watting_tv;
    @Bind( R.id.orderrecoder_sending_tv )
    TextView sending_tv;
    @Bind( R.id.orderrecoder_readly_tv )
    TextView readly_tv;
    @Bind( R.id.orderrecoder_orderNum_tv )
    TextView orderNum_tv;
    @Bind( R.id.all_money )
    LinearLayout all_money;
    @Bind( R.id.orderrecoder_money_tv )
    TextView orderrecoder_money_tv;
    @Bind( R.id.no_order )
    TextView no_order;
    @Bind( R.id.recyclerView )
    RecyclerView mRecyclerView;
    @Bind( R.id.refresh )
    MyPullToReflsh refresh;

    /**
     * refreshDisplay() replaces this adapter on every call, so the listeners set there belong only
     * to the current adapter.
     */
    private OrderRecoderListAdapter mAdapter;

    /**
     * 标记点击位置
     */
    private int tabFlag = 8;
    /**
     * 记录点击位置
     */
    private int positionFlag;
    /**
     * Holds the order from the last print tap. sendReceipt reads it only when the broadcast reply
     * arrives, so a second tap before that reply replaces it.
     */
    private Order printOrder;
    /**
     * Holds the rows of every page loaded for the current tab. It is cleared only when page 1
     * arrives, and the adapter callbacks index into it by adapter position.
     */
    private List<Order> temp = new ArrayList<>();

    /**
     * businessid comes from the activity intent and is sent with every list request. storeName
     * comes from the same extras and appears only on the receipt.
     */
    private String businessid = "";
    /**
     * pageNum is the page last requested. onLoadMore advances it before requesting, and it is
     * stepped back when a page comes back empty or a reply fails.
     */
    private int pageNum = 1;
    /**
     * Gates onLoadMore: set true after a page of exactly 10 orders and false after a shorter or
     * empty page.
     */
    private boolean isLoading = true;
    /**
     * The intent's "type" extra, or -1 if absent. onResume consumes it once to open tab 8 or 10.
     */
    private int type1;
    /**
     * The tab currently shown. It starts at 0, which no tab button sets, so the first change()
     * always runs.
     */
    private int forentTab = 0;

    /**
     * Decides whether a list reply rewrites the rows. It is false only after an order operation,
     * when only the totals should update.
     */
    private boolean ConRefresh = true;

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getActivity().getString(R.string.order_center));
        // Shows the totals row, whose count and sum are filled from every list reply.
        all_money.setVisibility(View.VISIBLE);
    }


    private String storeName = "";// 店铺名字

    /**
     * The receiver matches these codes against the "printer.request_code" extra.
     * REQUEST_PRINT_RECEIPT is the code passed to queryPrinterStatus when printing.
     */
    private static final int REQUEST_PRINT_LABEL = 0xFD;
    private static final int REQUEST_PRINT_RECEIPT = 0xFC;

    private static final int MAIN_QUERY_PRINTER_STATUS = 0xFE;

    /**
     * Null until onServiceConnected runs, and null again after a disconnect or onDestroy.
     */
    private GpService mGpService = null;
    private PrinterServiceConnection conn = null;

    /**
     * BIND_AUTO_CREATE creates the service if needed. The interface arrives later in
     * PrinterServiceConnection, and conn is kept so onDestroy can unbind it.
     */
    private void connection() {
        conn = new PrinterServiceConnection();
        Intent intent = new Intent(getActivity(), GpPrintService.class);
        getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE); // bindService
    }

    @Override
    protected void initHandler() {
        // The Handler is bound to the looper of the thread that calls initHandler. Every reply
        // dismisses the loading dialog and ends the pull-to-refresh before the payload is read.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.dismiss(getActivity());
                CommonUtils.refreshComplete(refresh);
                // A failed list reply steps back a page that load-more had advanced.
                if (msg.what == 1 && msg.arg1 == 8 && ConRefresh && pageNum > 1) {
                    pageNum--;
                }
                // A null obj is reported as a network timeout, whatever the what code.
                if (msg.obj != null) {
                    String respone = msg.obj.toString();
                    switch (msg.what) {
                        case 0:
                            // Count and Sum are updated on every list reply, even when ConRefresh
                            // is false.
                            orderNum_tv.setText(NewJsonUtils.getResultJSONObject(respone).optString("Count"));
                            orderrecoder_money_tv.setText(NewJsonUtils.getResultJSONObject(respone).optString("Sum"));
                            // After an order operation ConRefresh is false, so the page requested
                            // again only refreshes these totals and keeps the rows already trimmed
                            // locally.
                            if (ConRefresh) {
                                List<Order> order = NewJsonUtils.parseArray(respone.toString(),
                                        Order.class, "result");
                                success(order);
                            }

                            break;

                        case 105:// 操作订单
                            StringUtils.showMyToast(getActivity(), getString(R.string.oper_succ));
                            // positionFlag was set by the Action callback. The row is dropped
                            // locally, then the same page is fetched again for the totals.
                            // ConRefresh stays false until a refresh, load-more, tab change or
                            // resume sets it back to true.
                            temp.remove(positionFlag);
                            mAdapter.setDatas(temp);
                            ConRefresh = false;
                            HomeMode.getInstance().getRestNewOrderList(handler, pageNum,
                                    businessid, tabFlag + "");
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

    /**
     * Merges one page into temp. For example, page 2 returning 4 orders appends them and sets
     * isLoading false, so the next load-more only shows a message. Page 2 returning 0 orders sets
     * pageNum back to 1 and keeps the list. Page 1 returning 0 orders hides the list and shows
     * no_order.
     */
    private void success(List<Order> order) {
        // A null parse result changes nothing, not even which views are visible.
        if (order != null) {
            refresh.setVisibility(View.VISIBLE);
            no_order.setVisibility(View.GONE);
            if (pageNum == 1) {
                temp.clear();
            }

            if (order.size() == 0) {
                isLoading = false;
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    refresh.setVisibility(View.GONE);
                    no_order.setVisibility(View.VISIBLE);
                }
                UIUtils.showMessage(getString(R.string.no_more_data));
            } else {
                // Only a page of exactly 10 sets isLoading true and only a page under 10 sets it
                // false, so a page larger than 10 keeps the previous value.
                if (order.size() == 10) {
                    isLoading = true;
                }
                if (order.size() < 10) {
                    isLoading = false;
                }
            }

            temp.addAll(order);
            mAdapter.setDatas(temp, tabFlag);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orderrecoder;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Both extras are read from the hosting activity's intent, so their values depend on how
        // that activity was started.
        Bundle bundle1 = getActivity().getIntent().getExtras();
        if (bundle1 != null) {
            businessid = bundle1.getString("businessid", "");
            storeName = bundle1.getString("storeName", "");
        }

        type1 = getActivity().getIntent().getIntExtra("type", -1);

        refresh.setOnRefreshListener(this);
        watting_tv.setOnClickListener(this);
        sending_tv.setOnClickListener(this);
        readly_tv.setOnClickListener(this);
        // The first tab is styled as selected here because forentTab starts at 0 and no change()
        // has run yet. When type1 is neither 8 nor 10, onResume loads tab 8 without calling
        // change().
        watting_tv.setBackgroundResource(R.drawable.bg_left_pressed);
        watting_tv.setTextColor(Color.WHITE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Creates the adapter before any reply can arrive, because the handler and success() both
        // use mAdapter.
        refreshDisplay();

        connection();
        // The same receiver is registered for three actions. The single unregisterReceiver call in
        // onDestroy removes all three filters.
        getActivity().registerReceiver(mBroadcastReceiver, new IntentFilter("action.device.real.status"));
        getActivity().registerReceiver(mBroadcastReceiver, new IntentFilter("action.device.receipt.response"));
        getActivity().registerReceiver(mBroadcastReceiver, new IntentFilter("action.device.label.response"));
    }

    private void refreshDisplay() {
        // A new adapter drops the rows shown on screen, but temp itself is cleared only when page
        // 1 arrives.
        mAdapter = new OrderRecoderListAdapter(getActivity(), R.layout.item_order);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Positions beyond the end of temp are ignored. A valid tap flips the order's
                // click flag and redraws the whole list.
                if (temp.size() >= position + 1) {
                    temp.get(position).setClickFlag(!temp.get(position).isClickFlag());
                    mAdapter.setDatas(temp);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        mAdapter.setOnActionListener(new OrderRecoderListAdapter.OnActionListener() {
            @Override
            public void Action(Order data, int position) {
                // Only tabs 8 and 10 map to an operation type, 3 and 4. On any other tab, type
                // stays -1 and message stays empty.
                positionFlag = position;
                int type = -1;
                String message = "";
                if (tabFlag == 8) {
                    type = 3;
                    message = "是否进行出餐？";
                } else if (tabFlag == 10) {
                    type = 4;
                    message = "是否确定配送完成？";
                }
                final int finalType = type;
                StringUtils.showDialog(getActivity(), message, new StringUtils.ConfirmClick() {
                    @Override
                    public void onClick(View v) {
                        ProgressDialogUtil.showLoading(getActivity());
                        // The order is read through positionFlag when the dialog is confirmed, not
                        // from the data argument. The 105 reply later removes the same index.
                        HomeMode.getInstance().getRestOrderOpr(handler, finalType, temp.get(positionFlag).getOrderId(), "");
                    }
                });

            }
        });
        mAdapter.setOnPrintListener(new OrderRecoderListAdapter.OnPrintListener() {
            @Override
            public void Print(Order data, int position) {
                positionFlag = position;
                printOrder = data;
                // Printing only acts on tab 8; a tap on any other tab does nothing.
                if (tabFlag == 8) {

                    if (mGpService == null) {
                        UIUtils.showMessage("服务正在开启");
                    } else {
                        try {
                            // Every call to the service uses printer index 1.
                            int type = mGpService.getPrinterCommandType(1);
                            // 0 表示小票（ESC）指令模式
                            if (type == 0) {
                                // Nothing prints yet. This asks for the status with
                                // REQUEST_PRINT_RECEIPT and a 1000 timeout argument, and the
                                // receipt is sent only when the matching broadcast reports status
                                // 0.
                                mGpService.queryPrinterStatus(1, 1000, REQUEST_PRINT_RECEIPT);
                            } else {
                                Toast.makeText(getActivity(), "Printer is not receipt mode",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                }

            }
        });
    }


    /**
     * Stub.asInterface turns the binder into the AIDL interface that the print paths use.
     */
    class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ServiceConnection", "onServiceDisconnected() called");
            mGpService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mGpService = GpService.Stub.asInterface(service);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab button sets its own code: watting_tv sets 8, sending_tv sets 10 and
            // readly_tv sets 2.
            case R.id.orderrecoder_watting_tv:
                tabFlag = 8;
                change();
                break;
            case R.id.orderrecoder_sending_tv:
                tabFlag = 10;
                change();
                break;
            case R.id.orderrecoder_readly_tv:
                tabFlag = 2;
                change();
                break;
            default:
                break;
        }
    }

    private void change() {
        // A click on the tab already shown does nothing, so no repeat request is sent.
        if (forentTab != tabFlag) {
            // One tab takes its pressed drawable and white text, and the other two go back to
            // their normal drawables in primaryColor.
            switch (tabFlag) {
                case 8:
                    watting_tv.setBackgroundResource(R.drawable.bg_left_pressed);
                    watting_tv.setTextColor(Color.WHITE);

                    sending_tv.setBackgroundResource(R.drawable.bg_middle_normal);
                    sending_tv.setTextColor(getResources().getColor(R.color.primaryColor));

                    readly_tv.setBackgroundResource(R.drawable.bg_right_normal);
                    readly_tv.setTextColor(getResources().getColor(R.color.primaryColor));

                    break;
                case 10:
                    sending_tv.setBackgroundResource(R.drawable.bg_middle_pressed);
                    sending_tv.setTextColor(Color.WHITE);

                    watting_tv.setBackgroundResource(R.drawable.bg_left_normal);
                    watting_tv.setTextColor(getResources().getColor(R.color.primaryColor));

                    readly_tv.setBackgroundResource(R.drawable.bg_right_normal);
                    readly_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                    break;
                case 2:
                    readly_tv.setBackgroundResource(R.drawable.bg_right_pressed);
                    readly_tv.setTextColor(Color.WHITE);

                    watting_tv.setBackgroundResource(R.drawable.bg_left_normal);
                    watting_tv.setTextColor(getResources().getColor(R.color.primaryColor));

                    sending_tv.setBackgroundResource(R.drawable.bg_middle_normal);
                    sending_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                    break;

                default:
                    break;
            }
            // Recorded before the request, so a repeated click on the same tab skips everything
            // below.
            forentTab = tabFlag;
            // Each new tab rebuilds the adapter and requests page 1.
            pageNum = 1;
            ConRefresh = true;// 意思是新的tab开始刷新
            refreshDisplay();
            request();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A requested tab of 8 or 10 goes through change(), which also requests. Otherwise the
        // current list is requested again from page 1.
        if (type1 == 8) {
            tabFlag = 8;
            // Cleared so that the intent's tab applies only on the first resume; later resumes
            // reload the current tab from page 1.
            type1 = -1;
            change();
        } else if (type1 == 10) {
            tabFlag = 10;
            type1 = -1;
            change();
        } else {
            pageNum = 1;
            ConRefresh = true;
            request();
        }
    }

    @Override
    public void onDestroy() {
        // These calls match the registerReceiver and bindService calls made in initView.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        getActivity().unbindService(conn);
        mGpService = null;
        super.onDestroy();
    }

    private void request() {
        // The handler dismisses this dialog on any reply.
        ProgressDialogUtil.showLoading(getActivity());
        HomeMode.getInstance().getRestNewOrderList(handler, pageNum, businessid, tabFlag + "");
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        ConRefresh = true;
        request();
    }

    @Override
    public void onLoadMore() {
        // pageNum is advanced before the request, and an empty page or a failed reply steps it
        // back.
        if (isLoading) {
            ConRefresh = true;
            pageNum++;
            request();
        } else {
            UIUtils.showMessage("没有更多数据了");
            // Ends the load-more indicator, since no request is sent that would end it.
            CommonUtils.refreshComplete(refresh);
        }

    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("TAG", action);
            if (action.equals("action.device.real.status")) {

                //返回状态码
                int requestCode = intent.getIntExtra("printer.request_code", -1);
                //处理打印机状态查询
                if (requestCode == MAIN_QUERY_PRINTER_STATUS) {
                    String str;
                    //返回状态值
                    int status = intent.getIntExtra("action.printer.real.status", 16);
                    if (status == 0) {
                        str = "打印机正常";
                    } else {
                        str = "打印机 ";
                        // Each set bit appends its own text. For example, status 3 sets bits 1 and
                        // 2 and produces both the offline and the out-of-paper text.
                        if ((byte) (status & 1) > 0) {
                            str += "脱机";
                        }
                        if ((byte) (status & 2) > 0) {
                            str += "缺纸";
                        }
                        if ((byte) (status & 4) > 0) {
                            str += "打印机开盖";
                        }
                        if ((byte) (status & 8) > 0) {
                            str += "打印机出错";
                        }
                        if ((byte) (status & 0x10) > 0) {
                            str += "查询超时";
                        }
                    }
                    Toast.makeText(getActivity().getApplicationContext(), "打印机：1 状态：" + str, Toast.LENGTH_SHORT).show();
                } else if (requestCode == REQUEST_PRINT_RECEIPT) {
                    //返回状态值
                    int status = intent.getIntExtra("action.printer.real.status", 16);

                    // Only status 0 prints. Any other value, including a missing extra, clears the
                    // saved device with setDevice(0, "", "") and opens BuleToothActivity.
                    if (status == 0) {

                        sendReceipt();

                    } else {
                        SharedPreferencesUtils.setDevice(0, "", "");
                        Intent intent1 = new Intent(getActivity(), BuleToothActivity.class);
                        startActivity(intent1);
                    }
                }

            }
        }

    };

    private int mTotalCopies = 0;

    //打印小票方法
    @SuppressWarnings("deprecation")
    private void sendReceipt() {
        // printOrder was set in the Print callback before the status query; if it is null, nothing
        // is sent.
        Order data = printOrder;
        if (data == null) {
            return;
        }
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();//初始化打印机
        esc.addPrintAndLineFeed();
        //居中放大打印标题
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        // The title uses two ENABLE.ON options of addSelectPrintModes, and the next call turns
        // every option off for the body.
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText("样品商城\n");
        esc.addPrintAndLineFeed();
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("*******" + storeName + "*******\n");
        esc.addPrintAndLineFeed();
        //左对齐
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        // A non-empty time must have at least 16 characters, because only its first 16 characters
        // are kept.
        String payTime = StringUtils.isEmpty(data.getPayTime()) ? "" : data.getPayTime().substring(0, 16);
        esc.addText("订单号：" + data.getTradeNo() + "\n");
        esc.addText("下单时间：" + payTime + "\n");
        esc.addText(data.getReceiveUserName() + ":" + data.getPhone() + "\n");
        esc.addText("地址：" + data.getLocationAddress() + data.getDetailAddress() + "\n");
        String ariveTime = StringUtils.isEmpty(data.getHReceiveTime()) ? "" : data.getHReceiveTime().substring(0, 16);
        esc.addText("送达时间：" + ariveTime + "\n");
        esc.addPrintAndLineFeed();
        esc.addText("********************************\n");
        if (data.getOrderDetails() != null) {
            for (int i = 0; i < data.getOrderDetails().length; i++) {
                esc.addText(data.getOrderDetails()[i].getGoodsName() + "");

                // The motion units are set before the absolute positions, so on each line the
                // quantity and price start at fixed positions after the goods name.
                esc.addSetHorAndVerMotionUnits((byte) 7, (byte) 0);
                esc.addSetAbsolutePrintPosition((short) 6);
                esc.addText("X" + data.getOrderDetails()[i].getNum() + "");

                esc.addSetAbsolutePrintPosition((short) 10);
                esc.addText("￥" + data.getOrderDetails()[i].getSellingPrice() + "");
                esc.addPrintAndLineFeed();
            }
        }

        esc.addText("********************************\n");
        if (!StringUtils.isEmpty(data.getRemark())) {
            esc.addText("备注：" + data.getRemark() + "\n");
        } else {
            esc.addText("备注：无\n");
        }
        // Moves the total to an absolute position that is measured in the motion units set in the
        // loop, when any detail lines were printed.
        esc.addSetAbsolutePrintPosition((short) 8);
        esc.addText("合计：￥" + data.getTotalAmt() + "\n");
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("打印完成!\n");
        esc.addGeneratePlus(LabelCommand.FOOT.F5, (byte) 255, (byte) 255);
        esc.addPrintAndFeedLines((byte) 3);
        // getCommand returns the bytes built so far. GpUtils.ByteTo_byte turns them into an array,
        // and they are Base64-encoded because sendEscCommand takes a string.
        Vector<Byte> datas = esc.getCommand();

        String sss = Base64.encodeToString(GpUtils.ByteTo_byte(datas), Base64.DEFAULT);
        try {
            int rs = mGpService.sendEscCommand(1, sss);
            // The returned int is used as an index into GpCom.ERROR_CODE.values(), and any result
            // other than SUCCESS is shown as a toast.
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rs];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(getActivity().getApplicationContext(), GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

}
