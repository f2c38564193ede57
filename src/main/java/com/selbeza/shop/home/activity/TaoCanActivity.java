/*
 * Edits a list of package items, each with a name, a count and a unit price, shown as rows inside
 * a scroll view. The rows in views and the entries in taoCanParams are parallel lists, so row i
 * edits entry i. Text watchers write every edit back to the entry at the row's current index, and
 * deleting a row removes it from both lists. Items passed in as JSON under "taocan" are shown as
 * prefilled rows. The title's right button checks that every field is filled in, then returns the
 * list as JSON with result code 7.
 */
package com.selbeza.shop.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.bean.TaoCanAccept;
import com.selbeza.shop.home.bean.TaoCanParam;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class TaoCanActivity extends BaseActivity implements View.OnClickListener
{
    @Bind(R.id.ll_tao_can)
    LinearLayout ll_tao_can;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
  @Bind(R.id.tv_add)
  TextView tv_add;
  /**
   * When true, SetData adds a row for an entry that already exists; when false it also appends a
   * new empty TaoCanParam so the two lists stay the same length.
   */
  private boolean isShowData = false;
    private List<View> views;
  public List<TaoCanParam> taoCanParams;
  public List<TaoCanAccept> taoCanAccepts;
  /**
   * Height of one row in pixels, measured once from the first inflated row. 0 means it has not
   * been measured yet.
   */
  private int height;
  private int operation = -1;
  @Override protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tao_can);
  }

    @Override
    protected void initHandler()
    {
        // Used only to post the scroll-to-bottom after a row is added.
        handler = new Handler();
    }

    @Override protected void initTitle()
    {
      mTitleTextMiddle.setText(getString(R.string.taocan_title));
      mTitleRight.setVisibility(View.VISIBLE);
      mTitleTextRight.setVisibility(View.VISIBLE);
      mTitleRight.setOnClickListener(this);
        mTitleTextRight.setText(getString(R.string.done));
    }

    @Override protected void initView()
    {
        views = new ArrayList<View>();
        taoCanParams = new ArrayList<TaoCanParam>();
        taoCanAccepts = new ArrayList<>();
        tv_add.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            operation = bundle.getInt("OPERATION");
            String taocan = bundle.getString("taocan");
            // Replaces the empty list made above with the parsed items. Each item gets a row whose
            // fields are then filled by setDesc at the same index.
            taoCanParams = JSON.parseArray(taocan,TaoCanParam.class);
            if (taoCanParams != null && taoCanParams.size() != 0)
            {
                isShowData = true;
                int count = taoCanParams.size();
                for (int i = 0; i < count; i++) {
                    SetData();
                    setDesc(i);
                }
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.tv_add:
                // A row added by the user has no existing entry, so an empty one must be appended.
                isShowData = false;
                SetData();
                break;
            case R.id.title_right:
                done();
                break;
        }
    }

  private void done(){

    // For example, if the second entry has no unit price, the message names item 2 and nothing is
    // returned.
    for (int i = 0; i < taoCanParams.size(); i++)
    {
      if(TextUtils.isEmpty(taoCanParams.get(i).PackageDetailName) || TextUtils.isEmpty(taoCanParams.get(i).PackageDetailNum) || TextUtils.isEmpty(taoCanParams.get(i).UnitPrice)){
        UIUtils.showMessage("第"+(i+1)+"条项目信息不完整");
        return;
      }
    }

    Intent intent = new Intent();
    String taocan = JSON.toJSONString(taoCanParams);
    intent.putExtra("taocan", taocan);
    setResult(7, intent);
    finish();
  }

  private void SetData()
    {
        try {
            View view = View.inflate(this, R.layout.item_taocan, null);
            views.add(view);
            if (!isShowData) {
                taoCanParams.add(new TaoCanParam());
            }
            // The row is measured with unspecified specs before it is attached, because the
            // container's height has to be set before the row is added.
            if (height == 0) {
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                view.measure(w, h);
                height = view.getMeasuredHeight();
            }
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_tao_can.getLayoutParams();
            // The container is sized to exactly fit its rows. For example, 3 rows of 120 px give a
            // height of 360.
            lp.height = height * views.size();
            ll_tao_can.setLayoutParams(lp);
            ll_tao_can.addView(view);
            setViewClick(view);
            // The scroll is posted to the handler instead of run directly, so it happens on a
            // later pass of the message queue after the new row has been added.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //自动滑到底部
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setViewClick(final View view)
    {
        EditText et_progrem = (EditText) view.findViewById(R.id.et_progrem);
        EditText et_num = (EditText) view.findViewById(R.id.et_num);
        EditText et_price = (EditText) view.findViewById(R.id.et_price);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is removed using the row's index before the row leaves views; done the
                // other way round, indexOf would return -1.
                taoCanParams.remove(views.indexOf(view));
                ll_tao_can.removeView(view);
                views.remove(view);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_tao_can.getLayoutParams();
                // Shrinks the container by one row height to match the new row count.
                lp.height = height * views.size();
                ll_tao_can.setLayoutParams(lp);
            }

        });


        // Each watcher carries its row and the name of the field it edits, so a single class can
        // serve all three fields.
        MyTextWatcher textWatcher1 = new MyTextWatcher(view,"progrem");
        MyTextWatcher textWatcher2 = new MyTextWatcher(view,"num");
        MyTextWatcher textWatcher3 = new MyTextWatcher(view,"price");

        et_progrem.addTextChangedListener(textWatcher1);
        et_num.addTextChangedListener(textWatcher2);
        et_price.addTextChangedListener(textWatcher3);

    }

    /**
     * 编辑描述
     *
     * @param pos
     * @param desc
     */
    public void editDesc(int pos, String desc,String remark)
    {
        // An out-of-range index is ignored. This covers -1, which is what a watcher of a row no
        // longer in views would look up.
        if (pos < 0 || pos >= taoCanParams.size()) {
            return;
        } else {
            if(remark.equals("progrem")){
                taoCanParams.get(pos).PackageDetailName = desc;
            }else  if(remark.equals("num")){
                taoCanParams.get(pos).PackageDetailNum = desc;
            }else {
                taoCanParams.get(pos).UnitPrice = desc;
            }
        }
    }

    /**
     * 设置套餐描述
     *
     * @param pos
     */
    private void setDesc(int pos)
    {
        View view = views.get(pos);
        EditText et_progrem = (EditText) view.findViewById(R.id.et_progrem);
        EditText et_num = (EditText) view.findViewById(R.id.et_num);
        EditText et_price = (EditText) view.findViewById(R.id.et_price);

            // The watchers were attached in SetData before this is called, so each setText also
            // writes the trimmed text back into the same entry.
            et_progrem.setText(taoCanParams.get(pos).PackageDetailName);
            et_num.setText(taoCanParams.get(pos).PackageDetailNum);
            et_price.setText(taoCanParams.get(pos).UnitPrice);

    }


    public  class MyTextWatcher implements TextWatcher
    {
        View view;
        String remark;

        MyTextWatcher(View view,String remark) {
            this.view = view;
            this.remark = remark;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // The index is looked up on every change rather than stored, because deleting an
            // earlier row shifts this row's position.
            editDesc(views.indexOf(view), editable.toString().trim(),remark);
        }

    }


}
