/*
 * Renders each bank as a row showing its name, and forwards a tap on the row's root view to the
 * adapter's item listener by position.
 */
package com.selbeza.shop.activity;

import android.content.Context;
import android.view.View;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.bean.BankVo;

public class ChooseBankListAdapter extends CommonAdapter<BankVo> {



    public ChooseBankListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final BankVo bankVo) {
        // The position is the first index of an equal item in mDatas, found when the row is bound.
        // A tap calls onItemClick and then onItemLongClick with it.
        final int postion = mDatas.indexOf(bankVo);
        holder.setText(R.id.textView,bankVo.getName());
        holder.setOnClickListener(R.id.root,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getOnItemClick()!=null){
                    getOnItemClick().onItemClick(postion);
                    getOnItemClick().onItemLongClick(postion);
                }
            }
        });
    }

}
