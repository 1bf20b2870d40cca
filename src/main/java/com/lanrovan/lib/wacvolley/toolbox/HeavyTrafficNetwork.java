package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpStack;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Network of the heavy-traffic queue: a DownloadRequest's body is streamed into its target file
 * (appended when a resumed download gets 206), with progress; its answer is the target path.
 * Other requests go the plain BasicNetwork way.
 */
public class HeavyTrafficNetwork extends BasicNetwork {

    public HeavyTrafficNetwork(HttpStack httpStack) {
        super(httpStack);
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        if (!(request instanceof DownloadRequest)) {
            return super.performRequest(request);
        }
        DownloadRequest download = (DownloadRequest) request;
        try {
            HttpResponse response = mHttpStack.performRequest(request, request.getHeaders());
            int status = response.getStatusLine().getStatusCode();
            Map<String, String> headers = convertHeaders(response.getAllHeaders());
            download.onRawResponse(new NetworkResponse(status, new byte[0], headers, false));
            if (status < 200 || status > 299) {
                HttpEntity error = response.getEntity();
                if (error != null) {
                    try {
                        error.consumeContent();
                    } catch (IOException ignored) {
                    }
                }
                throw new NetworkError(new NetworkResponse(status, new byte[0], headers, false));
            }
            HttpEntity entity = response.getEntity();
            long total = entity == null ? 0 : entity.getContentLength();
            boolean append = download.isResume() && status == 206;
            long done = 0;
            try (FileOutputStream out = new FileOutputStream(download.getTarget(), append)) {
                if (entity != null) {
                    try (InputStream in = entity.getContent()) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            if (download.isCanceled()) {
                                break;
                            }
                            out.write(buf, 0, n);
                            done += n;
                            download.onDownloadProgress(done, total);
                        }
                    }
                }
            }
            return new NetworkResponse(status, download.getTarget().getBytes("UTF-8"), headers, false);
        } catch (IOException e) {
            throw new NetworkError(e);
        }
    }
}
