/*
 * Base RecyclerView adapter that puts optional header rows before the data list and footer rows
 * after it, using view types 0, 1 and 2. getItemViewType picks the type from the position, and
 * onCreateViewHolder inflates the matching layout through ViewHolder.get. onBindViewHolder shifts
 * data rows back by the header count before handing the item to the subclass's convert. initHeader
 * and initFooter notify nothing, so their counts should be set before the list is shown.
 */
package com.selbeza.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mHeaderLayoutId;            //头部布局的文件id
    protected int mContentLayoutId;           //内容布局的文件id
    protected int mFooterLayoutId;           //尾部布局的文件id
    /**
     * Counts of header and footer rows; 0 turns each off.
     */
    protected int mHeaderCount = 0;
    protected int mBottomCount = 0;
    protected List<T> mDatas = new ArrayList<T>();
    protected LayoutInflater mInflater;

    private OnItemClick onItemClick;
    private OnItemLongClick onItemLongClick;

    public void initHeader(int id, int count) {
        mHeaderLayoutId = id;
        mHeaderCount = count;
    }

    public void initFooter(int id, int count) {
        mFooterLayoutId = id;
        mBottomCount = count;
    }

    public CommonAdapter(Context context, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mContentLayoutId = layoutId;
    }

    @Override
    public int getItemViewType(int position) {
        int size = getItemCount();
        // Example with 2 headers, 3 items and 1 footer: size is 6, positions 0 and 1 give 0,
        // position 5 gives 2, and positions 2 to 4 give 1.
        if (mHeaderCount != 0 && position < mHeaderCount) {
            return 0;
        } else if (mBottomCount != 0 && (position >= size || position >= size - 1)) {
            return 2;
        }
        return 1;
    }

    /**
     * The int argument is the view type from getItemViewType, not a position, and selects which
     * layout is inflated.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int pos) {
        ViewHolder holder;  
        if (pos == 0) {
            holder = ViewHolder.get(mContext, paramViewGroup, mHeaderLayoutId);
            holder.setType(0);
        } else if (pos == 1) {
            holder = ViewHolder.get(mContext, paramViewGroup, mContentLayoutId);
            holder.setType(1);
        } else {
            holder = ViewHolder.get(mContext, paramViewGroup, mFooterLayoutId);
            holder.setType(2);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder paramVHolder, int pos) {
        int type = getItemViewType(pos);
        if (type == 0) {
            paramVHolder.setPosition(pos);
            // Headers and footers get a null item; convert can tell them apart by the type set on
            // the holder.
            convert(paramVHolder, null);
        } else if (type == 1) {
            // Data rows get their index in mDatas as the holder position, so 2 headers map
            // position 2 to item 0.
            paramVHolder.setPosition(pos - mHeaderCount);
            convert(paramVHolder, mDatas.get(pos - mHeaderCount));
        } else {
            paramVHolder.setPosition(pos);
            convert(paramVHolder, null);
        }
    }


    @Override
    public int getItemCount() {
        return mDatas.size() + mBottomCount + mHeaderCount;
    }

    public abstract void convert(ViewHolder holder, T t);

    public void clearDatas() {
        this.mDatas.clear();
        notifyDataSetChanged();
    }

    public void addDatas(List<T> datas) {
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself rather than copying it, so later changes to that list show
     * after the next notify; a null list would fail in getItemCount.
     */
    public void setDatas(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public OnItemLongClick getOnItemLongClick() {
        return onItemLongClick;
    }

    public void setOnItemLongClick(OnItemLongClick onItemLongClick) {
        this.onItemLongClick = onItemLongClick;
    }

}
