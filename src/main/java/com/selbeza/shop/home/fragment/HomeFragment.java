/*
 * Builds the shop home screen: a three-column grid of feature buttons and a box for entering a
 * verification code. initView picks the button list from login state and the user's operation
 * status, and every onResume rebuilds it the same way. Grid taps open feature activities. The
 * verify button sends the typed code through HomeMode with the shared handler, whose replies close
 * the loading dialog and then, by arg1, either show a result or ask to confirm consumption before
 * a second request. The scan button opens a capture activity and shows its result string on
 * return.
 */
package com.selbeza.shop.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.LoginActivity;
import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseFragment;
import com.selbeza.shop.base.BaseRecyclerAdapter;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.home.activity.HistoryVerifyActivity;
import com.selbeza.shop.home.activity.StoreManageActivity;
import com.selbeza.shop.home.activity.analyze.OperationAnalyzeActivity;
import com.selbeza.shop.home.activity.businessmode.BusinessModeMainActivity;
import com.selbeza.shop.home.activity.circleaction.StoreManage2Activity;
import com.selbeza.shop.home.activity.financemanger.FinancialManageActivity;
import com.selbeza.shop.home.activity.limited.StoreManage3Activity;
import com.selbeza.shop.home.adapter.HomeAdapter;
import com.selbeza.shop.home.bean.HomeButton;
import com.selbeza.shop.mine.dialog.TipDialog;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;
import com.selbeza.shop.zxing.MipcaActivityCapture;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Found by hand in initView rather than bound. Each onResume sets it to the stored USERNAME.
     */
    private TextView mManagerAccount;
    @Bind(R.id.ll_code)
    LinearLayout ll_code;
    @Bind(R.id.ll_history)
    LinearLayout ll_history;
    @Bind(R.id.et_verify)
    EditText et_verify;
    @Bind(R.id.tv_verify)
    TextView tv_verify;

    // 管理员
    private int[] mLabels = {
            R.string.store_manage,
            R.string.program_manage,
            R.string.operation_analysis,
            R.string.business_mode,
            R.string.oral_manage,
            R.string.finance_settlement,
            R.string.order_center,
            R.string.loop_apply,
            R.string.limited_apply};

    /**
     * Index-aligned with mLabels: entry i is the icon for label i. The build loops run to
     * mLabels.length, so both arrays must keep the same order and length (nine each).
     */
    private int[] mImageIds = {
            R.drawable.store_manage,
            R.drawable.progrem_manage,
            R.drawable.operation_analysis,
            R.drawable.business_mode,
            R.drawable.oral_manage,
            R.drawable.finance_settlement,
            R.drawable.order_center,
            R.drawable.activity_apply,
            R.drawable.home_limited

    };

    // 操作员
    private int[] mLabelsOpr = {
            R.string.program_manage,
            R.string.operation_analysis,
            R.string.oral_manage,
            R.string.finance_settlement,
            R.string.order_center,
            R.string.loop_apply,
            R.string.limited_apply};

    /**
     * Index-aligned with mLabelsOpr in the same way (seven each). It lacks the store manage and
     * business mode entries of the full set.
     */
    private int[] mImageIdsOpr = {
            R.drawable.progrem_manage,
            R.drawable.operation_analysis,
            R.drawable.oral_manage,
            R.drawable.finance_settlement,
            R.drawable.order_center,
            R.drawable.activity_apply,
            R.drawable.home_limited
    };


    /**
     * Handed to the adapter once in initView. onResume clears and refills this same list, then
     * calls notifyDataSetChanged instead of setDatas.
     */
    private List<HomeButton> mDatas = new ArrayList<>();
    private HomeAdapter adapter = new HomeAdapter();

    @Override
    protected void initTitle() {
        mTitleLeft.setVisibility(View.GONE);
        mTitleTextMiddle.setText(getActivity().getString(R.string.main_task_bar_home));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // All three views report to onClick, which sends a logged-out user to login before any
        // action.
        ll_code.setOnClickListener(this);
        ll_history.setOnClickListener(this);
        tv_verify.setOnClickListener(this);
        mManagerAccount = (TextView) view.findViewById(R.id.show_manager);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // A logged-in user with operation status "0" gets the nine-button set, and any other
        // status gets the seven-button set. A logged-out user also gets the nine.
        if (UIUtils.isLogin()) {
            if (ShopApplication.getIntance().getmUser().getOperationStatus().equals("0")) {
                for (int i = 0, j = mLabels.length; i < j; i++) {
                    HomeButton temp = new HomeButton();
                    temp.setResourceId(mImageIds[i]);
                    temp.setTextId(mLabels[i]);
                    mDatas.add(temp);
                }
            } else {
                for (int i = 0, j = mLabelsOpr.length; i < j; i++) {
                    HomeButton temp = new HomeButton();
                    temp.setResourceId(mImageIdsOpr[i]);
                    temp.setTextId(mLabelsOpr[i]);
                    mDatas.add(temp);
                }
            }
        } else {
            for (int i = 0, j = mLabels.length; i < j; i++) {
                HomeButton temp = new HomeButton();
                temp.setResourceId(mImageIds[i]);
                temp.setTextId(mLabels[i]);
                mDatas.add(temp);
            }
        }
        adapter.setDatas(mDatas);
        // Three columns: nine buttons fill three rows, while seven give two full rows and one
        // button on a third.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {

            @Override
            public void onItemClick(int position) {
                // Store manage, program manage, oral manage and order center all go through
                // redirection to one activity. The other cases open their own activity with no
                // extras.
                switch (position) {
                    case R.drawable.store_manage:
                        // 门店管理
                        redirection(R.drawable.store_manage);

                        break;
                    case R.drawable.progrem_manage:
                        // 活动管理
                        redirection(R.drawable.progrem_manage);
                        break;
                    case R.drawable.operation_analysis:
                        // 运营分析
                        UIUtils.redirect(getActivity(), OperationAnalyzeActivity.class, null);
                        break;
                    case R.drawable.business_mode:
                        // 商家模式
                        UIUtils.redirect(getActivity(), BusinessModeMainActivity.class, null);
                        break;
                    case R.drawable.oral_manage:
                        // 口碑管理
                        redirection(R.drawable.oral_manage);
                        break;
                    case R.drawable.finance_settlement:
                        // 金融服务
                        UIUtils.redirect(getActivity(), FinancialManageActivity.class, null);
                        break;
                    case R.drawable.order_center:
                        // 订单中心
                        redirection(R.drawable.order_center);
                        break;
                    case R.drawable.activity_apply:
                        // 申请活动
                        UIUtils.redirect(getActivity(), StoreManage2Activity.class, null);
                        break;
                    case R.drawable.home_limited:
                        // 限时抢购
                        UIUtils.redirect(getActivity(), StoreManage3Activity.class, null);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }

        });
    }

    /**
     * Passes the tapped entry's drawable ID under key "FROM", so one StoreManageActivity serves
     * four different grid entries.
     */
    private void redirection(int drawable) {
        Bundle bundle = new Bundle();
        bundle.putInt("FROM", drawable);
        UIUtils.redirect(getActivity(), StoreManageActivity.class, bundle);
    }

    @Override
    protected void initHandler() {
        // Replaces the handler field used by every HomeMode request here. Each message first
        // closes the loading dialog opened by verify or by the consume confirmation.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                ProgressDialogUtil.dismiss(getActivity());
                super.handleMessage(msg);
                // what 0 goes to requestBack. For what 1, arg1 11 and arg1 12 both show the
                // field's text on one line and the reply text below it. Other what values, and
                // what 1 with any other arg1, show nothing.
                switch (msg.what) {
                    // 请求服务器有返回值
                    case 0:
                        requestBack(msg);
                        break;
                    case 1:
                        if (msg.arg1 == 12) {
                            // et_verify is read when the reply arrives, not when the request was
                            // sent, so an edit made meanwhile shows here.
                            String mess = "验证码：" + et_verify.getText().toString() + "\n" + msg.obj.toString();
                            showMessage(mess);
                        } else if (msg.arg1 == 11) {
                            String mess = "验证码：" + et_verify.getText().toString() + "\n" + msg.obj.toString();
                            showMessage(mess);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    // 请求返回
    private void requestBack(Message msg) {
        // Logs the raw reply before arg1 picks the branch. Any arg1 other than 11 or 12 is dropped
        // after this log.
        Log.i("TEST", msg.obj.toString());
        switch (msg.arg1) {

            case 11:
                // arg1 11 shows only the part NewJsonUtils.getResult extracts from the reply, not
                // the whole text.
                verified(msg);
                break;
            // 确认消费
            case 12:
                Log.i("TEST", msg.obj.toString());
                // arg1 12 does not display the reply. It opens the consume confirmation instead.
                backVerify();
                break;
        }
    }

    // code验证成功
    private void verified(Message mess) {
        showMessage(NewJsonUtils.getResult(mess.obj.toString()));
    }


    private void backVerify() {
        // Cancel only closes the dialog. Confirm shows loading and sends HomeMode.verify with the
        // current field text through the same handler, so its reply comes back through
        // handleMessage.
        final TipDialog dialog = new TipDialog(getActivity(), "确定消费?");
        dialog.setCancel(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirm(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProgressDialogUtil.showLoading(getActivity());
                HomeMode.getInstance().verify(handler, et_verify.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so returning from login shows the new account.
        mManagerAccount.setText(UIUtils.getUserInfo("USERNAME"));
        // Cleared first so the rebuild replaces the buttons instead of appending a second copy.
        // The selection rules match initView.
        mDatas.clear();
        if (UIUtils.isLogin()) {
            if (ShopApplication.getIntance().getmUser().getOperationStatus().equals("0")) {
                for (int i = 0, j = mLabels.length; i < j; i++) {
                    HomeButton temp = new HomeButton();
                    temp.setResourceId(mImageIds[i]);
                    temp.setTextId(mLabels[i]);
                    mDatas.add(temp);
                }
            } else {
                for (int i = 0, j = mLabelsOpr.length; i < j; i++) {
                    HomeButton temp = new HomeButton();
                    temp.setResourceId(mImageIdsOpr[i]);
                    temp.setTextId(mLabelsOpr[i]);
                    mDatas.add(temp);
                }
            }
        } else {
            for (int i = 0, j = mLabels.length; i < j; i++) {
                HomeButton temp = new HomeButton();
                temp.setResourceId(mImageIds[i]);
                temp.setTextId(mLabels[i]);
                mDatas.add(temp);
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        // Logged out: any of the three taps only opens LoginActivity, and no scan, history or
        // verify happens.
        if (!UIUtils.isLogin()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            switch (view.getId()) {
                case R.id.ll_code:
                    // Request code 1 is the one onActivityResult matches.
                    startActivityForResult(MipcaActivityCapture.class, 1);
                    break;
                case R.id.ll_history:
                    startActivity(HistoryVerifyActivity.class);
                    break;
                case R.id.tv_verify:
                    verify();
                    break;
            }
        }
    }

    private void verify() {
        String verificationCode = et_verify.getText().toString();
        // An empty field gives a toast only. No loading dialog is shown, since no reply would come
        // to dismiss it.
        if (TextUtils.isEmpty(verificationCode)) {
            UIUtils.showMessage("请输入验证码");
        } else {
            ProgressDialogUtil.showLoading(getActivity());
            // The reply arrives on handler, where arg1 selects requestBack's branch.
            HomeMode.getInstance().CheckCoupon(handler, verificationCode);
        }
    }

    private void showMessage(String mess) {
        // The confirm callback is empty, so the dialog only informs.
        StringUtils.showDialog1(getActivity(), mess, new StringUtils.ConfirmClick() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only RESULT_OK shows the scanned "result" extra as a toast. A cancelled scan
                // shows nothing.
                if (resultCode == Activity.RESULT_OK) {
                    UIUtils.showMessage(data.getExtras().getString("result"));
                }
                break;
        }
    }
}
