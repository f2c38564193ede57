/*
 * Shows a business's orders in three tabs, loads them page by page from the server, and prints a
 * receipt for an order through a bound printer service. onCreate binds the service and registers
 * for printer broadcasts. initView reads the business id and store name, builds the adapter and
 * sends the first request. The reply reaches the handler and success merges it into temp. Tab
 * clicks, pull-to-refresh and load-more change tabFlag or pagerNum and request again. Printing
 * takes two steps: the print callback stores the order and queries printer status, then the status
 * broadcast calls sendReceipt or opens the device screen.
 */
package com.selbeza.shop.home.activity.ordercenter;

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
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.adapter.AmendOrderRecoderAdapter;
import com.selbeza.shop.home.bean.Order;
import com.selbeza.shop.home.bean.OrderGoods;
import com.selbeza.shop.home.bean.OrderGoodsDetail;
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

public class AmendOrderActivity extends BaseActivity implements View.OnClickListener, MyPullToReflsh.onRefreshListener {
    @Bind(R.id.orderrecoder_watting_tv)
    TextView alread_tv;
    @Bind(R.id.orderrecoder_sending_tv)
    TextView pay_tv;
    @Bind(R.id.orderrecoder_readly_tv)
    TextView noPay_tv;
    @Bind(R.id.orderrecoder_orderNum_tv)
    TextView orderNum_tv;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    MyPullToReflsh refresh;

    /**
     * refreshDispaly replaces this on every tab change, and success pushes temp into whichever
     * instance is current.
     */
    private AmendOrderRecoderAdapter mAdapter;
    /**
     * Tab code sent with each list request and passed to the adapter, set to 4, 2 or 24 in
     * onClick. It starts at 4 to match the first tab, which initView highlights.
     */
    private int tabFlag = 4;
    /**
     * Rows gathered across pages. They are cleared when page 1 arrives or the display is rebuilt,
     * and handed to the adapter through setData.
     */
    private List<Order> temp = new ArrayList<Order>();
    private String type = "";
    private String businessid = "";
    private String businesstypeid = "";
    /**
     * One-based page of the latest request. Load-more raises it, and a failed or empty reply
     * lowers it again.
     */
    private int pagerNum = 1;
    /**
     * Whether load-more may ask for another page. success sets it from the size of the last page.
     */
    private boolean isLoading = true;
    /**
     * The tab already shown. change compares against it, so clicking the active tab does nothing.
     */
    private int forentTab = 4;
    /**
     * Printed in the receipt header.
     */
    private String storeName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_orderrecoder);

        // Binding starts here so mGpService is usually ready before the user prints. Until
        // onServiceConnected runs, the print callback only shows a message.
        connection();
        // One receiver is registered for three actions. onReceive acts only on
        // action.device.real.status.
        registerReceiver(mBroadcastReceiver, new IntentFilter("action.device.real.status"));
        registerReceiver(mBroadcastReceiver, new IntentFilter("action.device.receipt.response"));
        registerReceiver(mBroadcastReceiver, new IntentFilter("action.device.label.response"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mBroadcastReceiver);
        // conn is nulled after unbinding, so the check stops a second unbind, which the framework
        // would reject.
        if (conn != null) {
            unbindService(conn);
            conn = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every reply closes the loading dialog and ends the refresh or load-more
                // animation, whatever its outcome.
                ProgressDialogUtil.dismiss(AmendOrderActivity.this);
                CommonUtils.refreshComplete(refresh);
                // A failed list reply steps back a page that load-more had advanced.
                if (msg.what == 1 && msg.arg1 == 8 && pagerNum > 1) {
                    pagerNum--;
                }
                // A null obj means no response and shows a timeout message. Only what == 0 is
                // parsed: Count goes into the header and the Result array into success.
                if (msg.obj != null) {
                    String respone = msg.obj.toString();
                    switch (msg.what) {
                        case 0:
                            orderNum_tv.setText(NewJsonUtils.getResultJSONObject(respone).optString("Count"));
                            success(NewJsonUtils.parseArray(respone.toString(), Order.class, "Result"));
                            break;
                    }
                } else UIUtils.showMessage("链接网络超时");
            }
        };
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.order_center));
    }

    /**
     * Merges one page into temp. Page 1 replaces the list. An empty page stops load-more: on page
     * 3 it steps pagerNum back to 2 and keeps the rows of pages 1 and 2, while on page 1 it hides
     * the list. A null list changes nothing.
     */
    private void success(List<Order> list) {
        if (null != list) {
            refresh.setVisibility(View.VISIBLE);
            if (pagerNum == 1) temp.clear();
            if (list.size() == 0) {
                isLoading = false;
                if (pagerNum > 1) pagerNum--;
                else refresh.setVisibility(View.GONE);
                UIUtils.showMessage(getString(R.string.no_more_data));
            } else {
                // Pages hold 10 rows: a page of 10 keeps load-more on and a page of 7 turns it
                // off. A full last page means the next load-more gets an empty page.
                if (list.size() == 10) isLoading = true;
                if (list.size() < 10) isLoading = false;
            }
            temp.addAll(list);
            mAdapter.setData(tabFlag, temp);
        }
    }

    @Override
    protected void initView() {
        // Extras are optional. Without them businessid and storeName stay empty, so an empty id is
        // requested and an empty name is printed.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            businessid = bundle.getString("businessid", "");
            storeName = bundle.getString("storeName", "");
        }
        refresh.setOnRefreshListener(this);
        alread_tv.setOnClickListener(this);
        pay_tv.setOnClickListener(this);
        noPay_tv.setOnClickListener(this);

        // The first tab starts highlighted, matching tabFlag and forentTab both being 4.
        alread_tv.setBackgroundResource(R.drawable.bg_left_pressed);
        alread_tv.setTextColor(Color.WHITE);
        alread_tv.setText("未消费");
        pay_tv.setText("已消费");
        noPay_tv.setText("已退款");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // refreshDispaly must run before request and setOnPrintListener, because it creates
        // mAdapter.
        refreshDispaly();
        request();
        mAdapter.setOnPrintListener(new AmendOrderRecoderAdapter.OnPrintListener() {
            @Override
            public void Print(Order order, int Flag) {
                // The order is kept for sendReceipt, which runs later from the status
                // broadcast rather than from here.
                printOrder = order;

                // The print callback acts only on tab 2. On other tabs it stores printOrder and
                // does nothing more.
                if (tabFlag == 2) {
                    if (mGpService == null) {
                        UIUtils.showMessage("服务正在开启");
                        return;
                    } else {
                        try {
                            // Printer index 1 is the only one this screen uses.
                            int type = mGpService.getPrinterCommandType(1);
                            // 0: the printer is in receipt (ESC) mode
                            if (type == 0) {
                                // Queries status with a 1000 timeout, tagged
                                // REQUEST_PRINT_RECEIPT. The answer arrives as a broadcast, which
                                // prints when the status is 0.
                                mGpService.queryPrinterStatus(1, 1000, REQUEST_PRINT_RECEIPT);
                            } else {
                                Toast.makeText(AmendOrderActivity.this, "Printer is not receipt mode", Toast.LENGTH_SHORT).show();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Maps each tab view to its code. change ignores a click on the tab already shown.
        switch (v.getId()) {
            case R.id.orderrecoder_watting_tv:
                tabFlag = 4;
                change();
                break;
            case R.id.orderrecoder_sending_tv:
                tabFlag = 2;
                change();
                break;
            case R.id.orderrecoder_readly_tv:
                tabFlag = 24;
                change();
                break;
        }
    }

    /**
     * Repaints the three segments so only the selected one is pressed with white text. It then
     * resets to page 1, builds a fresh adapter and requests.
     */
    private void change() {
        if (forentTab != tabFlag) {
            switch (tabFlag) {
                case 2:
                    alread_tv.setBackgroundResource(R.drawable.bg_left_normal);
                    alread_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                    pay_tv.setBackgroundResource(R.drawable.bg_middle_pressed);
                    pay_tv.setTextColor(Color.WHITE);
                    noPay_tv.setBackgroundResource(R.drawable.bg_right_normal);
                    noPay_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                    break;
                case 4:
                    alread_tv.setBackgroundResource(R.drawable.bg_left_pressed);
                    alread_tv.setTextColor(Color.WHITE);
                    pay_tv.setBackgroundResource(R.drawable.bg_middle_normal);
                    pay_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                    noPay_tv.setBackgroundResource(R.drawable.bg_right_normal);
                    noPay_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                    break;
                case 24:
                    alread_tv.setBackgroundResource(R.drawable.bg_left_normal);
                    alread_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                    pay_tv.setBackgroundResource(R.drawable.bg_middle_normal);
                    pay_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                    noPay_tv.setBackgroundResource(R.drawable.bg_right_pressed);
                    noPay_tv.setTextColor(Color.WHITE);
                    break;
            }
            forentTab = tabFlag;
            // Resetting to page 1 before the request makes success clear the previous tab's rows.
            pagerNum = 1;
            refreshDispaly();
            request();
        }
    }

    private void refreshDispaly() {
        // Clears the rows and installs a new adapter. An item click toggles that order's click
        // flag and redraws the list.
        temp.clear();
        mAdapter = new AmendOrderRecoderAdapter(this, R.layout.item_order);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Ignores a position past the end of temp.
                if (temp.size() >= position + 1) {
                    temp.get(position).setClickFlag(!temp.get(position).isClickFlag());
                    mAdapter.setData(tabFlag, temp);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    private void request() {
        ProgressDialogUtil.showLoading(this);
        // The call returns no data; the reply reaches the handler as a Message.
        HomeMode.getInstance().getCommentOrderList(handler, pagerNum, businessid, tabFlag);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes success replace the rows rather than append.
        pagerNum = 1;
        request();
    }

    @Override
    public void onLoadMore() {
        if (isLoading) {
            // pagerNum moves forward before the reply arrives. The handler or success steps it
            // back on failure or an empty page.
            pagerNum++;
            request();
        } else {
            UIUtils.showMessage("没有更多的数据了");
            // No request is sent here, so the animation must be ended here because no reply will
            // reach the handler.
            CommonUtils.refreshComplete(refresh);
        }
    }

    private GpService mGpService = null;
    private PrinterServiceConnection conn = null;

    /**
     * Keeps mGpService in step with the binding: set on connect and nulled on disconnect. The
     * print callback checks it for null to see whether the service is usable.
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

    private void connection() {
        conn = new PrinterServiceConnection();
        Intent intent = new Intent(this, GpPrintService.class);
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * For a REQUEST_PRINT_RECEIPT answer, status 0 prints. Any other status resets the stored
     * device values to 0 and empty strings and opens BuleToothActivity. For
     * MAIN_QUERY_PRINTER_STATUS it shows a toast built from the status bits. A missing status
     * extra counts as 16.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("TAG", action);
            if (action.equals("action.device.real.status")) {

                int requestCode = intent.getIntExtra("printer.request_code", -1);
                if (requestCode == REQUEST_PRINT_RECEIPT) {
                    int status = intent.getIntExtra("action.printer.real.status", 16);
                    if (status == 0) {
                        sendReceipt();
                    } else {
                        SharedPreferencesUtils.setDevice(0, "", "");
                        Intent intent1 = new Intent(AmendOrderActivity.this, BuleToothActivity.class);
                        startActivity(intent1);
                    }

                } else if (requestCode == MAIN_QUERY_PRINTER_STATUS) {
                    String str;
                    int status = intent.getIntExtra("action.printer.real.status", 16);

                    if (status == 0) {
                        str = "打印机正常";
                    } else {
                        str = "打印机 ";
                        // Each set bit adds one word. Status 3 sets bits 1 and 2 and yields 打印机
                        // 脱机缺纸, and the default 16 reports a query timeout.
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

                    Toast.makeText(getApplicationContext(), "打印机：1 状态：" + str, Toast.LENGTH_SHORT).show();

                }
            }
        }
    };

    /**
     * Request codes tag status queries so the receiver can tell which query is being answered.
     */
    private static final int MAIN_QUERY_PRINTER_STATUS = 0xfe;
    private static final int REQUEST_PRINT_RECEIPT = 0xfc;
    private static final int REQUEST_PRINT_LABEL = 0xfd;
    private int mTotalCopies = 0;
    /**
     * The order chosen in the print callback, read later by sendReceipt. It stays set after
     * printing.
     */
    private Order printOrder;

    /**
     * This builds an ESC receipt for printOrder. The local temp hides the list field
     * of the same name.
     */
    private void sendReceipt() {
        Order temp = printOrder;
        // Nothing is printed if no order has been chosen.
        if (temp == null) {
            return;
        }
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndLineFeed();


        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        // The header line uses the print modes enabled here. The next call turns every mode off
        // again for the body.
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);

        esc.addText("示例商城" + "\n");
        esc.addPrintAndLineFeed();

        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("*******" + storeName + "*******" + "\n");
        esc.addPrintAndLineFeed();

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("订单号：" + temp.getTradeNo() + "\n");
        //订单日期
        String time = "";
        // Keeps the first 16 characters of the pay time. An empty pay time prints a blank time.
        if (!StringUtils.isEmpty(temp.getPayTime())) {
            time = temp.getPayTime().substring(0, 16);
        }
        esc.addText("购买时间：" + time + "\n");
        OrderGoodsDetail[] datas = null;
        OrderGoods CouponInfo = temp.getCouponInfo();
        OrderGoodsDetail Info;
        // Missing coupon info or detail falls back to an empty OrderGoodsDetail so the getters
        // below still work. The item loop is skipped whenever datas is null.
        if (CouponInfo == null) {
            CouponInfo = new OrderGoods();
            Info = new OrderGoodsDetail();
        } else {
            Info = CouponInfo.getInfo();
            if (Info == null) {
                Info = new OrderGoodsDetail();
                datas = Info.getGoodsInfo();
            } else {
                datas = Info.getGoodsInfo();
            }
        }
        esc.addText(Info.getGoodsName() + "  券  X" + Info.getNum() + "\n");
        String str = Info.getExpiryDate();
        String[] strs = null;
        if (!StringUtils.isEmpty(str)) {
            // Splits the expiry date on 至. The part before it goes on the first line, and the
            // second part, minus its first character, goes indented on the next.
            strs = str.split("至");
        }
        if (strs != null) {
            esc.addText("有效期：" + strs[0] + "\n");
            esc.addText("        " + strs[1].substring(1) + "\n");
        } else {
            esc.addText("有效期：" + "\n");
            esc.addText("        " + "\n");
        }
        esc.addText("********************************" + "\n");
        if (datas != null) {
            for (int i = 0; i < datas.length; i++) {
                esc.addText("" + datas[i].getPackageDetailName());

                // The motion units and absolute positions put quantity and price in columns on the
                // item name's line. addPrintAndLineFeed ends each row.
                esc.addSetHorAndVerMotionUnits((byte) 7, (byte) 0);
                esc.addSetAbsolutePrintPosition((short) 6);
                esc.addText("X" + datas[i].getPackageDetailNum());

                esc.addSetAbsolutePrintPosition((short) 10);
                esc.addText("￥" + datas[i].getUnitPrice());
                esc.addPrintAndLineFeed();
            }
        }
        esc.addText("********************************" + "\n");

        esc.addSetAbsolutePrintPosition((short) 8);
        esc.addText("实付：￥" + temp.getTotalAmt() + "\n");

        esc.addPrintAndLineFeed();

        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("打印完成!" + "\n");

        esc.addGeneratePlus(LabelCommand.FOOT.F5, (byte) 255, (byte) 255);
        // Feeds three lines after the footer.
        esc.addPrintAndFeedLines((byte) 3);


        Vector<Byte> datas1 = esc.getCommand(); //发送数据
        // The command bytes go to the service as a Base64 string and are sent to printer 1.
        String sss = Base64.encodeToString(GpUtils.ByteTo_byte(datas1), Base64.DEFAULT);
        int rs;
        try {
            rs = mGpService.sendEscCommand(1, sss);
            // The returned int indexes GpCom.ERROR_CODE, and any code other than SUCCESS is shown
            // with its error text.
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rs];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(getApplicationContext(), GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
