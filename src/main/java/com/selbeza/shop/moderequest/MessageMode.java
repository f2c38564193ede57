/*
 * Holds a single lazily created instance that sends the same school-list and city-list requests as
 * CommonMode, with the same parameters, paths and response handling.
 */
package com.selbeza.shop.moderequest;

import android.os.Handler;
import android.text.TextUtils;

import com.selbeza.shop.bean.City;
import com.selbeza.shop.net.CallBackMessage;
import com.selbeza.shop.net.NetRequest;
import com.selbeza.shop.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MessageMode extends CallBackMessage {

    private static MessageMode instance;
    public static MessageMode getInstance() {
        if (instance == null) {
            instance = new MessageMode();
        }
        return instance;
    }

    private MessageMode() {
    }

    /**
     * Uses a fixed page size of 10, with pageNumber as dataindex; the raw response is returned.
     */
    public void schoolList(Handler mHandler, int pageNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("action","Related_get");
        params.put("operation","5");
        params.put("type","1");
        params.put("dataindex",String.valueOf(pageNumber));
        params.put("datasize","10");
        NetRequest request = new NetRequest(mHandler, "/School/CommonInterface.aspx", params,
                0, 0, 1);

        request.post(new NetRequest.NetCallBack() {

            @Override
            public <T> T onSuccess(T json) {
                return json;
            }
        });

    }

    public void getCityList(Handler mHandler, String regionName) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "Regioninfo_Getinfo");
        params.put("operation","0");
        params.put("RegionType","3");
        // The region name is sent only when it is non-empty.
        if(!TextUtils.isEmpty(regionName)) {
            params.put("RegionName",regionName);
        }

        NetRequest request = new NetRequest(mHandler, "/XuQiu/ZiTigoods.aspx", params,
                14, 0, 1);
        request.post(new NetRequest.NetCallBack() {

            @Override
            public <T> T onSuccess(T json) {

                // The response is cast to JSONObject and becomes an array of City.
                return (T) JsonUtils.objectArray((JSONObject) json, City.class);
            }
        });
    }
}
