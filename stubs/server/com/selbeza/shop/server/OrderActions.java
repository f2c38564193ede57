// Backend replacement (stand-in for the app's server, test scope): order actions.
package com.selbeza.shop.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.selbeza.shop.server.Util.*;

/**
 * The orders area (table orders). OrderType: 1 take-out, -2 ordered at the table (scene), 5 booked dine-in,
 * 7 hotel, 20 coupon. OrderStatus as the app's tabs ask for them:
 * take-out 7 new -> 8 to cook -> 10 delivering -> 2 done; 9 hurried, 13 return asked (both go back to
 * BeforeStatus when answered), 24 refunded; scene 6 new -> 8 to cook -> 0 to pay -> 2 done;
 * booked and hotel 6 new -> 8 waiting (to cook / to check in) -> 2 done; 5 refused by the store;
 * coupon 4 not used, 2 used, 24 refunded.
 */
public class OrderActions {
    public static void register(BackendServer s) {
        s.on(ORDERS, "GetPendingOrders", null, OrderActions::pendingStores);
        s.on(ORDERS, "GetFoodPendingOrders", null, OrderActions::foodPending);
        s.on(ORDERS, "GetFoodCategory", null, OrderActions::foodCategory);
        s.on(ORDERS, "GetTAOrders", null, r -> list(r, 1));
        s.on(ORDERS, "GetSceneOrders", null, r -> list(r, -2));
        s.on(ORDERS, "GetBookOrders", null, r -> list(r, 5));
        s.on(ORDERS, "GetHotelOrders", null, r -> list(r, 7));
        s.on(ORDERS, "GetCommonCouponOrders", null, r -> list(r, 20));
        s.on(ORDERS, "AcceptTAOrder", null, r -> move(r, 7, 8, 1));
        s.on(ORDERS, "ReplyTAOrder", null, r -> move(r, 7, 5, 1));
        s.on(ORDERS, "OutTAOrder", null, r -> move(r, 8, 10, 1));
        s.on(ORDERS, "ArrivedTAOrder", null, r -> move(r, 10, 2, 1));
        s.on(ORDERS, "ReplyOrder", null, r -> move(r, 9, -1, 1));
        s.on(ORDERS, "ReplyBackOrder", null, r -> move(r, 13, -1, 1));
        s.on(ORDERS, "AgreeBackOrder", null, r -> move(r, 13, 24, 1));
        s.on(ORDERS, "AcceptHotelOrder", null, r -> move(r, 6, 8, 7));
        s.on(ORDERS, "ReplyHotelOrder", null, r -> move(r, 6, 5, 7));
        s.on(ORDERS, "OutHotelOrder", null, r -> move(r, 8, 2, 7));
        s.on(ORDERS, "AcceptSceneOrder", null, r -> move(r, 6, 8, -2));
        s.on(ORDERS, "OutSceneOrder", null, r -> move(r, 8, 0, -2));
        s.on(ORDERS, "OtherPaySceneOrder", null, r -> move(r, 0, 2, -2));
        s.on(ORDERS, "AcceptBookOrder", null, r -> move(r, 6, 8, 5));
        // The dine-in "new orders" tab refuses scene orders with this action too (TakeInNewOrderFragment).
        s.on(ORDERS, "ReplyBookOrder", null, r -> move(r, 6, 5, 5, -2));
        s.on(ORDERS, "OutBookOrder", null, r -> move(r, 8, 2, 5));
    }

    /** Whether an order in that status still waits for the store. */
    static boolean pending(JSONObject o) {
        int s = o.getIntValue("OrderStatus");
        switch (o.getIntValue("OrderType")) {
            case 1:
                return s == 7 || s == 8 || s == 9 || s == 10 || s == 13;
            case -2:
                return s == 6 || s == 8 || s == 0;
            case 20:
                return s == 4;
            default:
                return s == 6 || s == 8;
        }
    }

    /** The account's stores that have orders, each with OrderAmt = its orders still waiting. */
    static Object pendingStores(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject st : stores(r.state(), u)) {
            List<JSONObject> orders = where(r.state(), "orders", "BusinessID", st.getString("BusinessID"));
            if (orders.isEmpty()) {
                continue;
            }
            int n = 0;
            for (JSONObject o : orders) {
                n += pending(o) ? 1 : 0;
            }
            JSONObject x = HomeActions.storeOut(st);
            x.put("OrderAmt", String.valueOf(n));
            list.add(x);
        }
        return Reply.ok(array(Reply.page(list, r)));
    }

    /** A restaurant's take-out, scene and booked orders still waiting, newest first. */
    static Object foodPending(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        if (store(r.state(), u, r.get("BusinessID")) == null) {
            return Reply.fail(2, "无权访问该门店");
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject o : where(r.state(), "orders", "BusinessID", r.get("BusinessID"))) {
            int t = o.getIntValue("OrderType");
            if ((t == 1 || t == -2 || t == 5) && pending(o)) {
                list.add(o);
            }
        }
        newestFirst(list, "CreateTime");
        JSONArray out = new JSONArray();
        for (JSONObject o : Reply.page(list, r)) {
            out.add(orderOut(r.state(), o));
        }
        return Reply.ok(out);
    }

    /** What a restaurant sells: 外卖/堂食 by its TakeAwayType (1, 2, 3 both), 套餐 when it has set-meal projects. */
    static Object foodCategory(Req r) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        JSONObject st = store(r.state(), u, r.get("BusinessID"));
        if (st == null) {
            return Reply.fail(2, "无权访问该门店");
        }
        String way = st.getString("TakeAwayType");
        JSONArray out = new JSONArray();
        if ("1".equals(way) || "3".equals(way)) {
            out.add("外卖");
        }
        if ("2".equals(way) || "3".equals(way)) {
            out.add("堂食");
        }
        for (JSONObject g : where(r.state(), "goods", "BusinessID", st.getString("BusinessID"))) {
            String t = g.getString("TypeID");
            if ((t == null || t.isEmpty()) && !"4".equals(g.getString("GoodsStatus"))) {
                out.add("套餐");
                break;
            }
        }
        return Reply.ok(out);
    }

    /**
     * The orders of one kind and status of a store: {Count, Sum, result:[page]} (coupons: Result).
     * The scene "waiting" tab (8) also holds the served orders still to be paid (0).
     */
    static Object list(Req r, int type) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        String bid = r.get("BusinessID");
        if (store(r.state(), u, bid) == null) {
            return Reply.fail(2, "无权访问该门店");
        }
        String status = r.get("OrderStatus");
        int want = (int) num(status);
        List<JSONObject> list = new ArrayList<JSONObject>();
        double sum = 0;
        for (JSONObject o : where(r.state(), "orders", "BusinessID", bid)) {
            int s = o.getIntValue("OrderStatus");
            if (o.getIntValue("OrderType") == type
                    && (status == null || s == want || (type == -2 && want == 8 && s == 0))) {
                list.add(o);
                sum += num(o.get("TotalAmt"));
            }
        }
        newestFirst(list, "CreateTime");
        JSONArray rows = new JSONArray();
        for (JSONObject o : Reply.page(list, r)) {
            rows.add(orderOut(r.state(), o));
        }
        JSONObject res = new JSONObject(true);
        res.put("Count", list.size());
        res.put("Sum", money(sum));
        res.put(type == 20 ? "Result" : "result", rows);
        return Reply.ok(res);
    }

    /** Moves an order of one of the kinds from status from to status to (-1: back to its BeforeStatus). */
    static Object move(Req r, int from, int to, int... types) {
        JSONObject u = r.state().user(r);
        if (u == null) {
            return noLogin();
        }
        JSONObject o = r.state().find("orders", "OrderID", r.get("OrderID"));
        boolean kind = false;
        for (int t : types) {
            kind |= o != null && o.getIntValue("OrderType") == t;
        }
        if (!kind || store(r.state(), u, o.getString("BusinessID")) == null) {
            return Reply.fail(1, "订单不存在");
        }
        if (o.getIntValue("OrderStatus") != from) {
            return Reply.fail(1, "订单状态已变化，请刷新");
        }
        if (to == -1) {
            to = o.containsKey("BeforeStatus") ? o.getIntValue("BeforeStatus") : (from == 9 ? 8 : 2);
        }
        o.put("OrderStatus", to);
        if (to == 8 && (from == 6 || from == 7)) {
            o.put("AcceptTime", now());
        } else if (from == 0) {
            o.put("PayTime", now());
        }
        if (r.get("ReplyMessage") != null) {
            o.put("ReplyMessage", r.get("ReplyMessage"));
        }
        return Reply.ok("");
    }

    /** An order as the Order bean reads it (hotel: Order1); a coupon gets CouponInfo from its project. */
    static JSONObject orderOut(State s, JSONObject o) {
        JSONObject x = without(o, "BeforeStatus", "ReplyMessage");
        if (o.getIntValue("OrderType") != 20) {
            return x;
        }
        x.remove("GoodsID");
        x.remove("Num");
        JSONObject g = s.find("goods", "GoodsID", o.getString("GoodsID"));
        JSONObject info = new JSONObject(true);
        if (g != null) {
            info.put("GoodsName", g.getString("GoodsName"));
            info.put("Num", o.getIntValue("Num"));
            info.put("SellingPrice", g.getString("SellingPrice"));
            info.put("ExpiryDate", day(g.getString("StartDate")) + " 至 " + day(g.getString("EndDate")));
            JSONArray rows = new JSONArray();
            for (JSONObject t : GoodsActions.taocan(s, g.getString("GoodsID"))) {
                JSONObject row = pick(t, "PackageDetailName", "UnitPrice");
                row.put("PackageDetailNum", (int) num(t.get("PackageDetailNum")));
                rows.add(row);
            }
            info.put("GoodsInfo", rows);
        }
        JSONObject coupon = new JSONObject(true);
        coupon.put("Info", info);
        x.put("CouponInfo", coupon);
        return x;
    }

    private static String day(String time) {
        return time == null || time.length() < 10 ? "" : time.substring(0, 10);
    }
}
