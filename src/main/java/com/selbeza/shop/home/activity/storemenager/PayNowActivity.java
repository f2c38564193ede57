/*
 * Edits one PayNowParam offer, either a percentage discount (type "1") or a full-amount reduction
 * with a cumulative flag (type "2"), together with a date range and a usage rule, and returns it
 * to the caller. initView fills the form from an incoming "paynow" extra, derives today's date and
 * wires the click listeners, or removes them when the "isEdit" extra is false. Date taps open
 * SelectDateDialog with the handler, whose cases 4 and 5 write the chosen date and clear it again
 * when a range check rejects it. The confirm button checks the fields of the selected type and
 * finishes with the filled PayNowParam as the result. The handler's case 0 parses a Store from a
 * JSON reply and opens StoreDetails1Activity.
 */
package com.selbeza.shop.home.activity.storemenager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.home.bean.PayNowParam;
import com.selbeza.shop.home.bean.Store;
import com.selbeza.shop.home.dialog.SelectDateDialog;
import com.selbeza.shop.mine.dialog.TipDialog;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;
import com.selbeza.shop.widget.CleanEditeText;

public class PayNowActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_discount)
    LinearLayout ll_discount;
    @Bind(R.id.ll_discount_show)
    LinearLayout ll_discount_show;

    @Bind(R.id.iv_discount)
    ImageView iv_discount;

    @Bind(R.id.pis_rate)   //　打折的问号
    TextView pis_rate;
    @Bind(R.id.ll_fullcut)
    LinearLayout ll_fullcut;
    @Bind(R.id.ll_fullcut_show)
    LinearLayout ll_fullcut_show;

    @Bind(R.id.iv_fullcut)
    ImageView iv_fullcut;
    @Bind(R.id.ll_add_pertime)
    LinearLayout ll_add_pertime;
    @Bind(R.id.iv_add_pertime)
    ImageView iv_add_pertime;
    @Bind(R.id.tv_add)    //累计的问号
    TextView tv_add;

    @Bind(R.id.tv_start_date)
    TextView tv_start_date;      //开始日期
    @Bind(R.id.tv_end_date)
    TextView tv_end_date;       //结束日期
    @Bind(R.id.btn)
    TextView btn;

    @Bind(R.id.et_rate)
    EditText et_rate;
    @Bind(R.id.cet_rule)
    CleanEditeText cet_rule;

    @Bind(R.id.et_restriction)
    EditText et_restriction;
    @Bind(R.id.et_cutvalue)
    EditText et_cutvalue;

    /**
     * Set by a cumulative "paynow" extra and flipped by each tap on ll_add_pertime. On confirm it
     * becomes IsCumulative "1" or "0", but only for type "2".
     */
    private boolean isAddPerTime;              //是否累加
    /**
     * Mirrors tv_start_date's text. It is set on load and by handler case 4, and case 5 compares
     * endDate against it, so it is always cleared together with the view.
     */
    private String startDate;
    private String endDate;                   //结束日期
    /**
     * Today in "yyyy-MM-dd" form, computed once in initView and used as the bound in the date
     * checks.
     */
    private String currDate;          //当前时间
    /**
     * Defaults to "1". The "paynow" extra and taps on ll_discount and ll_fullcut change it, and the
     * confirm checks and the returned DiscountType both follow it.
     */
    private String DiscountType="1";                 //折扣类型   1，折扣    2，满减
    /**
     * Stays true unless the "isEdit" extra is false, in which case initView makes the form
     * read-only through noEdit.
     */
    private boolean isEdit=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_now);
    }

    @Override
    protected void initHandler() {
        // The date dialogs post to this handler. Cases 4 and 5 match the item numbers chooseDate
        // passes for the start date and the end date.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        successed(msg);
                        break;
                    case 4:
                        //开始日期
                        showDate(msg,tv_start_date);
                        // The date is read back from the view. If showDate got a null date, the
                        // previous text is checked again.
                        startDate = tv_start_date.getText().toString();
                        // With no end date yet, only the current-date bound applies. Once an end
                        // date exists, the start date is also checked against it. Each rejection
                        // clears both startDate and the view, and returns before the break.
                        if(StringUtils.isEmpty(tv_end_date.getText().toString())){
                            if(!StringUtils.isTimeReasonable("yyyy-MM-dd", startDate, currDate))
                            {

                                UIUtils.showMessage("不能大于当前时间");
                                startDate="";
                                tv_start_date.setText("");
                                return;
                            }
                        }else {
                            if(!StringUtils.isTimeReasonable("yyyy-MM-dd", startDate, currDate))
                            {

                                UIUtils.showMessage("不能大于当前时间");
                                startDate="";
                                tv_start_date.setText("");
                                return;
                            }
                            if(!StringUtils.isTimeReasonable("yyyy-MM-dd", startDate, endDate))
                            {

                                UIUtils.showMessage("开始时间不能大于结束时间");
                                startDate="";
                                tv_start_date.setText("");
                                return;
                            }
                        }

                        break;
                    case 5:
                        //结束日期
                        showDate(msg,tv_end_date);
                        endDate = tv_end_date.getText().toString();

                        // The end date is first checked against startDate. Then, unlike the
                        // start-date checks that reject on failure, a passing check of endDate
                        // against currDate rejects it. Both paths clear endDate and the view.
                        if(!StringUtils.isTimeReasonable("yyyy-MM-dd", startDate, endDate))
                        {
                            UIUtils.showMessage(getString(R.string.tip_endandstart));
                            endDate="";
                            tv_end_date.setText("");
                            return;
                        }
                        if(StringUtils.isTimeReasonable("yyyy-MM-dd", endDate, currDate))
                        {
                            UIUtils.showMessage("结束日期不能小于当前日期");
                            endDate="";
                            tv_end_date.setText("");
                            return;
                        }

                        break;
                }
            }
        };
    }

    /**
     * arg1 2 has no statements of its own and falls through into case 3, so both replies are
     * parsed as a Store and passed to StoreDetails1Activity under "store". Any other arg1 does
     * nothing.
     */
    private void successed(Message msg) {
        String json = msg.obj.toString();
        switch (msg.arg1) {
            case 2:                 //　商铺信息查询结果

            case 3:
                Store store = NewJsonUtils.parseObject(json, Store.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("store",store);
                startActivity(StoreDetails1Activity.class, bundle);             // 商户详情
                break;
        }
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.store_details));
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            isEdit=bundle.getBoolean("isEdit",true);
            // A "paynow" extra pre-fills the form. Any non-empty DiscountType other than "1" is
            // shown as the full-cut type.
            if(bundle.containsKey("paynow")){
                PayNowParam payNowParam= (PayNowParam) bundle.getSerializable("paynow");
                // With an empty type, the default "1" stays and no type fields are filled, but the
                // dates and the rule below are still copied.
                if(!StringUtils.isEmpty(payNowParam.DiscountType)){
                    DiscountType = payNowParam.DiscountType;
                    if(payNowParam.DiscountType.equals("1")){                   //判断折扣
                        ll_discount_show.setVisibility(View.VISIBLE);
                        ll_fullcut_show.setVisibility(View.GONE);
                        iv_discount.setImageResource(R.drawable.choose);
                        iv_fullcut.setImageResource(R.drawable.unchoose);
                        et_rate.setText(payNowParam.DiscountRate);

                    }else {
                        iv_fullcut.setImageResource(R.drawable.choose);
                        iv_discount.setImageResource(R.drawable.unchoose);
                        ll_fullcut_show.setVisibility(View.VISIBLE);
                        ll_discount_show.setVisibility(View.GONE);
                        et_restriction.setText(payNowParam.FullAmount);
                        et_cutvalue.setText(payNowParam.ReduceAmount);
                        if(!StringUtils.isEmpty(payNowParam.IsCumulative)){
                            // Both "1" and "true" count as cumulative. Any other non-empty value
                            // shows the unchosen image and leaves isAddPerTime false, as an empty
                            // value also does.
                            if(payNowParam.IsCumulative.equals("1")||payNowParam.IsCumulative.equals("true")){
                                iv_add_pertime.setImageResource(R.drawable.choose);
                                isAddPerTime = true;

                            }else {
                                iv_add_pertime.setImageResource(R.drawable.unchoose);
                            }
                        }
                    }
                }
                tv_start_date.setText(payNowParam.StartDate);
                tv_end_date.setText(payNowParam.EndDate);
                startDate = payNowParam.StartDate;
                endDate = payNowParam.EndDate;
                cet_rule.setText(payNowParam.UseRule);

            }
        }

        //根据系统时间取当前日期
        String s=  ShopApplication.getIntance().getSystemTime();

        // Only the part before the first space is kept, and slashes become dashes. For example,
        // text of the form "yyyy/MM/dd hh:mm:ss" becomes "yyyy-MM-dd", the pattern the date checks
        // use.
        currDate = s.split(" ")[0].replace("/", "-");
        ll_discount.setOnClickListener(this);
        ll_fullcut.setOnClickListener(this);
        ll_add_pertime.setOnClickListener(this);
        tv_start_date.setOnClickListener(this);
        tv_end_date.setOnClickListener(this);
        btn.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        pis_rate.setOnClickListener(this);
        // noEdit has to run after the listeners above are set, because it removes them. tv_add and
        // pis_rate keep their listeners, so their help dialogs still open in read-only mode.
        if(!isEdit){          //不可以修改
            noEdit();
        }
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_start_date:
                chooseDate(4);
                break;
            case R.id.tv_end_date:
                chooseDate(5);
                break;
            case R.id.ll_discount:
                DiscountType="1";
                UIUtils.showChooseResult(R.drawable.choose,R.drawable.unchoose,iv_discount,iv_fullcut);
                ll_discount_show.setVisibility(View.VISIBLE);
                ll_fullcut_show.setVisibility(View.GONE);
                break;
            case R.id.ll_fullcut:
                DiscountType="2";
                UIUtils.showChooseResult(R.drawable.choose,R.drawable.unchoose,iv_fullcut,iv_discount);
                ll_discount_show.setVisibility(View.GONE);
                ll_fullcut_show.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_add_pertime:
                // The negated flag is passed before the flag flips, so the image and isAddPerTime
                // both end up in the state after the tap.
                UIUtils.showChooseResult(!isAddPerTime,iv_add_pertime,R.drawable.choose,R.drawable.unchoose);
                isAddPerTime = isAddPerTime?false:true;
                break;
            case R.id.tv_add:
                TipDialog addDialog=new TipDialog(this,"何为累计？","满100减10，满200减20，即为累计\n满100减10，满200仍减10，即为不累计",2);
                addDialog.show();
                break;
            case R.id.pis_rate:     //折扣的问号
                TipDialog rateDialog=new TipDialog(this,"折扣怎么算？","例如：折扣1%，订单价格100元\n用户只需支付99元",2);
                rateDialog.show();
                break;
            case R.id.btn:               //确认按钮

                PayNowParam payNowParam=new PayNowParam();
                 String rate=et_rate.getText().toString();
                  String restriction=et_restriction.getText().toString();
                String cutvalue=et_cutvalue.getText().toString();
                // Only the fields of the selected type are checked and copied; the other type's
                // values stay unset in payNowParam.
                if(DiscountType.equals("1")){
                    if(TextUtils.isEmpty(rate)){
                        UIUtils.showMessage("请填写打折率");
                        return;
                    }
                    // parseInt needs whole-number text. The accepted range is 1 to 99, so "50"
                    // passes while "0" and "100" are refused.
                    if (!(Integer.parseInt(rate)>0&&Integer.parseInt(rate)<100)){
                        UIUtils.showMessage("请输入0到100之前的数");
                        return;
                    }
                    payNowParam.DiscountRate=rate;
                }
                if(DiscountType.equals("2")){
                    if(TextUtils.isEmpty(restriction)){
                        UIUtils.showMessage("请填写满足金额");
                        return;
                    }
                    if(TextUtils.isEmpty(cutvalue)){
                        UIUtils.showMessage("请填写满减金额");
                        return;
                    }
                    // The cumulative flag leaves as "1" or "0", while initView also accepts "true"
                    // coming in.
                    if(isAddPerTime){
                        payNowParam.IsCumulative="1";      //累加
                    }else {
                        payNowParam.IsCumulative="0";
                    }
                    payNowParam.FullAmount=restriction;
                    payNowParam.ReduceAmount=cutvalue;

                }
                // The dates and the rule come straight from the views for both types and may be
                // empty strings.
                payNowParam.EndDate=tv_end_date.getText().toString();   //开始日期和结束日期
                payNowParam.StartDate=tv_start_date.getText().toString();
                payNowParam.UseRule=cet_rule.getText().toString();
                payNowParam.DiscountType=DiscountType;

                intent=new Intent();
                intent.putExtra("paynow",payNowParam);
                // The caller receives result code 0, the same value as Activity.RESULT_CANCELED,
                // with the offer under the "paynow" key that initView also reads.
                PayNowActivity.this.setResult(0,intent);
                finish();
                break;
        }
    }
    /**
     * 选择日期
     */
    private void chooseDate(int item) {
        // The dialog gets this activity's handler and the item number, so its reply lands in
        // handler case 4 or 5.
        SelectDateDialog dialog = new SelectDateDialog(PayNowActivity.this, handler, getString(R.string.choose_dates),item);
        dialog.show();
    }
    /**
     * 显示选定的日期
     */
    private void showDate(Message msg,TextView tv) {
        // A null date leaves the view's earlier text in place.
        String date = (String) msg.obj;
        if (date != null) {
            tv.setText(date);
        }
    }

    /**
     * Makes the form read-only. The type switches, the cumulative toggle, the date pickers and the
     * confirm button lose their listeners, so this screen sets no result. The text fields are
     * disabled.
     */
    private void noEdit(){

        //打折券
        ll_discount.setOnClickListener(null);
        ll_fullcut.setOnClickListener(null);

        et_rate.setEnabled(false);
        et_restriction.setEnabled(false);
        et_cutvalue.setEnabled(false);
        ll_add_pertime.setOnClickListener(null);

        tv_start_date.setOnClickListener(null);
        tv_end_date.setOnClickListener(null);
        cet_rule.setEnabled(false);
        btn.setOnClickListener(null);
    }

}
