/*
 * Edits one goods program: the price fields, usable start and end times, validity date, use rule,
 * two refund-policy toggles and a detail picture. initView reads the extras, and an OPERATION
 * value of 3 puts the screen into edit mode. Network replies and picker dialogs post to the shared
 * handler: what 0 goes to succData, which dispatches on arg1, while what 4, 9 and 10 carry picked
 * dates or times. Child activities return through onActivityResult under request codes 6, 8, 9,
 * 10, 11 and 12. Refund choices live in returnParams as entries with RefundPolicyID "3" or "4",
 * kept in step with the anytimeReturn and outDateReturn flags.
 */
package com.selbeza.shop.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.selbeza.shop.home.activity.objectmanage.UseRuleActivity;
import com.selbeza.shop.home.bean.ProgremDetails;
import com.selbeza.shop.home.bean.ReturnAccept;
import com.selbeza.shop.home.bean.ReturnParam;
import com.selbeza.shop.home.bean.TaoCanAccept;
import com.selbeza.shop.home.bean.TaoCanParam;
import com.selbeza.shop.home.dialog.SelectDateDialog;
import com.selbeza.shop.home.dialog.SelectTimeDialog;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.photo.ShowPhotoActivity;
import com.selbeza.shop.utils.JsonUtils;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 方案详情
 */
public class ProgramDetailsActivity  extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.et_goodsName)EditText et_goodsName; // 菜品名
    @Bind(R.id.tv_goodsName)TextView tv_goodsName; // 菜品名
    @Bind(R.id.et_goodsType)EditText et_goodsType;// 菜品规格
    @Bind(R.id.tv_goodsType)TextView tv_goodsType;// 菜品规格
    @Bind(R.id.et_daiwei) TextView et_daiwei; // 单位
    @Bind(R.id.ll_danwei)LinearLayout ll_danwei;// 单位
    @Bind(R.id.ll_goodsInstor)LinearLayout ll_goodsInstor;// 菜品信息介绍
    @Bind(R.id.tv_goodsInstor)TextView tv_goodsInstor;// 菜品信息
    @Bind(R.id.Tv_goodsInstor)TextView Tv_goodsInstor;// 菜品信息
    @Bind(R.id.ll_food_eat_Style)LinearLayout ll_food_eat_Style; // 食物吃得方式布局
    @Bind(R.id.et_foodsType)EditText et_foodsType; // 上菜方式
    @Bind(R.id. waimai)TextView waimai;
    @Bind(R.id.tangshi)TextView tangshi;
    @Bind(R.id.program_details_bigpic) ImageView bigpic;// 大图
    @Bind(R.id.et_old_price)EditText et_old_price; // 原价
    @Bind(R.id.et_discount_price)EditText et_discount_price; // 折扣
    @Bind(R.id.et_goodsNum)EditText num; // 数量
    @Bind(R.id.rl_use_rule)RelativeLayout rl_use_rule; // 使用规则
    @Bind(R.id.tv_use_rule)TextView tv_use_rule; // 使用规则内容
    @Bind(R.id.tv_start_time)TextView tv_start_time; // 可使用开始时间
    @Bind(R.id.tv_end_time)TextView tv_end_time; // 可使用结束时间
    @Bind(R.id.tv_use_date)TextView tv_in_date; // 过期时间
    @Bind(R.id.rl_anytime_return)RelativeLayout rl_anytime_return; // 随时退
    @Bind(R.id.rl_out_date_return)RelativeLayout rl_out_date_return; // 过期退
    @Bind(R.id.iv_anytime_return)ImageView iv_anytime_return; // 随时退
    @Bind(R.id.iv_out_date_return)ImageView iv_out_date_return; // 过期退
    @Bind(R.id.rl_dangmianfu) RelativeLayout rl_dangmianfu;
    @Bind(R.id.iv_dangmianfu) ImageView iv_dangmianfu;
    @Bind(R.id.ll_dangmianfuYH)LinearLayout ll_dangmianfuYH;
    @Bind(R.id.et_dangmianfuYH)EditText et_dangmianfuYH;
    @Bind(R.id.rl_isfujiaxiangmu)RelativeLayout rl_isfujiaxiangmu;
    @Bind(R.id.iv_isfujiaxiangmu)ImageView iv_isfujiaxiangmu;
    @Bind(R.id.rl_fujiaxiangmu)RelativeLayout rl_fujiaxiangmu;
    @Bind(R.id.tv_save)TextView save; // 提交 保存
    @Bind(R.id.tv_submit)TextView submit; //提交

    /**
     * Both IDs come from the launching intent's extras and stay null when there are none.
     */
    private String businessID;
    private String gooddsID;


    private String startTime;
    private String endTime;
    private String inDate;

    /**
     * Local paths of the chosen detail picture. Only element 0 is shown and uploaded.
     */
    private List<String> bigic_DataList = new ArrayList<>();
    private boolean anytimeReturn = false;
    private boolean outDateReturn = false;
    private String useRule; // 使用规则
    private String uintName;
    private String uintId;
    /**
     * Stays -1 only when the intent has no extras, because Bundle.getInt returns 0 for a missing
     * key. Only 3 enables the edit-mode paths.
     */
    private int operation = -1;
    private String goodsInfo;
    /**
     * Holds the upload results under the keys GoodImg1 to GoodImg3 and DetailImg.
     */
    private Map<String,String> imgUrlMap = new HashMap<>();
    /**
     * Next GoodImg slot to fill. It cycles through 1, 2, 3 and back to 1.
     */
    private int imgUrlFlag = 1;
    private boolean isCanYin = false;
    /**
     * Starts true, so the branch that highlights tangshi is the default when isCanYin is set.
     */
    private boolean isTangshi = true;
    private boolean isDangmian = false;
    private boolean isFuJia = false;
    /**
     * While true, tapping the picture opens the photo picker; once a picture is chosen, the tap
     * opens the viewer instead.
     */
    private boolean bigPicFlag = true;

    Map<String,String> params;

    /**
     * The Param lists are what this screen edits, and the Accept lists hold what the server
     * returned. All four are created in initView.
     */
    private List<TaoCanParam> taoCanParams;
    private List<ReturnParam> returnParams;
    private List<TaoCanAccept> taoCanAccepts; // 套餐
    private List<ReturnAccept> returnAccepts;
    private ProgremDetails progrem;

    private String imgurl;
    private String progremPicName;
    private String businesstypeid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_details);
    }

    @Override
    protected void initHandler() {
        // Each message code below must match the code passed to the dialog or request that posts
        // it.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    // A success reply. Its arg1 selects the handler in succData.
                    case 0:
                        Log.i("TEST",String.valueOf(msg.obj));
                        succData(msg);
                        break;
                    case 1:
                        ProgressDialogUtil.dismiss(ProgramDetailsActivity.this);
                        break;
                    // Posted by the SelectDateDialog opened from tv_use_date. showDate leaves the
                    // text unchanged for an empty value, so the field is read back from the view
                    // rather than from msg.obj.
                    case 4: // 选择有效期
                        showDate(msg,tv_in_date);
                        inDate = tv_in_date.getText().toString();
                        break;
                    case 9:
                        showDate(msg,tv_start_time);
                        startTime = tv_start_time.getText().toString();
                        break;
                    case 10:
                        showDate(msg,tv_end_time);
                        endTime = tv_end_time.getText().toString();
                        // Checks the new end time against the stored start time in HH:mm. An end
                        // time that is rejected is cleared from both the field and the view.
                        if(!StringUtils.isTimeReasonable("HH:mm",startTime,endTime)){
                            UIUtils.showMessage(getString(R.string.tip_endandstart));
                            endTime = "";
                            tv_end_time.setText("");
                            return;
                        }
                        break;
                }
            }
        };
    }

    /**
     * Dismisses the loading dialog first, then routes by arg1, which tells which request replied.
     * Requests 2 and 11 finish the activity.
     */
    private void succData(Message msg) {
        ProgressDialogUtil.dismiss(ProgramDetailsActivity.this);
        String result = msg.obj.toString();
        switch (msg.arg1){
            case 2: // 添加方案
                add(msg);
                break;
            case 11:
                successed();
                break;
            case 36: // 图片上传
                String tempGoods = NewJsonUtils.getResult(result.toString());
                // msg.obj is used as a string here, while cases 17 and 19 cast it to a list, so
                // its type depends on arg1.
                imgUrlMap.put("GoodImg"+imgUrlFlag,tempGoods);
                imgUrlFlag++;
                // The slot wraps after 3: the third upload stores GoodImg3 and moves the flag to
                // 4, which resets it to 1, so a fourth upload overwrites GoodImg1.
                if(imgUrlFlag == 4){
                    imgUrlFlag = 1;
                }
                break;
            case 37: // 详情大图
                String tempDital = NewJsonUtils.getResult(result.toString());
                // The reply to the upload started from onActivityResult with tag 37. Each new
                // detail picture replaces the previous value.
                imgUrlMap.put("DetailImg",tempDital);
                break;
            case 19: // 套餐
                getTaoCan(msg);
                break;

            case 17:
                getProgramDetails(msg);
                break;
        }
    }

    /**
     * 套餐
     * @param msg
     */
    private void getTaoCan(Message msg) {
        // Replaces the list created in initView with the reply list, which may be null.
        taoCanAccepts = (List<TaoCanAccept>) msg.obj;
        // Together these two checks let only operation 3 continue.
        if(operation == -1){
            return;
        }
        if(operation != 3){
            return;
        }
        if(taoCanAccepts == null || taoCanAccepts.size() == 0){
            return;
        }
        // Appends one "modified" param per loaded entry. Index i addresses the param just added
        // only while taoCanParams started empty.
        for (int i = 0 ; i < taoCanAccepts.size() ; i++){
            taoCanParams.add(new TaoCanParam());
            taoCanParams.get(i)._state = "modified";
            taoCanParams.get(i).PackageDetailName = taoCanAccepts.get(i).getPackageDetailName();
            taoCanParams.get(i).PackageDetailNum = taoCanAccepts.get(i).getPackageDetailNum();
            taoCanParams.get(i).UnitPrice = taoCanAccepts.get(i).getUnitPrice();
            taoCanParams.get(i).PackageDetailsID = taoCanAccepts.get(i).getPackageDetailsID();
        }
    }

    /**
     * Uses only the first record of the reply and ignores an empty or null list. It then starts
     * the package request with that record's goods ID and fills the form.
     */
    private void getProgramDetails(Message msg) {
        List<ProgremDetails> tempArray = (List<ProgremDetails>) msg.obj;
        if(tempArray == null || tempArray.size() == 0){
            return;
        }
        progrem = tempArray.get(0);
        // Its reply reaches the handler asynchronously, so the fields below are filled before the
        // package data arrives.
        HomeMode.getInstance().getProgramTaoCan(handler, progrem.getGoodsID());

        et_old_price.setText(progrem.getGuidePrice());
        et_discount_price.setText(progrem.getSalePrice());

        startTime = progrem.getStartUseTime();
        tv_start_time.setText(startTime);
        endTime = progrem.getEndUseTime();
        tv_end_time.setText(endTime);
        useRule = progrem.getUseRule();
        tv_use_rule.setText(useRule);
        inDate = progrem.getValidityDate();
        tv_in_date.setText(inDate);

        // Each loaded policy becomes a "modified" param that keeps its B_Goods_RefundPolicyID.
        // Policy "3" or "4" also sets its flag and icon, so a later tap on that row removes the
        // entry instead of adding a second one.
        returnAccepts.addAll(progrem.getB_Goods_RefundPolicylist());
        for (int i = 0 ; i < returnAccepts.size() ;i ++){
            returnParams.add(new ReturnParam());
            returnParams.get(i)._state = "modified";
            returnParams.get(i).RefundPolicyID = returnAccepts.get(i).getRefundPolicyID();
            returnParams.get(i).B_Goods_RefundPolicyID = returnAccepts.get(i).getB_Goods_RefundPolicyID();
            if(returnAccepts.get(i).getRefundPolicyID().equals("3")){ // 随时退
                UIUtils.showChooseResult(true,iv_anytime_return,R.drawable.choose,R.drawable.unchoose);
                anytimeReturn = true;
            }
            if(returnAccepts.get(i).getRefundPolicyID().equals("4")){ // 过期退
                UIUtils.showChooseResult(true,iv_out_date_return,R.drawable.choose,R.drawable.unchoose);
                outDateReturn = true;
            }
        }
    }

    /**
     * Unlike add, this also dismisses the loading dialog before finishing.
     */
    private void successed() {
        ProgressDialogUtil.dismiss(this);
        UIUtils.showMessage(getString(R.string.oper_succ));
        finish();
    }

    private void add(Message msg) {
        UIUtils.showMessage(getString(R.string.oper_succ));
        finish();
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.create_program));
    }

    @Override
    protected void initView() {
        // businessid, goodsid, OPERATION and, in edit mode, imgurl are read here. With no extras,
        // operation keeps -1.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            businessID = bundle.getString("businessid");
            gooddsID = bundle.getString("goodsid");
            operation = bundle.getInt("OPERATION");
            if(operation == 3){ // 修改方案
                imgurl = bundle.getString("imgurl");
                progremPicName = imgurl;
            }
        }
        // isCanYin starts false, so as initialized the goods labels are shown and the row
        // containing waimai and tangshi is hidden.
        if(isCanYin){
            tv_goodsName.setText("菜品名称");
            tv_goodsType.setText("菜品规格");
            tv_goodsInstor.setText("菜品信息介绍");
            ll_food_eat_Style.setVisibility(View.VISIBLE);
            // The selected option gets white text on the select background, and the other gets
            // black text on selectno.
            if(isTangshi){
                waimai.setTextColor(Color.BLACK);
                waimai.setBackgroundResource(R.mipmap.selectno);
                tangshi.setTextColor(Color.WHITE);
                tangshi.setBackgroundResource(R.mipmap.select);
            }else {
                waimai.setTextColor(Color.WHITE);
                waimai.setBackgroundResource(R.mipmap.select);
                tangshi.setTextColor(Color.BLACK);
                tangshi.setBackgroundResource(R.mipmap.selectno);
            }
        }else {
            tv_goodsName.setText("商品名称");
            tv_goodsType.setText("商品规格");
            tv_goodsInstor.setText("商品信息介绍");
            ll_food_eat_Style.setVisibility(View.GONE);
        }
        ll_goodsInstor.setOnClickListener(this);
        // The rl_isfujiaxiangmu row is hidden, although its click listener is still registered
        // below.
        rl_isfujiaxiangmu.setVisibility(View.GONE);
        ll_danwei.setOnClickListener(this);
        waimai.setOnClickListener(this);
        tangshi.setOnClickListener(this);
        rl_dangmianfu.setOnClickListener(this);
        rl_isfujiaxiangmu.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_in_date.setOnClickListener(this);
        rl_use_rule.setOnClickListener(this);
        rl_anytime_return.setOnClickListener(this);
        rl_out_date_return.setOnClickListener(this);
        bigpic.setOnClickListener(this);
        save.setOnClickListener(this);
        submit.setOnClickListener(this);

        // The lists are created after the listeners are set but before any network reply can touch
        // them. getProgramDetails and the refund toggles rely on them being non-null.
        taoCanParams = new ArrayList<>();
        taoCanAccepts = new ArrayList<>();
        returnParams = new ArrayList<>();
        returnAccepts = new ArrayList<>();

        // Edit mode (3) only shows the loading dialog here. The dialog is dismissed when a what 0
        // or what 1 message reaches the handler.
        if(operation == -1){
            return;
        }
        if(operation != 3){
            return;
        }

        programInfo();

    }

    /**
     * 加载方案信息时显示进度
     */
    private void programInfo() {
        ProgressDialogUtil.showLoading(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit:
                submit();
                break;
            case R.id.ll_danwei:
                // The chosen unit comes back under request 12 as the extras daiwei and id.
                startActivityForResult(ChoiceDaiWei.class, 12);
                break;
            case R.id.ll_goodsInstor:
                rule("xinxi");
                break;
            case R.id.waimai:
                waimai.setTextColor(Color.WHITE);
                waimai.setBackgroundResource(R.mipmap.select);
                tangshi.setTextColor(Color.BLACK);
                tangshi.setBackgroundResource(R.mipmap.selectno);
                isTangshi = false;
                break;
            case R.id.tangshi:
                waimai.setTextColor(Color.BLACK);
                waimai.setBackgroundResource(R.mipmap.selectno);
                tangshi.setTextColor(Color.WHITE);
                tangshi.setBackgroundResource(R.mipmap.select);
                isTangshi = true;
                break;
            case R.id.program_details_bigpic:
                // Picker request: a single photo, returned as a path list. Both this branch and
                // the viewer use request 11, and onActivityResult separates them by result code.
                if(bigPicFlag){
                    Bundle bundle = new Bundle();
                    bundle.putString("type","key_photo_path_list");
                    bundle.putInt("num",1);
                    startActivityForResult(SelectPhotoActivity.class, bundle, 11);
                    return;
                }
                // The viewer receives the current path list and starts at index 0. A result code
                // of 11 means it sent back a possibly shorter list.
                Intent intent = new Intent(this, ShowPhotoActivity.class);
                intent.putExtra("list", (ArrayList)bigic_DataList);
                intent.putExtra("ID",0);
                startActivityForResult(intent, 11);
                break;
            case R.id.rl_use_rule:
                rule("guize");
                break;
            case R.id.tv_start_time:
                chooseDate(9);
                break;
            case R.id.tv_end_time:
                chooseDate(10);
                break;
            case R.id.tv_use_date:
                // Posts what 4 to the handler, which writes the chosen date into tv_in_date and
                // inDate.
                SelectDateDialog dialog = new SelectDateDialog(this,handler,getString(R.string.choose_data_title),4);
                dialog.show();
                break;
            case R.id.rl_anytime_return:
                anytime();
                break;
            case R.id.rl_out_date_return:
                outDate();
                break;
            case R.id.rl_dangmianfu:
                // Each tap flips isDangmian and shows or hides ll_dangmianfuYH to match, with the
                // icon following the new state.
                if(isDangmian){
                    ll_dangmianfuYH.setVisibility(View.GONE);
                    iv_dangmianfu.setImageResource(R.drawable.unchoose);
                    isDangmian = false;
                }else {
                    ll_dangmianfuYH.setVisibility(View.VISIBLE);
                    iv_dangmianfu.setImageResource(R.drawable.choose);
                    isDangmian = true;
                }
                break;
            case R.id.rl_isfujiaxiangmu:
                if(isFuJia){
                    rl_fujiaxiangmu.setVisibility(View.GONE);
                    iv_isfujiaxiangmu.setImageResource(R.drawable.unchoose);
                    isFuJia = false;
                }else {
                    rl_fujiaxiangmu.setVisibility(View.VISIBLE);
                    iv_isfujiaxiangmu.setImageResource(R.drawable.choose);
                    isFuJia = true;
                }
                break;
            case R.id.tv_save:
                break;
        }
    }

    /**
     * Sends the package params as JSON together with the operation. The edited list returns under
     * request 6.
     */
    private void taocan() {
        Bundle bundle = new Bundle();
        String taocan = JSON.toJSON(taoCanParams).toString();
        bundle.putString("taocan",taocan);
        bundle.putInt("OPERATION", operation);
        startActivityForResult(TaoCanActivity.class, bundle, 6);
    }

    /**
     * 打开信息介绍或使用规则的编辑页
     * @param flag "xinxi" 信息介绍，"guize" 使用规则
     */
    private void rule(String flag){
        // Any flag other than the two listed opens nothing. The current text is passed as rule,
        // and the edited text comes back under the same key.
        Bundle bundle = new Bundle();
        if(flag.equals("xinxi")){
            bundle.putString("rule",goodsInfo);
            bundle.putString("info",flag);
            startActivityForResult(UseRuleActivity.class, bundle, 9);
        }else if(flag.equals("guize")){
            bundle.putString("rule",useRule);
            bundle.putString("info",flag);
            startActivityForResult(UseRuleActivity.class, bundle, 8);
        }
    }

    /**
     * Toggles refund policy "3". The icon shows the new state, returnParams is updated and the
     * flag is flipped last.
     */
    private void anytime() {
        // Passing anytimeReturn == false gives the state after this tap: when it was false, the
        // chosen drawable is shown.
        UIUtils.showChooseResult(anytimeReturn == false, iv_anytime_return, R.drawable.choose, R.drawable.unchoose);
        if(anytimeReturn){
            for (int i = 0 ; i < returnParams.size() ; i++){
                // Removes only the first matching entry, which is enough while adds and removes
                // alternate with the flag.
                if(returnParams.get(i).RefundPolicyID.equals("3")){
                    returnParams.remove(i);
                    break;
                }
            }
        }else { // 可随时退
            ReturnParam returnPara = new ReturnParam();
            returnPara.RefundPolicyID = "3";
            // In edit mode the new entry is marked "modified" and carries over the
            // B_Goods_RefundPolicyID of the loaded policy "3", if one was loaded. In create mode
            // _state is left as ReturnParam's default.
            if(operation == 3){
                returnPara._state = "modified";
                for (int i = 0 ; i < returnAccepts.size() ; i++){
                    if(returnAccepts.get(i).getRefundPolicyID().equals("3")){
                        returnPara.B_Goods_RefundPolicyID = returnAccepts.get(i).getB_Goods_RefundPolicyID();
                        break;
                    }
                }
            }
            returnParams.add(returnPara);
        }
        // The flip must come after the list update, because the branch above reads the old value.
        anytimeReturn = !anytimeReturn;
    }

    /**
     * Same toggle as anytime, applied to refund policy "4" and the outDateReturn flag.
     */
    private void outDate() {
        UIUtils.showChooseResult(outDateReturn == false, iv_out_date_return, R.drawable.choose, R.drawable.unchoose);
        if(outDateReturn){
            for (int i = 0 ; i < returnParams.size() ; i++){
                if(returnParams.get(i).RefundPolicyID.equals("4")){
                    returnParams.remove(i);
                    break;
                }
            }
        }else {
            ReturnParam returnPara = new ReturnParam();
            returnPara.RefundPolicyID = "4";
            if(operation == 3){
                returnPara._state = "modified";
                for (int i = 0 ; i < returnAccepts.size() ; i++){
                    if(returnAccepts.get(i).getRefundPolicyID().equals("4")){
                        returnPara.B_Goods_RefundPolicyID = returnAccepts.get(i).getB_Goods_RefundPolicyID();
                        break;
                    }
                }
            }
            returnParams.add(returnPara);
        }
        outDateReturn = !outDateReturn;
    }

    /**
     * 提交方案
     */
    private void submit() {
        // Reads the form into locals and replaces params with a new empty map. The method then
        // shows the loading dialog, which stays up until a what 0 or what 1 message arrives.
        params = new HashMap<>();
        // 菜品名
        String name = et_goodsName.getText().toString();

        // 菜品规格
        String type = et_goodsType.getText().toString();
        // 上菜方式
        String eatType = et_foodsType.getText().toString();

        // True exactly when the tangshi option is selected, which is the default.
        Boolean isDescribe = false;//是否堂食
        if(isTangshi){
            isDescribe = true;
        }

        // 原价
        String oldPrice = et_old_price.getText().toString();
        // 折扣
        String discountPrice = et_discount_price.getText().toString();

        String groupNumString = num.getText().toString();

        ProgressDialogUtil.showLoading(this);
    }


    /**
     * 选择时间
     * @param remark
     */
    private void chooseDate(int remark){
        // The remark becomes the handler's message code: 9 fills the start time and 10 the end
        // time.
        SelectTimeDialog dialog = new SelectTimeDialog(this,handler,getString(R.string.choose_data_title),remark);
        dialog.show();
    }
    /**
     * An empty or null value leaves the view's current text in place.
     */
    private void showDate(Message msg,TextView textView){
        String date = (String) msg.obj;
        if(!StringUtils.isEmpty(date)){
            textView.setText(date);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case matches the request code used when the child activity was started. A null data
        // intent, such as after a back press, leaves state unchanged.
        switch (requestCode){
            case 6: // 套餐
                if(data != null){
                    String jsonString = data.getStringExtra("taocan");
                    // Replaces the whole package list with the edited one returned by
                    // TaoCanActivity.
                    taoCanParams = JsonUtils.objectArray(jsonString, TaoCanParam.class);
                }
                break;
            case 8: // 使用规则
                if(data != null){
                    useRule = data.getStringExtra("rule");
                    tv_use_rule.setText(useRule);
                }
                break;
            case 9: // 商品信息介绍
                if(data != null){
                    goodsInfo = data.getStringExtra("rule");
                    Tv_goodsInstor.setText(goodsInfo);
                }
                break;
            case 10:
                if(data != null){
                    ArrayList<String> dd = data.getStringArrayListExtra("timelist");
                    String flag = null;
                    for (int i = 0 ; i < dd.size() ;i++){
                        flag += "JJ"+ dd.get(i);
                    }
                    Log.i("TEST", flag);
                }
                break;

            case 11:

                if(data != null){

                    // Result 11 replaces the list with the viewer's copy. Result -1 is
                    // Activity.RESULT_OK from the picker, which appends either the single
                    // key_photo_path or the key_photo_path_list.
                    if(resultCode == 11){
                        bigic_DataList.clear();
                        bigic_DataList.addAll(data.getStringArrayListExtra("list"));
                    }else if(resultCode == -1){
                        bigPicFlag = false;
                        if(data.getStringExtra("key_photo_path")==null){
                            ArrayList<String> flagList = data.getStringArrayListExtra("key_photo_path_list");
                            bigic_DataList.addAll(flagList);
                        }else{
                            bigic_DataList.add(data.getStringExtra("key_photo_path"));
                        }
                    }
                    // If the viewer left the list empty, the placeholder image is restored and the
                    // next tap opens the picker again.
                    if(bigic_DataList.size() == 0){
                        bigPicFlag = true;
                        bigpic.setImageResource(R.drawable.addpho);
                        return;
                    }

                    // Shows the first path locally at once, then uploads it. The reply arrives as
                    // arg1 37 and is stored under DetailImg.
                    UIUtils.displayLocalImage(bigic_DataList.get(0), bigpic);
                    ProgressDialogUtil.showLoading(this);
                    HomeMode.getInstance().updateCommonImg(handler, 800f, 800f, bigic_DataList.get(0), "DetailImg", 37);
                }
                break;
            case 12:
                if(data != null){
                    // uintId is stored here, and the unit name is shown in et_daiwei.
                    uintName = data.getStringExtra("daiwei");
                    uintId = data.getStringExtra("id");
                    et_daiwei.setText(uintName);
                }
                break;
        }
    }
}
