/*
 * Lets the user edit a hotel room's bed type, internet, bathroom, floor, occupancy, breakfast and
 * window settings, then returns them to the caller. initView reads an optional Progrem and
 * display() fills the rows from it. Tapping an option row stores its number in position, and
 * requst() asks HomeMode for that list. The reply goes through the handler and success() to
 * popWindow(), where a pick writes text and id back. commit() checks all five ids, returns them
 * with result code 18 and finishes.
 */
package com.selbeza.shop.home.activity.objectmanage;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.adapter.HotelPopuAdapter;
import com.selbeza.shop.home.bean.Progrem;
import com.selbeza.shop.home.bean.UseRule;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店房间信息
 */
public class HotelRoomInstor extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.hotelRoom_bedInfo_ll)
    LinearLayout hotelRoom_bedInfo_ll;//床型ll

    @Bind(R.id.hotelRoom_bedInfo_tv)
    TextView hotelRoom_bedInfo_tv;//床型tv

    @Bind(R.id.hotelRoom_InterInfo_ll)
    LinearLayout hotelRoom_InterInfo_ll;//上网ll

    @Bind(R.id.hotelRoom_InterInfo_tv)
    TextView hotelRoom_InterInfo_tv;//上网tv

    @Bind(R.id.hotelRoom_weiInfo_ll)
    LinearLayout hotelRoom_weiInfo_ll;//卫浴ll

    @Bind(R.id.hotelRoom_weiInfo_tv)
    TextView hotelRoom_weiInfo_tv;//卫浴tv

    @Bind(R.id.hotelRoom_FolerInfo_ll)
    LinearLayout hotelRoom_FolerInfo_ll;//楼层ll

    @Bind(R.id.hotelRoom_FolerInfo_tv)
    TextView hotelRoom_FolerInfo_tv;//楼层tv

    @Bind(R.id.hotelRoom_PeoPleNum_ll)
    LinearLayout hotelRoom_PeoPleNum_ll;//可住人数ll

    @Bind(R.id.hotelRoom_PeoPleNum_tv)
    TextView hotelRoom_PeoPleNum_tv;//可住人数tv

    @Bind(R.id.hotelRoom_breakfast_rl)
    RelativeLayout breakfast_rl;//早餐rl

    @Bind(R.id.hotelRoom_breakfast_iv)
    ImageView breakfast_iv;//早餐iv

    @Bind(R.id.hotelRoom_window_rl)
    RelativeLayout window_rl;//有窗rl

    @Bind(R.id.hotelRoom_window_iv)
    ImageView window_iv;//有窗iv

    @Bind(R.id.hotelRoom_OK_tv)
    TextView hotelRoom_OK_tv;//确定按钮

    /**
     * Each id stays empty until display() copies it from the incoming Progrem or a popup pick sets
     * it; commit() refuses to finish while any of the five is empty, then parses each with
     * Integer.parseInt.
     */
    private String badInfoId = "";//床型
    private String InterInfoId = "";//上网
    private String weiInfoId = "";//卫浴
    private String folerInfoId = "";//楼层
    private String peoPleNumInfoId = "";//可住人数

    /**
     * Both start false; display() sets them only when the incoming flag string is non-empty, each
     * row click flips them, and commit() sends them as "1" or "0".
     */
    private boolean isBreakfast = false;//是否有早餐
    private boolean isWindow = false;//是否有窗

    /**
     * Replaced by each option-list reply in success(); the popup adapter and the item-click
     * handler both read this same list by index.
     */
    private List<UseRule> popList = new ArrayList<>();//弹出窗口数据源
    private PopupWindow popupWindow;
    /**
     * Last option row tapped, 1 to 5 from bed type to occupants; requst(), the popup title and the
     * item-click handler all branch on it, so it must be set before requst() runs.
     */
    private int position;

    private Progrem progrem = null;

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The loading dialog opened by requst() is closed on every reply, whether it
                // succeeded or failed.
                ProgressDialogUtil.dismiss(HotelRoomInstor.this);
                // A null payload counts as a failed request and only shows the network error
                // toast; a non-null payload whose what is not 0 is ignored.
                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:
                            success(msg);
                            break;
                    }
                } else {
                    UIUtils.showMessage("链接网络失败");
                }
            }
        };
    }

    /**
     * msg.arg1 holds one of the codes 114 to 118 that requst() sends; every branch does the same
     * swap of the UseRule list and call to popWindow(), so the row being edited comes from
     * position, not arg1.
     */
    private void success(Message msg) {
        switch (msg.arg1) {
            case 114://床型信息
                popList.clear();
                popList = (List<UseRule>) msg.obj;
                popWindow();
                break;
            case 115://上网信息
                popList.clear();
                popList = (List<UseRule>) msg.obj;
                popWindow();
                break;
            case 116://卫浴信息
                popList.clear();
                popList = (List<UseRule>) msg.obj;
                popWindow();
                break;
            case 117://楼层信息
                popList.clear();
                popList = (List<UseRule>) msg.obj;
                popWindow();
                break;
            case 118://可住人数信息
                popList.clear();
                popList = (List<UseRule>) msg.obj;
                popWindow();
                break;
        }
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("房间信息");
        mTitleTextMiddle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotelroominster);
    }

    @Override
    protected void initView() {
        // Extras are optional: with no bundle or no "pro" entry the screen starts blank and every
        // id stays empty until picked.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            progrem = (Progrem) bundle.getSerializable("pro");
        }
        if (progrem != null) {
            display();
        }
        // Listeners go on the whole row containers, not the inner text or icon views, so a tap
        // anywhere on a row counts.
        breakfast_rl.setOnClickListener(this);
        window_rl.setOnClickListener(this);
        hotelRoom_bedInfo_ll.setOnClickListener(this);
        hotelRoom_InterInfo_ll.setOnClickListener(this);
        hotelRoom_weiInfo_ll.setOnClickListener(this);
        hotelRoom_FolerInfo_ll.setOnClickListener(this);
        hotelRoom_PeoPleNum_ll.setOnClickListener(this);
        hotelRoom_OK_tv.setOnClickListener(this);

    }

    //数据填充
    private void display() {
        // Each id is kept as a string by appending "", so commit() can test it for emptiness and
        // parse it back to an int.
        hotelRoom_bedInfo_tv.setText(progrem.getBedInfo());
        badInfoId = progrem.getBedinfoid()+"";

        hotelRoom_InterInfo_tv.setText(progrem.getNetInfo());
        InterInfoId = progrem.getNetinfoid()+"";

        hotelRoom_weiInfo_tv.setText(progrem.getBathroomInfo());
        weiInfoId = progrem.getBathroominfoid()+"";

        hotelRoom_FolerInfo_tv.setText(progrem.getFloorInfo());
        folerInfoId = progrem.getFloorinfoid()+"";

        hotelRoom_PeoPleNum_tv.setText(progrem.getPersonMax());
        peoPleNumInfoId = progrem.getPersonmaxid()+"";

        // "1" means yes and any other non-empty value means no; an empty value leaves the flag
        // false and the icon as the layout set it.
        String Breakfast = progrem.getHasBreakfast();
        if (!StringUtils.isEmpty(Breakfast)){
            if (Breakfast.equals("1")){
                isBreakfast = true;
                breakfast_iv.setBackgroundResource(R.drawable.choose);
            }else {
                isBreakfast = false;
                breakfast_iv.setBackgroundResource(R.drawable.unchoose);
            }
        }
        String Window = progrem.getHasWindow();
        if (!StringUtils.isEmpty(Window)){
            if (Window.equals("1")){
                isWindow = true;
                window_iv.setBackgroundResource(R.drawable.choose);
            }else {
                isWindow = false;
                window_iv.setBackgroundResource(R.drawable.unchoose);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The five option rows only record position and start a request; the popup opens later,
        // from the handler, once the list arrives.
        switch (v.getId()) {
            case R.id.hotelRoom_bedInfo_ll://床型信息
                position = 1;
                requst();
                break;
            case R.id.hotelRoom_InterInfo_ll://上网信息
                position = 2;
                requst();
                break;
            case R.id.hotelRoom_weiInfo_ll://卫浴信息
                position = 3;
                requst();
                break;
            case R.id.hotelRoom_FolerInfo_ll://楼层信息
                position = 4;
                requst();
                break;
            case R.id.hotelRoom_PeoPleNum_ll://可住人数
                position = 5;
                requst();
                break;
            case R.id.hotelRoom_breakfast_rl:
                // The icon and the flag change together, so the picture matches what commit() will
                // send.
                if (isBreakfast) {
                    breakfast_iv.setBackgroundResource(R.drawable.unchoose);
                    isBreakfast = false;
                } else {
                    breakfast_iv.setBackgroundResource(R.drawable.choose);
                    isBreakfast = true;
                }
                break;
            case R.id.hotelRoom_window_rl://是否有窗
                if (isWindow) {
                    window_iv.setBackgroundResource(R.drawable.unchoose);
                    isWindow = false;
                } else {
                    window_iv.setBackgroundResource(R.drawable.choose);
                    isWindow = true;
                }
                break;
            case R.id.hotelRoom_OK_tv:
                commit();
                break;
        }
    }

    private void commit() {
        // Checks run in row order and only the first empty id is reported; with bed type set but
        // internet empty, the user sees the internet prompt and the screen stays open.
        if (StringUtils.isEmpty(badInfoId)){
            UIUtils.showMessage("请选择床型信息");
        }else if (StringUtils.isEmpty(InterInfoId)){
            UIUtils.showMessage("请选择上网信息");
        }else if (StringUtils.isEmpty(weiInfoId)){
            UIUtils.showMessage("请选择卫浴信息");
        }else if (StringUtils.isEmpty(folerInfoId)){
            UIUtils.showMessage("请选择楼层信息");
        }else if (StringUtils.isEmpty(peoPleNumInfoId)){
            UIUtils.showMessage("请选择可住人数");
        }else {
            // A new Progrem is built from the current row texts and ids, so it carries only the
            // values set below.
            Progrem progrem = new Progrem();
            Intent intent = new Intent();
            // Each value goes out twice, as a plain string extra and inside the Progrem stored
            // under "pro", the same key initView reads.
            intent.putExtra("badInfoId",badInfoId);
            progrem.setBedInfo(hotelRoom_bedInfo_tv.getText().toString());
            progrem.setBedinfoid(Integer.parseInt(badInfoId));

            intent.putExtra("InterInfoId",InterInfoId);
            progrem.setNetInfo(hotelRoom_InterInfo_tv.getText().toString());
            progrem.setNetinfoid(Integer.parseInt(InterInfoId));

            intent.putExtra("weiInfoId",weiInfoId);
            progrem.setBathroominfoid(Integer.parseInt(weiInfoId));
            progrem.setBathroomInfo(hotelRoom_weiInfo_tv.getText().toString());


            intent.putExtra("folerInfoId",folerInfoId);
            progrem.setFloorinfoid(Integer.parseInt(folerInfoId));
            progrem.setFloorInfo(hotelRoom_FolerInfo_tv.getText().toString());

            intent.putExtra("peoPleNumInfoId",peoPleNumInfoId);
            progrem.setPersonmaxid(Integer.parseInt(peoPleNumInfoId));
            progrem.setPersonMax(hotelRoom_PeoPleNum_tv.getText().toString());
            if (isBreakfast){
                intent.putExtra("hasbreakfast","1");
                progrem.setHasBreakfast("1");
            }else {
                intent.putExtra("hasbreakfast","0");
                progrem.setHasBreakfast("0");
            }
            if (isWindow){
                intent.putExtra("haswindow","1");
                progrem.setHasWindow("1");
            }else {
                intent.putExtra("haswindow","0");
                progrem.setHasWindow("0");
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("pro", progrem);
            intent.putExtras(bundle);
            // The caller has to check for result code 18; this is the only path that sets a
            // result, because a failed check returns before it.
            setResult(18, intent);
            finish();
        }
    }

    //http请求
    private void requst() {
        // position picks both the option type sent to the server and the request code; position 3
        // (bathroom) sends type "5" with code 116, the same value success() switches on.
        String type = "";
        int remark = -1;
        switch (position) {
            case 1:
                type = "3";
                remark = 114;
                break;
            case 2:
                type = "4";
                remark = 115;
                break;
            case 3:
                type = "5";
                remark = 116;
                break;
            case 4:
                type = "6";
                remark = 117;
                break;
            case 5:
                type = "7";
                remark = 118;
                break;
        }
        // This loading dialog is dismissed by the handler when the reply arrives.
        ProgressDialogUtil.showLoading(this);
        HomeMode.getInstance().getHotelBaseInfo(handler, type, null, remark);
    }

    //弹出窗口
    private void popWindow() {
        // Acts as a toggle: if a popup is already showing, the call only closes it, so a reply
        // arriving then does not open a new list.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            View view = getLayoutInflater().inflate(R.layout.popuwindow_hotel, null, false);
            ListView listView = (ListView) view.findViewById(R.id.hotel_popuWindow_list);
            TextView title = (TextView) view.findViewById(R.id.title_message);
            title.setVisibility(View.VISIBLE);

            HotelPopuAdapter adapter = new HotelPopuAdapter(this);
            listView.setAdapter(adapter);

            // The popup fills the screen and is focusable, so it takes input until dismissed; it
            // is shown at the bottom of the hotelRoom_boot view.
            popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setContentView(view);
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation((View) findViewById(R.id.hotelRoom_boot),
                    Gravity.BOTTOM, 0, 0);

            // The adapter receives the same list the item-click handler indexes, so row i matches
            // popList.get(i).
            adapter.setData(popList);

            switch (position) {
                case 1:
                    title.setText("请选择床型信息");
                    break;
                case 2:
                    title.setText("请选择上网信息");
                    break;
                case 3:
                    title.setText("请选择卫浴信息");
                    break;
                case 4:
                    title.setText("请选择楼层信息");
                    break;
                case 5:
                    title.setText("请选择可住人数");
                    break;
            }

            // Long lists get a fixed 300dp height so they scroll inside the popup; 8 options are
            // capped at 300dp, while 6 or fewer keep the layout's height.
            if (popList.size() > 6) {
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = CommonUtils.dp2px(300);
                listView.setLayoutParams(params);
            }

            // 选中条目后回填数据并关闭弹窗
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // position still names the row that started this request, so the option text
                    // goes to that row and the option ID, as a string, to its id field.
                    switch (position) {
                        case 1:
                            hotelRoom_bedInfo_tv.setText(popList.get(i).getOptionContent());
                            badInfoId = popList.get(i).getID() + "";
                            break;
                        case 2:
                            hotelRoom_InterInfo_tv.setText(popList.get(i).getOptionContent());
                            InterInfoId = popList.get(i).getID() + "";
                            break;
                        case 3:
                            hotelRoom_weiInfo_tv.setText(popList.get(i).getOptionContent());
                            weiInfoId = popList.get(i).getID() + "";
                            break;
                        case 4:
                            hotelRoom_FolerInfo_tv.setText(popList.get(i).getOptionContent());
                            folerInfoId = popList.get(i).getID() + "";
                            break;
                        case 5:
                            hotelRoom_PeoPleNum_tv.setText(popList.get(i).getOptionContent());
                            peoPleNumInfoId = popList.get(i).getID() + "";
                            break;
                    }
                    // Clearing the reference after dismissing lets the next popWindow() call build
                    // a fresh popup instead of treating this one as still open.
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });

            // 点击其他地方消失
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only touches that reach the content root itself, not ones the list consumes,
                    // arrive here; returning false leaves the event unhandled.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    return false;
                }
            });
        }
    }

}
