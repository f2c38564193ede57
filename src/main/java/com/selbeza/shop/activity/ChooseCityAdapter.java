/*
 * Adapter for an alphabetised city list that shows a letter header above the first city of each
 * letter group. It keeps the list set by the activity and tags each row with its position, so that
 * one shared click handler can report which row was touched. It also answers the side bar's
 * letter-to-position lookups through getPositionForSection.
 */
package com.selbeza.shop.activity;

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

public class ChooseCityAdapter extends BaseRecyclerAdapter implements View.OnClickListener, View.OnLongClickListener {

    private List<City> datas = new ArrayList<>();
    public List<City> getDatas() {
        return datas;
    }

    public void setDatas(List<City> datas) {
        // The given list itself is stored, and the whole view is redrawn.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, null);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        PlaceViewHolder viewHolder = new PlaceViewHolder(view);
        return viewHolder;
    }

    /**
     * Binds the city at position i and stores i as the row's tag, which onClick and onLongClick
     * read back.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder, i);
        ((PlaceViewHolder)viewHolder).bindData(datas.get(i),i);
        ((PlaceViewHolder)viewHolder).itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Scans from the top for the first city whose upper-cased first letter has the character code
     * section. For example, with cities under [A, B, B] and section 'B' it returns 1. It returns
     * -1 when no city matches. Every city needs a non-empty first letter.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = datas.get(i).getFirstLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
    @Override
    public void onClick(View view) {
        if(onRecyclerViewListener!=null){
            onRecyclerViewListener.onItemClick((Integer) view.getTag());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if(onRecyclerViewListener!=null){
            onRecyclerViewListener.onItemLongClick((Integer) view.getTag());
        }
        // Returns true so the long press is consumed.
        return true;
    }
    class PlaceViewHolder extends RecyclerView.ViewHolder{
        private TextView tv1;
        private TextView catalog;
        public PlaceViewHolder(View view){
            super(view);
            tv1 = (TextView) view.findViewById(R.id.textView);
            catalog = (TextView)view.findViewById(R.id.catalog);
        }
        /**
         * The header shows only on the row that is the first of its letter, so the list must be
         * sorted by first letter for each letter to get exactly one header.
         */
        public void bindData(City city,int position){
            // 根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(city);

            // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if(position == getPositionForSection(section)){
                catalog.setVisibility(View.VISIBLE);
                catalog.setText(city.getFirstLetter());
            }else{
                catalog.setVisibility(View.GONE);
            }
            tv1.setText(city.getRegionName());
        }
        public int getSectionForPosition(City city) {
            return city.getFirstLetter().charAt(0);
        }
    }
}
