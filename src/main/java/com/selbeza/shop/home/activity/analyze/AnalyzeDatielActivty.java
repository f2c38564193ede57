/*
 * Shows order counts and money totals for a chosen date range, and can print them as a receipt.
 * initView reads the business id and type from the intent and fills both date fields with the date
 * part of the application's system time. It then calls request, whose reply reaches the handler as
 * what 0 and refills the list. The two date rows open SelectDateDialog with the handler and code 4
 * or 5, which the handler's date cases take. In parallel it binds GpPrintService and registers one
 * receiver for three printer actions; a title-right tap queries the printer, a good reply to that
 * query makes the receiver print data, and onDestroy releases both.
 */
package com.selbeza.shop.home.activity.analyze;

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
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.home.bean.Analyze;
import com.selbeza.shop.home.dialog.SelectDateDialog;
import com.selbeza.shop.mine.activity.BuleToothActivity;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.myreflesh.MyPullToReflsh;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.SharedPreferencesUtils;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 分析  统计  时间段查询  查询数据
 * 
 */
public class AnalyzeDatielActivty extends BaseActivity implements
        View.OnClickListener {

    @Bind(R.id.analyzedatiel_year1_ll)
    LinearLayout analyzedatiel_year1_ll;

    @Bind(R.id.analyzedatiel_year1_tv)
    TextView analyzedatiel_year1_tv;

    @Bind(R.id.analyzedatiel_year2_ll)
    LinearLayout analyzedatiel_year2_ll;

    @Bind(R.id.analyzedatiel_year2_tv)
    TextView analyzedatiel_year2_tv;

    @Bind(R.id.analyze_date)
    TextView analyze_date;

    @Bind(R.id.analyze_Num)
    TextView analyze_Num;

    @Bind(R.id.analyze_allprice)
    TextView analyze_allprice;

    @Bind(R.id.refresh)
    MyPullToReflsh refresh;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Rows of the latest reply. The print check and sendReceipt both read this list, so a printout
     * reflects whatever the last what-0 reply held.
     */
    private List<Analyze> data = new ArrayList<Analyze>();

    @Bind(R.id.tv1)
    TextView tv1;

    @Bind(R.id.tv_create)
    TextView tv_create;

    private CommonAdapter<Analyze> mAdapter;

    /**
     * Page index sent with each request; the header totals are only rewritten while it is 1.
     */
    private int pageNum = 1;

    private boolean isLoading = true;

    private String BusinessID;

    private String CustomType;

    /**
     * Date part of the system time in dashed form, used as the upper bound for a picked date; it
     * stays null if the system time was null.
     */
    private String CurrDate;

    @Override
    protected void initHandler() {
        // Every message dismisses the progress dialog first, the date messages 4 and 5 included,
        // and a null obj is reported as a network timeout whatever its what code.
        handler = new Handler() {

            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.dismiss(AnalyzeDatielActivty.this);
                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:
                            String respone = (String) msg.obj;
                            // Count and totalamt come from the reply's result object and are shown
                            // only for page 1, so the header describes the whole range.
                            if (pageNum == 1) {
                                analyze_Num.setText("订单量("
                                        + NewJsonUtils.getResultJSONObject(
                                                respone).optString("Count")
                                        + ")");
                                analyze_allprice.setText("总金额(￥"
                                        + NewJsonUtils.getResultJSONObject(
                                                respone).optString("totalamt")
                                        + ")");
                            }
                            // The parsed list replaces data outright. When the result array is
                            // empty, the list and tv_create are hidden and tv1 says this period
                            // has no data; a later non-empty reply makes only the list visible
                            // again.
                            data = NewJsonUtils.parseArray(
                                    respone.toString(), Analyze.class, "result");
                            Log.i("TEST", data.size() + "");
                            if (data.size() == 0) {
                                refresh.setVisibility(View.GONE);
                                tv_create.setVisibility(View.GONE);
                                tv1.setText("没有此时间段的数据");
                            } else {
                                refresh.setVisibility(View.VISIBLE);
                            }
                            // The adapter gets the same list reference, so the rows on screen and
                            // the printed rows come from one list.
                            mAdapter.setDatas(data);
                            break;
                    
                        // Code 4 is the start row's code from chooseDate. A date that
                        // isTimeReasonable accepts against CurrDate becomes the start and triggers
                        // a new request; otherwise a message is shown and nothing changes.
                        case 4:// 判断开始时间
                            String date = (String) msg.obj;
                            if (StringUtils.isTimeReasonable("yyyy-MM-dd",
                                    date, CurrDate)) {
                                analyzedatiel_year1_tv.setText((String) msg.obj);
                                request();
                            } else {
                                UIUtils.showMessage("不能大于当前时间");
                            }

                            break;
                        case 5:// 判断结束时间
                            String enddate = (String) msg.obj;
                            // The end date gets the same check against CurrDate. request then
                            // checks start against end and blanks the end field if that pair is
                            // rejected.
                            if (StringUtils.isTimeReasonable("yyyy-MM-dd",
                                    enddate, CurrDate)) {
                                analyzedatiel_year2_tv.setText(enddate);
                                request();
                            } else {
                                UIUtils.showMessage("不能大于当前时间");
                            }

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

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("统计");
        // The right title area becomes the print button, and its clicks reach onClick as
        // title_right.
        mTitleRight.setOnClickListener(this);
        mTitleRight.setVisibility(View.VISIBLE);
        mTitleTextRight.setVisibility(View.VISIBLE);
        mTitleTextRight.setText("打印");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analyzedatiel);
    }

    @Override
    protected void onDestroy() {
        // A single unregister call covers the receiver registered under three filters, since all
        // three registrations use the same object.
        unregisterReceiver(mBroadcastReceiver);
        // conn is nulled after unbinding so a second pass cannot unbind again.
        if (conn != null) {
            unbindService(conn);
            conn = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Missing extras stay null and are passed to the request as such.
        if (getIntent() != null) {
            BusinessID = getIntent().getStringExtra("BusinessID");
            CustomType = getIntent().getStringExtra("CustomType");
        }
        // Both pull directions are turned off, so the list only reloads through request calls.
        refresh.setEnabledPullowm(false);
        refresh.setEnabledPullUp(false);
        // 设置我们的列表
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                AnalyzeDatielActivty.this);

        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new CommonAdapter<Analyze>(AnalyzeDatielActivty.this,
                R.layout.item_analyzedateillist) {
            @Override
            public void convert(ViewHolder holder, Analyze analyze) {
                holder.setText(R.id.item_analyze_date, analyze.getKey());
                holder.setText(R.id.item_analyze_Num, "X" + analyze.getCount());
                holder.setText(R.id.item_analyze_allprice,
                        "￥" + analyze.getTotalAmt());

            }
        };
        recyclerView.setAdapter(mAdapter);
        analyzedatiel_year1_ll.setOnClickListener(this);
        analyzedatiel_year2_ll.setOnClickListener(this);
        // Example: a system time whose first space-separated token is a/b/c gives CurrDate a-b-c,
        // shown in both date fields. If the time is null, the fields keep their layout text and
        // request still runs.
        String time = ShopApplication.getIntance().getSystemTime();
        if(time!=null){
            String timearray[] = time.split(" ");
            CurrDate = timearray[0].replace("/", "-");
            analyzedatiel_year1_tv.setText(CurrDate);
            analyzedatiel_year2_tv.setText(CurrDate);
        }
        request();

        /**
         * 打印部分
         */
        connection();
        /** 注册实时状态查询广播 **/
        registerReceiver(mBroadcastReceiver, new IntentFilter(
                "action.device.real.status"));

        /** 注册票据及标签打印回应广播 **/
        registerReceiver(mBroadcastReceiver, new IntentFilter(
                "action.device.receipt.response"));
        // One receiver serves all three actions, but onReceive only acts on the real-status one
        // and tells the replies apart by request code.
        registerReceiver(mBroadcastReceiver, new IntentFilter(
                "action.device.label.response"));

    }

    /**
     * Queries whatever the two text fields show. If isTimeReasonable rejects the start/end pair,
     * it shows a message and blanks the end field instead of sending, and the next date pick runs
     * the check again.
     */
    private void request() {
        String startDate = analyzedatiel_year1_tv.getText().toString();
        String endDate = analyzedatiel_year2_tv.getText().toString();
        if (StringUtils.isTimeReasonable("yyyy-MM-dd", startDate, endDate)) {
            // The loading dialog shown here is dismissed by the handler on its next message.
            ProgressDialogUtil.showLoading(this);
            HomeMode.getInstance().getAnalyzeTimeData(handler, BusinessID,
                    CustomType, startDate, endDate, pageNum);
        } else {
            UIUtils.showMessage("结束时间不能小于开始时间");
            analyzedatiel_year2_tv.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 时间
            case R.id.analyzedatiel_year1_ll: // 显示时间
                chooseDate("请选择开始时间", 4);
                break;
            case R.id.analyzedatiel_year2_ll: // 显示时间
                chooseDate("请选择结束时间", 5);
                break;
            case R.id.title_right: // 打印
                // Printing is refused while data is empty, which covers the time before the first
                // reply and any range with no rows.
                int aa = data.size();

                if (aa != 0) {
                    // mGpService is null until onServiceConnected runs and again after a
                    // disconnect.
                    if (mGpService == null) {
                        UIUtils.showMessage("服务正在开启");
                    } else {
                        try {
                            // Printer 1 is used throughout; only command type 0 goes on to the
                            // status query, and any other type shows a toast.
                            int type = mGpService.getPrinterCommandType(1);
                            /** 票据模式 **/
                            if (type == 0) {
                                // The query is tagged REQUEST_PRINT_RECEIPT with a 1000 timeout,
                                // and mBroadcastReceiver handles that code under the real-status
                                // action, printing only on status 0.
                                mGpService.queryPrinterStatus(1,
                                        1000, REQUEST_PRINT_RECEIPT);
                            } else {
                                Toast.makeText(AnalyzeDatielActivty.this,
                                        "打印机不是接收模式", Toast.LENGTH_SHORT).show();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    UIUtils.showMessage("没有数据，不能打印");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示时间控件
     */
    private void chooseDate(String msg, int code) {
        // The dialog gets the handler and the code, so the picked date comes back to handleMessage
        // under case 4 or 5.
        SelectDateDialog dialog = new SelectDateDialog(this, handler, msg, code);
        dialog.show();
    }

    class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ServiceConnection", "onServiceDisconnected() called");
            // Clearing the service makes the print button report that it is starting until a
            // reconnect.
            mGpService = null;

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mGpService = GpService.Stub.asInterface(service);
        }
    }

    private GpService mGpService = null;
    /**
     * Request codes tag printer queries so the receiver can tell a plain status check from the one
     * made before printing.
     */
    private static final int REQUEST_PRINT_LABEL = 0xfd;
    private static final int REQUEST_PRINT_RECEIPT = 0xfc;
    private static final int MAIN_QUERY_PRINTER_STATUS = 0xfe;
    private PrinterServiceConnection conn = null;
    private int mTotalCopies = 0;

    private void connection() {
        conn = new PrinterServiceConnection();
        Intent intent = new Intent(this, GpPrintService.class);
        // BIND_AUTO_CREATE starts the service if needed, but the connection arrives later, so
        // mGpService can still be null at the first print tap.
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("TAG", action);

            if (action.equals("action.device.real.status")) {

                // A missing request code reads as -1, matches neither branch and is ignored.
                int requestCode = intent.getIntExtra("printer.request_code", -1);
            
                if (requestCode == MAIN_QUERY_PRINTER_STATUS) {
                    // A missing status extra reads as 16, which sets only the 0x10 bit and is
                    // reported as a query timeout.
                    int status = intent.getIntExtra("action.printer.real.status", 16);
                    String str;
                    if (status == 0) {
                        str = "打印机正常";
                    } else {
                        str = "打印机 ";
                        // Each set bit appends its own text, so several faults are listed
                        // together; status 3, for example, appends offline and then out of paper.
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
                    Toast.makeText(getApplicationContext(),
                            "打印机：1 状态：" + str,
                            Toast.LENGTH_SHORT).show();
                } else if (requestCode == REQUEST_PRINT_RECEIPT) {
                    // The same default of 16 applies here, so a missing status also counts as a
                    // failure.
                    int status = intent.getIntExtra("action.printer.real.status", 16);
                    if (status == 0) {
                        sendReceipt();
                    } else {
                        // Any nonzero status calls SharedPreferencesUtils.setDevice with 0 and
                        // empty strings and opens BuleToothActivity instead of printing.
                        SharedPreferencesUtils.setDevice(0, "", "");
                        Intent intent1 = new Intent(AnalyzeDatielActivty.this, BuleToothActivity.class);
                        startActivity(intent1);
                        
                    }
                } 
            } 
        }
    };

    /**
     * Builds one ESC command sequence from the range fields and data, then sends it to printer 1
     * through mGpService. The title uses a separate print mode, and the mode is reset to all OFF
     * for the rest.
     */
    private void sendReceipt() {
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndLineFeed();

        /* 标题 */
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF,
                EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText("商家订单统计\n");
        esc.addPrintAndLineFeed();
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF,
                EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);

        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        // The range line uses the current field text, not necessarily the dates of the last
        // completed request.
        String date = analyzedatiel_year1_tv.getText().toString() + "至"
                + analyzedatiel_year2_tv.getText().toString()+"\n";
        esc.addText(date);
        esc.addPrintAndLineFeed();

        /* 明细 */
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("日期");
        // The motion units set just before each absolute position fix the scale in which positions
        // 6 and 10 place the count and amount columns.
        esc.addSetHorAndVerMotionUnits((byte) 6, (byte) 0);
        esc.addSetAbsolutePrintPosition((short) 6);
        esc.addText("订单量");
        esc.addSetAbsolutePrintPosition((short) 10);
        esc.addText("总金额");
        esc.addPrintAndLineFeed();
        // One printed line per row: key, count, then the amount with a yuan sign, using the same
        // column positions as the header.
        for(int i=0;i<data.size();i++){
            Analyze analyze = data.get(i);
            esc.addText(analyze.getKey());
            esc.addSetHorAndVerMotionUnits((byte) 6, (byte) 0);
            esc.addSetAbsolutePrintPosition((short) 6);
            esc.addText(analyze.getCount());
            esc.addSetAbsolutePrintPosition((short) 10);
            esc.addText("￥"+analyze.getTotalAmt());
            esc.addPrintAndLineFeed();
        }
        esc.addPrintAndLineFeed();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("打印结束!\n");
        esc.addGeneratePlus(LabelCommand.FOOT.F5, (byte) 255, (byte) 255);
        esc.addPrintAndFeedLines((byte) 2);

        // getCommand yields the bytes as a Vector; they are flattened to a byte array and
        // Base64-encoded, the string form sendEscCommand takes.
        Vector<Byte> datas = esc.getCommand(); // 发送数据
        String sss = Base64.encodeToString(GpUtils.ByteTo_byte(datas), Base64.DEFAULT);
        int rs;
        try {

            rs = mGpService.sendEscCommand(1, sss);
            // The returned int indexes GpCom.ERROR_CODE, and any code other than SUCCESS is shown
            // as that code's text.
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rs];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(getApplicationContext(),
                        GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
