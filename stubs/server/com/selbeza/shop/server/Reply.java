// Backend replacement (stand-in for the app's server, test scope): the two reply envelopes the app parses.
package com.selbeza.shop.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.List;

/** The two reply envelopes the app parses (utils/NewJsonUtils and utils/JsonUtils). */
public class Reply {

    /** {"ResultCode":0,"ErrMsg":"","Result":result} */
    public static String ok(Object result) {
        JSONObject o = new JSONObject(true);
        o.put("ResultCode", 0);
        o.put("ErrMsg", "");
        o.put("Result", result == null ? "" : result);
        return json(o);
    }

    /** {"ResultCode":code,"ErrMsg":msg,"Result":""} */
    public static String fail(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("ResultCode", code);
        o.put("ErrMsg", msg);
        o.put("Result", "");
        return json(o);
    }

    /** {"status":{"code":"succ","msg":""},"data":data} */
    public static String oldOk(Object data) {
        return old("succ", "", data == null ? "" : data);
    }

    /** {"status":{"code":"fail","msg":msg},"data":""} */
    public static String oldFail(String msg) {
        return old("fail", msg, "");
    }

    private static String old(String code, String msg, Object data) {
        JSONObject status = new JSONObject(true);
        status.put("code", code);
        status.put("msg", msg);
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("data", data);
        return json(o);
    }

    /** JSON text of a reply: no "$ref" back-references (the app's parsers do not resolve them). */
    public static String json(Object o) {
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect);
    }

    /** One page of a list: the app sends dataindex = page number counted from 1, datasize = rows per page. */
    public static <T> List<T> page(List<T> all, Req r) {
        int size = r.getInt("datasize", 0);
        if (size <= 0) {
            return new ArrayList<T>(all);
        }
        int index = Math.max(1, r.getInt("dataindex", 1));
        int from = Math.min(all.size(), (index - 1) * size);
        int to = Math.min(all.size(), from + size);
        return new ArrayList<T>(all.subList(from, to));
    }
}
