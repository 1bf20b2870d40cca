package com.jalvotra.financessdk.mode.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalvotra.financessdk.utils.UtlUriParameter;
import com.sdk.finances.http.AsyncHttpClient;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The SDK's position sync over its HTTP layer, built the way RemoteClientImp.syncPosition builds it:
 * the sync path under the base URL with the common query parameters, answered on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionSyncHttpTest {

    /** Records what reaches the ResponseHandle. */
    static final class Recorder implements ResponseHandle<JSONObject> {
        JSONObject result;
        Throwable error;
        int failureStatus = -1;
        boolean finished;

        @Override
        public JSONObject parseResponse(byte[] body) throws UnsupportedEncodingException {
            try {
                return new JSONObject(new String(body, "UTF-8"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFailure(int statusCode, String statusInfo, Header[] headers, Throwable e) {
            failureStatus = statusCode;
            error = e;
        }

        @Override
        public void onSuccess(String statusInfo, Header[] headers, JSONObject r) {
            result = r;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    private static Recorder get(String url) {
        final Recorder recorder = new Recorder();
        AnalyticalHttpResponseHandler<JSONObject> handler = new AnalyticalHttpResponseHandler<JSONObject>(null, recorder) {
            @Override
            public void onSuccess(int statusCode, String statusInfo, Header[] headers, JSONObject result) {
                recorder.onSuccess(statusInfo, headers, result);
            }

            @Override
            public void onFailure(int statusCode, String statusInfo, Header[] headers, Throwable error) {
                recorder.onFailure(statusCode, statusInfo, headers, error);
            }

            @Override
            public void onFinish() {
                recorder.onFinish();
            }
        };
        new AsyncHttpClient().a(null, url, handler);
        long deadline = System.currentTimeMillis() + 10000;
        while (recorder.result == null && recorder.error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return recorder;
    }

    private static String syncUrl(String base, String token) {
        List<UtlUriParameter.NameValuePair> params = new ArrayList<>();
        params.add(new UtlUriParameter.NameValuePair("access_token", token));
        params.add(new UtlUriParameter.NameValuePair("platform", "android"));
        return UtlUriParameter.buildUriWithParams(base + "/finance/position/sync_position.action", null, params, null, null);
    }

    @Test
    public void syncOfAKnownUserReportsItsPositionsOnTheMainThread() throws Exception {
        String base = StubServer.start().baseUrl();

        Recorder first = get(syncUrl(base, "token-fund-user"));
        assertNull(first.error);
        assertEquals(0, first.result.getInt("code"));
        JSONObject data = first.result.getJSONObject("data");
        assertTrue(data.getBoolean("syncStatus"));
        assertEquals(2, data.getInt("positionCount"));

        // the server keeps the sync: a second sync sees the first one's time
        Recorder second = get(syncUrl(base, "token-fund-user"));
        assertEquals(data.getLong("syncTime"), second.result.getJSONObject("data").getLong("lastSyncTime"));
        assertTrue(second.finished);
    }

    @Test
    public void anUnknownTokenIsRefusedInTheAnswer() throws Exception {
        Recorder r = get(syncUrl(StubServer.start().baseUrl(), "token-nobody"));
        assertEquals(401, r.result.getInt("code"));
    }

    @Test
    public void onlyStatus200CountsAsSuccess() {
        Recorder r = get(StubServer.start().baseUrl() + "/finance/position/no_such.action");
        assertNull(r.result);
        assertEquals(404, r.failureStatus);
        assertTrue(r.error instanceof HttpResponseException);
    }
}
