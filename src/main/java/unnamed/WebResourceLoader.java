package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a page request of the web view itself, with the request's headers (the login cookie
 * included), and hands the answer back to the web view. Only GET requests are loaded here; for
 * any other request, or when the load fails, null lets the web view load it.
 */
public final class WebResourceLoader {
    private static final OkHttpClient client = new OkHttpClient();

    public static WebResourceResponse load(WebResourceRequest request, String url) {
        if (!"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        try {
            Request.Builder builder = new Request.Builder().url(url);
            for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            Response response = client.newCall(builder.build()).execute();
            MediaType type = response.body().contentType();
            String mimeType = type != null ? type.type() + "/" + type.subtype() : "text/html";
            String encoding = type != null && type.charset() != null ? type.charset().name() : "UTF-8";
            Map<String, String> headers = new HashMap<>();
            for (String name : response.headers().names()) {
                headers.put(name, response.header(name));
            }
            String reason = response.message().isEmpty() ? "OK" : response.message();
            return new WebResourceResponse(mimeType, encoding, response.code(), reason, headers, response.body().byteStream());
        } catch (Exception e) {
            return null;
        }
    }
}
