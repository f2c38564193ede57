/*
 * Binds one Progrem per row: name, price, start and end dates, status text and image, plus two
 * action buttons. Which buttons show depends on a shop state code set through isShow, which stores
 * the code and rebinds all rows. Taps on the outline and update buttons go to two static
 * listeners, so the last setter call on any instance serves every instance.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.home.bean.Progrem;
import com.selbeza.shop.utils.StringUtils;

public class ProgremListAdapter extends CommonAdapter<Progrem> {
    /**
     * Defaults to -1. That value shows the button bar but leaves both buttons as the reused row
     * last had them, until isShow sets a handled code.
     */
    private int falg = -1;//状态码
    public static OnOutLineListener lineListener;//内部接口
    public static OnDeleteListener deleteListener;//内部接口

    public ProgremListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**设置商家状态码并刷新*/
    public void isShow(int flag) {
        falg = flag;
        notifyDataSetChanged();
    }

    @Override
    public void convert(final ViewHolder holder, final Progrem progrem) {
        /**列1*/
        /*名称*/
        holder.setText(R.id.tv1, progrem.getGoodsName());
        /*金额*/
        holder.setText(R.id.tv2, "RMB ￥" + progrem.getSellingPrice());
        if (!TextUtils.isEmpty(progrem.getStartDate())) {
            // Replaces every "T" with a space. An empty value clears the text.
            holder.setText(R.id.tv_online_time,
                    String.format("上线时间:%s", progrem.getStartDate().replace("T", " ")));
        } else {
            holder.setText(R.id.tv_online_time, "");
        }
        if (!TextUtils.isEmpty(progrem.getEndDate())) {
            holder.setText(R.id.tv_use_date,
                    String.format("有效期至:%s", progrem.getEndDate().replace("T", " ")));
        } else {
            holder.setText(R.id.tv_use_date, "");
        }

        // Code 0 hides the whole button bar; every other code, including -1, shows it.
        if (falg == 0) {
            holder.setVisibly(R.id.button_rl, View.GONE);
        } else {
            holder.setVisibly(R.id.button_rl, View.VISIBLE);
        }

        // Code 1 shows both buttons and labels outline 提交上线. Code 2 hides update and labels
        // outline 提交下线. Code 3 shows update only. Any other value touches neither button.
        switch (falg) {
            case 1:
                holder.setVisibly(R.id.tv_outline, View.VISIBLE);
                holder.setVisibly(R.id.tv_update, View.VISIBLE);
                holder.setText(R.id.tv_outline, "提交上线");

                break;
            case 2:
                holder.setVisibly(R.id.tv_update, View.GONE);
                holder.setVisibly(R.id.tv_outline, View.VISIBLE);
                holder.setText(R.id.tv_outline, "提交下线");
                break;

            case 3:
                holder.setVisibly(R.id.tv_update, View.VISIBLE);
                holder.setVisibly(R.id.tv_outline, View.GONE);
                break;
        }
        /*listview的点击事件*/
        holder.setOnItemListener(R.id.item_ll, getOnItemClick());
        /*列4*/
        holder.setText(R.id.tv_status, mContext.getString(StringUtils.getProgremState(progrem.getGoodsStatus())));
        /*商品的图片*/
        holder.setImageByUrlNet(R.id.iv1, progrem.getDetailImg());
        /*商品上下线操作*/
        holder.setOnClickListener(R.id.tv_outline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lineListener != null) {
                    lineListener.outLine(progrem, holder.getPosition());
                }
            }
        });
        /*商品修改*/
        holder.setOnClickListener(R.id.tv_update, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteListener != null) {
                    deleteListener.onDelete(progrem, holder.getPosition());
                }
            }
        });
    }

    /*商品上下线操作*/
    public interface OnOutLineListener {
        void outLine(Progrem progrem, int position);
    }
    /*回调该方法(接口)  上下线*/
    public void setOnOutLineListener(OnOutLineListener lineListener) {
        ProgremListAdapter.lineListener = lineListener;
    }


    /*商品修改*/
    public interface OnDeleteListener {
        void onDelete(Progrem progrem, int position);
    }
    /*回调该方法  执行修改*/
    public void setOnDeleteListener(OnDeleteListener lineListener) {
        deleteListener = lineListener;
    }


}
