/*
 * Route entry with a URI string and a destination. Scheme and authority are parsed lazily from uri
 * on first use and cached in a transient field, so serializers that honour transient skip the
 * parsed Uri, which is rebuilt on demand.
 */
package com.quarevan.financial.financesdk.router;

import android.net.Uri;

public final class PathInfo {
    private transient Uri routeUri;
    private String uri;
    private String dest;

    public final String getDest() {
        return this.dest;
    }

    public final String getScheme() {
        if (this.routeUri == null) {
            this.routeUri = Uri.parse(this.uri);
        }
        return this.routeUri.getScheme();
    }

    public final String getAuthority() {
        if (this.routeUri == null) {
            this.routeUri = Uri.parse(this.uri);
        }
        return this.routeUri.getAuthority();
    }

}
