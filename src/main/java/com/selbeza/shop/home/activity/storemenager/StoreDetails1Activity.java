/*
 * Screen for the first step of editing a store's details: up to three exterior photos, up to six
 * interior photos, one picture-and-text image and a description, which are then saved to the
 * server. Photos are picked in SelectPhotoActivity or viewed and edited in ShowPhotoActivity, and
 * the results come back through onActivityResult. Each picked file is uploaded through HomeMode,
 * and its URL returns through the shared handler, keyed by msg.arg1, into waiguanList, shineiList
 * or introduces. add() checks that none of the three lists is empty, fills the images map and
 * sends the save. Depending on CustomType, the save reply either opens step two or finishes the
 * screen and sets a refresh flag.
 */
package com.selbeza.shop.home.activity.storemenager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.activity.SelectPhotoActivity;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.adapter.StoreDetail1Adapter;
import com.selbeza.shop.home.adapter.StoreDetails1Adapter;
import com.selbeza.shop.home.bean.Store;
import com.selbeza.shop.home.view.MyGridView;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.photo.ShowPhotoActivity;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.SharedPreferencesUtils;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店信息-第一步
 */
public class StoreDetails1Activity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    /**
     * Adapter for the interior grid; waiguanRefresh and shineiRefresh replace their adapter with a
     * new one each time the matching list changes.
     */
    private StoreDetail1Adapter shineiAdapter;
    private StoreDetails1Adapter waiguanAdapter;
    /**
     * Exterior image paths or URLs in display order. The grid treats position size() as its add
     * cell, so this list's length decides where adding begins.
     */
    private ArrayList<String> waiguanList = new ArrayList<>();
    private ArrayList<String> shineiList = new ArrayList<>();
    @Bind(R.id.introduction)
    ImageView introduction;
    /**
     * Holds the picture-and-text image. Saving and previewing are refused while it is empty.
     */
    private List<String> introduces = new ArrayList<>();
    private Store store;
    /**
     * When the caller passes 3, initView pre-fills every list and the description from the passed
     * store.
     */
    private int operation = -1;
    /**
     * 0 or 10 selects save mode with a preview button. Any other value makes the button lead to
     * step two.
     */
    private int CustomType = -1;
    @Bind(R.id.store_details1_next)
    TextView next;
    /**
     * Set to true only by a tap on the next button. Saves started after a delete set it to false,
     * so their reply does not navigate.
     */
    private boolean isAdd = false;
    @Bind(R.id.store_details1_shinei)
    MyGridView shineiView;
    /**
     * When false, noEdit removes all editing listeners once initView has finished.
     */
    private boolean isEdit = true;
    @Bind(R.id.et_description)
    EditText et_description;
    @Bind(R.id.store_details1_look)
    TextView store_details1_look;
    @Bind(R.id.store_details1_waiguan)
    MyGridView waiguanView;
    /**
     * True sends a successful save on to StoreDetails2Activity. False finishes instead.
     */
    private boolean isshowservice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details1);
        // Registered with AppManager here and removed again in onDestroy.
        AppManager.getAppManager().addSomeActivity(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeSomeActivity(this);
    }

    @Override
    protected void initHandler() {
        // Every network reply of this screen arrives here. The progress dialog is dismissed for
        // every message. A null obj counts as a timeout and re-enables the next button, because
        // add() disabled it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ProgressDialogUtil.dismiss(StoreDetails1Activity.this);
                super.handleMessage(msg);
                if (msg.obj != null) {
                    // Only what 0 is handled. Messages with any other what value are dropped after
                    // the dialog is dismissed.
                    switch (msg.what) {
                        case 0:
                            successed(msg);
                            break;
                    }
                } else {
                    next.setClickable(true);
                    next.setBackgroundResource(R.drawable.empty_bg);
                    UIUtils.showMessage("链接网络超时");
                }
            }
        };
    }

    /**
     * Dispatches on msg.arg1, which matches the request codes used in this class: 29, 30 and 31
     * for uploads, 108 and 109 for deletes, and 2 or 3 for save replies.
     */
    private void successed(Message msg) {
        String result = msg.obj.toString();
        switch (msg.arg1) {
            case 2:
            case 3:
                // Every save reply re-enables the button. Only a user-started save (isAdd true)
                // moves on. Saves triggered after a delete leave isAdd false.
                next.setClickable(true);
                next.setBackgroundResource(R.drawable.empty_bg);
                if (isAdd) {
                    if (isshowservice) {
                        Bundle bundle = new Bundle();
                        // The store is taken from the reply's "Business" object, so step two
                        // receives the server's copy rather than the one passed in.
                        store = NewJsonUtils.parseObject(result, Store.class, "Business");
                        bundle.putSerializable("store", store);
                        bundle.putInt("CustomType", CustomType);
                        bundle.putBoolean("isEdit", isEdit);
                        startActivity(StoreDetails2Activity.class, bundle);
                    } else {
                        AppManager.getAppManager().finishSomeActivity();
                        AppManager.getAppManager().setRefresh(true);
                    }
                }
                break;
            case 29:
                // Each finished upload appends one URL. A batch of several uploads therefore fills
                // the list in the order the replies arrive.
                String tempWaiguan = NewJsonUtils.getResult(result.toString());
                waiguanList.add(tempWaiguan);
                waiguanRefresh();
                break;
            case 30:
                String tempdiannei = NewJsonUtils.getResult(result.toString());
                shineiList.add(tempdiannei);
                shineiRefresh();
                break;
            case 31:
                String introduction1 = NewJsonUtils.getResult(result.toString());
                // The intro image is replaced, not appended. Only this path puts PictureAndWord
                // into images, so a save made without a new intro upload sends no PictureAndWord
                // entry.
                introduces.clear();
                introduces.add(introduction1);
                isShowImage = true;
                UIUtils.displayNetImage(introduction1, introduction);
                images.put("PictureAndWord", introduction1);
                break;
            // positions holds the index from the most recent delete request. The bounds check
            // guards against a list that shrank while the request ran. The store is saved again
            // afterwards so the server's image slots match the list.
            case 108:
                if (positions < waiguanList.size()) {
                    waiguanList.remove(positions);
                }
                waiguanRefresh();
                isAdd = false;
                add();
                break;
            case 109:
                if (positions < shineiList.size()) {
                    shineiList.remove(positions);
                }
                shineiRefresh();
                isAdd = false;
                add();
                break;
        }

    }

    private int positions;
    /**
     * Maps save-field names to image URLs for operStore. add() overwrites the Appearance and
     * InStore slots on every save.
     */
    private Map<String, String> images;

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.store_details));
    }

    @Override
    protected void initView() {
        // The map is created here, before any upload reply or save can write to it.
        images = new HashMap<>();
        next.setOnClickListener(this);
        shineiAdapter = new StoreDetail1Adapter(this, shineiList);
        shineiView.setAdapter(shineiAdapter);
        shineiView.setOnItemClickListener(this);
        // Only the exterior adapter receives the handler; the interior adapter is built without
        // it.
        waiguanAdapter = new StoreDetails1Adapter(this, waiguanList, handler);
        waiguanView.setAdapter(waiguanAdapter);
        waiguanView.setOnItemClickListener(this);
        introduction.setOnTouchListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            operation = bundle.getInt("OPERATION");
            store = (Store) bundle.getSerializable("store");
            isEdit = bundle.getBoolean("isEdit", true);
            // In this branch store must be present in the extras, because it is read at once and
            // later for its business id.
            if (operation != -1 && operation == 3) {
                // Empty slots are skipped so the lists stay packed. For example, with Appearance1
                // and Appearance3 set and Appearance2 empty, waiguanList becomes [a1, a3].
                if (!StringUtils.isEmpty(store.getAppearance1())) {
                    waiguanList.add(store.getAppearance1());
                }
                if (!StringUtils.isEmpty(store.getAppearance2())) {
                    waiguanList.add(store.getAppearance2());
                }
                if (!StringUtils.isEmpty(store.getAppearance3())) {
                    waiguanList.add(store.getAppearance3());
                }
                waiguanRefresh();
                if (!StringUtils.isEmpty(store.getInStore1())) {
                    shineiList.add(store.getInStore1());
                }
                if (!StringUtils.isEmpty(store.getInStore2())) {
                    shineiList.add(store.getInStore2());
                }
                if (!StringUtils.isEmpty(store.getInStore3())) {
                    shineiList.add(store.getInStore3());
                }
                if (!StringUtils.isEmpty(store.getInStore4())) {
                    shineiList.add(store.getInStore4());
                }
                if (!StringUtils.isEmpty(store.getInStore5())) {
                    shineiList.add(store.getInStore5());
                }
                if (!StringUtils.isEmpty(store.getInStore6())) {
                    shineiList.add(store.getInStore6());
                }
                shineiRefresh();
                // The image is shown whatever the value. Only a non-empty value marks it as
                // present, so that a tap opens the viewer rather than the picker.
                UIUtils.displayNetImage(store.getPictureAndWord(), introduction);
                et_description.setText(store.getBusinessIntroduce());
                if (!StringUtils.isEmpty(store.getPictureAndWord())) {
                    isShowImage = true;
                    introduces.add(store.getPictureAndWord());
                }
            }
            // Bundle.getInt returns 0 for a missing key, and 0 selects save mode.
            CustomType = bundle.getInt("CustomType");
            if (CustomType == 0 || CustomType == 10) {
                isshowservice = false;
                next.setText("保存门店");
                store_details1_look.setVisibility(View.VISIBLE);
                store_details1_look.setOnClickListener(this);
            } else {
                isshowservice = true;
                store_details1_look.setVisibility(View.GONE);
                next.setText("下一步");
            }
        }
        // At least one exterior image must remain. An entry containing "/Content" is deleted on
        // the server first and removed from the list only in the 108 reply. Any other entry is
        // removed locally at once. For example, with 2 images, deleting index 1 sends request 108,
        // then the reply drops index 1 and saves again.
        waiguanAdapter.setOnDeleteListener(new StoreDetails1Adapter.OnDeleteListener() {
            @Override
            public void Delete(int position) {
                positions = position;
                if (positions < waiguanList.size()) {
                    if (waiguanList.size() >= 2) {
                        if (waiguanList.get(positions).contains("/Content")) {
                            ProgressDialogUtil.showLoading(StoreDetails1Activity.this);
                            HomeMode.getInstance().detlImage(handler, waiguanList.get(positions), "Business", store.getBusinessID(), 108);
                        } else {
                            waiguanList.remove(positions);
                            waiguanRefresh();
                        }
                    } else {
                        UIUtils.showMessage("至少要有一张门店外观图");
                    }
                }
            }
        });
        shineiAdapter.setOnDeleteListener(new StoreDetail1Adapter.OnDeleteListener() {
            @Override
            public void Delete(int position) {
                positions = position;
                if (positions < shineiList.size()) {
                    if (shineiList.size() >= 2) {
                        if (shineiList.get(positions).contains("/Content")) {
                            ProgressDialogUtil.showLoading(StoreDetails1Activity.this);
                            HomeMode.getInstance().detlImage(handler, shineiList.get(positions), "Business", store.getBusinessID(), 109);
                        } else {
                            shineiList.remove(positions);
                            shineiRefresh();
                        }
                    } else {
                        UIUtils.showMessage("至少要有一张门店室内图");
                    }
                }
            }
        });
        // This runs after the delete listeners are set, so noEdit can clear them.
        if (isEdit == false) {
            noEdit();
        }
    }

    /**
     * 外观图刷新
     */
    private void waiguanRefresh() {
        // A new adapter is built instead of notifying the old one, so the grid redraws from the
        // current list.
        waiguanAdapter = new StoreDetails1Adapter(StoreDetails1Activity.this, waiguanList, handler);
        waiguanView.setAdapter(waiguanAdapter);
    }

    /**
     * 室内观刷新
     */
    private void shineiRefresh() {
        shineiAdapter = new StoreDetail1Adapter(StoreDetails1Activity.this, shineiList);
        shineiView.setAdapter(shineiAdapter);
    }
    private boolean isShowImage;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.store_details1_next:
                isAdd = true;
                add();
                break;
            case R.id.store_details1_look:
                // The preview needs the same three non-empty lists as a save. The first exterior
                // image is passed as its picture.
                if (waiguanList.size() == 0) {
                    UIUtils.showMessage("至少上传一张外观照片");
                } else if (shineiList.size() == 0) {
                    UIUtils.showMessage("至少上传一张店内照片");
                } else if (introduces.size() == 0) {
                    UIUtils.showMessage("请上传图文介绍的图片");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("store", store);
                    bundle.putString("pic", waiguanList.get(0));
                    bundle.putInt("CustomType", CustomType);
                    startActivity(PreViewStoreActivity.class, bundle);
                }
                break;
        }
    }

    private void add() {
        if (waiguanList.size() == 0) {
            UIUtils.showMessage("至少上传一张外观照片");
        } else if (shineiList.size() == 0) {
            UIUtils.showMessage("至少上传一张店内照片");
        } else if (introduces.size() == 0) {
            UIUtils.showMessage("请上传图文介绍的图片");
        } else {
            // Slots are filled in order, and unused ones get "1". For example, 2 exterior images
            // give Appearance1 = list[0], Appearance2 = list[1] and Appearance3 = "1". Entries
            // past the third exterior or the sixth interior image are not sent.
            for (int i = 1; i < 4; i++) {
                if (i < waiguanList.size() + 1) {
                    images.put("Appearance" + i, waiguanList.get(i - 1));
                } else {
                    images.put("Appearance" + i, "1");
                }

            }
            for (int i = 1; i < 7; i++) {
                if (i < shineiList.size() + 1) {
                    images.put("InStore" + i, shineiList.get(i - 1));
                } else {
                    images.put("InStore" + i, "1");
                }

            }
            // The button stays disabled until a save reply or a timeout arrives.
            next.setClickable(false);
            next.setBackgroundResource(R.drawable.gray_bg);
            // The cooperation id comes from shared preferences, with an empty string when it is
            // unset.
            String currentCooperationId = (String)SharedPreferencesUtils.getParam("cooperationid","");
            ProgressDialogUtil.showLoading(this);
            // Of the many parameters, only the business id, the cooperation id, the images map and
            // the description are set; the reply returns through the handler.
            HomeMode.getInstance().operStore(handler, 3, store.getBusinessID(), null, null, null, null, null,
                    null, null, null, null, currentCooperationId, images, null, null, null, null, null, null, null,
                    null, null, null, null,et_description.getText().toString(),null);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.introduction:
                Intent intent;
                // The image dims on press and returns to normal on release or cancel. For example,
                // a release at x = 250 on a view 200 pixels wide does nothing. Every event,
                // ACTION_MOVE included, is consumed by returning true.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        introduction.setAlpha((float) 0.3);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        introduction.setAlpha((float) 1);
                        return true;
                    case MotionEvent.ACTION_UP:
                        introduction.setAlpha((float) 1);
                        if (!(event.getX() >= 0 && event.getX() < introduction.getWidth()
                                && event.getY() >= 0 && event.getY() < introduction.getHeight())) {
                            return true;
                        }
                        // With an image present, the viewer opens so it can be changed or removed.
                        // Otherwise the picker opens. Both use request code 2, which
                        // onActivityResult handles as the intro image.
                        if (isShowImage) {
                            intent = new Intent(this, ShowPhotoActivity.class);
                            intent.putExtra("list", (ArrayList<String>) introduces);
                            intent.putExtra("ID", 0);
                            startActivityForResult(intent, 2);
                            return true;
                        } else {
                            intent = new Intent(this, SelectPhotoActivity.class);
                            startActivityForResult(intent, 2);
                            return true;
                        }
                }
                return true;
        }
        return true;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.store_details1_shinei:
                // The cell at index size() is the add cell. num is the space left, so 4 interior
                // images allow 2 more. Request codes 1 for interior and 0 for exterior match
                // onActivityResult.
                if (position == shineiList.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "key_photo_path_list");
                    bundle.putInt("num", 6 - shineiList.size());
                    startActivityForResult(SelectPhotoActivity.class, bundle, 1);
                } else {
                    Intent intent = new Intent(this, ShowPhotoActivity.class);
                    intent.putExtra("list", shineiList);
                    intent.putExtra("ID", position);
                    intent.putExtra("isFristdetele", "No");
                    intent.putExtra("ImgType", "Business");
                    intent.putExtra("id", store.getBusinessID());
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.store_details1_waiguan:
                if (position == waiguanList.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "key_photo_path_list");
                    bundle.putInt("num", 3 - waiguanList.size());
                    startActivityForResult(SelectPhotoActivity.class, bundle, 0);
                } else {
                    Intent intent = new Intent(this, ShowPhotoActivity.class);
                    intent.putExtra("list", waiguanList);
                    intent.putExtra("ID", position);
                    intent.putExtra("isFristdetele", "No");
                    intent.putExtra("ImgType", "Business");
                    intent.putExtra("id", store.getBusinessID());
                    startActivityForResult(intent, 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 11 comes with the full edited list from the viewer and replaces the local
        // list. RESULT_OK brings one path or a list of paths to upload.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    if (resultCode == 11) {
                        waiguanList.clear();
                        waiguanList.addAll(data.getStringArrayListExtra("list"));
                        waiguanRefresh();
                    } else if (resultCode == RESULT_OK) {
                        ArrayList<String> flagWai = new ArrayList<String>();
                        if (data.getStringExtra("key_photo_path") == null) {
                            ArrayList<String> flagList = data.getStringArrayListExtra("key_photo_path_list");
                            flagWai.addAll(flagList);
                        } else {
                            flagWai.add(data.getStringExtra("key_photo_path"));
                        }
                        ProgressDialogUtil.showLoading(this);
                        for (int i = 0; i < flagWai.size(); i++) {
                            // Upload names continue after the current count, so with 2 exterior
                            // images, picking 2 more uploads appearance3 and appearance4. The list
                            // grows only when each reply arrives.
                            HomeMode.getInstance().updateCommonImg(handler, 800, 800, flagWai.get(i), "appearance" + (i + 1 + waiguanList.size()), 29);
                        }

                    }
                    break;
                case 1:
                    if (resultCode == 11) {
                        shineiList.clear();
                        shineiList.addAll(data.getStringArrayListExtra("list"));
                        shineiRefresh();
                    } else if (resultCode == RESULT_OK) {
                        ArrayList<String> flagNei = new ArrayList<String>();
                        if (data.getStringExtra("key_photo_path") == null) {
                            ArrayList<String> flagList = data.getStringArrayListExtra("key_photo_path_list");
                            flagNei.addAll(flagList);
                        } else {
                            flagNei.add(data.getStringExtra("key_photo_path"));
                        }
                        ProgressDialogUtil.showLoading(this);
                        for (int i = 0; i < flagNei.size(); i++) {
                            HomeMode.getInstance().updateCommonImg(handler, 800, 800, flagNei.get(i), "instore" + (i + 1 + shineiList.size()), 30);
                        }

                    }
                    break;
                case 2:
                    // If the viewer returns an empty list, the placeholder comes back and the next
                    // tap opens the picker.
                    if (resultCode == 11) {
                        introduces.clear();
                        introduces.addAll(data.getStringArrayListExtra("list"));
                        if (introduces.size() == 0) {
                            introduction.setImageResource(R.drawable.addpho);
                            isShowImage = false;
                        } else {
                            UIUtils.displayNetImage(introduces.get(0), introduction);
                            isShowImage = true;
                        }
                    } else if (resultCode == RESULT_OK) {
                        String introduce = data.getStringExtra("key_photo_path");
                        ProgressDialogUtil.showLoading(this);
                        HomeMode.getInstance().updateCommonImg(handler, 800, 800, introduce, "pictureandword", 31);
                    }
                    break;
            }
        }
    }

    /**
     * Only image editing and the description are locked. The next and preview buttons stay active,
     * so the store can still be saved or viewed.
     */
    private void noEdit() {
        shineiAdapter.setOnDeleteListener(null);
        waiguanAdapter.setOnDeleteListener(null);
        shineiView.setOnItemClickListener(null);
        waiguanView.setOnItemClickListener(null);
        introduction.setOnTouchListener(null);
        et_description.setEnabled(false);
    }
}
