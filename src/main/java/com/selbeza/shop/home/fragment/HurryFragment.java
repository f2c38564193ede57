package com.selbeza.shop.home.fragment;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.home.adapter.HurryAdapter;
import com.selbeza.shop.home.bean.Order;

/**
 * 外卖催单（订单状态 9）：回复时先到 DoHurryActivity 选回复内容（ReplyOrder）
 */
public class HurryFragment extends TakeOutOrderListFragment {

    public HurryFragment() {
        // The status "9" selects the hurried orders. The text and the two numbers go to the base
        // fragment's constructor unchanged.
        super("9", "hurry", 17, 5);
    }

    @Override
    CommonAdapter<Order> createAdapter() {
        HurryAdapter adapter = new HurryAdapter(getActivity(), R.layout.item_order);
        adapter.setOnReplyListener(new HurryAdapter.OnReplyListener() {
            @Override
            public void Reply(Order order, int position) {
                // Only the row position is passed on, and the order argument is not forwarded.
                toDoHurry(position);
            }
        });
        return adapter;
    }
}
