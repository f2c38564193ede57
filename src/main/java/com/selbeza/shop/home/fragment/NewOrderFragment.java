package com.selbeza.shop.home.fragment;

import android.view.View;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.home.adapter.NewOrderAdapter;
import com.selbeza.shop.home.bean.Order;
import com.selbeza.shop.utils.StringUtils;

/**
 * 外卖新订单（订单状态 7）：接单（AcceptTAOrder），拒绝时先到 DoHurryActivity 选理由（ReplyTAOrder）
 */
public class NewOrderFragment extends TakeOutOrderListFragment {

    public NewOrderFragment() {
        // The status "7" selects the new orders. The text and the two numbers go to the base
        // fragment's constructor unchanged.
        super("7", "refuse", 16, 2);
    }

    @Override
    CommonAdapter<Order> createAdapter() {
        NewOrderAdapter adapter = new NewOrderAdapter(getActivity(), R.layout.item_order);
        adapter.setOnRefuseListener(new NewOrderAdapter.OnRefuseListener() {
            @Override
            public void Refuse(Order order, int position) {
                // Refusing does not ask for confirmation here, because the reason is chosen on the
                // next screen.
                toDoHurry(position);
            }
        });
        adapter.setOnTakeOrderListener(new NewOrderAdapter.OnTakeOrderListener() {
            @Override
            public void onTakeOrder(Order order, final int position) {
                // The accept only happens from the dialog's confirm click, so closing the dialog
                // any other way calls nothing.
                StringUtils.showDialog(getActivity(), "确定要接单吗？", new StringUtils.ConfirmClick() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured when the button was clicked, together with 1
                        // and an empty text.
                        orderOpr(position, 1, "");
                    }
                });
            }
        });
        return adapter;
    }
}
