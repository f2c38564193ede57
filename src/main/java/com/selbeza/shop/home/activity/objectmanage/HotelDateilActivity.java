/*
 * Edits one lodging product. The screen is filled from a serialized Progrem passed in the extras,
 * lets the user choose the room type, room details, picture, use rules, consumption hours,
 * validity dates, advance days and pay mode, and submits them through HomeMode.addHotelObject.
 * Results arrive by two routes: server replies and the time and date dialogs post Messages to the
 * shared handler, while the room-info, rule and photo screens come back through onActivityResult
 * with request codes 17, 10 and 9. Plain fields such as goodsTypeId, picPath and useRule hold what
 * submit sends, and the bound views only show them. When GoodsStatus is "2" the screen is
 * view-only.
 */
package com.selbeza.shop.home.activity.objectmanage;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.activity.SelectPhotoActivity;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.home.adapter.HotelPopuAdapter;
import com.selbeza.shop.home.bean.Progrem;
import com.selbeza.shop.home.bean.UseRule;
import com.selbeza.shop.home.dialog.SelectDateDialog;
import com.selbeza.shop.home.dialog.SelectTimeDialog;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.photo.ShowPhotoActivity;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：住宿项目详情
 */
public class HotelDateilActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by HotelDateilActivity$$ViewBinder from these ids; each id must exist in the bound
     * layout or binding throws.
     */
    @Bind(R.id.hoteldateil_goodsName_ll)
    LinearLayout hoteldateil_goodsName_ll;
    @Bind(R.id.hoteldateil_goodsName_tv)
    TextView goodsName_tv;

    @Bind(R.id.hoteldateil_instor_ll)
    LinearLayout instor_ll;
    @Bind(R.id.hoteldateil_instor_tv)
    TextView instor_tv;

    @Bind(R.id.hoteldateil_pic_iv)
    ImageView pic_iv;
    @Bind(R.id.hoteldateil_oldPrice_et)
    EditText oldPrice_et;
    @Bind(R.id.hoteldateil_nowPrice_et)
    EditText nowPrice_et;
    @Bind(R.id.hoteldateil_userule_ll)
    LinearLayout useRule_ll;
    @Bind(R.id.hoteldateil_userule_tv)
    TextView useRule_tv;
    @Bind(R.id.hoteldateil_startTime_tv)
    TextView startTime_tv;
    @Bind(R.id.hoteldateil_endTime_tv)
    TextView endTime_tv;

    @Bind(R.id.hoteldateil_startDate_tv)
    TextView startDate_tv;
    @Bind(R.id.hoteldateil_endDate_tv)
    TextView endDate_tv;
    @Bind(R.id.hoteldateil_destine_et)
    EditText destine_et;

    @Bind(R.id.hoteldateil_atStore_rl)
    RelativeLayout atStore_rl;
    @Bind(R.id.hoteldateil_atStore_iv)
    ImageView atStore_iv;

    @Bind(R.id.hoteldateil_atIntent_rl)
    RelativeLayout atIntent_rl;
    @Bind(R.id.hoteldateil_atIntent_iv)
    ImageView atIntent_iv;

    @Bind(R.id.hoteldateil_save_tv)
    TextView save_tv;

    /**
     * Set true once a picture exists, either from Progrem or after a successful upload. It decides
     * whether tapping the picture previews it or opens the picker.
     */
    private boolean isLoadPic = false;

    /**
     * Holds the detail image path from Progrem or the server path returned by upload 37, never the
     * local file path. submit refuses when it is empty.
     */
    private String picPath;

    /**
     * The rule string that submit sends, built by dispalyData or taken from the rule screen's
     * "res" extra. Empty means no rule is chosen and blocks submit.
     */
    private String useRule = "";
    private String OtherRule = "";//其他内容
    /**
     * The selected rule indexes. They are handed to the rule screen and replaced by what it
     * returns.
     */
    private ArrayList<Integer> useRulechoice = new ArrayList<>();

    /**
     * Consumption times as picked (HH:mm) or as stored in Progrem, where only the first five
     * characters are shown.
     */
    private String startTime;
    private String endTime;
    private String startDate;
    private String endDate;
    /**
     * Today's date as yyyy-MM-dd, set in onCreate. It is the lower bound for both validity dates.
     */
    private String currDate;

    /**
     * The two pay-mode flags are kept mutually exclusive by onClick and dispalyData. submit maps
     * them to "1" and "2".
     */
    private boolean isAtStore = false;
    private boolean isAtIntent = false;

    private PopupWindow popupWindow;
    private String businesstypeid = "";
    private String businessid = "";
    private String goodsid = "";
    private String tabFlag = "";
    private String GoodsStatus = "";//商品状态
    private String goodsTypeId = "";
    /**
     * Room-type options from the request-112 reply. They are shown in popWindow and picked by list
     * position.
     */
    private List<UseRule> popList = new ArrayList<>();
    private Progrem progrem;
    /**
     * Room-info values set by dispalyData or by result 17. The first five must all be non-empty
     * for submit.
     */
    private String badInfoId = "";//床
    private String InterInfoId = "";//网络
    private String weiInfoId = "";//卫浴
    private String folerInfoId = "";//楼层
    private String peoPleNumInfoId = "";//住几人
    private String hasBreakfast = "";//是否包含早餐
    private String hasWindow = "";//是否带窗

    @Override
    protected void initHandler() {
        // Every message first dismisses the loading dialog, including dialog replies that come
        // with no request in flight.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.dismiss(HotelDateilActivity.this);
                switch (msg.what) {
                    // what 0 carries a server reply, which success dispatches on arg1.
                    case 0:
                        success(msg);
                        break;
                    // The start time is checked against the end time only when an end time is
                    // already shown. A rejected value becomes "", which empties the label.
                    case 7:
                        //时间返回
                        startTime = "" + msg.obj;
                        if (!StringUtils.isEmpty(endTime_tv.getText().toString())) {
                            if (!StringUtils.isTimeReasonableNoD("HH:mm", startTime, endTime)) {
                                UIUtils.showMessage("开始时间不能大于结束时间");
                                startTime = "";
                            }
                        }
                        startTime_tv.setText(startTime);
                        break;
                    case 8:
                        //时间返回
                        endTime = (String) msg.obj;
                        // The end time is always checked against the current startTime, which
                        // onClick guarantees is non-empty. On failure it is cleared.
                        if (!StringUtils.isTimeReasonable("HH:mm", startTime, endTime)) {
                            UIUtils.showMessage(getString(R.string.tip_endandstart));
                            endTime = "";
                        }
                        endTime_tv.setText(endTime);
                        break;
                    case 11:
                        //日期返回
                        startDate = "" + msg.obj;
                        if (!StringUtils.isEmpty(endDate_tv.getText().toString())) {
                            if (!StringUtils.isTimeReasonable("yyyy-MM-dd", currDate, startDate)) {
                                UIUtils.showMessage("不能小于当前时间");
                                startDate = "";
                            } else if (!StringUtils.isTimeReasonable("yyyy-MM-dd", startDate, endDate)) {
                                UIUtils.showMessage("开始时间不能大于结束时间");
                                startDate = "";
                            }
                        } else {
                            if (!StringUtils.isTimeReasonable("yyyy-MM-dd", currDate, startDate)) {
                                UIUtils.showMessage("不能小于当前时间");
                                startDate = "";
                            }
                        }
                        startDate_tv.setText(startDate);
                        break;
                    case 12:
                        //日期返回
                        endDate = (String) msg.obj;
                        if (!StringUtils.isTimeReasonable("yyyy-MM-dd", startDate, endDate)) {
                            UIUtils.showMessage(getString(R.string.tip_endandstart));
                            endDate = "";
                        } else if (!StringUtils.isTimeReasonable("yyyy-MM-dd", currDate, endDate)) {
                            UIUtils.showMessage("不能小于当前时间");
                            endDate = "";
                        }
                        endDate_tv.setText(endDate);
                        break;
                }
            }
        };
    }

    private void success(Message msg) {
        // arg1 is the request code given with each call: 37 for the picture upload in
        // onActivityResult, 112 for the room-type list asked for in onClick, and 119, which is
        // handled as a completed save.
        switch (msg.arg1) {
            case 37:
                String result = msg.obj.toString();
                // Only the server path of the uploaded image is stored, so submit sends the
                // server path.
                picPath = NewJsonUtils.getResult(result.toString());
                isLoadPic = true;
                break;
            case 112: //商品信息录入
                popList.clear();
                // popWindow toggles, so a second 112 reply while the list is open closes it
                // instead.
                popList = (List<UseRule>) msg.obj;
                popWindow();
                break;
            case 119: {//添加商品
                UIUtils.showMessage(getString(R.string.oper_succ));
                // Closes the screen after the success message, so the caller sees the saved item.
                finish();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hoteldateil);

        currDate = ShopApplication.getIntance().getSystemTime();
        // Keeps the part before the first space and turns slashes into hyphens, so it compares in
        // the same yyyy-MM-dd pattern the date checks use.
        currDate = currDate.split(" ")[0].replace("/", "-");
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("项目管理");
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each extra replaces its "" default only when non-empty, so a missing key leaves the
            // field "".
            if (!StringUtils.isEmpty(bundle.getString("businessid"))) {
                businessid = bundle.getString("businessid", "");
            }
            if (!StringUtils.isEmpty(bundle.getString("businesstypeid"))) {
                businesstypeid = bundle.getString("businesstypeid", "");
            }
            if (!StringUtils.isEmpty(bundle.getString("goodsid"))) {
                goodsid = bundle.getString("goodsid", "");
            }
            if (!StringUtils.isEmpty(bundle.getString("tabFlag"))) {
                tabFlag = bundle.getString("tabFlag", "");
            }
            if (!StringUtils.isEmpty(bundle.getString("GoodsStatus"))) {
                GoodsStatus = bundle.getString("GoodsStatus", "");
            }
            // Without "pro" nothing is prefilled and every field keeps its default, as for a new
            // item.
            if (bundle.getSerializable("pro") != null) {
                progrem = (Progrem) bundle.getSerializable("pro");
                dispalyData();
            }
        }
        // View-only: save is hidden and the prices and advance days cannot be edited. Room info,
        // picture and rules stay tappable, and GoodsStatus is passed on to the preview and rule
        // screens. The room type, times, dates and pay mode get no listener.
        if (GoodsStatus.equals("2")) {
            save_tv.setVisibility(View.GONE);
            instor_ll.setOnClickListener(this);
            pic_iv.setOnClickListener(this);
            oldPrice_et.setEnabled(false);
            nowPrice_et.setEnabled(false);
            useRule_ll.setOnClickListener(this);
            destine_et.setEnabled(false);
        } else {
            hoteldateil_goodsName_ll.setOnClickListener(this);
            instor_ll.setOnClickListener(this);
            pic_iv.setOnClickListener(this);
            useRule_ll.setOnClickListener(this);
            startTime_tv.setOnClickListener(this);
            endTime_tv.setOnClickListener(this);
            startDate_tv.setOnClickListener(this);
            endDate_tv.setOnClickListener(this);
            save_tv.setOnClickListener(this);
            atStore_rl.setOnClickListener(this);
            atIntent_rl.setOnClickListener(this);
        }
        // Attached in both modes. It keeps the current price from exceeding the original price.
        nowPrice_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText("") below calls this again with empty text, which this check ends at
                // once. Example: with original 100, typing 120 shows the message and clears the
                // field, while 80 is kept.
                if (!StringUtils.isEmpty(s.toString())) {
                    if (!StringUtils.isEmpty(oldPrice_et.getText().toString())) {
                        try {
                            if (Double.parseDouble(s.toString()) > Double.parseDouble(oldPrice_et.getText().toString())) {
                                UIUtils.showMessage("折扣现价不能大于原件");
                                nowPrice_et.setText("");
                            }
                        } catch (NumberFormatException e) {
                            // An unfinished number such as a lone decimal point is not compared yet.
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
        switch (v.getId()) {
            case R.id.hoteldateil_goodsName_ll: {//商品名称
                ProgressDialogUtil.showLoading(this);
                // The reply comes back as arg1 112, and success then opens the room-type popup.
                HomeMode.getInstance().getHotelBaseInfo(handler, "1", null, 112);
                break;
            }
            case R.id.hoteldateil_instor_ll: {//录入
                Bundle bundle = new Bundle();
                bundle.putSerializable("pro", progrem);
                // Sends the current Progrem. Result 17 returns the room-info values.
                startActivityForResult(HotelRoomInstor.class, bundle, 17);
                break;
            }
            case R.id.hoteldateil_pic_iv: {//图片
                // Both branches use request 9. onActivityResult tells them apart by resultCode:
                // RESULT_OK from the picker, 11 from the preview.
                if (isLoadPic) {
                    Intent intent = new Intent(HotelDateilActivity.this, ShowPhotoActivity.class);
                    ArrayList<String> picData = new ArrayList<>();
                    picData.add(picPath);
                    intent.putExtra("list", picData);
                    intent.putExtra("ID", 0);
                    intent.putExtra("GoodsStatus", GoodsStatus);
                    startActivityForResult(intent, 9);
                } else {
                    startActivityForResult(SelectPhotoActivity.class, 9);
                }
                break;
            }
            case R.id.hoteldateil_userule_ll: {//消费规则
                Bundle bundle1 = new Bundle();
                bundle1.putString("goodsid", goodsid);
                // OtherRule is passed only when the current rule string contains the "OtherRule"
                // key, so a rule set without free text does not carry old text.
                if (useRule.contains("OtherRule")) {
                    bundle1.putString("OtherRule", OtherRule);
                }
                bundle1.putString("GoodsStatus", GoodsStatus);
                bundle1.putInt("type", 2);
                bundle1.putIntegerArrayList("choice", useRulechoice);
                startActivityForResult(UseRuleNewActivity.class, bundle1, 10);
                break;
            }
            case R.id.hoteldateil_startTime_tv: {//消费开始时间
                chooseTime(7);
                break;
            }
            case R.id.hoteldateil_endTime_tv: {//消费结束时间
                // The end time can only be chosen after a start time, because case 8 checks it
                // against startTime.
                if (StringUtils.isEmpty(startTime)) {
                    UIUtils.showMessage(getString(R.string.inputStart));
                    return;
                }
                chooseTime(8);
                break;
            }
            case R.id.hoteldateil_startDate_tv: {//有效开始时间
                chooseDate(11);
                break;
            }
            case R.id.hoteldateil_endDate_tv: {//有效结束时间
                if (StringUtils.isEmpty(startDate)) {
                    UIUtils.showMessage(getString(R.string.inputStart));
                    return;
                }
                chooseDate(12);
                break;
            }
            case R.id.hoteldateil_atStore_rl: {//到店消费
                // Choosing one pay mode clears the other, so at most one flag is true.
                atStore_iv.setBackgroundResource(R.drawable.choose);
                isAtStore = true;
                atIntent_iv.setBackgroundResource(R.drawable.unchoose);
                isAtIntent = false;
                break;
            }
            case R.id.hoteldateil_atIntent_rl: {//预订消费
                atIntent_iv.setBackgroundResource(R.drawable.choose);
                isAtIntent = true;
                atStore_iv.setBackgroundResource(R.drawable.unchoose);
                isAtStore = false;
                break;
            }
            case R.id.hoteldateil_save_tv: {//提交
                submit();
                break;
            }
        }
    }

    private void dispalyData() {
        // Concatenating with "" turns the Progrem values into strings for the checks and the
        // request.
        goodsTypeId = "" + progrem.getGoodstypeid();
        badInfoId = "" + progrem.getBedinfoid();//床
        InterInfoId = "" + progrem.getNetinfoid();//网络
        weiInfoId = "" + progrem.getBathroominfoid();//卫浴
        folerInfoId = "" + progrem.getFloorinfoid();//楼层
        peoPleNumInfoId = "" + progrem.getPersonmaxid();//住几人
        hasBreakfast = progrem.getHasBreakfast();//是否包含早餐
        hasWindow = progrem.getHasWindow();//是否带窗
        goodsName_tv.setText(progrem.getGoodsName());
        instor_tv.setText("点击查看");
        picPath = progrem.getDetailImg();
        if (!StringUtils.isEmpty(picPath)) {
            UIUtils.displayNetImage(picPath, pic_iv);
            isLoadPic = true;
        }
        // Rules with ID 0 carry the free-text rule, and the last one wins. The others are joined
        // into one ID list. Example: IDs 3, 5 and a 0 rule with content x give
        // {"ID":"3,5","OtherRule":"x"}. Without the 0 rule they give {"ID":"3,5"}. Only the 0 rule
        // gives {"OtherRule":"x"}.
        UseRule[] rulesArr = progrem.getHoteluserule();
        UseRule rule = null;
        if (rulesArr != null) {
            for (int i = 0; i < rulesArr.length; i++) {
                if (rulesArr[i].getRuleID() == 0) {
                    rule = rulesArr[i];
                } else {
                    if (useRule.contains("ID")) {
                        useRule = useRule + "," + rulesArr[i].getRuleID();
                    } else {
                        useRule = useRule + "{\"ID\":\"" + rulesArr[i].getRuleID();
                    }
                }
            }
        }
        if (rule != null) {
            OtherRule = rule.getRuleContent();
            useRule = (useRule.contains("ID") ? useRule + "\"," : "{") + "\"OtherRule\":\"" + OtherRule + "\"}";
        } else {
            useRule = useRule + "\"}";
        }
        // A null or empty array leaves no rule, so submit will ask for one.
        if (rulesArr == null || rulesArr.length == 0) {
            useRule = "";
        }
        oldPrice_et.setText(progrem.getOriginalPrice());
        nowPrice_et.setText(progrem.getSellingPrice());
        useRule_tv.setText("点击查看");
        startTime = progrem.getStartTime();
        if (!StringUtils.isEmpty(startTime)) {
            // Assumes at least five characters and shows only the HH:mm part, while the full value
            // stays in startTime for submit.
            startTime_tv.setText(startTime.substring(0, 5));
        }
        endTime = progrem.getEndTime();
        if (!StringUtils.isEmpty(endTime)) {
            endTime_tv.setText(endTime.substring(0, 5));
        }
        startDate = progrem.getStartDate();
        if (!StringUtils.isEmpty(startDate)) {
            // Shows only the first ten characters, the yyyy-MM-dd part.
            startDate_tv.setText(startDate.substring(0, 10));
        }
        endDate = progrem.getEndDate();
        if (!StringUtils.isEmpty(endDate)) {
            endDate_tv.setText(endDate.substring(0, 10));
        }

        if (!StringUtils.isEmpty("" + progrem.getAdvanceDaily())) {
            destine_et.setText("" + progrem.getAdvanceDaily());
        }
        if (!StringUtils.isEmpty(progrem.getPayType())) {
            // "1" selects in-store and "2" booking. Any other value leaves both flags false.
            if (progrem.getPayType().equals("1")) {
                atStore_iv.setBackgroundResource(R.drawable.choose);
                isAtStore = true;
                atIntent_iv.setBackgroundResource(R.drawable.unchoose);
                isAtIntent = false;
            } else if (progrem.getPayType().equals("2")) {
                atIntent_iv.setBackgroundResource(R.drawable.choose);
                isAtIntent = true;
                atStore_iv.setBackgroundResource(R.drawable.unchoose);
                isAtStore = false;
            }
        }
    }

    private void submit() {
        // Checks run in this order, and the first failure shows its message and stops without
        // sending anything.
        if (StringUtils.isEmpty(goodsTypeId)) {
            UIUtils.showMessage("请选择房间类型");
            return;
        }
        if (StringUtils.isEmpty(badInfoId) || StringUtils.isEmpty(InterInfoId) || StringUtils.isEmpty(weiInfoId)
                || StringUtils.isEmpty(folerInfoId) || StringUtils.isEmpty(peoPleNumInfoId)) {
            UIUtils.showMessage("请将房间信息介绍补充完整");
            return;
        }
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
        try {
            // Both prices must parse as numbers, and the current price must not exceed the
            // original. For example, "abc" shows the price-format message.
            if (Double.parseDouble(nowPrice) > Double.parseDouble(oldPrice)) {
                UIUtils.showMessage("现价应小于原价");
                return;
            }
        } catch (NumberFormatException e) {
            UIUtils.showMessage("请输入正确的价格");
            return;
        }
        if (StringUtils.isEmpty(useRule)) {
            UIUtils.showMessage("请填写是用规则");
            return;
        }
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
            UIUtils.showMessage("请选择消费时间");
            return;
        }
        if (StringUtils.isEmpty(startDate) || StringUtils.isEmpty(endDate)) {
            UIUtils.showMessage("请选择有效期");
            return;
        }
        // Advance days are sent as typed, even when empty.
        String dayNum = destine_et.getText() + "";//提前预订天数

        // Stays "" when no pay mode was chosen.
        String payType = "";//支付方式
        if (isAtStore) {
            payType = "1";
        }
        if (isAtIntent) {
            payType = "2";
        }
        ProgressDialogUtil.showLoading(this);
        // Arguments are positional, so their order must match addHotelObject's parameters.
        HomeMode.getInstance().addHotelObject(handler, businessid, businesstypeid, goodsid, goodsTypeId, badInfoId,
                InterInfoId, weiInfoId, folerInfoId, peoPleNumInfoId, hasBreakfast, hasWindow, picPath, oldPrice, nowPrice, useRule, startTime, endTime, startDate, endDate
                , dayNum, payType);
    }

    /**
     * 选择时间
     *
     * @param remark
     */
    private void chooseTime(int remark) {
        // The remark (7 or 8 here, 11 or 12 for dates) matches the handler case that reads the
        // picked value.
        SelectTimeDialog dialog = new SelectTimeDialog(this, handler, "请选择消费时间", remark);
        dialog.show();
    }

    /**
     * 选择日期
     *
     * @param remark
     */
    private void chooseDate(int remark) {
        SelectDateDialog dialog = new SelectDateDialog(this, handler, "请选择有效期", remark);
        dialog.show();
    }

    //房间类型选择
    private void popWindow() {

        // Called again while the popup is showing, it only closes it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            View view = getLayoutInflater().inflate(R.layout.popuwindow_hotel, null, false);
            ListView listView = (ListView) view.findViewById(R.id.hotel_popuWindow_list);
            final HotelPopuAdapter adapter = new HotelPopuAdapter(this);
            listView.setAdapter(adapter);

            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT);
            popupWindow.setContentView(view);
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation((View) findViewById(R.id.hotel_ll), Gravity.BOTTOM, 0, 0);
            adapter.setData(popList);
            // With more than six options the list is capped at 300dp so it does not fill the
            // screen.
            if (popList.size() > 6) {
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = CommonUtils.dp2px(300);
                listView.setLayoutParams(params);
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long I) {
                    // The bounds check keeps a stale click from indexing past popList. The popup
                    // closes either way.
                    if (popList.size() > i) {
                        goodsName_tv.setText(popList.get(i).getOptionContent());
                        goodsTypeId = "" + popList.get(i).getID();
                    }
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });
            // Any touch on the popup content closes it. Returning false leaves the event
            // unconsumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    return false;
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as from a cancelled screen, changes nothing.
        if(data!=null) {
            switch (requestCode) {
                case 9: {
                    // The local picture shows at once and is uploaded scaled to 800 by 800 under
                    // "DetailImg". picPath is set to the server path when request 37 succeeds.
                    if (resultCode == RESULT_OK) {
                        String localPath = data.getStringExtra("key_photo_path");
                        UIUtils.displayLocalImage(localPath, pic_iv);
                        ProgressDialogUtil.showLoading(this);
                        HomeMode.getInstance().updateCommonImg(handler, 800f, 800f, localPath, "DetailImg", 37);
                    } else if (resultCode == 11) {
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
                }
                case 10: {//规则传回
                    // Replaces the rule state wholesale with what the rule screen returned.
                    useRule = data.getStringExtra("res");
                    OtherRule = data.getStringExtra("OtherRule");
                    useRulechoice = data.getIntegerArrayListExtra("choice");
                    useRule_tv.setText("点击查看");
                    break;
                }
                case 17: {//信息录入
                    badInfoId = data.getStringExtra("badInfoId");//床
                    InterInfoId = data.getStringExtra("InterInfoId");//网络
                    weiInfoId = data.getStringExtra("weiInfoId");//卫浴
                    folerInfoId = data.getStringExtra("folerInfoId");//楼层
                    peoPleNumInfoId = data.getStringExtra("peoPleNumInfoId");//住几人
                    hasBreakfast = data.getStringExtra("hasbreakfast");//是否包含早餐
                    hasWindow = data.getStringExtra("haswindow");//是否带窗
                    // Keeps progrem current so the next room-info visit opens with these values.
                    progrem = (Progrem) data.getExtras().getSerializable("pro");
                    instor_tv.setText("点击查看");
                    break;
                }
            }
        }

    }
}
