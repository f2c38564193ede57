// Backend replacement (stand-in for the app's server, test scope): helpers shared by the actions.
package com.selbeza.shop.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Helpers the action classes share: paths, times, rows, the stores an account may see. */
public class Util {
    public static final String SJ = "/Sj_Business/sjbusiness.aspx";
    public static final String BUS = "/Sj_Business/Business.aspx";
    public static final String ORDERS = "/Sj_Business/BusinessOrders_SJ.aspx";
    public static final String STAT = "/Sj_Business/OrderStatistics.aspx";
    public static final String PAY = "/Sj_Business/AddBusinessOrder.aspx";
    public static final String COMMON = "/School/CommonInterface.aspx";
    public static final String ZITI = "/XuQiu/ZiTigoods.aspx";

    /** The reply for requests without a known account. */
    public static String noLogin() {
        return Reply.fail(4, "登录已失效，请重新登录");
    }

    public static String now() {
        return time("yyyy-MM-dd HH:mm:ss");
    }

    public static String today() {
        return time("yyyy-MM-dd");
    }

    public static String time(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /** "12.5" -> 12.5; null, "" or text -> 0. */
    public static double num(Object o) {
        if (o == null) {
            return 0;
        }
        try {
            return Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    /** The rows of a table as a new list (safe to filter and sort). */
    public static List<JSONObject> rows(State s, String table) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Object o : s.table(table)) {
            list.add((JSONObject) o);
        }
        return list;
    }

    /** The rows of a table whose key equals value (as text). */
    public static List<JSONObject> where(State s, String table, String key, Object value) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject row : rows(s, table)) {
            if (value != null && String.valueOf(value).equals(row.getString(key))) {
                list.add(row);
            }
        }
        return list;
    }

    /** A new object holding only the named keys of row (absent keys are left out). */
    public static JSONObject pick(JSONObject row, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            if (row.containsKey(k)) {
                o.put(k, row.get(k));
            }
        }
        return o;
    }

    /** A deep copy without the named keys. */
    public static JSONObject without(JSONObject row, String... keys) {
        JSONObject o = JSON.parseObject(Reply.json(row), Feature.OrderedField);
        for (String k : keys) {
            o.remove(k);
        }
        return o;
    }

    /** Sorts rows by a text key, newest (largest) first. */
    public static void newestFirst(List<JSONObject> rows, final String key) {
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return String.valueOf(b.getString(key)).compareTo(String.valueOf(a.getString(key)));
            }
        });
    }

    public static boolean contains(String haystack, String needle) {
        return needle == null || needle.isEmpty() || (haystack != null && haystack.contains(needle));
    }

    /** The owner account behind an account: itself, or the owner that made this operator. */
    public static JSONObject owner(State s, JSONObject user) {
        String parent = user.getString("ParentID");
        if (parent == null || parent.isEmpty()) {
            return user;
        }
        JSONObject o = s.find("users", "UserId", parent);
        return o == null ? user : o;
    }

    public static boolean isOperator(JSONObject user) {
        return !"0".equals(user.getString("OperationStatus"));
    }

    /** The stores the account may see: all of an owner's stores, or the ones an operator was given. */
    public static List<JSONObject> stores(State s, JSONObject user) {
        List<JSONObject> all = where(s, "stores", "UserId", owner(s, user).getString("UserId"));
        if (!isOperator(user)) {
            return all;
        }
        List<String> ids = ids(user.getString("BusinessIDs"));
        List<JSONObject> mine = new ArrayList<JSONObject>();
        for (JSONObject st : all) {
            if (ids.contains(st.getString("BusinessID"))) {
                mine.add(st);
            }
        }
        return mine;
    }

    /** The store of that id if the account may see it, else null. */
    public static JSONObject store(State s, JSONObject user, String businessId) {
        for (JSONObject st : stores(s, user)) {
            if (st.getString("BusinessID").equals(businessId)) {
                return st;
            }
        }
        return null;
    }

    /** "1,2, 3" -> [1, 2, 3] */
    public static List<String> ids(String csv) {
        List<String> list = new ArrayList<String>();
        if (csv != null) {
            for (String id : Arrays.asList(csv.split(","))) {
                if (!id.trim().isEmpty()) {
                    list.add(id.trim());
                }
            }
        }
        return list;
    }

    public static JSONArray array(List<JSONObject> rows) {
        return new JSONArray(new ArrayList<Object>(rows));
    }
}
