/*
 * Shows the home-screen buttons in a RecyclerView, each with a text and an icon taken from
 * HomeButton. On bind, the icon's resource id is stored as the item view's tag. The single shared
 * click listener passes that tag, not the adapter position, to onRecyclerViewListener, so the
 * receiver must recognise buttons by icon id.
 */
package com.selbeza.shop.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseRecyclerAdapter;
import com.selbeza.shop.home.bean.HomeButton;

import java.util.List;

/**
 * 首页按钮 适配器：每个按钮显示图标和文字。点击时回调的是按钮的图片资源 id，而不是位置，
 * HomeFragment 按资源 id 跳转。
 */
public class HomeAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    private List<HomeButton> datas;

    public void setDatas(List<HomeButton> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        // One listener instance serves every item and tells items apart only by the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeButton button = datas.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.text.setText(button.getTextId());
        viewHolder.image.setImageResource(button.getResourceId());
        // The tag is reset on every bind, so a recycled view reports the button it currently
        // shows.
        viewHolder.itemView.setTag(button.getResourceId());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached before setDatas
        // supplies a list.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onClick(View v) {
        if (onRecyclerViewListener != null) {
            onRecyclerViewListener.onItemClick((Integer) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private ImageView image;

        public ViewHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.tv1);
            image = (ImageView) view.findViewById(R.id.iv1);
        }
    }
}
