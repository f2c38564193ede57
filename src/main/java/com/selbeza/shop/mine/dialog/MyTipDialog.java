/*
 * Confirmation dialog with a message and button texts chosen by the caller. An empty okMsg or
 * CancleMsg hides that button with GONE instead of labelling it, so a single-button dialog is
 * possible. The width is the screen width minus 60 dip, and the callers attach the click listeners
 * afterwards.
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
import com.selbeza.shop.utils.StringUtils;

public class MyTipDialog extends Dialog {
    private static int theme = R.style.Dialog;
    private final Button cancel, confirm;

    public MyTipDialog(Context context, String message, String okMsg, String CancleMsg) {
        super(context, theme);
        this.setContentView(R.layout.delete_dialog);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (ShopApplication.windowWidth - 60 * ShopApplication.dip);
        getWindow().setAttributes(p);
        TextView content = (TextView) findViewById(R.id.talk_respond_desc);
        content.setText(message);
        cancel = (Button) findViewById(R.id.cancel);

        // An empty cancel text hides the cancel button, and any other text replaces its label.
        if (StringUtils.isEmpty(CancleMsg)) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setText(CancleMsg);
        }


        confirm = (Button) findViewById(R.id.confirm);
        if (StringUtils.isEmpty(okMsg)) {
            confirm.setVisibility(View.GONE);
        } else {
            confirm.setText(okMsg);
        }
    }

    /**
     * The listener is attached even when the button is hidden, and it then never fires.
     */
    public void setConfirm(View.OnClickListener onClickListener) {

        confirm.setOnClickListener(onClickListener);
    }

    public void setCancel(View.OnClickListener onClickListener) {
        cancel.setOnClickListener(onClickListener);
    }
}
