/*
 * Builds request parameters for city, school and bank lookups and posts them through NetRequest.
 * Each request carries a callback that turns the server's response into the value it returns.
 * Requests sent with post cast the response to JSONObject and convert it with JsonUtils. Those
 * sent with newPost parse its string form with NewJsonUtils, so the converter must match the call
 * style. A single shared instance is created on first use by getInstance.
 */
package com.selbeza.shop.moderequest;

import android.os.Handler;
import android.text.TextUtils;

import com.selbeza.shop.bean.BankVo;
import com.selbeza.shop.bean.City;
import com.selbeza.shop.net.CallBackMessage;
import com.selbeza.shop.net.NetRequest;
import com.selbeza.shop.utils.JsonUtils;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommonMode extends CallBackMessage {

    private static CommonMode instance;
    public static CommonMode getInstance() {
        if (instance == null) {
            instance = new CommonMode();
        }
        return instance;
    }

    private CommonMode() {
    }

    /**
     * pageNumber goes out as dataindex with a fixed page size of 10; the callback returns the
     * response unchanged.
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
        // An empty or null region name is left out of the request rather than sent as an empty
        // value.
        if(!TextUtils.isEmpty(regionName)) {
            params.put("RegionName",regionName);
        }

        NetRequest request = new NetRequest(mHandler, "/XuQiu/ZiTigoods.aspx", params,
                14, 0, 1);
        request.post(new NetRequest.NetCallBack() {

            @Override
            public <T> T onSuccess(T json) {

                // The response is cast to JSONObject and read into an array of City through
                // JsonUtils.objectArray.
                return (T) JsonUtils.objectArray((JSONObject) json, City.class);
            }
        });
    }

    public void getAllCityList(Handler mHandler, String regionName) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "Regioninfo_Getinfo");
        // Asks for up to 1000 entries at index 1 in one request, unlike getCityList, which sets
        // operation and RegionType and sends no paging.
        params.put("datasize","1000");
        params.put("dataindex","1");
        if(!TextUtils.isEmpty(regionName)) {
            params.put("RegionName",regionName);
        }

        NetRequest request = new NetRequest(mHandler, "/Sj_Business/Business.aspx", params,
                14, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {

            @Override
            public <T> T onSuccess(T json) {

                // The response is parsed from its string form into a list of City.
                return (T) NewJsonUtils.parseArray(json.toString(), City.class);
            }
        });
    }

    // operation=1：datasize，dataindex
    public void getBankList(Handler mHandler, int page, String name) {
        // Requests pages of 20 banks, with the page number as dataindex and the stored TOKEN user
        // value attached. A non-empty name narrows the list, and the response text is parsed into
        // BankVo entries.
        Map<String, String> params = new HashMap<>();
        params.put("action","BankInfo_Get");
        params.put("operation", "1");
        params.put("datasize", "20");
        params.put("dataindex", String.valueOf(page));
        params.put("Token", UIUtils.getUserInfo("TOKEN"));

        if(!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        NetRequest request = new NetRequest(mHandler, "/Sj_Business/Business.aspx", params,
                32, 0, 1);

        request.newPost(new NetRequest.NetCallBack() {

            @Override
            public <T> T onSuccess(T json) {
                return (T) NewJsonUtils.parseArray(json.toString(), BankVo.class);
            }
        });
    }

    // operation=3：datasize，dataindex，regionid，name
    public void getBankBranchList(Handler mHandler,String regionid, int page, String name) {
        // Uses the same action as getBankList with operation 3 and adds regionid, which is put
        // even when null or empty, unlike name.
        Map<String, String> params = new HashMap<>();
        params.put("action","BankInfo_Get");
        params.put("operation", "3");
        params.put("regionid", regionid);
        params.put("datasize", "20");
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        params.put("dataindex", String.valueOf(page));
        if(!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        NetRequest request = new NetRequest(mHandler, "/Sj_Business/Business.aspx", params,
                32, 0, 1);

        request.newPost(new NetRequest.NetCallBack() {

            @Override
            public <T> T onSuccess(T json) {
                return (T) NewJsonUtils.parseArray(json.toString(), BankVo.class);
            }
        });
    }
}
