/*
 * Binds one Store per row: name, address, a score with one decimal, image, and row click and
 * long-click handlers, followed by a status area and an order count. Two adapter-wide switches
 * control these last two. setShown toggles the status text and the tv_pay button; setFrom picks
 * the score display or the order count; both rebind every row. The tv_pay action depends on the
 * store state: state 2 opens the payment screen, states 1 and 3 to 6 open the detail screen with
 * the store in a Bundle, and any other state reports to this instance's OnActionListener.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.CommonAdapter;
import com.selbeza.shop.adapter.ViewHolder;
import com.selbeza.shop.home.activity.storemenager.StoreManageDetialActivity;
import com.selbeza.shop.home.bean.Store;
import com.selbeza.shop.pay.StorePayActivity;
import com.selbeza.shop.utils.StringUtils;

import java.util.Locale;

public class StoreManageAdapter extends CommonAdapter<Store> {
    /**
     * When false, tv_pay and tv_status are hidden for every row, and this bind attaches no touch
     * handler.
     */
    private boolean isShown = true;
    /**
     * Compared with R.drawable.order_center in convert. The default -1 never matches, so rows show
     * the rating and score.
     */
    private int from = -1;
    /**
     * Each adapter holds its own listener, and the last setter call wins.
     */
    public OnActionListener ActionListener;
    private Handler handler;
    private View itemView;

    public StoreManageAdapter(Context context, Handler handler, int layoutId) {
        super(context, layoutId);
        this.handler = handler;
    }

    public void setShown(boolean shown) {
        isShown = shown;//默认为展示
        notifyDataSetChanged();
    }

    public void setFrom(int form) {
        this.from = form;
        notifyDataSetChanged();
    }

    @Override
    public void convert(final ViewHolder holder, final Store store) {
        /*名称*/
        holder.setText(R.id.tv1, store.getBusinessName());
        /*地址*/
        holder.setText(R.id.tv2, store.getBusinessAddress());
        /*评分*/
        holder.setText(R.id.tv_score, String.format(Locale.getDefault(),"%.1f分", store.getAverageScore()));

        /*图片*/
        holder.setImageByUrlNet(R.id.iv1, store.getAppearance1());
        // Row tap and long press both go to handlers supplied by the CommonAdapter base.
        holder.setOnItemListener(R.id.store_root, getOnItemClick());
        holder.setOnItemLongListener(R.id.store_root, getOnItemLongClick());

        /*状态*/
        if (isShown == true) {
            if (2 == store.getState()) {
                /*待支付*/
                holder.setText(R.id.tv_pay, "去支付");
                // Each tv_pay handler claims every touch event so that ACTION_UP is delivered
                // here, but it acts only on ACTION_UP. One tap therefore starts one activity, not
                // one per move event.
                holder.setOnTouchListener(R.id.tv_pay, new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() != MotionEvent.ACTION_UP) {
                            return true;
                        }
                        Intent intent = new Intent(mContext, StorePayActivity.class);
                        // The store goes in directly with putExtra here, while the detail branches
                        // wrap it in a Bundle with putSerializable. Both use the key store.
                        intent.putExtra("store", store);
                        mContext.startActivity(intent);
                        return true;
                    }
                });
            } else if (1 == store.getState()) {
                holder.setText(R.id.tv_pay, "查看详情");
                holder.setOnTouchListener(R.id.tv_pay, new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() != MotionEvent.ACTION_UP) {
                            return true;
                        }
                        // States 1, 3, 4, 5 and 6 share this exact handler body, so a change to
                        // the detail launch has to be made in all five copies.
                        Intent intent = new Intent(mContext, StoreManageDetialActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("store", store);//传递序列化对象
                        intent.putExtras(b);
                        mContext.startActivity(intent);
                        return true;
                    }
                });
            } else if (3 == store.getState()) {
                holder.setText(R.id.tv_pay, "查看详情");
                holder.setOnTouchListener(R.id.tv_pay, new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() != MotionEvent.ACTION_UP) {
                            return true;
                        }
                        Intent intent = new Intent(mContext, StoreManageDetialActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("store", store);//传递序列化对象
                        intent.putExtras(b);
                        mContext.startActivity(intent);
                        return true;
                    }
                });
            } else if (4 == store.getState()) {
                holder.setText(R.id.tv_pay, "查看详情");
                holder.setOnTouchListener(R.id.tv_pay, new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() != MotionEvent.ACTION_UP) {
                            return true;
                        }
                        Intent intent = new Intent(mContext, StoreManageDetialActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("store", store);//传递序列化对象
                        intent.putExtras(b);
                        mContext.startActivity(intent);
                        return true;
                    }
                });
            } else if (5 == store.getState()) {
                holder.setText(R.id.tv_pay, "查看详情");
                holder.setOnTouchListener(R.id.tv_pay, new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() != MotionEvent.ACTION_UP) {
                            return true;
                        }
                        Intent intent = new Intent(mContext, StoreManageDetialActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("store", store);//传递序列化对象
                        intent.putExtras(b);
                        mContext.startActivity(intent);
                        return true;
                    }
                });
            } else if (6 == store.getState()) {
                holder.setText(R.id.tv_pay, "查看详情");
                holder.setOnTouchListener(R.id.tv_pay, new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() != MotionEvent.ACTION_UP) {
                            return true;
                        }
                        Intent intent = new Intent(mContext, StoreManageDetialActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("store", store);//传递序列化对象
                        intent.putExtras(b);
                        mContext.startActivity(intent);
                        return true;
                    }
                });
            } else {
                /*申请上线*/
                holder.setText(R.id.tv_pay, "申请上线");
                // Any state outside 1 to 6 ends here. The tap reaches only the listener set
                // through setOnActionListener, and nothing happens if none is set.
                holder.setOnTouchListener(R.id.tv_pay, new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() != MotionEvent.ACTION_UP) {
                            return true;
                        }
                        if (ActionListener != null) {
                            ActionListener.onAction(store, holder.getPosition());
                        }
                        return true;
                    }
                });
            }
            holder.setVisibly(R.id.tv_pay, View.VISIBLE);
            holder.setVisibly(R.id.tv_status, View.VISIBLE);
            // The status text is set on every bind, so reused rows never keep the previous store's
            // state.
            holder.setText(R.id.tv_status, StringUtils.getStoreState(store.getState()));
        } else {
            holder.setVisibly(R.id.tv_pay, View.GONE);
            holder.setVisibly(R.id.tv_status, View.GONE);
        }

        /*订单数*/
        switch (from) {
            // from is used as a marker that holds a drawable resource id. When it equals
            // order_center, the order count replaces the rating and score.
            case R.drawable.order_center:
                holder.setText(R.id.tv_orderNum, store.getOrderAmt());
                holder.setVisibly(R.id.ratingBar, View.INVISIBLE);
                holder.setVisibly(R.id.tv_score, View.INVISIBLE);
                // getOrderAmt must be a decimal integer string, or parseInt throws. A count of 0
                // keeps the view's space but hides it (INVISIBLE), while the default branch
                // removes it with GONE.
                if (Integer.parseInt(store.getOrderAmt()) == 0) {
                    holder.setVisibly(R.id.tv_orderNum, View.INVISIBLE);
                } else {
                    holder.setVisibly(R.id.tv_orderNum, View.VISIBLE);
                }
                break;
            default:
                holder.setVisibly(R.id.tv_orderNum, View.GONE);
                holder.setVisibly(R.id.ratingBar, View.VISIBLE);
                holder.setVisibly(R.id.tv_score, View.VISIBLE);
                break;
        }

    }

    public interface OnActionListener {
        /*申请上线*/
        void onAction(Store store, int position);
    }

    /**
     * Packs the store's business id and business-type id under the keys businessid and
     * businesstypeid.
     */
    private Bundle getBundle(Store store) {
        Bundle b = new Bundle();
        b.putString("businessid", store.getBusinessID());
        b.putString("businesstypeid", store.getBusinessTypeID());
        return b;
    }

    /**
     * 回调该方法
     */
    public void setOnActionListener(OnActionListener ActionListener) {
        this.ActionListener = ActionListener;
    }

}
