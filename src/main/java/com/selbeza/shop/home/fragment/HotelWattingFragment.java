/*
 * Shows a paged list of hotel orders for one business id, lets the user confirm check-in for an
 * order, and prints an order as a receipt. List and check-in requests go through HomeMode with the
 * fragment's handler, and replies come back as messages: what 0 fills the list and totals, and
 * what 103 removes the confirmed row. Printing takes two steps. A print tap asks the bound print
 * service for the printer status, and the broadcast receiver calls sendReceipt when that status
 * comes back as 0. The service binding and the receiver are created in onCreate and released in
 * onDestroy.
 */
package com.selbeza.shop.home.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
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
import com.selbeza.shop.home.adapter.HotelWattingAdapter;
import com.selbeza.shop.home.bean.Order1;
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
 * 酒店待入住
 */

public class HotelWattingFragment extends BaseFragment implements MyPullToReflsh.onRefreshListener {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.refresh)
    MyPullToReflsh refresh;

    @Bind(R.id.ll_order_top1)
    LinearLayout ll_order_top1;
    @Bind(R.id.all_money)
    LinearLayout all_money;

    @Bind(R.id.orderrecoder_money_tv)
    TextView tv_money;
    @Bind(R.id.orderrecoder_orderNum_tv)
    TextView orderrecoder_orderNum_tv;

    @Bind(R.id.no_order)
    TextView no_order;

    private HotelWattingAdapter mAdapter;

    /**
     * Read from the activity's intent extras in initView and sent with every list request; it
     * stays empty when there are no extras.
     */
    private String businessid = "";

    /**
     * Whether another page may exist. It is set from the size of the last page received and
     * checked by onLoadMore before it requests more.
     */
    private boolean isLoading = true;
    /**
     * 1-based page of the latest list request. Resume and pull-to-refresh reset it to 1, load-more
     * increments it, and an empty or failed page steps it back.
     */
    private int pageNum = 1;
    /**
     * Orders accumulated from all loaded pages and the list the adapter shows; adapter positions
     * index into it.
     */
    private List<Order1> temp = new ArrayList<>();
    /**
     * 店铺名称
     */
    private String storeName = "";


    /**
     * Row index in temp of the order last tapped for check-in or print; it is read later, when the
     * async reply arrives, so it must still point at that order.
     */
    private int positionFlag;
    /**
     * Captured when the print button is tapped; sendReceipt reads it later, once the status
     * broadcast arrives.
     */
    private Order1 printOrder;

    /**
     * Passed to queryPrinterStatus and read back from the broadcast's printer.request_code extra,
     * so the receiver can tell a pre-print check from a plain status query.
     */
    private static final int REQUEST_PRINT_RECEIPT = 0xFC;
    private static final int REQUEST_PRINT_LABEL = 0xFD;
    private static final int MAIN_QUERY_PRINTER_STATUS = 0xFE;

    /**
     * Null until onServiceConnected runs and again after a disconnect, which is why the print
     * listener checks it first.
     */
    private GpService mGpService = null;
    private PrinterServiceConnection conn = null;
    private int mTotalCopies = 0;

    /**
     * A plain status reply shows a toast built from the status bits. A reply to the pre-print
     * check either prints, or on any nonzero status overwrites the stored device with 0 and empty
     * values and opens BuleToothActivity.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            Log.d("TAG", action);
            // The receipt and label response actions registered in onCreate also reach this
            // method, but they match neither branch and nothing happens.
            if (action.equals("action.device.real.status")) {

                int requestCode = intent.getIntExtra("printer.request_code", -1);
                if (requestCode == MAIN_QUERY_PRINTER_STATUS) {
                    // A missing extra defaults to 16, the 0x10 bit, so an absent status reads as a
                    // query timeout.
                    int status = intent.getIntExtra("action.printer.real.status", 16);
                    String str;
                    if (status == 0) {
                        str = "打印机正常";
                    } else {
                        str = "打印机 ";
                        // Each set bit appends its own text, so faults combine; for example,
                        // status 3 appends both the offline and the out-of-paper text.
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

                    // The same default of 16 makes a missing status count as a failure, which
                    // leads to the device screen.
                    int status = intent.getIntExtra("action.printer.real.status", 16);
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getActivity().getString(R.string.order_center));
        ll_order_top1.setVisibility(View.VISIBLE);
    }

    /**
     * BIND_AUTO_CREATE starts the service if needed. mGpService becomes usable only when
     * PrinterServiceConnection.onServiceConnected fires, after this returns.
     */
    private void connection() {
        conn = new PrinterServiceConnection();
        Intent intent = new Intent(getActivity(), GpPrintService.class);
        getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE); // bindService
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connection();
        // One receiver is registered for three actions, and the single unregisterReceiver call in
        // onDestroy removes all three registrations.
        getActivity().registerReceiver(mBroadcastReceiver, new IntentFilter(
                "action.device.real.status"));// 注册实时状态查询广播
        getActivity().registerReceiver(mBroadcastReceiver,
                new IntentFilter("action.device.receipt.response"));
        getActivity().registerReceiver(mBroadcastReceiver,
                new IntentFilter("action.device.label.response"));
    }

    @Override
    public void onDestroy() {
        // Unbinds with the same conn object that was bound, then clears it to mark the binding as
        // released.
        if (conn != null) {
            getActivity().unbindService(conn);
            conn = null;
        }
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Extras come from the hosting activity's intent, not from fragment arguments. Without
        // extras, businessid and storeName stay empty.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            businessid = bundle.getString("businessid", "");
            storeName = bundle.getString("storeName", "");
        }


        refresh.setOnRefreshListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new HotelWattingAdapter(getActivity(), R.layout.item_order);
        mRecyclerView.setAdapter(mAdapter);
        all_money.setVisibility(View.VISIBLE);
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // A position beyond temp's size is ignored. Otherwise the tap toggles that order's
                // click flag and pushes the whole list to the adapter again.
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

        mAdapter.setOnActionListener(new HotelWattingAdapter.OnActionListener() {
            @Override
            public void Action(final Order1 data, final int position) {
                //入住
                positionFlag = position;
                // On confirm the order is looked up again as temp.get(positionFlag) rather than
                // through the data argument. The request passes 3, the order id and an empty
                // string, and the handler's case 103 later removes that same row.
                StringUtils.showDialog(getActivity(), "是否确认入住？", new StringUtils.ConfirmClick() {
                    @Override
                    public void onClick(View v) {
                        ProgressDialogUtil.showLoading(getActivity());
                        HomeMode.getInstance().getHotelOrderOpr(handler, 3, temp.get(positionFlag).getOrderID(), "");
                    }
                });
            }
        });

        mAdapter.setOnPrintListener(new HotelWattingAdapter.OnPrintListener() {
            @Override
            public void Print(Order1 data, int position) {
                //打印
                positionFlag = position;
                printOrder = data;
                // Until the service connects, a tap only shows a message, and nothing is printed
                // or queued.
                if (mGpService == null) {
                    UIUtils.showMessage("服务正在开启");
                } else {
                    try {
                        // Printer id 1 is used for every call here, and command type 0 is the only
                        // value treated as receipt mode.
                        int type = mGpService.getPrinterCommandType(1);
                        if (type == 0)
                            // 小票模式下调用
                        {
                            // Printing does not happen here. The status reply, tagged
                            // REQUEST_PRINT_RECEIPT and sent with timeout argument 1000, triggers
                            // sendReceipt in the broadcast receiver.
                            mGpService.queryPrinterStatus(1, 1000,
                                    REQUEST_PRINT_RECEIPT);
                        } else {
                            Toast.makeText(getActivity(), "Printer is not receipt mode",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (RemoteException e)
                    // 捕获查询打印机指令是否支持异常。
                    {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads from the first page on every resume.
        pageNum = 1;
        request();

    }

    @Override
    protected void initHandler() {
        // Every reply dismisses the loading dialog and ends the refresh animation before msg.what
        // is checked, so both stop even for codes this switch ignores.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.dismiss(getActivity());
                CommonUtils.refreshComplete(refresh);
                // A failed list reply steps back a page that load-more had advanced.
                if (msg.what == 1 && msg.arg1 == 104 && pageNum > 1) {
                    pageNum--;
                }
                // msg.obj is converted to a string for every message, so each reply sent to this
                // handler must carry an object.
                String respone = msg.obj.toString();
                switch (msg.what) {
                    case 0:
                        // Count and Sum from the reply's result object fill the order-count and
                        // money views, and the "result" array is parsed into Order1 rows for
                        // success.
                        orderrecoder_orderNum_tv.setText(NewJsonUtils.getResultJSONObject(respone).optString("Count"));
                        tv_money.setText(NewJsonUtils.getResultJSONObject(respone).optString("Sum"));
                        success(NewJsonUtils.parseArray(respone.toString(),
                                Order1.class, "result"));
                        break;
                    case 103:
                        UIUtils.showMessage(getString(R.string.oper_succ));
                        // Removes the row whose check-in was confirmed, using the positionFlag
                        // recorded when it was tapped.
                        temp.remove(positionFlag);
                        mAdapter.setDatas(temp);
                }
            }
        };
    }

    /**
     * Merges one page into temp. Page 1 replaces the list. An empty page ends loading: on page 1
     * the list is swapped for the no-order text, and on later pages pageNum steps back. For
     * example, page 2 returning 4 items sets isLoading false and appends them. A null list changes
     * nothing.
     */
    private void success(List<Order1> list) {
        if (list != null) {
            refresh.setVisibility(View.VISIBLE);
            no_order.setVisibility(View.GONE);
            if (pageNum == 1) {
                temp.clear();
                // Pull-up is re-enabled on every first-page load.
                refresh.setEnabledPullUp(true);
            }
            if (list.size() == 0) {
                isLoading = false;
                if (pageNum > 1) {
                    // Undoes onLoadMore's increment so that pageNum again names the last page that
                    // held data.
                    pageNum--;
                } else {
                    refresh.setVisibility(View.GONE);
                    no_order.setVisibility(View.VISIBLE);
                }
                UIUtils.showMessage(getString(R.string.no_more_data));
            } else {
                // A page size of 10 is assumed here without being sent in the request. A full page
                // of 10 keeps load-more on, and fewer items mark the end.
                if (list.size() == 10) {
                    isLoading = true;
                }
                if (list.size() < 10) {
                    isLoading = false;
                }
            }

            // An empty list still reaches the adapter, so a page-1 clear shows up as an emptied
            // list.
            temp.addAll(list);
            mAdapter.setDatas(temp);
        }

    }

    private void request() {
        ProgressDialogUtil.showLoading(getActivity());
        // Sends pageNum, businessid and the fixed argument "8"; the reply comes back through
        // handler.
        HomeMode.getInstance().getHotelOrderList(handler, pageNum, businessid, "8");
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        request();
    }

    @Override
    public void onLoadMore() {
        // When isLoading is false, the last page was short or empty, so no request is made and the
        // pull-up animation is ended directly.
        if (isLoading) {
            pageNum++;
            request();
        } else {
            UIUtils.showMessage("没有更多数据了");
            CommonUtils.refreshComplete(refresh);
        }
    }


    private void sendReceipt() {
        // Prints the order whose print button was tapped, once the status broadcast arrives.
        Order1 order = printOrder;
        if (order == null) {
            return;
        }

        // Builds the ESC/POS byte stream in this order: initialize, a centered enlarged title, the
        // store name between stars, left-aligned order details, the remark, the amount paid, and
        // the footer.
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndLineFeed();

        /*************居中放大字体**************/
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
        // The three middle ENABLE flags are switched on for the title only and reset to OFF right
        // after it.
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText("示例商城" + "\n");
        esc.addPrintAndLineFeed();
        /*************取消加粗加大**************/
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);

        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中

        esc.addText("*******" + storeName + "*******" + "\n");

        esc.addPrintAndLineFeed();

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐

        esc.addText("订单号：" + order.getTradeNo() + "\n");

        String takeTime = "";
        if (!StringUtils.isEmpty(order.getCreateTime())) {
            // Keeps the first 16 characters, turning "yyyy-MM-dd HH:mm:ss" into "yyyy-MM-dd
            // HH:mm", so a non-empty value needs at least 16 characters.
            takeTime = order.getCreateTime().substring(0, 16);
        }

        esc.addText("下单时间：" + takeTime + "\n");
        esc.addText(order.getLinkMan() + "：" + order.getPhone() + "\n");
        esc.addText(order.getGoodsName() + "  " + order.getRoomAmount() + "间" + "\n");

        if (!StringUtils.isEmpty(order.getService())) {
            // Spaces in the service text become | separators. An empty service still prints a
            // blank line.
            esc.addText(order.getService().replace(" ", "|") + "\n");
        } else {
            esc.addText("" + "\n");
        }
        if (!StringUtils.isEmpty(order.getBookingTime())) {
            // Keeps the first 10 characters, the yyyy-MM-dd part, so a non-empty value needs at
            // least 10 characters.
            esc.addText("入住时间：" + order.getBookingTime().substring(0, 10) + "\n");
        } else {
            esc.addText("入住时间：" + "\n");
        }
        if (!StringUtils.isEmpty(order.getLeaveDate())) {
            esc.addText("离店时间：" + order.getLeaveDate().substring(0, 10) + "\n");
            // The arrival time is taken from BookingTime only when it has at least 16 characters.
            esc.addText("预计到店时间：" + (order.getBookingTime() != null && order.getBookingTime().length() >= 16
                    ? order.getBookingTime().substring(11, 16) : "") + "\n");
        } else {
            esc.addText("离店时间：" + "\n");
            esc.addText("预计到店时间：" + "\n");
        }

        esc.addText("天数：" + order.getSumDays() + "天" + "\n");
        esc.addText("********************************" + "\n");

        if (!StringUtils.isEmpty(order.getRemark())) {
            esc.addText("备注：" + order.getRemark() + "\n");
        } else {
            esc.addText("备注：" + "无" + "\n");
        }
        // Absolute print position 8 shifts the amount-paid line in from the left edge.
        esc.addSetAbsolutePrintPosition((short) 8);
        esc.addText("实付：" + "￥" + order.getTotalAmt() + "\n");
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中

        esc.addText("打印完成!" + "\n");
        esc.addGeneratePlus(LabelCommand.FOOT.F5, (byte) 255, (byte) 255);
        esc.addPrintAndFeedLines((byte) 3);

        Vector<Byte> datas = esc.getCommand(); // 发送数据
        // The service takes commands as a Base64 string, so the byte vector is unboxed to an array
        // and then encoded.
        String sss = Base64.encodeToString(GpUtils.ByteTo_byte(datas), Base64.DEFAULT);
        try {
            int rel;
            rel = mGpService.sendEscCommand(1, sss);
            // The returned int is used as an index into ERROR_CODE, and any code other than
            // SUCCESS is shown as a toast with its error text.
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(getActivity().getApplicationContext(), GpCom.getErrorText(r), Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps mGpService in step with the binding: it is set on connect and cleared on disconnect,
     * and the print listener checks it before each use.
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

}
