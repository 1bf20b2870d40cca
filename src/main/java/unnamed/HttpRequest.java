package unnamed;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Immutable request. URL and URI are parsed lazily and cached in volatile fields; concurrent first
 * calls may parse twice but store equal values.
 */
public final class HttpRequest {
    public final String method;
    public volatile URI cachedUri;
    public final String url;
    public volatile URL cachedUrl;
    public final ContextInitializer headers;
    public final DetectResult body;
    public final Object tag;
    public volatile CallHolder cachedCall;

    public HttpRequest(HttpRequestBuilder builder) {
        this.url = builder.url;
        this.method = builder.method;
        ComponentHolder componentHolder = builder.headers;
        // Fails with NullPointerException here if the builder has no headers.
        componentHolder.getClass();
        this.headers = new ContextInitializer(componentHolder);
        this.body = builder.body;
        Object obj = builder.tag;
        // With no tag given, the request is its own tag. toString then prints tag=null.
        this.tag = obj == null ? this : obj;
        this.cachedUrl = builder.parsedUrl;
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
            SocketPlatform platform = SocketPlatform.INSTANCE;
            URL url2 = toUrl();
            platform.getClass();
            this.cachedUri = url2.toURI();
            return this.cachedUri;
        } catch (URISyntaxException e) {
            ErrorHelper.throwIOException(e.getMessage());
            return null;
        }
    }

    /**
     * A parsedUrl from the builder is returned as is, and this.url is not re-parsed.
     */
    public final URL toUrl() {
        try {
            URL url2 = this.cachedUrl;
            if (url2 != null) {
                return url2;
            }
            this.cachedUrl = new URL(this.url);
            return this.cachedUrl;
        } catch (MalformedURLException e) {
            ApiResponseHandler.throwRuntimeWithCause("Malformed URL: ", this.url, e);
            return null;
        }
    }

    @Override
    public final String toString() {
        Object obj;
        StringBuilder append = new StringBuilder("Request{method=").append(this.method).append(", url=").append(this.url).append(", tag=");
        Object obj2 = this.tag;
        if (obj2 != this) {
            obj = obj2;
        } else {
            obj = null;
        }
        return append.append(obj).append('}').toString();
    }

}
