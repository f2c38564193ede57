/*
 * Shows the settings screen, with an acceptance switch and a row that reports the connected
 * Bluetooth device. The row's label is filled from stored device values when the screen is
 * created. It is filled again when the device screen started from the row returns, so both paths
 * show the same text.
 */
package com.selbeza.shop.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.utils.SharedPreferencesUtils;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.setting_accept_switch)
    Switch accept_switch;

    @Bind(R.id.setting_buleTooth_rl)
    RelativeLayout buleTooth_rl;
    @Bind(R.id.setting_buleTooth_tv)
    TextView buleTooth_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // The stored "flag" decides the label: when it is true the label shows the stored "name",
        // otherwise the not-connected string.
        boolean flag=(boolean) SharedPreferencesUtils.getDevice("flag",false);
        if(flag){
            buleTooth_tv.setText((String)SharedPreferencesUtils.getDevice("name",""));
        }else{
            buleTooth_tv.setText(R.string.noCon);
        }
    }


    @Override
    protected void initHandler() {
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0://成功
                        requestBack(msg);
                        break;
                }
            }
        };
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText(getString(R.string.settings));
    }

    @Override
    protected void initView() {
        // Tapping the row opens BuleToothActivity under request code 103, which onActivityResult
        // matches.
        buleTooth_rl.setOnClickListener(this);

        accept_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.setting_buleTooth_rl:
                startActivityForResult(BuleToothActivity.class,103);

                break;
        }
    }

    private void requestBack(Message msg){
        switch (msg.arg1){

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 103 the label is refreshed from stored values whatever resultCode says, so
        // even a cancelled visit shows the latest stored device.
        switch (requestCode){
            case 103:
                boolean flag=(boolean) SharedPreferencesUtils.getDevice("flag",false);
                if(flag){
                    buleTooth_tv.setText((String)SharedPreferencesUtils.getDevice("name",""));
                }else{
                    buleTooth_tv.setText(R.string.noCon);
                }
                break;
        }
    }
}
