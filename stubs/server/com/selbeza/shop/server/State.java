// Backend replacement (stand-in for the app's server, test scope): the in-memory state loaded from seed.json.
package com.selbeza.shop.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The backend's data: one JSON object, one array per table, loaded from seed.json; kept in memory. */
public class State {
    private final JSONObject root;
    private final Map<String, Integer> ids = new HashMap<String, Integer>();
    /** "/Content/upload/<name>" -> bytes; served back by GET. */
    public final Map<String, byte[]> uploads = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());

    public State(String seedJson) {
        root = seedJson == null || seedJson.trim().isEmpty()
                ? new JSONObject(true) : JSON.parseObject(seedJson, Feature.OrderedField);
        resolveDates(root);
    }

    private static final Pattern TODAY = Pattern.compile("^@today([+-]\\d+)?(.*)$");

    /** Seed values "@today", "@today-3", "@today+30 10:00:00" become dates relative to the start day (yyyy-MM-dd + rest). */
    private static Object resolveDates(Object o) {
        if (o instanceof JSONObject) {
            JSONObject obj = (JSONObject) o;
            for (Map.Entry<String, Object> e : obj.entrySet()) {
                e.setValue(resolveDates(e.getValue()));
            }
        } else if (o instanceof JSONArray) {
            JSONArray a = (JSONArray) o;
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveDates(a.get(i)));
            }
        } else if (o instanceof String) {
            Matcher m = TODAY.matcher((String) o);
            if (m.matches()) {
                Calendar c = Calendar.getInstance();
                if (m.group(1) != null) {
                    c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1).replace("+", "")));
                }
                return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + m.group(2);
            }
        }
        return o;
    }

    /** The table of that name (created empty if absent). */
    public synchronized JSONArray table(String name) {
        JSONArray t = root.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            root.put(name, t);
        }
        return t;
    }

    /** The first row of the table whose key equals value (compared as text), or null. */
    public synchronized JSONObject find(String table, String key, Object value) {
        if (value == null) {
            return null;
        }
        String v = String.valueOf(value);
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (v.equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    /** A fresh id for a new row: seed ids stay below 10000, new ones count up from 10001 per table. */
    public synchronized int nextId(String table) {
        Integer n = ids.get(table);
        n = n == null ? 10001 : n + 1;
        ids.put(table, n);
        return n;
    }

    /** The account the request's Token names; without a Token, the one its UserID/UserId/userid names; else null. */
    public synchronized JSONObject user(Req r) {
        String token = r.get("Token", "token");
        if (token != null) {
            return find("users", "Token", token);
        }
        return find("users", "UserId", r.get("UserID", "UserId", "userid", "userId"));
    }

    /** The whole state as JSON text (for tests and debugging). */
    public synchronized String dump() {
        return Reply.json(root);
    }
}
