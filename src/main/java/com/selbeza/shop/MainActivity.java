/*
 * Hosts a three-tab bottom bar of fragments and switches each tab's icon between its normal and
 * pressed image as the selection changes. On every resume it shows a loading dialog and requests
 * update info. Replies come back through the handler: arg1 108 stores the system time in the
 * application, and arg1 111 compares the server's version code with the installed one and may show
 * an update dialog. The back key must be pressed twice within 2000 ms to exit through AppManager.
 */
package com.selbeza.shop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.bean.VersionBean;
import com.selbeza.shop.chat.ui.ConversationListFragment;
import com.selbeza.shop.home.fragment.HomeFragment;
import com.selbeza.shop.mine.fragment.MineFragment;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 *
 */
public class MainActivity extends FragmentActivity implements TabHost.OnTabChangeListener {

    public static final String HOME = "home";
    public static final String MESSAGE = "message";
    public static final String MINE = "mine";
    public static final String TABID = "tabId";

    /**
     * mFragment, mResouceIds, mPressedResourceIds and mTabLabel are parallel by index: index i
     * gives tab i's fragment class, normal icon, pressed icon and tag, so reordering one means
     * reordering all.
     */
    private Class[] mFragment = {HomeFragment.class, ConversationListFragment.class,
            MineFragment.class};
    private int[] mResouceIds = new int[]{R.drawable.home_normal,
            R.drawable.message_normal, R.drawable.mine_normal};
    private int[] mPressedResourceIds = new int[]{R.drawable.home_press,
            R.drawable.message_press, R.drawable.mine_press};
    /**
     * These tags must equal HOME, MESSAGE and MINE because onTabChanged switches on them; a
     * mismatched tag would never update the icons.
     */
    private String[] mTabLabel = new String[]{"home", "message", "mine"};
    private int mTabCount;
    private LayoutInflater mInflater;
    private List<View> mTabView;
    private FragmentTabHost mTabHost;

    //记录底部点击时，当前的fragment所在下标
    private int currentIndex = 0;

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * hint.
     */
    private long keyBackPressTime;
    /**
     * Once an update reply sets this to true, it is never reset for the life of the activity.
     */
    private boolean forceUpdate = false;
    /**
     * 版本名
     */
    private String versionName = "";
    /**
     * 版本号
     */
    private int versionCode = 1;

    /**
     * Every reply dismisses the loading dialog first, whatever its what value; what 1 does nothing
     * further and other values are ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProgressDialogUtil.dismiss(MainActivity.this);
            switch (msg.what){
                case 0:
                    success(msg);
                    break;
                case 1:
                    break;
            }
        }
    };

    /**
     * arg1 tells which request answered; codes other than 108 and 111 are ignored.
     */
    private void success(Message msg){
        switch (msg.arg1){
            case 108:
                String time = (String)msg.obj;
                ShopApplication.getIntance().setSystemTime(time);
                break;
            case 111:
                upDate(msg);
                break;
        }
    }
    /**
     * 更新
     *
     * @param msg
     */
    private void upDate(Message msg) {
        // Only the first entry is used; an empty list returns without a dialog.
        List<VersionBean> versionBeans = (List<VersionBean>) msg.obj;
        if (versionBeans.size() == 0) {
            return;
        }
        VersionBean versionBean = versionBeans.get(0);
        String upDateMessage = versionBean.getUpDateMessage();
        // The match ignores case, so "true" or "TRUE" also set forceUpdate.
        if ("True".equalsIgnoreCase(versionBean.getIsForcedUpdate())) {
            forceUpdate = true;
        }

        if (upDateMessage == null) {
            upDateMessage = "";
        }

        // An empty message becomes a single space, and a non-empty one gets a header line and a
        // trailing newline; for example "fix" becomes "更新内容:\nfix\n".
        if (upDateMessage.equals("")) {
            upDateMessage = " ";
        } else {
            upDateMessage = "更新内容:\n" + upDateMessage + "\n";
        }

        String verName = versionBean.getVerNo();
        String vercode = versionBean.getVerSionCode();

        // The dialog appears only when the server code is strictly greater: "5" against an
        // installed 4 shows it, and "4" does not; a null code skips the check.
        if (vercode != null) {
            int code = Integer.parseInt(vercode);
            if (code > versionCode) {
                UpdateManager1.showDialog(this, upDateMessage, verName, vercode, forceUpdate);
            }
        }
    }

    /**
     * 获取当前版本号，名
     */
    private void getVersion() {
        try {
            // On any failure the defaults "" and 1 are kept.
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0)
                    .versionName;
            versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_main);
        initView();
    }

    private void initView() {
        // Runs in onCreate, before onResume sends the update request, so upDate compares against
        // the installed versionCode.
        getVersion();
        mTabCount = mFragment.length;
        mTabView = new ArrayList<View>();
        mInflater = LayoutInflater.from(this);

        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must come before addTab; R.id.realtabcontent is the container that receives the
        // fragment views.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < mTabCount; i++) {
            // initTabView appends to mTabView in loop order, so mTabView index i is tab i, which
            // selectedTab relies on.
            TabHost.TabSpec mTabspec = mTabHost.newTabSpec(mTabLabel[i]).setIndicator(initTabView(i));
            mTabHost.addTab(mTabspec, mFragment[i], null);
        }
        mTabHost.setOnTabChangedListener(this);

        // The system time is fetched once per creation and only for a logged-in user; its reply
        // takes the arg1 108 path.
        if(UIUtils.isLogin()){
            //获取系统时间
            HomeMode.getInstance().getSystemTime1(handler);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The loading dialog is shown on every resume, and the handler dismisses it when the reply
        // arrives.
        ProgressDialogUtil.showLoading(this);
        HomeMode.getInstance().getUpDateMessage(handler);
    }

    // 设置tab页图标
    private View initTabView(int position) {
        View mCurrentView = mInflater.inflate(R.layout.task_bar, null);
        mTabView.add(mCurrentView);

        ImageView icon = getTabImageView(mCurrentView);

        // Tab 0 starts with its pressed icon, matching the initial currentIndex of 0.
        if (position == 0) {
            icon.setImageResource(mPressedResourceIds[position]);
        } else {
            icon.setImageResource(mResouceIds[position]);
        }

        return mCurrentView;
    }

    private ImageView getTabImageView(View v) {
        return (ImageView) v.findViewById(R.id.tab);
    }


    @Override
    public void onTabChanged(String tabId) {
        // Tags other than the three constants fall through and leave the icons unchanged.
        switch (tabId) {
            case HOME:
                selectedTab(0);
                break;
            case MESSAGE:
                selectedTab(1);
                break;
            case MINE:
                selectedTab(2);
                break;
        }
    }

    private void selectedTab(int index) {
        // Selecting the current tab again does nothing; otherwise every icon is reset, so for
        // index 2 tabs 0 and 1 get normal icons and tab 2 gets its pressed one.
        if (currentIndex != index) {
            for (int i = 0; i < mTabCount; i++) {
                View v = mTabView.get(i);
                ImageView tabImg = getTabImageView(v);
                if (i == index) {
                    tabImg.setImageResource(mPressedResourceIds[i]);
                } else {
                    tabImg.setImageResource(mResouceIds[i]);
                }
            }
            currentIndex = index;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag;
        // Only the first key-down of back is handled here, and repeats and other keys go to the
        // default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            long backTime = System.currentTimeMillis();
            // Example: presses at 10000 and 11500 ms exit the app, while presses at 10000 and
            // 12500 ms show the hint again and restart the window from 12500.
            if (backTime - keyBackPressTime > 2000) {
                this.keyBackPressTime = backTime;
                UIUtils.showMessage(getString(R.string.once));
            } else {
                AppManager.getAppManager().AppExit();
            }
            // The event is consumed, so the default back handling never runs for this press.
            flag = true;
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }

}
