/*
 * Shows one item of a business for viewing or editing and sends the edited item back through
 * HomeMode. initView reads IDs, a status and an optional Progrem from the intent extras, then
 * fills the form through dispalyData. Unless the status is "2", it also enables the pickers, the
 * refund toggles and the save button. Time and date dialogs, server replies and image upload
 * replies all arrive as Messages on the shared handler, which checks each pick before storing it
 * in a field. Child screens for the package, the picture and the use rules report back through
 * onActivityResult. submit validates the form and passes these fields to HomeMode.addProgrem.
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
public class AmendDateilActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.amenddatei_save_tv)
    TextView save_tv;
    @Bind(R.id.amenddateil_goodsName_et)
    EditText goodsName_et;
    @Bind(R.id.amenddateil_instor_ll)
    LinearLayout instor_ll;
    @Bind(R.id.amenddateil_instor_tv)
    TextView instor_tv;
    @Bind(R.id.amenddateil_pic_iv)
    ImageView pic_iv;
    @Bind(R.id.amenddateil_oldPrice_et)
    EditText oldPrice_et;
    @Bind(R.id.amenddateil_nowPrice_et)
    EditText nowPrice_et;
    @Bind(R.id.amenddateil_userule_ll)
    LinearLayout useRule_ll;
    @Bind(R.id.amenddateil_userule_tv)
    TextView useRule_tv;
    @Bind(R.id.amenddateil_startTime_tv)
    TextView startTime_tv;
    @Bind(R.id.amenddateil_endTime_tv)
    TextView endTime_tv;
    @Bind(R.id.amenddateil_startDate_tv)
    TextView startDate_tv;
    @Bind(R.id.amenddateil_endDate_tv)
    TextView endDate_tv;
    @Bind(R.id.amenddateil_anytime_rl)
    RelativeLayout anyTime_rl;
    @Bind(R.id.amenddateil_anytime_iv)
    ImageView anyTime_iv;
    @Bind(R.id.amenddateil_outDate_rl)
    RelativeLayout outDate_rl;
    @Bind(R.id.amenddateil_outDate_iv)
    ImageView outDate_iv;

    /**
     * Package JSON text as received from the Progrem or the package screen; submit requires it to
     * be non-empty.
     */
    private String pakage = "";
    private String picPath = "";
    /**
     * isLoadPic chooses, on a picture tap, between the preview screen and the photo picker. The
     * other two flags mirror the refund toggle icons and are sent as "1" or "0".
     */
    private boolean isLoadPic = false,isAnyTime = false,isOutdate = false;

    /**
     * Rule text built in dispalyData or replaced from the rule screen; it is sent unchanged in
     * submit.
     */
    private String useRule =  "";
    private String startTime, endTime,OtherRule = "";
    private String startDate, endDate,currDate;
    private String businesstypeid = "",businessid = "",goodsid = "",GoodsStatus = "";
    private Progrem progrem;
    private List<Progrem> taoCanList = new ArrayList<>();
    private String taoCanString = "";//套餐

    /**
     * Rule selection returned by the rule screen and handed back to it on the next visit, so
     * earlier choices can be shown there.
     */
    private ArrayList<Integer> useRulechoice = new ArrayList<>();//使用规则选择了哪些项

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amenddateil);
        currDate = ShopApplication.getIntance().getSystemTime();
        // Keeps the text before the first space and turns each '/' into '-', so that today's date
        // can be compared under the yyyy-MM-dd pattern used by the date checks.
        currDate = currDate.split(" ")[0].replace("/","-");
    }

    /**
     * 初始化处理器
     */
    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every message dismisses the progress dialog, including the dialog picks, which
                // never showed one.
                ProgressDialogUtil.dismiss(AmendDateilActivity.this);
                switch (msg.what) {
                    // what 0 carries a server reply; success tells the kinds apart by arg1.
                    case 0:
                        success(msg);
                        break;
                    // The codes 9 to 12 match the remark values passed to chooseTime and
                    // chooseDate in onClick.
                    case 9://选择开始时间
                        // The pick is stored first and cleared to "" if a check fails. The label
                        // is then set either way, so a rejected pick leaves both the field and the
                        // label empty.
                        startTime  = msg.obj+"";
                        //当结束时间不为空的时候，开始时间不能大于结束时间
                        if(!StringUtils.isEmpty(endTime_tv.getText().toString()) && !StringUtils.isTimeReasonableNoD("HH:mm",startTime ,endTime )){
                            UIUtils.showMessage("开始时间不能大于结束时间");
                            startTime = "";
                        }

                        startTime_tv.setText(startTime);
                        break;
                    case 10://选择结束时间
                        endTime = msg.obj+"";
                        //开始时间不能大于结束时间
                        if(!StringUtils.isTimeReasonableNoD("HH:mm",startTime ,endTime )){
                            UIUtils.showMessage(getString(R.string.tip_endandstart));
                            endTime = "";
                        }
                        endTime_tv.setText(endTime);
                        break;
                    case 11://选择开始日期
                        startDate = msg.obj+"";

                        // The start date is always checked against today. It is checked against
                        // the end date only when an end date is already shown.
                        if(!StringUtils.isEmpty(endDate_tv.getText().toString())){
                            //当前时间不能大于开始时间
                            if(!StringUtils.isTimeReasonable("yyyy-MM-dd",currDate,startDate)){
                                UIUtils.showMessage("不能小于当前时间");
                                startDate = "";
                            }else  if(!StringUtils.isTimeReasonable("yyyy-MM-dd",startDate,endDate)){//开始时间不能大于结束时间
                                UIUtils.showMessage("开始时间不能大于结束时间");
                                startDate = "";
                            }
                        }else {
                            //当前时间不能大于开始时间
                            if(!StringUtils.isTimeReasonable("yyyy-MM-dd",currDate,startDate)){
                                UIUtils.showMessage("不能小于当前时间");
                                startDate = "";
                            }
                        }

                        startDate_tv.setText(startDate);
                        break;
                    case 12://选择结束日期
                        endDate = msg.obj+"";
                        //开始时间不能大于结束时间
                        if(!StringUtils.isTimeReasonable("yyyy-MM-dd",startDate,endDate)){
                            UIUtils.showMessage(getString(R.string.tip_endandstart));
                            endDate = "";
                        }else if(!StringUtils.isTimeReasonable("yyyy-MM-dd",currDate,endDate)){
                            UIUtils.showMessage("不能小于当前时间");
                            endDate = "";
                        }
                        endDate_tv.setText(endDate);
                        break;
                }
            }
        };
    }

    /**
     * 处理成功的消息
     *
     * @param msg
     */
    private void success(Message msg) {
        // arg1 says which request the reply belongs to: 2 closes the screen, 17 loads an item and
        // 37 records an uploaded picture.
        switch (msg.arg1) {
            case 2:
                // 添加项目
                UIUtils.showMessage(getString(R.string.oper_succ));
                finish();
                break;
            case 17:
                List<Progrem> list = (List<Progrem>) msg.obj;
                // Assumes the reply list holds at least one item; only the first is shown.
                progrem = list.get(0);
                dispalyData();
                break;
            case 37:
                String result = msg.obj.toString();
                // Sets picPath to the value from the upload reply. The local file path is never
                // stored in it.
                picPath = NewJsonUtils.getResult(result.toString());
                isLoadPic = true;
                break;
        }
    }
    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("项目管理");
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Each ID is copied only when present and non-empty, so the fields stay "" rather than
            // null. This keeps GoodsStatus.equals below from failing when the extra is absent.
            if(!StringUtils.isEmpty(bundle.getString("businessid"))){//商家ID
                businessid = bundle.getString("businessid");
            }
            if(!StringUtils.isEmpty(bundle.getString("businesstypeid"))){//类型ID
                businesstypeid = bundle.getString("businesstypeid");
            }
            if(!StringUtils.isEmpty(bundle.getString("goodsid"))){//商品ID
                goodsid = bundle.getString("goodsid");
            }
            if(!StringUtils.isEmpty(bundle.getString("GoodsStatus"))){//状态：2是查看，其他为编辑
                GoodsStatus = bundle.getString("GoodsStatus");
            }
            if(bundle.getSerializable("pro")!=null){
                progrem = (Progrem) bundle.getSerializable("pro");
                // Filling the form here means the loaded values are what submit sends if the user
                // changes nothing.
                dispalyData();
            }
        }

        // In view mode, only the package, picture and rule screens stay reachable, and each
        // receives GoodsStatus. The time, date, refund and save controls get no listener.
        if(GoodsStatus.equals("2")){//查看
            save_tv.setVisibility(View.GONE);
            goodsName_et.setEnabled(false);
            instor_ll.setOnClickListener(this);//套餐
            pic_iv.setOnClickListener(this);//预览图
            useRule_ll.setOnClickListener(this);//使用规则

            oldPrice_et.setEnabled(false);
            nowPrice_et.setEnabled(false);
        }else {//编辑
            instor_ll.setOnClickListener(this);//套餐
            pic_iv.setOnClickListener(this);//预览图
            useRule_ll.setOnClickListener(this);//使用规则
            startTime_tv.setOnClickListener(this);//开始时间
            endTime_tv.setOnClickListener(this);//结束时间
            startDate_tv.setOnClickListener(this);//开始日期
            endDate_tv.setOnClickListener(this);//结束日期
            anyTime_rl.setOnClickListener(this);//随时退
            outDate_rl.setOnClickListener(this);//过期退
            save_tv.setOnClickListener(this);//保存
        }

        //监听折扣现价输入框
        nowPrice_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing a selling price checks it against the original price after every change.
                // For example, with an original price of 100, typing "1" and "15" passes, but
                // "150" is cleared. The clearing setText("") fires this method again with empty
                // text, which the outer check skips.
                if(!StringUtils.isEmpty(s.toString())){
                    if((!StringUtils.isEmpty(oldPrice_et.getText().toString()))){
                        try {
                            if(Double.parseDouble(s.toString())>Double.parseDouble(oldPrice_et.getText().toString())){
                                UIUtils.showMessage("折扣现价不能大于原件");
                                nowPrice_et.setText("");
                            }
                        } catch (NumberFormatException e) {
                            // Incomplete input such as a lone "." is not compared yet.
                        }
                    }else {
                        UIUtils.showMessage("请先输入店铺原价");
                        nowPrice_et.setText("");
                    }

                }
            }
        });
    }

    /**
     * 显示数据
     */
    private void dispalyData() {
        goodsName_et.setText(progrem.getGoodsName());//项目名
        pakage = progrem.getPackagedetailsinfo();//套餐
        if(!StringUtils.isEmpty(pakage)){
            // The package text is a JSON array whose entries are read as Progrem objects for the
            // summary line.
            taoCanList = JSON.parseArray(pakage,Progrem.class);
            disTaocan();
        }
        picPath = progrem.getDetailImg();//预览图
        if (!StringUtils.isEmpty(picPath)) {
            UIUtils.displayNetImage(picPath, pic_iv);
            // A picture that already has a URL counts as loaded, so tapping it opens the preview
            // instead of the picker.
            isLoadPic = true;
        }

        UseRule[] rulesArr = progrem.getUseRule();//使用规则
        UseRule otherRule = null;
        if (rulesArr!=null) {
            for (int i = 0; i < rulesArr.length; i++) {
                // A rule with ID 0 is kept aside as the free-text rule, and its content becomes
                // OtherRule. If several rules have ID 0, the last one wins.
                if(rulesArr[i].getRuleID() == 0){
                    otherRule = rulesArr[i];
                }else {
                    // The first non-zero ID opens the text with {"ID":" and each later ID is
                    // appended after a comma. For example, IDs 3 and 5 give {"ID":"3,5 at this
                    // point.
                    if(useRule.contains("ID")){
                        useRule = useRule + "," + rulesArr[i].getRuleID();
                    }else {
                        useRule = useRule + "{\"ID\":\""+ rulesArr[i].getRuleID();
                    }
                }
            }
        }
        if(otherRule != null){
            OtherRule = otherRule.getFoodContent();
            // Closes the text started in the loop. IDs 3 and 5 plus a free-text rule "x" give
            // {"ID":"3,5","OtherRule":"x"}, a free-text rule alone gives {"OtherRule":"x"}, and
            // IDs alone give {"ID":"3,5"}.
            useRule = (useRule.contains("ID") ? useRule + "\"," : "{") + "\"OtherRule\":\""+ OtherRule + "\"}";
        }else {
            useRule = useRule + "\"}";
        }
        // A missing or empty array resets useRule, because the closing text added above would
        // otherwise be left on its own.
        if(rulesArr==null || rulesArr.length == 0){
            useRule = "";
        }
        oldPrice_et.setText(progrem.getOriginalPrice());//原价
        nowPrice_et.setText(progrem.getSellingPrice());//现价
        startTime = progrem.getStartTime();//消费开始时间
        if(!StringUtils.isEmpty(startTime )){
            // Only the first five characters are shown, which is the HH:mm part. The stored
            // startTime keeps the full text, and the text must be at least five characters long.
            startTime_tv.setText(startTime .substring(0,5));
        }
        endTime = progrem.getEndTime();//消费结束时间
        if(!StringUtils.isEmpty(endTime )){
            endTime_tv.setText(endTime .substring(0,5));
        }
        startDate = progrem.getStartDate();//消费开始日期
        if (!StringUtils.isEmpty(startDate)){
            // The label shows the first ten characters (the yyyy-MM-dd part), while startDate
            // keeps the full value that is later compared and sent.
            startDate_tv.setText(startDate.substring(0, 10));
        }
        endDate = progrem.getEndDate();//消费结束日期
        if (!StringUtils.isEmpty(endDate)){
            endDate_tv.setText(endDate.substring(0, 10));
        }
        String anyTime = progrem.getSuishiTui();//随时退
        if (!StringUtils.isEmpty(anyTime)){
            // Only the exact text "true" turns the toggle on, and any other non-empty text turns
            // it off. Empty text leaves the flag and icon as they were.
            if(anyTime.equals("true")){
                isAnyTime = true;
                anyTime_iv.setBackgroundResource(R.drawable.choose1);
            }else {
                isAnyTime = false;
                anyTime_iv.setBackgroundResource(R.drawable.unchoose1);
            }
        }
        String outDate = progrem.getGuoqiTui();//过期退
        if (!StringUtils.isEmpty(outDate)){
            if(outDate.equals("true")){
                isOutdate = true;
                outDate_iv.setBackgroundResource(R.drawable.choose1);
            }else {
                isOutdate = false;
                outDate_iv.setBackgroundResource(R.drawable.unchoose1);
            }
        }
    }

    /**
     * 显示套餐
     * */
    private void disTaocan() {
        // Builds one summary line of name*count*price; for each package entry. For example, two
        // entries give "A*2*10;B*1*5;". An empty list yields "".
        taoCanString = "";
        if(taoCanList.size()!=0){
            for(int i = 0;i < taoCanList.size();i++){
                Progrem progrem = taoCanList.get(i);
                taoCanString = taoCanString + progrem.getPackageDetailName() +"*"
                        +progrem.getPackageDetailNum()+"*"+ progrem.getUnitPrice()+";";
            }
        }
        instor_tv.setText(taoCanString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.amenddateil_instor_ll://套餐
                Bundle bundle = new Bundle();
                bundle.putString("pakage",pakage);
                bundle.putString("GoodsStatus",GoodsStatus);
                // The package screen gets the current package text and reports back with request
                // code 13.
                startActivityForResult(AmendInstorActivity.class,bundle, 13);
                break;
            case R.id.amenddateil_pic_iv://预览图
                // Both branches use request code 7, and onActivityResult tells them apart by
                // result code: RESULT_OK from the picker, 11 from the preview.
                if (isLoadPic) {
                    Intent intent = new Intent(this, ShowPhotoActivity.class);
                    ArrayList<String> picData = new ArrayList<String>();
                    picData.add(picPath);
                    intent.putExtra("list", picData);
                    intent.putExtra("ID",0);
                    intent.putExtra("GoodsStatus",GoodsStatus);
                    startActivityForResult(intent, 7);
                }else{
                    startActivityForResult(SelectPhotoActivity.class, 7);
                }
                break;
            case R.id.amenddateil_userule_ll://使用规则
                Bundle bundle1 = new Bundle();
                bundle1.putString("goodsid",goodsid);
                // The free-text rule is passed only when the current rule text contains it, so the
                // rule screen starts from what the form holds.
                if(useRule.contains("OtherRule")) {
                    bundle1.putString("OtherRule", OtherRule);
                }
                bundle1.putString("GoodsStatus",GoodsStatus);
                bundle1.putInt("type",7);
                bundle1.putIntegerArrayList("choice",useRulechoice);
                startActivityForResult(UseRuleNewActivity.class, bundle1, 10);
                break;
            case R.id.amenddateil_startTime_tv://开始时间
                chooseTime(9);
                break;
            case R.id.amenddateil_endTime_tv://结束时间
                // The end time and end date can be picked only after the matching start value is
                // set, because their checks compare against it.
                if(StringUtils.isEmpty(startTime)){
                    UIUtils.showMessage(getString(R.string.inputStart));
                }else {
                    chooseTime(10);
                }
                break;
            case R.id.amenddateil_startDate_tv://开始日期
                chooseDate(11);
                break;
            case R.id.amenddateil_endDate_tv://结束日期
                if(StringUtils.isEmpty(startDate)){
                    UIUtils.showMessage(getString(R.string.inputStart));
                }else {
                    chooseDate(12);
                }
                break;
            case R.id.amenddateil_anytime_rl://随时退
                // Each toggle flips its flag and its icon together, so the icon always reflects
                // what submit will send.
                if(isAnyTime){
                    anyTime_iv.setBackgroundResource(R.drawable.unchoose1);
                    isAnyTime = false;
                }else {
                    anyTime_iv.setBackgroundResource(R.drawable.choose1);
                    isAnyTime = true;
                }
                break;
            case R.id.amenddateil_outDate_rl://过期退
                if(isOutdate){
                    outDate_iv.setBackgroundResource(R.drawable.unchoose1);
                    isOutdate = false;
                }else {
                    outDate_iv.setBackgroundResource(R.drawable.choose1);
                    isOutdate = true;
                }
                break;
            case R.id.amenddatei_save_tv://保存
                submit();
                break;
        }
    }

    //提交
    private void submit() {
        //判断数据完整性
        if (StringUtils.isEmpty(goodsName_et.getText().toString())){
            UIUtils.showMessage("请输入菜品名称");
        }else {
            // Checks run in a fixed order: name, package, picture, original price, selling price,
            // number format, then price order. Only the first failure is reported.
            String goodsName = goodsName_et.getText()+"";//菜品名称

            if(StringUtils.isEmpty(pakage)){
                UIUtils.showMessage("请编辑套餐介绍");
            }else if(StringUtils.isEmpty(picPath)){
                UIUtils.showMessage("请上传商品图片");
            }else if(StringUtils.isEmpty(oldPrice_et.getText().toString())){
                UIUtils.showMessage("请输入店铺原价");
            }else {
                String oldPrice = oldPrice_et.getText()+"";//原价
                if(StringUtils.isEmpty(nowPrice_et.getText().toString())){
                    UIUtils.showMessage("请输入折扣现价");
                }else {
                    String nowPrice = nowPrice_et.getText()+"";
                    String anyTime;
                    // The refund flags are sent as "1" or "0", while dispalyData reads them back
                    // as the text "true".
                    if(isAnyTime){
                        anyTime = "1";
                    }else {
                        anyTime = "0";
                    }
                    String outData;
                    if(isOutdate){
                        outData = "1";
                    }else {
                        outData = "0";
                    }

                    double nowPriceValue;
                    double oldPriceValue;
                    // Both prices must parse as numbers before they are compared; otherwise an
                    // error message is shown and nothing is sent.
                    try {
                        nowPriceValue = Double.parseDouble(nowPrice);
                        oldPriceValue = Double.parseDouble(oldPrice);
                    } catch (NumberFormatException e) {
                        UIUtils.showMessage("请输入正确的价格");
                        return;
                    }
                    // Equal prices are accepted; only a selling price above the original price is
                    // rejected.
                    if(nowPriceValue>oldPriceValue){
                        UIUtils.showMessage("现价应小于原价");
                    }else {
                        // The spinner stays up until a Message reaches the handler, which
                        // dismisses it.
                        ProgressDialogUtil.showLoading(this);
                        //修改项目
                        HomeMode.getInstance().addProgrem(handler,goodsid,goodsName,"","","","","",picPath,"",oldPrice,nowPrice,businessid,businesstypeid,"","",startTime,endTime,startDate,endDate,"",anyTime,outData,"","","",pakage,"","","","",useRule,"2");
                    }
                }
            }
        }
    }

    /**
     * 选择时间
     */
    private void chooseTime(int remark) {
        // The dialog posts the chosen time to handler, and remark (9 or 10) selects the handler
        // case that validates it.
        SelectTimeDialog dialog = new SelectTimeDialog(AmendDateilActivity.this, handler,
                "请选择消费时间",remark);
        dialog.show();
    }

    /**
     * 选择日期
     */
    private void chooseDate(int remark) {
        // Works like chooseTime, using remark 11 or 12 for the start or end date.
        SelectDateDialog dialog = new SelectDateDialog(AmendDateilActivity.this, handler,
                "请选择有效期",remark);
        dialog.show();
    }

    /**
     * 使用规则
     */
    private void rule(String flag) {
        Intent intent = new Intent(this, UseRuleActivity.class);
        intent.putExtra("rule", useRule);
        intent.putExtra("info", flag);
        intent.putExtra("GoodsStatus",GoodsStatus);
        startActivityForResult(intent, 8);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without a result Intent leaves the form unchanged.
        if (data != null) {
            switch (requestCode) {
                case 7://预览图
                    if (resultCode == RESULT_OK) {
                        // The local picture is shown at once, then uploaded. The reply comes back
                        // on handler with arg1 37, where picPath is set.
                        String localPath = data.getStringExtra("key_photo_path");
                        UIUtils.displayLocalImage(localPath, pic_iv);
                        //上传图片
                        ProgressDialogUtil.showLoading(this);
                        HomeMode.getInstance().updateCommonImg(handler, 800.0F, 800.0F, localPath, "DetailImg", 37);
                    }else if(resultCode == 11){
                        ArrayList<String> picData = new ArrayList<>();
                        picData.addAll(data.getStringArrayListExtra("list"));
                        // An empty list from the preview means the picture was removed. The flag
                        // and picPath are cleared so the next tap opens the picker again.
                        if(picData.size() == 0){
                            isLoadPic = false;
                            picPath = null;
                            pic_iv.setImageResource(R.drawable.addpho);
                        }else {
                            UIUtils.displayNetImage(picData.get(0),pic_iv);
                        }
                    }
                    break;
                case 8://规则
                    useRule = data.getStringExtra("rule") + "";
                    useRule_tv.setText(useRule);
                    break;
                case 10://使用规则
                    // The rule text, the free-text rule and the selection are replaced together.
                    // The label only shows a prompt because the text itself is not meant for
                    // display.
                    useRule = data.getStringExtra("res");//规则
                    OtherRule = data.getStringExtra("OtherRule");
                    useRulechoice = data.getIntegerArrayListExtra("choice");

                    useRule_tv.setText("点击查看");

                    break;
                case 13://套餐
                    Log.i("TEST",data.getStringExtra("res"));
                    // The package text is replaced only when the package screen returns result
                    // code 101. Otherwise the summary is rebuilt from the text already held.
                    if(resultCode == 101){
                        pakage = data.getStringExtra("res");
                        Log.i("TEST",pakage);
                    }
                    taoCanList = JSON.parseArray(pakage,Progrem.class);
                    disTaocan();
                    break;
            }
        }
    }
}
