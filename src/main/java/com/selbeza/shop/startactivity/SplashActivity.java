package com.selbeza.shop.startactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbeza.shop.MainActivity;
import com.selbeza.shop.R;
import com.selbeza.shop.utils.SharedPreferencesUtils;

/**
 * 首次启动的引导页。进入应用时记下 is_first_open=false（WelcomeActivity 据此不再进入引导页），然后打开主页面。
 */
public class SplashActivity extends Activity implements View.OnClickListener {

    private static final String[] GUIDES = {
            "门店管理\n\n创建门店、上架商品，随时随地管理您的店铺",
            "订单处理\n\n外卖、堂食、酒店订单及时接单，一键打印小票",
            "经营分析\n\n销售统计、财务结算一目了然"
    };

    private ViewPager mViewPager;
    private TextView mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mViewPager = (ViewPager) findViewById(R.id.splash_pager);
        mIndicator = (TextView) findViewById(R.id.splash_indicator);
        findViewById(R.id.splash_start).setOnClickListener(this);

        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(SplashActivity.this);
                page.setText(GUIDES[position]);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(18);
                page.setTextColor(0xff333333);
                container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        showIndicator(0);
    }

    private void showIndicator(int position) {
        mIndicator.setText((position + 1) + "/" + GUIDES.length);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.splash_start:
                SharedPreferencesUtils.setParam(WelcomeActivity.IS_FIRST_OPEN, false);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }
}
