/*
 * Shows the result of a successful use: the item name, actual unit price, use time and
 * verification code of the OrderGoods passed as the serializable "ordergoods" extra. The confirm
 * button just closes the screen.
 */
package com.selbeza.shop.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.bean.OrderGoods;

/**
 * 使用成功
 */
public class UsedActivity extends BaseActivity
{
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_program_name)
    TextView tv_program_name;
    @Bind(R.id.tv_use_date)
    TextView tv_use_date;
    @Bind(R.id.tv_verification)
    TextView tv_verification;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used);
    }

    @Override
    protected void initHandler()
    {

    }

    @Override
    protected void initTitle()
    {
        mTitleTextMiddle.setText(getString(R.string.cost_succ));
    }

    @Override
    protected void initView()
    {
        Bundle bundle = getIntent().getExtras();
        // With no extras or no order, the four text views keep whatever text the layout gives
        // them.
        if (bundle != null) {
            OrderGoods order = (OrderGoods) bundle.getSerializable("ordergoods");
            if (order != null) {
                tv_program_name.setText(order.getGoodsName());
                // The price text is the order's actual unit price, not any other price field.
                tv_price.setText(order.getActualUnitPrice());
                tv_use_date.setText(order.getUseTime());
                tv_verification.setText(order.getVerificationCode());
            }
        }

        tv_confirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }
}
