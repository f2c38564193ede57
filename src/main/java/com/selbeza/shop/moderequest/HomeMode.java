/*
 * Builds and sends the merchant app's server requests. Each public method fills a fresh string map
 * with an action name, often an operation number, and usually the USERID and TOKEN read from
 * UIUtils. It then hands the map to a new NetRequest bound to the caller's Handler and one of a
 * few server paths. The callback given to NetRequest decides what onSuccess produces: a list or
 * object parsed by NewJsonUtils or JsonUtils, a result string, the data unchanged, or null. Every
 * method is void, and the one shared instance keeps no request state, so calls need no particular
 * order.
 */
package com.selbeza.shop.moderequest;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.selbeza.shop.bean.VersionBean;
import com.selbeza.shop.home.bean.Analysis;
import com.selbeza.shop.home.bean.Analyze;
import com.selbeza.shop.home.bean.BusinessMode;
import com.selbeza.shop.home.bean.Details;
import com.selbeza.shop.home.bean.Limited;
import com.selbeza.shop.home.bean.OralList;
import com.selbeza.shop.home.bean.Order;
import com.selbeza.shop.home.bean.Progrem;
import com.selbeza.shop.home.bean.ServiceType;
import com.selbeza.shop.home.bean.Store;
import com.selbeza.shop.home.bean.Store2;
import com.selbeza.shop.home.bean.StoreType;
import com.selbeza.shop.home.bean.TakeOut;
import com.selbeza.shop.home.bean.TaoCanAccept;
import com.selbeza.shop.home.bean.UseRule;
import com.selbeza.shop.message.bean.MessageVo;
import com.selbeza.shop.mine.bean.PersonManage;
import com.selbeza.shop.mine.bean.Problem;
import com.selbeza.shop.net.CallBackMessage;
import com.selbeza.shop.net.NetRequest;
import com.selbeza.shop.pay.bean.PayParams;
import com.selbeza.shop.utils.CommonUtils;
import com.selbeza.shop.utils.JsonUtils;
import com.selbeza.shop.utils.NewJsonUtils;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apart from the static instance, the class declares no fields of its own. Each method is
 * self-contained: it builds one map, creates one NetRequest and passes one anonymous callback.
 */
public class HomeMode extends CallBackMessage {
    /**
     * Assigned on the first getInstance call and never cleared, so every later caller gets this
     * same object.
     */
    private static HomeMode instance;

    /**
     * Returns the stored instance, constructing and storing it first when none exists yet.
     */
    public static HomeMode getInstance() {
        if (instance == null) {
            instance = new HomeMode();
        }
        return instance;
    }

    /**
     * Private, so instances come only through getInstance.
     */
    private HomeMode() {
    }

    /**
     * 获取系统时间
     *
     * @param h
     */
    public void getSystemTime1(Handler h) {
        // Sends only the action and the stored token. onSuccess reduces the response text with
        // NewJsonUtils.getResult and returns that value instead of a parsed bean.
        Map<String, String> param = new HashMap<>();
        param.put("action", "GetSysTime");

        // TOKEN is read from UIUtils each time a request is built rather than kept here, so a
        // token stored after a new login is used by the very next call.
        param.put("Token", UIUtils.getUserInfo("TOKEN"));

        // The third constructor argument is an integer chosen per request (108 here). Values are
        // reused across methods: 109 appears in changePassWord and getVerifyList, and 18 and 8
        // appear in many list calls.
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 108, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.getResult(data.toString());
            }
        });
    }

    /**
     * 获取最新的app的版本和更新内容
     *
     * @param h
     */
    public void getUpDateMessage(Handler h) {
        // Asks the common interface for version data using fixed flags: operation 2, SystemType 1
        // and SystemOrDelivery 4. Unlike most methods here, it adds no user id or token.
        Map<String, String> param = new HashMap<>();
        param.put("action", "Version_get");
        param.put("operation", "2");
        param.put("SystemType", "1");
        param.put("SystemOrDelivery", "4");
        NetRequest request = new NetRequest(h, "/School/CommonInterface.aspx", param, 111, 0, 1);
        // Uses post, not newPost. The callback casts data to JSONObject, so any other object type
        // would throw ClassCastException before JsonUtils.objectArray maps it to VersionBean
        // entries.
        request.post(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) JsonUtils.objectArray(((JSONObject) data), VersionBean.class);
            }
        });
    }

    /**
     * 更改登录密码
     *
     * @param h
     */
    public void changePassWord(Handler h, String oldPassWord, String password1) {
        // Sends both passwords and the user id under Business_Register operation 2, and returns
        // the getResult text of the reply.
        Map<String, String> param = new HashMap<>();
        param.put("action", "Business_Register");
        param.put("operation", "2");
        param.put("oldpass", oldPassWord);
        // Only the new password goes through CommonUtils.encryptMD5. oldPassWord is put into the
        // map exactly as the caller passes it.
        param.put("newpass1", CommonUtils.encryptMD5(password1));
        param.put("userid", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        // Same path and integer as several other Business.aspx calls, so the reply type here is a
        // plain result string rather than a bean.
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 109, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.getResult(data.toString());
            }
        });
    }

    /**
     * 获取核销记录
     *
     * @param h
     */
    public void getVerifyList(Handler h) {
        // Lists verification records for the stored user from BusinessOrders_SJ.aspx. The callback
        // parses the response text into Details objects with NewJsonUtils.parseArray.
        Map<String, String> param = new HashMap<>();
        param.put("action", "GetVerificationList");
        param.put("UserId", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest netRequest = new NetRequest(h, "/Sj_Business/BusinessOrders_SJ.aspx", param, 109, 0, 1);
        netRequest.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), Details.class);
            }
        });
    }

    /**
     * 获取商家logo图片
     *
     * @param h
     */
    public void getBusinessModeInfo(Handler h) {
        // Requests GoodsInfoList_get operation 3 from sjbusiness.aspx through post. The callback
        // returns data unchanged, so the receiver gets whatever object post supplied, without any
        // bean mapping.
        Map<String, String> param = new HashMap<>();
        param.put("action", "GoodsInfoList_get");
        param.put("operation", "3");
        param.put("UserId", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/sjbusiness.aspx", param, 1, 0, 1);
        request.post(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }

    /**
     * 添加图片
     *
     * @param h           handler
     * @param hight
     * @param winth
     * @param storePicURL 图片地址
     * @param ImgType     图片类型
     * @param remark
     */
    public void updateCommonImg(Handler h, float hight, float winth, String storePicURL, String ImgType, int remark) {
        // Keeps two maps: param holds the form fields sent with the upload, and fileParam maps the
        // file field name to the local path. upload is told that field name and given the two size
        // values and a pass-through callback.
        Map<String, String> param = new HashMap<>();
        Map<String, String> fileParam = new HashMap<>();
        param.put("action", "UploadImg");
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        param.put("userid", UIUtils.getUserInfo("USERID"));
        // A path containing /Content is not added to fileParam, so upload then gets an empty file
        // map and only the form fields. For example, /Content/a.jpg adds nothing, while
        // /sdcard/a.jpg is added under TempImgName. storePicURL must not be null, because contains
        // is called on it directly.
        if (!storePicURL.contains("/Content")) {
            fileParam.put("TempImgName", storePicURL);
        }
        param.put("ImgType", ImgType);
        // remark comes from the caller, so the same upload can be issued under different codes for
        // different image kinds.
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, remark, 0, 1);
        // hight is passed before winth, matching upload's argument order. Swapping them at the
        // call site would swap the two sizes given to upload.
        request.upload(fileParam, "TempImgName", hight, winth, new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }


    /**
     * 删除图片(商家)
     */
    public void detlImage(Handler h, String imgName, String ImgType, String imgId, int remark) {
        // Deletes an image identified by name, type and id. Unlike updateCommonImg it adds only
        // the token, no userid. The caller's remark goes to NetRequest and the raw data is
        // returned.
        Map<String, String> param = new HashMap<>();
        param.put("action", "DelImg");
        param.put("imgname", imgName);
        param.put("ImgType", ImgType);
        param.put("id", imgId);
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, remark, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }

    /**
     * 商家运营入驻
     *
     * @param h
     * @param mode   对象包含所有属性
     * @param remark 24:提交运营入驻信息===其他:更新单项
     */
    public void addBusinessMode(Handler h, BusinessMode mode, int remark) {
        // remark chooses the request shape. 24 submits the whole cooperation form with operation
        // 0, and any other value sends operation 1 with only CooperationID. In both cases remark
        // is also the NetRequest code, and the reply is parsed into a BusinessMode.
        Map<String, String> params = new HashMap<>();
        params.put("action", "Cooperation_Set");
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        if (remark == 24) {
            params.put("operation", "0");
            params.put("UserId", UIUtils.getUserInfo("USERID"));
            params.put("Principal", mode.getPrincipal());
            params.put("ContactPhone", mode.getContactPhone());
            params.put("Email", mode.getEmail());
            // CertificationType and, further down, IsAgree are fixed at 1 rather than taken from
            // mode.
            params.put("CertificationType", "1");
            params.put("BusinessLicenseName", mode.getBusinessLicenseName());
            params.put("BusinessLicenseNo", mode.getBusinessLicenseNo());
            // The two int fields are turned into text with String.valueOf. String getters go in as
            // returned, so a null getter result becomes a null map value, which HashMap accepts.
            params.put("BusinessLicenseValidType", String.valueOf(mode.getBusinessLicenseValidType()));
            params.put("BusinessLicenseValid", mode.getBusinessLicenseValid());
            params.put("AccountName", mode.getAccountName());
            params.put("BankAccount", mode.getBankAccount());
            params.put("OpeningAccount", mode.getOpeningAccount());
            params.put("AccountType", String.valueOf(mode.getAccountType()));
            params.put("Bank", mode.getBank());
            params.put("BusinessLicensePhoto", mode.getBusinessLicensePhoto());
            params.put("HandIdCardImg", mode.getHandIdCardImg());
            params.put("IsAgree", "1");
        } else {
            // This branch sends the same action and operation as submitAuditBusinessMode. It
            // differs only in the NetRequest code (the caller's remark versus 23) and in parsing
            // the reply into BusinessMode.
            params.put("operation", "1");
            params.put("CooperationID", mode.getCooperationID());
        }
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", params, remark, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseObject(data.toString(), BusinessMode.class);
            }
        });
    }

    /**
     * 提交商家资质审核
     *
     * @param h
     * @param CooperationID
     */
    public void submitAuditBusinessMode(Handler h, String CooperationID) {
        // Sends Cooperation_Set operation 1 for one CooperationID under code 23. The callback
        // ignores the response and returns null, so no parsed object is produced.
        Map<String, String> params = new HashMap<>();
        params.put("action", "Cooperation_Set");
        params.put("operation", "1");
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        params.put("CooperationID", CooperationID);
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", params, 23, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return null;
            }
        });
    }

    /**
     * 获取门店数据
     *
     * @param h
     * @param personCode 管理人员代码,可不传
     */
    public void getStoreListPart(Handler h, String personCode) {
        // Business_Register operation 7 lists stores for the stored user. The personCode filter is
        // checked with TextUtils.isEmpty, so both null and "" leave out the Code key.
        Map<String, String> params = new HashMap<>();
        params.put("action", "Business_Register");
        params.put("operation", "7");
        if (!TextUtils.isEmpty(personCode))
            params.put("Code", personCode);
        params.put("UserID", UIUtils.getUserInfo("USERID"));
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        // Code 18 is also used by getManagePersonList, getProblemList, getServiceList and others,
        // each parsing a different bean type.
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", params, 18, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), Store.class);
            }
        });
    }


    /**
     * 门店管理数据更新
     *
     * @param h
     */
    public void updateDtore(Handler h, String leftTime, String limitDay, String businessId) {
        // BusinessInfo_Set operation 4 stores leftTime as EffectiveTime and limitDay as
        // EffectiveYear for one BusinessID. The values are sent exactly as given, and the reply is
        // returned unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("action", "BusinessInfo_Set");
        params.put("operation", "4");
        params.put("EffectiveTime", leftTime);
        params.put("EffectiveYear", limitDay);
        params.put("BusinessID", businessId);
        params.put("UserID", UIUtils.getUserInfo("USERID"));
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        // DeleteStore passes the same code 130 and path. Only the operation number (4 here, 5
        // there) and the two time fields differ.
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", params, 130, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }

    /**
     * 门店删除
     *
     * @param h
     */
    public void DeleteStore(Handler h, String businessId) {
        // BusinessInfo_Set operation 5 with just the store id, user id and token. The reply is
        // passed through unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("action", "BusinessInfo_Set");
        params.put("operation", "5");
        params.put("BusinessID", businessId);
        params.put("UserID", UIUtils.getUserInfo("USERID"));
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", params, 130, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }

    /**
     * 获取门店支付
     * @param h
     * @param businessId
     */
    public void getStorePay(Handler h,String businessId){
        // BusinessInfo_Get operation 3 for one store, under code 131. The reply text is parsed as
        // a single Store with parseObject, not as a list.
        Map<String, String> params = new HashMap<>();
        params.put("action", "BusinessInfo_Get");
        params.put("operation", "3");
        params.put("BusinessID",businessId);
        params.put("UserID", UIUtils.getUserInfo("USERID"));
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", params, 131, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseObject(data.toString(),Store.class);
            }
        });
    }


    /**
     * 获取服务分类列表
     *
     * @param h
     */
    public void getServiceList(Handler h, int BusinessType, String businessId) {
        // The int BusinessType is sent as CustomerTypeID through String.valueOf, e.g. 2 becomes
        // "2". The callback logs the raw response under the tag TEST before parsing it into
        // ServiceType entries.
        Map<String, String> params = new HashMap<>();
        params.put("action", "BusinessInfo_Get");
        params.put("operation", "4");
        params.put("CustomerTypeID", String.valueOf(BusinessType));
        params.put("BusinessID", businessId);
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", params, 18, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                Log.i("TEST", data.toString());
                return (T) NewJsonUtils.parseArray(data.toString(), ServiceType.class);
            }
        });
    }

    /**
     * 添加管理人员
     * <p>
     * String managePerson;//手机号
     * String passWord;//密码
     * String nickName;//昵称
     * String headImgUrl;//图像
     * <p>
     */
    public void addManagePerson(Handler h, int remark, String managePerson, String passWord, String nickName, String bussIds, String personCode, String headImgUrl) {
        // Sends mobile, hashed password, nickname, store ids and image under Business_Register
        // operation 4, using the caller's remark as the code. The reply is returned unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("action", "Business_Register");
        params.put("operation", "4");
        params.put("UserID", UIUtils.getUserInfo("USERID"));
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        params.put("mobile", managePerson);
        // encryptMD5 receives passWord directly, so the raw password is never placed in the map.
        // The store-id key is BusineeIDs exactly as written.
        params.put("password", CommonUtils.encryptMD5(passWord));
        params.put("Nickname", nickName);
        params.put("BusineeIDs", bussIds);
        params.put("ImgUrl", headImgUrl);
        // Only here is the person code sent under lowercase code. operManagePerson and
        // getStoreListPart use Code, and an empty personCode omits the key.
        if (!StringUtils.isEmpty(personCode))
            params.put("code", personCode);
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", params, remark, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });

    }

    /**
     * 获取省名
     *
     * @param h         handler
     * @param cityId    id值,可不传
     * @param cityName  查找名,可不传
     * @param pagerSize 数据index
     */
    public void getPrivoList(Handler h, String cityId, String cityName, String pagerSize, int remark) {
        // GetDistrictList operation 1 on the common interface. cityId and cityName are separate
        // optional filters: each is added only when non-empty, so either, both or neither may be
        // sent.
        Map<String, String> params = new HashMap<>();
        params.put("action", "GetDistrictList");
        params.put("operation", "1");
        if (!StringUtils.isEmpty(cityId)) {
            params.put("cityid", cityId);
        }
        if (!StringUtils.isEmpty(cityName)) {
            params.put("cityname", cityName);
        }
        // pagerSize is the dataindex value, while datasize stays fixed at 10 rows per request. The
        // reply is parsed into PersonManage objects.
        params.put("dataindex", pagerSize);
        params.put("datasize", "10");
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/School/CommonInterface.aspx", params, remark, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), PersonManage.class);
            }
        });
    }

    /**
     * 获取推荐人信息
     *
     * @param h
     * @param districtId 区域id
     */
    public void getClerkPeopleInfo(Handler h, String districtId, int remark) {
        // Looks up data for one district and parses it as a single PersonManage. districtId is put
        // as given, so a null id becomes a null map entry.
        Map<String, String> params = new HashMap<>();
        params.put("action", "GetB_SalesmanInfo");
        params.put("operation", "1");
        params.put("districtid", districtId);
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/School/CommonInterface.aspx", params, remark, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseObject(data.toString(), PersonManage.class);
            }
        });
    }

    /**
     * 上传反馈信息
     *
     * @param h
     * @param feedbackType 反馈类型
     * @param feedback     反馈内容
     * @param phone        可选手机号
     */
    public void postFeedBackInfo(Handler h, String feedbackType, String feedback, String phone) {
        // Sends feedback type and text to the common interface under code 124, along with the user
        // id and token. The raw reply is returned.
        Map<String, String> params = new HashMap<>();
        params.put("action", "set_sjFeedBackInfo");
        params.put("operation", "0");
        params.put("FeedbackType", feedbackType);
        params.put("FeedbackText", feedback);
        if (!StringUtils.isEmpty(phone))
            params.put("Tel", phone);//电话 可不传
        params.put("userid", UIUtils.getUserInfo("USERID"));
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/School/CommonInterface.aspx", params, 124, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });

    }

    /**
     * 管理人员数据操作（停封用户）
     *
     * @param h
     * @param remark
     * @param userstatus 用户状态
     * @param del        是否删除
     * @param personCode 代码
     */
    public void operManagePerson(Handler h, int remark, int userstatus, int del, String personCode) {
        // Both int flags are turned into text, e.g. userstatus 1 and del 0 become UserStatus=1 and
        // IsDel=0. One call therefore carries a status change and a delete flag together for the
        // person identified by Code.
        Map<String, String> params = new HashMap<>();
        params.put("action", "Business_Register");
        params.put("operation", "6");
        params.put("UserID", UIUtils.getUserInfo("USERID"));
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        params.put("Code", personCode);
        params.put("UserStatus", String.valueOf(userstatus));
        params.put("IsDel", String.valueOf(del));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", params, remark, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });

    }

    /**
     * 获取管理人列表
     */
    public void getManagePersonList(Handler h) {
        // Business_Register operation 5 lists managers for the stored user. operation 4 adds one
        // and operation 6 changes one, all on the same action and path.
        Map<String, String> params = new HashMap<>();
        params.put("action", "Business_Register");
        params.put("operation", "5");
        params.put("UserID", UIUtils.getUserInfo("USERID"));
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", params, 18, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), PersonManage.class);
            }
        });
    }

    /**
     * 获取常见问题列表
     */
    public void getProblemList(Handler h, String type) {
        // The caller's type string becomes the operation value itself, so it alone selects which
        // list is returned. The reply is parsed into Problem objects.
        Map<String, String> params = new HashMap<>();
        params.put("action", "get_CommonProblems");
        params.put("operation", type);//0:商家(默认)===1:买家
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", params, 18, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), Problem.class);
            }
        });
    }

    /**
     * 提交门店信息
     *
     * @param h                     handler
     * @param remark                标志位
     * @param BusinessID            id值
     * @param BusinessTypeID        门店分类标志值
     * @param BusinessName          门店名称
     * @param BusinessPhone         商家电话
     * @param BusinessAddress       商家地址
     * @param StratTime             开始时间
     * @param EndTime               结束时间
     * @param Longitude             经度
     * @param Latitude              纬度
     * @param RegionID              区域id
     * @param CooperationID         合作标志
     * @param Imgs                  图片集合
     * @param typeServiceId         服务ID
     * @param OpeningTime           开业时间
     * @param DecorationTime        装修时间
     * @param uselearge             是否启用当面付
     * @param costmessage           当面付说明
     * @param StartDeliveryPrice 起送价
     * @param DeliveryPrice      配送费
     * @param DeliveryDistance   距离
     * @param AvgDeliveryTime    平均送达时间
     * @param FullReduceDetatils 满减说明
     * @param PerConsumer        人均消费
     * @param BusinessIntroduce  介绍
     * @param TakeAwayType       外卖类型
     */
    public void operStore(Handler h, int remark, String BusinessID, String BusinessTypeID, String BusinessName,
                          String BusinessPhone, String BusinessAddress, String StratTime,
                          String EndTime, String Longitude, String Latitude, String RegionID, String CooperationID,
                          Map<String, String> Imgs, String typeServiceId, String OpeningTime, String DecorationTime, String uselearge,
                          String costmessage, String StartDeliveryPrice, String DeliveryPrice, String DeliveryDistance, String AvgDeliveryTime, String FullReduceDetatils,
                          String PerConsumer, String BusinessIntroduce, String TakeAwayType) {
        // Sends one store record under BusinessInfo_Set operation 3, with the caller's remark as
        // the code. Almost every argument is added only when non-empty, so an empty string sends
        // no key at all instead of an empty value. The raw reply is returned.
        Map<String, String> params = new HashMap<>();
        params.put("action", "BusinessInfo_Set");
        params.put("operation", "3");
        params.put("UserID", UIUtils.getUserInfo("USERID"));
        //外卖的字段
        if (!StringUtils.isEmpty(PerConsumer))
            params.put("PerConsumer", PerConsumer);
        if (!StringUtils.isEmpty(StartDeliveryPrice))
            params.put("StartDeliveryPrice", StartDeliveryPrice);
        if (!StringUtils.isEmpty(TakeAwayType))
            params.put("TakeAwayType", TakeAwayType);
        if (!StringUtils.isEmpty(DeliveryPrice))
            params.put("DeliveryPrice", DeliveryPrice);
        if (!StringUtils.isEmpty(DeliveryDistance))
            params.put("DeliveryDistance", DeliveryDistance);
        if (!StringUtils.isEmpty(AvgDeliveryTime))
            params.put("AvgDeliveryTime", AvgDeliveryTime);
        if (!StringUtils.isEmpty(FullReduceDetatils))
            params.put("FullReduceDetatils", FullReduceDetatils);
        // IsTakeAway is derived from TakeAwayType. "1" or "3" gives 1, and any other non-empty
        // value such as "2" gives 0. An empty TakeAwayType sends neither TakeAwayType nor
        // IsTakeAway.
        if (!StringUtils.isEmpty(TakeAwayType)) {
            if (TakeAwayType.equals("3") || TakeAwayType.equals("1")) {
                params.put("IsTakeAway", "1");
            } else {
                params.put("IsTakeAway", "0");
            }
        }
        if (!StringUtils.isEmpty(BusinessID))
            params.put("BusinessID", BusinessID);
        if (!StringUtils.isEmpty(BusinessTypeID))
            params.put("BusinessTypeID", BusinessTypeID);
        if (!StringUtils.isEmpty(BusinessName))
            params.put("BusinessName", BusinessName);
        if (!StringUtils.isEmpty(BusinessPhone))
            params.put("BusinessPhone", BusinessPhone);
        if (!StringUtils.isEmpty(BusinessAddress))
            params.put("BusinessAddress", BusinessAddress);
        if (!StringUtils.isEmpty(StratTime))
            params.put("StratTime", StratTime);
        if (!StringUtils.isEmpty(EndTime))
            params.put("EndTime", EndTime);
        if (!StringUtils.isEmpty(Longitude)) {
            params.put("Longitude", Longitude);
        }
        if (!StringUtils.isEmpty(Latitude)) {
            params.put("Latitude", Latitude);
        }
        if (!StringUtils.isEmpty(RegionID))
            params.put("RegionID", RegionID);
        // CooperationID is put unconditionally, so a null value becomes a null map entry.
        params.put("CooperationID", CooperationID);
        // Image entries are merged after the fields above. An Imgs key equal to an earlier one,
        // say BusinessName, replaces that value, while Token and the fields put later win over
        // Imgs. A null Imgs is skipped.
        if (Imgs != null)
            params.putAll(Imgs);//图片类型
        // 未选择时的提示文字不提交
        if (!StringUtils.isEmpty(DecorationTime) && !DecorationTime.equals("(酒店选填)"))
            params.put("DecorationTime", DecorationTime);
        // Each test compares against the exact prompt text. Any other text, including a
        // differently worded prompt, is sent as a time value.
        if (!StringUtils.isEmpty(OpeningTime) && !OpeningTime.equals("请选择开业时间"))
            params.put("OpeningTime", OpeningTime);
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        // uselearge goes out as IsUseFace and costmessage as UseFaceDetails. Neither gets a
        // default when empty.
        if (!StringUtils.isEmpty(uselearge)) {
            params.put("IsUseFace", uselearge);

        }
        if (!StringUtils.isEmpty(costmessage)) {
            params.put("UseFaceDetails", costmessage);
        }
        if (!StringUtils.isEmpty(BusinessIntroduce)) {
            params.put("BusinessIntroduce", BusinessIntroduce);
        }
        // IsOptionService is always present: "1" together with ServiceIDs when typeServiceId is
        // non-empty, otherwise "0" with no ServiceIDs.
        if (!StringUtils.isEmpty(typeServiceId)) {
            params.put("IsOptionService", "1");
            params.put("ServiceIDs", typeServiceId);
        } else {
            params.put("IsOptionService", "0");
        }
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", params, remark, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }

    /**
     * 门店数据统计首页
     *
     * @param h
     */
    public void getAnalyzeStore(Handler h) {
        // Lists the user's stores from OrderStatistics.aspx and parses them into Analyze. The same
        // Analyze type is reused by the finance calls below for totals and settlement rows.
        Map<String, String> params = new HashMap<>();
        params.put("action", "GetMyBusinessList");
        params.put("UserID", UIUtils.getUserInfo("USERID"));
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/OrderStatistics.aspx", params, 8, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), Analyze.class);
            }
        });
    }

    /**
     * 门店数据统计单个订单配置
     *
     * @param h
     */
    public void getAnalyzeStoreOrder(Handler h, String ID, String Type) {
        // ID and Type together identify one order. The reply is parsed as a single Order under
        // code 125.
        Map<String, String> params = new HashMap<>();
        params.put("action", "GetOrderDetails");
        params.put("OrderID", ID);
        params.put("OrderType", Type);
        params.put("UserID", UIUtils.getUserInfo("USERID"));
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/OrderStatistics.aspx", params, 125, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseObject(data.toString(), Order.class);
            }
        });
    }

    /**
     * 门店数据统计(周期)
     *
     * @param h
     * @param BusinessID
     * @param CustomType
     * @param servecIndex
     */
    public void getAnalyzeCycleData(Handler h, String BusinessID, String CustomType, String servecIndex, int index) {
        // servecIndex becomes CycleType, and the int index becomes dataindex through string
        // concatenation, e.g. 2 becomes "2". Pages hold 10 rows, and the reply is returned
        // unparsed for the caller to read.
        Map<String, String> params = new HashMap<>();
        params.put("action", "GetCycleOrderData");
        params.put("BusinessID", BusinessID);
        params.put("CustomType", CustomType);
        params.put("CycleType", servecIndex);
        params.put("dataindex", index + "");
        params.put("datasize", "10");
        params.put("UserID", UIUtils.getUserInfo("USERID"));
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/OrderStatistics.aspx", params, 107, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }

    /**
     * 门店数据统计(时间段)
     *
     * @param h
     * @param BusinessID
     * @param CustomType
     * @param StartData
     * @param EndData
     */
    public void getAnalyzeTimeData(Handler h, String BusinessID, String CustomType, String StartData, String EndData, int index) {
        // Uses the same page size and code 107 as getAnalyzeCycleData, but a StartDate/EndDate
        // range replaces CycleType. Dates are sent in whatever format the caller supplies.
        Map<String, String> params = new HashMap<>();
        params.put("action", "GetOrderStatisticsData");
        params.put("BusinessID", BusinessID);
        params.put("CustomType", CustomType);
        params.put("StartDate", StartData);
        params.put("EndDate", EndData);
        params.put("dataindex", index + "");
        params.put("datasize", "10");
        params.put("UserID", UIUtils.getUserInfo("USERID"));
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/OrderStatistics.aspx", params, 107, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }

    /**
     * 门店财务数据统计
     *
     * @param h
     * @param BusinessID
     */
    public void getFinanceData(Handler h, String BusinessID) {
        // GetTotalAssets for one store, parsed with parseObject as a single Analyze under code
        // 121.
        Map<String, String> params = new HashMap<>();
        params.put("action", "GetTotalAssets");
        params.put("BusinessID", BusinessID);
        params.put("UserID", UIUtils.getUserInfo("USERID"));
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/OrderStatistics.aspx", params, 121, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseObject(data.toString(), Analyze.class);
            }
        });
    }

    /**
     * 获取门店数据统计的列表
     *
     * @param h
     * @param pageNum
     */
    public void getFinanceDataList(Handler h, String BusinessID, int pageNum) {
        // Pages of GetSettlement rows, 10 per page from pageNum, parsed as a list of Analyze. Code
        // 122 is shared with getFinanceDataListDetial.
        Map<String, String> params = new HashMap<>();
        params.put("action", "GetSettlement");
        params.put("BusinessID", BusinessID);
        params.put("dataindex", pageNum + "");
        params.put("datasize", "10");
        params.put("UserID", UIUtils.getUserInfo("USERID"));
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/OrderStatistics.aspx", params, 122, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), Analyze.class);
            }
        });
    }

    /**
     * 获取财务列表的详情
     *
     * @param h
     * @param ID
     */
    public void getFinanceDataListDetial(Handler h, String ID) {
        // Detail rows for one settlement ID. Unlike getFinanceData, the reply is parsed as a list
        // of Analyze rather than a single object.
        Map<String, String> params = new HashMap<>();
        params.put("action", "GetSettlementDetails");
        params.put("ID", ID);
        params.put("UserID", UIUtils.getUserInfo("USERID"));
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/OrderStatistics.aspx", params, 122, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), Analyze.class);
            }
        });
    }

    /**
     * 微信支付
     *
     * @param h
     */
    public void wxPay(Handler h) {
        // Posts PlaceOrder with no operation, user id or token and parses the reply into PayParams
        // under code 27.
        Map<String, String> params = new HashMap<>();
        params.put("action", "PlaceOrder");

        NetRequest request = new NetRequest(h, "/Sj_Business/AddBusinessOrder.aspx", params, 27, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseObject(data.toString(), PayParams.class);
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param h
     */
    public void aliPay(Handler h) {
        // Same action as wxPay with operation 4 added. The reply is reduced to its result text
        // with NewJsonUtils.getResult rather than parsed into PayParams.
        Map<String, String> params = new HashMap<>();
        params.put("action", "PlaceOrder");
        params.put("operation", "4");

        NetRequest request = new NetRequest(h, "/Sj_Business/AddBusinessOrder.aspx", params, 28, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.getResult(data.toString());
            }
        });
    }

    /**
     * 门店支付
     *
     * @param h
     * @param payType    支付方式
     * @param money      应付金额
     * @param ip
     * @param BusinessID
     */
    public void StorePay(Handler h, int code, String payType, String money, String ip, String BusinessID) {
        // PlaceOrder operation 2 for one store, with the caller's code. money is sent as shouldpay
        // exactly as formatted by the caller, and spbill_create_ip is added only for a non-empty
        // ip.
        Map<String, String> params = new HashMap<>();
        params.put("action", "PlaceOrder");
        params.put("operation", "2");
        params.put("businessid", BusinessID);
        params.put("paytype", payType);
        params.put("shouldpay", money);
        if (!StringUtils.isEmpty(ip))
            params.put("spbill_create_ip", ip);

        NetRequest request = new NetRequest(h, "/Sj_Business/AddBusinessOrder.aspx", params, code, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                // payType picks the parser once the reply arrives. Exactly "WxPay" yields a
                // PayParams object, and any other value yields the getResult text. A null payType
                // throws NullPointerException inside the callback, not when the map is built.
                return payType.equals("WxPay") ? (T) NewJsonUtils.parseObject(data.toString(), PayParams.class) : (T) NewJsonUtils.getResult(data.toString());
            }
        });
    }

    public void ActionPay(Handler h, int code, String payType, String money, String ip, String imgID, String BusinessID) {
        // Same shape as StorePay, but with action CarouselPay, the image id as id, and no
        // operation key.
        Map<String, String> params = new HashMap<>();
        params.put("action", "CarouselPay");
        params.put("id", imgID);
        params.put("businessid", BusinessID);
        params.put("paytype", payType);
        params.put("shouldpay", money);
        if (!StringUtils.isEmpty(ip))
            params.put("spbill_create_ip", ip);

        NetRequest request = new NetRequest(h, "/Sj_Business/AddBusinessOrder.aspx", params, code, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                // Same "WxPay" test as StorePay, so both payment entry points return the same
                // kinds of objects.
                return payType.equals("WxPay") ? (T) NewJsonUtils.parseObject(data.toString(), PayParams.class) : (T) NewJsonUtils.getResult(data.toString());
            }
        });
    }

    /**
     * 获取左侧分类id
     */
    public void getStoreTyepLeft(Handler h) {
        // bjGoodsInfoList_get operation 7 returns the top-level categories as StoreType. No user
        // id or token is added.
        Map<String, String> param = new HashMap<>();
        param.put("action", "bjGoodsInfoList_get");
        param.put("operation", "7");
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 25, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), StoreType.class);
            }
        });
    }

    /**
     * 获取右侧分类信息
     */
    public void getStoreTyepRight(Handler h, String typeID) {
        // operation 3 with the chosen typeID returns that category's entries, also as StoreType.
        // The two category calls pass different codes, 25 and 26.
        Map<String, String> param = new HashMap<>();
        param.put("action", "bjGoodsInfoList_get");
        param.put("operation", "3");
        param.put("BusinessTypeID", typeID);
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 26, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), StoreType.class);
            }
        });
    }

    /**
     * 获取商家门店列表信息
     *
     * @param h         handler
     */
    public void getStoreList(Handler h, int pagerNumber) {
        // BusinessInfo_Get operation 2, 10 stores per page starting at pagerNumber, parsed into
        // Store.
        Map<String, String> param = new HashMap<>();
        param.put("action", "BusinessInfo_Get");
        param.put("operation", "2");
        param.put("dataindex", String.valueOf(pagerNumber));
        param.put("datasize", "10");
        param.put("UserID", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 8, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), Store.class);
            }
        });
    }

    /**
     * 获取抢单订单列表
     */
    public void getOrderStoreList(Handler h, int pagerNumber) {
        // Pending orders come from BusinessOrders_SJ.aspx but are parsed with the Store type, not
        // Order.
        Map<String, String> param = new HashMap<>();
        param.put("action", "GetPendingOrders");
        param.put("dataindex", String.valueOf(pagerNumber));
        param.put("datasize", "10");
        param.put("UserID", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest netRequest = new NetRequest(h, "/Sj_Business/BusinessOrders_SJ.aspx", param, 8, 0, 1);
        netRequest.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), Store.class);
            }
        });
    }

    /**
     * 获取对应门店的联拍订单列表
     *
     * @param h
     * @param pagerNumber
     * @param BusinessID
     * @param OrderStatus 订单状态
     */
    public void getCommentOrderList(Handler h, int pagerNumber, String BusinessID, int OrderStatus) {
        // OrderStatus is an int concatenated into text. The reply is passed through unchanged with
        // code 8.
        Map<String, String> param = new HashMap<>();
        param.put("action", "GetCommonCouponOrders");
        param.put("BusinessID", BusinessID);
        param.put("OrderStatus", OrderStatus + "");
        param.put("dataindex", String.valueOf(pagerNumber));
        param.put("datasize", "10");
        param.put("UserID", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest netRequest = new NetRequest(h, "/Sj_Business/BusinessOrders_SJ.aspx", param, 8, 0, 1);
        netRequest.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }

    /**
     * 获取餐厅待处理订单
     *
     * @param h
     * @param pagerSize
     * @param BusinessID
     */
    public void getRestWattingOrderList(Handler h, int pagerSize, String BusinessID) {
        // The parameter named pagerSize is actually the page index sent as dataindex, while the
        // size stays 10. Rows are parsed into Order.
        Map<String, String> param = new HashMap<>();
        param.put("action", "GetFoodPendingOrders");
        param.put("BusinessID", BusinessID);
        param.put("dataindex", String.valueOf(pagerSize));
        param.put("datasize", "10");
        param.put("UserID", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest netRequest = new NetRequest(h, "/Sj_Business/BusinessOrders_SJ.aspx", param, 8, 0, 1);
        netRequest.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), Order.class);
            }
        });
    }

    /**
     * 针对订单的排序
     *
     * @param h
     * @param BusinessID
     */
    public void getRestSortList(Handler h, String BusinessID) {
        // Reads the store's food categories and turns the result text into a JSONArray.
        Map<String, String> params = new HashMap<>();
        params.put("action", "GetFoodCategory");
        params.put("BusinessID", BusinessID);
        params.put("UserID", UIUtils.getUserInfo("USERID"));
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/BusinessOrders_SJ.aspx", params, 8, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                // array starts empty, so when the result text is not a JSON array the
                // JSONException is printed and an empty array is returned. For example, a result
                // of {} yields [].
                JSONArray array = new JSONArray();
                try {
                    array = new JSONArray(NewJsonUtils.getResult(data.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return (T) array;
            }
        });
    }

    /**
     * 获取餐厅的新版订单
     *
     * @param h
     * @param pagerNumber
     * @param BusinessID
     * @param OrderStatus -1.新订单===0:待接单===1:待送达===2:待支付===3:已完成===4:已取消(用户退单) 5.拒单 6.(配送中)
     */
    public void getRestNewOrderList(Handler h, int pagerNumber, String BusinessID, String OrderStatus) {
        // OrderStatus is a String here and is passed as-is, e.g. "-1" for the first status in the
        // list above.
        Map<String, String> param = new HashMap<>();
        param.put("action", "GetTAOrders");
        param.put("BusinessID", BusinessID);
        param.put("OrderStatus", OrderStatus);
        param.put("dataindex", String.valueOf(pagerNumber));
        param.put("datasize", "10");
        param.put("UserID", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest netRequest = new NetRequest(h, "/Sj_Business/BusinessOrders_SJ.aspx", param, 8, 0, 1);
        netRequest.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }

    /**
     * 餐厅的订单操作
     * @param h
     * @param oprType
     * 1 - 接单
     * 2 - 回复取消
     * 3 - 订单出餐
     * 4 - 订单已送达
     * 5 - 回复订单
     * 6 - 回复退单
     * 7 - 同意退单
     * @param OrderId
     * 订单ID
     * @param ReplyMessage
     * 回复信息,可不传
     */
    public void getRestOrderOpr(Handler h, int oprType, String OrderId, String ReplyMessage) {
        // oprType picks the action name, from 1 AcceptTAOrder to 7 AgreeBackOrder. A value outside
        // 1 to 7 puts no action at all, but the request is still built and posted with OrderID,
        // user id and token.
        Map<String, String> param = new HashMap<>();
        if (oprType == 1) {
            param.put("action", "AcceptTAOrder");
        } else if (oprType == 2) {
            param.put("action", "ReplyTAOrder");
        } else if (oprType == 3) {
            param.put("action", "OutTAOrder");
        } else if (oprType == 4) {
            param.put("action", "ArrivedTAOrder");
        } else if (oprType == 5) {
            param.put("action", "ReplyOrder");
        } else if (oprType == 6) {
            param.put("action", "ReplyBackOrder");
        } else if (oprType == 7) {
            param.put("action", "AgreeBackOrder");
        }
        param.put("OrderID", OrderId);
        // ReplyMessage is added only when non-empty, so operations that need no reply can pass
        // null or "".
        if (!StringUtils.isEmpty(ReplyMessage)) {
            param.put("ReplyMessage", ReplyMessage);
        }
        param.put("UserID", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        // Unlike the list calls, this passes 0 as the third argument and 105 and -105 as the next
        // two. The hotel, face-pay and booking operations follow the same pattern with 103 and
        // 106.
        NetRequest netRequest = new NetRequest(h, "/Sj_Business/BusinessOrders_SJ.aspx", param, 0, 105, -105);
        netRequest.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }

    /**
     * 获取酒店的订单列表
     *
     * @param h
     * @param pagerNumber
     * @param BusinessID
     * @param OrderStatus -1.新订单===0:待接单===1:待送达===2:待支付===3:已完成===4:已取消
     */
    public void getHotelOrderList(Handler h, int pagerNumber, String BusinessID, String OrderStatus) {
        // Hotel orders with code 104, 10 per page. OrderStatus is sent as given, and the reply is
        // returned unchanged.
        Map<String, String> param = new HashMap<>();
        param.put("action", "GetHotelOrders");
        param.put("BusinessID", BusinessID);
        param.put("OrderStatus", OrderStatus);
        param.put("dataindex", String.valueOf(pagerNumber));
        param.put("datasize", "10");
        param.put("UserID", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest netRequest = new NetRequest(h, "/Sj_Business/BusinessOrders_SJ.aspx", param, 104, 0, 1);
        netRequest.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }

    /**
     * 酒店订单的接单操作
     *
     * @param h
     * @param oprType      1 - 接单 2 - 回复取消 3 - 出单
     * @param OrderID      订单ID
     * @param ReplyMessage 回复信息,可不传
     */
    public void getHotelOrderOpr(Handler h, int oprType, String OrderID, String ReplyMessage) {
        // Only three actions exist here. Any other oprType sends no action, and ReplyMessage is
        // optional as in the takeaway operations.
        Map<String, String> param = new HashMap<>();
        if (oprType == 1) {
            param.put("action", "AcceptHotelOrder");
        } else if (oprType == 2) {
            param.put("action", "ReplyHotelOrder");
        } else if (oprType == 3) {
            param.put("action", "OutHotelOrder");
        }
        if (!StringUtils.isEmpty(ReplyMessage)) {
            param.put("ReplyMessage", ReplyMessage);
        }
        param.put("OrderID", OrderID);
        param.put("UserID", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        // Code 103 and -103 pair with the 0 third argument, matching the takeaway operation call.
        NetRequest netRequest = new NetRequest(h, "/Sj_Business/BusinessOrders_SJ.aspx", param, 0, 103, -103);
        netRequest.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }

    /**
     * 获取当面支付订单
     *
     * @param h
     * @param pagerNumber
     * @param BusinessID
     * @param OrderStatus -1.新订单===0:待接单===1:待送达===2:待支付===3:已完成===4:已取消
     */
    public void getRestFaceOrderList(Handler h, int pagerNumber, String BusinessID, String OrderStatus) {
        // Face-payment orders on the same path and code 8 as the other restaurant lists. The reply
        // is returned raw.
        Map<String, String> param = new HashMap<>();
        param.put("action", "GetSceneOrders");
        param.put("BusinessID", BusinessID);
        param.put("OrderStatus", OrderStatus);
        param.put("dataindex", String.valueOf(pagerNumber));
        param.put("datasize", "10");
        param.put("UserID", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest netRequest = new NetRequest(h, "/Sj_Business/BusinessOrders_SJ.aspx", param, 8, 0, 1);
        netRequest.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }

    /**
     * 当面支付订单状态修改
     *
     * @param h
     * @param oprType 1 - 接单  2 - 订单已送达  3 - 他人代付
     * @param OrderID
     *
     */
    public void getRestFaceOrderOpr(Handler h, int oprType, String OrderID) {
        // No reply message is taken. oprType 1, 2 or 3 picks the action, and other values send
        // none.
        Map<String, String> param = new HashMap<>();
        if (oprType == 1) {
            param.put("action", "AcceptSceneOrder");
        } else if (oprType == 2) {
            param.put("action", "OutSceneOrder");
        } else if (oprType == 3) {
            param.put("action", "OtherPaySceneOrder");
        }

        param.put("OrderID", OrderID);
        param.put("UserID", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        // getRestBeforOrderOpr passes the same 106 and -106, so these two operation kinds share
        // their codes.
        NetRequest netRequest = new NetRequest(h, "/Sj_Business/BusinessOrders_SJ.aspx", param, 0, 106, -106);
        netRequest.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }

    /**
     * 餐厅包间订单
     *
     * @param h
     * @param pagerNnumber
     * @param BusinessID
     * @param OrderStatus  -1.新订单===0:待接单===1:待送达===2:待支付===3:已完成===4:已取消
     */
    public void getRestBeforOrderList(Handler h, int pagerNnumber, String BusinessID, String OrderStatus) {
        // Booking orders, 10 per page, with OrderStatus passed through as text. The reply is
        // returned unparsed.
        Map<String, String> params = new HashMap<>();
        params.put("action", "GetBookOrders");
        params.put("BusinessID", BusinessID);
        params.put("OrderStatus", OrderStatus);
        params.put("dataindex", String.valueOf(pagerNnumber));
        params.put("datasize", "10");
        params.put("UserID", UIUtils.getUserInfo("USERID"));
        params.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/BusinessOrders_SJ.aspx", params, 8, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }

    /**
     * 包间订单的操作
     *
     * @param h
     * @param oprType 1 - 接单 2 - 回复取消 3 - 出单
     * @param orerID
     * @param ReplyMessage
     */
    public void getRestBeforOrderOpr(Handler h, int oprType, String orerID, String ReplyMessage) {
        // Like getHotelOrderOpr, but with the Book actions. The key order in the map has no
        // effect, since it is a HashMap.
        Map<String, String> params = new HashMap<>();
        if (oprType == 1) {
            params.put("action", "AcceptBookOrder");
        } else if (oprType == 2) {
            params.put("action", "ReplyBookOrder");
        } else if (oprType == 3) {
            params.put("action", "OutBookOrder");
        }
        if (!StringUtils.isEmpty(ReplyMessage)) {
            params.put("ReplyMessage", ReplyMessage);
        }
        params.put("OrderID", orerID);
        params.put("UserID", UIUtils.getUserInfo("USERID"));
        params.put("Token", UIUtils.getUserInfo("TOKEN"));

        NetRequest netRequest = new NetRequest(h, "/Sj_Business/BusinessOrders_SJ.aspx", params, 0, 106, -106);
        netRequest.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }

    /**
     * 选中时所查询的门店分类信息
     *
     * @param h           handler
     * @param pagerNumber List请求Index
     */
    public void getStoreList2(Handler h, int pagerNumber) {
        // BusinessInfo_Get operation 9, paged by 10, parsed into Store2 rather than Store.
        Map<String, String> param = new HashMap<>();
        param.put("action", "BusinessInfo_Get");
        param.put("operation", "9");
        param.put("dataindex", String.valueOf(pagerNumber));
        param.put("datasize", "10");
        param.put("UserID", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 8, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), Store2.class);
            }
        });
    }

    /**
     * 获取商家的门店分类
     *
     * @param h           handler
     * @param pagerNumber pagersize
     * @param ID          -1.全部(不传) [0 等待 1.审核通过 2.被拒绝]
     */
    public void getStoreList3(Handler h, int pagerNumber, int ID) {
        // Uses operation 7 of BusinessInfo_Get, not Business_Register as in getStoreListPart. The
        // reply is parsed into Store2.
        Map<String, String> param = new HashMap<>();
        param.put("action", "BusinessInfo_Get");
        param.put("operation", "7");
        param.put("dataindex", String.valueOf(pagerNumber));
        param.put("datasize", "10");
        // ID -1 leaves countTimeLimit out. Any other value, e.g. 1, is sent as text.
        if (ID != -1)
            param.put("countTimeLimit", String.valueOf(ID));
        param.put("UserID", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 8, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), Store2.class);
            }
        });
    }

    /**
     * 门店数据获得, 宏观数据
     *
     * @param h
     * @param businesID return商品列表
     */
    public void getProgremList(Handler h, String businesID, String Status, int index, String typeid, String ruleType) {
        // Lists goods of one store, paged by 10, under code 16, and parses them into Progrem.
        Map<String, String> param = new HashMap<>();
        param.put("action", "BusinessGoodsInfoList_Get");
        param.put("operation", "1");
        param.put("BusinessID", businesID);
        param.put("UserId", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        // Status "0" sends GoodsStatus as an empty value rather than omitting it, unlike
        // getHotelList, which drops the key. Status must not be null because equals is called on
        // it.
        if (!Status.equals("0")) {
            param.put("GoodsStatus", Status);
        } else {
            param.put("GoodsStatus", "");
        }

        param.put("dataindex", String.valueOf(index));
        param.put("datasize", "10");
        // ruleType is put even when null, giving a null map entry.
        param.put("ruletype", ruleType);//null 未起底 1.起底
        // typeid must be non-null. An empty string leaves the filter out.
        if (!typeid.equals("")) {
            param.put("typeid", typeid);
        }

        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 16, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), Progrem.class);
            }
        });
    }

    /**
     * 商品数据获得，微观数据
     *
     * @param h
     * @param goodsID
     */
    public void getProgramDetails(Handler h, String goodsID) {
        // Fetches one goods id under operation 2 and code 17, yet the reply is parsed with
        // parseArray into Progrem, like the list call.
        Map<String, String> param = new HashMap<>();
        param.put("action", "BusinessGoodsInfoList_Get");
        param.put("operation", "2");
        param.put("GoodsID", goodsID);
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 17, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), Progrem.class);
            }
        });
    }

    /**
     * 活动管理信息
     *
     * @param h
     * @param businesID
     */
    public void getAcitivityManage(Handler h, String businesID) {
        // BusinessInfo_Get operation 1 for one store under code 38. The reply is returned
        // unchanged.
        Map<String, String> param = new HashMap<>();
        param.put("action", "BusinessInfo_Get");
        param.put("operation", "1");
        param.put("BusinessID", businesID);
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 38, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });

    }

    /**
     * 获得限时抢购信息
     *
     * @param h
     * @param businesID
     */
    public void getLimitedList(Handler h, String businesID) {
        // operation 5 returns limited-time entries parsed into Limited.
        Map<String, String> param = new HashMap<>();
        param.put("action", "BusinessInfo_Get");
        param.put("operation", "5");
        param.put("BusinessID", businesID);
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 18, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), Limited.class);
            }
        });
    }

    /**
     * 获取非限时抢购信息
     *
     * @param h
     * @param businessId
     */
    public void getNoLimitedList(Handler h, String businessId) {
        // operation 10 with Status fixed at -1 returns the other entries, parsed into the same
        // Limited type.
        Map<String, String> param = new HashMap<>();
        param.put("action", "BusinessInfo_Get");
        param.put("operation", "10");
        param.put("BusinessID", businessId);
        param.put("Status", "-1");
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 18, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), Limited.class);
            }
        });
    }

    /**
     * 请求限时活动
     *
     * @param h
     * @param businessID
     * @param GoodsID
     * @param StartDateTime
     * @param EndDateTime
     * @param LTimeperiod
     * @param SellingPrice
     * @param GoodsNum
     */
    public void addLimitedAction(Handler h, String businessID, String GoodsID, String StartDateTime, String EndDateTime, String LTimeperiod, String SellingPrice, String GoodsNum) {
        // All values are put as given with no empty checks, so null arguments become null map
        // entries.
        Map<String, String> param = new HashMap<>();
        param.put("action", "BusinessInfo_Set");
        param.put("operation", "2");
        param.put("BusinessID", businessID);
        param.put("GoodsID", GoodsID);
        param.put("StartDateTime", StartDateTime);
        param.put("EndDateTime", EndDateTime);
        param.put("LTimeperiod", LTimeperiod);
        param.put("SellingPrice", SellingPrice);
        param.put("GoodsNum", GoodsNum);
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 18, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }

    /**
     * 请求活动
     *
     * @param h
     * @param businessID     商家Id
     * @param StartDateTime  开始时间
     * @param EndDateTime    结束时间
     * @param typeActionAndP 活动和占位图
     */
    public void applyAcitivity(Handler h, String businessID, String StartDateTime, String EndDateTime, Map<String, String> typeActionAndP) {
        // BusinessInfo_Set operation 1 with a date range and a caller-built map of extra fields,
        // under code 40.
        Map<String, String> param = new HashMap<>();
        param.put("action", "BusinessInfo_Set");
        param.put("operation", "1");
        param.put("BusinessID", businessID);
        param.put("StartDateTime", StartDateTime);
        param.put("EndDateTime", EndDateTime);
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        // Merged last, so any key in typeActionAndP, including action or Token, overrides the
        // value set above. A null map makes putAll throw NullPointerException.
        param.putAll(typeActionAndP);
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 40, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }

    /**
     * 操作
     *
     * @param h
     * @param buisinessID
     * @param typeid
     * @param isDel
     * @param typename
     * @param sort
     * @param add         add/
     */
    public void OperationProject(Handler h, String buisinessID, String typeid, String isDel, String typename, String sort, String add) {
        // BusinessGoodsType_Set operation 2 edits, restores, disables or deletes a goods type,
        // depending on which fields are non-empty.
        Map<String, String> param = new HashMap<>();
        param.put("action", "BusinessGoodsType_Set");
        param.put("operation", "2");
        param.put("UserID", UIUtils.getUserInfo("USERID"));
        param.put("businessid", buisinessID);

        // Each of typeid, isDel, typename and sort is sent only when not "". Each must be
        // non-null, because equals is called on it.
        if (!typeid.equals("")) {
            param.put("typeid", typeid);// 编辑用
        }
        if (!isDel.equals("")) {
            param.put("isdel", isDel);// 0.恢复 1.停用 -1.删除
        }
        if (!typename.equals("")) {
            param.put("typename", typename);// 名称
        }
        if (!sort.equals("")) {
            param.put("sort", sort);//排序
        }
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 101, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                // add equal to "add" selects NewJsonUtils.getresult, and anything else selects
                // getResult. A null add throws NullPointerException inside the callback.
                return add.equals("add") ? (T) NewJsonUtils.getresult(data.toString()) : (T) NewJsonUtils.getResult(data.toString());
            }
        });
    }

    /**
     * 自取商品
     *
     * @param h
     * @param buisinessID
     * @param dataIndex
     * @param dataSize
     */
    public void getSelfType(Handler h, String buisinessID, String dataIndex, String dataSize) {
        // BusinessGoodsType_Set operation 1 lists goods types for one store, parsed into TakeOut
        // under code 102.
        Map<String, String> param = new HashMap<>();
        param.put("action", "BusinessGoodsType_Set");
        param.put("operation", "1");
        param.put("UserID", UIUtils.getUserInfo("USERID"));
        param.put("businessid", buisinessID);
        // An empty dataIndex falls back to "1" and an empty dataSize to "100". Passing "" for both
        // therefore asks for index 1 with size 100. Null values throw NullPointerException.
        if (dataIndex.equals("")) {
            param.put("dataindex", "1");
        } else
            param.put("dataindex", dataIndex);
        if (dataSize.equals(""))
            param.put("datasize", "100");
        else
            param.put("datasize", dataSize);

        param.put("Token", UIUtils.getUserInfo("TOKEN"));

        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 102, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), TakeOut.class);
            }
        });
    }

    /**
     * 商品操作
     *
     * @param h
     * @param goodsIDs 多个商品ID
     * @param goodID   单个商品ID
     * @param opertype 1/2/3 分别对应 GoodsStatus 2/3/4
     * @param OorP     "P" 与其他情况使用不同的标志位
     */
    public void programOper(Handler h, String goodsIDs, String goodID, String opertype, String OorP) {
        // BusinessGoodsInfo_Set operation 2 changes goods status for one id, several ids, or both.
        // The raw reply is returned.
        Map<String, String> param = new HashMap<>();
        param.put("action", "BusinessGoodsInfo_Set");
        param.put("UserID", UIUtils.getUserInfo("USERID"));
        param.put("operation", "2");
        // opertype maps to GoodsStatus as 1 to 2, 2 to 3 and 3 to 4. Any other value sends no
        // GoodsStatus.
        if (opertype.equals("1"))
            param.put("GoodsStatus", "2");
        else if (opertype.equals("2"))
            param.put("GoodsStatus", "3");
        else if (opertype.equals("3"))
            param.put("GoodsStatus", "4");
        // goodID and goodsIDs are checked separately, so both may be sent together. Neither may be
        // null.
        if (!goodID.equals("")) {
            param.put("goodsid", goodID);
        }
        if (!goodsIDs.equals("")) {
            param.put("goodsids", goodsIDs);
        }
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        // The branches differ only in the code: "P" passes 111 and anything else 11, with the same
        // map and callback.
        if (OorP.equals("P")) {
            NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 111, 0, 1);
            request.newPost(new NetRequest.NetCallBack() {
                @Override
                public <T> T onSuccess(T data) {
                    return (T) data;
                }
            });

        } else {
            NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 11, 0, 1);
            request.newPost(new NetRequest.NetCallBack() {
                @Override
                public <T> T onSuccess(T data) {
                    return (T) data;
                }
            });

        }

    }

    /**
     * 获取List里详情(套餐信息,单个)
     *
     * @param h
     * @param goodID
     */
    public void getProgramTaoCan(Handler h, String goodID) {
        // Package detail for one goods id via post. The data is cast to JSONObject and mapped to
        // TaoCanAccept by JsonUtils.objectArray.
        Map<String, String> param = new HashMap<>();
        param.put("action", "GoodsInfoList_get");
        param.put("operation", "2");
        param.put("GoodsID", goodID);
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/sjbusiness.aspx", param, 19, 0, 1);
        request.post(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) JsonUtils.objectArray((JSONObject) data, TaoCanAccept.class);
            }
        });
    }

    /**
     * 删除套餐详情
     * @param h
     * @param contentId 详情ID
     */
    public void deleteTaoCanInstor(Handler h,String contentId){
        // Removes one package detail by id under code 19. The callback discards the reply and
        // returns null.
        Map<String,String> param = new HashMap<>();
        param.put("action","BusinessGoodsInfo_Set");
        param.put("operation","3");
        param.put("packagedetailsid",contentId);
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 19, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return null;
            }
        });
    }

    /**
     * 上传商品图片
     *
     * @param h
     * @param imgPath
     * @param goodsId
     */
    public void updateProgremPic(Handler h, String imgPath, String goodsId) {
        // Uploads one goods image with fixed 800 by 800 size values. imgPath goes into the file
        // map under imgname, and the reply is discarded.
        Map<String, String> param = new HashMap<>();
        Map<String, String> fileParam = new HashMap<>();
        param.put("action", "UploadGoodsImg");
        param.put("operation", "4");
        param.put("GoodsID", goodsId);
        fileParam.put("imgname", imgPath);
        param.put("Token", UIUtils.getUserInfo("TOKEN"));

        NetRequest request = new NetRequest(h, "/Sj_Business/sjbusiness.aspx", param, 11, 0, 1);
        request.upload(fileParam, "imgname", 800.0F, 800.0F, new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return null;
            }
        });
    }

    /**
     * 添加商品
     *
     * @param h
     * @param goodID
     * @param goodsName
     * @param goodsType
     * @param goodinfo
     * @param unitID
     * @param unitName
     * @param takeAawayID
     * @param detialImg
     * @param stock
     * @param oLPrice
     * @param disPrice
     * @param busiID
     * @param busiTypeID
     * @param busiServeType
     * @param busiServeTypeName
     * @param takeAwayStartTime
     * @param takeAwayEndTime
     * @param takeAawaySRQ
     * @param takeAawayEndDate
     * @param takeUseRule
     * @param isU
     * @param isUG
     * @param isAD
     * @param PAD
     * @param dangmian
     * @param ZhiDingInfor
     * @param FoodUseRule
     * @param ruleType
     */
    public void addProgrem(Handler h, String goodID, String goodsName, String goodsType, String goodinfo, String unitID, String unitName, String takeAawayID, String detialImg, String stock, String oLPrice, String disPrice, String busiID, String busiTypeID, String busiServeType, String busiServeTypeName, String takeAwayStartTime, String takeAwayEndTime, String takeAawaySRQ, String takeAawayEndDate, String takeUseRule, String isU, String isUG, String isAD, String PAD, String dangmian, String ZhiDingInfor, String HasBreakfast, String HasWindow, String FileHanded, String PaymentType, String FoodUseRule, String ruleType) {
        // BusinessGoodsInfo_Set operation 1 with code 2. Every optional field is added only when
        // non-empty, and the callback returns null. Several keys differ from their argument names,
        // e.g. stock becomes Num and FileHanded becomes AdvanceDaily.
        Map<String, String> param = new HashMap<>();
        param.put("action", "BusinessGoodsInfo_Set");
        param.put("operation", "1");
        param.put("UserID", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        if (!StringUtils.isEmpty(goodID)) {
            param.put("goodsid", goodID);// 新增无需传入,修改时传入
        }
        if (!StringUtils.isEmpty(goodsName)) {
            param.put("goodsname", goodsName);// 商品名称
        }
        if (!StringUtils.isEmpty(goodsType)) {
            param.put("specifications", goodsType);//商品规格
        }
        if (!StringUtils.isEmpty(goodinfo)) {
            param.put("goodsinfo", goodinfo);//商品描述信息
        }
        if (!StringUtils.isEmpty(unitID)) {
            param.put("unitid", unitID);//商品单位ID
        }
        if (!StringUtils.isEmpty(unitName)) {
            param.put("unitname", unitName);// 商品单位名称
        }
        if (!StringUtils.isEmpty(takeAawayID)) {
            param.put("takeawaytype", takeAawayID);//商品外卖ID
        }
        if (!StringUtils.isEmpty(detialImg)) {
            param.put("detailimg", detialImg);//商品多张详情
        }
        if (!StringUtils.isEmpty(stock)) {
            param.put("Num", stock);//库存
        }
        if (!StringUtils.isEmpty(oLPrice)) {
            param.put("originalprice", oLPrice);//原价
        }
        if (!StringUtils.isEmpty(disPrice)) {
            param.put("sellingprice", disPrice);//现价
        }
        if (!StringUtils.isEmpty(busiID)) {
            param.put("businessid", busiID);//门店ID
        }
        if (!StringUtils.isEmpty(busiTypeID)) {
            param.put("businesstypeid", busiTypeID);//门店分类ID
        }
        if (!StringUtils.isEmpty(busiServeType)) {
            param.put("typeid", busiServeType);//门店服务ID
        }
        if (!StringUtils.isEmpty(busiServeTypeName)) {
            param.put("typename", busiServeTypeName);//门店服务名称
        }
        if (!StringUtils.isEmpty(takeAwayStartTime)) {
            param.put("starttime", takeAwayStartTime);//外卖开始时间
        }
        if (!StringUtils.isEmpty(takeAwayEndTime)) {
            param.put("endtime", takeAwayEndTime);//外卖结束时间
        }
        if (!StringUtils.isEmpty(takeAawaySRQ)) {
            param.put("startdate", takeAawaySRQ);//外卖生效时间
        }
        if (!StringUtils.isEmpty(takeAawayEndDate)) {
            param.put("enddate", takeAawayEndDate);//外卖过期时间
        }
        if (!StringUtils.isEmpty(takeUseRule)) {
            param.put("userule", takeUseRule);//当前商品适用规则
        }
        if (!StringUtils.isEmpty(isU)) {
            param.put("suishitui", isU);//当前商品随时退
        }
        if (!StringUtils.isEmpty(isUG)) {
            param.put("guoqitui", isUG);//当前商品过期退
        }
        if (!StringUtils.isEmpty(isAD)) {
            param.put("isadditional", isAD);//是否附加
        }
        if (!StringUtils.isEmpty(PAD)) {
            param.put("additionalprice", PAD);//附加费用
        }
        if (!StringUtils.isEmpty(ZhiDingInfor)) {
            param.put("packagedetailsinfo", ZhiDingInfor);//详情(套餐方式)
        }
        if (!StringUtils.isEmpty(HasBreakfast)) {
            param.put("HasBreakfast", HasBreakfast);//是否含早餐
        }
        if (!StringUtils.isEmpty(HasWindow)) {
            param.put("HasWindow", HasWindow);//是否有窗
        }
        if (!StringUtils.isEmpty(FileHanded)) {
            param.put("AdvanceDaily", FileHanded);//提前天数
        }
        if (!StringUtils.isEmpty(PaymentType)) {
            param.put("PayType", PaymentType);//酒店支付方式
        }
        if (!StringUtils.isEmpty(FoodUseRule)) {
            param.put("fooduserule", FoodUseRule);//使用规则
        }
        if (!StringUtils.isEmpty(ruleType)) {
            param.put("ruletype", ruleType);//是否起底||非起底
        }
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 2, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return null;
            }
        });
    }

    /**
     * 添加酒店方式
     * @param h
     * @param businessid
     * @param businesstypeid    门店分类
     * @param goodsid           商品id
     * @param goodstypeid       商品分类
     * @param bedinfoid         床位
     * @param netinfoid         网络
     * @param bathroominfoid    浴室
     * @param floorinfoid       楼层
     * @param personmaxid       最大人数
     * @param hasbreakfast      是否含早餐
     * @param haswindow         是否有窗
     * @param img_sign          详情
     * @param oriprice          原价
     * @param disprice          售价
     * @param hoteluserule      使用规则
     * @param starttime         开始时间
     * @param endtime           结束时间
     * @param startdate         开始日期
     * @param enddate           结束日期
     * @param advductTime       提前天数
     * @param paytypeid         支付方式
     */
    public void addHotelObject(Handler h, String businessid, String businesstypeid, String goodsid, String goodstypeid, String bedinfoid, String netinfoid, String bathroominfoid, String floorinfoid, String personmaxid, String hasbreakfast, String haswindow, String img_sign, String oriprice, String disprice, String hoteluserule, String starttime, String endtime, String startdate, String enddate, String advductTime, String paytypeid) {
        // Unlike addProgrem, every field is put unconditionally, so null arguments become null map
        // entries. The action is CreateHotelGoodsInfo under code 119, and the reply is discarded.
        Map<String, String> param = new HashMap<>();
        param.put("action","CreateHotelGoodsInfo");
        param.put("businessid",businessid);
        param.put("businesstypeid",businesstypeid);
        param.put("goodsid",goodsid);
        param.put("goodstypeid",goodstypeid);
        param.put("bedinfoid",bedinfoid);
        param.put("netinfoid",netinfoid);
        param.put("bathroominfoid",bathroominfoid);
        param.put("floorinfoid",floorinfoid);
        param.put("personmaxid",personmaxid);
        param.put("detailimg",img_sign);
        param.put("originalprice",oriprice);
        param.put("hasbreakfast",hasbreakfast);
        param.put("haswindow",haswindow);
        param.put("sellingprice",disprice);
        param.put("hoteluserule",hoteluserule);
        param.put("starttime",starttime);
        param.put("endtime",endtime);
        param.put("startdate",startdate);
        param.put("enddate",enddate);
        param.put("advancedaily",advductTime);
        param.put("paytype",paytypeid);
        param.put("UserId",UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 119, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return null;
            }
        });
    }

    /**
     * 获取酒店方式列表
     *
     * @param h
     * @param businessid 即为账号
     * @param Status     -1.停用===0:全部===1:上架===2:下架
     * @param index      dataindex
     */
    public void getHotelList(Handler h, String businessid, String Status, String index) {
        // Status "0" leaves GoodsStatus out entirely, and index is already text. Rows are parsed
        // into Progrem under the same code 16 as getProgremList.
        Map<String, String> param = new HashMap<>();
        param.put("action", "GetHotelGoodsList");
        param.put("businessid", businessid);
        if (!Status.equals("0"))
            param.put("GoodsStatus", Status);
        param.put("dataindex", index);
        param.put("datasize", "10");
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, 16, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), Progrem.class);
            }
        });
    }

    /**
     * 获取酒店分类的基本信息
     * @param h
     * @param optiontypeid 分类的ID
     *                     1 - 网络 2 - 楼层 3 - 床位 4 - 最多人数 5 - 浴室
     */
    public void getHotelBaseInfo(Handler h, String optiontypeid,String goodsId,int remark) {
        // Option values of one hotel type, parsed into UseRule. goodsId is optional, and remark
        // lets the caller tell replies for different types apart.
        Map<String, String> param = new HashMap<>();
        param.put("action", "BusinessHotelOptionType_Get");
        param.put("optiontypeid", optiontypeid);
        if (!StringUtils.isEmpty(goodsId))
            param.put("goodsid", goodsId);
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, remark, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), UseRule.class);
            }
        });
    }

    /**
     * 获取修改类型的基本信息
     * @param h
     * @param areType  修改类型ID
     *                 1 - 蛋白类 2 - 蔬菜 3 - 主食 4 - 酱料 5 - 汤 6 - 饮料 7 - 小吃 8 - 荤菜
     * @param goodsId  商品ID
     */
    public void getAmendBaseInfo(Handler h, String areType,String goodsId,int remark) {
        // Same shape as getHotelBaseInfo, but with foodtypeid and action
        // BusinessGoodsFoodType_Get.
        Map<String, String> param = new HashMap<>();
        param.put("action", "BusinessGoodsFoodType_Get");
        param.put("foodtypeid", areType);
        if (!StringUtils.isEmpty(goodsId))
            param.put("goodsid", goodsId);
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, remark, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), UseRule.class);
            }
        });
    }

    /**
     * 获取主页分类详情
     * @param h
     * @param areaTypeID 主分类ID
     * @param goodsId   商品ID
     * @param remark
     */
    public void getCommBaseInfo(Handler h, String areaTypeID,String goodsId,int remark) {
        // Same shape again, with generaltypeid. All three option lookups parse into UseRule.
        Map<String, String> param = new HashMap<>();
        param.put("action", "BusinessGoodsGeneralType_Get");
        param.put("generaltypeid", areaTypeID);
        if (!StringUtils.isEmpty(goodsId))
            param.put("goodsid", goodsId);
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest request = new NetRequest(h, "/Sj_Business/Business.aspx", param, remark, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), UseRule.class);
            }
        });
    }

    /**
     * 获取口碑信息
     * @param h
     * @param dataIndex 页码
     * @param Score   评分 0.全部 1.好评 2.中评 3.差评
     * @param businessId    门店ID
     */
    public void getOralList(Handler h, int dataIndex, int Score,String businessId) {
        // Evaluations for one store, 10 per page. Score is an int sent as text, e.g. 1 becomes
        // "1". Rows are parsed into OralList.
        Map<String, String> param = new HashMap<>();
        param.put("action", "GetMyEvaluateList");
        param.put("UserId", UIUtils.getUserInfo("USERID"));
        param.put("Score", Score + "");
        param.put("businessid", businessId);
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        param.put("dataindex", String.valueOf(dataIndex));
        param.put("datasize", "10");
        NetRequest request = new NetRequest(h, "/Sj_Business/BusinessOrders_SJ.aspx", param, 11, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), OralList.class);
            }
        });
    }

    /**
     * 获取系统消息
     * @param h
     * @param dataIndex 到第几条信息
     */
    public void getMessageList(Handler h, int dataIndex) {
        // SJMessager_get operation 0 on the common interface, 10 messages per page from dataIndex,
        // parsed into MessageVo under code 120.
        Map<String, String> param = new HashMap<>();
        param.put("action", "SJMessager_get");
        param.put("operation", "0");
        param.put("UserId", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        param.put("dataindex", String.valueOf(dataIndex));
        param.put("datasize", "10");
        NetRequest request = new NetRequest(h, "/School/CommonInterface.aspx", param, 120, 0, 1);
        request.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) NewJsonUtils.parseArray(data.toString(), MessageVo.class);
            }
        });
    }


    /**
     * 核销
     * @param h
     * @param orderCode     商家核销码
     */
    public void verify(Handler h, String orderCode) {
        // VerificationCoupon for one code under code 11. The reply is returned unchanged.
        Map<String, String> param = new HashMap<>();
        param.put("action", "VerificationCoupon");
        param.put("OrderCode", orderCode);
        param.put("UserId", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest netRequest = new NetRequest(h, "/Sj_Business/BusinessOrders_SJ.aspx", param, 11, 0, 1);
        netRequest.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });

    }

    /**
     * 获取验证码详情
     * @param h
     * @param orderCode 验证码
     */
    public void CheckCoupon(Handler h, String orderCode) {
        // Same fields as verify but action CheckCoupon and code 12, so the coupon lookup and the
        // verification use different codes.
        Map<String, String> param = new HashMap<>();
        param.put("action", "CheckCoupon");
        param.put("OrderCode", orderCode);
        param.put("UserId", UIUtils.getUserInfo("USERID"));
        param.put("Token", UIUtils.getUserInfo("TOKEN"));
        NetRequest netRequest = new NetRequest(h, "/Sj_Business/BusinessOrders_SJ.aspx", param, 12, 0, 1);
        netRequest.newPost(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }


    /**
     * 商家查询
     *
     * @param h
     * @param isGq 是否优惠,
     */
    public void getAnalysisList(Handler h, String isGq, String year, String month) {
        // FinancialSettlement_get1 operation 0 for one year and month, via post, mapped into
        // Analysis. ISUseGQ is added only when isGq is non-empty, by TextUtils.isEmpty.
        Map<String, String> param = new HashMap<>();
        param.put("action", "FinancialSettlement_get1");
        param.put("operation", "0");// 查询所有
        param.put("Year", year);
        param.put("Month", month);
        if (!TextUtils.isEmpty(isGq))
            param.put("ISUseGQ", isGq);//0.不查询优惠|| 1.查询
        param.put("Token", UIUtils.getUserInfo("TOKEN"));

        NetRequest request = new NetRequest(h, "/Sj_Business/sjbusiness.aspx", param, 18, 0, 1);
        request.post(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) JsonUtils.objectArray((JSONObject) data, Analysis.class);
            }
        });
    }


    /**
     * 商家查询
     *
     * @param h
     * @param busiID    商家ID
     * @param pagerSize 数据index
     */
    public void getFinancial(Handler h, String busiID, String pagerSize) {
        // Same action and operation as getAnalysisList, but filtered by BusinessID and paged by
        // 10. It adds no token and returns the raw post data.
        Map<String, String> param = new HashMap<>();
        param.put("action", "FinancialSettlement_get1");
        param.put("operation", "0");// 查询所有
        param.put("BusinessID", busiID);// 当前商家
        param.put("datasize", "10");// 一次显示多少条
        param.put("dataindex", pagerSize);
        NetRequest request = new NetRequest(h, "/Sj_Business/sjbusiness.aspx", param, 20, 0, 1);
        request.post(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) data;
            }
        });
    }

    /**
     * 计量单位列表
     * @param h
     * @param pageIndex pageIndex
     */
    public void getDanWeiList(Handler h,int pageIndex){
        // GoodsTypeInfo_get operation 2 on the common interface, paged by 10, with no token. The
        // JSONObject reply is mapped into Store entries.
        Map<String,String> params = new HashMap<>();
        params.put("action", "GoodsTypeInfo_get");
        params.put("operation", "2");
        params.put("dataindex", pageIndex+"");
        params.put("datasize", "10");
        NetRequest request = new NetRequest(h, "/School/CommonInterface.aspx", params, 8, 0, 1);
        request.post(new NetRequest.NetCallBack() {
            @Override
            public <T> T onSuccess(T data) {
                return (T) JsonUtils.objectArray((JSONObject) data, Store.class);
            }
        });
    }


}
