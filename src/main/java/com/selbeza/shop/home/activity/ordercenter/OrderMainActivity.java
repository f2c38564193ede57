/*
 * Shows the order center as four tabs in a FragmentTabHost, one fragment class per tab, and keeps
 * each tab's icon and text colour in step with the selected tab. onCreate builds the tabs through
 * initView, which inflates one indicator view per tab into mTabView. onResume then jumps to a tab
 * chosen by the "type" intent extra, and onTabChanged maps the tab tag back to an index so
 * selectedTab can restyle every indicator. mFragment, mResouceIds, mPressedResourceIds, mTabLabel
 * and mTabLabel_title are all read by the same index, so they must keep the same length and order.
 */
package com.selbeza.shop.home.activity.ordercenter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.home.fragment.HurryFragment;
import com.selbeza.shop.home.fragment.NewOrderFragment;
import com.selbeza.shop.home.fragment.OrderRecoderFragment;
import com.selbeza.shop.home.fragment.ReturnFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中心
 */
public class OrderMainActivity extends FragmentActivity implements TabHost.OnTabChangeListener {

    //要切换的Fragment
    private Class[] mFragment = {NewOrderFragment.class, OrderRecoderFragment.class,
            HurryFragment.class, ReturnFragment.class};
    //tab页的数量
    private int mTabCount;
    private FragmentTabHost mTabHost;
    private LayoutInflater mInflater;
    /**
     * Indicator views in tab order, filled by initTabView; selectedTab reads them back by tab
     * index.
     */
    private List<View> mTabView;
    //common icon
    private int[] mResouceIds = {R.drawable.order_new_normal, R.drawable.order_recorder_normal,
            R.drawable.order_hurry_normal, R.drawable.order_return_normal};
    //pressed icon
    private int[] mPressedResourceIds = {R.drawable.order_new_pressed, R.drawable.order_recorder_pressed,
            R.drawable.order_hurry_pressed, R.drawable.order_return_pressed};
    /**
     * Tags passed to newTabSpec; onTabChanged switches on these same strings, so renaming one here
     * needs the matching case changed too.
     */
    private String[] mTabLabel = {"new_order", "order_recoder", "hurry", "return"};
    private String[] mTabLabel_title = {"新订单", "订单记录", "催单", "退单"};
    //当前tab下标
    private int currentIndex = 0;

    //带过来的type值(7->新订单，8、10->订单记录，9->催单，13->退单)
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // The layout must contain android.R.id.tabhost and R.id.realtabcontent, which initView
        // looks up.
        setContentView(R.layout.activity_main);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        if (getIntent() != null) {
            // Gives -1 when the extra is absent, which matches no case in onResume, so the first
            // tab stays shown.
            type = getIntent().getIntExtra("type", -1);
        }
        mTabCount = mFragment.length;
        mTabView = new ArrayList<>();
        mInflater = LayoutInflater.from(this);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before any addTab; it ties the host to the support fragment manager and
        // to the container where each tab's fragment is placed.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < mTabCount; i++) {
            TabHost.TabSpec mTabspec = mTabHost.newTabSpec(mTabLabel[i]).setIndicator(
                    initTabView(i));
            mTabHost.addTab(mTabspec, mFragment[i], null);
        }
        // The listener is attached only after the loop, so the styling during setup comes from
        // initTabView alone.
        mTabHost.setOnTabChangedListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // For example, type 10 falls through with 8 to setCurrentTab(1), which fires
        // onTabChanged("order_recoder") and restyles tab 1 as selected; any other value leaves the
        // current tab alone, and type is cleared afterwards so a later resume keeps the tab the
        // user picked.
        switch (type) {
            case 7://新订单
                mTabHost.setCurrentTab(0);
                break;
            case 8://订单记录
            case 10://订单记录
                mTabHost.setCurrentTab(1);
                break;
            case 9://催单
                mTabHost.setCurrentTab(2);
                break;
            case 13://退单
                mTabHost.setCurrentTab(3);
                break;
        }
        //重置type
        type = -1;
    }

    /**
     * 给每个tab标签赋值
     */
    private View initTabView(int position) {
        // Inflated with a null parent, so the layout's root parameters are not applied; because
        // tabs are built in order, the view lands in mTabView at index position.
        View view = mInflater.inflate(R.layout.task_bar_order, null);
        mTabView.add(view);
        TextView textView = getTabTextView(view);
        textView.setText(mTabLabel_title[position]);
        ImageView imageView = getTabImageView(view);
        //初始状态下，position为0的标签为选中样式
        if (position == 0) {
            textView.setTextColor(getResources().getColor(R.color.title_bg));
            imageView.setImageResource(mPressedResourceIds[position]);
        } else {
            textView.setTextColor(getResources().getColor(R.color.primaryTextColor));
            imageView.setImageResource(mResouceIds[position]);
        }
        return view;
    }

    /**
     * 获取标签Image
     */
    private ImageView getTabImageView(View view) {
        return (ImageView) view.findViewById(R.id.iv_tab);
    }

    /**
     * 获取标签Text
     */
    private TextView getTabTextView(View view) {
        return (TextView) view.findViewById(R.id.tv_tab);
    }

    @Override
    public void onTabChanged(String s) {
        // Tags not listed here are ignored and leave the styling unchanged.
        switch (s) {
            case "new_order":
                selectedTab(0);
                break;
            case "order_recoder":
                selectedTab(1);
                break;
            case "hurry":
                selectedTab(2);
                break;
            case "return":
                selectedTab(3);
                break;
        }
    }

    /**
     * 选中颜色变化
     */
    private void selectedTab(int index) {
        // When index equals currentIndex nothing is restyled; currentIndex starts at 0 and
        // initTabView styles tab 0 as selected, so the two agree from the start.
        if (currentIndex != index) {
            for (int i = 0; i < mTabCount; i++) {
                TextView textView = getTabTextView(mTabView.get(i));
                textView.setText(mTabLabel_title[i]);
                ImageView imageView = getTabImageView(mTabView.get(i));
                if (i == index) {
                    textView.setTextColor(getResources().getColor(R.color.title_bg));
                    imageView.setImageResource(mPressedResourceIds[i]);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.primaryTextColor));
                    imageView.setImageResource(mResouceIds[i]);
                }
            }
            currentIndex = index;
        }
    }
}
