package com.lanrovan.android.nativeqs;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Query strings for native routes, in the bracket style: {"a":1,"b":{"c":"x"},"d":["p","q"]}
 * is written as a=1&b[c]=x&d[0]=p&d[1]=q (keys and values URL-encoded), and read back the same
 * way. Values read back are strings.
 */
public final class NativeQS {
    private NativeQS() {
    }

    public static String stringify(JSONObject json) throws StringifyException {
        StringBuilder sb = new StringBuilder();
        try {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                write(sb, key, json.get(key));
            }
        } catch (JSONException e) {
            throw new StringifyException("can't stringify " + json, e);
        }
        return sb.toString();
    }

    private static void write(StringBuilder sb, String name, Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                write(sb, name + "[" + key + "]", o.get(key));
            }
        } else if (value instanceof JSONArray) {
            JSONArray a = (JSONArray) value;
            for (int i = 0; i < a.length(); i++) {
                write(sb, name + "[" + i + "]", a.get(i));
            }
        } else {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(Uri.encode(name)).append('=')
                    .append(value == null || value == JSONObject.NULL ? "" : Uri.encode(String.valueOf(value)));
        }
    }

    /**
     * Reads a query string (a leading '?' is skipped) into JSON. Bracketed names make nested
     * objects; numeric brackets make arrays. An empty string gives an empty object.
     */
    public static JSONObject parse(String query) throws JSONException {
        JSONObject root = new JSONObject();
        if (TextUtils.isEmpty(query)) {
            return root;
        }
        if (query.startsWith("?")) {
            query = query.substring(1);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = Uri.decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : Uri.decode(pair.substring(eq + 1));
            put(root, name, value);
        }
        return root;
    }

    /**
     * Same as {@link #parse}; a text already in JSON form (a route's answer) is read as it is.
     */
    public static JSONObject toJson(String query) throws JSONException {
        return query != null && query.startsWith("{") ? new JSONObject(query) : parse(query);
    }

    private static void put(JSONObject root, String name, String value) throws JSONException {
        int b = name.indexOf('[');
        if (b <= 0 || !name.endsWith("]")) {
            root.put(name, value);
            return;
        }
        String head = name.substring(0, b);
        String[] path = name.substring(b + 1, name.length() - 1).split("\\]\\[", -1);
        Object container = root;
        String key = head;
        for (String part : path) {
            boolean index = part.matches("\\d+");
            Object next = get(container, key);
            if (next == null) {
                next = index ? new JSONArray() : new JSONObject();
                set(container, key, next);
            }
            container = next;
            key = part;
        }
        set(container, key, value);
    }

    private static Object get(Object container, String key) {
        if (container instanceof JSONArray) {
            return ((JSONArray) container).opt(Integer.parseInt(key));
        }
        return ((JSONObject) container).opt(key);
    }

    private static void set(Object container, String key, Object value) throws JSONException {
        if (container instanceof JSONArray) {
            ((JSONArray) container).put(Integer.parseInt(key), value);
        } else {
            ((JSONObject) container).put(key, value);
        }
    }
}
