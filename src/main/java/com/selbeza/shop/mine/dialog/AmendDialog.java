/*
 * Dialog with a title text and two editable fields read and filled through getters and setters.
 * Its width is the screen width minus 60 dip: with windowWidth 1080 and dip 3.0 it is 1080 - 180 =
 * 900 pixels. The caller attaches the listeners to the two text buttons and reads the fields when
 * confirm is tapped.
 */
package com.selbeza.shop.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.base.ShopApplication;

public class AmendDialog extends Dialog {
    private static int theme = R.style.Dialog;
    private final TextView cancel, confirm;

    private EditText name1,paixu;

    public AmendDialog(Context context, String message) {
        super(context, theme);
        this.setContentView(R.layout.dialog_amend);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is set before the views are looked up and holds for the whole life of the
        // dialog.
        p.width = (int) (ShopApplication.windowWidth - 60 * ShopApplication.dip);
        getWindow().setAttributes(p);
        TextView content = (TextView) findViewById(R.id.amend_title);
        content.setText(message);
        cancel = (TextView) findViewById(R.id.amend_cancel);
        confirm = (TextView) findViewById(R.id.amend_ok);
        name1 = (EditText) findViewById(R.id.amend_name);
        paixu = (EditText) findViewById(R.id.amend_paixu);
    }

    public void setConfirm(View.OnClickListener onClickListener) {
        confirm.setOnClickListener(onClickListener);
    }

    public void setCancel(View.OnClickListener onClickListener) {
        cancel.setOnClickListener(onClickListener);
    }

    /**
     * Returns the current text of the name field, possibly empty.
     */
    public String getNameData() {
        return name1.getText().toString();
    }

    /**
     * Returns the current text of the paixu field as a string, with no parsing.
     */
    public String getPaiXuData(){
        return paixu.getText().toString();
    }

    public void setNameData(String name){
        name1.setText(name);
    }

    public void setPaiXuData(String flag){
        paixu.setText(flag);
    }
}
