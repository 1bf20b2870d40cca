/*
 * Turns a raw Volley network response into an UploadLogResultBean by decoding its body as JSON. A
 * code of 0 gives a success response, and any other code gives a VolleyError. Any error thrown
 * while decoding also gives a VolleyError.
 */
package com.lanrovan.android.thana.reporter.parser;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrovan.android.thana.reporter.bean.UploadLogResultBean;
import com.lanrovan.android.thana.util.ThanaJsonProvider;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

public class ThanaUploadLogParser implements ResponseParser<UploadLogResultBean> {
    @Override
    public Response<UploadLogResultBean> parse(NetworkResponse response) {
        try {
            // Decodes the bytes with the platform default charset.
            String body = new String(response.data);
            UploadLogResultBean result = ThanaJsonProvider.getInstance().fromJson(body,UploadLogResultBean.class);
            if (result.getCode() == 0) {
                // The null cache entry means Volley does not cache this response.
                return Response.success(result, null);
            } else {
                return Response.error(new VolleyError("response code != 0, failed"));
            }
        } catch (Throwable t) {
            // Catching Throwable means parse never throws. A null result from fromJson would raise
            // a NullPointerException at getCode and also end up here.
            return Response.error(new VolleyError(t));
        }
    }

}
