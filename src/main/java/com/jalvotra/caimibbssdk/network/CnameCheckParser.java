/*
 * Parses a reply whose "result" object should hold a non-empty nickName. If it does, it stores
 * has_cname as true in BStore and succeeds with the reply's cache headers; otherwise it fails with
 * a bare VolleyError. An unreadable charset or invalid JSON fails as a ParseError.
 */
package com.jalvotra.caimibbssdk.network;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvotra.caimibbssdk.utils.BStore;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Succeeds and remembers "has_cname" when the result carries a nickname.
 */
class CnameCheckParser implements ResponseParser<Boolean> {
    @Override
    public Response<Boolean> parse(NetworkResponse response) {
        boolean hasCname;
        Response<Boolean> ret;
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            JSONObject root = new JSONObject(jsonString);
            JSONObject data = root.optJSONObject("result");
            // A missing result object counts the same as an empty nickName; this parser only ever
            // sets has_cname to true and never clears it.
            hasCname = data != null && !TextUtils.isEmpty(data.optString("nickName"));
            if (hasCname) {
                BStore.getInstance().putBoolean("has_cname", true);
                ret = Response.success(true, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                ret = Response.error(new VolleyError());
            }
        } catch (UnsupportedEncodingException e) {
            ret = Response.error(new ParseError(e));
        } catch (JSONException e) {
            ret = Response.error(new ParseError(e));
        }

        return ret;
    }
}
