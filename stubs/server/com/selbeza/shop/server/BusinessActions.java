// Backend replacement (stand-in for the app's server, test scope): cooperation, payment and statistics actions.
package com.selbeza.shop.server;

import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.selbeza.shop.server.Util.*;

/** Merchant cooperation, payments (never paid), operation analysis and financial settlement. */
public class BusinessActions {
    private static final String[] COOPERATION_FIELDS = {"Principal", "ContactPhone", "Email", "CertificationType",
            "BusinessLicenseName", "BusinessLicenseNo", "BusinessLicenseValid", "AccountName", "BankAccount",
            "OpeningAccount", "Bank", "BusinessLicensePhoto", "HandIdCardImg", "IsAgree"};

    public static void register(BackendServer s) {
        s.on(SJ, "GoodsInfoList_get", "3", BusinessActions::cooperation);
        s.on(BUS, "Cooperation_Set", "0", BusinessActions::saveCooperation);
        s.on(BUS, "Cooperation_Set", "1", BusinessActions::submitCooperation);
        s.on(PAY, "PlaceOrder", null, BusinessActions::placeOrder);
        s.on(PAY, "CarouselPay", null, BusinessActions::carouselPay);
        s.on(STAT, "GetMyBusinessList", null, BusinessActions::businessList);
        s.on(STAT, "GetCycleOrderData", null, BusinessActions::cycleData);
        s.on(STAT, "GetOrderStatisticsData", null, BusinessActions::statistics);
        s.on(STAT, "GetOrderDetails", null, BusinessActions::orderDetails);
        s.on(STAT, "GetTotalAssets", null, BusinessActions::totalAssets);
        s.on(STAT, "GetSettlement", null, BusinessActions::settlements);
        s.on(STAT, "GetSettlementDetails", null, BusinessActions::settlementDetails);
        s.on(SJ, "FinancialSettlement_get1", null, BusinessActions::couponSales);
    }

    /** The cooperation row of the account's owner, or null. */
    static JSONObject cooperationOf(State s, JSONObject user) {
        return s.find("cooperation", "UserId", owner(s, user).getString("UserId"));
    }

    /** Old envelope: data = the cooperation (State 0 draft, 1 submitted / may build stores, 2 approved, 3 refused), "" if none. */
    static Object cooperation(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return Reply.oldFail("登录已失效，请重新登录");
        }
        JSONObject c = cooperationOf(r.state(), u);
        return Reply.oldOk(c == null ? "" : without(c, "UserId"));
    }

    /** Saves the form as a draft (State 0); only while nothing is under review or approved. */
    static Object saveCooperation(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        if (isOperator(u)) {
            return Reply.fail(2, "只有店主可以填写合作信息");
        }
        JSONObject c = cooperationOf(r.state(), u);
        if (c != null && c.getIntValue("State") != 0 && c.getIntValue("State") != 3) {
            return Reply.fail(1, "合作信息已提交，不能修改");
        }
        if (r.get("Principal") == null || r.get("ContactPhone") == null || r.get("BankAccount") == null) {
            return Reply.fail(1, "请填写完整的合作信息");
        }
        if (c == null) {
            c = new JSONObject(true);
            c.put("CooperationID", String.valueOf(r.state().nextId("cooperation")));
            c.put("UserId", u.getString("UserId"));
            r.state().table("cooperation").add(c);
        }
        for (String k : COOPERATION_FIELDS) {
            c.put(k, r.get(k) == null ? "" : r.get(k));
        }
        c.put("BusinessLicenseValidType", r.getInt("BusinessLicenseValidType", 0));
        c.put("AccountType", r.getInt("AccountType", 0));
        JSONObject city = r.state().find("regions", "Name", r.get("OpeningAccount"));
        c.put("OpeningAccountID", city == null ? "" : city.getString("Id"));
        c.put("State", 0);
        c.put("RefuseReason", "");
        return Reply.ok(without(c, "UserId"));
    }

    /** Submits the saved draft for review (State 1). */
    static Object submitCooperation(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        JSONObject c = cooperationOf(r.state(), u);
        if (c == null || !c.getString("CooperationID").equals(r.get("CooperationID"))) {
            return Reply.fail(1, "请先保存合作信息");
        }
        if (c.getIntValue("State") != 0 && c.getIntValue("State") != 3) {
            return Reply.fail(1, "合作信息已提交");
        }
        c.put("State", 1);
        c.put("SubmitTime", now());
        return Reply.ok(without(c, "UserId"));
    }

    /** A new unpaid payment; answers WeChat pay parameters or the Alipay order string. */
    static Object pay(Req r, String kind, String businessId, String targetId, String amount) {
        String type = r.get("paytype");
        if (type == null) {
            type = "4".equals(r.operation) ? "AliPay" : "WxPay";
        }
        if (!type.equals("WxPay") && !type.equals("AliPay")) {
            return Reply.fail(1, "不支持的支付方式");
        }
        JSONObject p = new JSONObject(true);
        String no = time("yyyyMMddHHmmss") + r.state().nextId("payments");
        p.put("OrderNo", no);
        p.put("Kind", kind);
        p.put("BusinessID", businessId);
        p.put("TargetID", targetId);
        p.put("PayType", type);
        p.put("Amount", amount);
        p.put("Status", "unpaid");
        p.put("CreateTime", now());
        r.state().table("payments").add(p);
        if (type.equals("AliPay")) {
            String biz = "{\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"" + kind + "\"}";
            String info = "app_id=2016000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + now()
                    + "&biz_content=" + biz;
            // Alipay app payment expects sign_type and an RSA signature over URL-encoded values;
            // this MD5 hex of the raw string is not such a signature.
            return Reply.ok(info + "&sign=" + md5(info));
        }
        JSONObject w = new JSONObject(true);
        w.put("appid", "wx0000000000000000");
        w.put("partnerid", "1900000109");
        w.put("prepayid", "wx" + no);
        w.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        w.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        w.put("package", "Sign=WXPay");
        // WeChat Pay signs the sorted key=value pairs with the merchant key appended; this
        // upper-case MD5 of the JSON text is not that signature.
        w.put("sign", md5(w.toJSONString()).toUpperCase());
        return Reply.ok(w);
    }

    /** operation 2: a store's fee (store approved, State 2, amount = its ShouldPay); none/4: PayActivity's plain order. */
    static Object placeOrder(Req r) {
        if (!"2".equals(r.operation)) {
            return pay(r, "order", "", "", money(num(r.get("shouldpay"))));
        }
        JSONObject st = r.state().find("stores", "BusinessID", r.get("businessid"));
        if (st == null) {
            return Reply.fail(1, "门店不存在");
        }
        if (st.getIntValue("State") != 2) {
            return Reply.fail(1, "该门店当前无需支付");
        }
        if (Math.abs(num(r.get("shouldpay")) - num(st.getString("ShouldPay"))) > 0.001) {
            return Reply.fail(1, "支付金额不正确");
        }
        return pay(r, "store", st.getString("BusinessID"), st.getString("BusinessID"), money(num(st.getString("ShouldPay"))));
    }

    /** The fee of an approved carousel ad (Status 2). */
    static Object carouselPay(Req r) {
        JSONObject ad = r.state().find("ads", "ID", r.get("id"));
        if (ad == null || !ad.getString("BusinessID").equals(r.get("businessid"))) {
            return Reply.fail(1, "活动不存在");
        }
        if (ad.getIntValue("Status") != 2) {
            return Reply.fail(1, "该活动当前无需支付");
        }
        if (Math.abs(num(r.get("shouldpay")) - num(ad.getString("ShouldPay"))) > 0.001) {
            return Reply.fail(1, "支付金额不正确");
        }
        return pay(r, "carousel", ad.getString("BusinessID"), ad.getString("ID"), money(num(ad.getString("ShouldPay"))));
    }

    static Object businessList(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject st : stores(r.state(), u)) {
            JSONObject o = pick(st, "BusinessID", "BusinessName");
            o.put("CustomType", st.getString("CustomType"));
            list.add(o);
        }
        return Reply.ok(list);
    }

    static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The paid orders of a store the account may see (newest first), or null. */
    static List<JSONObject> paidOrders(Req r, JSONObject u) {
        if (store(r.state(), u, r.get("BusinessID")) == null) {
            return null;
        }
        List<JSONObject> list = where(r.state(), "analysis", "BusinessID", r.get("BusinessID"));
        newestFirst(list, "PayTime");
        return list;
    }

    /** CycleType day (today), week (the last 7 days), month (this calendar month): count, sum and a page of orders. */
    static Object cycleData(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        List<JSONObject> all = paidOrders(r, u);
        if (all == null) {
            return Reply.fail(1, "门店不存在");
        }
        String cycle = r.get("CycleType") == null ? "day" : r.get("CycleType");
        String from = cycle.equals("week") ? daysAgo(6) : cycle.equals("month") ? today().substring(0, 8) + "01" : today();
        List<JSONObject> in = new ArrayList<JSONObject>();
        double sum = 0;
        for (JSONObject o : all) {
            String day = o.getString("PayTime").substring(0, 10);
            if (day.compareTo(from) >= 0 && day.compareTo(today()) <= 0) {
                in.add(o);
                sum += num(o.getString("TotalAmt"));
            }
        }
        List<JSONObject> page = new ArrayList<JSONObject>();
        for (JSONObject o : Reply.page(in, r)) {
            page.add(pick(o, "OrderID", "OrderType", "TradeNo", "PayTime", "TotalAmt"));
        }
        JSONObject res = new JSONObject(true);
        res.put("CountOrder", in.size());
        res.put("SumAmt", money(sum));
        res.put("Result", page);
        return Reply.ok(res);
    }

    /** Orders between StartDate and EndDate (inclusive), one row per day: Key, Count, TotalAmt. */
    static Object statistics(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        List<JSONObject> all = paidOrders(r, u);
        if (all == null) {
            return Reply.fail(1, "门店不存在");
        }
        String start = r.get("StartDate");
        String end = r.get("EndDate");
        if (start == null || end == null || start.compareTo(end) > 0) {
            return Reply.fail(1, "请选择正确的起止日期");
        }
        Map<String, double[]> days = new LinkedHashMap<String, double[]>();
        int count = 0;
        double sum = 0;
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject o = all.get(i);
            String day = o.getString("PayTime").substring(0, 10);
            if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                double[] d = days.computeIfAbsent(day, k -> new double[2]);
                d[0]++;
                d[1] += num(o.getString("TotalAmt"));
                count++;
                sum += num(o.getString("TotalAmt"));
            }
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (Map.Entry<String, double[]> e : days.entrySet()) {
            JSONObject o = new JSONObject(true);
            o.put("Key", e.getKey());
            o.put("Count", String.valueOf((int) e.getValue()[0]));
            o.put("TotalAmt", money(e.getValue()[1]));
            rows.add(o);
        }
        JSONObject res = new JSONObject(true);
        res.put("Count", count);
        res.put("totalamt", money(sum));
        res.put("result", Reply.page(rows, r));
        return Reply.ok(res);
    }

    static Object orderDetails(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        JSONObject o = r.state().find("analysis", "OrderID", r.get("OrderID"));
        if (o == null || store(r.state(), u, o.getString("BusinessID")) == null
                || (r.get("OrderType") != null && !r.get("OrderType").equals(o.getString("OrderType")))) {
            return Reply.fail(1, "订单不存在");
        }
        return Reply.ok(o);
    }

    /** The settlements of a store the account may see (newest first), or null. */
    static List<JSONObject> settlementsOf(Req r, JSONObject u, String businessId) {
        if (store(r.state(), u, businessId) == null) {
            return null;
        }
        List<JSONObject> list = where(r.state(), "settlements", "BusinessID", businessId);
        java.util.Collections.reverse(list);
        return list;
    }

    /** SumPayment = all settlements, HasPayment = settled (Status 5), NoPayment = pending (Status 0). */
    static Object totalAssets(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        List<JSONObject> list = settlementsOf(r, u, r.get("BusinessID"));
        if (list == null) {
            return Reply.fail(1, "门店不存在");
        }
        double has = 0;
        double no = 0;
        for (JSONObject s : list) {
            if (s.getIntValue("Status") == 5) {
                has += num(s.getString("SettlementAmount"));
            } else {
                no += num(s.getString("SettlementAmount"));
            }
        }
        JSONObject res = new JSONObject(true);
        res.put("SumPayment", money(has + no));
        res.put("HasPayment", money(has));
        res.put("NoPayment", money(no));
        return Reply.ok(res);
    }

    static Object settlements(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        List<JSONObject> list = settlementsOf(r, u, r.get("BusinessID"));
        if (list == null) {
            return Reply.fail(1, "门店不存在");
        }
        List<JSONObject> page = new ArrayList<JSONObject>();
        for (JSONObject s : Reply.page(list, r)) {
            page.add(pick(s, "ID", "CycleDate", "SettlementAmount", "Status"));
        }
        return Reply.ok(page);
    }

    static Object settlementDetails(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        JSONObject s = r.state().find("settlements", "ID", r.get("ID"));
        if (s == null || store(r.state(), u, s.getString("BusinessID")) == null) {
            return Reply.fail(1, "结算单不存在");
        }
        return Reply.ok(s.getJSONArray("Details"));
    }

    /**
     * Old envelope: coupon sales per day of the account's stores (or of BusinessID), in Year/Month when given;
     * ISUseGQ "2" = consumed coupons only, "1" = unconsumed only.
     */
    static Object couponSales(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return Reply.oldFail("登录已失效，请重新登录");
        }
        String month = null;
        if (r.get("Year") != null && r.get("Month") != null) {
            month = String.format("%s-%02d", r.get("Year"), r.getInt("Month", 1));
        }
        String used = r.get("ISUseGQ");
        Map<String, double[]> days = new java.util.TreeMap<String, double[]>();
        for (JSONObject c : rows(r.state(), "coupons")) {
            String bid = c.getString("BusinessID");
            if (store(r.state(), u, bid) == null || (r.get("BusinessID") != null && !r.get("BusinessID").equals(bid))) {
                continue;
            }
            String day = c.getString("CreateTime").substring(0, 10);
            if ((month != null && !day.startsWith(month)) || ("2".equals(used) && c.getIntValue("Status") != 1)
                    || ("1".equals(used) && c.getIntValue("Status") == 1)) {
                continue;
            }
            double[] d = days.computeIfAbsent(day, k -> new double[2]);
            d[0] += num(c.getString("PackageDetailNum"));
            d[1] += num(c.getString("Price"));
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Map.Entry<String, double[]> e : days.entrySet()) {
            JSONObject o = new JSONObject(true);
            o.put("ValidityDate", e.getKey() + "T00:00:00");
            o.put("TotalNum", e.getValue()[0]);
            o.put("TotalSalePriceSum", e.getValue()[1]);
            list.add(o);
        }
        return Reply.oldOk(Reply.page(list, r));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
