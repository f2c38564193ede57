/*
 * Shows a merchant's business form with contact, licence, bank account and two photos. The form is
 * filled from a local draft or from the server, then sent back either as a save (remark 24) or as
 * a submission for review (remark 23). initView reads the state extra and wires the listeners. It
 * then shows the stored draft when that draft is marked in use, and otherwise asks HomeMode for
 * server data, whose replies reach the handler and then requestBack keyed by msg.arg1. Pickers for
 * the date, photos, region and bank answer through onActivityResult. The mode field is the one
 * record that businessInfo reads, submit and photo uploads write, and onPause copies as a draft
 * until a save succeeds.
 */
package com.selbeza.shop.home.activity.businessmode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.activity.ChooseBankListActivity;
import com.selbeza.shop.activity.SelectPhotoActivity;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.home.activity.ChooseStoreDateActivity;
import com.selbeza.shop.home.bean.BusinessMode;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.JsonUtils;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.SharedPreferencesUtils;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import org.json.JSONObject;

public class BusinessModeActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.tv_mode_state)
    TextView tv_mode_state;

    @Bind(R.id.et_responsible_person)
    EditText et_responsible_person;

    @Bind(R.id.et_phone_number)
    EditText et_phone_number;

    @Bind(R.id.et_email)
    EditText et_email;

    @Bind(R.id.et_store_code)
    EditText et_store_code;

    @Bind(R.id.et_store_name)
    EditText et_store_name;

    @Bind(R.id.rl_store_date)
    RelativeLayout rl_store_date;

    @Bind(R.id.tv_show_date)
    TextView tv_show_date;

    @Bind(R.id.iv_store_date)
    ImageView iv_store_date;

    @Bind(R.id.iv1)
    ImageView iv1;

    @Bind(R.id.forever_tv)
    TextView forever_tv;

    @Bind(R.id.iv_id_pic)
    ImageView iv_id_pic;

    @Bind(R.id.iv_store_pic)
    ImageView iv_store_pic;

    @Bind(R.id.et_account_name)
    EditText et_account_name;

    @Bind(R.id.et_bank_account)
    EditText et_bank_account;

    @Bind(R.id.tv_show_bank)
    TextView tv_show_bank;

    @Bind(R.id.rl_open_area)
    RelativeLayout rl_open_area;

    @Bind(R.id.rl_open_bank)
    LinearLayout rl_open_bank;

    @Bind(R.id.iv_bank_info)
    ImageView bank_info;

    @Bind(R.id.tv_show_area)
    TextView tv_show_area;

    @Bind(R.id.rl_private_bank)
    RelativeLayout rl_private_bank;

    @Bind(R.id.iv_private_bank)
    ImageView iv_private_bank;

    @Bind(R.id.rl_public_bank)
    RelativeLayout rl_public_bank;

    @Bind(R.id.iv_public_bank)
    ImageView iv_public_bank;

    @Bind(R.id.iv_protocol)
    ImageView iv_protocol;

    @Bind(R.id.tv_x5u)
    TextView tv_x5u;

    @Bind(R.id.tv_save)
    TextView save;

    @Bind(R.id.tv_submit)
    TextView submit;

    @Bind(R.id.ll_add)
    LinearLayout ll_add;

    @Bind(R.id.alreadly_test)
    RelativeLayout alreadly_test;

    @Bind(R.id.alreadly_test1)
    RelativeLayout alreadly_test1;

    @Bind(R.id.photo_1)
    LinearLayout photo1;

    @Bind(R.id.photo_2)
    LinearLayout photo2;

    @Bind(R.id.buttom)
    LinearLayout buttom;

    /**
     * Holds either the address from loaded data or the local path returned by the photo picker.
     * The address of an uploaded photo is stored in mode, not here.
     */
    private String idPicName;//法人或业务经理身份证图片

    private String storePicName;//营业执照图片

    /**
     * "0" makes submit and onPause send account type 0, and any other value sends type 1.
     * businessInfo and the two bank rows set it.
     */
    private String publicOrPrivate = "0";

    /**
     * Comes from the intent extra, defaulting to 0, and is replaced by the loaded record's state.
     * 2 and 1 choose the two read-only layouts, and any other value leaves the form editable.
     */
    private int state;

    /**
     * Replaced whole when server data arrives, and created empty by businessInfo when it is null.
     * submit and the photo uploads write into it, and onPause reads its photo addresses.
     */
    private BusinessMode mode;//商家

    private String regionId;

    /**
     * Taken from the loaded record or from a save response. submit attaches it only when it is
     * non-null and not "-1".
     */
    private String CooperationID;//合作商ID

    private PopupWindow popupWindow;

    /**
     * Starts true, so the submit view starts enabled. Each tap on iv_protocol toggles it and
     * enables or disables submit to match.
     */
    private boolean protocolChoosed = true;

    /**
     * When true, the date is left out of the record and validity type 0 is sent. When false, a
     * date is required and type 1 is sent.
     */
    private boolean isForever;//证件有效期为长期

    /**
     * Operation code passed to addBusinessMode: 24 for save and 23 for submit, and requestBack
     * handles those arg1 values as the results. The initial 11 is overwritten by either button
     * before its request is sent.
     */
    private int remark = 11;

    /**
     * Set only after a save succeeds. It allows submission and stops onPause from writing a draft.
     */
    private boolean isSave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_mode);

    }

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A null msg.obj is treated as a network timeout: the dialog is closed and a
                // message is shown. what 0 carries a reply to requestBack, and what 1 only closes
                // the dialog.
                if (msg.obj != null) {
                    switch (msg.what) {
                        case 0:
                            requestBack(msg);
                            break;
                        case 1:
                            ProgressDialogUtil.dismiss(BusinessModeActivity.this);
                            break;
                    }
                } else {
                    ProgressDialogUtil.dismiss(BusinessModeActivity.this);
                    UIUtils.showMessage("链接网络超时");
                }

            }
        };
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.business_mode));
    }

    @Override
    protected void initView() {
        // Extras are optional. Without them state stays 0, so the form is editable until loaded
        // data says otherwise.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            state = bundle.getInt("state", 0);
        }

        rl_store_date.setOnClickListener(this);
        iv_store_date.setOnClickListener(this);
        rl_public_bank.setOnClickListener(this);
        rl_private_bank.setOnClickListener(this);
        iv_protocol.setOnClickListener(this);
        tv_x5u.setOnClickListener(this);
        save.setOnClickListener(this);
        submit.setOnClickListener(this);
        iv_id_pic.setOnClickListener(this);
        iv_store_pic.setOnClickListener(this);
        rl_open_area.setOnClickListener(this);
        rl_open_bank.setOnClickListener(this);


        et_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the number as it is typed. The first character must be 1 and the second
                // must be 3, 5, 7 or 8, and a 12th character is trimmed back to 11. For example,
                // typing "12" resets the field to "1", and typing one digit past 11 keeps the
                // first 11 with a warning. The setText calls fire this watcher again, but with
                // lengths 0, 1 or 11, which make no further change. Other lengths pass unchecked.
                switch (s.toString().length()) {
                    case 1:
                        if (!s.toString().equals("1")) {
                            et_phone_number.setText("");
                            UIUtils.showMessage("请输入正确手机号");
                        }
                        break;
                    case 2:
                        String phoneStart = s.toString().substring(1, 2);
                        if (phoneStart.equals("3") || phoneStart.equals("5") || phoneStart.equals("7") ||
                                phoneStart.equals("8")) {

                        } else {
                            et_phone_number.setText("1");
                            et_phone_number.setSelection(1);
                            UIUtils.showMessage("请输入正确手机号");
                        }
                        break;
                    case 12:
                        String phone = s.toString().substring(0, 11);
                        et_phone_number.setText(phone);
                        et_phone_number.setSelection(11);
                        UIUtils.showMessage("请输入正确手机号");
                        break;
                }
            }
        });
        // A draft marked in use is shown at once, without a request. Otherwise the loading dialog
        // stays up until requestBack case 1 or the timeout branch closes it.
        mode = SharedPreferencesUtils.getBusinissMode();
        if (mode.isIsUse()) {
            businessInfo();
        } else {
            ProgressDialogUtil.showLoading(this);
            HomeMode.getInstance().getBusinessModeInfo(handler);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writes the current form to a local draft on each pause until a save succeeds, so unsent
        // edits survive leaving the screen. It builds a new record instead of changing mode.
        if (!isSave) {
            BusinessMode mode1 = new BusinessMode();
            String principal = et_responsible_person.getText().toString();
            String phone = et_phone_number.getText().toString();
            String email = et_email.getText().toString();
            String businessLicenseNo = et_store_code.getText().toString();
            String businessLicenseName = et_store_name.getText().toString();
            String businessLicenseValid = tv_show_date.getText().toString();
            String accountName = et_account_name.getText().toString();
            String bankAccount = et_bank_account.getText().toString();
            String openingAccount = tv_show_bank.getText().toString();
            String openingAccountAddress = tv_show_area.getText().toString();
            mode1.setPrincipal(principal);
            mode1.setContactPhone(phone);
            mode1.setEmail(email);
            mode1.setBusinessLicenseNo(businessLicenseNo);
            mode1.setBusinessLicenseName(businessLicenseName);
            if (!isForever) {
                mode1.setBusinessLicenseValid(businessLicenseValid);
                mode1.setBusinessLicenseValidType(1);
            } else {
                mode1.setBusinessLicenseValidType(0);
            }
            mode1.setAccountName(accountName);
            if (publicOrPrivate.equals("0")) {
                mode1.setAccountType(0);
            } else {
                mode1.setAccountType(1);
            }
            mode1.setBankAccount(bankAccount);
            // The area text goes into openingAccount and the bank name into bank, the same mapping
            // that submit uses and businessInfo reads back.
            mode1.setOpeningAccount(openingAccountAddress);
            mode1.setOpeningAccountID(regionId);
            mode1.setBank(openingAccount);

            // The photos are copied from mode because the form only shows them. Only uploads or
            // loaded data set these addresses.
            mode1.setHandIdCardImg(mode.getHandIdCardImg());
            mode1.setBusinessLicensePhoto(mode.getBusinessLicensePhoto());
            SharedPreferencesUtils.saveBusinissMode(true, mode1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_store_date://证件到期

                // Date picking is ignored while the licence is marked long-term. The current date
                // text goes out as "data", and the chosen date comes back under request 6.
                if (!isForever) {
                    Intent intent = new Intent(this, ChooseStoreDateActivity.class);
                    intent.putExtra("data", tv_show_date.getText().toString());
                    startActivityForResult(intent, 6);
                }

                break;
            case R.id.iv_store_date://长期有效

                // The image is updated to the new value before the flag flips. Becoming long-term
                // clears the date text and hides iv1, and switching back shows iv1 again but
                // leaves the date empty.
                UIUtils.showChooseResult(!isForever, iv_store_date, R.drawable.choose, R.drawable.unchoose);
                isForever = !isForever;
                if (isForever) {
                    tv_show_date.setText("");
                    iv1.setVisibility(View.GONE);
                } else {
                    iv1.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.iv_id_pic://法人或业务经理身份证图片
                // Request codes 7 and 8 tell onActivityResult which photo to upload.
                startActivityForResult(SelectPhotoActivity.class, 7);
                break;

            case R.id.iv_store_pic://营业执照图片
                startActivityForResult(SelectPhotoActivity.class, 8);
                break;

            case R.id.rl_open_area://开户地区
                startActivityForResult(ChoiceAllCityListActivity.class, 9);
                break;

            case R.id.rl_open_bank://开户银行
                // The bank list depends on the region, so a region must be picked first through
                // request 9. Its id goes out as "regionid", and the bank name comes back under
                // request 88.
                if (!StringUtils.isEmpty(regionId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("regionid", regionId);
                    startActivityForResult(ChooseBankListActivity.class, bundle, 88);
                } else {
                    UIUtils.showMessage("请先选择区域");
                }
                break;
            case R.id.rl_public_bank://公对私

                // The public row stores "0" and the private row stores "1". Both rows repaint the
                // same two tick images.
                publicOrPrivate = "0";
                UIUtils.showChooseResult(R.drawable.choose, R.drawable.unchoose, iv_public_bank, iv_private_bank);

                break;

            case R.id.rl_private_bank://私对私

                publicOrPrivate = "1";
                UIUtils.showChooseResult(R.drawable.choose, R.drawable.unchoose, iv_private_bank, iv_public_bank);
                break;


            case R.id.iv_protocol://勾选注册协议

                UIUtils.showChooseResult(!protocolChoosed, iv_protocol, R.drawable.choose, R.drawable.unchoose);
                protocolChoosed = !protocolChoosed;
                // Unticking greys out the submit view and makes it unclickable. Ticking again
                // restores its background and clicks.
                if (protocolChoosed) {
                    submit.setBackgroundResource(R.drawable.btn_selector1);
                    submit.setClickable(true);
                } else {
                    submit.setBackgroundResource(R.drawable.gray_bg);
                    submit.setClickable(false);
                }
                break;

            case R.id.tv_x5u://查看合作协议
                Intent intent1 = new Intent(this, ResigionXieyiActivity.class);
                startActivity(intent1);
                break;

            case R.id.tv_save://保存

                // Save and submit share submit(), and only remark differs between them.
                remark = 24;
                submit();
                break;

            case R.id.tv_submit://提交
                // Submission needs a save that succeeded while this screen was open. After that, a
                // confirmation dialog must be accepted before remark 23 is sent.
                if (isSave) {
                    StringUtils.showDialog(this, "您确定要提交审核吗？", new StringUtils.ConfirmClick() {
                        @Override
                        public void onClick(View v) {
                            remark = 23;
                            submit();
                        }
                    });
                } else {
                    UIUtils.showMessage("请先保存");
                }
                break;
        }
    }

    /**
     * Reads every form field, stops at the first empty or invalid one with its own message, copies
     * the values into mode and sends mode with the current remark. Nothing in mode changes unless
     * every check passes.
     */
    private void submit() {

        String principal = et_responsible_person.getText().toString();
        String phone = et_phone_number.getText().toString();
        String email = et_email.getText().toString();
        String businessLicenseNo = et_store_code.getText().toString();
        String businessLicenseName = et_store_name.getText().toString();
        String businessLicenseValid = tv_show_date.getText().toString();
        String accountName = et_account_name.getText().toString();
        String bankAccount = et_bank_account.getText().toString();
        String openingAccount = tv_show_bank.getText().toString();
        String openingAccountAddress = tv_show_area.getText().toString();

        if (TextUtils.isEmpty(principal)) {
            UIUtils.showMessage(getString(R.string.tip_responsible_person));
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            UIUtils.showMessage(getString(R.string.tip_responsible_perso_phone));
            return;
        }

        if (TextUtils.isEmpty(email)) {
            UIUtils.showMessage(getString(R.string.tip_email));
            return;
        }

        if (!StringUtils.isRightEmail(email)) {
            UIUtils.showMessage(getString(R.string.tip_email_false));
            return;
        }

        if (TextUtils.isEmpty(businessLicenseNo)) {
            UIUtils.showMessage(getString(R.string.tip_licence_no));
            return;
        }

        if (TextUtils.isEmpty(businessLicenseName)) {
            UIUtils.showMessage(getString(R.string.tip_licence_name));
            return;
        }

        // The date is required only for a dated licence. A long-term licence skips this check.
        if (!isForever) {
            if (TextUtils.isEmpty(businessLicenseValid)) {
                UIUtils.showMessage(getString(R.string.tip_select_date));
                return;
            }
        }

        // A missing region id fails with the account-name message. regionId is set only by the
        // region picker or by loaded data.
        if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(regionId)) {
            UIUtils.showMessage(getString(R.string.tip_account_name));
            return;
        }

        if (TextUtils.isEmpty(bankAccount)) {
            UIUtils.showMessage(getString(R.string.tip_bank_account));
            return;
        }

        if (TextUtils.isEmpty(openingAccount)) {
            UIUtils.showMessage(getString(R.string.tip_open_bank));
            return;
        }

        if (TextUtils.isEmpty(openingAccountAddress)) {
            UIUtils.showMessage(getString(R.string.tip_bank_area));
            return;
        }

        // The photos are checked on mode, not on the image views, because only a finished upload
        // or loaded data fills these addresses.
        if (TextUtils.isEmpty(mode.getHandIdCardImg())) {
            UIUtils.showMessage(getString(R.string.tip_id_pic));
            return;
        }

        if (TextUtils.isEmpty(mode.getBusinessLicensePhoto())) {
            UIUtils.showMessage(getString(R.string.tip_store_pic));
            return;
        }

        mode.setPrincipal(principal);
        mode.setContactPhone(phone);
        mode.setEmail(email);
        mode.setBusinessLicenseNo(businessLicenseNo);
        mode.setBusinessLicenseName(businessLicenseName);
        if (!isForever) {
            mode.setBusinessLicenseValid(businessLicenseValid);
            mode.setBusinessLicenseValidType(1);
        } else {
            mode.setBusinessLicenseValidType(0);
        }
        mode.setAccountName(accountName);
        if (publicOrPrivate.equals("0")) {
            mode.setAccountType(0);
        } else {
            mode.setAccountType(1);
        }
        mode.setBankAccount(bankAccount);
        // The area text goes into openingAccount and the bank name into bank, so businessInfo can
        // put each back in its own view.
        mode.setOpeningAccount(openingAccountAddress);
        mode.setOpeningAccountID(regionId);
        mode.setBank(openingAccount);

        // The dialog is closed by requestBack or by the handler's timeout branch.
        ProgressDialogUtil.showLoading(this);
        // The cooperation id is attached only when one is known and is not "-1". The two image
        // setters write back the values already present.
        if (mode != null && CooperationID != null && !CooperationID.equals("-1")) {
            mode.setHandIdCardImg(mode.getHandIdCardImg());
            mode.setBusinessLicensePhoto(mode.getBusinessLicensePhoto());
            mode.setCooperationID(CooperationID);
        }

        HomeMode.getInstance().addBusinessMode(handler, mode, remark);
    }

    /**
     * Routes the reply by msg.arg1: 1 is the loaded record, 21 and 22 are photo uploads, 23 is a
     * finished submission and 24 is a finished save. Other values only close the dialog.
     */
    private void requestBack(Message msg) {
        ProgressDialogUtil.dismiss(this);
        switch (msg.arg1) {
            case 1:
                JSONObject js = (JSONObject) msg.obj;
                // mode is cleared before parsing, so a failed parse leaves it null. businessInfo
                // then creates an empty record, and state falls back to 0.
                mode = null;
                try {
                    mode = (BusinessMode) JsonUtils.object(js, BusinessMode.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mode != null) {
                    // The parsed record is also stored on the application object, and its state
                    // decides the lock level that businessInfo applies.
                    ShopApplication.getIntance().setMode(mode);
                    state = mode.getState();
                } else {
                    state = 0;
                }

                businessInfo();

                break;

            case 21:
                //跟换证件图片成功
                updateImageSuccess(msg, 21);
                break;

            case 22:
                //跟换营业执照图片成功
                updateImageSuccess(msg, 22);
                break;

            case 23:
                //提交成功
                UIUtils.showMessage(getString(R.string.submit_succ));
                finish();
                break;

            // A successful save clears the stored draft. Through isSave, it also stops onPause
            // from writing a new one and allows submission.
            case 24:
                UIUtils.showMessage(getString(R.string.save_succ));
                isSave = true;
                SharedPreferencesUtils.clearBusinissMode();
                submit.setBackgroundResource(R.drawable.btn_selector1);
                // For a save reply, msg.obj is a BusinessMode rather than JSON. Its cooperation id
                // is kept so the later submission carries it.
                BusinessMode mode1 = (BusinessMode) msg.obj;
                CooperationID = mode1.getCooperationID();

                break;
        }
    }

    /**
     * NewJsonUtils.getResult takes the photo address from the reply text, and the photo is then
     * shown and stored in mode. The parameter remark hides the field: 21 means the ID photo and
     * any other value the licence photo. An empty reply changes nothing.
     */
    private void updateImageSuccess(Message msg, int remark) {
        String returnString = msg.obj.toString();
        if (!TextUtils.isEmpty(returnString)) {

            String tempImg = NewJsonUtils.getResult(returnString.toString());

            if (remark == 21) {
                UIUtils.displayNetImage(tempImg, iv_id_pic);
                mode.setHandIdCardImg(tempImg);
            } else {
                UIUtils.displayNetImage(tempImg, iv_store_pic);
                mode.setBusinessLicensePhoto(tempImg);
            }

        }
    }

    /**
     * Copies mode into the form and then applies the lock level from state. With no mode, it only
     * creates an empty record and leaves the views as they are.
     */
    private void businessInfo() {

        if (mode != null) {
            CooperationID = mode.getCooperationID();
            et_responsible_person.setText(mode.getPrincipal());
            et_phone_number.setText(mode.getContactPhone());
            et_email.setText(mode.getEmail());
            et_store_code.setText(mode.getBusinessLicenseNo());
            et_store_name.setText(mode.getBusinessLicenseName());
            // Type 1 means a dated licence and type 0 a long-term one. Any other value leaves
            // isForever and the date row unchanged.
            if (mode.getBusinessLicenseValidType() == 1) {
                tv_show_date.setText(mode.getBusinessLicenseValid());
                rl_store_date.setClickable(true);
                iv1.setVisibility(View.VISIBLE);
                isForever = false;
            } else if (mode.getBusinessLicenseValidType() == 0) {
                UIUtils.showChooseResult(true, iv_store_date, R.drawable.choose, R.drawable.unchoose);
                rl_store_date.setClickable(false);
                iv1.setVisibility(View.GONE);
                isForever = true;
            }


            idPicName = mode.getHandIdCardImg();
            storePicName = mode.getBusinessLicensePhoto();
            UIUtils.displayNetImage(idPicName, iv_id_pic);
            UIUtils.displayNetImage(storePicName, iv_store_pic);
            et_account_name.setText(mode.getAccountName());
            et_bank_account.setText(mode.getBankAccount());
            AppManager.getAppManager().setContent(mode.getBank());
            tv_show_area.setText(mode.getOpeningAccount());
            tv_show_bank.setText(mode.getBank());
            // regionId is restored so the bank picker works without picking the region again.
            regionId = mode.getOpeningAccountID();

            if (mode.getAccountType() == 0) {
                publicOrPrivate = "0";
                UIUtils.showChooseResult(R.drawable.choose, R.drawable.unchoose, iv_public_bank, iv_private_bank);
            } else {
                publicOrPrivate = "1";
                UIUtils.showChooseResult(R.drawable.choose, R.drawable.unchoose, iv_private_bank, iv_public_bank);
            }


            // States 2 and 1 both lock the form. State 2 also swaps the photo areas for the
            // alreadly_test views.
            if (state == 2) {
                noEdit();

            } else if (state == 1) {
                noEdit1();

            } else {
                edit();

            }

        } else {
            mode = new BusinessMode();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch ignores a null data intent, so a picker that returns no data changes
        // nothing.
        switch (requestCode) {
            case 6:
                //证件到期时间
                if (data != null) {
                    String time = data.getStringExtra("date");
                    tv_show_date.setText(time);
                }
                break;
            case 7:
                //跟换法人或业务经理身份证图片
                if (data != null) {
                    // The picked path is uploaded with the tag "handIDCard". The reply arrives as
                    // arg1 21, and only then is mode updated.
                    idPicName = data.getStringExtra("key_photo_path");
                    ProgressDialogUtil.showLoading(this);
                    HomeMode.getInstance().updateCommonImg(handler, 800, 800, idPicName, "handIDCard", 21);
                }
                break;
            case 8:
                //更换营业执照图片
                if (data != null) {
                    // Same flow with the tag "license". The reply arrives as arg1 22 and updates
                    // the licence photo in mode.
                    storePicName = data.getStringExtra("key_photo_path");
                    ProgressDialogUtil.showLoading(this);
                    HomeMode.getInstance().updateCommonImg(handler, 800, 800, storePicName, "license", 22);
                }
                break;

            case 9:
                //省市区列表
                if (data != null) {
                    String statename = data.getStringExtra("regionname");
                    // Only the region id and name change here. The bank text shown stays as it was
                    // until a bank is picked again.
                    regionId = data.getStringExtra("regionid");
                    tv_show_area.setText(statename);
                    tv_show_area.requestFocus();
                }
                break;

            case 88:
                //开户银行
                if (data != null) {
                    String bankname = data.getStringExtra("bankname");
                    tv_show_bank.setText(bankname);
                }
                break;
        }
    }

    /**
     * Read-only layout for state 2. It stops text entry and taps, and hides the add row, date row,
     * photo areas and bottom bar, so neither save nor submit can be reached.
     */
    private void noEdit() {
        et_responsible_person.setFocusable(false);
        et_phone_number.setFocusable(false);
        et_email.setFocusable(false);
        et_store_code.setFocusable(false);
        et_store_name.setFocusable(false);
        et_account_name.setFocusable(false);
        et_bank_account.setFocusable(false);
        rl_open_area.setClickable(false);
        rl_open_bank.setClickable(false);
        rl_private_bank.setClickable(false);
        rl_public_bank.setClickable(false);
        iv_id_pic.setClickable(false);
        iv_store_pic.setClickable(false);
        iv_protocol.setClickable(false);
        ll_add.setVisibility(View.GONE);

        rl_store_date.setVisibility(View.GONE);
        iv_store_date.setVisibility(View.INVISIBLE);
        // For a dated licence, the date is shown in forever_tv, because rl_store_date is hidden.
        if (!isForever) {
            forever_tv.setText(mode.getBusinessLicenseValid());
        }

        photo1.setVisibility(View.GONE);
        alreadly_test.setVisibility(View.VISIBLE);

        photo2.setVisibility(View.GONE);
        alreadly_test1.setVisibility(View.VISIBLE);

        // Only the chosen account row stays visible, with its tick hidden. Any other type leaves
        // both rows shown.
        if (mode.getAccountType() == 0) {
            //公对私
            iv_public_bank.setVisibility(View.INVISIBLE);
            rl_private_bank.setVisibility(View.GONE);
        } else if (mode.getAccountType() == 1) {
            //私对私
            iv_private_bank.setVisibility(View.INVISIBLE);
            rl_public_bank.setVisibility(View.GONE);
        }

        buttom.setVisibility(View.GONE);


    }

    /**
     * Restores focus and taps for the editable state. setFocusableInTouchMode is needed as well,
     * because setFocusable(false) also clears touch-mode focus.
     */
    private void edit() {
        et_responsible_person.setFocusable(true);
        et_responsible_person.setFocusableInTouchMode(true);

        et_phone_number.setFocusable(true);
        et_phone_number.setFocusableInTouchMode(true);

        et_email.setFocusable(true);
        et_email.setFocusableInTouchMode(true);

        et_store_code.setFocusable(true);
        et_store_code.setFocusableInTouchMode(true);

        et_store_name.setFocusable(true);
        et_store_name.setFocusableInTouchMode(true);

        et_account_name.setFocusable(true);
        et_account_name.setFocusableInTouchMode(true);

        et_bank_account.setFocusableInTouchMode(true);
        et_bank_account.setFocusable(true);

        rl_store_date.setClickable(true);
        rl_private_bank.setClickable(true);
        rl_public_bank.setClickable(true);

        iv1.setVisibility(View.VISIBLE);

        iv_id_pic.setClickable(true);
        iv_store_pic.setClickable(true);
        iv_store_date.setClickable(true);
        iv_protocol.setClickable(true);
        ll_add.setVisibility(View.VISIBLE);

    }

    /**
     * Same lock as noEdit, used for state 1, except that the photo areas stay visible instead of
     * being replaced by the alreadly_test views.
     */
    private void noEdit1() {
        et_responsible_person.setFocusable(false);
        et_phone_number.setFocusable(false);
        et_email.setFocusable(false);
        et_store_code.setFocusable(false);
        et_store_name.setFocusable(false);
        et_account_name.setFocusable(false);
        et_bank_account.setFocusable(false);
        rl_open_area.setClickable(false);
        rl_open_bank.setClickable(false);
        rl_private_bank.setClickable(false);
        rl_public_bank.setClickable(false);
        iv_id_pic.setClickable(false);
        iv_store_pic.setClickable(false);
        iv_protocol.setClickable(false);
        ll_add.setVisibility(View.GONE);

        rl_store_date.setVisibility(View.GONE);
        iv_store_date.setVisibility(View.INVISIBLE);
        if (!isForever) {
            forever_tv.setText(mode.getBusinessLicenseValid());
        }

        if (mode.getAccountType() == 0) {
            //公对私
            iv_public_bank.setVisibility(View.INVISIBLE);
            rl_private_bank.setVisibility(View.GONE);
        } else if (mode.getAccountType() == 1) {
            //私对私
            iv_private_bank.setVisibility(View.INVISIBLE);
            rl_public_bank.setVisibility(View.GONE);
        }

        buttom.setVisibility(View.GONE);
    }
}
