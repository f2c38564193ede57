/*
 * Binds each UseRule to a row. The row's text comes from a content field chosen by CosterType,
 * with a fixed prompt when that field is empty, and its icon reflects the item's selected flag.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.home.bean.UseRule;
import com.selbeza.shop.utils.StringUtils;

public class UseRuleNewAdapter extends CommonAdapter<UseRule>{

    /**
     * Set once by the constructor, so the -1 default is always overwritten.
     */
    private int CosterType = -1 ;

    public UseRuleNewAdapter(Context context, int layoutId,int CosterType) {
        super(context, layoutId);
        this.CosterType = CosterType ;
    }

    @Override
    public void convert(ViewHolder holder, UseRule useRule) {
        // Type 2 reads option content, type 7 food content and type 0 general content. Any other
        // type sets no text, so the row keeps whatever the layout or a recycled holder had.
        if(CosterType == 2) {
            if (!StringUtils.isEmpty(useRule.getOptionContent())) {
                holder.setText(R.id.item_userule_tv,useRule.getOptionContent());
            }else {
                holder.setText(R.id.item_userule_tv,"如有其他规则，点击此项");
            }
        }else if(CosterType == 7) {
            if (!StringUtils.isEmpty(useRule.getFoodContent())) {
                holder.setText(R.id.item_userule_tv, useRule.getFoodContent());
            } else {
                holder.setText(R.id.item_userule_tv, "如有其他规则，点击此项");
            }
        }else if(CosterType == 0) {
            if (!StringUtils.isEmpty(useRule.getGeneralContent())) {
                holder.setText(R.id.item_userule_tv, useRule.getGeneralContent());
            } else {
                holder.setText(R.id.item_userule_tv, "如有其他规则，点击此项");
            }
        }
        if (useRule.isIsSelect()) {
            holder.setImageResource(R.id.item_userule_iv, R.drawable.choose1);
        } else {
            holder.setImageResource(R.id.item_userule_iv, R.drawable.unchoose1);
        }
        // A row click goes to whatever listener the base adapter returns from getOnItemClick at
        // bind time.
        holder.setOnItemListener(R.id.item_userule_rl, getOnItemClick());
    }
}
