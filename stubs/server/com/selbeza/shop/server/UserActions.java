// Backend replacement (stand-in for the app's server, test scope): account, mine-side and common actions.
package com.selbeza.shop.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import static com.selbeza.shop.server.Util.*;

/** Accounts, staff, the "mine" screens and shared look-ups (regions, banks, districts, problems, version, uploads). */
public class UserActions {
    private static final Random RANDOM = new Random();

    public static void register(BackendServer s) {
        s.on(SJ, "Login_set", null, UserActions::login);
        s.on(BUS, "GetSysTime", null, r -> Reply.ok(time("yyyy/MM/dd HH:mm")));
        s.on(COMMON, "Version_get", null, UserActions::version);
        s.on(BUS, "Business_Register_GetCode", null, UserActions::getCode);
        s.on(BUS, "Business_Register", "1", UserActions::register);
        s.on(BUS, "Business_Register", "2", UserActions::changePassword);
        s.on(BUS, "Business_Register", "3", UserActions::findPassword);
        s.on(BUS, "Business_Register", "4", UserActions::saveStaff);
        s.on(BUS, "Business_Register", "5", UserActions::staffList);
        s.on(BUS, "Business_Register", "6", UserActions::staffStatus);
        s.on(BUS, "Business_Register", "7", UserActions::staffStores);
        s.on(BUS, "UploadImg", null, UserActions::upload);
        s.on(BUS, "DelImg", null, UserActions::deleteImage);
        s.on(BUS, "get_CommonProblems", null, UserActions::problems);
        s.on(COMMON, "set_sjFeedBackInfo", null, UserActions::feedback);
        s.on(BUS, "Regioninfo_Getinfo", null, UserActions::cities);
        s.on(ZITI, "Regioninfo_Getinfo", null, UserActions::regionsOld);
        s.on(COMMON, "GetDistrictList", null, UserActions::districts);
        s.on(COMMON, "GetB_SalesmanInfo", null, UserActions::salesman);
        s.on(BUS, "BankInfo_Get", "1", r -> banks(r, ""));
        s.on(BUS, "BankInfo_Get", "3", r -> banks(r, r.get("regionid")));
        s.on(COMMON, "SJMessager_get", null, UserActions::messages);
        s.on(COMMON, "Related_get", null, r -> Reply.oldOk(Reply.page(rows(r.state(), "universities"), r)));
    }

    /** What login and registration answer as the account. */
    static JSONObject userInfo(JSONObject u) {
        return pick(u, "UserId", "UserName", "Password", "HeadImg", "OperationStatus", "Nickname", "Code",
                "UserStatus", "IsDel", "CreateDate");
    }

    static String token(JSONObject u) {
        String t = u.getString("Token");
        if (t == null || t.isEmpty()) {
            t = UUID.randomUUID().toString().replace("-", "");
            u.put("Token", t);
        }
        return t;
    }

    static Object login(Req r) {
        JSONObject u = r.state().find("users", "UserName", r.get("UserName"));
        if (u == null || u.getIntValue("IsDel") == 1) {
            return Reply.fail(1, "账号不存在");
        }
        if (!u.getString("Password").equals(r.get("Password"))) {
            return Reply.fail(1, "密码错误");
        }
        if (u.getIntValue("UserStatus") != 1) {
            return Reply.fail(1, "账号已被停用");
        }
        JSONObject res = new JSONObject(true);
        res.put("token", token(u));
        res.put("userinfo", userInfo(u));
        return Reply.ok(res);
    }

    static Object version(Req r) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject v : rows(r.state(), "version")) {
            if (v.getString("SystemType").equals(r.get("SystemType"))
                    && v.getString("SystemOrDelivery").equals(r.get("SystemOrDelivery"))) {
                list.add(pick(v, "VerSionCode", "VerNo", "IsForcedUpdate", "upDateMessage", "SystemType"));
            }
        }
        return Reply.oldOk(list);
    }

    /** operation 1 (register): the number must be new; 2 (find password): it must exist. The code is returned. */
    static Object getCode(Req r) {
        String mobile = r.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Reply.fail(1, "手机号格式不正确");
        }
        JSONObject u = r.state().find("users", "UserName", mobile);
        boolean taken = u != null && u.getIntValue("IsDel") != 1;
        if ("1".equals(r.operation) && taken) {
            return Reply.fail(1, "该手机号已注册");
        }
        if (!"1".equals(r.operation) && !taken) {
            return Reply.fail(1, "该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JSONObject row = new JSONObject(true);
        row.put("mobile", mobile);
        row.put("code", code);
        row.put("CreateTime", now());
        r.state().table("smscodes").add(row);
        return Reply.ok(code);
    }

    static Object register(Req r) {
        String mobile = r.get("mobile");
        String password = r.get("password");
        if (mobile == null || password == null) {
            return Reply.fail(1, "手机号和密码不能为空");
        }
        JSONObject u = r.state().find("users", "UserName", mobile);
        if (u != null && u.getIntValue("IsDel") != 1) {
            return Reply.fail(1, "该手机号已注册");
        }
        u = newUser(r.state(), mobile, password, "0", "");
        JSONObject res = new JSONObject(true);
        res.put("token", token(u));
        res.put("userInfo", userInfo(u));
        return Reply.ok(res);
    }

    static JSONObject newUser(State s, String mobile, String password, String status, String parent) {
        String id = String.valueOf(s.nextId("users"));
        JSONObject u = new JSONObject(true);
        u.put("UserId", id);
        u.put("UserName", mobile);
        u.put("Password", password);
        u.put("HeadImg", "");
        u.put("OperationStatus", status);
        u.put("Token", "");
        u.put("Nickname", "");
        u.put("Code", id);
        u.put("UserStatus", 1);
        u.put("IsDel", 0);
        u.put("ParentID", parent);
        u.put("BusinessIDs", "");
        u.put("CreateDate", now());
        s.table("users").add(u);
        return u;
    }

    static Object findPassword(Req r) {
        JSONObject u = r.state().find("users", "UserName", r.get("mobile"));
        if (u == null || u.getIntValue("IsDel") == 1) {
            return Reply.fail(1, "该手机号未注册");
        }
        if (r.get("password") == null) {
            return Reply.fail(1, "密码不能为空");
        }
        u.put("Password", r.get("password"));
        return Reply.ok("密码已重置");
    }

    static Object changePassword(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        if (!u.getString("Password").equals(r.get("oldpass"))) {
            return Reply.fail(1, "原密码错误");
        }
        if (r.get("newpass1") == null) {
            return Reply.fail(1, "新密码不能为空");
        }
        u.put("Password", r.get("newpass1"));
        return Reply.ok("密码修改成功");
    }

    /** The owner's staff account of that code, or null. */
    static JSONObject staff(State s, JSONObject owner, String code) {
        for (JSONObject u : where(s, "users", "ParentID", owner.getString("UserId"))) {
            if (u.getString("Code").equals(code) && u.getIntValue("IsDel") != 1) {
                return u;
            }
        }
        return null;
    }

    static Object staffList(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject p : where(r.state(), "users", "ParentID", owner(r.state(), u).getString("UserId"))) {
            if (p.getIntValue("IsDel") != 1) {
                JSONObject o = pick(p, "Code", "UserName", "Nickname", "HeadImg", "Password", "UserStatus");
                o.put("IsDel", false);
                list.add(o);
            }
        }
        return Reply.ok(list);
    }

    /** The owner's stores, each with IsManage 1 when the staff account of Code manages it. */
    static Object staffStores(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        JSONObject owner = owner(r.state(), u);
        JSONObject p = r.get("Code") == null ? null : staff(r.state(), owner, r.get("Code"));
        List<String> managed = p == null ? new ArrayList<String>() : ids(p.getString("BusinessIDs"));
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject st : stores(r.state(), owner)) {
            JSONObject o = pick(st, "BusinessID", "BusinessName");
            o.put("IsManage", managed.contains(st.getString("BusinessID")) ? 1 : 0);
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** Adds a staff account, or edits the one named by code. */
    static Object saveStaff(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        if (isOperator(u)) {
            return Reply.fail(2, "只有店主可以管理人员");
        }
        String mobile = r.get("mobile");
        if (mobile == null || r.get("password") == null) {
            return Reply.fail(1, "账号和密码不能为空");
        }
        List<String> ids = ids(r.get("BusineeIDs"));
        if (ids.isEmpty()) {
            return Reply.fail(1, "请选择管理的门店");
        }
        for (String id : ids) {
            if (store(r.state(), u, id) == null) {
                return Reply.fail(1, "门店不存在：" + id);
            }
        }
        JSONObject p = null;
        if (r.get("code") != null) {
            p = staff(r.state(), u, r.get("code"));
            if (p == null) {
                return Reply.fail(1, "该管理人员不存在");
            }
        }
        JSONObject other = r.state().find("users", "UserName", mobile);
        if (other != null && other != p && other.getIntValue("IsDel") != 1) {
            return Reply.fail(1, "该手机号已被使用");
        }
        if (p == null) {
            p = newUser(r.state(), mobile, r.get("password"), "1", u.getString("UserId"));
        }
        p.put("UserName", mobile);
        p.put("Password", r.get("password"));
        p.put("Nickname", r.get("Nickname") == null ? "" : r.get("Nickname"));
        p.put("BusinessIDs", String.join(",", ids));
        if (r.get("ImgUrl") != null) {
            p.put("HeadImg", r.get("ImgUrl"));
        }
        return Reply.ok("");
    }

    /** Enables/disables (UserStatus) or deletes (IsDel 1) a staff account. */
    static Object staffStatus(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        if (isOperator(u)) {
            return Reply.fail(2, "只有店主可以管理人员");
        }
        JSONObject p = staff(r.state(), u, r.get("Code"));
        if (p == null) {
            return Reply.fail(1, "该管理人员不存在");
        }
        p.put("UserStatus", r.getInt("UserStatus", p.getIntValue("UserStatus")));
        p.put("IsDel", r.getInt("IsDel", 0));
        if (p.getIntValue("UserStatus") != 1 || p.getIntValue("IsDel") == 1) {
            p.put("Token", "");
        }
        return Reply.ok("");
    }

    /** Keeps the file under /Content/upload/ and answers its path; a shop avatar (bsHead) becomes the HeadImg. */
    static Object upload(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        String key = r.files.containsKey("TempImgName") ? "TempImgName"
                : r.files.isEmpty() ? null : r.files.keySet().iterator().next();
        if (key == null || r.files.get(key).length == 0) {
            return Reply.fail(1, "没有收到图片");
        }
        String name = r.fileNames.get(key).replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/Content/upload/" + r.state().nextId("uploads") + "_" + name;
        r.state().uploads.put(path, r.files.get(key));
        if ("bsHead".equals(r.get("ImgType"))) {
            u.put("HeadImg", path);
        }
        return Reply.ok(path);
    }

    /** Forgets an uploaded file; for ImgType Business it is also cleared from the store (id). */
    static Object deleteImage(Req r) {
        String name = r.get("imgname");
        if (name == null) {
            return Reply.fail(1, "图片名称不能为空");
        }
        int at = name.indexOf("/Content/");
        String path = at < 0 ? name : name.substring(at);
        r.state().uploads.remove(path);
        JSONObject u = r.state().user(r);
        JSONObject st = u == null ? null : store(r.state(), u, r.get("id"));
        if (st != null) {
            for (String k : new ArrayList<String>(st.keySet())) {
                if (st.get(k) instanceof String && path.equals(st.getString(k))) {
                    st.put(k, "");
                }
            }
        }
        return Reply.ok("");
    }

    /** operation 0: the merchant questions, 1: the buyer ones (the first holds the agreement). */
    static Object problems(Req r) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject p : where(r.state(), "problems", "Type", r.operation == null ? "0" : r.operation)) {
            JSONObject o = pick(p, "ID", "Title", "Content", "Contents");
            if (!o.containsKey("Contents")) {
                o.put("Contents", p.getString("Content"));
            }
            list.add(o);
        }
        return Reply.ok(list);
    }

    static Object feedback(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        if (r.get("FeedbackText") == null) {
            return Reply.fail(1, "反馈内容不能为空");
        }
        JSONObject f = new JSONObject(true);
        f.put("ID", r.state().nextId("feedbacks"));
        f.put("UserId", u.getString("UserId"));
        f.put("FeedbackType", r.get("FeedbackType"));
        f.put("FeedbackText", r.get("FeedbackText"));
        f.put("Tel", r.get("Tel") == null ? "" : r.get("Tel"));
        f.put("CreateTime", now());
        r.state().table("feedbacks").add(f);
        return Reply.ok("提交成功");
    }

    /** The cities (RegionType 3) whose name matches RegionName either way round ("北京" / "北京市"). */
    static List<JSONObject> cityRows(Req r) {
        String q = r.get("RegionName");
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject c : where(r.state(), "regions", "RegionType", "3")) {
            String name = c.getString("Name");
            if (q == null || name.contains(q) || q.contains(name)) {
                list.add(c);
            }
        }
        return list;
    }

    static Object cities(Req r) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject c : Reply.page(cityRows(r), r)) {
            list.add(pick(c, "Id", "Name"));
        }
        return Reply.ok(list);
    }

    /** The old form: regions of RegionType (3 = cities) as RegionID / RegionName. */
    static Object regionsOld(Req r) {
        String q = r.get("RegionName");
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject c : where(r.state(), "regions", "RegionType", r.get("RegionType") == null ? "3" : r.get("RegionType"))) {
            if (contains(c.getString("Name"), q)) {
                JSONObject o = new JSONObject(true);
                o.put("RegionID", c.getString("Id"));
                o.put("RegionName", c.getString("Name"));
                list.add(o);
            }
        }
        return Reply.oldOk(list);
    }

    /** The districts of the city given by cityid or cityname. */
    static Object districts(Req r) {
        String cityId = r.get("cityid");
        if (cityId == null && r.get("cityname") != null) {
            for (JSONObject c : where(r.state(), "regions", "RegionType", "3")) {
                String name = c.getString("Name");
                if (name.contains(r.get("cityname")) || r.get("cityname").contains(name)) {
                    cityId = c.getString("Id");
                }
            }
        }
        if (cityId == null) {
            return Reply.fail(1, "暂不支持该城市");
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject d : Reply.page(where(r.state(), "districts", "CityID", cityId), r)) {
            list.add(pick(d, "ID", "Name"));
        }
        return Reply.ok(list);
    }

    /** The salesman of a district; a district without one answers empty fields. */
    static Object salesman(Req r) {
        if (r.state().find("districts", "ID", r.get("districtid")) == null) {
            return Reply.fail(1, "区域不存在");
        }
        JSONObject m = r.state().find("salesmen", "DistrictID", r.get("districtid"));
        return Reply.ok(m == null ? new JSONObject() : pick(m, "SalesmanName", "WorkNumber", "SalesmanTel"));
    }

    /** Banks of a region ("" = the head banks), filtered by name, 20 a page. */
    static Object banks(Req r, String region) {
        if (region == null) {
            return Reply.fail(1, "请先选择开户地区");
        }
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject b : where(r.state(), "banks", "RegionID", region)) {
            if (contains(b.getString("Name"), r.get("name"))) {
                all.add(b);
            }
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject b : Reply.page(all, r)) {
            list.add(pick(b, "ID", "Name"));
        }
        return Reply.ok(list);
    }

    static Object messages(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        List<JSONObject> all = where(r.state(), "messages", "UserID", u.getString("UserId"));
        newestFirst(all, "PushTime");
        return Reply.ok(Reply.page(all, r));
    }
}
