package com.jalvotra.financessdk.mode.remote.handle;

import com.jalvotra.financessdk.mode.remote.ResponseHandle;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * Answer of a picture upload ({"code":0,"data":{"path":..,"content":..}}, any other code with an
 * "error" text): onPictureResult tells whether the request went through, whether the server took
 * the picture, where it is and why not.
 */
public abstract class TakePictureResponseHandle implements ResponseHandle<TakePictureResponseHandle.TakePictureResult> {

    /** The token the upload was made with. */
    protected final String token;

    public TakePictureResponseHandle(String token) {
        this.token = token;
    }

    public abstract void onPictureResult(boolean requestSucceed, boolean imageSucceed, TakePictureResult result, String errmsg);

    @Override
    public TakePictureResult parseResponse(byte[] responseBody) throws UnsupportedEncodingException {
        TakePictureResult result = new TakePictureResult();
        try {
            JSONObject root = new JSONObject(new String(responseBody, "UTF-8"));
            result.succeed = root.optInt("code", 1) == 0;
            result.error = root.optString("error", "");
            JSONObject data = root.optJSONObject("data");
            if (data != null) {
                result.path = data.optString("path", "");
                result.content = data.optString("content", "");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(int statusCode, String statusInfo, Header[] headers, Throwable error) {
        onPictureResult(false, false, null, statusInfo);
    }

    @Override
    public void onSuccess(String statusInfo, Header[] headers, TakePictureResult result) {
        onPictureResult(true, result.succeed, result, result.error);
    }

    @Override
    public void onFinish() {
    }

    /** Where the server keeps the picture (path) and what the page shows for it (content). */
    public static class TakePictureResult {
        public boolean succeed;
        public String error;
        public String path;
        public String content;
    }
}
