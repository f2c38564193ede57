/*
 * Shows reviews read-only in a RecyclerView: each row has the reviewer, a score with a 分 suffix,
 * the review text and the creation time. setDatas replaces the whole list and redraws every row.
 */
package com.selbeza.shop.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.home.bean.OralList;

import java.util.List;

/**
 * 口碑列表 适配器：评论人、评分、内容和时间，只读。
 */
public class OralListAdapter extends RecyclerView.Adapter<OralListAdapter.ViewHolder> {

    private List<OralList> datas;

    public void setDatas(List<OralList> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oral_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OralList oral = datas.get(position);
        holder.user.setText(oral.getUserName());
        // The score is concatenated with the unit, so a score of 5 is shown as 5分.
        holder.score.setText(oral.getScore() + "分");
        holder.content.setText(oral.getContents());
        String time = oral.getCreateTime();
        // A null time shows blank. Otherwise every T becomes a space, turning an ISO-style
        // date-T-time value into date and time separated by a space.
        holder.time.setText(time == null ? "" : time.replace("T", " "));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding never runs before setDatas.
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView user, score, content, time;

        public ViewHolder(View view) {
            super(view);
            user = (TextView) view.findViewById(R.id.tv_user);
            score = (TextView) view.findViewById(R.id.tv_score);
            content = (TextView) view.findViewById(R.id.tv_content);
            time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
