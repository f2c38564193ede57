/*
 * Dialog that shows a list of strings, each in an item_listdialog row, and passes taps to a
 * caller-supplied item click listener. It is narrower than the other dialogs: the screen width
 * minus 210 dip, so 1080 pixels at dip 3.0 gives 450.
 */
package com.selbeza.shop.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selbeza.shop.R;
import com.selbeza.shop.base.ShopApplication;

import java.util.ArrayList;
import java.util.List;

public class ListDialog extends Dialog {
    private static int theme = R.style.Dialog;
    private final ListView listView;
    private ArrayAdapter<String> arrayAdapter;

    /**
     * The initial empty list is replaced by the constructor argument, and the ArrayAdapter works
     * directly on that caller's list.
     */
    private List<String> data = new ArrayList<>();

    public ListDialog(Context context, List<String> data) {
        super(context, theme);
        this.setContentView(R.layout.list_dialog);
        this.data = data;

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (ShopApplication.windowWidth - 210 * ShopApplication.dip);
        getWindow().setAttributes(p);

        listView = (ListView) findViewById(R.id.list_dialog_list);
        arrayAdapter = new ArrayAdapter<String>(context,R.layout.item_listdialog,R.id.item_listdialog_tv,data);
        listView.setAdapter(arrayAdapter);

    }

    /**
     * The listener gets the tapped position in the caller's list; the dialog does not close
     * itself.
     */
    public void setConfirm(AdapterView.OnItemClickListener onClickListener) {
        listView.setOnItemClickListener(onClickListener);
    }

}
