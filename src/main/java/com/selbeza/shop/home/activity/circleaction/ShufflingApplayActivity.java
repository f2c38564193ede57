/*
 * Collects a start date and time, an end date and time, and one picture, then sends an application
 * for the business given in the intent extras. Picker dialogs and network calls all report back
 * through one Handler. Dialog codes 4, 5, 9 and 10 fill the date and time fields, what 0 routes
 * server replies by arg1 to successed, and a null obj is treated as a network timeout. The picture
 * passes through SelectPhotoActivity, a size check in onActivityResult and an upload whose
 * returned URL is kept in mapimages. submit refuses to send until all four fields and that URL are
 * present, and a successful reply flags a refresh in AppManager and closes the screen.
 */
package com.selbeza.shop.home.activity.circleaction;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.activity.SelectPhotoActivity;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.home.dialog.SelectDateDialog;
import com.selbeza.shop.home.dialog.SelectTimeDialog;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.photo.ShowPhotoActivity;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 轮播图申请
 */
public class ShufflingApplayActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener{
    @Bind(R.id.ll_startTime)
    LinearLayout ll_startTime ;
    @Bind(R.id.tv_startTime)
    TextView tv_startTime ;
    @Bind(R.id.ll_endTime)
    LinearLayout ll_endTime ;
    @Bind(R.id.tv_endTime)
    TextView tv_endTime ;
    @Bind(R.id.ll_startDate)
    LinearLayout ll_startDate ;
    @Bind(R.id.tv_startDate)
    TextView tv_startDate ;
    @Bind(R.id.ll_endDate)
    LinearLayout ll_endDate ;
    @Bind(R.id.tv_endDate)
    TextView tv_endDate ;
    @Bind(R.id.iv_image)
    ImageView imageView ;
    @Bind(R.id.iv_show_image)
    ImageView iv_show_image ;
    @Bind(R.id.tv_submit)
    TextView tv_submit ;
    @Bind(R.id.image)
    ImageView image ;
    @Bind(R.id.tv_name)
    TextView tv_name ;
    @Bind(R.id.tv_address)
    TextView tv_address ;
    /**
     * Holds at most one local path, the last accepted picture, which is handed to
     * ShowPhotoActivity for the full view.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Upload result stored under ImgUrl. It stays empty until an upload reply arrives, submit uses
     * its emptiness to block sending, and the whole map is then passed to applyAcitivity.
     */
    private Map<String,String> mapimages = new HashMap<>();
    private String businessid;
    /**
     * Today's date as yyyy-MM-dd, cut from the application's system time in initView; a picked
     * start date is checked against it.
     */
    private String CurrDate ;// 当前系统时间
    /**
     * Set once a picture passes the size check, and gates opening the full-size preview.
     */
    private boolean isShowImage ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shufflingapplay);
    }

    @Override
    protected void initHandler() {
        // Every message is checked for a null obj first, so a message without a payload, whatever
        // its what, falls to the timeout branch.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.obj != null) {
                    switch (msg.what){
                        case 0:
                            successed(msg);
                            break;
                        case 1:
                            ProgressDialogUtil.dismiss(ShufflingApplayActivity.this);
                            break;
                        case 4://展示开始日期
                            String startTime = (String) msg.obj;
                            // The picked date is compared with today's date in yyyy-MM-dd form;
                            // when the check fails, the field keeps its old text.
                            if (!StringUtils.isTimeReasonable("yyyy-MM-dd",CurrDate,startTime)) {
                                UIUtils.showMessage("起始日期不能小于当前日期");
                                return;
                            } else {
                                showTime(startTime,tv_startDate);
                            }


                            break;
                        case 5://展示结束日期
                            String endTime = (String) msg.obj;
                            // The end date is checked against whatever the start date field shows,
                            // which relies on onClick refusing the end picker until a start date
                            // is set.
                            String startDate = tv_startDate.getText().toString();
                            if (!StringUtils.isTimeReasonable("yyyy-MM-dd",startDate,endTime)) {
                                UIUtils.showMessage("结束日期不能小于起始日期");
                            } else {
                                showTime(endTime,tv_endDate);
                            }
                            break;
                        case 9://展示开始时间
                            // Times are shown without any check against each other or against the
                            // dates.
                            String startTimes = (String) msg.obj;
                            showTime(startTimes,tv_startTime);

                            break;
                        case 10://展示结束时间
                            String endTimes = (String) msg.obj;
                            showTime(endTimes,tv_endTime);
                            break;



                    }
                } else {
                    UIUtils.showMessage("链接网络超时");
                    ProgressDialogUtil.dismiss(ShufflingApplayActivity.this);
                }
            }
        };
    }

    /**
     * Dismisses the loading dialog for every reply, then uses arg1 to tell which request answered.
     * 39 is the code passed to updateCommonImg in onActivityResult.
     */
    private void successed(Message msg) {
        ProgressDialogUtil.dismiss(ShufflingApplayActivity.this);
        switch (msg.arg1) {
            case 39:// 上传图片
                String result = msg.obj.toString();
                // The parsed result becomes the image URL that submit requires. A later upload
                // overwrites the same ImgUrl key, so the map never holds more than one image.
                String image = NewJsonUtils.getResult(result.toString());
                mapimages.put("ImgUrl",image);
                break;
            case 40:// 申请活动
                StringUtils.showDialog1(ShufflingApplayActivity.this,"参加活动成功",
                        new StringUtils.ConfirmClick() {

                            @Override
                            public void onClick(View v) {
                                // The refresh flag is raised and the screen closed only after the
                                // user confirms the success dialog.
                                AppManager.getAppManager().setRefresh(true);
                                finish();
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.shufflingApply));
    }

    @Override
    protected void initView() {
        ll_startTime.setOnClickListener(this);
        ll_endTime.setOnClickListener(this);
        ll_startDate.setOnClickListener(this);
        ll_endDate.setOnClickListener(this);
        imageView.setOnTouchListener(this);
        iv_show_image.setOnTouchListener(this);
        tv_submit.setOnClickListener(this);
        // The system time is reduced to its date part: slashes become dashes and everything after
        // the first space is dropped, so a value shaped yyyy/MM/dd HH:mm becomes yyyy-MM-dd, the
        // format the handler compares against.
        CurrDate = ShopApplication.getIntance().getSystemTime();
        if (CurrDate != null) {
            CurrDate = CurrDate.replace("/", "-").split(" ")[0];
        }

        // All four extras are optional. Without businessid the field stays null and is passed as
        // is to the application request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            if (bundle.containsKey("businessid")){
                businessid = bundle.getString("businessid");
            }
            if (bundle.containsKey("storeimage")){
                String  storeimage = bundle.getString("storeimage");
                UIUtils.displayNetImage(storeimage,image);
            }

            if (bundle.containsKey("storename")){
                String storename = bundle.getString("storename");
                tv_name.setText(storename);
            }
            if (bundle.containsKey("storeaddress")){
                String storeaddress = bundle.getString("storeaddress");
                tv_address.setText(storeaddress);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The numbers passed to the pickers are the message codes under which the handler receives
        // their results.
        switch (v.getId()){
            case R.id.tv_submit:
                submit();
                break;
            case R.id.ll_startDate:
                chooseDate(4);
                break;
            case R.id.ll_startTime:
                chooseTime(9);
                break;
            case R.id.ll_endDate:
                // The start date text contains a dash only after a date was picked, so this stops
                // the user choosing an end date first.
                if (tv_startDate.getText().toString().contains("-")){
                    chooseDate(5);
                }else {
                    UIUtils.showMessage("请先选择开始时间");
                }
                break;
            case R.id.ll_endTime:
                chooseTime(10);
                break;
        }
    }

    /**
     * The checks run in a fixed order and only the first missing item is reported. mapimages fills
     * only when the upload reply reaches successed, so a picture still uploading also blocks
     * sending.
     */
    private void submit() {
        if (StringUtils.isEmpty(tv_startDate.getText().toString())){
            UIUtils.showMessage("请选择开始日期");
        }else if (StringUtils.isEmpty(tv_startTime.getText().toString())){
            UIUtils.showMessage("请选择开始时间");
        }else if (StringUtils.isEmpty(tv_endDate.getText().toString())){
            UIUtils.showMessage("请选择结束日期");
          }else if (StringUtils.isEmpty(tv_endTime.getText().toString())){
            UIUtils.showMessage("请选择结束时间");
        }else if (mapimages.size() == 0){
            UIUtils.showMessage("请先上传图片");
        }else {
            // Each bound is sent as the date text, one space, then the time text.
            String start = tv_startDate.getText().toString() +" "+ tv_startTime.getText().toString();
            String end = tv_endDate.getText().toString() +" "+ tv_endTime.getText().toString();
            // The handler dismisses this loading dialog when a reply arrives, either in successed
            // or on the timeout branch.
            ProgressDialogUtil.showLoading(ShufflingApplayActivity.this);
            HomeMode.getInstance().applyAcitivity(handler,businessid,start,end,mapimages);
        }
    }

    /**
     * The dialog receives the shared handler and the remark code; the handler's case for that code
     * reads msg.obj as the picked value.
     */
    private void chooseTime(int remark) {
        SelectTimeDialog dialog = new SelectTimeDialog(this,handler,getString(R.string.choose_time),remark);
        dialog.show();
    }
    private void chooseDate(int remark) {
        SelectDateDialog dialog = new SelectDateDialog(this,handler,getString(R.string.choose_dates),remark);
        dialog.show();
    }
    private void showTime(String Time,TextView textView){
        if (Time != null) {
            textView.setText(Time);
        }
    }

    /**
     * Returns true for every event so the view keeps receiving the gesture after ACTION_DOWN;
     * without that, ACTION_UP would never arrive and neither image would react.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()){
            case R.id.iv_show_image:
                // The preview opens only on release and only after a picture has been accepted.
                // Request code 4 has no case in onActivityResult.
                if (isShowImage && event.getAction() == MotionEvent.ACTION_UP){
                    Intent intentPhoto = new Intent(this, ShowPhotoActivity.class);
                    intentPhoto.putExtra("list", (ArrayList<String>) images);
                    intentPhoto.putExtra("ID", 0);
                    intentPhoto.putExtra("GoodsStatus", "2");
                    startActivityForResult(intentPhoto, 4);
                }
                break;

            case R.id.iv_image:
                imageEvent(event);
                break;

            default:
                break;
        }
        return true;
    }
    // 上传图片
    private void imageEvent(MotionEvent event) {
        // The button is dimmed while pressed, and the picker opens on a release over it, not on
        // press.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                imageView.setAlpha(0.3f);
                break;
            case MotionEvent.ACTION_CANCEL:
                imageView.setAlpha(1f);
                break;
            case MotionEvent.ACTION_UP:
                imageView.setAlpha(1f);
                // The coordinates are relative to the view, so a release outside it is ignored.
                // For a view 200 pixels wide, x = 200 or x = -1 does not open the picker.
                if (event.getX() >= 0 && event.getX() < imageView.getWidth()
                        && event.getY() >= 0 && event.getY() < imageView.getHeight()) {
                    // Request code 3 is the one onActivityResult handles.
                    startActivityForResult(SelectPhotoActivity.class, 3);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without data nothing changes, whatever the request code.
        if (data != null){
            switch (requestCode) {
                case 3:// 选择的图片
                    String image = data.getStringExtra("key_photo_path");
                    File file = new File(image);
                    if (file.exists()) {
                        try {
                            FileInputStream inputStream = new FileInputStream(file);
                            // available() is taken as the file size, then reduced to whole
                            // kilobytes by integer division. 307,200 bytes gives 300 and is
                            // accepted, while 308,224 bytes gives 301 and is refused, so the real
                            // limit is just under 301 KB.
                            long mFileLength = inputStream.available();
                            inputStream.close();
                            long cul = mFileLength / 1024;
                            if (cul > 300) {
                                // A refused picture leaves the previous picture, preview and
                                // uploaded URL in place; the dialog's confirm button does nothing
                                // else.
                                StringUtils.showDialog1(this, "您上传的图片过大,请重新选择",
                                        new StringUtils.ConfirmClick() {

                                            @Override
                                            public void onClick(View v) {
                                            }
                                        });
                            }else {
                              // The list is cleared before adding, so it holds only the newest
                              // path.
                              images.clear();
                              images.add(image);
                              isShowImage = true;
                              ProgressDialogUtil.showLoading(this);
                              UIUtils.displayLocalImage(image,iv_show_image);
                              // The preview is shown from the local file before the upload
                              // finishes. mapimages keeps the previous URL until this upload's
                              // reply, tagged 39, replaces it in successed.
                              HomeMode.getInstance().updateCommonImg(handler, 320, 960, image, "Carousel", 39);
                            }
                        } catch (Exception e) {
                            // A failure opening or reading the file is only logged.
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
