/*
 * A RecyclerView adapter that shows Analysis records in three columns: validity date with 'T'
 * turned into a line break, total count, and total sale price sum. The adapter is also the click
 * and long-click listener of every row view. It reads the row position from the view tag set
 * during binding and passes it to onRecyclerViewListener from BaseRecyclerAdapter. View type 1
 * inflates a data row and type 2 a loading footer.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseRecyclerAdapter;
import com.selbeza.shop.home.bean.Analysis;

import java.util.ArrayList;
import java.util.List;

public class AnalysisListAdapter extends BaseRecyclerAdapter implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Starts empty so getItemCount works before setDatas. setDatas keeps the caller's list itself,
     * so later changes to that list show after the next refresh.
     */
    private List<Analysis> datas = new ArrayList<>();
    /**
     * Taken from the parent in onCreateViewHolder and passed to each bindData call.
     */
    private Context context;

    public AnalysisListAdapter() {

    }

    public void setDatas(List<Analysis> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<Analysis> getDatas() {
        return datas;
    }


    @Override
    public int getItemViewType(int position) {
        // mBottomCount comes from BaseRecyclerAdapter; type 2 is returned only when it is non-zero
        // and the position is not below getItemCount().
        if (mBottomCount != 0 && position >= getItemCount()) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_anaysis, null);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            context = parent.getContext();
            holder = new StoreViewHolder(view);

        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading, parent, false);
            view.setOnClickListener(this);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The base class binds first; only StoreViewHolder rows get data and the position tag that
        // onClick and onLongClick read.
        super.onBindViewHolder(viewHolder,i);
        if (viewHolder instanceof StoreViewHolder) {
            ((StoreViewHolder) viewHolder).bindData(datas.get(i), context);
            ((StoreViewHolder) viewHolder).itemView.setTag(i);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View view) {
        if (onRecyclerViewListener != null) {
            onRecyclerViewListener.onItemClick((Integer) view.getTag());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (onRecyclerViewListener != null) {
            onRecyclerViewListener.onItemLongClick((Integer) view.getTag());
        }
        // Returning true consumes the long press, so the plain click is not delivered as well.
        return true;
    }


    static class StoreViewHolder extends RecyclerView.ViewHolder {

        private TextView tv1, tv2, tv3;

        public StoreViewHolder(View view) {
            super(view);
            tv1 = (TextView) view.findViewById(R.id.tv1);
            tv2 = (TextView) view.findViewById(R.id.tv2);
            tv3 = (TextView) view.findViewById(R.id.tv3);
        }

        public void bindData(Analysis analysis, Context context) {
            if(analysis!=null){
                // Only values longer than 11 characters are shown. For "yyyy-MM-ddTHH:mm:ss", the
                // date and the time end up on two lines; otherwise tv1 keeps whatever text it
                // already had.
                if(!TextUtils.isEmpty(analysis.getValidityDate()) && analysis.getValidityDate().length() > 11){
                    tv1.setText(analysis.getValidityDate().replace("T","\n"));
                }

                // The (int) cast drops any fractional part before the count is shown.
                tv2.setText(String.valueOf((int) analysis.getTotalNum()));
                tv3.setText(String.valueOf(analysis.getTotalSalePriceSum()));
            }

        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View view) {
            super(view);
        }
    }
}
