// Backend replacement (stand-in for the app's server, test scope): goods and project actions.
package com.selbeza.shop.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.selbeza.shop.server.Util.*;

/**
 * The goods area: projects and take-out dishes (table goods), their set-meal rows (taocan), take-out categories
 * (goodstypes), hotel rooms and the option lists (hoteloptions, foodrules, generalrules).
 * GoodsStatus: "1" waiting to go online, "2" online, "3" offline, "4" deleted (never listed).
 * A goods row keeps its use rules as RuleIDs ("3,5") and OtherRule (free text); the reply turns them into UseRule
 * (FoodContent for restaurants, GeneralContent for other stores) or hoteluserule (RuleContent for hotels).
 */
public class GoodsActions {
    /** Option lists of BusinessHotelOptionType_Get: optiontypeid -> the goods field that holds the chosen id. */
    private static final String[] HOTEL_ID_FIELDS = {null, "goodstypeid", null, "bedinfoid", "netinfoid",
            "bathroominfoid", "floorinfoid", "personmaxid"};
    private static final Pattern RULE_IDS = Pattern.compile("\"ID\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern OTHER_RULE = Pattern.compile("\"OtherRule\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    public static void register(BackendServer s) {
        s.on(BUS, "BusinessGoodsInfoList_Get", "1", GoodsActions::list);
        s.on(BUS, "GetHotelGoodsList", null, GoodsActions::list);
        s.on(BUS, "BusinessGoodsInfoList_Get", "2", GoodsActions::details);
        s.on(BUS, "BusinessGoodsInfo_Set", "1", GoodsActions::save);
        s.on(BUS, "BusinessGoodsInfo_Set", "2", GoodsActions::setStatus);
        s.on(BUS, "BusinessGoodsInfo_Set", "3", GoodsActions::deleteRow);
        s.on(BUS, "CreateHotelGoodsInfo", null, GoodsActions::saveHotel);
        s.on(BUS, "BusinessGoodsType_Set", "1", GoodsActions::types);
        s.on(BUS, "BusinessGoodsType_Set", "2", GoodsActions::saveType);
        s.on(BUS, "BusinessHotelOptionType_Get", null,
                r -> options(r, "hoteloptions", "OptionTypeID", r.get("optiontypeid"), "OptionContent"));
        s.on(BUS, "BusinessGoodsFoodType_Get", null,
                r -> options(r, "foodrules", "FoodTypeID", r.get("foodtypeid"), "FoodContent"));
        s.on(BUS, "BusinessGoodsGeneralType_Get", null,
                r -> options(r, "generalrules", "GeneralTypeID", r.get("generaltypeid"), "GeneralContent"));
        s.on(SJ, "GoodsInfoList_get", "2", GoodsActions::taocanOld);
        s.on(SJ, "UploadGoodsImg", "4", GoodsActions::uploadImage);
    }

    /** Projects of a store (no typeid: the rows without a category; typeid: the dishes of that category). */
    static Object list(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        String bid = r.get("BusinessID", "businessid");
        if (store(r.state(), u, bid) == null) {
            return Reply.fail(2, "无权访问该门店");
        }
        String status = r.get("GoodsStatus");
        String typeId = r.get("typeid");
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject g : where(r.state(), "goods", "BusinessID", bid)) {
            String t = g.getString("TypeID");
            boolean dish = t != null && !t.isEmpty();
            if ("4".equals(g.getString("GoodsStatus")) || (status != null && !status.equals(g.getString("GoodsStatus")))
                    || (typeId == null ? dish : !typeId.equals(t))) {
                continue;
            }
            all.add(g);
        }
        Collections.sort(all, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Integer.compare(b.getIntValue("GoodsID"), a.getIntValue("GoodsID"));
            }
        });
        JSONArray out = new JSONArray();
        for (JSONObject g : Reply.page(all, r)) {
            out.add(goodsOut(r.state(), g));
        }
        return Reply.ok(out);
    }

    static Object details(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        JSONObject g = goods(r, u, r.get("GoodsID"));
        if (g == null) {
            return Reply.fail(1, "项目不存在");
        }
        JSONArray out = new JSONArray();
        out.add(goodsOut(r.state(), g));
        return Reply.ok(out);
    }

    /** Create (no goodsid) or edit a project or dish; only the fields sent change. */
    static Object save(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        JSONObject g = edited(r, u, r.get("goodsid"), r.get("businessid"));
        if (g == null) {
            return Reply.fail(1, "项目不存在或无权修改");
        }
        copy(r, g, "goodsname", "GoodsName", "specifications", "Specifications", "goodsinfo", "GoodsInfo",
                "unitid", "UnitID", "unitname", "UnitName", "takeawaytype", "TakeAwayType", "detailimg", "DetailImg",
                "Num", "Num", "originalprice", "OriginalPrice", "sellingprice", "SellingPrice",
                "businesstypeid", "BusinessTypeID", "typeid", "TypeID", "typename", "TypeName",
                "additionalprice", "AdditionalPrice", "HasBreakfast", "HasBreakfast", "HasWindow", "HasWindow",
                "AdvanceDaily", "AdvanceDaily", "PayType", "PayType", "ruletype", "RuleType");
        times(r, g);
        flag(r, g, "suishitui", "SuishiTui");
        flag(r, g, "guoqitui", "GuoqiTui");
        flag(r, g, "isadditional", "IsAdditional");
        rules(g, r.get("fooduserule", "userule"));
        String rows = r.get("packagedetailsinfo");
        if (rows != null) {
            setRows(r.state(), g.getString("GoodsID"), rows);
        }
        return Reply.ok(g.getString("GoodsID"));
    }

    /** Create or edit a hotel room project; its name is the room type chosen. */
    static Object saveHotel(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        JSONObject g = edited(r, u, r.get("goodsid"), r.get("businessid"));
        if (g == null) {
            return Reply.fail(1, "项目不存在或无权修改");
        }
        copy(r, g, "businesstypeid", "BusinessTypeID", "detailimg", "DetailImg", "originalprice", "OriginalPrice",
                "sellingprice", "SellingPrice", "hasbreakfast", "HasBreakfast", "haswindow", "HasWindow",
                "advancedaily", "AdvanceDaily", "paytype", "PayType");
        for (int i = 1; i < HOTEL_ID_FIELDS.length; i++) {
            String f = HOTEL_ID_FIELDS[i];
            if (f != null && r.get(f) != null) {
                g.put(f, (int) num(r.get(f)));
            }
        }
        JSONObject type = r.state().find("hoteloptions", "ID", g.get("goodstypeid"));
        if (type != null) {
            g.put("GoodsName", type.getString("OptionContent"));
        }
        times(r, g);
        rules(g, r.get("hoteluserule"));
        return Reply.ok(g.getString("GoodsID"));
    }

    /** Sets GoodsStatus 2 (online), 3 (offline) or 4 (deleted) on the goods sent as goodsids (comma list) and goodsid. */
    static Object setStatus(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        String status = r.get("GoodsStatus");
        if (!"2".equals(status) && !"3".equals(status) && !"4".equals(status)) {
            return Reply.fail(1, "参数错误");
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        List<String> sent = ids(r.get("goodsids"));
        sent.addAll(ids(r.get("goodsid")));
        for (String id : sent) {
            JSONObject g = goods(r, u, id);
            if (g == null) {
                return Reply.fail(1, "项目不存在");
            }
            list.add(g);
        }
        if (list.isEmpty()) {
            return Reply.fail(1, "请选择项目");
        }
        for (JSONObject g : list) {
            g.put("GoodsStatus", status);
        }
        return Reply.ok("");
    }

    /** Deletes one set-meal row. */
    static Object deleteRow(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        JSONObject row = r.state().find("taocan", "PackageDetailsID", r.get("packagedetailsid"));
        if (row == null || goods(r, u, row.getString("GoodsID")) == null) {
            return Reply.fail(1, "套餐内容不存在");
        }
        r.state().table("taocan").remove(row);
        return Reply.ok("");
    }

    /** The store's take-out categories in use, by Sort. */
    static Object types(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        String bid = r.get("businessid");
        if (store(r.state(), u, bid) == null) {
            return Reply.fail(2, "无权访问该门店");
        }
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject t : where(r.state(), "goodstypes", "BusinessID", bid)) {
            if (t.getIntValue("IsDel") == 0) {
                all.add(t);
            }
        }
        Collections.sort(all, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = Double.compare(num(a.get("Sort")), num(b.get("Sort")));
                return c != 0 ? c : Integer.compare(a.getIntValue("TypeID"), b.getIntValue("TypeID"));
            }
        });
        JSONArray out = new JSONArray();
        for (JSONObject t : Reply.page(all, r)) {
            out.add(pick(t, "TypeID", "TypeName", "Sort"));
        }
        return Reply.ok(out);
    }

    /** Add (no typeid), rename/re-sort, or set isdel (0 restore, 1 disable, -1 delete) of a category. */
    static Object saveType(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        String bid = r.get("businessid");
        if (store(r.state(), u, bid) == null) {
            return Reply.fail(2, "无权访问该门店");
        }
        String name = r.get("typename");
        String sort = r.get("sort");
        JSONObject t;
        if (r.get("typeid") == null) {
            if (name == null) {
                return Reply.fail(1, "请输入分类名称");
            }
            t = new JSONObject(true);
            t.put("TypeID", String.valueOf(r.state().nextId("goodstypes")));
            t.put("BusinessID", bid);
            t.put("Sort", "0");
            t.put("IsDel", 0);
            r.state().table("goodstypes").add(t);
        } else {
            t = r.state().find("goodstypes", "TypeID", r.get("typeid"));
            if (t == null || !bid.equals(t.getString("BusinessID"))) {
                return Reply.fail(1, "分类不存在");
            }
        }
        if (name != null) {
            t.put("TypeName", name);
        }
        if (sort != null) {
            t.put("Sort", sort);
        }
        String del = r.get("isdel");
        if ("-1".equals(del)) {
            r.state().table("goodstypes").remove(t);
        } else if (del != null) {
            t.put("IsDel", (int) num(del));
        }
        JSONObject res = new JSONObject(true);
        res.put("result", t.getString("TypeID"));
        return Reply.ok(res);
    }

    /** An option list; IsSelect marks what the goods sent (goodsid) has chosen. */
    static Object options(Req r, String table, String typeKey, String type, String contentKey) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        JSONObject g = r.get("goodsid") == null ? null : goods(r, u, r.get("goodsid"));
        int t = (int) num(type);
        boolean byRule = !"hoteloptions".equals(table) || t == 2;
        String field = t > 0 && t < HOTEL_ID_FIELDS.length ? HOTEL_ID_FIELDS[t] : null;
        JSONArray out = new JSONArray();
        for (JSONObject o : where(r.state(), table, typeKey, type)) {
            boolean sel = g != null && (byRule ? ids(g.getString("RuleIDs")).contains(o.getString("ID"))
                    : field != null && o.getString("ID").equals(g.getString(field)));
            JSONObject x = pick(o, "ID", contentKey);
            x.put("IsSelect", sel);
            out.add(x);
        }
        return Reply.ok(out);
    }

    /** Old envelope: the set-meal rows of a project. */
    static Object taocanOld(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return Reply.oldFail("登录已失效，请重新登录");
        }
        if (goods(r, u, r.get("GoodsID")) == null) {
            return Reply.oldFail("项目不存在");
        }
        return Reply.oldOk(array(taocan(r.state(), r.get("GoodsID"))));
    }

    /** Keeps the picture (file part imgname) and makes it the project's DetailImg. */
    static Object uploadImage(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        byte[] file = r.files.get("imgname");
        if (file == null) {
            return Reply.fail(1, "请选择图片");
        }
        String name = r.fileNames.get("imgname");
        String path = "/Content/upload/goods" + r.state().nextId("uploads")
                + (name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        r.state().uploads.put(path, file);
        JSONObject g = goods(r, u, r.get("GoodsID"));
        if (g != null) {
            g.put("DetailImg", path);
        }
        return Reply.ok(path);
    }

    /** A goods row as the Progrem bean reads it. */
    static JSONObject goodsOut(State s, JSONObject g) {
        JSONObject o = without(g, "RuleIDs", "OtherRule");
        JSONArray rows = new JSONArray();
        for (JSONObject t : taocan(s, g.getString("GoodsID"))) {
            rows.add(pick(t, "PackageDetailsID", "PackageDetailName", "PackageDetailNum", "UnitPrice"));
        }
        o.put("packagedetailsinfo", rows.toJSONString());
        JSONObject st = s.find("stores", "BusinessID", g.getString("BusinessID"));
        int type = st == null ? 7 : st.getIntValue("CustomType");
        if (type == 2) {
            o.put("hoteluserule", ruleList(s, g, "hoteloptions", "OptionContent", "RuleContent"));
            String[] texts = {null, null, null, "BedInfo", "NetInfo", "BathroomInfo", "FloorInfo", "PersonMax"};
            for (int i = 3; i < texts.length; i++) {
                JSONObject opt = s.find("hoteloptions", "ID", g.get(HOTEL_ID_FIELDS[i]));
                o.put(texts[i], opt == null ? "" : opt.getString("OptionContent"));
            }
        } else if (type == 7) {
            o.put("UseRule", ruleList(s, g, "foodrules", "FoodContent", "FoodContent"));
        } else {
            o.put("UseRule", ruleList(s, g, "generalrules", "GeneralContent", "GeneralContent"));
        }
        return o;
    }

    /** [{"RuleID":id,key:text}...] for the goods' rules, then {"RuleID":0,key:OtherRule} when there is free text. */
    static JSONArray ruleList(State s, JSONObject g, String table, String contentKey, String key) {
        JSONArray list = new JSONArray();
        for (String id : ids(g.getString("RuleIDs"))) {
            JSONObject rule = s.find(table, "ID", id);
            if (rule != null) {
                JSONObject x = new JSONObject(true);
                x.put("RuleID", (int) num(id));
                x.put(key, rule.getString(contentKey));
                list.add(x);
            }
        }
        String other = g.getString("OtherRule");
        if (other != null && !other.isEmpty()) {
            JSONObject x = new JSONObject(true);
            x.put("RuleID", 0);
            x.put(key, other);
            list.add(x);
        }
        return list;
    }

    static List<JSONObject> taocan(State s, String goodsId) {
        return where(s, "taocan", "GoodsID", goodsId);
    }

    /** The goods of that id if the account may see its store, else null. */
    static JSONObject goods(Req r, JSONObject u, String id) {
        JSONObject g = r.state().find("goods", "GoodsID", id);
        if (g == null || "4".equals(g.getString("GoodsStatus"))
                || store(r.state(), u, g.getString("BusinessID")) == null) {
            return null;
        }
        return g;
    }

    /** The goods to edit (id given) or a new one waiting to go online in the store sent; null if not allowed. */
    static JSONObject edited(Req r, JSONObject u, String id, String bid) {
        if (id != null) {
            return goods(r, u, id);
        }
        JSONObject st = store(r.state(), u, bid);
        if (st == null) {
            return null;
        }
        JSONObject g = new JSONObject(true);
        g.put("GoodsID", String.valueOf(r.state().nextId("goods")));
        g.put("BusinessID", bid);
        g.put("BusinessTypeID", st.getString("BusinessTypeID"));
        g.put("GoodsStatus", "1");
        g.put("SuishiTui", "false");
        g.put("GuoqiTui", "false");
        g.put("IsAdditional", "false");
        g.put("CreateTime", now());
        r.state().table("goods").add(g);
        return g;
    }

    /** Copies the params sent (pairs param name, field name). */
    static void copy(Req r, JSONObject g, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            String v = r.get(pairs[i]);
            if (v != null) {
                g.put(pairs[i + 1], v);
            }
        }
    }

    /** "1"/"true" -> "true", anything else sent -> "false". */
    static void flag(Req r, JSONObject g, String param, String field) {
        String v = r.get(param);
        if (v != null) {
            g.put(field, String.valueOf("1".equals(v) || "true".equalsIgnoreCase(v)));
        }
    }

    /** starttime/endtime as HH:mm:ss, startdate/enddate as yyyy-MM-dd HH:mm:ss. */
    static void times(Req r, JSONObject g) {
        String[] names = {"starttime", "StartTime", "endtime", "EndTime", "startdate", "StartDate", "enddate", "EndDate"};
        for (int i = 0; i < names.length; i += 2) {
            String v = r.get(names[i]);
            if (v == null) {
                continue;
            }
            v = v.trim().replace('T', ' ');
            if (i < 4) {
                g.put(names[i + 1], v.length() == 5 ? v + ":00" : v);
            } else {
                g.put(names[i + 1], v.length() == 10 ? v + " 00:00:00" : v);
            }
        }
    }

    /** Rule text as the app sends it: {"ID":"3,5","OtherRule":"x"}. */
    static void rules(JSONObject g, String text) {
        if (text == null) {
            return;
        }
        Matcher m = RULE_IDS.matcher(text);
        g.put("RuleIDs", m.find() ? m.group(1) : "");
        m = OTHER_RULE.matcher(text);
        g.put("OtherRule", m.find() ? m.group(1).replace("\\\"", "\"").replace("\\\\", "\\") : "");
    }

    /** Replaces the set-meal rows of a goods with the rows sent (PackageDetailsID "0" = new row). */
    static void setRows(State s, String goodsId, String text) {
        JSONArray sent = JSON.parseArray(text);
        JSONArray table = s.table("taocan");
        for (JSONObject old : taocan(s, goodsId)) {
            table.remove(old);
        }
        for (Object o : sent) {
            JSONObject x = (JSONObject) o;
            String id = x.getString("PackageDetailsID");
            JSONObject row = new JSONObject(true);
            row.put("PackageDetailsID", id == null || id.isEmpty() || "0".equals(id)
                    ? String.valueOf(s.nextId("taocan")) : id);
            row.put("GoodsID", goodsId);
            row.put("PackageDetailName", x.getString("PackageDetailName"));
            row.put("PackageDetailNum", x.getString("PackageDetailNum"));
            row.put("UnitPrice", x.getString("UnitPrice"));
            table.add(row);
        }
    }
}
