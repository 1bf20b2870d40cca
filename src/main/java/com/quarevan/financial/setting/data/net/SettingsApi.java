/*
 * Sends setting and configuration requests to one endpoint on the finance host and exposes each
 * reply as an RxJava Observable. Each public fetch method pairs a request body with a response
 * parser. toJsonAndRequest turns the body into a JSONObject. executeRequest builds a cached Volley
 * JSON request with that parser, the headers and two listeners, queues it, and returns a
 * PublishSubject. The listeners finish that subject: a non-null parsed response is emitted once
 * and the subject completes, while a null response or a Volley error ends it with onError.
 */
package com.quarevan.financial.setting.data.net;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarevan.financial.app.UrlCenter;
import com.quarevan.financial.net.bean.hive.GetuiSwitchConfig;
import com.quarevan.financial.net.bean.hive.SignupConfig;
import com.quarevan.financial.net.request.HiveRequestParam;
import com.quarevan.financial.setting.data.entity.DynamicSettingEntity;
import com.quarevan.financial.setting.data.net.param.SettingsRequestParam;
import com.quarevan.financial.setting.data.net.parser.DynamicSettingParser;
import com.lanrovan.android.financelib.http.ErrorManager;
import com.lanrovan.android.financelib.http.VolleyHelper;
import com.lanrovan.android.financelib.http.LanrovanParser;
import com.lanrovan.android.financelib.http.vo.HiveConfigEntity;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class SettingsApi {

	private static final String TAG = "SettingsApi";

    public Observable<DynamicSettingEntity> fetchDynamicSettings(boolean isLogged) {
        // The body asks for the key matching the login state, and DynamicSettingParser turns the
        // reply into a DynamicSettingEntity or an error.
        return toJsonAndRequest(getHiveUrl(), SettingsRequestParam.createForLoginState(isLogged), new DynamicSettingParser());
    }

    public Observable<HiveConfigEntity<SignupConfig>> fetchSignupConfig() {
        // Config lookups differ from the dynamic settings call only in the key and in the type
        // LanrovanParser is given. The anonymous TypeToken subclass keeps the HiveConfigEntity
        // type argument available at runtime.
        return  toJsonAndRequest(getHiveUrl(), HiveRequestParam.forConfigKey("signup_config"), new LanrovanParser(new TypeToken<HiveConfigEntity<SignupConfig>>() {
        }.getType()));
    }

    public Observable<HiveConfigEntity<GetuiSwitchConfig>> fetchGetuiSwitchConfig() {
        return  toJsonAndRequest(getHiveUrl(), HiveRequestParam.forConfigKey("ge_tui_switch"), new LanrovanParser(new TypeToken<HiveConfigEntity<GetuiSwitchConfig>>() {
        }.getType()));
    }

    private String getHiveUrl() {
        return UrlCenter.financeHost.concat("/finance/akita/api/hive");
    }

    private <T> Observable<T> toJsonAndRequest(String url, Object requestBody, @NonNull ResponseParser<T> parser) {
        JSONObject jsonObject;
        // Converting through a Gson string keeps the @SerializedName field names of the body. If
        // JSONObject rejects that string, an empty JSON object is sent instead of failing the
        // call.
        try {
            String json = new Gson().toJson(requestBody);
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            jsonObject = new JSONObject();
        }
        return requestCached(url, jsonObject, parser);
    }

    private <T> Observable<T> requestCached(String url, JSONObject params, ResponseParser<T> parser) {
        return executeRequest(url, params, true, parser);
    }

    private <T> Observable<T> executeRequest(String url, JSONObject params, boolean shouldCache, ResponseParser<T> parser) {
        // A PublishSubject only passes events to observers already subscribed when they fire, so
        // the caller must subscribe before the queued request can answer.
        PublishSubject<T> subject = PublishSubject.create();
        Request request = buildRequest(url, params, subject, parser).build();
        request.setShouldCache(shouldCache);
        VolleyHelper.addRequest(request);
        return subject;
    }

    private <T> RequestBuilder<T> buildRequest(String url, JSONObject params, Subject<T, T> subject, ResponseParser<T> parser) {
        return newJsonRequestBuilder(url, params, subject, parser);
    }

    private <T> RequestBuilder<T> newJsonRequestBuilder(String url, JSONObject params, Subject<T, T> subject, ResponseParser<T> parser) {
        return new JsonObjectRequestBuilder<T>().setHttpPath(url)
                .setJsonObjectParams(params)
                .setParser(parser)
                .setHeaders(buildHeaders())
                .setErrorListener(errorListener(subject))
                .setResponseListener(responseListener(subject));
    }

    private <T> WacErrorListener errorListener(final Subject<T, T> subject) {
        return new WacErrorListener() {
            @Override public void onErrorResponse(WacError error) {
                error.printStackTrace();
                subject.onError(ErrorManager.convert(error));
            }
        };
    }

    private <T> Response.Listener<T> responseListener(final Subject<T, T> subject) {
        return new Response.Listener<T>() {
            @Override public void onResponse(T response) {
                // A parser returning null is treated as a failure with code 0, so subscribers
                // never receive a null item.
                if (null != response) {
                    subject.onNext(response);
                    subject.onCompleted();
                } else {
                    WacError error = new WacError(new LanrovanParser.BusinessError(0, "response data is null", null));
                    subject.onError(error);
                }
            }
        };
    }

    private HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Connection", "Keep-Alive");
        headers.put("Content-Type", "application/json");
        // The token is read on every request from the current user info, so a later login or
        // logout shows up in the next call.
        String token = SDKManager.getInstance().getUserInfo().getToken();
        headers.put("X-Access-Token", token);
        return headers;
    }
}
