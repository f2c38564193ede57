/*
 * Lets the user pick a paired Bluetooth device as printer 1. initView binds GpPrintService and
 * then either reports that Bluetooth is missing, asks the system to turn it on, or lists the
 * bonded devices; a successful enable result then loads the list. Tapping a device opens its port
 * through the bound service when connected, stores its name and address and finishes with
 * RESULT_OK. onDestroy unbinds the service.
 */
package com.selbeza.shop.mine.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gprinter.aidl.GpService;
import com.gprinter.service.GpPrintService;
import com.selbeza.shop.R;
import com.selbeza.shop.base.BaseActivity;
import com.selbeza.shop.utils.ResultCode;
import com.selbeza.shop.utils.SharedPreferencesUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 选择蓝牙打印机：列出已配对的蓝牙设备，点选后作为 1 号打印机打开端口（GpPrintService.openPort，订单页打印都用 1 号），
 * 并保存为打印机（SharedPreferencesUtils.setDevice(1, 名称, 地址)），
 * 并以 RESULT_OK 返回。蓝牙未打开时先请求打开。
 */
public class BuleToothActivity extends BaseActivity {

    private ListView mListView;
    private TextView mEmptyView;
    /**
     * Backs the list adapter; item click positions index into it.
     */
    private List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
    private DeviceAdapter mAdapter;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Null until the service connects and again after it disconnects; chooseDevice skips openPort
     * while it is null.
     */
    private GpService mGpService;
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mGpService = GpService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mGpService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buletooth);
    }

    @Override
    protected void initHandler() {
    }

    @Override
    protected void initTitle() {
        mTitleTextMiddle.setText("选择蓝牙打印机");
    }

    @Override
    protected void initView() {
        mListView = (ListView) findViewById(R.id.bluetooth_list);
        mEmptyView = (TextView) findViewById(R.id.bluetooth_empty);
        mListView.setEmptyView(mEmptyView);
        mAdapter = new DeviceAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseDevice(devices.get(position));
            }
        });

        // Bound before the list is shown; onDestroy unbinds it.
        bindService(new Intent(this, GpPrintService.class), conn, BIND_AUTO_CREATE);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth.
        if (mBluetoothAdapter == null) {
            mEmptyView.setText("本机不支持蓝牙");
        } else if (!mBluetoothAdapter.isEnabled()) {
            // The list loads only when this system request comes back with RESULT_OK in
            // onActivityResult.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), ResultCode.BULETOOTH);
        } else {
            loadBondedDevices();
        }
    }

    private void loadBondedDevices() {
        // Cleared first so a reload after enabling Bluetooth does not add the devices twice.
        devices.clear();
        try {
            Set<BluetoothDevice> bonded = mBluetoothAdapter.getBondedDevices();
            if (bonded != null) {
                devices.addAll(bonded);
            }
        } catch (SecurityException e) {
            UIUtils.showMessage("没有使用蓝牙的权限");
        }
        // The ListView shows this text through its empty view only while there are no items.
        if (devices.isEmpty()) {
            mEmptyView.setText("没有已配对的蓝牙设备，请先在系统设置中配对打印机");
        }
        mAdapter.notifyDataSetChanged();
    }

    private void chooseDevice(BluetoothDevice device) {
        String address = device.getAddress();
        String name = getName(device);
        // Without a connected service the port is not opened, but the device is still saved and
        // the activity still returns RESULT_OK.
        if (mGpService != null) {
            try {
                // Port 1 matches the printer number saved below; the inline comment names 4 as the
                // Bluetooth port type, and the address picks the device.
                mGpService.openPort(1, 4 /* PortParameters.BLUETOOTH */, address, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        SharedPreferencesUtils.setDevice(1, name, address);
        UIUtils.showMessage("已选择打印机：" + name);
        setResult(RESULT_OK);
        finish();
    }

    private String getName(BluetoothDevice device) {
        String name = null;
        try {
            name = device.getName();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Falls back to the address when the name is null, empty or unreadable, so list rows and
        // the saved printer always have a label.
        return name == null || name.length() == 0 ? device.getAddress() : name;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ResultCode.BULETOOTH) {
            if (resultCode == RESULT_OK) {
                loadBondedDevices();
            } else {
                mEmptyView.setText("蓝牙未打开");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the bindService call in initView.
        unbindService(conn);
        super.onDestroy();
    }

    /**
     * Adapter over devices; each row shows the display name from getName and the address.
     */
    private class DeviceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is passed in and inflates a new one only otherwise.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_buletooth, parent, false);
            }
            BluetoothDevice device = devices.get(position);
            ((TextView) convertView.findViewById(R.id.bluetooth_name)).setText(getName(device));
            ((TextView) convertView.findViewById(R.id.bluetooth_address)).setText(device.getAddress());
            return convertView;
        }
    }
}
