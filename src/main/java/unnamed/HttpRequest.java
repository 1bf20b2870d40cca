package unnamed;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

/**
 * Immutable request a page asks the JS "request" bridge to make: url with its query, method, body
 * encoding ("json" or "x-www-form-urlencoded"), body fields, headers and connect timeout in ms.
 * URL and URI are parsed lazily and cached in volatile fields; concurrent first calls may parse
 * twice but store equal values.
 */
public final class HttpRequest {
    public final String method;
    public volatile URI cachedUri;
    public final String url;
    public volatile URL cachedUrl;
    public final String serializerType;
    public final Map data;
    public final Map headers;
    public final long timeout;
    public final Object tag;

    public HttpRequest(String url, String method, String serializerType, Map data, Map headers, long timeout) {
        this.url = url;
        this.method = method;
        this.serializerType = serializerType;
        this.data = data;
        this.headers = headers;
        this.timeout = timeout;
        // The request is its own tag. toString then prints tag=null.
        this.tag = this;
    }

    /**
     * Derived from toUrl, so a malformed url fails there before any URI conversion.
     */
    public final URI toUri() {
        try {
            URI uri = this.cachedUri;
            if (uri != null) {
                return uri;
            }
            URL parsedUrl = toUrl();
            this.cachedUri = parsedUrl.toURI();
            return this.cachedUri;
        } catch (URISyntaxException e) {
            ErrorHelper.throwIOException(e.getMessage());
            return null;
        }
    }

    /**
     * Parsed once; later calls return the cached URL.
     */
    public final URL toUrl() {
        try {
            URL parsedUrl = this.cachedUrl;
            if (parsedUrl != null) {
                return parsedUrl;
            }
            this.cachedUrl = new URL(this.url);
            return this.cachedUrl;
        } catch (MalformedURLException e) {
            throw new RuntimeException("Malformed URL: " + this.url, e);
        }
    }

    @Override
    public final String toString() {
        Object printedTag;
        StringBuilder append = new StringBuilder("Request{method=").append(this.method).append(", url=").append(this.url).append(", tag=");
        Object requestTag = this.tag;
        if (requestTag != this) {
            printedTag = requestTag;
        } else {
            printedTag = null;
        }
        return append.append(printedTag).append('}').toString();
    }

}
