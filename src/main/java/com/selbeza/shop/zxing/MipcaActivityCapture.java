/*
 * Returns a code string to the caller, either read from a picture file given in the "image" extra
 * or typed by hand. Image input is decoded straight away in onCreate, and a hit finishes the
 * screen through handleDecode; a miss shows a message and leaves manual entry open. Both paths end
 * in handleDecode, which returns the text under "result" with RESULT_OK.
 */
package com.selbeza.shop.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.selbeza.shop.R;
import com.selbeza.shop.utils.UIUtils;

/**
 * 扫码页面。这里没有相机（相机是设备）：要识别的图片由 extra "image"（图片文件路径）给出，用 zxing 解码；
 * 也可以在页面上手动输入。结果以 extra "result" 和 RESULT_OK 返回。
 */
public class MipcaActivityCapture extends Activity implements View.OnClickListener {

    private EditText et_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((TextView) findViewById(R.id.title_text_middle)).setText("扫一扫");
        findViewById(R.id.title_left).setOnClickListener(this);
        findViewById(R.id.tv_capture_confirm).setOnClickListener(this);
        et_code = (EditText) findViewById(R.id.et_capture_code);

        Intent intent = getIntent();
        if (intent.hasExtra("image")) {
            // decodeFile returns null for a missing or unreadable file, which is reported the same
            // way as a picture with no code.
            Bitmap bitmap = BitmapFactory.decodeFile(intent.getStringExtra("image"));
            String text = bitmap == null ? null : decode(bitmap);
            if (text == null) {
                UIUtils.showMessage("未识别到二维码");
            } else {
                handleDecode(text);
            }
        }
    }

    /**
     * Reads a QR code or barcode from the bitmap; null when there is none.
     */
    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, e.g. 20,000 entries for a 200 by 100 bitmap.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            // MultiFormatReader tries each supported format; HybridBinarizer turns the luminance
            // into black and white for it.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /**
     * 返回扫描结果
     */
    public void handleDecode(String result) {
        Intent data = new Intent();
        data.putExtra("result", result);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                // Finishes without setting a result, so the caller receives RESULT_CANCELED.
                finish();
                break;
            case R.id.tv_capture_confirm:
                String code = et_code.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    UIUtils.showMessage("请输入验证码");
                } else {
                    // Typed text is returned as it is, without any decoding.
                    handleDecode(code);
                }
                break;
        }
    }
}
