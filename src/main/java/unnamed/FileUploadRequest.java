/*
 * Volley request that POSTs the raw bytes of one file to a path under FinanceUtils.baseUrl.
 * getBody reads the whole file into memory. parseNetworkResponse turns the reply into a JSONObject
 * and treats a non-zero "code" as a ServerBusinessError, and deliverResponse hands a successful
 * object to the listener. clone rebuilds an equal request from the stored path, file and
 * listeners.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class FileUploadRequest extends WacRequest {
    public final Response.Listener listener;
    public final LoginErrorListener errorListener;
    public final File file;
    /**
     * Stores only the path, without the base URL, so clone can pass it back to the constructor
     * without doubling the prefix.
     */
    public final String url;

    public FileUploadRequest(String path, File file, Response.Listener listener, LoginErrorListener loginErrorListener) {
        // Method 1 is Volley's POST; the full URL is the base URL and path joined directly, with
        // no separator added.
        super(1, FinanceUtils.baseUrl + path, loginErrorListener);
        this.url = path;
        this.listener = listener;
        this.errorListener = loginErrorListener;
        this.file = file;
    }

    @Override
    public final void deliverResponse(Object response) {
        JSONObject object = (JSONObject) response;
        this.listener.onResponse(object);
    }

    @Override
    public final byte[] getBody() throws AuthFailureError {
        try {
            FileInputStream fileInputStream = new FileInputStream(this.file);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte file takes reads of
            // 1024, 1024 and 452 bytes before the end marker.
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            bufferedInputStream.close();
            return byteArrayOutputStream.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the file is missing or a read fails, the request fails with an error.
        throw new AuthFailureError("Cannot read upload file: " + this.file);
    }

    @Override
    public final String getBodyContentType() {
        return "application/json; charset=" + getParamsEncoding();
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // Decodes the body with the platform default charset.
            JSONObject object = new JSONObject(new String(networkResponse.data));
            // optInt returns 0 when "code" is absent or not a number, so such a reply counts as
            // success.
            int optInt = object.optInt("code");
            if (optInt != 0) {
                return Response.error(new ServerBusinessError(optInt, object.optString("errorMsg"), null));
            }
            return Response.success(object, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON surfaces as a Volley ParseError instead of reaching the listener.
            return Response.error(new ParseError((Throwable) e));
        }
    }

    @Override
    public final Object clone() {
        return new FileUploadRequest(this.url, this.file, this.listener, this.errorListener);
    }
}
