package com.mitator.frame4open.http.method;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.mitator.frame4open.http.base.HttpConst;
import com.mitator.frame4open.http.bean.RtmToken;
import com.mitator.frame4open.http.exception.ApiException;
import com.mitator.frame4open.http.exception.ResultException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the open platform (HttpConst.BASE_URL), JSON in and out; answers are delivered on
 * an io thread. post is shared with the video service methods.
 */
public class PlatformMethod {
    private static final OkHttpClient client = new OkHttpClient();

    public static void getConfig(Observer<Map<String, String>> observer) {
        JSONObject body = new JSONObject();
        body.put("appId", HttpConst.APPID);
        post(HttpConst.BASE_URL + "/open/platform/config", body.toJSONString(),
                new TypeReference<Map<String, String>>() {}.getType()).subscribe((Observer) observer);
    }

    public static void getRtmToken(String account, String token, Observer<RtmToken> observer) {
        JSONObject body = new JSONObject();
        body.put("appId", HttpConst.APPID);
        body.put("account", account);
        body.put("token", token);
        post(HttpConst.BASE_URL + "/open/platform/rtm-token", body.toJSONString(), RtmToken.class)
                .subscribe((Observer) observer);
    }

    /** The answer's data as dataType; ResultException for a result code other than 0, ApiException when the request fails. */
    public static Observable<Object> post(final String url, final String json, final Type dataType) {
        return Observable.fromCallable(() -> {
            Object data = call(url, json).get("data");
            return JSON.parseObject(data == null ? "{}" : JSON.toJSONString(data), dataType);
        }).subscribeOn(Schedulers.io());
    }

    static JSONObject call(String url, String json) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        JSONObject answer;
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new ApiException(response.code(), "服务器异常", null);
            }
            answer = JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new ApiException(-1, "网络异常，请检查网络", e);
        }
        if (answer.getIntValue("resultCode") != 0) {
            throw new ResultException(answer.getIntValue("resultCode"), answer.getString("resultMsg"));
        }
        return answer;
    }
}
