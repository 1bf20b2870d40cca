/*
 * Collects connection settings: whether TLS is on, the cipher suites, the TLS versions and TLS
 * extension support, either from scratch or copied from an existing ConnectionSpec.
 */
package unnamed;

import java.io.Serializable;

public final class ConnectionSpecBuilder {
    public boolean tlsEnabled;
    public Object cipherSuites;
    public Serializable tlsVersions;
    public boolean extensionsEnabled;

    public ConnectionSpecBuilder(boolean tlsEnabled) {
        this.tlsEnabled = tlsEnabled;
    }

    public ConnectionSpecBuilder() {}

    /**
     * Copies all four settings from the given spec.
     */
    public ConnectionSpecBuilder(ConnectionSpec connectionSpec) {
        this.tlsEnabled = connectionSpec.tls;
        this.cipherSuites = connectionSpec.cipherSuites;
        this.tlsVersions = connectionSpec.tlsVersions;
        this.extensionsEnabled = connectionSpec.supportsTlsExtensions;
    }

    /**
     * Stores each version's javaName in argument order, replacing any earlier list. With TLS off
     * it calls illegalArgument instead, and tlsVersions is not changed.
     */
    public void setTlsVersions(TlsVersion... versions) {
        if (this.tlsEnabled) {
            String[] strArr = new String[versions.length];
            int i = 0;
            for (TlsVersion version : versions) {
                strArr[i] = version.javaName;
                i++;
            }
            this.tlsVersions = strArr;
            return;
        }
        ApiResponseHandler.illegalArgument("no TLS versions for cleartext connections");
    }
}
