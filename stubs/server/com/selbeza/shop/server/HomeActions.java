// Backend replacement (stand-in for the app's server, test scope): dashboard, coupon, store, review and sale actions.
package com.selbeza.shop.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.selbeza.shop.server.Util.*;

/** The home dashboard: stores, store categories and services, coupons, reviews, carousel ads, limited-time sales. */
public class HomeActions {
    /** Store fields kept as sent; in the image slots (Appearance1-3, InStore1-6) "1" marks an unused slot. */
    private static final String[] STORE_FIELDS = {"BusinessName", "BusinessPhone", "BusinessAddress", "StratTime",
            "EndTime", "Longitude", "Latitude", "CooperationID", "OpeningTime", "DecorationTime", "BusinessIntroduce",
            "PerConsumer", "StartDeliveryPrice", "DeliveryPrice", "DeliveryDistance", "AvgDeliveryTime", "TakeAwayType",
            "IsTakeAway", "Appearance1", "Appearance2", "Appearance3", "InStore1", "InStore2", "InStore3", "InStore4",
            "InStore5", "InStore6", "PictureAndWord"};
    /** Carousel fee a day. */
    private static final double AD_FEE_PER_DAY = 10;

    public static void register(BackendServer s) {
        s.on(BUS, "BusinessInfo_Get", "2", HomeActions::storeList);
        s.on(BUS, "BusinessInfo_Get", "3", onStore(HomeActions::storeFee));
        s.on(BUS, "BusinessInfo_Get", "4", HomeActions::services);
        s.on(BUS, "BusinessInfo_Set", "3", HomeActions::saveStore);
        s.on(BUS, "BusinessInfo_Set", "4", onStore(HomeActions::applyOnline));
        s.on(BUS, "BusinessInfo_Set", "5", onStore(HomeActions::deleteStore));
        s.on(BUS, "bjGoodsInfoList_get", "7", r -> storeTypes(r, "0"));
        s.on(BUS, "bjGoodsInfoList_get", "3", r -> storeTypes(r, r.get("BusinessTypeID")));
        s.on(ORDERS, "CheckCoupon", null, r -> coupon(r, false));
        s.on(ORDERS, "VerificationCoupon", null, r -> coupon(r, true));
        s.on(ORDERS, "GetVerificationList", null, HomeActions::verifications);
        s.on(ORDERS, "GetMyEvaluateList", null, HomeActions::reviews);
        s.on(BUS, "BusinessInfo_Get", "9", r -> storeList2(r, false));
        s.on(BUS, "BusinessInfo_Get", "7", r -> storeList2(r, true));
        s.on(BUS, "BusinessInfo_Get", "1", onStore(HomeActions::ad));
        s.on(BUS, "BusinessInfo_Set", "1", onStore(HomeActions::applyAd));
        s.on(BUS, "BusinessInfo_Get", "5", onStore(HomeActions::limitedList));
        s.on(BUS, "BusinessInfo_Get", "10", onStore(HomeActions::limitedGoods));
        s.on(BUS, "BusinessInfo_Set", "2", onStore(HomeActions::applyLimited));
        s.on(COMMON, "GoodsTypeInfo_get", null, r -> Reply.oldOk(Reply.page(rows(r.state(), "units"), r)));
        BusinessActions.register(s);
    }

    /** An action on one of the user's stores, named by BusinessID. */
    interface StoreAction {
        Object handle(Req r, JSONObject st) throws Exception;
    }

    /** Runs a only for a logged-in user's own store: otherwise replies noLogin or "门店不存在". */
    static Action onStore(final StoreAction a) {
        return new Action() {
            @Override
            public Object handle(Req r) throws Exception {
                JSONObject u = r.state().user(r);
                if (u == null) {
                    return noLogin();
                }
                JSONObject st = store(r.state(), u, r.get("BusinessID"));
                if (st == null) {
                    return Reply.fail(1, "门店不存在");
                }
                return a.handle(r, st);
            }
        };
    }

    /** A store as the app's Store bean reads it. */
    static JSONObject storeOut(JSONObject st) {
        JSONObject o = without(st, "UserId", "YearFee", "FacePay", "FullReduce");
        o.put("facedetaile", st.get("FacePay"));
        o.put("fullreduces", st.get("FullReduce"));
        return o;
    }

    static Object storeList(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject st : Reply.page(stores(r.state(), u), r)) {
            list.add(storeOut(st));
        }
        return Reply.ok(list);
    }

    static Object storeFee(Req r, JSONObject st) {
        return Reply.ok(pick(st, "BusinessID", "BusinessName", "State", "EffectiveTime", "EffectiveYear", "ShouldPay",
                "RefuseReason", "OnlineRecord"));
    }

    /** The services of a store category, IsChoice 1 for the ones the store offers. */
    static Object services(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        JSONObject st = store(r.state(), u, r.get("BusinessID"));
        List<String> chosen = ids(st == null ? null : st.getString("ServiceIDs"));
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject sv : where(r.state(), "services", "CustomerTypeID", r.get("CustomerTypeID"))) {
            JSONObject o = pick(sv, "ID", "ServiceName", "CustomerTypeID", "IsUsed");
            o.put("IsChoice", chosen.contains(sv.getString("ID")) ? 1 : 0);
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** Creates a store (no BusinessID; state 0 "待上线") or changes the fields sent. */
    static Object saveStore(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        JSONObject st;
        if (r.get("BusinessID") == null) {
            if (isOperator(u)) {
                return Reply.fail(2, "只有店主可以新建门店");
            }
            if (r.get("BusinessName") == null || r.get("BusinessTypeID") == null) {
                return Reply.fail(1, "请填写门店名称和经营品类");
            }
            st = new JSONObject(true);
            st.put("BusinessID", String.valueOf(r.state().nextId("stores")));
            st.put("UserId", u.getString("UserId"));
            st.put("State", 0);
            st.put("AverageScore", 0);
            st.put("YearFee", "99.00");
            for (String k : new String[]{"Appearance1", "EffectiveTime", "EffectiveYear", "ShouldPay", "RefuseReason", "OnlineRecord", "ServiceIDs"}) {
                st.put(k, "");
            }
            st.put("CreateTime", now());
            r.state().table("stores").add(st);
        } else {
            st = store(r.state(), u, r.get("BusinessID"));
            if (st == null) {
                return Reply.fail(1, "门店不存在");
            }
        }
        if (r.get("BusinessTypeID") != null) {
            JSONObject type = r.state().find("storetypes", "BusinessTypeID", r.get("BusinessTypeID"));
            if (type == null) {
                return Reply.fail(1, "经营品类不存在");
            }
            st.put("BusinessTypeID", type.getString("BusinessTypeID"));
            st.put("BusinessTypeName", type.getString("BusinessTypeName"));
            st.put("CustomType", type.getIntValue("CustomType"));
        }
        for (String k : STORE_FIELDS) {
            String v = r.get(k);
            if (v != null) {
                st.put(k, (k.startsWith("Appearance") || k.startsWith("InStore")) && v.equals("1") ? "" : v);
            }
        }
        if (r.get("RegionID") != null) {
            JSONObject d = r.state().find("districts", "ID", r.get("RegionID"));
            JSONObject c = r.state().find("regions", "Id", r.get("RegionID"));
            st.put("RegionID", r.get("RegionID"));
            st.put("RegionName", d != null ? d.getString("Name") : c != null ? c.getString("Name") : "");
        }
        if (r.get("IsUseFace") != null) {
            st.put("IsUseFace", "1".equals(r.get("IsUseFace")));
        }
        if (r.get("UseFaceDetails") != null) {
            JSONObject face = JSON.parseObject(r.get("UseFaceDetails"));
            // PayNowActivity sends "1"/"0" and reads the answer as a boolean ("true")
            if (face.containsKey("IsCumulative")) {
                face.put("IsCumulative", face.getBoolean("IsCumulative"));
            }
            st.put("FacePay", face);
        }
        if (r.get("FullReduceDetatils") != null) {
            st.put("FullReduce", JSON.parseArray(r.get("FullReduceDetatils")));
        }
        if ("1".equals(r.get("IsOptionService"))) {
            st.put("ServiceIDs", r.get("ServiceIDs") == null ? "" : r.get("ServiceIDs"));
        }
        JSONObject res = new JSONObject(true);
        res.put("Business", storeOut(st));
        res.put("FacePay", st.get("FacePay"));
        res.put("FullReduce", st.get("FullReduce"));
        return Reply.ok(res);
    }

    /** Applies to go online (states 0, 3, 5): keeps the start day and years, computes the fee, state 1 "审核中". */
    static Object applyOnline(Req r, JSONObject st) {
        int state = st.getIntValue("State");
        if (state != 0 && state != 3 && state != 5) {
            return Reply.fail(1, "此状态的门店不能申请上线");
        }
        String day = r.get("EffectiveTime");
        int years = r.getInt("EffectiveYear", 0);
        if (day == null || years <= 0) {
            return Reply.fail(1, "请选择生效期限和期限长度");
        }
        st.put("EffectiveTime", day.length() == 10 ? day + "T00:00:00" : day.replace(' ', 'T'));
        st.put("EffectiveYear", String.valueOf(years));
        st.put("ShouldPay", money(num(st.getString("YearFee")) * years));
        st.put("RefuseReason", "");
        st.put("State", 1);
        return Reply.ok("");
    }

    static Object deleteStore(Req r, JSONObject st) {
        int state = st.getIntValue("State");
        if (state != 0 && state != 3 && state != 5) {
            return Reply.fail(1, "此状态的门店不能删除");
        }
        r.state().table("stores").remove(st);
        return Reply.ok("");
    }

    static Object storeTypes(Req r, String parent) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject t : where(r.state(), "storetypes", "ParentID", parent)) {
            list.add(pick(t, "BusinessTypeID", "BusinessTypeName", "ParentID", "IsUsed", "CustomType"));
        }
        return Reply.ok(list);
    }

    /** CheckCoupon (use = false) answers the coupon; VerificationCoupon (use = true) marks it used. */
    static Object coupon(Req r, boolean use) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        JSONObject c = r.state().find("coupons", "OrderCode", r.get("OrderCode"));
        if (c == null || store(r.state(), u, c.getString("BusinessID")) == null) {
            return Reply.fail(1, "验证码不存在");
        }
        if (c.getIntValue("Status") == 1) {
            return Reply.fail(1, "该验证码已于" + c.getString("VerDatetime") + "使用");
        }
        if (c.getString("ExpiryDate").compareTo(today()) < 0) {
            return Reply.fail(1, "该验证码已过期");
        }
        if (!use) {
            return Reply.ok(without(c, "Status", "VerDatetime"));
        }
        c.put("Status", 1);
        c.put("VerDatetime", now());
        c.put("VerUserId", u.getString("UserId"));
        return Reply.ok("验证成功：" + c.getString("GoodsName") + " x" + c.getString("PackageDetailNum"));
    }

    static Object verifications(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject c : rows(r.state(), "coupons")) {
            if (c.getIntValue("Status") == 1 && store(r.state(), u, c.getString("BusinessID")) != null) {
                list.add(pick(c, "ID", "VerDatetime", "OrderCode", "PackageDetailName", "PackageDetailNum", "UnitPrice",
                        "PackageDetailsID"));
            }
        }
        newestFirst(list, "VerDatetime");
        return Reply.ok(Reply.page(list, r));
    }

    /** Reviews of a store: Score 5 all, 3 the good ones (3 stars and up), 1 the bad ones (below 3). */
    static Object reviews(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        if (store(r.state(), u, r.get("businessid")) == null) {
            return Reply.fail(1, "门店不存在");
        }
        int score = r.getInt("Score", 5);
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject v : where(r.state(), "reviews", "BusinessID", r.get("businessid"))) {
            int s = v.getIntValue("Score");
            if (score == 5 || (score == 3 && s >= 3) || (score == 1 && s < 3)) {
                // as home.bean.OralList reads a review: UserName, Score, Contents, CreateTime
                JSONObject o = pick(v, "UserName", "Score");
                o.put("Contents", v.getString("Content"));
                o.put("CreateTime", v.getString("CreateTime"));
                list.add(o);
            }
        }
        newestFirst(list, "CreateTime");
        return Reply.ok(Reply.page(list, r));
    }

    /** The store's latest carousel ad, or null. */
    static JSONObject adOf(State s, String businessId) {
        List<JSONObject> ads = where(s, "ads", "BusinessID", businessId);
        return ads.isEmpty() ? null : ads.get(ads.size() - 1);
    }

    /** Limited-time sales of a store that are under way (1 review, 2 to pay, 3 on sale). */
    static List<JSONObject> activeLimited(State s, String businessId) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject l : where(s, "limited", "BusinessID", businessId)) {
            int st = l.getIntValue("Status");
            if (st >= 1 && st <= 3) {
                list.add(l);
            }
        }
        return list;
    }

    /** The store's goods that are online (GoodsStatus "2"): the ones a limited-time sale can take. */
    static List<JSONObject> onlineGoods(State s, String businessId) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject g : where(s, "goods", "BusinessID", businessId)) {
            if ("2".equals(g.getString("GoodsStatus"))) {
                list.add(g);
            }
        }
        return list;
    }

    /** op 9 (carousel, Status = the ad's) and op 7 (limited sales, filtered by countTimeLimit 1 joined / 0 not). */
    static Object storeList2(Req r, boolean limited) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        String filter = limited ? r.get("countTimeLimit") : null;
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject st : stores(r.state(), u)) {
            String id = st.getString("BusinessID");
            JSONObject o = pick(st, "BusinessID", "BusinessName", "BusinessAddress", "Appearance1", "State");
            JSONObject ad = adOf(r.state(), id);
            o.put("Status", ad == null ? -1 : ad.getIntValue("Status"));
            o.put("HasValue", onlineGoods(r.state(), id).isEmpty() ? 0 : 1);
            int count = activeLimited(r.state(), id).size();
            o.put("countTimeLimit", count);
            if (filter == null || (filter.equals("1") && count > 0) || (filter.equals("0") && count == 0)) {
                all.add(o);
            }
        }
        return Reply.ok(Reply.page(all, r));
    }

    /** The store with its carousel ad (Status 4 and no dates when it has none). */
    static Object ad(Req r, JSONObject st) {
        JSONObject ad = adOf(r.state(), st.getString("BusinessID"));
        JSONObject o = pick(st, "BusinessID", "Appearance1", "BusinessName", "BusinessAddress");
        if (ad == null) {
            o.put("ID", "");
            o.put("ImgUrl", "");
            o.put("Status", 4);
            o.put("StartDateTime", "");
            o.put("EndDateTime", "");
            o.put("ShouldPay", "0");
            o.put("Remark", "");
        } else {
            o.putAll(pick(ad, "ID", "ImgUrl", "Status", "StartDateTime", "EndDateTime", "ShouldPay", "Remark"));
        }
        return Reply.ok(o);
    }

    /** Applies for the carousel: an online store without a running application; fee = days x 10. */
    static Object applyAd(Req r, JSONObject st) throws Exception {
        if (st.getIntValue("State") != 4) {
            return Reply.fail(1, "该门店未上线，无法参加活动");
        }
        JSONObject old = adOf(r.state(), st.getString("BusinessID"));
        if (old != null && old.getIntValue("Status") >= 1 && old.getIntValue("Status") <= 3) {
            return Reply.fail(1, "该门店已在参加轮播图活动");
        }
        String start = r.get("StartDateTime");
        String end = r.get("EndDateTime");
        if (start == null || end == null || r.get("ImgUrl") == null) {
            return Reply.fail(1, "请填写活动时间并上传轮播图");
        }
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
        long days = (f.parse(end).getTime() - f.parse(start).getTime()) / 86400000L + 1;
        if (days < 1) {
            return Reply.fail(1, "结束时间不能早于开始时间");
        }
        JSONObject ad = new JSONObject(true);
        ad.put("ID", String.valueOf(r.state().nextId("ads")));
        ad.put("BusinessID", st.getString("BusinessID"));
        ad.put("ImgUrl", r.get("ImgUrl"));
        ad.put("Status", 1);
        ad.put("StartDateTime", start.length() == 16 ? start + ":00" : start);
        ad.put("EndDateTime", end.length() == 16 ? end + ":00" : end);
        ad.put("ShouldPay", money(days * AD_FEE_PER_DAY));
        ad.put("Remark", "");
        r.state().table("ads").add(ad);
        return Reply.ok("");
    }

    /** The store's limited-time sales that are on sale (Status 3). */
    static Object limitedList(Req r, JSONObject st) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject l : where(r.state(), "limited", "BusinessID", r.get("BusinessID"))) {
            if (l.getIntValue("Status") == 3) {
                list.add(l);
            }
        }
        return Reply.ok(list);
    }

    /** The store's online goods, each with the status of its latest limited-time sale (-1 never joined). */
    static Object limitedGoods(Req r, JSONObject st) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject g : onlineGoods(r.state(), r.get("BusinessID"))) {
            JSONObject o = pick(g, "GoodsID", "GoodsName", "SellingPrice", "OriginalPrice", "DetailImg");
            int status = -1;
            for (JSONObject l : where(r.state(), "limited", "GoodsID", g.getString("GoodsID"))) {
                status = l.getIntValue("Status");
            }
            o.put("Status", status);
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** Applies a good for a limited-time sale (Status 1, under review). */
    static Object applyLimited(Req r, JSONObject st) {
        JSONObject g = null;
        for (JSONObject x : onlineGoods(r.state(), st.getString("BusinessID"))) {
            if (x.getString("GoodsID").equals(r.get("GoodsID"))) {
                g = x;
            }
        }
        if (g == null) {
            return Reply.fail(1, "商品不存在或未上线");
        }
        for (JSONObject l : activeLimited(r.state(), st.getString("BusinessID"))) {
            if (l.getString("GoodsID").equals(g.getString("GoodsID"))) {
                return Reply.fail(1, "该商品已参加限时抢购");
            }
        }
        if (r.get("SellingPrice") == null || r.get("StartDateTime") == null || r.get("EndDateTime") == null
                || r.get("LTimeperiod") == null || r.getInt("GoodsNum", 0) <= 0) {
            return Reply.fail(1, "请填写完整的抢购信息");
        }
        JSONObject l = new JSONObject(true);
        l.put("LID", String.valueOf(r.state().nextId("limited")));
        l.put("BusinessID", st.getString("BusinessID"));
        l.put("GoodsID", g.getString("GoodsID"));
        l.put("GoodsName", g.getString("GoodsName"));
        l.put("DetailImg", g.getString("DetailImg"));
        l.put("OriginalPrice", g.getString("SellingPrice"));
        l.put("SellingPrice", r.get("SellingPrice"));
        l.put("StartDateTime", r.get("StartDateTime"));
        l.put("EndDateTime", r.get("EndDateTime"));
        l.put("LTimeperiod", r.get("LTimeperiod"));
        l.put("GoodsNum", r.get("GoodsNum"));
        l.put("Status", 1);
        l.put("Remark", "");
        r.state().table("limited").add(l);
        return Reply.ok("");
    }
}
