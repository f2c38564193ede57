/*
 * Lets the user pick a region from a city list fetched through CommonMode, grouped by the pinyin
 * first letter, with a side letter bar for jumping and a search box that refetches. initView
 * builds the parser, comparator and adapter, wires the listeners, then issues the first request
 * with an empty filter. Every request gets a fresh handler from searchHandler, and only the newest
 * one forwards its reply to the main handler. That handler, for what 0 and arg1 14, fills in the
 * first letters, sorts the list and shows it. Tapping a row returns the region id and name with
 * result code 222 and finishes.
 */
package com.selbeza.shop.home.activity.businessmode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.activity.sort.CharacterParser;
import com.selbeza.shop.activity.sort.CityComparator;
import com.selbeza.shop.activity.sort.SideBar;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.base.BaseRecyclerAdapter;
import com.selbeza.shop.bean.City;
import com.selbeza.shop.home.adapter.ChooseAllCityAdapter;
import com.selbeza.shop.moderequest.CommonMode;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.UIUtils;

import java.util.Collections;
import java.util.List;

/**
 * 重新定义的城市列表
 */

public class ChoiceAllCityListActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Created in initView. getListener uses it, so it must be called after the adapter exists.
     */
    ChooseAllCityAdapter adapter;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.sidrbar)
    SideBar sideBar;
    @Bind(R.id.dialog)
    TextView dialog;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * 根据拼音来排列列表里面的数据类
     */
    private CityComparator pinyinComparator;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.btn_search)
    Button btn_search;
    @Bind(R.id.ivDeleteText)
    ImageView ivDeleteText;

    /**
     * Replaced on each request. Handlers from earlier requests no longer equal it, and their
     * replies are dropped.
     */
    private Handler latestSearchHandler;


    @Override
    protected void initHandler() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A null payload dismisses the loading dialog and is reported as a timeout.
                if(msg.obj != null){
                    switch (msg.what) {
                        case 0:
                            requestSucc(msg);
                            break;
                        case 1:
                            ProgressDialogUtil.dismiss(ChoiceAllCityListActivity.this);
                            break;

                        default:
                            break;
                    }
                }else{
                    ProgressDialogUtil.dismiss(ChoiceAllCityListActivity.this);
                    UIUtils.showMessage("链接网络超时");
                }
            }
        };
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("选择开户区域");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseallcity);

    }

    /**
     * Must run after initView has created the adapter, since the first listener is attached to it.
     */
    private void getListener() {

        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {

            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's current data, which is the last sorted list
                // shown.
                City entity = (City) adapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.putExtra("regionid", entity.getId());
                intent.putExtra("regionname", entity.getName());
                // The caller must check for result code 222 to read regionid and regionname.
                setResult(222, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        //根据输入框输入值的改变来过滤搜索
        etSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The clear icon is shown only while the box holds text.
                if (!TextUtils.isEmpty(s)) {
                    ivDeleteText.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteText.setVisibility(View.GONE);
                }
                // Every keystroke issues a new request. Replies to the older ones are discarded by
                // searchHandler, so only the latest filter's result is displayed.
                ProgressDialogUtil.showLoading(ChoiceAllCityListActivity.this);
                CommonMode.getInstance().getAllCityList(searchHandler(), etSearch.getText().toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });

        ivDeleteText.setOnClickListener(this);
        btn_search.setOnClickListener(this);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1 && adapter.getItemCount() > 0) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) ChoiceAllCityListActivity.this.mRecyclerView.getLayoutManager();
                    // An offset of 0 puts the first city of that letter at the top of the list.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    private void requestSucc(Message msg) {
        ProgressDialogUtil.dismiss(this);
        // Only replies tagged 14 are handled. Others just close the loading dialog.
        switch (msg.arg1){
            case 14:
                //城市列表
                //信息排序
                List<City> temp = (List<City>) msg.obj;
                // A null or empty result leaves the previous list on screen, so a search with no
                // matches keeps the old cities shown.
                if (temp != null && temp.size()>0){
                    for(int i=0; i<temp.size(); i++){
                        String pinyin = characterParser.getSelling(temp.get(i).getName());
                        // Only the first pinyin character, upper-cased, is kept. For example,
                        // "beijing" gives "B".
                        String sortString = pinyin.substring(0, 1).toUpperCase();
                        temp.get(i).setFirstLetter(sortString);
                    }
                    // 根据a-z进行排序源数据
                    Collections.sort(temp, pinyinComparator);
                    adapter.setDatas(temp);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        sideBar.setTextView(dialog);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new CityComparator();

        // The adapter is created and attached before getListener runs, and the first fetch comes
        // last, after all listeners are in place.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        adapter = new ChooseAllCityAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        getListener();
        ProgressDialogUtil.showLoading(ChoiceAllCityListActivity.this);
        // An empty filter requests the full city list.
        CommonMode.getInstance().getAllCityList(searchHandler(),"");
    }

    /**
     * Each call creates and records a new handler. If request A is sent and then request B, A's
     * reply finds latestSearchHandler equal to B and is ignored, so the loading dialog stays up
     * until B answers.
     */
    private Handler searchHandler() {
        latestSearchHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only the reply to the most recent request is passed on.
                if (this == latestSearchHandler) {
                    // Forwards straight into the main handler on the same thread rather than
                    // posting a new message.
                    handler.handleMessage(msg);
                }
            }
        };
        return latestSearchHandler;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_search:
                ProgressDialogUtil.showLoading(ChoiceAllCityListActivity.this);
                // Takes the same path as typing, so an older reply still in flight is discarded.
                CommonMode.getInstance().getAllCityList(searchHandler(), etSearch.getText().toString());
                break;

            case R.id.ivDeleteText:
                // Clearing the text fires the text watcher, which hides the icon and refetches the
                // full list. The next line hides the icon explicitly as well.
                etSearch.setText("");
                ivDeleteText.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

}
