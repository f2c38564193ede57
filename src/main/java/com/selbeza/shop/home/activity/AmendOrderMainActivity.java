/*
 * Shows two fragment tabs, new order and order record, in a FragmentTabHost and restyles each
 * tab's icon and label to mark which one is selected. The parallel arrays are indexed by tab
 * position, so the fragments, both icon sets, the tab ids and the titles must keep the same order.
 * initView builds one indicator view per tab and keeps each in mTabView. onTabChanged maps a tab
 * id back to its index so that selectedTab can recolour the kept views. currentIndex starts at 0
 * to match the first tab being drawn as pressed.
 */
package com.selbeza.shop.home.activity;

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
import com.selbeza.shop.home.fragment.AmendNewOrderFragment;
import com.selbeza.shop.home.fragment.AmendOrderRecoderFragment;

import java.util.ArrayList;
import java.util.List;

public class AmendOrderMainActivity extends FragmentActivity implements TabHost.OnTabChangeListener {
    /**
     * Fragment classes in tab order; mTabCount comes from this array's length, so every other
     * array needs at least as many entries.
     */
    private Class mFragment[] = {
            AmendNewOrderFragment.class,
            AmendOrderRecoderFragment.class};


    private int mResouceIds[] = {
            R.drawable.order_new_normal,
            R.drawable.order_recorder_normal,};
    private int mPressedResourceIds[] = {
            R.drawable.order_new_pressed,
            R.drawable.order_recorder_pressed,};
    /**
     * Tab ids passed to newTabSpec; onTabChanged switches on these exact strings.
     */
    private String mTabLabel[] = {
            "new_order",
            "order_recoder"};

    /**
     * Text shown on each tab, indexed like mTabLabel.
     */
    private String mTabLabel_title[] = {
            "新订单",
            "订单记录"};

    private LayoutInflater mInflater;
    private FragmentTabHost mTabHost;
    private int mTabCount;
    private int currentIndex = 0;
    private List<View> mTabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_main);
        initView();
    }

    private void initView() {
        mTabCount = mFragment.length;
        mTabView = new ArrayList<View>();
        mInflater = LayoutInflater.from(this);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before addTab; fragments are shown inside the R.id.realtabcontent
        // container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < mTabCount; i++) {
            // initTabView is called in tab order, so mTabView.get(i) holds the indicator for tab
            // i.
            TabHost.TabSpec mTabspec = mTabHost.newTabSpec(mTabLabel[i]).setIndicator(initTabView(i));
            mTabHost.addTab(mTabspec, mFragment[i], null);

        }
        mTabHost.setOnTabChangedListener(this);
    }

    private View initTabView(int position) {
        View view = mInflater.inflate(R.layout.task_bar_order, null);
        mTabView.add(view);
        TextView textView = getTabTextView(view);
        textView.setText(mTabLabel_title[position]);
        ImageView imageView = getTabImageView(view);

        // Only position 0 starts highlighted, matching the initial currentIndex of 0.
        if (position == 0) {
            textView.setTextColor(getResources().getColor(R.color.title_bg));
            imageView.setImageResource(mPressedResourceIds[position]);
        } else {
            textView.setTextColor(getResources().getColor(R.color.primaryTextColor));
            imageView.setImageResource(mResouceIds[position]);
        }
        return view;
    }

    private ImageView getTabImageView(View view) {

        return (ImageView) view.findViewById(R.id.iv_tab);
    }

    private TextView getTabTextView(View view) {

        return (TextView) view.findViewById(R.id.tv_tab);
    }

    @Override
    public void onTabChanged(String tabId) {
        // An id not listed in mTabLabel matches no case and leaves the styling unchanged.
        switch (tabId) {
            case "new_order":
                selectedTab(0);
                break;
            case "order_recoder":
                selectedTab(1);
                break;
        }
    }

    private void selectedTab(int index) {
        // Re-selecting the current tab does nothing. Otherwise every indicator is redrawn: for
        // index 1, tab 1 gets the pressed icon and the title_bg colour, and tab 0 gets the normal
        // icon and primaryTextColor.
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
