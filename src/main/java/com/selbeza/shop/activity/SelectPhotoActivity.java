/*
 * Lets the user get one image from the camera or a gallery, then returns its file path to the
 * caller through setResult and finishes. The buttons or handler messages start either a pick with
 * request code 0 or a camera shot with request code 1. onActivityResult then does one of two
 * things: it collects the multi-select list kept in LocalImageHelper, or it resolves a single URI
 * to a file path in doPhoto. The extras "type", "num" and "single" choose between the multi-select
 * album screen, the system picker and an immediate pick. photoUri, picPath and get_type carry
 * state from the launch to its result.
 */
package com.selbeza.shop.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selbeza.shop.R;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.utils.ImageLoaderUtils;
import com.selbeza.shop.utils.UIUtils;
import com.selbeza.shop.widget.album.AlbumListActivity;
import com.selbeza.shop.widget.album.LocalImageHelper;
import com.selbeza.shop.widget.album.SelectPhotoPop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 照片选择
 */
public class SelectPhotoActivity extends Activity implements View.OnClickListener {

    /**
     * Result extra holding the single chosen path as a String.
     */
    public static final String KEY_PHOTO_PATH = "key_photo_path";
    /**
     * Result extra holding an ArrayList of paths. When the incoming "type" extra equals this
     * value, picking goes through the multi-select album screen instead of the system picker.
     */
    public static final String KEY_PHOTO_PATH_LIST = "key_photo_path_list";
    /**
     * Request codes for startActivityForResult; onActivityResult and doPhoto tell a gallery pick
     * (0) from a camera shot (1) by them.
     */
    private static final int SELECT_PIC_BY_PICK_PHOTO = 0; // 标识选图
    private static final int SELECT_PIC_BY_TACK_PHOTO = 1; // 标识拍照
    /**
     * Message what codes for handler, distinct from the request codes above; handler acts on
     * takePhoto and pickPhoto only.
     */
    public static final int takePhoto = 2;
    public static final int pickPhoto = 3;
    public static final int LIST = 4;
    private TextView select_cancel, select_from_take, select_from_pick;
    /**
     * Starts at 0, is set to 0 when the pick button starts a gallery request and to 1 whenever
     * takePhoto runs; onActivityResult reads it to tell a multi-select album result from a camera
     * result.
     */
    private int get_type;
    private static final String IMAGE_TYPE = "image/*";
    private String single;
    private SelectPhotoPop selectPhotoPop;
    private LinearLayout select_photo_layout;
    /**
     * Posting takePhoto or pickPhoto here runs the same actions as the two buttons, on the thread
     * this handler belongs to.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case takePhoto:
                    takePhoto();
                    break;

                case pickPhoto:
                    openPhotos(SelectPhotoActivity.this, SELECT_PIC_BY_PICK_PHOTO);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setBackgroundColor(getResources().getColor(R.color.progress));
        setContentView(linearLayout);
        setContentView(R.layout.select_photo_layout);

        select_from_take = (TextView) findViewById(R.id.select_from_take);
        select_from_pick = (TextView) findViewById(R.id.select_from_pick);
        select_cancel = (TextView) findViewById(R.id.select_cancel);
        select_photo_layout = (LinearLayout) findViewById(R.id.select_photo_layout);

        select_from_take.setOnClickListener(this);
        select_cancel.setOnClickListener(this);
        select_from_pick.setOnClickListener(this);

        /**
         * 选择相册作为头像，直接打开相册不需要跳转选择界面。
         */
        single = getIntent().getStringExtra("single");
        // With "single" equal to "pick" the gallery opens at once and the choice panel is hidden,
        // so the take, pick and cancel buttons are never shown. type has not been read from the
        // extras yet at this point, so openPhotos takes the system-picker path.
        if (single != null && "pick".equals(single)) {
            openPhotos(SelectPhotoActivity.this, SELECT_PIC_BY_PICK_PHOTO);
            select_photo_layout.setVisibility(View.GONE);
        }

        AppManager.getAppManager().addActivity(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // num is only passed on to AlbumListActivity and stays 0 when the extra is absent.
            if (bundle.containsKey("num")) {
                num = bundle.getInt("num", 0);
            }
            // Only the value KEY_PHOTO_PATH_LIST changes behavior, in openPhotos and
            // onActivityResult.
            if (bundle.containsKey("type")) {
                type = bundle.getString("type");
            }
        }
    }

    private String type;
    private int num = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_from_take:
                // 照相拍照
                takePhoto();
                break;

            case R.id.select_from_pick:
                // 选图处理
                get_type = 0;
                openPhotos(SelectPhotoActivity.this, SELECT_PIC_BY_PICK_PHOTO);
                break;

            case R.id.select_cancel:
                finish();
                // Called after finish so the popup exit animation applies to this closing.
                overridePendingTransition(R.anim.pop_show, R.anim.pop_dissmes);
                break;
            default:
                break;
        }
    }

    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType(IMAGE_TYPE);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }

    /**
     * In multi-select mode opens AlbumListActivity with the allowed count. Otherwise it tries the
     * system gallery, then a file chooser, then only shows a message. Each helper returns true
     * when no app could handle its intent, so the chain stops at the first launch that starts.
     */
    public void openPhotos(Activity activity, int select_number) {
        if (KEY_PHOTO_PATH_LIST.equals(type)) {
            Intent intent = new Intent(activity, AlbumListActivity.class);
            intent.putExtra("num", num);
            startActivityForResult(intent, select_number);
        } else {
            boolean hasError = openPhotosNormal(activity, select_number);
            if (!hasError)
                return;
            hasError = openPhotosBrowser(activity, select_number);
            if (!hasError)
                return;
            hasError = openPhotosFinally();
        }

    }

    //相册的选图方式
    private boolean openPhotosNormal(Activity activity,int actResultCode) {
        // ACTION_PICK on the external images collection; the URI it returns is resolved to a path
        // by doPhoto through the DATA column.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_TYPE);
        try {
            activity.startActivityForResult(intent, actResultCode);
            // false means the picker started; openPhotos treats true as the cue to try the next
            // route.
            return false;
        } catch (ActivityNotFoundException anf) {
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup only when destruction does not come from finish, such as on a
        // configuration change.
        if (!isFinishing()) {
            if (selectPhotoPop != null && selectPhotoPop.isShowing()) {
                selectPhotoPop.dismiss();
            }
        }

    }

    //文件管理器
    private boolean openPhotosBrowser(Activity activity,int actResultCode) {
        final String tip = "没有相册软件，运行文件浏览器";
        // The toast is shown before the launch is tried, so it appears even if the chooser then
        // fails too.
        Toast.makeText(activity, tip, Toast.LENGTH_LONG).show();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(IMAGE_TYPE);
        // Wrapping in a chooser lets the user pick any app that answers GET_CONTENT for images.
        Intent wrapperIntent = Intent.createChooser(intent, null);
        try {
            activity.startActivityForResult(wrapperIntent, actResultCode);
        } catch (ActivityNotFoundException e) {
            return true;
        }
        return false;
    }

    //打开照片出错
    private boolean openPhotosFinally() {
        final String tip = "您的系统没有文件浏览器或则相册支持,请安装！";
        UIUtils.showMessage(tip);
        // Nothing is launched here, so no result comes back and the activity stays open behind the
        // message.
        return false;
    }

    // 拍照处理
    private void takePhoto() {
        // Set first so onActivityResult never treats a camera result as a multi-select album
        // result.
        get_type = 1;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 判断是否挂载
            String model = android.os.Build.MODEL;
            // On these model prefixes the photo goes to an explicit file via startTakePhoto. All
            // other models get an empty MediaStore row, and the camera writes into that row's
            // content URI.
            if (model.startsWith("VIVO") || model.startsWith("vivo") || model.startsWith("MI NOTE LTE") || model.startsWith("mi note lte")) {
                startTakePhoto();
            } else {
                Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 下面这句指定调用相机拍照后的照片存储的路径
                ContentValues values = new ContentValues();
                // photoUri is kept in a field because the camera hands back no URI of its own;
                // doPhoto and the cancel branch of onActivityResult both read it.
                photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(takePhotoIntent, SELECT_PIC_BY_TACK_PHOTO);
            }
        } else {
            UIUtils.showMessage("没有sdcard");
        }
    }

    Uri origUri;
    String theLarge;

    private void startTakePhoto() {
        String storageState = Environment.getExternalStorageState();
        // Stays empty when storage is not mounted, which the isEmpty check below turns into a
        // toast and an early return.
        String savePath = "";
        // 检查是否有存储卡
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/hongbao/Camera/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }
        // 没有存储卡
        if (TextUtils.isEmpty(savePath)) {
            Toast.makeText(this,
                    "无法保存照片，请检查SD卡是否挂载", Toast.LENGTH_SHORT).show();
            return;
        }
        // 图片名称
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // The pattern yields 14 digits, so the file is named hongbao_ followed by those digits and
        // .jpg inside savePath.
        String fileName = "hongbao"
                + "_" + timeStamp + ".jpg";// 照片命名
        File out = new File(savePath, fileName);
        // origUri and theLarge record the same target, once as a file URI and once as an absolute
        // path.
        origUri = Uri.fromFile(out);
        theLarge = savePath + fileName;// 该照片的绝对路径
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Sharing photoUri lets doPhoto find the file after capture, through its fallback to the
        // URI's own path.
        photoUri = origUri;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent,
                SELECT_PIC_BY_TACK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only a gallery request in multi-select mode returns from AlbumListActivity, whose
            // choices live in LocalImageHelper rather than in data. The checked list is copied
            // into the result, then cleared so the next opening starts empty. When isResultOk is
            // false the activity finishes without setting a result.
            if (KEY_PHOTO_PATH_LIST.equals(type) && get_type == 0) {
                if (LocalImageHelper.getInstance().isResultOk()) {
                    Intent intent = new Intent();
                    /**
                     * 拿到已选中的图片路径列表
                     */
                    ArrayList<String> images = new ArrayList<String>();
                    for (LocalImageHelper.LocalFile file : LocalImageHelper.getInstance().getCheckedItems()) {
                        images.add(file.getPath());
                    }
                    LocalImageHelper.getInstance().getCheckedItems().clear();
                    intent.putExtra(KEY_PHOTO_PATH_LIST, images);
                    setResult(RESULT_OK, intent); // 回传相册列表的图片对象
                }
                finish();
            } else {
                // Single-image case: a system pick or a camera shot.
                doPhoto(requestCode, data);
            }
        } else {
            // A cancelled or failed shot would leave behind the MediaStore row inserted by
            // takePhoto, so it is deleted. File URIs from startTakePhoto do not have the content
            // scheme and are left alone.
            if (requestCode == SELECT_PIC_BY_TACK_PHOTO && photoUri != null
                    && "content".equals(photoUri.getScheme())) {
                getContentResolver().delete(photoUri, null, null);
            }
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择图片后，获取图片的路径
     *
     * @param requestCode
     * @param data
     */
    private void doPhoto(int requestCode, Intent data) {

        if (requestCode == SELECT_PIC_BY_PICK_PHOTO) // 从相册取图片，有些手机有异常情况，请注意
        {
            // For a pick the URI comes from the returned data. For a camera shot, data is not read
            // and the stored photoUri is used.
            if (data == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
            photoUri = data.getData();
            if (photoUri == null) {
                Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Asks the provider for the file path column of the URI's row.
        String[] pojo = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(photoUri, pojo, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(pojo[0]);
            if (cursor.moveToFirst()) {
                // An empty cursor leaves picPath as it was.
                picPath = cursor.getString(columnIndex);
            }
            cursor.close();
        } else if (photoUri.getPath() != null) {
            picPath = photoUri.getPath();
        }

        if (picPath != null) {
            File file = new File(picPath);
            // A path missing on disk, such as a MediaStore row the camera never filled, ends in a
            // toast while the activity stays open.
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                LocalImageHelper.LocalFile newfile = new LocalImageHelper.LocalFile();
                newfile.setOriginalUri(uri.toString());
                newfile.setThumbnailUri(uri.toString());
                newfile.setPath(uri.getPath());
                // Reads the rotation stored in the image file into the entry.
                newfile.setOrientation(ImageLoaderUtils.readPictureDegree(newfile.getPath()));//增加角度信息
                LocalImageHelper.getInstance().getCheckedItems().add(newfile);
                LocalImageHelper.getInstance().setResultOk(true);
                Intent intent = new Intent();
                ArrayList<String> images = new ArrayList<String>();
                // The caller gets the path both as a one-item list and as a plain string, so
                // readers of either extra get the same image.
                images.add(picPath);
                intent.putExtra(KEY_PHOTO_PATH_LIST, images);
                intent.putExtra(KEY_PHOTO_PATH, picPath);
                setResult(RESULT_OK, intent);
                LocalImageHelper.getInstance().getCheckedItems().clear();
                finish();
            } else {
                Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
        }
    }

    private Uri photoUri;
    private String picPath;

}
