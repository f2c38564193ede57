/*
 * Dialog that shows a title plus a name, number and phone line, each with a fixed Chinese label.
 * The phone value controls the confirm button: when it equals the literal "无", the button gets the
 * primaryH1Color text colour and setConfirm attaches no listener, and any other value gets
 * primaryColor and a working listener. The width is the screen width minus 60 dip, as in the other
 * dialogs here.
 */
package com.selbeza.shop.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.base.ShopApplication;

public class CallYeWuDialog extends Dialog {
    private static int theme = R.style.Dialog;
    private final Button cancel, confirm;

    private String tel;

    public CallYeWuDialog(Context context, String message,String name,String num,String phone) {
        super(context, theme);
        this.setContentView(R.layout.dialog_callyewu);
        // Kept so setConfirm can repeat the same check later; phone must not be null because
        // equals is called on it.
        tel = phone;

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (ShopApplication.windowWidth - 60 * ShopApplication.dip);
        getWindow().setAttributes(p);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(message);

        TextView name_tv = (TextView) findViewById(R.id.name);
        name_tv.setText("姓名："+name);
        TextView num_tv = (TextView) findViewById(R.id.num);
        num_tv.setText("工号："+num);
        TextView phone_tv = (TextView) findViewById(R.id.phone);
        phone_tv.setText("联系方式："+phone);

        cancel = (Button) findViewById(R.id.cancel);
        confirm = (Button) findViewById(R.id.confirm);
        // Only the colour changes here; whether confirm does anything is decided in setConfirm.
        if (phone.equals("无")){
            confirm.setTextColor(context.getResources().getColor(R.color.primaryH1Color));
        }else {
            confirm.setTextColor(context.getResources().getColor(R.color.primaryColor));
        }
    }

    public void setConfirm(View.OnClickListener onClickListener) {
        // When the phone is the literal marker, any earlier listener is removed and the button
        // does nothing.
        if (!tel.equals("无")){
            confirm.setOnClickListener(onClickListener);
        }else {
            confirm.setOnClickListener(null);
        }
    }

    public void setCancel(View.OnClickListener onClickListener) {
        cancel.setOnClickListener(onClickListener);
    }
}
