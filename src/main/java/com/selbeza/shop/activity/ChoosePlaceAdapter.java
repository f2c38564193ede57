/*
 * Shows a list of places as text rows and reports taps and long presses by position. setDatas
 * swaps in the list and redraws it. Each bound row is tagged with its index, so the adapter, which
 * listens for clicks on every row, can pass that index to onRecyclerViewListener.
 */
package com.selbeza.shop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseRecyclerAdapter;
import com.selbeza.shop.bean.Place;

import java.util.ArrayList;
import java.util.List;

public class ChoosePlaceAdapter extends BaseRecyclerAdapter implements View.OnClickListener, View.OnLongClickListener {

    private List<Place> datas = new ArrayList<>();
    public List<Place> getDatas() {
        return datas;
    }

    public void setDatas(List<Place> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the item_string layout, and the adapter itself handles every row's click and
        // long press.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_string, null);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        PlaceViewHolder viewHolder = new PlaceViewHolder(view);
        return viewHolder;
    }

    /**
     * onClick and onLongClick cast the tag set here back to Integer. Each bind must refresh it,
     * because a view can be reused for another row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder, i);
        ((PlaceViewHolder)viewHolder).bindData(datas.get(i));
        ((PlaceViewHolder)viewHolder).itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View view) {
        if(onRecyclerViewListener!=null){
            onRecyclerViewListener.onItemClick((Integer) view.getTag());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns true so the long press is consumed whether or not a listener is set.
        if(onRecyclerViewListener!=null){
            onRecyclerViewListener.onItemLongClick((Integer) view.getTag());
        }
        return true;
    }

    static class PlaceViewHolder extends RecyclerView.ViewHolder{
        private TextView tv1;
        private ImageView iv1;
        public PlaceViewHolder(View view){
            super(view);
            tv1 = (TextView) view.findViewById(R.id.textView);
        }
        public void bindData(Place place){
            tv1.setText(place.getText());
        }
    }
}
