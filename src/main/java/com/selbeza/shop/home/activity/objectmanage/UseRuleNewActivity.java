/*
 * Lets the user tick usage rules for a goods item and returns the choice as a small JSON-like
 * string. initView reads the extras, sets up the list adapter and, depending on the type extra,
 * sends one HomeMode request whose reply arrives on the handler. success marks the rules whose IDs
 * were chosen before and appends a final item that stands for a free-text rule. Tapping an item
 * toggles it, and the last item also shows or hides the text box. Tapping the title's right view
 * builds the result from data and finishes.
 */
package com.selbeza.shop.home.activity.objectmanage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.OnItemClick;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.adapter.UseRuleNewAdapter;
import com.selbeza.shop.home.bean.UseRule;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class UseRuleNewActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.useRuleNew_rule)
    RecyclerView useRuleNew_rule;
    @Bind(R.id.et_rule)
    EditText et_rule;

    private UseRuleNewAdapter mAdapter;
    private String goodsid = "";
    private List<UseRule> data = new ArrayList<>();
    /**
     * Holds the IDs of previously selected rules on entry; onClick rebuilds it from the current
     * selection before returning it.
     */
    private ArrayList<Integer> ChoiceData = new ArrayList<>();
    private String OtherRule = "";
    /**
     * Only 0, 2 and 7 send a request in initView; the value is also passed to the adapter.
     */
    private int CosterType = -1;
    private String GoodsStatus = "";

    @Override
    protected void initHandler() {
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The loading dialog is dismissed on every message, before the null check, so a
                // reply with no object still closes it.
                ProgressDialogUtil.dismiss(UseRuleNewActivity.this);

                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:
                            success(msg);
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

    private void success(Message msg) {

        switch (msg.arg1) {
            // 113 is the code passed to each HomeMode request in initView.
            case 113:
                data.clear();
                // data now refers to the reply's list itself, and the nested loops mark each rule
                // whose ID appears in ChoiceData as selected.
                data = (List<UseRule>) msg.obj;

                for (int i = 0; i < ChoiceData.size(); i++) {
                    for (int j = 0; j < data.size(); j++) {
                        if (data.get(j).getID() == ChoiceData.get(i)) {
                            data.get(j).setIsSelect(true);
                        }
                    }
                }

                // 最后一项为“其他规则”
                UseRule mUseRule = new UseRule();
                // The final item is a blank UseRule. It starts selected, with the text box filled
                // and shown, only when a non-empty OtherRule was passed in.
                if (StringUtils.isEmpty(OtherRule)) {
                    mUseRule.setIsSelect(false);
                } else {
                    mUseRule.setIsSelect(true);
                    et_rule.setText(OtherRule);
                    et_rule.setVisibility(View.VISIBLE);
                }
                data.add(mUseRule);
                mAdapter.setDatas(data);
                break;
        }

    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("使用规则");
        mTitleTextMiddle.setVisibility(View.VISIBLE);
        mTitleTextRight.setText("完成");
        mTitleTextRight.setVisibility(View.VISIBLE);
        mTitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userulenew);
    }

    @Override
    protected void initView() {


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodsid = bundle.getString("goodsid", "");
            OtherRule = bundle.getString("OtherRule", "");
            ChoiceData = bundle.getIntegerArrayList("choice");
            CosterType = bundle.getInt("type", -1);
            GoodsStatus = bundle.getString("GoodsStatus", "");
        }


        mAdapter = new UseRuleNewAdapter(this, R.layout.item_userule, CosterType);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        useRuleNew_rule.setLayoutManager(mLayoutManager);
        useRuleNew_rule.setAdapter(mAdapter);

        // With status "2", taps do nothing and the text box is disabled, but the title's right
        // view still gets its listener below, so the screen can still return the incoming
        // selection.
        if (GoodsStatus.equals("2")) {
            mAdapter.setOnItemClick(null);
            et_rule.setEnabled(false);
        } else {
            mAdapter.setOnItemClick(new OnItemClick() {
                @Override
                public void onItemClick(int position) {
                    if (data.get(position).isIsSelect()) {
                        data.get(position).setIsSelect(false);
                    } else {
                        data.get(position).setIsSelect(true);
                    }

                    // The last position is the appended free-text item, so toggling it also shows
                    // or hides the editor.
                    if (position == data.size() - 1) {
                        if (data.get(position).isIsSelect()) {
                            et_rule.setVisibility(View.VISIBLE);
                        } else {
                            et_rule.setVisibility(View.GONE);
                        }
                    }

                    mAdapter.setDatas(data);

                }

                @Override
                public boolean onItemLongClick(int position) {
                    return false;
                }
            });
        }

        mTitleRight.setOnClickListener(this);

        ProgressDialogUtil.showLoading(this);

        if (CosterType == 2) {
            HomeMode.getInstance().getHotelBaseInfo(handler, "2", goodsid, 113);
        } else if (CosterType == 0) {
            HomeMode.getInstance().getCommBaseInfo(handler, "1", goodsid, 113);
        } else if (CosterType == 7) {
            HomeMode.getInstance().getAmendBaseInfo(handler, "1", goodsid, 113);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:

                ChoiceData.clear();
                // Example: with rules 5 and 8 selected, the loop leaves {"ID":"5,8, then the trim
                // gives {"ID":"5,8" and the close gives {"ID":"5,8"}. If the free-text item is
                // also selected and holds a, the result is {"ID":"5,8","OtherRule":"a"}. The
                // contains("ID") check writes the "ID" prefix only once.
                String res = "{";
                // The loop stops before the last item, because that is the free-text entry and not
                // a rule with an ID.
                for (int i = 0; i < data.size() - 1; i++) {
                    if (data.get(i).isIsSelect()) {
                        ChoiceData.add(data.get(i).getID());
                        if (res.contains("ID")) {
                            res += (data.get(i).getID() + ",");
                        } else {
                            res += ("\"ID\":\"" + data.get(i).getID() + ",");
                        }

                    }
                }
                // 去掉末尾的逗号并闭合引号（只有选了ID时才有）
                if (res.contains("ID")) {
                    res = res.substring(0, res.length() - 1) + "\"";
                }

                if (!data.isEmpty() && data.get(data.size() - 1).isIsSelect()) {
                    // Backslashes are escaped before quotes. In the other order, the backslashes
                    // just added in front of quotes would be doubled.
                    res += ((res.contains("ID") ? "," : "") + "\"OtherRule\":\"" + et_rule.getText().toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
                }

                res += "}";

                // With nothing selected, res is only "{}", so the caller gets an empty string.
                if (!res.contains("ID") && !res.contains("OtherRule")) {
                    res = "";
                }

                Intent intent = new Intent();
                intent.putExtra("res", res);
                intent.putIntegerArrayListExtra("choice", ChoiceData);
                // The editor text is sent as OtherRule even when the free-text item is not
                // selected.
                intent.putExtra("OtherRule", et_rule.getText().toString());
                // Result code 11 carries res, the rebuilt choice list and the text.
                setResult(11, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
