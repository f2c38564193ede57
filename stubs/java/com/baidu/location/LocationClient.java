// Stand-in for the Baidu location SDK (a device): start() delivers one fix, from the stub.location setting, on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private Runnable pending;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Ignores the options here, unlike the Baidu SDK, which applies them to later fixes.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        stop();
        final BDLocation location = new BDLocation(StubLocationSetting.read());
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        };
        handler.post(pending);
    }

    public void stop() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
