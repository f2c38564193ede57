/*
 * Shows a business's pending orders in two tabs, face-to-face (tabFlag 1) and booked (tabFlag 2),
 * loading them ten per page through HomeMode and receiving every server reply on one Handler keyed
 * by msg.what. Rows accumulate in temp, which success fills or replaces and the adapter redraws
 * from. Row buttons either confirm an order operation, whose 106 reply removes the row or reloads
 * the list, or start a receipt print. Printing is a two-step exchange with a bound GpPrintService:
 * a status query goes out, the answer comes back as a broadcast, and a zero status leads
 * sendReceipt to build and send ESC commands for printOrder.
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
import com.selbeza.shop.home.adapter.TakeInWattingAdapter;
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
 * 接单
 */
public class TakeInWattingFragment extends BaseFragment implements View.OnClickListener, MyPullToReflsh.onRefreshListener {
    @Bind(R.id.orderrecoder_face_tv)
    TextView face_tv;//面对面
    @Bind(R.id.orderrecoder_befor_tv)
    TextView befor_tv;//预定
    @Bind(R.id.all_money)
    LinearLayout all_money;
    @Bind(R.id.money_tv)
    TextView money_tv;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    MyPullToReflsh refresh;
    @Bind(R.id.ll_order_top1)
    LinearLayout ll_order_top1;
    @Bind(R.id.orderrecoder_orderNum_tv)
    TextView orderrecoder_orderNum_tv;
    @Bind(R.id.no_order)
    TextView no_order;
    /**
     * Recreated by changeDisplay on every tab switch, so the item, take-order and print listeners
     * are attached again to each new adapter.
     */
    private TakeInWattingAdapter mAdapter;

    /**
     * Index into temp of the order last acted on; set by both the take-order confirm and the print
     * click, and read later by the 106 reply.
     */
    private int positionFlag;
    /**
     * Order captured by the print click and read by sendReceipt once the status broadcast arrives;
     * it is not cleared after printing.
     */
    private Order printOrder;
    /**
     * Tab requested by the launching intent's "tab" extra; onResume acts on it once and then
     * resets it to -1.
     */
    private int tab;
    private int tabFlag = 1;//1 面对面点单 2预定点单
    /**
     * Rows from every loaded page in order; the positions the adapter reports index into this
     * list.
     */
    private List<Order> temp = new ArrayList<>();
    private int pageNum = 1;
    /**
     * True while the last page came back with exactly 10 rows, which lets onLoadMore ask for the
     * next page.
     */
    private boolean isLoading = true;
    private String businessid="";
    /**
     * Tab currently shown; it starts at -1 so the first change() always restyles and loads.
     */
    private int forentTab = -1;
    /**
     * When false, a list reply only updates the count and sum header and leaves temp as it is; the
     * 106 reply sets it false after removing a row locally.
     */
    private boolean ConRefresh=true;
    private String storeName="";
    /**
     * Status of the order being operated on (8 or 0 on the face tab, -1 otherwise), read by the
     * 106 reply to choose between reloading and removing the row.
     */
    private int faceWattingState=-1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_takeinorder;
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getActivity().getString(R.string.order_center));
        ll_order_top1.setVisibility(View.VISIBLE);
    }

    /**
     * Binds with auto-create; mGpService stays null until onServiceConnected runs, which the print
     * click checks before using it.
     */
    private void connection() {
        conn = new PrinterServiceConnection();
        Intent intent = new Intent(getActivity(), GpPrintService.class);
        getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE); // bindService
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // businessid scopes every list request and storeName is printed on the receipt; both stay
        // at their defaults when the activity has no extras.
        Bundle bundle = getActivity().getIntent().getExtras();
        if(bundle!=null){
            businessid= bundle.getString("businessid", "");
            storeName= bundle.getString("storeName", "");
        }
       tab= getActivity().getIntent().getIntExtra("tab", -1);


        face_tv.setOnClickListener(this);
        befor_tv.setOnClickListener(this);
        face_tv.setBackgroundResource(R.drawable.bg_left_pressed);
        face_tv.setTextColor(Color.WHITE);
        all_money.setVisibility(View.VISIBLE);
        refresh.setOnRefreshListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        changeDisplay();
        connection();
        // One receiver is registered for three actions, and the single unregisterReceiver in
        // onDestroy removes all three registrations.
        getActivity().registerReceiver(mBroadcastReceiver, new IntentFilter("action.device.real.status"));
        getActivity().registerReceiver(mBroadcastReceiver, new IntentFilter("action.device.receipt.response"));
        getActivity().registerReceiver(mBroadcastReceiver, new IntentFilter("action.device.label.response"));
    }


    private void changeDisplay() {
        // A fresh adapter starts without the previous tab's rows, which stay hidden until the
        // page-1 reload arrives.
        mAdapter = new TakeInWattingAdapter(getActivity(), R.layout.item_order);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Toggles the tapped row's clickFlag and redraws; a position past the end of temp
                // is ignored.
                if (temp.size() >= position + 1) {
                    temp.get(position).setClickFlag(!temp.get(position).isClickFlag());
                    mAdapter.setData(tabFlag,temp);
                }

            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        mAdapter.setOnTakeOrderListener(new TakeInWattingAdapter.OnTakeOrderListener() {
            @Override
            public void onTakeOrder(Order order, int position) {
                final int flag = position;
                String str;
                // Status 8 asks to confirm serving the meal; any other status asks to confirm
                // offline payment.
                if(temp.get(flag).getOrderStatus()==8){
                    str="确定要出餐吗？";
                }else{
                    str="是否确定已经线下付款？";
                }
                StringUtils.showDialog(getActivity(),str, new StringUtils.ConfirmClick() {
                    @Override
                    public void onClick(View v) {
                        // The position is stored only after the user confirms, so cancelling
                        // leaves positionFlag and faceWattingState as they were.
                        positionFlag = flag;
                        faceWattingState= -1;
                        ProgressDialogUtil.showLoading(getActivity());
                        // On the face tab status 8 sends operation 2 and status 0 sends operation
                        // 3, with faceWattingState recording which; the booked tab always sends
                        // operation 3 with an empty extra argument.
                        if (tabFlag == 1) {
                            if (temp.get(positionFlag).getOrderStatus() ==8) {
                                faceWattingState= 8;
                                HomeMode.getInstance().getRestFaceOrderOpr(handler, 2, temp.get(positionFlag).getOrderId());
                            }else if (temp.get(positionFlag).getOrderStatus() ==0) {
                                faceWattingState= 0;
                                HomeMode.getInstance().getRestFaceOrderOpr(handler, 3, temp.get(positionFlag).getOrderId());
                            }
                        } else {
                            HomeMode.getInstance().getRestBeforOrderOpr(handler, 3, temp.get(positionFlag).getOrderId(), "");
                        }
                    }
                });
            }
        });
        mAdapter.setOnPrintListener(new TakeInWattingAdapter.OnPrintListener() {
            @Override
            public void Print(Order order, int position) {
                positionFlag=position;
                printOrder=order;
                if (mGpService == null) {
                    UIUtils.showMessage("服务正在开启");
                } else {
                    try {
                        // Only printer 1 is addressed, and receipts are printed only when that
                        // printer reports command type 0.
                        int type = mGpService.getPrinterCommandType(1);
                        // 0: receipt (ESC) command mode
                        if (type == 0) {
                            // The query carries REQUEST_PRINT_RECEIPT, which comes back in the
                            // status broadcast and tells the receiver to print rather than just
                            // report.
                            mGpService.queryPrinterStatus(1, 1000, REQUEST_PRINT_RECEIPT);
                        } else {
                            Toast.makeText(getActivity(), "Printer is not receipt mode", Toast.LENGTH_SHORT).show();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A tab extra of 1 or 2 selects that tab once through change(), which loads page 1;
        // because tab is then -1, every later resume reloads page 1 of the current tab, and
        // success drops the pages loaded beyond it.
        if (tab == 2) {
            tabFlag = 2;
            tab = -1;
            change();
        } else if (tab == 1) {
            tabFlag = 1;
            tab = -1;
            change();
        } else {
            pageNum = 1;
            ConRefresh=true;
            request();
        }
    }

    @Override
    public void onDestroy() {
        // The service binding is released here, and conn is nulled so a second onDestroy would not
        // unbind it again.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        if (conn != null) {
            getActivity().unbindService(conn);
            conn = null;
        }
        mGpService = null;
        super.onDestroy();
    }

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every reply, successful or not, first dismisses the loading dialog and ends any
                // pull-to-refresh or load-more animation.
                ProgressDialogUtil.dismiss(getActivity());
                CommonUtils.refreshComplete(refresh);
                // A failed list reply steps back a page that load-more had advanced.
                if (msg.what == 1 && msg.arg1 == 8 && ConRefresh && pageNum > 1) {
                    pageNum--;
                }
                // A null payload is reported as a network timeout whatever msg.what is.
                if (msg.obj != null) {
                    String respone = msg.obj.toString();
                    switch (msg.what) {
                        case 0:
                            // The result object carries the total Count and Sum shown in the
                            // header, while the order array under "result" is passed to success
                            // only when ConRefresh allows it.
                            orderrecoder_orderNum_tv.setText(NewJsonUtils.getResultJSONObject(respone).optString("Count"));
                            money_tv.setText(NewJsonUtils.getResultJSONObject(respone).optString("Sum"));
                            if(ConRefresh){
                                success(NewJsonUtils.parseArray(respone.toString(), Order.class, "result"));
                            }



                            break;
                        // Reply to a confirmed order operation from the take-order listener.
                        case 106:
                            StringUtils.showMyToast(getActivity(),getString(R.string.oper_succ));
                            if(faceWattingState==8){//出餐成功后刷新了
                                pageNum = 1;
                                ConRefresh=true;
                            }else{//接单或者不接单时是不刷新的
                                // Removes the operated row locally, then requests with ConRefresh
                                // false so the reply refreshes only the header totals; for example
                                // removing the third of 12 rows leaves 11 on screen with the
                                // server's new count and sum.
                                temp.remove(positionFlag);
                                mAdapter.setDatas(temp);
                                ConRefresh=false;
                            }
                            request();
                            break;

                    }
                } else {
                    UIUtils.showMessage("链接网络超时");
                }
            }
        };
    }

    /**
     * Page 1 replaces temp and later pages append to it; a full page of 10 keeps paging on, a
     * shorter page ends it. For example, if page 3 returns 0 rows, pageNum drops back to 2 and
     * paging stops; an empty page 1 hides the list and shows no_order instead. A null list changes
     * nothing.
     */
    private void success(List<Order> list) {
        if (list != null) {
            refresh.setVisibility(View.VISIBLE);
            no_order.setVisibility(View.GONE);
            if (pageNum == 1) {
                temp.clear();
            }
            if (list.size() == 0) {
                isLoading = false;
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    refresh.setVisibility(View.GONE);
                    no_order.setVisibility(View.VISIBLE);
                }

                UIUtils.showMessage(getString(R.string.no_more_data));
            } else {
                if (list.size() == 10) {
                    isLoading = true;
                }
                if (list.size() < 10) {
                    isLoading = false;
                }
            }
            temp.addAll(list);
            mAdapter.setData(tabFlag,temp);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orderrecoder_face_tv:
                tabFlag = 1;
                change();
                break;
            case R.id.orderrecoder_befor_tv:
                tabFlag = 2;
                change();
                break;
        }
    }


    /**
     * Runs only when tabFlag differs from the shown tab, so tapping the active tab does nothing;
     * otherwise it restyles both tab buttons, rebuilds the adapter and loads page 1 of the new
     * tab.
     */
    private void change() {
        if (forentTab != tabFlag) {
            switch (tabFlag) {
                case 1:
                    face_tv.setBackgroundResource(R.drawable.bg_left_pressed);
                    face_tv.setTextColor(Color.WHITE);
                    befor_tv.setBackgroundResource(R.drawable.bg_right_normal);
                    befor_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                    break;
                case 2:
                    face_tv.setBackgroundResource(R.drawable.bg_left_normal);
                    face_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                    befor_tv.setBackgroundResource(R.drawable.bg_right_pressed);
                    befor_tv.setTextColor(Color.WHITE);
                    break;

            }
            forentTab = tabFlag;
            changeDisplay();
            pageNum = 1;
            ConRefresh=true;
            request();
        }
    }

    /**
     * Both endpoints take the page number, businessid and the fixed "8" argument, and reply to
     * handler; the loading dialog is shown for every request, including those with ConRefresh
     * false, until handleMessage dismisses it.
     */
    private void request() {
        if(ConRefresh){
            ProgressDialogUtil.showLoading(getActivity());
        }
        if (tabFlag == 1) {
            ProgressDialogUtil.showLoading(getActivity());
            HomeMode.getInstance().getRestFaceOrderList(handler, pageNum, businessid, "8");
        } else if (tabFlag == 2) {
            ProgressDialogUtil.showLoading(getActivity());
            HomeMode.getInstance().getRestBeforOrderList(handler, pageNum, businessid, "8");
        }
    }


    @Override
    public void onRefresh() {
        pageNum = 1;
        ConRefresh=true;
        request();
    }

    @Override
    public void onLoadMore() {
        if (isLoading) {
            pageNum++;
            ConRefresh=true;
            request();
        } else {
            UIUtils.showMessage("没有更多数据了");
            CommonUtils.refreshComplete(refresh);
        }
    }

    /**
     * Keeps mGpService in step with the binding: set on connect, cleared on disconnect, so print
     * clicks can tell whether the service is ready.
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

    private GpService mGpService = null;
    private PrinterServiceConnection conn = null;
    /**
     * Request codes echoed back in the "printer.request_code" extra of status broadcasts, which
     * the receiver matches to decide how to react.
     */
    private static final int REQUEST_PRINT_LABEL = 0xfd;
    private static final int REQUEST_PRINT_RECEIPT = 0xfc;
    private static final int MAIN_QUERY_PRINTER_STATUS = 0xfe;
    private int mTotalCopies = 0;

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent1) {
            String action = intent1.getAction();
            Log.d("TAG", action);
            if (action.equals("action.device.real.status")) {

                // A missing request code reads as -1, matches neither branch, and the broadcast is
                // ignored.
                int requestCode = intent1.getIntExtra("printer.request_code", -1);
                if (requestCode == MAIN_QUERY_PRINTER_STATUS) {
                    String str;
                    // A missing status defaults to 16, which the bit checks below report as a
                    // query timeout.
                    int status = intent1.getIntExtra("action.printer.real.status", 16);

                    // status is a bit set: 1 offline, 2 out of paper, 4 cover open, 8 error, 0x10 timeout
                    if (status == 0) {
                        str = "打印机正常";
                    } else {
                        str = "打印机 ";
                        // Several bits can be set at once and each adds its own phrase; for
                        // example status 3 reports offline followed by out of paper.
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

                    Toast.makeText(getActivity().getApplicationContext(), "打印机：" + 1 + " 状态：" + str, Toast.LENGTH_SHORT).show();
                }else if(requestCode==REQUEST_PRINT_RECEIPT){
                    // Answer to the print click's query: a zero status prints the receipt, while
                    // any fault resets the saved printer device and opens BuleToothActivity.
                    int status = intent1.getIntExtra("action.printer.real.status", 16);
                    if(status==0){
                        sendReceipt();
                    }else {
                        SharedPreferencesUtils.setDevice(0, "", "");
                        Intent intent = new Intent(getActivity(), BuleToothActivity.class);
                        startActivity(intent);
                    }

                }
            }
        }
    };
    /**
     * Builds the whole ticket into one EscCommand buffer and sends it in a single call; the
     * command bytes are Base64-encoded because sendEscCommand takes a string.
     */
    private void sendReceipt( ){
        Order order=printOrder;
        if (order == null) {
            return;
        }
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        // Two of the mode flags are switched on for the heading; the next addSelectPrintModes call
        // turns all of them off for the body.
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText("示例店铺\n");
        esc.addPrintAndLineFeed();
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("*******"+storeName+"*******\n");
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("订单号："+order.getTradeNo()+"\n");

        String takeTime = "";
        if (!StringUtils.isEmpty(order.getCreateTime())) {
            // Keeps the first 16 characters of the creation time; an empty time prints as blank.
            takeTime = order.getCreateTime().substring(0, 16);
        }
        esc.addText("下单时间："+takeTime+"\n");
        // Face orders print the table name; booked orders print recipient, phone, party size and
        // expected arrival time instead.
        if(tabFlag==1){
            esc.addText("桌号："+order.getTableName()+"\n");
            esc.addPrintAndLineFeed();
        }else{
            esc.addText(order.getReceiveUserName()+":"+order.getPhone()+"\n");
            esc.addText("人数："+order.getPeopleAmount()+"\n");
            String ariveTime = "";
            if (!StringUtils.isEmpty(order.getBookingTime())) {
                ariveTime = order.getBookingTime().substring(0, 16);
            }
            esc.addText("预计到店时间："+ariveTime+"\n");
            esc.addPrintAndLineFeed();
        }

        esc.addText("********************************\n");

        if(order.getOrderDetails()!=null){
            for (int i=0;i<order.getOrderDetails().length;i++){
                esc.addText(""+order.getOrderDetails()[i].getGoodsName());
                // Each item line starts the name at the left margin, then jumps to fixed absolute
                // positions for the quantity and the price, measured in the motion units set just
                // before.
                esc.addSetHorAndVerMotionUnits((byte)7,(byte)0);
                esc.addSetAbsolutePrintPosition((short)6);
                esc.addText("X"+order.getOrderDetails()[i].getNum());
                esc.addSetAbsolutePrintPosition((short)10);
                esc.addText("￥"+order.getOrderDetails()[i].getSellingPrice());
                esc.addPrintAndLineFeed();
            }

        }
        esc.addText("********************************\n");
        if(!StringUtils.isEmpty(order.getRemark())){
            esc.addText("备注："+order.getRemark()+"\n");
        }else{
            esc.addText("备注：无\n");
        }
        esc.addSetAbsolutePrintPosition((short)8);
        esc.addText("合计：￥"+order.getTotalAmt()+"\n");
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("打印完成!\n");
        esc.addGeneratePlus(LabelCommand.FOOT.F5, (byte) 255, (byte) 255);
        esc.addPrintAndFeedLines((byte) 3);
        Vector<Byte> datas = esc.getCommand();
        byte[] bytes = GpUtils.ByteTo_byte(datas);
        String sss = Base64.encodeToString(bytes, Base64.DEFAULT);
        try {
            int rs = mGpService.sendEscCommand(1, sss);
            // The service's integer result is mapped to an ERROR_CODE by ordinal, and any code
            // other than SUCCESS is shown as a toast with its error text.
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rs];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(getActivity().getApplicationContext(), GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }
}
