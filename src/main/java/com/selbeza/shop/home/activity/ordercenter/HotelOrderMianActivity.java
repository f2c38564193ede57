/*
 * Hosts three order fragments in a bottom tab bar and keeps each tab indicator's colour and icon
 * in step with the tab shown. initView sets up the FragmentTabHost, then for each index builds an
 * indicator view and adds a tab tagged from mTabLabel with the matching fragment class.
 * onTabChanged maps the tag back to an index, and selectedTab repaints every indicator.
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
import com.selbeza.shop.home.fragment.HotelNewOrderFragment;
import com.selbeza.shop.home.fragment.HotelOrderRecoderFragment;
import com.selbeza.shop.home.fragment.HotelWattingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class HotelOrderMianActivity extends FragmentActivity implements TabHost.OnTabChangeListener {
    private LayoutInflater mInflater;
    //FragmentTabHost组件
    private FragmentTabHost mTabHost;
    /**
     * mFragment, both image arrays, mTabLabel and mTabLabel_title are read by the same index, so
     * they must keep the same length and order.
     */
    private Class[] mFragment = {HotelNewOrderFragment.class, HotelWattingFragment.class, HotelOrderRecoderFragment.class};
    //按钮的未点击图片
    private int[] mResouceIds = {R.drawable.order_new_normal, R.drawable.order_recorder_normal, R.drawable.order_recorder_normal};
    //按钮点击后的图片
    private int[] mPressedResourceIds = {R.drawable.order_new_pressed, R.drawable.order_recorder_pressed, R.drawable.order_recorder_pressed};
    /**
     * Tab tags; onTabChanged matches these exact strings to find the index.
     */
    private String[] mTabLabel ={"new_order", "watting", "order_recoder"};
    //底部导航栏按钮显示的标题
    private String[] mTabLabel_title = {"新订单", "待完成", "订单记录"};
    /**
     * currentIndex starts at 0 because initTabView draws tab 0 as selected.
     */
    private int mTabCount,currentIndex=0;
    private List<View> mTabView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the app-wide activity list kept by AppManager.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_main);
        initView();

    }


    private void  initView(){
        mTabCount=mFragment.length;
        mTabView=new ArrayList<View>();
        mInflater=LayoutInflater.from(this);
        //FragmentTabHost组件初始化
        mTabHost=(FragmentTabHost)findViewById(android.R.id.tabhost);
        //mTabHost绑定组件
        mTabHost.setup(this,getSupportFragmentManager(),R.id.realtabcontent);
        for(int i=0;i< mTabCount;i++){
            //mTabHost添加按钮
            TabHost.TabSpec mTabspec=mTabHost.newTabSpec(mTabLabel[i]).setIndicator(initTabView(i));
            //mTabHost添加Fragment
            mTabHost.addTab(mTabspec, mFragment[i], null);
        }
        mTabHost.setOnTabChangedListener(this);
    }

    /**
     * 设置Tab按钮的布局
     * @param index 下标
     * @return 布局的View
     */
    private View initTabView(int index){
        // Each call inflates a fresh indicator with no parent, so every tab gets its own view.
        View view= mInflater.inflate(R.layout.task_bar_order,null);
        // Indicators are stored in creation order so selectedTab can reach tab i as
        // mTabView.get(i).
        mTabView.add(view);
        TextView textView=getTabTextView(view);
        textView.setText(mTabLabel_title[index]);
        ImageView imageView=getTabImageView(view);
        if (index==0){//初始化第一个Table按钮为按下的状态
            textView.setTextColor(getResources().getColor(R.color.title_bg));
            imageView.setImageResource(mPressedResourceIds[index]);
        }else {
            textView.setTextColor(getResources().getColor(R.color.primaryTextColor));
            imageView.setImageResource(mResouceIds[index]);
        }
        return view;
    }

    private ImageView getTabImageView(View view)
    {
        return (ImageView) view.findViewById(R.id.iv_tab);
    }

    private TextView getTabTextView(View view){
        return (TextView)view.findViewById(R.id.tv_tab);
    }

    @Override
    public void onTabChanged(String s) {
        // A tag not listed here changes nothing.
        switch (s){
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
     * 改变点击Tab时的字体颜色和图片
     * @param index
     */
    private void  selectedTab(int index){
        // Reselecting the current tab skips the repaint; otherwise all tabs are reset, e.g. moving
        // from 0 to 2 paints tab 2 pressed and tabs 0 and 1 normal.
        if (currentIndex!=index){
            for (int i=0;i<mTabCount;i++){
                TextView textView=getTabTextView(mTabView.get(i));
                textView.setText(mTabLabel_title[i]);
                ImageView imageView=getTabImageView(mTabView.get(i));
                if (i==index){//选中的状态
                    textView.setTextColor(getResources().getColor(R.color.title_bg));
                    imageView.setImageResource(mPressedResourceIds[i]);
                }else {
                    textView.setTextColor(getResources().getColor(R.color.primaryTextColor));
                    imageView.setImageResource(mResouceIds[i]);
                }
            }
            currentIndex=index;
        }
    }
}
