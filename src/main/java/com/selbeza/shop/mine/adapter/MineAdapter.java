/*
 * Feeds the mine screen list: an optional header row with the user's name and avatar, one row per
 * HomeButton, and an optional footer with a logout control. getItemViewType maps positions to
 * types 0, 1 and 2 from the header and footer counts kept by the base adapter. onCreateViewHolder
 * inflates the matching layout and onBindViewHolder fills it. Row clicks are reported with the
 * button's drawable resource id, read from the view tag, while avatar and logout clicks go to the
 * listeners set through setOnUpdateHeadListener and setOnLogoutListener. setDatas must be called
 * before the list is laid out, since the counts read datas.size().
 */
package com.selbeza.shop.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseRecyclerAdapter;
import com.selbeza.shop.home.bean.HomeButton;
import com.selbeza.shop.utils.UIUtils;
import com.selbeza.shop.widget.CircleImageView;

import java.util.List;

/**
 * 我的 适配器
 */
public class MineAdapter extends BaseRecyclerAdapter implements View.OnClickListener, View.OnLongClickListener {

    private List<HomeButton> datas;
    private Context context;

    public int getContentItemCount() {
        return datas.size();
    }

    public boolean isHeaderView(int position) {
        return mHeaderCount != 0 && position < mHeaderCount;
    }

    public boolean isBottomView(int position) {
        return mBottomCount != 0 && position >= mHeaderCount + getContentItemCount();
    }

    /**
     * With one header, five buttons and one footer, positions 0, 1 to 5 and 6 give types 0, 1 and
     * 2, and getItemCount returns 7.
     */
    @Override
    public int getItemViewType(int position) {
        final int dataItemCount = getContentItemCount();
        if (mHeaderCount != 0 && position < mHeaderCount) {//头部view
            return 0;
        } else if (mBottomCount != 0 && position >= (mHeaderCount + dataItemCount)) {//底部View
            return 2;
        } else {//内容View
            return 1;
        }
    }


    public void setDatas(List<HomeButton> datas) {
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Kept so content rows can resolve string resources in onBindViewHolder.
        context = parent.getContext();
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_header, parent, false);
            // Header and footer holders get a back reference to this adapter, so their click
            // handlers can read listeners that are set later.
            holder = new HeaderViewHolder(view);
            ((HeaderViewHolder) holder).mAdapter = this;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine, null, false);
            // One adapter instance listens to every content row; the row is identified by the tag
            // set in onBindViewHolder.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            holder = new ViewHolder(view);
        } else if (viewType == 2) {
            holder = new BottomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_footer, parent, false), parent.getContext());
            ((BottomViewHolder) holder).mAdapter = this;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bindData();
        } else if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindData(datas.get(position - 1), context);
            ((ViewHolder) holder).itemView.setTag(datas.get(position - 1).getResourceId());
        } else if (holder instanceof BottomViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        return getContentItemCount() + mBottomCount + mHeaderCount;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private TextView text2;
        private ImageView image;

        public ViewHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.tv1);
            text2 = (TextView) view.findViewById(R.id.tv2);
            image = (ImageView) view.findViewById(R.id.iv1);
        }

        public void bindData(HomeButton homeButton, Context context) {
            text.setText(context.getString(homeButton.getTextId()));
            image.setImageResource(homeButton.getResourceId());
            // Only the phone button gets the second line with the call hint. Every other row hides
            // it, which also resets a recycled view.
            if (homeButton.getResourceId() == R.drawable.business_phone) {
                text2.setVisibility(View.VISIBLE);
                text2.setText(context.getString(R.string.click_call));
            } else {
                text2.setVisibility(View.GONE);
            }
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView mAccount;
        private CircleImageView civ_head;
        private MineAdapter mAdapter;

        public HeaderViewHolder(View view) {
            super(view);
            mAccount = (TextView) view.findViewById(R.id.show_manager);
            civ_head = (CircleImageView) view.findViewById(R.id.civ_head);
        }

        public void bindData() {
            // The name and avatar URL are read from stored user info each time the header is
            // bound, and the avatar click listener is attached again on every bind.
            mAccount.setText(UIUtils.getUserInfo("USERNAME"));
            UIUtils.displayNetImage(UIUtils.getUserInfo("HEADIMG"), civ_head);
            civ_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both references are checked because mAdapter is assigned after construction
                    // and the update listener may never be set.
                    if (mAdapter != null && mAdapter.mOnUpdateHeadListener != null) {
                        mAdapter.mOnUpdateHeadListener.onUpdate(civ_head);
                    }
                }
            });
        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_logout;
        private MineAdapter mAdapter;

        public BottomViewHolder(View view, Context context) {
            super(view);
            tv_logout = (TextView) view.findViewById(R.id.tv_logout);
            // The listener is attached once here. mAdapter is read only at click time, so it can
            // be set after construction.
            tv_logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter != null && mAdapter.mOnLogoutListener != null) {
                        mAdapter.mOnLogoutListener.onLogout();
                    }
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        if (onRecyclerViewListener != null) {
            // The tag holds a drawable resource id, so listeners receive that id rather than the
            // adapter position.
            onRecyclerViewListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (onRecyclerViewListener != null) {
            onRecyclerViewListener.onItemLongClick((Integer) v.getTag());
        }
        // Returning true consumes the long press even when no listener is set.
        return true;
    }

    private OnLogoutListener mOnLogoutListener;

    public void setOnLogoutListener(OnLogoutListener logoutListener) {
        this.mOnLogoutListener = logoutListener;
    }

    public interface OnLogoutListener {
        void onLogout();
    }

    private OnUpdateHeadListener mOnUpdateHeadListener;

    public void setOnUpdateHeadListener(OnUpdateHeadListener onUpdateHeadListener) {
        this.mOnUpdateHeadListener = onUpdateHeadListener;
    }

    public interface OnUpdateHeadListener {
        void onUpdate(CircleImageView civHead);
    }

}
