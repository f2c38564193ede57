/*
 * Supplies one row per Progrem showing its name, its price after a yen sign, and an image loaded
 * only when a detail image string is present. tabFlag decides whether a row shows a status label
 * or an action button, and flag marks one highlighted row. checkFlag turns on per-row tick icons
 * read from flagData at the same index. Pressing a row's button posts that row's position to the
 * supplied handler; setDatas replaces every setting except the handler and redraws.
 */
package com.selbeza.shop.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.home.bean.Progrem;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class TakeOutRightAdapter extends BaseAdapter {

	private Context context;
	private List<Progrem> data=new ArrayList<Progrem>();
	/**
	 * Parallel to data by index; read only while checkFlag is true.
	 */
	private List<Boolean> flagData=new ArrayList<Boolean>();
	private int flag=-1;
	private boolean checkFlag;
	private int tabFlag;
	private Handler handler;
	
	public TakeOutRightAdapter(Context context,List<Progrem> data,int flag,List<Boolean> flagData,boolean checkFlag,int tabFlag,Handler handler){
		this.context=context;
		this.data=data;
		this.flagData=flagData;
		this.flag=flag;
		this.checkFlag=checkFlag;
		this.tabFlag=tabFlag;
		this.handler=handler;
	}
	
	@Override
	public int getCount() {
		
		return data.size();
	}

	public void setDatas(List<Progrem> data,int flag,List<Boolean> flagData,boolean checkFlag,int tabFlag){
		this.data=data;
		this.flag=flag;
		this.flagData=flagData;
		this.checkFlag=checkFlag;
		this.tabFlag=tabFlag;
		notifyDataSetChanged();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Hodler hodler;
		if(convertView==null){
			convertView=View.inflate(context, R.layout.item_takeoutright, null);
			hodler=new Hodler();
			convertView.setTag(hodler);
		}else{
			hodler=(Hodler)convertView.getTag();
		}
		
		hodler.ll=(LinearLayout)convertView.findViewById(R.id.item_takeoutright_ll);
		hodler.name=(TextView)convertView.findViewById(R.id.item_takeOutRight_name);
		hodler.pic=(ImageView)convertView.findViewById(R.id.item_takeOutRight_leftiv);
		hodler.price=(TextView)convertView.findViewById(R.id.item_takeOutRight_price);
		hodler.choice=(ImageView)convertView.findViewById(R.id.item_takeOutRight_rightiv);
		hodler.status=(TextView)convertView.findViewById(R.id.item_takeOutRight_state);
		hodler.button=(TextView)convertView.findViewById(R.id.item_takeOutRight_button);
		
		hodler.name.setText(data.get(position).getGoodsName());
		hodler.price.setText("￥"+data.get(position).getSellingPrice());
		// Tab 0 shows the status text and hides the button. Tabs 1, 2 and 3 hide the status and
		// show the button, each with its own label. Any other value leaves both views as the
		// inflated or recycled row had them.
		if(tabFlag==0){
			hodler.button.setVisibility(View.GONE);
			hodler.status.setVisibility(View.VISIBLE);
		}else if(tabFlag==1){
			hodler.status.setVisibility(View.GONE);
			hodler.button.setVisibility(View.VISIBLE);
			hodler.button.setText("提交上线");
		}else if(tabFlag==2){
			hodler.status.setVisibility(View.GONE);
			hodler.button.setVisibility(View.VISIBLE);
			hodler.button.setText("提交下线");
		}else if(tabFlag==3){
			hodler.status.setVisibility(View.GONE);
			hodler.button.setVisibility(View.VISIBLE);
			hodler.button.setText("删除项目");
		}
		// A new listener is set on every bind, so the position it captures always matches the row
		// now shown, even for a recycled view.
		hodler.button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Message message=new Message();
				// The receiver tells button taps apart by the what code 110 and reads the row
				// index from obj, boxed as an Integer; e.g. tapping the button on row 3 sends
				// what=110, obj=3.
				message.what=110;
				message.obj=position;
				handler.sendMessage(message);
			}
		});
		if(!StringUtils.isEmpty(data.get(position).getDetailImg())){
			UIUtils.displayNetImage(data.get(position).getDetailImg(), hodler.pic);
		}
		String status=data.get(position).getGoodsStatus();
		// Codes "1", "2" and "3" each get their own label, and any other non-empty code gets the
		// last label. A status that StringUtils.isEmpty reports as empty sets no text at all.
		if(!StringUtils.isEmpty(status)){
			if(status.equals("1")){
				hodler.status.setText("待上线");
			}else if(status.equals("2")){
				hodler.status.setText("已上线");
			}else if(status.equals("3")){
				hodler.status.setText("已下线");
			}else{
				hodler.status.setText("已删除");
			}
		}
		
		// A flag that matches no index, such as -1, leaves every row white.
		if(flag==position){
			hodler.ll.setBackgroundColor(Color.rgb(237, 237, 237));
		}else{
			hodler.ll.setBackgroundColor(Color.WHITE);
		}
		if(checkFlag){
			hodler.choice.setVisibility(View.VISIBLE);
			// While checkFlag is true, flagData needs an entry for every position shown, or get
			// throws IndexOutOfBoundsException.
			if(flagData.get(position)){
				hodler.choice.setImageResource(R.mipmap.yeschoice);
			}else{
				hodler.choice.setImageResource(R.mipmap.nochoice);
			}
		}else{
			hodler.choice.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	class Hodler{
		LinearLayout ll;
		TextView name,price,status,button;
		ImageView pic;
		ImageView choice;
	}
}
