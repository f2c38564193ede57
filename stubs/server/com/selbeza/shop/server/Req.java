// Backend replacement (stand-in for the app's server, test scope): one parsed request.
package com.selbeza.shop.server;

import java.util.LinkedHashMap;
import java.util.Map;

/** One parsed request: form or multipart text fields in p, file parts in files. */
public class Req {
    public String path, action, operation;
    public Map<String, String> p = new LinkedHashMap<String, String>();
    public Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    public Map<String, String> fileNames = new LinkedHashMap<String, String>();
    State state;

    /** The first non-empty value among several spellings of a parameter, or null. */
    public String get(String... names) {
        for (String n : names) {
            String v = p.get(n);
            if (v != null && v.length() > 0) {
                return v;
            }
        }
        return null;
    }

    public int getInt(String name, int dflt) {
        String v = get(name);
        if (v == null) {
            return dflt;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    public State state() {
        return state;
    }

    @Override
    public String toString() {
        return path + " " + p + (files.isEmpty() ? "" : " files=" + fileNames);
    }
}
