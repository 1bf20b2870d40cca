package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * multipart/form-data upload: text parts first, then each file part, sent with its name (and its
 * file name and content type when given); the progress listener is told how many bytes of the
 * files are written.
 */
public class MultiPartRequest<T> extends WacRequest<T> {
    private static final String LINE_END = "\r\n";
    private final String boundary = "----WacBoundary" + System.currentTimeMillis();
    private final Map<String, File> fileParts = new LinkedHashMap<>();
    private final Map<String, String> textParts = new LinkedHashMap<>();
    private final Map<String, String[]> fileTypes = new LinkedHashMap<>();
    private ResponseParser<T> parser;
    private Response.Listener<T> responseListener;
    private ProgressListener<T> progressListener;

    public MultiPartRequest(int method, String url, WacErrorListener errorListener) {
        super(method, url, errorListener);
    }

    public MultiPartRequest<T> addPart(String name, File file) {
        fileParts.put(name, file);
        return this;
    }

    public MultiPartRequest<T> addPart(String name, String value) {
        textParts.put(name, value);
        return this;
    }

    /** fileName and contentType null: the file's own name and application/octet-stream. */
    public MultiPartRequest<T> addPart(String name, File file, String fileName, String contentType) {
        fileParts.put(name, file);
        fileTypes.put(name, new String[]{fileName, contentType});
        return this;
    }

    public MultiPartRequest<T> setParser(ResponseParser<T> parser) {
        this.parser = parser;
        return this;
    }

    public MultiPartRequest<T> setResponseListener(Response.Listener<T> responseListener) {
        this.responseListener = responseListener;
        return this;
    }

    public MultiPartRequest<T> setProgressListener(ProgressListener<T> progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        long total = 0;
        for (File file : fileParts.values()) {
            total += file.length();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long written = 0;
        try {
            for (Map.Entry<String, String> part : textParts.entrySet()) {
                out.write(("--" + boundary + LINE_END).getBytes("UTF-8"));
                out.write(("Content-Disposition: form-data; name=\"" + part.getKey() + "\"" + LINE_END + LINE_END).getBytes("UTF-8"));
                out.write(String.valueOf(part.getValue()).getBytes("UTF-8"));
                out.write(LINE_END.getBytes("UTF-8"));
            }
            for (Map.Entry<String, File> part : fileParts.entrySet()) {
                File file = part.getValue();
                String[] type = fileTypes.containsKey(part.getKey()) ? fileTypes.get(part.getKey()) : new String[2];
                out.write(("--" + boundary + LINE_END).getBytes("UTF-8"));
                out.write(("Content-Disposition: form-data; name=\"" + part.getKey() + "\"; filename=\""
                        + (type[0] != null ? type[0] : file.getName()) + "\"" + LINE_END).getBytes("UTF-8"));
                out.write(("Content-Type: " + (type[1] != null ? type[1] : "application/octet-stream") + LINE_END + LINE_END).getBytes("UTF-8"));
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        written += n;
                        if (progressListener != null) {
                            progressListener.onProgress(this, written, total);
                        }
                    }
                }
                out.write(LINE_END.getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
        } catch (IOException e) {
            throw new AuthFailureError("cannot read part: " + e.getMessage());
        }
        return out.toByteArray();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return parser != null ? parser.parse(response) : super.parseNetworkResponse(response);
    }

    @Override
    protected void deliverResponse(T response) {
        if (responseListener != null) {
            responseListener.onResponse(response);
        }
    }
}
