/*
 * Shows dine-in orders as three tabs in a FragmentTabHost (new, waiting, records), one fragment
 * class per tab, restyling the tab indicators whenever the selection changes. onCreate calls
 * initView to read the "type" extra and build one indicator view per tab into mTabView. onResume
 * uses type to jump to a tab, and onTabChanged turns the tab tag into an index for selectedTab.
 * mFragment, mResouceIds, mPressedResourceIds, mTabLabel and mTabLabel_title are read by the same
 * index and must keep the same length and order.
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
import com.selbeza.shop.home.fragment.TakeInNewOrderFragment;
import com.selbeza.shop.home.fragment.TakeInOrderRecoderFragment;
import com.selbeza.shop.home.fragment.TakeInWattingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 堂食订单
 */
public class TakeInOrderActivity extends FragmentActivity implements TabHost.OnTabChangeListener {
    //要切换的Fragment
    private Class[] mFragment = {TakeInNewOrderFragment.class, TakeInWattingFragment.class,
            TakeInOrderRecoderFragment.class};
    //tab页的数量
    private int mTabCount;
    private FragmentTabHost mTabHost;
    private LayoutInflater mInflater;
    /**
     * Indicator views in tab order, filled by initTabView and read by index in selectedTab.
     */
    private List<View> mTabView;
    //common icon
    private int[] mResouceIds = {R.drawable.order_new_normal, R.drawable.order_watting_normal,
            R.drawable.order_recorder_normal};
    //pressed icon
    private int[] mPressedResourceIds = {R.drawable.order_new_pressed, R.drawable.order_watting_pressed,
            R.drawable.order_recorder_pressed};
    /**
     * Tags passed to newTabSpec; onTabChanged matches these exact strings, so a change here needs
     * the matching case changed.
     */
    private String[] mTabLabel = {"new_order",  "watting","order_recoder"};
    private String[] mTabLabel_title = {"新订单", "待完成", "订单记录"};
    //当前tab下标
    private int currentIndex = 0;

    //带过来的type值(7->新订单，8->待完成，3->订单记录)
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // The layout must provide android.R.id.tabhost and R.id.realtabcontent for initView.
        setContentView(R.layout.activity_main);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // -1 when the extra is absent, which matches no case in onResume, so the first tab stays
        // shown.
        type = getIntent().getIntExtra("type", -1);
        mTabCount = mFragment.length;
        mTabView = new ArrayList<>();
        mInflater = LayoutInflater.from(this);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must come before addTab so each tab's fragment has a manager and a container to go
        // into.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < mTabCount; i++) {
            TabHost.TabSpec mTabspec = mTabHost.newTabSpec(mTabLabel[i]).setIndicator(
                    initTabView(i));
            mTabHost.addTab(mTabspec, mFragment[i], null);
        }
        // The listener is attached after every tab exists, so the styling during setup comes only
        // from initTabView.
        mTabHost.setOnTabChangedListener(this);
    }

    /**
     * 给每个tab标签赋值
     */
    private View initTabView(int position) {
        // Inflated with a null parent; appended in build order, so the view's index in mTabView
        // equals position.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Here type 8 selects the waiting tab, not order records; for example type 3 calls
        // setCurrentTab(2), which fires onTabChanged("order_recoder") and selectedTab(2). Values
        // other than 7, 8 and 3 leave the tab alone, and type is reset afterwards so a later
        // resume keeps the user's choice.
        switch (type) {
            case 7://新订单
                mTabHost.setCurrentTab(0);
                break;
            case 8://待完成
                mTabHost.setCurrentTab(1);
                break;
            case 3://订单记录
                mTabHost.setCurrentTab(2);
                break;
        }
        //重置type
        type = -1;
    }

    /**
     * 获取标签Text
     */
    private TextView getTabTextView(View view) {
        return (TextView) view.findViewById(R.id.tv_tab);
    }

    @Override
    public void onTabChanged(String s) {
        // Unknown tags are ignored and leave the styling as it is.
        switch (s) {
            case "new_order":
                selectedTab(0);
                break;
            case "watting":
                selectedTab(1);
                break;
            case "order_recoder":
                selectedTab(2);
                break;
        }
    }

    /**
     * 选中颜色变化
     */
    private void selectedTab(int index) {
        // No work is done when index equals currentIndex; both start at tab 0, which initTabView
        // already styled as selected.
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
            // Recorded only after every indicator is restyled, so the next call compares against
            // the tab now shown.
            currentIndex = index;
        }
    }
}
