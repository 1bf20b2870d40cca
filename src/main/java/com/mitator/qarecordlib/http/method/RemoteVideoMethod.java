package com.mitator.qarecordlib.http.method;

import com.alibaba.fastjson.JSONObject;
import com.mitator.frame4open.http.method.PlatformMethod;
import com.mitator.qarecordlib.http.framework.ServerHost;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.RequestBody;
import okio.Buffer;

import java.io.IOException;

/** Start and stop of the server-side recording at the video service (ServerHost); answers on the main thread. */
public class RemoteVideoMethod {

    public static void startRecord(RequestBody body, Observer<Object> observer) {
        post("/record/start", body, observer);
    }

    public static void stopRecord(RequestBody body, Observer<Object> observer) {
        post("/record/stop", body, observer);
    }

    private static void post(String path, RequestBody body, Observer<Object> observer) {
        Buffer buffer = new Buffer();
        try {
            body.writeTo(buffer);
        } catch (IOException e) {
            observer.onError(e);
            return;
        }
        PlatformMethod.post(ServerHost.getVideoService() + path, buffer.readUtf8(), JSONObject.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
