/*
 * Settings holder for an HTTP client: protocols, connection specs, interceptors, proxy, cookie,
 * socket and TLS factories, DNS, pinning, redirect and retry flags, and timeouts. The no-argument
 * constructor creates a new dispatcher and connection pool. The copy constructor takes every
 * setting from another instance. It copies the two interceptor lists into new ArrayLists and
 * shares all other objects by reference.
 */
package unnamed;

import java.net.CookieHandler;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

public final class HttpClientConfig implements Cloneable {
    /**
     * Immutable list holding HTTP_2, SPDY_3 and HTTP_1_1, in that order.
     */
    public static final List PROTOCOLS = CollectionUtil.immutableList(new Protocol[]{Protocol.HTTP_2, Protocol.SPDY_3, Protocol.HTTP_1_1});
    /**
     * Immutable list holding MODERN_TLS, COMPATIBLE_TLS and CLEARTEXT, in that order.
     */
    public static final List CONNECTION_SPECS = CollectionUtil.immutableList(new ConnectionSpec[]{ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT});
    /**
     * A static field, so one value is shared by the whole process instead of held per instance.
     */
    public static SSLSocketFactory defaultSslSocketFactory;

    static {
        // Runs once, when the class is initialized, and installs a new ClientInternals as the
        // shared instance.
        ClientInternals.instance = new ClientInternals();
    }

    public final MultiActionHandler dispatcher;
    public final WaxDispatcher connectionPool;
    /**
     * The list references are final, but their contents can still be added to after construction.
     */
    public final ArrayList interceptors;
    public final ArrayList networkInterceptors;
    public List protocols;
    public List connectionSpecs;
    public ProxySelector proxySelector;
    public CookieHandler cookieHandler;
    public SocketFactory socketFactory;
    public SSLSocketFactory sslSocketFactory;
    public CertificateHostnameVerifier cache;
    public ProxyAuthenticator proxyAuthenticator;
    public Dns2 dns;
    public CertificatePinner certificatePinner;
    public SdkConfigHelper eventListenerFactory;
    /**
     * Both constructors first set these three flags to true, and the copy constructor then
     * overwrites them from the source.
     */
    public boolean followSslRedirects;
    public boolean followRedirects;
    public boolean retryOnConnectionFailure;
    /**
     * Timeouts stay 0 unless assigned, and the copy constructor carries over whatever the source
     * holds.
     */
    public int connectTimeout;
    public int readTimeout;

    public HttpClientConfig(HttpClientConfig httpClientConfig) {
        this.followSslRedirects = true;
        this.followRedirects = true;
        this.retryOnConnectionFailure = true;
        // The lists are created before addAll, so adding an interceptor to the copy leaves the
        // source's lists unchanged.
        this.interceptors = new ArrayList();
        this.networkInterceptors = new ArrayList();
        // The dispatcher and connection pool are not recreated, so the source and the copy use the
        // same two objects.
        this.dispatcher = httpClientConfig.dispatcher;
        this.connectionPool = httpClientConfig.connectionPool;
        this.protocols = httpClientConfig.protocols;
        this.connectionSpecs = httpClientConfig.connectionSpecs;
        this.interceptors.addAll(httpClientConfig.interceptors);
        this.networkInterceptors.addAll(httpClientConfig.networkInterceptors);
        this.proxySelector = httpClientConfig.proxySelector;
        this.cookieHandler = httpClientConfig.cookieHandler;
        this.socketFactory = httpClientConfig.socketFactory;
        this.sslSocketFactory = httpClientConfig.sslSocketFactory;
        this.cache = httpClientConfig.cache;
        this.proxyAuthenticator = httpClientConfig.proxyAuthenticator;
        this.dns = httpClientConfig.dns;
        this.certificatePinner = httpClientConfig.certificatePinner;
        this.eventListenerFactory = httpClientConfig.eventListenerFactory;
        this.followSslRedirects = httpClientConfig.followSslRedirects;
        this.followRedirects = httpClientConfig.followRedirects;
        this.retryOnConnectionFailure = httpClientConfig.retryOnConnectionFailure;
        this.connectTimeout = httpClientConfig.connectTimeout;
        this.readTimeout = httpClientConfig.readTimeout;
    }

    @Override
    public final Object clone() {
        try {
            // Object.clone makes a shallow copy. Unlike the copy constructor, the clone shares the
            // interceptor lists with the original.
            return (HttpClientConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this catch exists only to handle the checked
            // exception.
            ErrorHelper.throwAssertionEmpty();
            return null;
        }
    }

    public HttpClientConfig() {
        this.followSslRedirects = true;
        this.followRedirects = true;
        this.retryOnConnectionFailure = true;
        this.interceptors = new ArrayList();
        this.networkInterceptors = new ArrayList();
        // Each instance gets its own MultiActionHandler(14) and WaxDispatcher(4). protocols,
        // connectionSpecs and the other references start null.
        this.dispatcher = new MultiActionHandler(14);
        this.connectionPool = new WaxDispatcher(4);
    }
}
