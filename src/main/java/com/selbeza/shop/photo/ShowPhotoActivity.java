package com.selbeza.shop.photo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.mine.dialog.TipDialog;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;

/**
 * 查看图片（可左右滑动），可删除当前图片。
 * extras: list 图片路径（服务器路径含 /Content，或本地路径），ID 起始下标，
 * GoodsStatus 为 "2"（商品已上线）时只能查看，isFristdetele 为 "No" 时第一张不能删除，
 * ImgType + id 都有时，服务器上的图片通过 DelImg 在服务器上删除。
 * 关闭时以结果码 11 返回剩余的 list。
 */
public class ShowPhotoActivity extends BaseActivity implements View.OnClickListener {

    public static final int RESULT_LIST = 11;
    private static final int DELETE_IMAGE = 108;

    private ArrayList<String> list = new ArrayList<String>();
    private int current = 0;
    private boolean canDelete = true;
    private boolean keepFirst = false;
    private String imgType;
    private String id;

    private ViewPager mViewPager;
    private PhotoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);
    }

    @Override
    protected void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.dismiss(ShowPhotoActivity.this);
                if (msg.arg1 != DELETE_IMAGE) {
                    return;
                }
                if (msg.what == 0) {
                    removeCurrent();
                } else {
                    UIUtils.showMessage("删除失败");
                }
            }
        };
    }

    @Override
    protected void initTitle() {
        Intent intent = getIntent();
        ArrayList<String> paths = intent.getStringArrayListExtra("list");
        if (paths != null) {
            list.addAll(paths);
        }
        current = intent.getIntExtra("ID", 0);
        if (current < 0 || current >= list.size()) {
            current = 0;
        }
        canDelete = !"2".equals(intent.getStringExtra("GoodsStatus"));
        keepFirst = "No".equals(intent.getStringExtra("isFristdetele"));
        imgType = intent.getStringExtra("ImgType");
        id = intent.getStringExtra("id");

        if (canDelete) {
            mTitleRight.setVisibility(View.VISIBLE);
            mTitleTextRight.setVisibility(View.VISIBLE);
            mTitleTextRight.setText("删除");
            mTitleRight.setOnClickListener(this);
        } else {
            mTitleRight.setVisibility(View.GONE);
        }
        showIndex();
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.show_photo_pager);
        mAdapter = new PhotoAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(current);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                showIndex();
            }
        });
    }

    private void showIndex() {
        if (list.size() == 0) {
            mTitleTextMiddle.setText("0/0");
        } else {
            mTitleTextMiddle.setText((current + 1) + "/" + list.size());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                delete();
                break;
        }
    }

    private void delete() {
        if (list.size() == 0) {
            return;
        }
        if (keepFirst && current == 0) {
            UIUtils.showMessage("第一张图片不能删除");
            return;
        }
        final TipDialog dialog = new TipDialog(this, "确定删除这张图片吗？");
        dialog.setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String path = list.get(current);
                if (path.contains("/Content") && !StringUtils.isEmpty(imgType) && !StringUtils.isEmpty(id)) {
                    ProgressDialogUtil.showLoading(ShowPhotoActivity.this);
                    HomeMode.getInstance().detlImage(handler, path, imgType, id, DELETE_IMAGE);
                } else {
                    removeCurrent();
                }
            }
        });
        dialog.show();
    }

    private void removeCurrent() {
        list.remove(current);
        if (list.size() == 0) {
            finish();
            return;
        }
        if (current >= list.size()) {
            current = list.size() - 1;
        }
        mAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(current, false);
        showIndex();
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putStringArrayListExtra("list", list);
        setResult(RESULT_LIST, data);
        super.finish();
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ShowPhotoActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = list.get(position);
            if (path.contains("/Content") || path.startsWith("~") || path.startsWith("http")) {
                UIUtils.displayNetImage(path, imageView);
            } else {
                UIUtils.displayLocalImage(path, imageView);
            }
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
