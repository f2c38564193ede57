/*
 * A RecyclerView city list with letter section headers. A row shows its catalog header, filled
 * with the city's first letter, only when it is the first row for that letter as found by
 * getPositionForSection. Each row view has the adapter as its click and long-click listener. The
 * listener reads the position tagged during binding and forwards it to onRecyclerViewListener.
 * getPositionForSection is public, so callers can also use it to jump to a letter.
 */
package com.selbeza.shop.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseRecyclerAdapter;
import com.selbeza.shop.bean.City;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *
 * 选择城市
 */
public class ChooseAllCityAdapter extends BaseRecyclerAdapter implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Starts empty so getItemCount is zero before setDatas; setDatas keeps the caller's list
     * itself and refreshes.
     */
    private List<City> datas = new ArrayList<>();


    public ChooseAllCityAdapter() {

    }

    public List<City> getDatas() {
        return datas;
    }

    public void setDatas(List<City> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, null);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new PlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder,i);
        ((PlaceViewHolder)viewHolder).bindData(datas.get(i),i);
        ((PlaceViewHolder) viewHolder).itemView.setTag(i);
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * 返回首字母（大写）等于section的第一条数据的位置，没有则返回-1
     *
     * @param section
     * @return
     */
    public int getPositionForSection(int section) {
        // A linear scan from the top, done for every bound row, so a match is always the first
        // city with that letter. For letters A, A, B, the rows at positions 0 and 2 show headers.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = datas.get(i).getFirstLetter();

            // Only the uppercased first character of each city is compared, and each city's first
            // letter must be non-empty.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // -1 means no city starts with that character, so no row in the list matches it.
        return -1;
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
        // Returning true consumes the long press, so no click follows it.
        return true;
    }


    class PlaceViewHolder extends RecyclerView.ViewHolder {

        private TextView tv1,catalog;

        public PlaceViewHolder(View view) {
            super(view);
            tv1 = (TextView) view.findViewById(R.id.textView);
            catalog = (TextView) view.findViewById(R.id.catalog);
        }

        public void bindData(City city, int position) {
            // 获取首字母的assii码，如果成立则显示
            int section = getSectionForPosition(city);
            // Shows the header only on the first row of its letter; every other row hides it,
            // which also clears a header left from a recycled holder.
            if (position == getPositionForSection(section)) {
                catalog.setVisibility(View.VISIBLE);
                catalog.setText(city.getFirstLetter());
            } else {
                catalog.setVisibility(View.GONE);
            }
            tv1.setText(city.getName());
        }

        /**
         * 获取首字母asii
         * @param city
         * @return
         */
        public int getSectionForPosition(City city) {
            // Returns the first character of the city's first letter as its char code, which
            // getPositionForSection compares against uppercased characters.
            return city.getFirstLetter().charAt(0);
        }
    }
}
