/*
 * Confirmation dialog that uses the delete_dialog layout with a message, a cancel button and a
 * confirm button. All constructors set the same width, the screen width minus 60 dip, and look up
 * the same two buttons, so setConfirm and setCancel work the same after any of them. They differ
 * in what they hide: the second hides only cancel when num is not zero, and the third also sets a
 * title and hides the whole button row when num is exactly 2. The dialog does not close itself on
 * a tap; callers such as StoreNameListAdapter call dismiss in their listeners.
 */
package com.selbeza.shop.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbeza.shop.R;
import com.selbeza.shop.base.ShopApplication;

public class TipDialog extends Dialog {
    private static int theme = R.style.Dialog;
    private final Button cancel, confirm;

    /**
     * Shows both buttons with their layout labels.
     */
    public TipDialog(Context context, String message) {
        super(context, theme);
        this.setContentView(R.layout.delete_dialog);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (ShopApplication.windowWidth - 60 * ShopApplication.dip);
        getWindow().setAttributes(p);
        TextView content = (TextView) findViewById(R.id.talk_respond_desc);
        content.setText(message);
        cancel = (Button) findViewById(R.id.cancel);
        confirm = (Button) findViewById(R.id.confirm);
    }

    public TipDialog(Context context, String message, int num) {
        super(context, theme);
        this.setContentView(R.layout.delete_dialog);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (ShopApplication.windowWidth - 60 * ShopApplication.dip);
        getWindow().setAttributes(p);
        TextView content = (TextView) findViewById(R.id.talk_respond_desc);
        content.setText(message);
        cancel = (Button) findViewById(R.id.cancel);
        confirm = (Button) findViewById(R.id.confirm);
        // Any non-zero num hides cancel and leaves only confirm; 0 keeps both.
        if (num != 0) {
            cancel.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the layout's title view, which the other constructors leave untouched.
     */
    public TipDialog(Context context, String title, String message, int num) {
        super(context, theme);
        this.setContentView(R.layout.delete_dialog);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (ShopApplication.windowWidth - 60 * ShopApplication.dip);
        getWindow().setAttributes(p);
        TextView content = (TextView) findViewById(R.id.talk_respond_desc);
        TextView tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText(title);
        content.setText(message);
        cancel = (Button) findViewById(R.id.cancel);
        confirm = (Button) findViewById(R.id.confirm);
        // Only num 2 hides the button row; any other value keeps both buttons, and the listeners
        // still attach to the hidden buttons.
        if (num == 2) {
            ((LinearLayout) findViewById(R.id.ll_btn)).setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier confirm listener.
     */
    public void setConfirm(View.OnClickListener onClickListener) {
        confirm.setOnClickListener(onClickListener);
    }

    public void setCancel(View.OnClickListener onClickListener) {
        cancel.setOnClickListener(onClickListener);
    }
}
