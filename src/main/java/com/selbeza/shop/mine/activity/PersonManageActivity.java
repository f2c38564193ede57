/*
 * Shows a list of managed people split into two collapsible groups: those with a user status of 1
 * and everyone else. onCreate requests the list through HomeMode with the handler, and onResume
 * does the same when the shared refresh flag is set. successed sorts the reply into ablePersons
 * and disablePersons, and showDatas rebuilds every row of ll_manage from them. Each group header
 * toggles its open flag and triggers a rebuild. Tapping a person opens a detail screen with that
 * person attached, and the title-bar add button opens a screen to add one.
 */
package com.selbeza.shop.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.mine.bean.PersonManage;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.ProgressDialogUtil;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonManageActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.et_seacher)
    EditText et_seacher;
    @Bind(R.id.ll_manage)
    LinearLayout ll_manage;

    /**
     * Flat sequence of rows to draw: a String for each group header, followed by that group's
     * people when the group is open.
     */
    private List<Object> allPersonManages;
    private List<PersonManage> ablePersons;

    private List<PersonManage> disablePersons;

    /**
     * Whether each group shows its people. Both start open and keep their state across reloads,
     * since successed passes the current values to showDatas.
     */
    private boolean isAbleOpen=true;

    private boolean isDisableOpen=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_manage);
        ProgressDialogUtil.showLoading(this);
        HomeMode.getInstance().getManagePersonList(handler);
    }

    @Override
    protected void initHandler() {
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The loading dialog is dismissed for every reply, but only a what of 0 updates
                // the list.
                ProgressDialogUtil.dismiss(PersonManageActivity.this);
                switch (msg.what) {
                    case 0://成功
                        successed(msg);
                        break;

                }
            }
        };
    }

    private void successed(Message msg){
         switch (msg.arg1){
             // Only an arg1 of 18 is handled, and its reply object is taken as a list of
             // PersonManage.
             case 18:
                 // Clearing both lists first keeps a reload from duplicating people already shown.
                 ablePersons.clear();
                 disablePersons.clear();
                 List<PersonManage> tempList=(List)msg.obj;
                 for(PersonManage personManage:tempList){
                     // Any status other than 1 puts the person in the disabled group.
                     if(personManage.getUserStatus()==1){
                         ablePersons.add(personManage);
                     }else{
                         disablePersons.add(personManage);
                     }
                 }
                 showDatas(isAbleOpen,isDisableOpen);
                 break;
         }
    }


    private void showDatas(boolean isAbleOpen,boolean isDisableOpen){
        // Everything is cleared and rebuilt on each call, so the two flags alone decide what
        // appears.
        allPersonManages.clear();
        ll_manage.removeAllViews();
        // Header counts use the full group sizes even when a group is collapsed. For example, 3
        // enabled and 2 disabled with the second group closed gives "管理人员(3)", the three people,
        // then "禁用人员(2)".
        allPersonManages.add("管理人员("+ablePersons.size()+")");
        if(isAbleOpen){
            allPersonManages.addAll(ablePersons);
        }
        allPersonManages.add("禁用人员("+disablePersons.size()+")");
        if(isDisableOpen){
            allPersonManages.addAll(disablePersons);
        }

        // Rows are added to ll_manage in list order, so each header sits directly above its own
        // people.
        for(Object object:allPersonManages){
            if(object instanceof String){
                setManageTitleView(object.toString());
            }else if(object instanceof  PersonManage){
               setManageContentView((PersonManage)object);
            }
        }

    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.peoplemanager));
        mTitleRight.setVisibility(View.VISIBLE);
        mTitleImageRight.setVisibility(View.VISIBLE);
        mTitleRight.setOnClickListener(this);
        mTitleImageRight.setImageResource(R.drawable.add);
    }

    @Override
    protected void initView() {
        // These lists must exist before any reply reaches successed, which fills them.
        allPersonManages=new ArrayList<>();
        ablePersons=new ArrayList<>();
        disablePersons=new ArrayList<>();
    }

    private void setManageTitleView(final String title){
        View convertView= LayoutInflater.from(this).inflate(R.layout.item_managepeople_num,null,false);
        TextView tv_num=(TextView)convertView.findViewById(R.id.tv_managepeople_num);
        final ImageView iv_trangle=(ImageView)convertView.findViewById(R.id.iv_trangle);
        tv_num.setText(title);
        // Headers are told apart by the "管理" substring, which only the enabled group's title
        // contains. The arrow points down when that header's group is open.
        iv_trangle.setImageResource((title.contains("管理")?isAbleOpen:isDisableOpen)?R.drawable.trangle_down2:R.drawable.trangle_right1);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(title.contains("管理")){
                    if(isAbleOpen){
                        iv_trangle.setImageResource(R.drawable.trangle_right1);
                    }else{
                        iv_trangle.setImageResource(R.drawable.trangle_down2);
                    }
                    // Flipping the flag and rebuilding replaces this header too, so the new row
                    // draws its arrow from the updated flag.
                    isAbleOpen=!isAbleOpen;
                    showDatas(isAbleOpen,isDisableOpen);
                }else{
                    if(isDisableOpen){
                        iv_trangle.setImageResource(R.drawable.trangle_right1);
                    }else{
                        iv_trangle.setImageResource(R.drawable.trangle_down2);
                    }
                    isDisableOpen=!isDisableOpen;
                    showDatas(isAbleOpen,isDisableOpen);
                }
            }
        });
        ll_manage.addView(convertView);
    }

    private void setManageContentView(final PersonManage personManage){
        View convertView= LayoutInflater.from(this).inflate(R.layout.item_managepeople_detail,null,false);
        ImageView iv_photo=(ImageView)convertView.findViewById(R.id.iv_photo);
        TextView tv_name=(TextView)convertView.findViewById(R.id.tv_name);
        TextView tv_phone=(TextView)convertView.findViewById(R.id.tv_phone);
        // The person object is captured for the click handler below and passed on whole under the
        // key "personmanage".
        UIUtils.displayNetImage(personManage.getHeadImg(),iv_photo);
        tv_name.setText(personManage.getNickname());
        tv_phone.setText(personManage.getUserName());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putSerializable("personmanage",personManage);
                startActivity(ShowPersonInfoActivity.class,bundle);
            }
        });

        ll_manage.addView(convertView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh flag is cleared right after the request, so later resumes do not reload
        // until something sets it again.
        if(AppManager.getAppManager().isRefresh()){
            ProgressDialogUtil.showLoading(this);
            HomeMode.getInstance().getManagePersonList(handler);
            AppManager.getAppManager().setRefresh(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_right:
                Bundle bundle=new Bundle();
                // KEY_OPER is set to 2 for the add screen.
                bundle.putInt("KEY_OPER",2);
                startActivity(AddPersonActivity.class,bundle);
                break;
        }
    }
}
