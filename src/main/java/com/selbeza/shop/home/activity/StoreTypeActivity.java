/*
 * Shows a two-level category picker: a left list of top categories and a right list of the
 * subcategories of the selected one. onCreate shows a loading dialog and requests the left list
 * through HomeMode, and the replies come back to the shared handler as messages with what 0 and
 * arg1 25 (left list) or 26 (right list). When the left list arrives, the entry at leftPosition is
 * checked and its subcategories are requested, and tapping a left entry does the same for that
 * entry. Tapping a right entry ends the activity with result code 7 and the chosen subcategory in
 * the extras.
 */
package com.selbeza.shop.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.adapter.OnItemClick;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.home.adapter.StoreTypeAdapter;
import com.selbeza.shop.home.bean.StoreType;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.ProgressDialogUtil;

import java.util.List;

public class StoreTypeActivity extends BaseActivity
{
    @Bind(R.id.recyclerViewLeft)
    RecyclerView recyclerViewLeft;
    @Bind(R.id.recyclerViewRight)
    RecyclerView recyclerViewRight;

    private StoreTypeAdapter mAdapterLeft;
    private StoreTypeAdapter mAdapterRight;

    /**
     * Index of the checked left entry. It starts from the "leftPosition" extra when there is one,
     * falls back to 0 when the loaded list is too short, and is returned in the result so the
     * caller can reopen on the same category.
     */
    private int leftPosition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_type);
        ProgressDialogUtil.showLoading(this);
        HomeMode.getInstance().getStoreTyepLeft(handler);
    }

    @Override
    protected void initHandler()
    {
        handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);

                // The loading dialog is dismissed on every message, whatever its what value, so a
                // reply to either request hides it.
                ProgressDialogUtil.dismiss(StoreTypeActivity.this);
                switch (msg.what) {
                    case 0:
                        requestBack(msg);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void initTitle()
    {
        mTitleTextMiddle.setText(getString(R.string.category));
    }

    @Override
    protected void initView()
    {
        LinearLayoutManager mLayoutManagerLeft = new LinearLayoutManager(this);
        recyclerViewLeft.setLayoutManager(mLayoutManagerLeft);
        mAdapterLeft = new StoreTypeAdapter(this, R.layout.item_string);
        recyclerViewLeft.setAdapter(mAdapterLeft);
        mAdapterLeft.setOnItemClick(new OnItemClick()
        {
            @Override
            public void onItemClick(int position)
            {
                // Every entry is unchecked first so that only one left entry stays marked after
                // each tap.
                for(StoreType storeType : mAdapterLeft.getDatas()){
                    storeType.setChecked(false);
                }

                leftPosition = position;
                mAdapterLeft.getDatas().get(position).setChecked(true);
                mAdapterLeft.notifyDataSetChanged();

                // Loads the subcategories of the tapped entry; the reply comes back with arg1 26
                // and replaces the right list.
                HomeMode.getInstance().getStoreTyepRight(handler, mAdapterLeft.getDatas().get(position).getBusinessTypeID());
            }

            @Override
            public boolean onItemLongClick(int position)
            {
                return false;
            }
        });

        // Without this extra, leftPosition stays at its initial 0, so the first category is
        // selected when the list loads.
        if(getIntent().hasExtra("leftPosition")){
            this.leftPosition = getIntent().getIntExtra("leftPosition", 0);
        }

        LinearLayoutManager mLayoutManagerRight = new LinearLayoutManager(this);
        recyclerViewRight.setLayoutManager(mLayoutManagerRight);
        mAdapterRight = new StoreTypeAdapter(this, R.layout.item_string);
        mAdapterRight.setFlag(2);
        recyclerViewRight.setAdapter(mAdapterRight);
        mAdapterRight.setOnItemClick(new OnItemClick()
        {
            @Override
            public void onItemClick(int position)
            {
                Intent intent = new Intent();
                // Returns the left index together with the chosen entry's name, id and CustomType
                // under result code 7, and finishes immediately.
                intent.putExtra("leftPosition", leftPosition);
                intent.putExtra("typename", mAdapterRight.getDatas().get(position).getBusinessTypeName());
                intent.putExtra("typeid", mAdapterRight.getDatas().get(position).getBusinessTypeID());
                intent.putExtra("CustomType",mAdapterRight.getDatas().get(position).getCustomType());
                setResult(7, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(int position)
            {
                return false;
            }
        });
    }

    private void requestBack(Message msg)
    {
        // arg1 tells which request replied: 25 for the left list and 26 for the right list. Any
        // other value is ignored, although the dialog has already been dismissed.
        switch (msg.arg1) {
            case 25:
                getStoreTypeLeft(msg);
                break;
            case 26:
                getStoreTypeRight(msg);
                break;
        }
    }

    private void getStoreTypeLeft(Message msg)
    {
         // For example, with leftPosition 3 and a list of 2 entries, index 0 is checked and
         // requested instead and leftPosition becomes 0. With an empty list nothing is checked and
         // the right list is not requested, but the empty list is still handed to the left
         // adapter.
         List<StoreType> storeType = (List<StoreType>) msg.obj;
        if(storeType != null){
            if(storeType.size() > leftPosition){
                storeType.get(leftPosition).setChecked(true);
                HomeMode.getInstance().getStoreTyepRight(handler, storeType.get(leftPosition).getBusinessTypeID());
            } else if(storeType.size() > 0){
                leftPosition = 0;
                storeType.get(0).setChecked(true);
                HomeMode.getInstance().getStoreTyepRight(handler, storeType.get(0).getBusinessTypeID());
            }
            mAdapterLeft.setDatas(storeType);
        }
    }

    private void getStoreTypeRight(Message msg)
    {
        // A null reply leaves the current right list as it was.
        List<StoreType> storeType = (List<StoreType>) msg.obj;
        if(storeType != null){
            mAdapterRight.setDatas(storeType);
        }
    }
}
