/*
 * Supplies a list with one row per TakeOut entry and one extra trailing row that shows a fixed
 * label instead of a type name. The int flag is the index of the row drawn as selected. setData
 * swaps both the list and that index, then asks the list to redraw.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.home.bean.TakeOut;

import java.util.ArrayList;
import java.util.List;

public class TakeOutLeftAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Replaced by the constructor argument, so the adapter reads the caller's list object directly
	 * rather than a copy.
	 */
	private List<TakeOut> datas=new ArrayList<TakeOut>();
	private int flag;
	
	public TakeOutLeftAdapter(Context context,List<TakeOut> datas,int flag){
		this.context=context;
		this.datas=datas;
		this.flag=flag;
	}
	
	public void setData(List<TakeOut> datas,int flag){
		this.datas=datas;
		this.flag=flag;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		
		// One more than the data size, to make room for the trailing row; an empty list still
		// yields one row.
		return datas.size()+1;
	}

	@Override
	public Object getItem(int position) {
		
		return 0;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hodler hodler;
		if(convertView==null){
			convertView=View.inflate(context, R.layout.item_takeoutleftlist, null);
			hodler=new Hodler();
			convertView.setTag(hodler);
		}else{
			hodler=(Hodler)convertView.getTag();
		}
		
		hodler.text1=(TextView)convertView.findViewById(R.id.item_takeoutLeftlist_tv);
		hodler.iv1=(ImageView)convertView.findViewById(R.id.item_takeoutLeftlist_iv);
		hodler.l1=(RelativeLayout)convertView.findViewById(R.id.item_takeoutLeftlist_ll);
		
		// A position equal to the list size is the trailing row; e.g. with 3 entries, positions 0
		// to 2 show type names and position 3 shows the fixed label.
		if(datas.size()==position){
			hodler.text1.setText("新建分类");
			hodler.text1.setTextColor(context.getResources().getColor(R.color.primaryTextColor));
			hodler.l1.setBackgroundColor(Color.rgb(237, 237, 237));
		}else{
			// A flag outside 0..size-1, such as -1, highlights no row.
			if(flag==position){
				hodler.l1.setBackgroundResource(R.mipmap.choicebackground);
				hodler.text1.setTextColor(Color.RED);
			}else{
				hodler.l1.setBackgroundColor(Color.rgb(237, 237, 237));
				hodler.text1.setTextColor(context.getResources().getColor(R.color.primaryH1Color));
			}
			hodler.text1.setVisibility(View.VISIBLE);
			hodler.text1.setText(datas.get(position).getTypeName());
		}
		return convertView;
	}

	class Hodler{
		TextView text1;
		ImageView iv1;
		RelativeLayout l1;
	}
}
