/*
 * Verifies hostnames by delegating to the platform default from HttpsURLConnection. The default is
 * fetched on each call, so later changes to it take effect. Every kind value, including unknown
 * ones, takes the same path.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class DefaultingHostnameVerifier implements HostnameVerifier {
    public final int kind;

    public DefaultingHostnameVerifier(int verifierKind) {
        this.kind = verifierKind;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
        switch (this.kind) {
            case 0:
                return verifier.verify(hostname, session);
            case 1:
                return verifier.verify(hostname, session);
            default:
                return verifier.verify(hostname, session);
        }
    }
}
