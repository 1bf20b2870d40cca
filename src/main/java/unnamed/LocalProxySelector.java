package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

// Connects directly to the local proxy port and delegates every other URI.
public final class LocalProxySelector extends ProxySelector {

    /**
     * One shared fixed-size list holding only NO_PROXY, returned to every matching caller.
     */
    public static final List directList = Arrays.asList(new Proxy[]{Proxy.NO_PROXY});
    public final ProxySelector delegate;
    public final String proxyHost;
    public final int proxyPort;

    public LocalProxySelector(ProxySelector delegate, int proxyPort) {
        // A null delegate fails at construction with NullPointerException rather than on the first
        // select.
        if (delegate != null) {
            this.delegate = delegate;
            this.proxyHost = "127.0.0.1";
            this.proxyPort = proxyPort;
        } else
            throw new NullPointerException();
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        this.delegate.connectFailed(uri, sa, ioe);
    }

    @Override
    public final List select(URI uri) {
        // The host must be the literal string 127.0.0.1. A URI naming localhost, or one with no
        // explicit port (getPort gives -1), goes to the delegate.
        if (this.proxyHost.equals(uri.getHost()) && this.proxyPort == uri.getPort()) {
            return directList;
        } else {
            return this.delegate.select(uri);
        }
    }
}
