/*
 * Opens the transport for a stream pipe and returns idle pipes to a connection pool. connect runs
 * a fixed sequence on a pipe that is not yet connected. It can send a CONNECT tunnel through an
 * HTTP proxy, then connects the raw socket and, for TLS routes, layers and configures an SSL
 * socket. It then checks the hostname and certificate pins and installs either an HTTP/1 codec or
 * a multiplexed frame connection. Multiplexed pipes go into the config's pool at once, the route
 * is passed to the config's dispatcher, and read timeouts are applied last. recycle pushes a
 * reusable non-multiplexed pipe onto a pool, or closes its socket. Both methods add to the same
 * kind of pool list, and they do it while holding the pool's monitor.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

public final class SocketConnector
{

    public static SocketConnector instance;
    public static final Logger logger = Logger.getLogger(
            HttpClientConfig.class.getName());

    /**
     * Everything from tunnel building to dispatcher notification runs only while the pipe is
     * unconnected. The timeout step at the end runs on every call, so calling again on a connected
     * pipe just refreshes its read timeouts.
     */
    public final void connect(HttpClientConfig config, StreamPipe pipe, HttpCall call,
            HttpRequest request) throws IOException {
        // Called before the connected check, so the pipe is notified even when no connection work
        // follows.
        pipe.beginConnect(call);
        if (!pipe.connected) {
            Route route = pipe.route;
            HttpRequest tunnelRequest;
            // A tunnel is needed only for TLS traffic through an HTTP proxy. Every other route
            // leaves tunnelRequest null and skips the CONNECT exchange below.
            if (route.address.sslSocketFactory != null
                    && route.proxy.type() == Proxy.Type.HTTP) {
                // CONNECT request that opens a tunnel through the HTTP proxy
                URL url = request.url();
                HeaderList headers = request.headers;
                String host = url.getHost();
                URL requestUrl = request.url();
                String protocol = requestUrl.getProtocol();
                int port = CollectionUtil.effectivePort(requestUrl.getPort(), protocol);
                // The Host header drops the port only when it equals the port that CollectionUtil
                // reports as the https default. Any other port is appended, for example host:8443.
                String hostHeader = port == CollectionUtil.defaultPort("https") ? host : host + ":" + port;
                RequestBuilder builder = new RequestBuilder();
                // The tunnel target is always an https URL with path "/", and urlString is set
                // from that same URL so the two fields agree.
                builder.urlString = (builder.url = new URL("https", host, port, "/")).toString();
                builder.headers.set("Host", hostHeader);
                builder.headers.set("Proxy-Connection", "Keep-Alive");
                // Only User-Agent and Proxy-Authorization are carried over from the original
                // request. The CONNECT request gets no other headers from it.
                String userAgent = headers.get("User-Agent");
                if (userAgent != null) {
                    builder.header("User-Agent", userAgent);
                }
                String proxyAuthorization = headers.get("Proxy-Authorization");
                if (proxyAuthorization != null) {
                    builder.header("Proxy-Authorization", proxyAuthorization);
                }
                tunnelRequest = builder.build();
            } else {
                tunnelRequest = null;
            }
            int connectTimeout = config.connectTimeout;
            int readTimeout = config.readTimeout;
            Route _route = pipe.route;
            if (pipe.connected) {
                ApiResponseHandler.illegalState("already connected");
                return;
            }
            // DIRECT and HTTP proxy routes open a socket from the address's factory and connect it
            // to the route's socket address. The remaining Proxy type, SOCKS, uses a Socket built
            // on the proxy itself.
            if (_route.proxy.type() == Proxy.Type.DIRECT
                || _route.proxy.type() == Proxy.Type.HTTP)
                pipe.socket = _route.address.socketFactory.createSocket();
            else
                pipe.socket = new Socket(_route.proxy);
            // Set before connecting, so reads during the CONNECT exchange and the TLS handshake
            // are bounded by the read timeout.
            pipe.socket.setSoTimeout(readTimeout);
            SocketPlatform platform = SocketPlatform.instance;
            platform.connectSocket(pipe.socket, _route.socketAddress,
                    connectTimeout);
            CertificatePinner pool = pipe.pool;
            if (_route.address.sslSocketFactory != null) {
                if (tunnelRequest != null) {
                    Socket rawSocket = pipe.socket;
                    // The CONNECT exchange is spoken over the raw socket through a temporary
                    // HTTP/1 codec, before any TLS exists.
                    SinkContext tunnelCodec = new SinkContext(pool, pipe, rawSocket);
                    tunnelCodec.setReadTimeout(readTimeout);
                    URL url = tunnelRequest.url();
                    String requestLine = "CONNECT " + url.getHost() + ":" + url.getPort() + " HTTP/1.1";
                    // Repeats until the proxy answers 200. A 407 builds a new request through the
                    // route's authenticator and tries again, for example 407 then 200 takes two
                    // rounds. A null request from the authenticator, or any code other than 200 or
                    // 407, ends the connect through Failures.io.
                    while (true) {
                        tunnelCodec.writeRequest(tunnelRequest.headers, requestLine);
                        ((SocketSink) tunnelCodec.sink).flush();
                        ResponseBuilder responseBuilder = tunnelCodec.readResponse();
                        responseBuilder.request = tunnelRequest;
                        HttpResponse response = responseBuilder.build();
                        int code = response.code;
                        long contentLength = HeaderUtils.contentLength(response.headers);
                        // A length of -1 is treated as zero, so the fixed-length source reads no
                        // body instead of waiting on the socket.
                        if (contentLength == -1L) {
                            contentLength = 0L;
                        }
                        // discard the body of the CONNECT response
                        FixedLengthSource body = tunnelCodec.newFixedLengthSource(contentLength);
                        // The response body is drained and closed in every round, so the next
                        // response, or the TLS bytes after a 200, start at the right place in the
                        // stream.
                        CollectionUtil.skipAll(Integer.MAX_VALUE, body);
                        body.close();
                        if (code == 200) {
                            break;
                        }
                        if (code == 407) {
                            tunnelRequest = HeaderUtils.processAuthenticate(_route.address.authenticator, response,
                                    _route.proxy);
                            if (tunnelRequest != null) {
                                continue;
                            }
                            Failures.io("Failed to authenticate with proxy");
                            return;
                        }
                        Failures.io(Texts.withPrefix(code, "Unexpected response code for CONNECT: "));
                        return;
                    }
                    // After a 200, any bytes still in the codec's buffer would belong to the TLS
                    // layer and would be lost once the socket is wrapped, so a non-empty buffer
                    // ends the connect.
                    if (((SocketSource) tunnelCodec.source).buffer.size > 0L) {
                        Failures.io("TLS tunnel buffered too many bytes!");
                        return;
                    }
                }
                ServerAddress address = _route.address;
                TlsSpec spec = _route.connectionSpec;
                // Wraps the existing socket, which may already be tunnelled, rather than opening a
                // new one. With autoClose set to true, closing the SSL socket also closes the
                // socket under it.
                SSLSocket socket = (SSLSocket) (pipe.socket = address.sslSocketFactory.createSocket(pipe.socket,
                        address.host, address.port, true));
                String[] specCipherSuites = spec.cipherSuites;
                String[] cipherSuites;
                // Cipher suites are the intersection of the spec's list and the socket's enabled
                // list, for example {A,B,C} and {B,C,D} give {B,C}. A null spec list leaves the
                // suites null, and the socket then keeps its defaults.
                if (specCipherSuites != null) {
                    cipherSuites = (String[]) CollectionUtil.intersect(specCipherSuites,
                            socket.getEnabledCipherSuites());
                } else {
                    cipherSuites = null;
                }
                String[] enabledProtocols = socket.getEnabledProtocols();
                // TLS versions are narrowed in the same way, against the socket's enabled
                // protocols.
                String[] tlsVersions = (String[]) CollectionUtil.intersect(spec.tlsVersions, enabledProtocols);
                TlsSpecBuilder specBuilder = new TlsSpecBuilder(spec);
                if (!specBuilder.tls) {
                    ApiResponseHandler.illegalState("no cipher suites for cleartext connections");
                    return;
                }
                if (cipherSuites == null) {
                    specBuilder.cipherSuites = null;
                } else {
                    // The clones keep the builder from sharing its arrays with the intersection
                    // results.
                    specBuilder.cipherSuites = (String[]) cipherSuites.clone();
                }
                if (!specBuilder.tls) {
                    ApiResponseHandler.illegalState("no TLS versions for cleartext connections");
                    return;
                }
                if (tlsVersions == null) {
                    specBuilder.tlsVersions = null;
                } else {
                    specBuilder.tlsVersions = (String[]) tlsVersions.clone();
                }
                TlsSpec tlsSpec = new TlsSpec(specBuilder);
                // Protocol versions come from the rebuilt spec, so only versions both sides allow
                // stay enabled.
                socket.setEnabledProtocols(tlsSpec.tlsVersions);
                String[] suites = tlsSpec.cipherSuites;
                boolean tlsFallback = _route.tlsFallback;
                int pinIndex = 0;
                // On a fallback route, if the socket supports it, TLS_FALLBACK_SCSV is appended
                // after the chosen suites, or after the socket's enabled suites when none were
                // chosen. For example, three suites become a four-element array with the fallback
                // marker at index 3.
                if (tlsFallback && Arrays.asList(socket.getSupportedCipherSuites()).contains("TLS_FALLBACK_SCSV")) {
                    if (suites == null) {
                        suites = socket.getEnabledCipherSuites();
                    }
                    int length = suites.length;
                    String[] withFallback = new String[length + 1];
                    System.arraycopy(suites, 0, withFallback, 0, suites.length);
                    withFallback[length] = "TLS_FALLBACK_SCSV";
                    suites = withFallback;
                }
                // A null list here means no suites were chosen and no fallback was added, so the
                // socket's enabled suites stay as they are.
                if (suites != null) {
                    socket.setEnabledCipherSuites(suites);
                }
                SocketPlatform tlsPlatform = SocketPlatform.instance;
                // The TLS extensions are set up before the handshake starts, with the host name
                // and the address's protocol list passed to the platform.
                if (tlsSpec.supportsTlsExtensions) {
                    tlsPlatform.configureTlsExtensions(socket, address.host, address.protocols);
                }
                try {
                    socket.startHandshake();
                    // A negotiated protocol name replaces pipe.protocol. When none is reported,
                    // pipe.protocol keeps the value it had before.
                    if (spec.supportsTlsExtensions) {
                        String selectedProtocol = platform.getSelectedProtocol(socket);
                        if (selectedProtocol != null) {
                            pipe.protocol = WireProtocol.fromName(selectedProtocol);
                        }
                    }
                } finally {
                    // Runs whether the handshake succeeds or throws.
                    platform.afterHandshake(socket);
                }
                SSLSession session = socket.getSession();
                String cipherSuite = session.getCipherSuite();
                if (cipherSuite == null) {
                    ApiResponseHandler.illegalState("cipherSuite == null");
                    return;
                }
                Certificate[] certificates = null;
                // A peer that is not verified yields no certificates, and it is recorded below
                // with an empty list instead of failing here.
                try {
                    certificates = session.getPeerCertificates();
                } catch (SSLPeerUnverifiedException unverified) {
                    // the peer sent no certificates
                }
                List peerCertificates = certificates != null ? CollectionUtil.immutableList(certificates)
                        : Collections.EMPTY_LIST;
                Certificate[] localCertificates = session.getLocalCertificates();
                List localCertificateList = localCertificates != null
                        ? CollectionUtil.immutableList(localCertificates) : Collections.EMPTY_LIST;
                // The handshake record is stored before the hostname check, so pipe.handshake is
                // set even when that check throws.
                pipe.handshake = new TlsHandshake(cipherSuite, peerCertificates, localCertificateList);
                // On a hostname mismatch the message lists the leaf certificate's pin, its subject
                // DN and its subjectAltNames. X.509 general-name type 7 gives the IP addresses and
                // type 2 the DNS names, and IP entries come first.
                if (!address.hostnameVerifier.verify(address.host, socket.getSession())) {
                    X509Certificate certificate = (X509Certificate) socket.getSession().getPeerCertificates()[0];
                    String hostName = address.host;
                    String pin = CertificatePins.pin(certificate);
                    String name = certificate.getSubjectDN().getName();
                    List ipAddresses = SubjectAltNames.collect(certificate, 7);
                    List dnsNames = SubjectAltNames.collect(certificate, 2);
                    int size = ipAddresses.size();
                    int total = dnsNames.size() + size;
                    ArrayList altNames = new ArrayList<>(total);
                    altNames.addAll(ipAddresses);
                    altNames.addAll(dnsNames);
                    String message = "Hostname " + hostName + " not verified:\n    certificate: " + pin + "\n    DN: "
                            + name + "\n    subjectAltNames: " + altNames;
                    throw new SSLPeerUnverifiedException(message);
                }
                CertificatePins pins = address.pins;
                String pinHost = address.host;
                List chain = pipe.handshake.peerCertificates;
                // Pins are looked up by the exact host string. A host with no entry skips pinning.
                List pinned = (List) pins.hostPins.get(pinHost);
                if (pinned != null) {
                    int size = chain.size();
                    int index = 0;
                    // Walks the peer chain and stops at the first certificate whose SHA-1 hash is
                    // pinned, for example a match at index 2 of a three-certificate chain. Running
                    // past the last index throws, and the message lists every chain certificate
                    // and every pinned hash.
                    while (true) {
                        if (index >= size) {
                            StringBuilder builder = new StringBuilder("Certificate pinning failure!\n  Peer certificate chain:");
                            int chainSize = chain.size();
                            for (int c = 0; c < chainSize; c++) {
                                X509Certificate certificate = (X509Certificate) chain.get(c);
                                builder.append("\n    ");
                                builder.append(CertificatePins.pin(certificate));
                                builder.append(": ");
                                builder.append(certificate.getSubjectDN().getName());
                            }
                            builder.append("\n  Pinned certificates for ");
                            builder.append(pinHost);
                            builder.append(":");
                            int pinnedSize = pinned.size();
                            // pinIndex starts at 0 from its declaration before the handshake and
                            // is used only by this loop.
                            for (; pinIndex < pinnedSize; pinIndex++) {
                                HashBytes hash = (HashBytes) pinned.get(pinIndex);
                                builder.append("\n    sha1/");
                                builder.append(hash.base64());
                            }
                            String message = builder.toString();
                            throw new SSLPeerUnverifiedException(message);
                        }
                        if (pinned.contains(CertificatePins.sha1((X509Certificate) chain.get(index)))) {
                            break;
                        }
                        index++;
                    }
                }
                WireProtocol protocol = pipe.protocol;
                // Any protocol other than SPDY/3 or HTTP/2 gets an HTTP/1 codec over the TLS
                // socket.
                if (protocol != WireProtocol.SPDY_3 && protocol != WireProtocol.HTTP_2) {
                    Socket plainSocket = pipe.socket;
                    pipe.codec = new SinkContext(pool, pipe, plainSocket);
                } else {
                    // A read timeout of 0 means reads on the shared multiplexed socket never time
                    // out.
                    socket.setSoTimeout(0);
                    String host = address.host;
                    Socket framedSocket = pipe.socket;
                    MultiplexBuilder multiplexBuilder = new MultiplexBuilder(host, framedSocket);
                    multiplexBuilder.protocol = pipe.protocol;
                    MultiplexConnection connection = new MultiplexConnection(multiplexBuilder);
                    pipe.spdyConnection = connection;
                    FrameOutput frameWriter = connection.frameWriter;
                    // The connection preface is written before the settings frame, the order
                    // HTTP/2 requires for a connection's first frames.
                    frameWriter.connectionPreface();
                    PeerSettings settings = connection.settings;
                    frameWriter.settings(settings);
                    int windowSize = settings.initialWindowSize();
                    // When the local initial window differs from 65536, a WINDOW_UPDATE on stream
                    // 0, which covers the whole connection, sends the difference. For example,
                    // 1048576 sends an increment of 983040.
                    if (windowSize != 65536) {
                        frameWriter.windowUpdate(0, windowSize - 65536);
                    }
                }
            } else
                pipe.codec = new SinkContext(pool, pipe, pipe.socket);
            pipe.connected = true;
            // Multiplexed pipes can be shared, so they join the config's pool as soon as they
            // connect. The pipe goes to the head of the list. The first entry in an empty pool
            // starts the cleanup runnable on the pool's executor, and later entries wake threads
            // waiting on the pool's monitor.
            if (pipe.isMultiplexed()) {
                CertificatePinner connectionPool = config.certificatePinner;
                if (!pipe.isMultiplexed()) {
                    Failures.illegalArgument();
                    return;
                }
                if (pipe.isOpenSocket()) {
                    synchronized (connectionPool) {
                        LinkedList connections = connectionPool.connections;
                        boolean empty = connections.isEmpty();
                        connections.addFirst(pipe);
                        if (empty) {
                            connectionPool.executor.execute(connectionPool.cleanupRunnable);
                        } else {
                            connectionPool.notifyAll();
                        }
                    }
                }
            }
            config.dispatcher
                    .sel(pipe.route);
        }
        // Applied on every call, including one that found the pipe already connected. Only a pipe
        // that has a codec gets the socket and codec timeouts.
        int _readTimeout = config.readTimeout;
        if (pipe.connected) {
            if (pipe.codec != null) {
                pipe.socket.setSoTimeout(_readTimeout);
                pipe.codec.setReadTimeout(_readTimeout);
            }
        } else
            ApiResponseHandler.illegalState("setTimeouts - not connected");
    }

    /**
     * Only a pipe that is alive and not multiplexed is considered. A closed socket, or a failure
     * to untag the socket, closes the socket quietly and leaves the pool untouched. Otherwise,
     * while holding the pool's monitor, the pipe goes to the head of the list and is counted as
     * recycled. The cleanup task starts as in connect.
     */
    public final void recycle(CertificatePinner pool, StreamPipe pipe) {
        if (!pipe.isMultiplexed() && pipe.isAlive()) {
            if (!pipe.isOpenSocket()) {
                CollectionUtil.closeQuietly(pipe.socket);
                return;
            }
            try {
                SocketPlatform.instance.untagSocket(pipe.socket);
            } catch (SocketException _ex) {
                String m = "Unable to untagSocket(): " + _ex;
                System.out.println(m);
                CollectionUtil.closeQuietly(pipe.socket);
                return;
            }
            synchronized (pool) {
                LinkedList connections = pool.connections;
                boolean empty = connections.isEmpty();
                connections.addFirst(pipe);
                if (empty) {
                    pool.executor.execute(pool.cleanupRunnable);
                } else {
                    pool.notifyAll();
                }
                pipe.recycleCount++;
                if (pipe.spdyConnection != null) {
                    throw new IllegalStateException("spdyConnection != null");
                }
                // System.nanoTime is monotonic, so the time the pipe has been idle can be measured
                // from this start even if the wall clock changes.
                pipe.idleStartTimeNs = System.nanoTime();
            }
        }
    }
}
