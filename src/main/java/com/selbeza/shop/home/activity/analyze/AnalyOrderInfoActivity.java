/*
 * Shows the details of one store order. initView reads the OrderType and OrderId intent extras,
 * shows a loading dialog and asks HomeMode for the order, giving it the activity's handler. The
 * reply comes back as a Message; the handler dismisses the dialog and then either shows a timeout
 * text or passes the message to success. success stores the Order in orderDetail and picks a fill
 * method by the numeric OrderType. Each fill method writes into the same bound layout, decides
 * which optional blocks to show or hide, and may append rows to item_list_ll.
 */
package com.selbeza.shop.home.activity.analyze;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.bean.Order;
import com.selbeza.shop.home.bean.OrderGoods;
import com.selbeza.shop.home.bean.OrderGoodsDetail;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

/**
 * All order kinds reuse the one set of bound views below. The fill methods differ in which texts
 * they set and which blocks they show, hide or leave at their layout defaults.
 */
public class AnalyOrderInfoActivity extends BaseActivity {

    @Bind(R.id.tv_top_name)
    TextView tv_top_name;
    @Bind(R.id.tv_top_time1)
    TextView tv_top_time1;
    @Bind(R.id.tv_top_time2)
    TextView tv_top_time2;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone_number)
    TextView tv_phone_number;
    /**
     * Address row. takeInbeFor and takeInAtFace make it INVISIBLE, so it keeps its space but shows
     * nothing.
     */
    @Bind(R.id.ll_address)
    LinearLayout ll_address;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_address_num)
    TextView tv_address_num;
    @Bind(R.id.item_order_ll)
    LinearLayout item_order_ll;
    @Bind(R.id.item_order_remake_tv)
    TextView item_order_remake_tv;
    @Bind(R.id.item_order_time_tv)
    TextView item_order_time_tv;
    @Bind(R.id.item_list_ll)
    LinearLayout item_list_ll;
    @Bind(R.id.ll_num)
    LinearLayout ll_num;
    @Bind(R.id.tv_numName)
    TextView tv_numName;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.hurryNum_ll)
    LinearLayout hurryNum_ll;
    @Bind(R.id.hurry_time1)
    TextView hurry_time1;
    @Bind(R.id.hurryNum_tv)
    TextView hurryNum_tv;
    @Bind(R.id.hurry_time2)
    TextView hurry_time2;
    @Bind(R.id.hurry_time3)
    TextView hurry_time3;
    @Bind(R.id.ll_reason)
    LinearLayout ll_reason;
    @Bind(R.id.buttom_tv1)
    TextView buttom_tv1;
    @Bind(R.id.buttom_tv2)
    TextView buttom_tv2;
    @Bind(R.id.tv_flag)
    TextView tv_flag;
    @Bind(R.id.tv_goaway)
    TextView tv_goaway;
    @Bind(R.id.tv_goawayTime)
    TextView tv_goawayTime;
    /**
     * Block shown only by hotelOrder, which reuses it for the number of days. takeOut, takeInbeFor
     * and commOrder hide it; takeInAtFace leaves it as the layout defines it.
     */
    @Bind(R.id.ll_remake)
    RelativeLayout ll_remake;
    @Bind(R.id.tv_tatol_title)
    TextView tv_tatol_title;
    @Bind(R.id.tv_all_amount)
    TextView tv_all_amount;
    @Bind(R.id.tv_order_time)
    TextView tv_order_time;
    @Bind(R.id.tv_order_timecon)
    TextView tv_order_timecon;
    /**
     * Standalone total, set only for hotel orders. The list-based methods put their total into the
     * last row of item_list_ll instead.
     */
    @Bind(R.id.price)
    TextView price;


    private int type = 5;
    /**
     * Kept as text because it is sent with the request as is; success parses it to an int to
     * choose a fill method. It stays the empty string when the intent lacks the extra.
     */
    private String OrderType = "";
    /**
     * Sent with the request as is; it stays the empty string when the intent lacks the extra.
     */
    private String OrderId = "";
    /**
     * Assigned in success just before a fill method runs. The fill methods read it without a null
     * check, so they are only called from there.
     */
    private Order orderDetail;

    @Override
    protected void initHandler() {
        // Handler() with no arguments uses the looper of the thread that runs this hook, and
        // handleMessage runs on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The loading dialog is dismissed for every reply, success or not, so it is never
                // left on screen after a message arrives.
                ProgressDialogUtil.dismiss(AnalyOrderInfoActivity.this);
                // A null obj is treated as a failed request and produces the timeout text. A
                // non-null obj whose what is not 0 is ignored without any message.
                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:
                            success(msg);
                            break;
                    }
                } else {
                    UIUtils.showMessage("链接网络超时");
                }
            }
        };
    }

    private void success(Message msg) {
        // arg1 tells which request the reply belongs to. Only 125 is handled; replies with any
        // other arg1 are dropped silently.
        switch (msg.arg1) {
            case 125: //订单详情
                orderDetail = (Order) msg.obj;
                // For example, OrderType "5" parses to 5 and runs takeInbeFor. A number without a
                // case, such as "3", leaves the page at its layout defaults apart from the stored
                // order.
                switch (Integer.parseInt(OrderType)) {
                    case 1://外卖
                        takeOut();
                        break;
                    case -2://到店取餐
                        takeInAtFace();
                        break;
                    case 5://预定到店
                        takeInbeFor();
                        break;
                    case 7://酒店
                        hotelOrder();
                        break;
                    case 20://抵用券
                        commOrder();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    protected void initTitle() {
        // mTitleTextMiddle comes from the base activity's title bar; here it gets the page title
        // and is made visible.
        mTitleTextMiddle.setText("订单详情");
        mTitleTextMiddle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the content view is set here. The request itself is started from initView.
        setContentView(R.layout.activity_analyorderinfo);
    }

    @Override
    protected void initView() {
        // A missing extra leaves the empty default, and that default is still sent in the request
        // below.
        if (getIntent().hasExtra("OrderType")) {
            OrderType = getIntent().getStringExtra("OrderType");
            Log.i("TEST", OrderType + "");
        }
        if (getIntent().hasExtra("OrderId")) {
            OrderId = getIntent().getStringExtra("OrderId");
        }
        // The handler dismisses this dialog when the reply message arrives.
        ProgressDialogUtil.showLoading(this);
        // The reply is posted to handler, so initHandler must already have created it when this
        // runs.
        HomeMode.getInstance().getAnalyzeStoreOrder(handler, OrderId, OrderType);

    }

    /**
     * 外卖
     */
    private void takeOut() {
        // The top block shows the order number and the expected-delivery label. The time,
        // receiver, phone and address come from the receive address; if that is null, those views
        // keep their layout text.
        tv_top_name.setText(orderDetail.getTradeNo() + "");//消费单号
        tv_top_time1.setText("期望送达");
        OrderGoods goods = orderDetail.getReceiveAddress();
        if (goods != null) {
            String Time = goods.getHReceiveTime();//预计送达时间
            if (!StringUtils.isEmpty(Time)) {
                // Keeps only the first 16 characters, so a 19-character time string loses its last
                // 3. A non-empty value shorter than 16 characters makes substring throw.
                tv_top_time2.setText(Time.substring(0, 16));
            }
            tv_name.setText(goods.getReceiveUserName() + "");//收货人
            tv_phone_number.setText(goods.getPhone() + "");//电话号码
            tv_address.setText(goods.getLocationAddress() + "");//收货地址
        }
        //以上为顶部区域数据
        //备注信息与下单时间
        item_order_ll.setVisibility(View.VISIBLE);
        // An empty remark is shown as the placeholder text instead of a blank row.
        String remark = orderDetail.getRemark();
        if (StringUtils.isEmpty(remark)) {
            remark = "无";
        }
        item_order_remake_tv.setText(remark + "");//备注
        String createTime = orderDetail.getCreateTime();//下单时间
        if (!StringUtils.isEmpty(createTime)) {
            item_order_time_tv.setText(createTime.substring(0, 16));
        } else {
            item_order_time_tv.setText("");
        }
        //商品信息列表
        ll_remake.setVisibility(View.GONE);
        // A null detail array adds no rows at all, not even the total row.
        if (orderDetail.getOrderDetails() != null) {
            // The loop runs one step past the last item to add the total row. With 3 items, i
            // takes the values 0, 1, 2 and 3, and i == 3 builds the total. Each pass inflates a
            // new row with no parent, and the row is attached by addView.
            for (int i = 0; i < orderDetail.getOrderDetails().length + 1; i++) {
                View view = View.inflate(this, R.layout.item_orderdateillist, null);
                TextView name = (TextView) view.findViewById(R.id.item_orderdateillist_name);
                TextView num = (TextView) view.findViewById(R.id.item_orderdateillist_num);
                TextView price = (TextView) view.findViewById(R.id.item_orderdateillist_price);
                if (i == orderDetail.getOrderDetails().length) {
                    // INVISIBLE rather than GONE, so the total row keeps the quantity column's
                    // space like the item rows.
                    num.setVisibility(View.INVISIBLE);
                    name.setText("合计：");
                    name.setTextColor(getResources().getColor(R.color.primaryTextColor));
                    price.setText("￥" + orderDetail.getTotalAmt());//合计价格
                    price.setTextColor(getResources().getColor(R.color.primaryColor));
                } else {
                    name.setText(orderDetail.getOrderDetails()[i].getGoodsName() + "");
                    num.setText("X" + orderDetail.getOrderDetails()[i].getNum());//商品数量
                    price.setText("￥" + orderDetail.getOrderDetails()[i].getSellingPrice());//商品价格
                }
                // Rows are appended after any views item_list_ll already holds.
                item_list_ll.addView(view);
            }
        }
    }

    /**
     * 到店
     */
    private void takeInbeFor() {
        // This is a table booking: the address row is hidden but keeps its space, and the number
        // row shows the party size.
        tv_top_name.setText(orderDetail.getTradeNo() + "");//消费单号
        tv_top_time1.setText("预计到店");
        ll_address.setVisibility(View.INVISIBLE);
        //人数布局设置
        ll_num.setVisibility(View.VISIBLE);
        tv_numName.setText("人数：");
        // Booking time, contact, phone and party size come from the booking info; if it is null,
        // those views are left unset.
        OrderGoods goods = orderDetail.getMeiShiBookInfo();
        if (goods != null) {
            String BookTime = goods.getBookingTime();//预计到店时间
            if (!StringUtils.isEmpty(BookTime)) {
                tv_top_time2.setText(BookTime.substring(0, 16));
            } else {
                tv_top_time2.setText("");
            }
            tv_name.setText(goods.getLinkMan() + "");//联系人
            tv_phone_number.setText(goods.getPhone() + "");//电话号码
            tv_num.setText(goods.getPeopleAmount() + "人");//人数
        }
        // The creation time goes into the hurry row here, not into the item_order block that
        // takeOut uses.
        hurryNum_ll.setVisibility(View.VISIBLE);//下单时间
        hurry_time1.setText("下单时间：");
        String createTime = orderDetail.getCreateTime();//下单时间
        if (!StringUtils.isEmpty(createTime)) {
            hurryNum_tv.setText(createTime.substring(0, 16));
        } else {
            hurryNum_tv.setText("");
        }

        //以上为顶部区域数据
        //商品信息
        ll_remake.setVisibility(View.GONE);
        if (orderDetail.getOrderDetails() != null) {
            for (int i = 0; i < orderDetail.getOrderDetails().length + 1; i++) {
                View view = View.inflate(this, R.layout.item_orderdateillist, null);
                TextView name = (TextView) view.findViewById(R.id.item_orderdateillist_name);
                TextView num = (TextView) view.findViewById(R.id.item_orderdateillist_num);
                TextView price = (TextView) view.findViewById(R.id.item_orderdateillist_price);
                if (i == orderDetail.getOrderDetails().length) {
                    num.setVisibility(View.INVISIBLE);
                    name.setText("合计：");
                    name.setTextColor(getResources().getColor(R.color.primaryTextColor));
                    price.setText("￥" + orderDetail.getTotalAmt());//合计价格
                    price.setTextColor(getResources().getColor(R.color.primaryColor));
                } else {
                    name.setText(orderDetail.getOrderDetails()[i].getGoodsName() + "");
                    num.setText("X" + orderDetail.getOrderDetails()[i].getNum());//商品数量
                    price.setText("￥" + orderDetail.getOrderDetails()[i].getSellingPrice());//商品价格
                }
                item_list_ll.addView(view);
            }
        }
        // The remark appears in the bottom block, labeled as a message, with the same placeholder
        // when it is empty.
        ll_reason.setVisibility(View.VISIBLE);//留言
        buttom_tv1.setText("留言：");
        String remark = orderDetail.getRemark();
        if (StringUtils.isEmpty(remark)) {
            remark = "无";
        }
        buttom_tv2.setText(remark + "");//备注
    }

    /**
     * 到店取餐
     */
    private void takeInAtFace() {
        // This is a pick-up at the store: the top time shows the creation time, name and phone are
        // removed, and the number row shows the table name.
        tv_top_name.setText(orderDetail.getTradeNo() + "");//消费单号
        tv_top_time1.setText("下单时间");
        String Create = orderDetail.getCreateTime();
        // Null and empty values are skipped here. Any other value must have at least 16
        // characters.
        if (!StringUtils.isEmpty(Create)) {
            tv_top_time2.setText(Create.substring(0, 16));
        }
        // GONE removes name and phone from the layout entirely, while the address row below is
        // only made invisible.
        tv_name.setVisibility(View.GONE);
        tv_phone_number.setVisibility(View.GONE);
        ll_address.setVisibility(View.INVISIBLE);
        //桌号布局设置
        ll_num.setVisibility(View.VISIBLE);
        tv_numName.setText("桌号：");
        tv_num.setText(orderDetail.getTableName() + "");//桌号
        //商品列表
        if (orderDetail.getOrderDetails() != null) {
            for (int i = 0; i < orderDetail.getOrderDetails().length + 1; i++) {
                View view = View.inflate(this, R.layout.item_orderdateillist, null);
                TextView name = (TextView) view.findViewById(R.id.item_orderdateillist_name);
                TextView num = (TextView) view.findViewById(R.id.item_orderdateillist_num);
                TextView price = (TextView) view.findViewById(R.id.item_orderdateillist_price);
                if (i == orderDetail.getOrderDetails().length) {
                    num.setVisibility(View.INVISIBLE);
                    name.setText("合计：");
                    name.setTextColor(getResources().getColor(R.color.primaryTextColor));
                    price.setText("￥" + orderDetail.getTotalAmt());//合计价格
                    price.setTextColor(getResources().getColor(R.color.primaryColor));
                } else {
                    name.setText(orderDetail.getOrderDetails()[i].getGoodsName() + "");
                    num.setText("X" + orderDetail.getOrderDetails()[i].getNum());//商品数量
                    price.setText("￥" + orderDetail.getOrderDetails()[i].getSellingPrice());//商品价格
                }
                item_list_ll.addView(view);
            }
        }
        ll_reason.setVisibility(View.VISIBLE);//留言
        buttom_tv1.setText("留言：");
        String remark = orderDetail.getRemark();
        if (StringUtils.isEmpty(remark)) {
            remark = "无";
        }
        // remark is passed without + "" here; it cannot be empty at this point because an empty
        // value was replaced above.
        buttom_tv2.setText(remark);//备注
    }

    /**
     * 酒店
     */
    private void hotelOrder() {
        // For a hotel order, the creation time goes in the top row, and the guest, room and stay
        // details come from the hotel details.
        tv_top_name.setText(orderDetail.getTradeNo() + "");//消费单号
        tv_top_time1.setText("下单时间");
        String CreateTime = orderDetail.getCreateTime();//下单时间
        if (!StringUtils.isEmpty(CreateTime)) {
            tv_top_time2.setText(CreateTime.substring(0, 16));
        }
        OrderGoods goods = orderDetail.getHotelDetails();
        if (goods != null) {
            tv_name.setText(goods.getLinkMan() + "");//入住人
            tv_phone_number.setText(goods.getPhone() + "");//电话号码
            // Room name and room count are joined by four spaces, and the count is followed by its
            // unit. A count of 2 gives text ending in 2 and the unit.
            tv_address.setText(goods.getGoodsName() + "    " + goods.getRoomAmount() + "间");//房间信息
            tv_flag.setVisibility(View.VISIBLE);
            // Spaces in the service text become '|' separators, so "a b c" is shown as "a|b|c".
            tv_flag.setText(goods.getService().replace(" ", "|"));//服务详情
            hurryNum_ll.setVisibility(View.VISIBLE);//入住时间
            hurry_time1.setText("入住：");
            hurry_time2.setText("到店时间");
            hurry_time2.setVisibility(View.VISIBLE);
            String enterTime = goods.getBookingTime();//到店时间
            if (!StringUtils.isEmpty(enterTime)) {
                // The booking time is split in two: characters 0 to 9 go to the date view and
                // characters 10 to 15 to the time view, so a non-empty value needs at least 16
                // characters.
                hurryNum_tv.setText(enterTime.substring(0, 10));//到店日期
                hurry_time3.setText(enterTime.substring(10, 16));//到店时间
            }
            hurry_time3.setVisibility(View.VISIBLE);
            tv_goaway.setVisibility(View.VISIBLE);
            tv_goaway.setText("离店：");
            tv_goawayTime.setVisibility(View.VISIBLE);
            String leaveDate = goods.getLeaveDate();//离店日期
            if (!StringUtils.isEmpty(leaveDate)) {
                // Only the first 10 characters of the leave date are shown.
                tv_goawayTime.setText(leaveDate.substring(0, 10));//离店日期
            }
            // The block is reused for the stay length: its own title and amount are hidden, and
            // the order-time pair is relabeled to show days.
            ll_remake.setVisibility(View.VISIBLE);//天数
            tv_tatol_title.setVisibility(View.GONE);
            tv_all_amount.setVisibility(View.GONE);
            tv_order_time.setText("天数：");
            tv_order_time.setVisibility(View.VISIBLE);
            tv_order_timecon.setText(goods.getSumDays() + "天");//天数
            tv_order_timecon.setVisibility(View.VISIBLE);
        }
        // The total goes into the standalone price view because hotel orders add no rows to
        // item_list_ll. This runs even when the hotel details are null.
        price.setVisibility(View.VISIBLE);
        price.setText("￥" + orderDetail.getTotalAmt());//合计价格

        // For hotel orders the bottom block is labeled as a remark rather than a message.
        ll_reason.setVisibility(View.VISIBLE);//备注
        buttom_tv1.setText("备注：");
        String remark = orderDetail.getRemark();
        if (StringUtils.isEmpty(remark)) {
            remark = "无";
        }
        buttom_tv2.setText(remark + "");//备注
    }

    /**
     * 抵用券
     */
    private void commOrder() {
        // This is a voucher order. info supplies the number, pay time, count and total; detail
        // supplies the name, validity and package rows. Either may be null, and each part is
        // filled only when its source is present.
        OrderGoods info = orderDetail.getOrderInfo();
        OrderGoods detail = orderDetail.getDetail();
        if (info != null) {
            tv_top_name.setText(info.getTradeNo() + "");//下单编号
            tv_top_time1.setText("购买时间");
            String PayTime = info.getPayTime();//购买时间
            if (!StringUtils.isEmpty(PayTime)) {
                tv_top_time2.setText(PayTime.substring(0, 16));
            } else {
                tv_top_time2.setText("");
            }
            // The count goes into the address-number view, with an X in front of it.
            tv_address_num.setText("X" + info.getSumDetail());//总数
        }
        if (detail != null) {
            // The address row is reused to show the voucher name.
            tv_address.setText(detail.getGoodsName() + "     券");
            String youXiaoQ = detail.getExpiryDate();
            String[] timeArr = null;
            if (!StringUtils.isEmpty(youXiaoQ)) {
                // The validity text is split at the separator character. The first part becomes
                // the start, and the second part, minus its first character, becomes the end. For
                // "A至 B" this gives "A" and "B".
                timeArr = youXiaoQ.split("至");
            }
            hurryNum_ll.setVisibility(View.VISIBLE);//有效期
            hurry_time1.setText("有效期：");
            tv_goaway.setText("有效期：");
            // The second label is made invisible, so it takes its space but shows no text next to
            // the end date.
            tv_goaway.setVisibility(View.INVISIBLE);
            tv_goawayTime.setVisibility(View.VISIBLE);
            if (timeArr != null) {
                hurryNum_tv.setText(timeArr[0]);
                tv_goawayTime.setText(timeArr[1].substring(1));
            } else {
                hurryNum_tv.setText("");
                tv_goawayTime.setText("");
            }
            //套餐详情
            OrderGoodsDetail[] goodsDetail = detail.getPackageList();
            if (goodsDetail != null) {
                // This is the same item-plus-total loop as the other methods, but it reads package
                // rows and their unit prices.
                for (int i = 0; i < goodsDetail.length + 1; i++) {
                    View view = View.inflate(this, R.layout.item_orderdateillist, null);
                    TextView name = (TextView) view.findViewById(R.id.item_orderdateillist_name);
                    TextView num = (TextView) view.findViewById(R.id.item_orderdateillist_num);
                    TextView price = (TextView) view.findViewById(R.id.item_orderdateillist_price);
                    if (i == goodsDetail.length) {
                        num.setVisibility(View.INVISIBLE);
                        name.setText("合计：");
                        name.setTextColor(getResources().getColor(R.color.primaryTextColor));
                        // If info is null, the total row keeps the price text from its layout.
                        if (info != null) {
                            price.setText("￥" + info.getTotalAmt());//合计价格
                        }
                        price.setTextColor(getResources().getColor(R.color.primaryColor));
                    } else {
                        name.setText(goodsDetail[i].getPackageDetailName() + "");
                        num.setText("X" + goodsDetail[i].getPackageDetailNum());//商品数量
                        price.setText("￥" + goodsDetail[i].getUnitPrice());//商品价格
                    }
                    item_list_ll.addView(view);
                }
            }
        }
        //抵用券没有收货人与电话信息
        tv_name.setVisibility(View.GONE);
        tv_phone_number.setVisibility(View.GONE);
        ll_remake.setVisibility(View.GONE);

    }
}
