/*
 * Edits one shop goods item: its name, package content, picture, original and current price, usage
 * rules, daily consumption window, validity dates and two refund flags, and sends them to the
 * server on save. Data arrives three ways: intent extras in initView, where a serializable Progrem
 * under "pro" is shown by dispalyData; the single Handler from initHandler, which takes server
 * replies (what 0, routed by arg1 in success) and picker results (what 9 to 12); and
 * onActivityResult for the package, picture and rule screens (request codes 13, 7 and 8). The
 * state fields filled by these paths are what submit checks and sends. When GoodsStatus is "2",
 * the text inputs are disabled, save is hidden, and only the package, picture and rule rows get
 * click listeners here.
 */
package com.selbeza.shop.home.activity.objectmanage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.selbeza.shop.R;
import com.selbeza.shop.activity.SelectPhotoActivity;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.home.bean.Progrem;
import com.selbeza.shop.home.bean.UseRule;
import com.selbeza.shop.home.dialog.SelectDateDialog;
import com.selbeza.shop.home.dialog.SelectTimeDialog;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.photo.ShowPhotoActivity;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目详情
 */
public class CommentDateilActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These view fields are filled by the matching $$ViewBinder and set back to null when it
     * unbinds.
     */
    @Bind(R.id.commentDateil_goodsName_et)
    EditText goodsName_et;              //项目名称
    @Bind(R.id.commentDateil_cost_ll)
    LinearLayout cost_ll;               //套餐内容
    @Bind(R.id.commentDateil_cost_tv)
    TextView cost_tv;                   //套餐名
    /**
     * Rebuilt from costConList on each displayCostCon call and shown in cost_tv.
     */
    private String costString;
    @Bind(R.id.commentDateil_pic_iv)
    ImageView pic_iv;
    @Bind(R.id.commentDateil_oldPrice_et)
    EditText oldPrice_et;               //原价
    @Bind(R.id.commentDateil_nowPrice_et)
    EditText nowPrice_et;               //现价
    @Bind(R.id.commentDateil_userule_ll)
    LinearLayout useRule_ll;
    @Bind(R.id.commentDateil_userule_tv)
    TextView useRule_tv;                //项目服务
    @Bind(R.id.commentDateil_startTime_tv)
    TextView startTime_tv;              //消费开始时间
    @Bind(R.id.commentDateil_endTime_tv)
    TextView endTime_tv;                //结束时间
    @Bind(R.id.commentDateil_startDate_tv)
    TextView startDate_tv;              //有效期
    @Bind(R.id.commentDateil_endDate_tv)
    TextView endDate_tv;
    @Bind(R.id.commentDateil_anytime_rl)
    RelativeLayout anyTime_rl;          //随时退
    @Bind(R.id.commentDateil_anytime_iv)
    ImageView anyTime_iv;
    @Bind(R.id.commentDateil_outDate_rl)
    RelativeLayout outDate_rl;          //过期退
    @Bind(R.id.commentDateil_outDate_iv)
    ImageView outDate_iv;
    @Bind(R.id.commentDateil_save_tv)
    TextView save_tv;                   //保存

    /**
     * Chooses what tapping the picture does: open the viewer on picPath when true, or open the
     * photo picker when false.
     */
    private boolean isLoadPic = false;  //是否上传过图片
    /**
     * Set by dispalyData from the item's rules, or replaced by the rule screen's "res" result.
     * submit sends it as is, and it is "" when the item has no rules.
     */
    private String useRule = "";            //使用规则
    /**
     * Free text of the rule whose ID is 0. It is passed to the rule screen only while useRule
     * contains "OtherRule".
     */
    private String OtherRule = "";          //使用規則內容
    /**
     * Selected rule entries, passed to the rule screen as "choice" and replaced by the list that
     * screen returns.
     */
    private ArrayList<Integer> useRulechoice = new ArrayList<Integer>();
    // 套餐
    private String costCon;
    /**
     * Goods info text that travels with the package JSON in costCon: both go to the package
     * screen, come back from it, and are sent by submit.
     */
    private String costConSp;
    /**
     * Times are "HH:mm" values set by the time picker or the loaded item. A picked value that
     * fails validation is stored as "".
     */
    private String startTime;           //开始时间
    private String endTime;             //结束时间
    /**
     * Dates are "yyyy-MM-dd" values set by the date picker or the loaded item. A picked value that
     * fails validation is stored as "".
     */
    private String startDate;           //有效期开始
    private String endDate;             //有效期结束
    /**
     * The date part of the system time in "yyyy-MM-dd" form, used as the earliest allowed validity
     * date.
     */
    private String currDate;            //当前日期
    /**
     * Refund toggles, switched by their rows and sent by submit as "1" or "0".
     */
    private boolean isAnyTime = false;      //随时退
    private boolean isOutdate = false;      //过期退
    private Progrem progrem;            //商品实体类
    private String type = "";           //标识,进入该页面的几种状态
    private List<Progrem> costConList = new ArrayList<>();
    private String picPath;
    /**
     * These keep "" unless the intent supplies a non-empty value. GoodsStatus "2" puts the screen
     * in read-only mode, and tabFlag "2" adds a notice on save.
     */
    private String businesstypeid = "";
    private String businessid = "";
    private String goodsid = "";
    private String tabFlag = "";
    private String GoodsStatus = "";

    @Override
    protected void initHandler() {
        // One handler serves both network replies and the time and date dialogs, which is why the
        // picker request codes 9 to 12 appear as message "what" values.
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                super.handleMessage(msg);
                // The loading dialog is dismissed for every message, including picker results for
                // which no dialog was shown.
                ProgressDialogUtil.dismiss(CommentDateilActivity.this);
                switch (msg.what) {
                    case 0:
                        success(msg);
                        break;
                    case 9:         //开始时间
                        // String concatenation turns a null obj into the text "null" rather than
                        // failing.
                        startTime = msg.obj + "";
                        // A new start time is checked against the end time only when an end time
                        // is already shown. On failure both the field and its label are cleared.
                        if (!StringUtils.isEmpty(endTime_tv.getText().toString())) {
                            if (!StringUtils.isTimeReasonableNoD("HH:mm", startTime, endTime)) {
                                UIUtils.showMessage("开始时间不能大于结束时间");
                                startTime = "";
                            }
                        }
                        startTime_tv.setText(startTime);
                        break;
                    case 10:        //结束时间
                        endTime = msg.obj + "";
                        // The end picker only opens once startTime is non-empty (see onClick), so
                        // the end time is always compared against a chosen start time.
                        if (!StringUtils.isTimeReasonableNoD("HH:mm", startTime, endTime)) {
                            UIUtils.showMessage(getString(R.string.tip_endandstart));
                            endTime = "";
                        }
                        endTime_tv.setText(endTime);
                        break;
                    case 11:        //有效期日期
                        // The start date must not be earlier than currDate and, when an end date
                        // is shown, must not be after it. currDate is checked first, so its
                        // message wins when both checks fail.
                        startDate = msg.obj + "";
                        if (StringUtils.isEmpty(endDate_tv.getText().toString())) {
                            if (!StringUtils.isTimeReasonable("yyyy-MM-dd", currDate, startDate)) {
                                UIUtils.showMessage("不能小于当前时间");
                                startDate = "";
                            }
                        } else {
                            if (!StringUtils.isTimeReasonable("yyyy-MM-dd", currDate, startDate)) {
                                UIUtils.showMessage("不能小于当前时间");
                                startDate = "";
                            } else if (!StringUtils.isTimeReasonable("yyyy-MM-dd", startDate, endDate)) {
                                UIUtils.showMessage("开始时间不能大于结束时间");
                                startDate = "";
                            }
                        }
                        startDate_tv.setText(startDate);
                        break;
                    case 12:        //有效期结束日期
                        endDate = msg.obj + "";
                        // The end date is checked against the start date first and against
                        // currDate second. Either failure clears it.
                        if (!StringUtils.isTimeReasonable("yyyy-MM-dd", startDate, endDate)) {
                            UIUtils.showMessage(getString(R.string.tip_endandstart));
                            endDate = "";
                        } else if (!StringUtils.isTimeReasonable("yyyy-MM-dd", currDate, endDate)) {
                            UIUtils.showMessage("不能小于当前时间");
                            endDate = "";
                        }
                        endDate_tv.setText(endDate);
                        break;
                    default:
                        break;
                }
            }

            ;
        };
    }

    /**
     * arg1 identifies which request answered: 2 means the save succeeded and the screen closes, 17
     * carries the item list, and 37 is the picture upload reply.
     */
    private void success(Message msg) {
        switch (msg.arg1) {
            case 2:
                UIUtils.showMessage(getString(R.string.oper_succ));
                finish();
                break;
            case 17:
                // The list is expected to hold at least one item. The first item replaces progrem
                // and is redrawn.
                List<Progrem> progrems = (List<Progrem>) msg.obj;
                progrem = progrems.get(0);
                dispalyData();
                break;
            case 37:
                String result = msg.obj.toString();
                // picPath is set only from the value parsed from the upload reply.
                // submit sends whatever picPath holds at that moment.
                picPath = NewJsonUtils.getResult(result.toString());
                // Once the upload reply arrives, the next tap on the picture opens the viewer
                // instead of the picker.
                isLoadPic = true;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentdateil);
        // The system time is cut at its first space, and slashes become dashes, so currDate
        // matches the "yyyy-MM-dd" pattern used by the date checks.
        currDate = ShopApplication.getIntance().getSystemTime();
        currDate = currDate.split(" ")[0].replace("/", "-");
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("项目管理");
    }

    @Override
    protected void initView() {
        // Each string extra is kept only when non-empty, so a missing or empty extra leaves the
        // field at "". type reads its default directly instead.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (!StringUtils.isEmpty(bundle.getString("businessid"))) {
                businessid = bundle.getString("businessid");
            }
            if (!StringUtils.isEmpty(bundle.getString("businesstypeid"))) {
                businesstypeid = bundle.getString("businesstypeid");
            }
            if (!StringUtils.isEmpty(bundle.getString("goodsid"))) {
                goodsid = bundle.getString("goodsid");
            }
            if (!StringUtils.isEmpty(bundle.getString("tabFlag"))) {
                tabFlag = bundle.getString("tabFlag");
            }
            type = bundle.getString("type", "");

            if (!StringUtils.isEmpty(bundle.getString("GoodsStatus"))) {
                GoodsStatus = bundle.getString("GoodsStatus", "");
            }

            // A passed item is displayed at once, which fills both the views and the state fields
            // that submit later reads.
            if (bundle.getSerializable("pro") != null) {
                progrem = (Progrem) bundle.getSerializable("pro");
                dispalyData();
            }

        }
        // In read-only mode the package, picture and rule rows stay clickable, passing GoodsStatus
        // on so those screens can act on it. Time, date, refund and save get no listener.
        if (GoodsStatus.equals("2")) {
            save_tv.setVisibility(View.GONE);
            goodsName_et.setEnabled(false);
            cost_ll.setOnClickListener(this);
            pic_iv.setOnClickListener(this);
            oldPrice_et.setEnabled(false);
            nowPrice_et.setEnabled(false);
            useRule_ll.setOnClickListener(this);
        } else {
            cost_ll.setOnClickListener(this);
            pic_iv.setOnClickListener(this);
            useRule_ll.setOnClickListener(this);
            startTime_tv.setOnClickListener(this);
            endTime_tv.setOnClickListener(this);
            startDate_tv.setOnClickListener(this);
            endDate_tv.setOnClickListener(this);
            anyTime_rl.setOnClickListener(this);
            outDate_rl.setOnClickListener(this);
            save_tv.setOnClickListener(this);
        }

        // The current price may not exceed the original price, and it can only be typed after an
        // original price exists. For example, with an original price of 100, typing 150 clears the
        // field. Text that does not parse yet, such as ".", is left alone. Clearing the field
        // fires this watcher again with empty text, which the isEmpty check ends.
        nowPrice_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(s.toString())) {
                    if (!StringUtils.isEmpty(oldPrice_et.getText().toString())) {
                        try {
                            if (Double.parseDouble(s.toString()) > Double.parseDouble(oldPrice_et.getText().toString())) {
                                UIUtils.showMessage("折扣现价不能大于原件");
                                nowPrice_et.setText("");
                            }
                        } catch (NumberFormatException e) {
                            // 输入尚未构成数字时不做比较
                        }
                    } else {
                        UIUtils.showMessage("请先输入店铺原价");
                        nowPrice_et.setText("");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.commentDateil_cost_ll:
                bundle = new Bundle();
                // The package screen receives the current package JSON and info text. Its result
                // returns under request 13.
                bundle.putString("stype", "cost");
                bundle.putString("GoodsStatus", GoodsStatus);
                bundle.putString("pakage", costCon);
                bundle.putString("costConSp", costConSp);
                startActivityForResult(AmendInstorActivity.class, bundle, 13);
                break;
            case R.id.commentDateil_pic_iv:
                // Both the viewer and the picker return under request 7: the viewer gets a
                // one-item list at index 0, and the picker returns a photo path.
                if (isLoadPic) {
                    Intent intent = new Intent(CommentDateilActivity.this, ShowPhotoActivity.class);
                    ArrayList<String> picData = new ArrayList<>();
                    picData.add(picPath);
                    intent.putExtra("list", picData);
                    intent.putExtra("ID", 0);
                    intent.putExtra("GoodsStatus", GoodsStatus);
                    startActivityForResult(intent, 7);
                } else
                    startActivityForResult(SelectPhotoActivity.class, 7);
                break;
            case R.id.commentDateil_userule_ll: //项目服务
                bundle = new Bundle();
                bundle.putString("goodsid", goodsid);
                // The free-text rule is passed only when the current rule string contains an
                // "OtherRule" entry.
                if (useRule.contains("OtherRule")) {
                    bundle.putString("OtherRule", OtherRule);
                }
                bundle.putString("GoodsStatus", GoodsStatus);
                bundle.putInt("type", 0);
                bundle.putIntegerArrayList("choice", useRulechoice);
                startActivityForResult(UseRuleNewActivity.class, bundle, 8);
                break;
            case R.id.commentDateil_startTime_tv:   //开始时间
                chooseTime(9);
                break;
            case R.id.commentDateil_endTime_tv:    //结束时间
                // The end time and end date need their start values first. The number given to the
                // picker comes back as the handler's message "what".
                if (StringUtils.isEmpty(startTime)) {
                    UIUtils.showMessage(getString(R.string.inputStart));
                } else
                    chooseTime(10);
                break;
            case R.id.commentDateil_startDate_tv:   //有效期开始日期
                chooseDate(11);
                break;
            case R.id.commentDateil_endDate_tv:    //有效期结束日期
                if (StringUtils.isEmpty(startDate)) {
                    UIUtils.showMessage(getString(R.string.inputStart));
                } else
                    chooseDate(12);
                break;
            case R.id.commentDateil_anytime_rl:
                // The flag and its icon are flipped together, so the icon always shows the value
                // submit will send.
                if (isAnyTime) {
                    anyTime_iv.setBackgroundResource(R.drawable.unchoose1);
                    isAnyTime = false;
                } else {
                    anyTime_iv.setBackgroundResource(R.drawable.choose1);
                    isAnyTime = true;
                }
                break;
            case R.id.commentDateil_outDate_rl:
                if (isOutdate) {
                    outDate_iv.setBackgroundResource(R.drawable.unchoose1);
                    isOutdate = false;
                } else {
                    outDate_iv.setBackgroundResource(R.drawable.choose1);
                    isOutdate = true;
                }
                break;
            case R.id.commentDateil_save_tv:    //保存
                // submit runs in both cases. tabFlag "2" only adds a notice before it.
                if (tabFlag.equals("2")) {
                    UIUtils.showMessage("该项目已上线");
                }
                submit();
                break;
        }
    }

    /**
     * 显示数据
     */
    private void dispalyData() {
        // Fills every view from progrem and sets the state fields (costCon, picPath, useRule,
        // times, dates, flags) that submit and the sub-screens use.
        goodsName_et.setText(progrem.getGoodsName());   //项目名称

        // The package JSON is parsed and shown only when non-empty. Otherwise costConList and the
        // label keep their earlier values.
        costCon = progrem.getPackagedetailsinfo();
        if (!StringUtils.isEmpty(costCon)) {
            costConList = JSON.parseArray(costCon, Progrem.class);
            displayCostCon();
        }
        costConSp = progrem.getGoodsInfo();

        // A non-empty server image path counts as already uploaded, so submit accepts it and a tap
        // opens the viewer.
        picPath = progrem.getDetailImg();
        if (!StringUtils.isEmpty(picPath)) {
            UIUtils.displayNetImage(picPath, pic_iv);
            isLoadPic = true;
        }

        // Starting from an empty useRule, rules with IDs 3 and 5 give {"ID":"3,5"}. Adding a rule
        // with ID 0 and text X gives {"ID":"3,5","OtherRule":"X"}. A lone ID 0 rule gives
        // {"OtherRule":"X"}.
        UseRule[] rulesArr = progrem.getUseRule();
        UseRule rule = null;
        if (rulesArr != null) {
            useRule_tv.setText("点击查看");
            for (int i = 0; i < rulesArr.length; i++) {
                if (rulesArr[i].getRuleID() == 0)
                    rule = rulesArr[i];
                else {
                    if (useRule.contains("ID"))
                        useRule = useRule + "," + rulesArr[i].getRuleID();
                    else
                        useRule = useRule + "{\"ID\":\"" + rulesArr[i].getRuleID();
                }
            }
        }
        if (rule != null) {
            OtherRule = rule.getGeneralContent();
            useRule = (useRule.contains("ID") ? useRule + "\"," : "{") + "\"OtherRule\":\"" + OtherRule + "\"}";
        } else {
            useRule = useRule + "\"}";
        }

        // A missing or empty rule array resets the string to "".
        if (rulesArr == null || rulesArr.length == 0)
            useRule = "";

        // The original price is set before the current price because setting nowPrice_et runs its
        // watcher. With the fields in the other order, the watcher would find the original price
        // empty and clear the current price.
        oldPrice_et.setText(progrem.getOriginalPrice());
        nowPrice_et.setText(progrem.getSellingPrice());

        // Stored values are kept whole but shown trimmed to their first 5 characters for times and
        // 10 for dates. This expects server values at least that long.
        startTime = progrem.getStartTime();
        if (!StringUtils.isEmpty(startTime))
            startTime_tv.setText(startTime.substring(0, 5));
        endTime = progrem.getEndTime();
        if (!StringUtils.isEmpty(endTime))
            endTime_tv.setText(endTime.substring(0, 5));

        startDate = progrem.getStartDate();
        if (!StringUtils.isEmpty(startDate))
            startDate_tv.setText(startDate.substring(0, 10));
        endDate = progrem.getEndDate();
        if (!StringUtils.isEmpty(endDate))
            endDate_tv.setText(endDate.substring(0, 10));

        // A flag changes only when the server value is non-empty: "true" selects it, and any other
        // text deselects it.
        String anyTime = progrem.getSuishiTui();
        if (!StringUtils.isEmpty(anyTime)) {
            if (anyTime.equals("true")) {
                isAnyTime = true;
                anyTime_iv.setBackgroundResource(R.drawable.choose1);
            } else {
                isAnyTime = false;
                anyTime_iv.setBackgroundResource(R.drawable.unchoose1);
            }
        }

        String outDate = progrem.getGuoqiTui();
        if (!StringUtils.isEmpty(outDate)) {
            if (outDate.equals("true")) {
                isOutdate = true;
                outDate_iv.setBackgroundResource(R.drawable.choose1);
            } else {
                isOutdate = false;
                outDate_iv.setBackgroundResource(R.drawable.unchoose1);
            }
        }
    }

    /**
     * 提交数据
     */
    private void submit() {
        // Checks run in order: name, picture, original price, current price. The first failure
        // shows its message and stops the save.
        if (StringUtils.isEmpty(goodsName_et.getText().toString())) {
            UIUtils.showMessage("请输入项目名称");
            return;
        }
        String goodsName = goodsName_et.getText() + "";

        if (StringUtils.isEmpty(picPath)) {
            UIUtils.showMessage("请上传商品图片");
            return;
        }

        if (StringUtils.isEmpty(oldPrice_et.getText().toString())) {
            UIUtils.showMessage("请输入店铺原价");
            return;
        }
        String oldPrice = oldPrice_et.getText() + "";


        if (StringUtils.isEmpty(nowPrice_et.getText().toString())) {
            UIUtils.showMessage("请输入折扣现价");
            return;
        }
        String nowPrice = nowPrice_et.getText() + "";

        String anyTime = "";
        String outData = "";
        // The toggles are sent as "1" or "0".
        if (isAnyTime)
            anyTime = "1";
        else anyTime = "0";
        if (isOutdate)
            outData = "1";
        else outData = "0";

        // Only a current price strictly greater than the original is rejected, so equal prices
        // pass. Text that is not a number stops the save with its own message.
        try {
            if (Double.parseDouble(nowPrice) > Double.parseDouble(oldPrice)) {
                UIUtils.showMessage("现价应小于原价");
                return;
            }
        } catch (NumberFormatException e) {
            UIUtils.showMessage("请输入正确的价格");
            return;
        }

        // The loading dialog stays up until the handler receives the reply. arg1 2 then closes the
        // screen.
        ProgressDialogUtil.showLoading(CommentDateilActivity.this);
        // Arguments are positional, with "" filling slots this screen does not use, so their order
        // must match the request method. The reply reaches this activity's handler.
        HomeMode.getInstance().addProgrem(handler, goodsid, goodsName, "", costConSp, "", "", "", picPath, "", oldPrice, nowPrice, businessid,
                businesstypeid, "", "", startTime, endTime, startDate, endDate, "", anyTime, outData, "", "", "",
                costCon, "", "", "", "", useRule, "2");

    }

    /**
     * 选择消费时间
     */
    private void chooseTime(int remark) {
        // The dialog reports the chosen time through the shared handler. The remark selects
        // handler case 9 or 10.
        SelectTimeDialog dialog = new SelectTimeDialog(CommentDateilActivity.this, handler, "请选择消费时间", remark);
        dialog.show();
    }

    /**
     * 选择有效时间
     */
    private void chooseDate(int remark) {
        // The remark selects handler case 11 or 12, where the chosen date is checked.
        SelectDateDialog dialog = new SelectDateDialog(CommentDateilActivity.this, handler, "请选择有效期", remark);
        dialog.show();
    }

    /**
     * 进入使用规则页面
     */
    private void rule(String flag) {
        // The result returns under request 8, the same code the rule row uses, so onActivityResult
        // handles both the same way.
        Intent intent = new Intent(this, UseRuleActivity.class);
        intent.putExtra("rule", useRule);
        intent.putExtra("info", flag);
        intent.putExtra("GoodsStatus", GoodsStatus);
        startActivityForResult(intent, 8);
    }

    /**
     * 显示套装
     */
    private void displayCostCon() {
        // For example, items ("A", 2, 10) and ("B", 1, 5) give "A*2*10;B*1*5;". An empty list
        // gives an empty label.
        costString = "";
        if (costConList.size() != 0) {
            for (int i = 0; i < costConList.size(); i++) {
                Progrem progrem = costConList.get(i);
                costString = costString + progrem.getPackageDetailName() + "*" + progrem.getPackageDetailNum() + "*" + progrem.getUnitPrice()
                        + ";";
            }
        }
        cost_tv.setText(costString);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen that returns no intent leaves all state unchanged, whatever its result code.
        if (data == null)
            return;
        switch (requestCode) {
            case 7:     //商品图片
                if (resultCode == RESULT_OK) {
                    // The local image is shown at once. The 800×800 upload tagged "DetailImg"
                    // answers with arg1 37, which sets picPath.
                    String localPath = data.getStringExtra("key_photo_path");
                    UIUtils.displayLocalImage(localPath, pic_iv);
                    ProgressDialogUtil.showLoading(CommentDateilActivity.this);
                    HomeMode.getInstance().updateCommonImg(handler, 800.0F, 800.0F, localPath, "DetailImg", 37);
                } else if (resultCode == 11) {
                    // Result code 11 comes from the viewer with the remaining pictures. An empty
                    // list removes the picture and restores the placeholder, so submit will then
                    // ask for a new one.
                    ArrayList<String> picData = new ArrayList<>();
                    picData.addAll(data.getStringArrayListExtra("list"));
                    if (picData.size() == 0) {
                        isLoadPic = false;
                        picPath = null;
                        pic_iv.setImageResource(R.drawable.addpho);
                    } else {
                        UIUtils.displayNetImage(picData.get(0), pic_iv);
                    }
                }
                break;
            case 8:     //使用规则
                // All three rule fields are replaced together from the rule screen's result.
                this.useRule = data.getStringExtra("res");
                this.OtherRule = data.getStringExtra("OtherRule");
                useRulechoice = data.getIntegerArrayListExtra("choice");
                useRule_tv.setText("点击查看");
                break;
            case 13:
                // The package JSON and info text are replaced, then parsed and redrawn in the cost
                // label.
                costCon = data.getStringExtra("res");
                costConSp = data.getStringExtra("costConSp");
                costConList = JSON.parseArray(costCon, Progrem.class);
                displayCostCon();
                Log.i("TEST", costCon + "  " + costConSp);
                break;
        }
    }
}
