/*
 * Sends account requests through NetRequest: login, registration or its alternate operation, and
 * verification codes. It also manages the chat session through EMClient. A successful login starts
 * the chat login, stores the parsed user with its token in ShopApplication and writes it to
 * UserDao. A single shared instance is created on first use.
 */
package com.selbeza.shop.moderequest;

import android.os.Handler;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.bean.User;
import com.selbeza.shop.db.UserDao;
import com.selbeza.shop.net.CallBackMessage;
import com.selbeza.shop.net.NetRequest;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.NewJsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserMode extends CallBackMessage {

    private static UserMode instance;

    public static UserMode getInstance() {
        if (instance == null) {
            instance = new UserMode();
        }
        return instance;
    }

    private UserMode() {
    }

    public void login(Handler mHandler, final String username, final String password) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "Login_set");
        params.put("operation", "0");
        params.put("UserName", username);
        params.put("Password", password);
        NetRequest request = new NetRequest(mHandler, "/Sj_Business/sjbusiness.aspx", params,
                0, 0, 1);

        request.newPost(new NetRequest.NetCallBack() {

            @Override
            public <T> T onSuccess(T json) {
                //登录环信
                hxLogin(username, password);
                // The chat login runs before the response is parsed, so it is tried even when no
                // user can be read. The token comes from the result object, while the user comes
                // from its userinfo key.
                JSONObject resultObj = NewJsonUtils.getResultJSONObject(json.toString());
                User user = NewJsonUtils.parseObject(json.toString(), User.class, "userinfo");
                if (user != null) {
                    String token = resultObj.optString("token");
                    user.setToken(token);

                    ShopApplication.getIntance().setmUser(user);

                    // An existing stored user is updated, otherwise the user is inserted. When
                    // parsing yields null, nothing is stored and null is returned.
                    if (UserDao.getIntance().isExist()) {
                        UserDao.getIntance().updateUser(user);
                    } else {
                        UserDao.getIntance().insertUser(user);
                    }
                }

                return (T) user;
            }
        });

    }

    public void registerOrFind(Handler mHandler, final String username, final String password,final String from) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "Business_Register");
        // from "1" selects operation 1 and tag 22; any other value selects operation 3 and tag 23,
        // and the tag goes out as NetRequest's fourth argument. The password is passed through
        // CommonUtils.encryptMD5 before sending, unlike in login.
        int remark = 0;
        if (from.equals("1")) {
            params.put("operation", "1");
            remark = 22;
        } else {
            params.put("operation", "3");
            remark = 23;
        }
        params.put("mobile", username);
        params.put("password", CommonUtils.encryptMD5(password));
        NetRequest request = new NetRequest(mHandler, "/Sj_Business/Business.aspx", params,
                remark, 0, 1);

        request.newPost(new NetRequest.NetCallBack() {

            @Override
            public <T> T onSuccess(T json) {
                // Only the "1" branch builds a User. It reads the user from the userInfo key
                // (capital I, unlike login) and attaches the token, while the other branch returns
                // the response unchanged.
                if (from.equals("1")) {
                    JSONObject resultObj = NewJsonUtils.getResultJSONObject(json.toString());
                    User user = NewJsonUtils.parseObject(json.toString(), User.class, "userInfo");

                    String token = resultObj.optString("token");
                    user.setToken(token);
                    return (T) user;
                } else {
                    return (T) json;
                }
            }
        });
    }

    /**
     * operation is sent as given, with tag 21; the response is returned unchanged.
     */
    public void getValifyCode(Handler mHandler, String phoneNumber, String operation) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "Business_Register_GetCode");
        params.put("operation", operation);
        params.put("mobile", phoneNumber);

        NetRequest request = new NetRequest(mHandler, "/Sj_Business/Business.aspx", params,
                21, 0, 1);

        request.newPost(new NetRequest.NetCallBack() {

            @Override
            public <T> T onSuccess(T json) {

                return json;
            }
        });
    }

    public void hxLogin(String username, String password) {
        // The chat account name is the username prefixed with "Bs", with the same password as the
        // shop login. On success the stored conversations are loaded, and failures are only
        // logged.
        EMClient.getInstance().login("Bs" + username, password, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.d("TEST","success");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.d("TEST","failed" + message);
            }
        });
    }

    /**
     * Ends the chat session; only success is logged, and errors are ignored.
     */
    public void hxLogout() {
        //环信退出
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.i("TEST","OKLogOut");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }
}
