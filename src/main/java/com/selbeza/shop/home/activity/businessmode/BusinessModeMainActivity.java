/*
 * Shows the merchant-cooperation status screen and sends the user to the next step for that
 * status. Each onResume shows a loading dialog and asks HomeMode for the cooperation info, passing
 * the handler built in initHandler. On a reply, the handler stores a BusinessMode on the
 * application object and copies its state into the state field. change() then sets the message,
 * the main button's text and the second button for that state, and the content layout, hidden in
 * onCreate, is revealed. onClick reads the same state field to decide which screen each button
 * opens.
 */
package com.selbeza.shop.home.activity.businessmode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.home.activity.StoreManageActivity;
import com.selbeza.shop.home.activity.storemenager.StoreDetailsActivity;
import com.selbeza.shop.home.bean.BusinessMode;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.JsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.SharedPreferencesUtils;
import com.selbeza.shop.utils.UIUtils;

import org.json.JSONObject;

/**
 * 商户合作界面
 */
public class BusinessModeMainActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Filled in by the generated view binder and cleared on unbind.
     */
    @Bind(R.id.businessmain_tv)
    TextView disMess;
    @Bind(R.id.businessmain_btn)
    TextView disBtn;
    @Bind(R.id.businessmain_btn1)
    TextView businessmain_btn1;
    @Bind(R.id.businessmain_ll)
    LinearLayout display_ll;

    /**
     * message and btnMessage hold the last texts that change() put on screen.
     */
    private String message;
    private String btnMessage;
    //商户合作信息
    private String json;
    //申请商户状态：状态(0:初始,1:建立门店,2:最终审批,3:审批不通过)
    private int state;
    //手机号
    private String phoneNum;


    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The loading dialog is dismissed on every reply, including a null one, so it
                // never stays up after a response.
                ProgressDialogUtil.dismiss(BusinessModeMainActivity.this);

                // A null payload is reported as a timeout, and the content layout stays hidden.
                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:
                            JSONObject obj = (JSONObject) msg.obj;
                            json = obj.toString();
                            BusinessMode item = null;
                            // If parsing throws, item stays null and the code takes the same path
                            // as an empty reply.
                            try {
                                item = (BusinessMode) JsonUtils.object(obj, BusinessMode.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // When no cooperation record could be parsed, a blank mode with state
                            // 0 is stored on the application, so other screens see "not applied"
                            // rather than stale data.
                            if (item == null) {
                                state = 0;
                                BusinessMode item1 = new BusinessMode();
                                item1.setState(0);
                                ShopApplication.getIntance().setMode(item1);
                                change();//函数选择
                                display_ll.setVisibility(View.VISIBLE);//显示界面
                            }else {
                                ShopApplication.getIntance().setMode(item);
                                state = item.getState();
                                // The cooperation id is saved only when present, so an earlier
                                // saved id is not overwritten by a missing one.
                                if (item.getCooperationID() != null) {
                                    SharedPreferencesUtils.setParam("cooperationid", item.getCooperationID());//合作ID
                                }
                                change();//函数选择
                                display_ll.setVisibility(View.VISIBLE);//显示界面
                            }
                            break;
                        case 1:
                            // what 1 replaces the shared mode with an empty BusinessMode but
                            // changes neither state nor the screen, which stays hidden.
                            BusinessMode entity = new BusinessMode();
                            ShopApplication.getIntance().setMode(entity);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businessmodemain);
        display_ll.setVisibility(View.GONE);//隐藏
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProgressDialogUtil.showLoading(this);
        HomeMode.getInstance().getBusinessModeInfo(handler);
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("商户合作");
    }


    @Override
    protected void initView() {
        disBtn.setOnClickListener(this);
        businessmain_btn1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Every target that receives the bundle gets the current state.
        bundle.putInt("state", state);//state: 0:初始,1:建立门店,2:最终审批,3:审批不通过
        switch (v.getId()) {
            case R.id.businessmain_btn:
                // States 0 to 2 all open BusinessModeActivity with the state. State 3 opens the
                // refusal screen without a bundle. Any other value does nothing.
                switch (state) {
                    case 0:
                        startActivity(BusinessModeActivity.class, bundle);
                        break;
                    case 1:
                        startActivity(BusinessModeActivity.class, bundle);
                        break;
                    case 2:
                        startActivity(BusinessModeActivity.class, bundle);
                        break;
                    case 3:
                        startActivity(BusinessRefuseActivity.class);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.businessmain_btn1:
                // The second button is visible only in states 1 and 2, because change() hides it
                // for 0 and 3.
                switch (state) {
                    case 1:
                        startActivity(BusinessModeActivity.class, bundle);
                        break;
                    case 2:
                        // Two activities are started one after the other, so the store-details
                        // screen opens above the store-management screen.
                        startActivity(StoreManageActivity.class);//转到门店管理界面
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("OPERATION", 2);
                        startActivity(StoreDetailsActivity.class, bundle1);//门店信息管理
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    //函数选择状态
    private void change() {

        // For a state outside 0 to 3, nothing is changed and the views keep their layout defaults.
        switch (state) {
            case 0:
                message = "好遗憾，您还未是示例合作商家";
                btnMessage = "去申请";
                disMess.setText(message);
                disBtn.setText(btnMessage);
                // States 0 and 3 offer only the main button.
                businessmain_btn1.setVisibility(View.GONE);
                break;
            case 1:
                message = "您的申请信息已提交，现在可以建立门店了";
                btnMessage = "去建立";
                disMess.setText(message);
                disBtn.setText(btnMessage);
                businessmain_btn1.setText("暂不需要");
                businessmain_btn1.setVisibility(View.VISIBLE);
                break;
            case 2:
                message = "恭喜，您已是示例合作商家";
                btnMessage="查看信息";
                disMess.setText(message);
                disBtn.setText(btnMessage);
                businessmain_btn1.setText("去建门店");
                businessmain_btn1.setVisibility(View.VISIBLE);
                break;
            case 3:
                message = "好遗憾，您的申请被拒绝了";
                btnMessage = "查看原因";
                disMess.setText(message);
                disBtn.setText(btnMessage);
                businessmain_btn1.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
