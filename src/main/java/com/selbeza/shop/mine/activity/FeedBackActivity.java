/*
 * Collects a feedback message. The user picks one of three categories, types at least six
 * characters and may fill a second field, then the title bar's right action sends it. onClick
 * records the chosen category in stype, and change redraws the three check images. submit
 * validates the input and posts it through HomeMode, handing over the activity's handler. That
 * handler closes the loading dialog and, on a successful reply, shows a confirmation dialog whose
 * button closes the screen.
 */
package com.selbeza.shop.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.feedback_objice_iv)
    ImageView feedback_objice_iv;
    @Bind(R.id.feedback_objice_tv)
    TextView feedback_objice_tv;
    @Bind(R.id.feedback_Code_iv)
    ImageView feedback_Code_iv;
    @Bind(R.id.feedback_Code_tv)
    TextView feedback_Code_tv;
    @Bind(R.id.feedback_other_iv)
    ImageView feedback_other_iv;
    @Bind(R.id.feedback_other_tv)
    TextView feedback_other_tv;
    @Bind(R.id.feedback_content_et)
    EditText feedback_content_et;
    @Bind(R.id.feedback_QQ)
    EditText feedback_QQ;

    /**
     * Holds the chosen category: -1 until the user picks one, then 1, 2 or 3. submit refuses to
     * send while it is -1.
     */
    private int stype=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }


    @Override
    protected void initHandler() {
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The loading dialog opened in submit is closed first, whatever the reply is.
                ProgressDialogUtil.dismiss(FeedBackActivity.this);
                // A reply with no object is treated as a timeout and shows the network-timeout
                // message without looking at what.
                if(msg.obj!=null){
                    switch (msg.what) {
                        case 0://成功
                            successed(msg);
                            break;
                        // A what of 1 is only logged, so the user sees nothing beyond the
                        // dismissed dialog.
                        case 1:
                            Log.i("TEST", "FAILED");
                            break;
                    }
                }else{
                    UIUtils.showMessage("链接网络超时");
                }
            }
        };
    }

    private void successed(Message msg) {
        // Only an arg1 of 124 is acted on; any other value leaves the screen unchanged.
        switch (msg.arg1){
            case 124:
                // The screen finishes only when the user confirms the dialog, so the thank-you
                // text stays visible until then.
                StringUtils.showDialog1(this, "提交成功！\n"+"感谢您的宝贵意见", new StringUtils.ConfirmClick() {
                    @Override
                    public void onClick(View v) {
                        FeedBackActivity.this.finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.feedback));
        mTitleTextMiddle.setVisibility(View.VISIBLE);
        mTitleRight.setVisibility(View.VISIBLE);
        mTitleTextRight.setText("提交");
        mTitleTextRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // Each option's image and text share this listener, so tapping either one selects the same
        // category.
        mTitleRight.setOnClickListener(this);
        feedback_objice_iv.setOnClickListener(this);
        feedback_objice_tv.setOnClickListener(this);
        feedback_Code_iv.setOnClickListener(this);
        feedback_Code_tv.setOnClickListener(this);
        feedback_other_iv.setOnClickListener(this);
        feedback_other_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Image and text ids fall through in pairs to the same stype. For example, tapping
        // feedback_Code_tv sets stype to 2, and only feedback_Code_iv is then marked as chosen.
        switch (view.getId()){
            case R.id.feedback_objice_iv:
            case R.id.feedback_objice_tv:
                stype=1;
                change();
                break;
            case R.id.feedback_Code_iv:
            case R.id.feedback_Code_tv:
                stype=2;
                change();
                break;
            case R.id.feedback_other_iv:
            case R.id.feedback_other_tv:
                stype=3;
                change();
                break;
            case R.id.title_right:
                submit();
                break;
        }
    }

    /**切换*/
    private void change(){
        // Exactly one image gets the chosen drawable and the other two get the unchosen one; with
        // stype at -1 nothing changes.
        switch (stype){
            case 1:
                feedback_objice_iv.setImageResource(R.drawable.choose);
                feedback_Code_iv.setImageResource(R.drawable.unchoose);
                feedback_other_iv.setImageResource(R.drawable.unchoose);
                break;
            case 2:
                feedback_objice_iv.setImageResource(R.drawable.unchoose);
                feedback_Code_iv.setImageResource(R.drawable.choose);
                feedback_other_iv.setImageResource(R.drawable.unchoose);
                break;
            case 3:
                feedback_objice_iv.setImageResource(R.drawable.unchoose);
                feedback_Code_iv.setImageResource(R.drawable.unchoose);
                feedback_other_iv.setImageResource(R.drawable.choose);
                break;
        }
    }


    private void submit(){
        // The length check below counts the raw text as typed, spaces included.
        String content=feedback_content_et.getText().toString();
        String QQ=feedback_QQ.getText().toString();
        if(stype==-1){
            UIUtils.showMessage("请选择反馈类型");
        }else if(StringUtils.isEmpty(content)){
            UIUtils.showMessage("请至少输入6个文字");
        }else if(content.length()<6){
            UIUtils.showMessage("请至少输入6个文字");
        }else{
            ProgressDialogUtil.showLoading(this);
            // The category is sent as its string form, "1", "2" or "3". The second field is sent
            // unchecked and may be empty, and the reply arrives on handler.
            HomeMode.getInstance().postFeedBackInfo(handler,stype+"",content,QQ);
        }
    }

}
