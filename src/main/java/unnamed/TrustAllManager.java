/*
 * X509 trust manager that passes client and server certificate checks to the platform's default
 * X509 trust manager, looked up again on every check. A failure to build the factory, or finding
 * no X509 manager, ends in a CertificateException, so the chain is rejected. getAcceptedIssuers
 * reports an empty array.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager
        implements TrustManager, X509TrustManager {
    public final void checkClientTrusted(X509Certificate ax509certificate[], String s) throws CertificateException {
        systemTrustManager().checkClientTrusted(ax509certificate, s);
    }

    public final void checkServerTrusted(X509Certificate ax509certificate[], String s) throws CertificateException {
        systemTrustManager().checkServerTrusted(ax509certificate, s);
    }

    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    // Certificates are checked against the platform's default trust store
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used; the factory can return other kinds of
            // manager alongside it.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup errors, such as an unknown algorithm, are wrapped so the method throws only
            // CertificateException.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }
}
