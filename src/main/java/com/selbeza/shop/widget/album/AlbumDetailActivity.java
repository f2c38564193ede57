/*
 * Lets the user pick several pictures from one local album folder and hands the choice back
 * through the shared LocalImageHelper singleton instead of the result intent. The folder's file
 * list and the shared checked list are fetched once in initTitle, and the grid's click listener
 * and adapter both read those same two lists. Each tap toggles a file in the checked list, redraws
 * the grid and refreshes the count in the title button. Confirming sets the helper's resultOk flag
 * and returns RESULT_OK, so the caller reads the picks from getCheckedItems().
 */
package com.selbeza.shop.widget.album;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.utils.UIUtils;

import java.util.List;

/**
 * 相册文件夹内的图片，多选。
 * extras: local_folder_name 文件夹名，num 最多可选张数（0 为不限）。
 * 点“完成”：选中的图片留在 LocalImageHelper.getCheckedItems()，setResultOk(true) 后返回 RESULT_OK。
 */
public class AlbumDetailActivity extends BaseActivity implements View.OnClickListener {

    private GridView mGridView;
    /**
     * The very list object held by LocalImageHelper for this folder, so its LocalFile instances
     * are the same ones the checked list stores.
     */
    private List<LocalImageHelper.LocalFile> files;
    /**
     * Shared with LocalImageHelper rather than copied, so additions and removals here are what the
     * caller later reads.
     */
    private List<LocalImageHelper.LocalFile> checkedItems;
    private ImageAdapter mAdapter;
    /**
     * Upper limit on picks; 0 or less means no limit because every limit check is guarded by num >
     * 0.
     */
    private int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);
    }

    @Override
    protected void initHandler() {
    }

    @Override
    protected void initTitle() {
        String folder = getIntent().getStringExtra("local_folder_name");
        num = getIntent().getIntExtra("num", 0);
        files = LocalImageHelper.getInstance().getFolder(folder);
        checkedItems = LocalImageHelper.getInstance().getCheckedItems();
        // Each visit starts with no picks, and resultOk is reset so a stale confirmation from an
        // earlier visit cannot be mistaken for this one.
        checkedItems.clear();
        LocalImageHelper.getInstance().setResultOk(false);

        mTitleTextMiddle.setText(folder);
        mTitleRight.setVisibility(View.VISIBLE);
        mTitleTextRight.setVisibility(View.VISIBLE);
        mTitleRight.setOnClickListener(this);
        showCount();
    }

    @Override
    protected void initView() {
        mGridView = (GridView) findViewById(R.id.album_detail_grid);
        mAdapter = new ImageAdapter();
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocalImageHelper.LocalFile file = files.get(position);
                // LocalFile does not override equals, so contains and remove match by identity;
                // this works because files and checkedItems hold the same instances.
                if (checkedItems.contains(file)) {
                    checkedItems.remove(file);
                } else if (num > 0 && checkedItems.size() >= num) {
                    UIUtils.showMessage("最多选择" + num + "张图片");
                } else {
                    checkedItems.add(file);
                }
                // Redraws every cell so each checkbox is re-read from checkedItems.
                mAdapter.notifyDataSetChanged();
                showCount();
            }
        });
    }

    /**
     * Shows the pick count as "完成(2/3)" when num is 3 and two are picked, or "完成(2)" when there is
     * no limit.
     */
    private void showCount() {
        if (num > 0) {
            mTitleTextRight.setText("完成(" + checkedItems.size() + "/" + num + ")");
        } else {
            mTitleTextRight.setText("完成(" + checkedItems.size() + ")");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                // Confirming with nothing picked only shows a message and keeps the screen open.
                if (checkedItems.isEmpty()) {
                    UIUtils.showMessage("请选择图片");
                } else {
                    LocalImageHelper.getInstance().setResultOk(true);
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reused cells keep their inflated layout; only the image and the checkbox are rebound
            // below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_album_detail, parent, false);
            }
            LocalImageHelper.LocalFile file = files.get(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.album_detail_image);
            CheckBox check = (CheckBox) convertView.findViewById(R.id.album_detail_check);
            ImageLoader.getInstance().displayImage("file://" + file.getPath(), image);
            // Setting the check state on every bind keeps a recycled cell from showing the
            // previous file's state.
            check.setChecked(checkedItems.contains(file));
            return convertView;
        }
    }
}
