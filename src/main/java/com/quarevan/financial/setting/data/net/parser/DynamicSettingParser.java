/*
 * Parses the raw HTTP body of the dynamic settings call. It reads the code and error of the
 * envelope and reads its data as a HiveConfigEntity. It then picks the config value whose key
 * matches the current login state and whose status is 0, and decodes that value string as a
 * DynamicSettingEntity. A successful code with a non-empty value gives a success Response with
 * cache headers. Otherwise a BusinessError carrying the code, error and data is returned, and any
 * exception becomes a ParseError.
 */
package com.quarevan.financial.setting.data.net.parser;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarevan.financial.setting.data.entity.DynamicSettingEntity;
import com.quarevan.financial.util.gson.IntegerTypeAdapter;
import com.lanrovan.android.financelib.http.vo.HiveConfigEntity;
import com.lanrovan.android.thana.ThanaSDK;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

public class DynamicSettingParser implements ResponseParser<DynamicSettingEntity> {

    @Override
    public Response<DynamicSettingEntity> parse(NetworkResponse response) {
        try {
            // The charset comes from the response headers, falling back to UTF-8 when none is
            // given.
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            JsonResult<HiveConfigEntity<Object>> result = new JsonResult<>();
            JsonObject root = new JsonParser().parse(text).getAsJsonObject();
            result.code = root.get("code").getAsInt();
            JsonElement e = root.get("error");
            if (e != null && !e.isJsonNull()) {
                result.error = e.getAsString();
            }

            if (root.has("data")) {
                // Without a data member, result.data stays null and the loop below throws, which
                // the catch turns into a ParseError.
                result.data = new Gson().fromJson(root.get("data").getAsJsonObject().toString(), HiveConfigEntity.class);
            }

            String accountSettingsStr = "";
            // The first matching entry wins. For example, a logged-in user with
            // accountSettings_logged entries of status 1 and then status 0 takes the second
            // entry's value.
            for (int i = 0; i < result.data.getConfig().size(); i++) {
                String key = result.data.getConfig().get(i).getKey();
                if (TextUtils.equals(currentSettingKey(), key) && result.data.getConfig().get(i).getStatus() == 0) {
                    accountSettingsStr = result.data.getConfig().get(i).getValue();
                    break;
                }
            }

            // isSuccess compares against SUCCESS_CODE, a static int with no initializer and so 0.
            // Only code 0 counts as success, so code 1 with a value still yields a BusinessError.
            if (result.isSuccess() && !TextUtils.isEmpty(accountSettingsStr)) {
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(Integer.class, new IntegerTypeAdapter(-1))
                        .registerTypeAdapter(int.class, new IntegerTypeAdapter(-1))
                        .create();
                DynamicSettingEntity entity = gson.fromJson(accountSettingsStr, DynamicSettingEntity.class);
                ThanaSDK.log("parse hiveconfig success");
                return Response.success(entity, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                ThanaSDK.log(text);
                return Response.error(new BusinessError(result.code, result.error, result.data));
            }
        } catch (Exception e) {
            ThanaSDK.log("parse hiveconfig failed");
            return Response.error(new ParseError(e));
        }
    }

    private String currentSettingKey() {
        return SDKManager.getInstance().getUserInfo().isLoggedIn() ? "accountSettings_logged" : "accountSettings_unlogged";
    }

    private static class JsonResult<T> {
        public int code = 1;
        public String error;
        public T data;
        private static int SUCCESS_CODE;

        public boolean isSuccess() {
            return SUCCESS_CODE == code;
        }
    }

    public static class BusinessError extends VolleyError {
        private int code;
        private String message;
        private Object data;

        public BusinessError(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        /**
         * Returns the server error text passed in, which is null when the envelope had no error
         * member.
         */
        @Override public String getMessage() {
            return message;
        }
    }
}
