/*
 * Lets the user pick a city from a list sorted by pinyin initial and returns its region id and
 * name. initView builds the adapter and listeners, then asks CommonMode for all cities with an
 * empty query. Later queries from typing or the search button go the same way. The handler passes
 * what 0 replies to requestSucc, which sets each city's first letter, sorts the list and hands it
 * to the adapter. The side bar then jumps to the first city of whichever letter is touched.
 */
package com.selbeza.shop.activity;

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
import com.selbeza.shop.moderequest.CommonMode;
import com.selbeza.shop.utils.ProgressDialogUtil;

import java.util.Collections;
import java.util.List;

public class ChooseCityListActivity extends BaseActivity implements  View.OnClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    ChooseCityAdapter adapter;
    /**
     * 右侧的导航栏
     */
    @Bind(R.id.sidrbar)
    SideBar sideBar;
    //显示当前indexbar拖动到了哪里
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.btn_search)
    Button btn_search;
    @Bind(R.id.ivDeleteText)
    ImageView ivDeleteText;


    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;

    /**
     * 根据拼音来排列RecyclerView里面的数据类
     */
    private CityComparator pinyinComparator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all);
    }

    @Override
    protected void initTitle() {
    }

    /**
     * Must run after the adapter exists, because its first step registers the item listener on it.
     */
    private void getListener(){
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // Returns the region id and name in a new intent with result code 222, then closes
                // the screen.
                City item = adapter.getDatas().get(position);
                Intent intent = new Intent();
                intent.putExtra("regionid",item.getRegionID());
                intent.putExtra("regionname",item.getRegionName());
                setResult(222,intent);
                finish();
            }
            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, including clearing, shows the loading dialog and requests
                // cities with the whole current text, so each keystroke sends a query.
                if (!TextUtils.isEmpty(s)) {
                    ivDeleteText.setVisibility(View.VISIBLE);
                }else {
                    ivDeleteText.setVisibility(View.GONE);
                }
                ProgressDialogUtil.showLoading(ChooseCityListActivity.this);
                CommonMode.getInstance().getCityList(handler,etSearch.getText().toString());
            }
            @Override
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
                // A letter with no city gives -1 and the list stays where it is. Otherwise that
                // city is scrolled to the top.
                if(position != -1 && adapter.getItemCount()>0){
                    ((LinearLayoutManager)mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position,0);
                }
            }
        });
    }

    @Override
    protected void initHandler() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what 1 only dismisses the loading dialog and keeps the current list.
                switch (msg.what){
                    case 0:
                        requestSucc(msg);
                        break;
                    case 1:
                        ProgressDialogUtil.dismiss(ChooseCityListActivity.this);
                        break;
                }
            }
        };
    }
    private void requestSucc(Message msg){
        ProgressDialogUtil.dismiss(ChooseCityListActivity.this);
        // Only arg1 14 is handled as a city reply. A null or empty list leaves the previous
        // results shown.
        switch (msg.arg1){
            case 14:
                List<City> temp = (List<City>) msg.obj;
                if(temp!=null && temp.size()>0 ){
                    for(int i=0; i<temp.size();i++){
                        // Takes the first letter of the region name's pinyin and upper-cases it,
                        // so the adapter's headers and the side bar lookups match. For example,
                        // pinyin starting with b gives B. getSelling must return at least one
                        // character.
                        String sortString = characterParser.getSelling(temp.get(i).getRegionName()).substring(0, 1).toUpperCase();
                        temp.get(i).setFirstLetter(sortString);
                    }
                    // Sorting after the letters are set groups the cities by letter, which the
                    // adapter's one-header-per-letter logic depends on.
                    Collections.sort(temp,pinyinComparator);
                    adapter.setDatas(temp);
                }
                break;
        }
    }
    @Override
    protected void initView() {
        // The side bar shows the letter being touched in dialog.
        sideBar.setTextView(dialog);
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new CityComparator();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        adapter = new ChooseCityAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        getListener();
        // An empty query loads the full city list.
        ProgressDialogUtil.showLoading(this);
        CommonMode.getInstance().getCityList(handler,"");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                    ProgressDialogUtil.showLoading(this);
                    CommonMode.getInstance().getCityList(handler,etSearch.getText().toString());
                break;
            case R.id.ivDeleteText:
                // Clearing the text also fires onTextChanged, which hides this icon and requests
                // the full list again.
                etSearch.setText("");
                ivDeleteText.setVisibility(View.GONE);
                break;
        }
    }
}
