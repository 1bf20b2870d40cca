/*
 * Converts between URL query strings and JSONObject trees using bracket notation. parseQuery
 * splits the query on '&' and decodes each pair. It splits keys like a[b][] into segments, builds
 * a nested fragment with convertToJSONObject and merges it into the result with mergeParams, which
 * turns repeated keys into arrays. buildQuery goes the other way: flattenValue and flattenObject
 * turn nested objects and arrays into key[sub] and key[] pairs, which are URL-encoded and joined
 * with '&'. A malformed key, or mixing object and array shapes, raises QueryParseException.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class QueryStringCodec {
    /**
     * The same instance is returned for every empty query, so changes made by one caller are seen
     * by later callers.
     */
    public static final JSONObject EMPTY_OBJECT = new JSONObject();

    public static JSONObject parseQuery(String query) throws QueryParseException {
        if (TextUtils.isEmpty(query)) {
            return EMPTY_OBJECT;
        }
        JSONObject params = new JSONObject();
        for (String p : query.split("&")) {

            int pos = p.indexOf("=");
            String key, value;
            // A pair with no '=' such as "flag" becomes key "flag" with an empty value.
            if (pos == -1) {
                key = p;
                value = "";
            } else {
                key = p.substring(0, pos);
                value = p.substring(pos + 1, p.length());
                // "=x" fails here. An empty piece such as the one between "a&&b" has no '=', gets
                // key "" and is skipped below instead.
                if (TextUtils.isEmpty(key)) {
                    throw new QueryParseException(StringUtils.concat3("请求字符串:", p, ",Key不存在"));
                }
            }

            try {
                // Key and value are decoded separately after the '=' split, so an encoded '='
                // stays inside the key. If decoding fails, the raw key and value are kept.
                String decodedKey = URLDecoder.decode(key);
                value = URLDecoder.decode(value);
                key = decodedKey;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A key that opens with "[]" has no base name to attach the value to.
            if (key.startsWith("[]")) {
                throw new QueryParseException(StringUtils.concat3("请求字符串:", key, "不符合规范"));
            }

            // split "a[b][c]" into "a", "b", "c"
            ArrayList<String> keys = new ArrayList<String>();
            // Matches one bracket pair without nested brackets. For "a[b][]" the text before the
            // first match gives "a", then the matches give "b" and "". Text after a closing
            // bracket that isn't another bracket pair is not kept.
            Pattern pattern = Pattern.compile("\\[[^\\[\\]]*]");
            final Matcher matcher = pattern.matcher(key);
            boolean hasBoundaryKey = false;
            while (matcher.find()) {
                String group = matcher.group();
                if (!hasBoundaryKey) {
                    keys.add(key.substring(0, matcher.start()));
                    hasBoundaryKey = true;
                }
                keys.add(group.substring(1, group.length()-1));
            }
            if (keys.size() == 0) {
                keys.add(key);
            }
            try {
                // Empty keys contribute nothing to the result.
                if (!TextUtils.isEmpty(key)) {
                    String firstKey = keys.remove(0);
                    JSONObject newParam = new JSONObject();
                    // A key without brackets stores the value as a plain string.
                    Object nestedValue = value;
                    if (keys.size() > 0) {
                        nestedValue = convertToJSONObject(keys, value);
                    }
                    newParam.put(firstKey, nestedValue);
                    mergeParams(params, newParam);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any JSON or merge failure is rethrown with the offending pair's text.
                throw new QueryParseException(StringUtils.concat3("请求字符串:", p, "不符合规范"));
            }
        }

        return params;
    }

    public static String buildQuery(JSONObject params) throws SdkException {
        ArrayList<QueryParam> flattenParams = new ArrayList<QueryParam>();
        try {
            Iterator<String> iterator = params.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = params.opt(key);
                // JSONObject.NULL equals null, so a JSON null is sent as an empty value.
                if (value.equals(null))
                    value = "";
                flattenParams.addAll(flattenValue(value, key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new SdkException(params + "字符串化失败");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < flattenParams.size(); i++) {
            // Keys use the one-argument, default-charset encoder, so brackets go out as %5B and
            // %5D.
            sb.append(URLEncoder.encode(flattenParams.get(i).key));
            sb.append("=");
            try {
                // After UTF-8 encoding, the value is adjusted to RFC 3986 style: '+' becomes %20,
                // '*' becomes %2A and %7E turns back into '~'. For example, "a b*" becomes
                // "a%20b%2A".
                sb.append(URLEncoder.encode(flattenParams.get(i).value, "UTF-8").replaceAll("\\+", "%20").replaceAll("\\*", "%2A")
                        .replaceAll("\\%7E","~"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Adds '&' between pairs only, never after the last one.
            if (i != flattenParams.size() - 1) {
                sb.append("&");
            }
        }
        return sb.toString();
    }

    public static ArrayList<QueryParam> flattenValue(Object value, String key) throws JSONException {

        ArrayList<QueryParam> result = new ArrayList<QueryParam>();
        if (value instanceof JSONObject) {
            result.addAll(flattenObject(key, (JSONObject) value));
        } else if (value instanceof JSONArray) {
            String keyDec = StringUtils.concat(key, "[]");
            JSONArray jsonArray = (JSONArray) value;
            // An empty array adds no pair, so its key is left out of the query.
            if (jsonArray.length() == 0) {
                return result;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                Object element = jsonArray.get(i);
                // Scalars become key[]=value and objects flatten under key[]. For example,
                // [{"c":1}] gives key[][c]=1; any other element adds no pair.
                if (element instanceof String || element instanceof Number || element instanceof Boolean) {
                    result.add(new QueryParam(keyDec, String.valueOf(element)));
                } else if (element instanceof JSONObject) {
                    result.addAll(flattenObject(keyDec, (JSONObject) element));
                }
            }
        } else if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            result.add(new QueryParam(key, String.valueOf(value)));
        } else if (value == null || value.equals("null") || "null".equals(value.toString())) {
            result.add(new QueryParam(key, ""));
        }

        return result;
    }

    public static ArrayList<QueryParam> flattenObject(String key, JSONObject source) throws JSONException {
        ArrayList<QueryParam> result = new ArrayList<QueryParam>();
        Iterator<String> iterator = source.keys();
        while (iterator.hasNext()) {
            // For key "a" and {"b":1}, this yields the pair a[b]=1. Deeper levels recurse through
            // flattenValue.
            Object next = iterator.next();
            Object opt = source.opt((String) next);
            result.addAll(flattenValue(opt, key + "[" + String.valueOf(next) + "]"));
        }
        return result;
    }

    public static void mergeParams(JSONObject params, JSONObject newParam) throws JSONException, QueryParseException {
        Iterator<String> iterator = newParam.keys();
        while (iterator.hasNext()) {
            String next = iterator.next();
            // opt returns null for a missing key, so the first occurrence of a key is stored as
            // is.
            if (params.opt(next) == null) {
                params.put(next, newParam.get(next));
            } else {
                if (params.opt(next) instanceof JSONObject) {
                    if (newParam.opt(next) instanceof JSONObject) {
                        JSONObject xxx = (JSONObject) params.opt(next);
                        // Two objects under one key merge recursively, so "a[x]=1&a[y]=2" gives
                        // {"a":{"x":"1","y":"2"}}.
                        mergeParams(xxx, (JSONObject) newParam.opt(next));
                    } else {
                        throw new QueryParseException("有key和无key的混用，将无法被解析");
                    }
                } else if (params.opt(next) instanceof JSONArray) {
                    JSONArray xxx = (JSONArray) params.opt(next);
                    if (newParam.opt(next) instanceof JSONArray) {
                        // Fragments built by parseQuery hold one element per pair, so only element
                        // 0 is appended. For example, "x[]=1&x[]=2" gives ["1","2"].
                        xxx.put(((JSONArray) newParam.opt(next)).get(0));
                    } else if (newParam.opt(next) instanceof String) {
                        // A plain repeat after an array appends to it: "x[]=1&x=2" gives
                        // ["1","2"].
                        xxx.put(newParam.opt(next));
                    } else {
                        throw new QueryParseException("对象与数组混用，将无法被解析");
                    }
                    params.put(next, xxx);
                } else if (params.opt(next) instanceof String) {
                    if (newParam.opt(next) instanceof String) {
                        // A plain key seen twice becomes an array: "a=1&a=2" gives ["1","2"]. An
                        // array arriving after a plain string throws instead.
                        JSONArray array = new JSONArray();
                        array.put(params.opt(next));
                        array.put(newParam.opt(next));
                        params.put(next, array);
                    } else {
                        throw new QueryParseException("有key和无key的混用，将无法被解析");
                    }
                }

            }
        }
    }

    // empty or numeric keys become array entries, other keys become object fields
    public static Object convertToJSONObject(ArrayList<String> keys, String value) throws JSONException {
        // Takes keys from the front, so the list passed in is empty on return. The pattern also
        // accepts a lone "-" or "+". A numeric key is not used as an index: a[5]=v still yields a
        // one-element array.
        String curKey = keys.remove(0);
        if (!TextUtils.isEmpty(curKey) && !Pattern.compile("^[-\\+]?[\\d]*$").matcher(curKey).matches()) {
            JSONObject object = new JSONObject();
            object.put(curKey, keys.size() > 0 ? convertToJSONObject(keys, value) : value);
            return object;
        } else {
            JSONArray array = new JSONArray();
            if (keys.size() > 0) {
                array.put(convertToJSONObject(keys, value));
            } else {
                array.put(value);
            }
            return array;
        }
    }

}
