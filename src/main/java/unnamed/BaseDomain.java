package unnamed;

import android.net.Uri;

/**
 * A scheme, host and path a page handler is registered under; "*" in a field matches any value.
 */
public class BaseDomain implements Comparable {
    public final String scheme;
    public final String host;
    public final String path;

    public BaseDomain(String scheme, String host, String path) {
        this.scheme = scheme;
        this.host = host;
        this.path = path == null ? "" : path;
    }

    public static BaseDomain fromUri(Uri uri) {
        return new BaseDomain(uri.getScheme(), uri.getHost(), uri.getPath());
    }

    @Override
    public int compareTo(Object other) {
        return Integer.compare(hashCode(), other.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BaseDomain)) {
            return false;
        }
        BaseDomain d = (BaseDomain) o;
        return java.util.Objects.equals(scheme, d.scheme) && java.util.Objects.equals(host, d.host) && java.util.Objects.equals(path, d.path);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(scheme, host, path);
    }
}
