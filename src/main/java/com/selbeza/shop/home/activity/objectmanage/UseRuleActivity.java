/*
 * Shows one editable text screen in three modes and returns the edited text to the caller; the
 * "info" extra picks the mode: "xinxi" for item details, "disc" for supplementary notes, and any
 * other value for usage rules. initTitle reads the extras, sets the title and fills in the editor
 * or gives it a hint. onResume either wires the confirm and cancel buttons or, when the goods
 * status is "2", hides them and disables editing. confirm packs the text into the result and
 * finishes.
 */
package com.selbeza.shop.home.activity.objectmanage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.utils.StringUtils;

/**
 * 使用规则
 * 修改规则、补充说明
 */
public class UseRuleActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_rule)
    EditText et_rule;
    @Bind(R.id.tv_confirm)
    TextView confirm;
    @Bind(R.id.tv_cancel)
    TextView cancel;
    private String GoodStates = "";//商品状态，为2时不可编辑
    private String info ="";//页面类型：xinxi、disc、guize
    private String xinxi ="";//详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
    }

    @Override
    protected void initHandler() {

    }

    @Override
    protected void initTitle() {

        // Each extra is copied only when non-empty, so a missing one keeps the empty-string
        // default and the equals checks below never see null.
        Intent intent = getIntent();
        if(!StringUtils.isEmpty(intent.getStringExtra("info"))){
            info = intent.getStringExtra("info");
        }
        if(!StringUtils.isEmpty(intent.getStringExtra("xinxi"))){
            xinxi = intent.getStringExtra("xinxi");
        }
        if(!StringUtils.isEmpty(intent.getStringExtra("GoodsStatus"))){
            GoodStates = intent.getStringExtra("GoodsStatus");
        }

        if(info.equals("xinxi")){
            mTitleTextMiddle.setText(getString(R.string.foods_info));
            et_rule.setText(xinxi);
        }else if(info.equals("disc")){
            mTitleTextMiddle.setText("补充说明");
            if(!StringUtils.isEmpty(xinxi)){
                et_rule.setText(xinxi);
            }else {
                et_rule.setHint("请对服务内容进行介绍，如果没有直接点击完成");
            }

        }else {
            // This branch is reached for any info other than "xinxi" or "disc", including an empty
            // one, and it fills the editor from the separate "rule" extra.
            mTitleTextMiddle.setText(getString(R.string.use_rule_hint));
            if(!StringUtils.isEmpty(getIntent().getStringExtra("rule")))
                et_rule.setText(getIntent().getStringExtra("rule"));
            else
                et_rule.setHint("请输入消费须知（如：项目需要提前半小时预约）");

        }
        Log.i("TEST",info +"   "+xinxi + "  " + GoodStates);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume. In the read-only case no listener is set, and the invisible
        // buttons take no taps.
        if(!GoodStates.equals("2")){
            cancel.setOnClickListener(this);
            confirm.setOnClickListener(this);
        }else {
            cancel.setVisibility(View.INVISIBLE);
            confirm.setVisibility(View.INVISIBLE);
            et_rule.setEnabled(false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                confirm();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void confirm() {
        String rule = et_rule.getText().toString();
        Intent intent = new Intent();
        // Only the exact value "guize" returns the text under "rule". "xinxi", "disc" and an empty
        // info all return it under "xinxi", with result code 7.
        if(info.equals("guize")){
            intent.putExtra("rule", rule);
        }else{
            intent.putExtra("xinxi", rule);
        }
        setResult(7, intent);
        finish();
    }
}
