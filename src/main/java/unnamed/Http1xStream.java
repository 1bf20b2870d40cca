package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.util.logging.Logger;

/**
 * An HTTP/1.1 stream (library copy, moved out of MediaManager): holderA is the sink/source state,
 * holderB the request engine.
 */
public final class Http1xStream implements RequestCodec {
    public Object holderB;
    public Object holderA;

    public Http1xStream(Object holderA, Object holderB) {
        this.holderA = holderA;
        this.holderB = holderB;
    }

    @Override
    public HttpResponseBody openResponseBody(ResponseHeaders response) {
        SinkContext streamState = (SinkContext) holderA;
        boolean hasBody = RequestEngine.hasBody(response);
        HeaderList headers = response.headers;
        ResponseSource source;
        // A response without a body still gets a zero-length source, so callers always receive a
        // body object.
        if (!hasBody) {
            source = streamState.newFixedLengthSource(0L);
        } else if ("chunked".equalsIgnoreCase(response.header("Transfer-Encoding"))) {
            RequestEngine exchange = (RequestEngine) holderB;
            if (streamState.state != 4) {
                HttpErrors.stateError(streamState.state, "state: ");
                return null;
            }
            streamState.state = 5;
            source = new ChunkedSource(streamState, exchange);
        } else {
            long contentLength = HeaderUtils.contentLength(headers);
            if (contentLength != -1L) {
                source = streamState.newFixedLengthSource(contentLength);
            } else {
                if (streamState.state != 4) {
                    HttpErrors.stateError(streamState.state, "state: ");
                    return null;
                }
                streamState.state = 5;
                source = new UnknownLengthSource(streamState);
            }
        }
        Logger logger = IoLogging.logger;
        BufferedInput bufferedSource = new BufferedInput(source);
        return new HttpResponseBody(headers, bufferedSource);
    }

    @Override
    public void releaseConnectionOnIdle() throws IOException {
        boolean reusable = isReusable();
        SinkContext streamState = (SinkContext) holderA;
        // The idle action is recorded either way. The connection is only recycled or closed right
        // away when the state is 0.
        if (reusable) {
            streamState.idleAction = 1;
            if (streamState.state == 0) {
                streamState.idleAction = 0;
                ConnectionRecycler.instance.recycle((ConnectionStore) streamState.pool,
                        (PooledConnection) streamState.connection);
            }
        } else {
            streamState.idleAction = 2;
            if (streamState.state == 0) {
                // State 6 is set before the socket closes, so isReusable reports false for this
                // stream from then on.
                streamState.state = 6;
                ((PooledConnection) streamState.connection).socket.close();
            }
        }
    }

    @Override
    public void writeRequestHeaders(HttpRequest request) {
        RequestEngine exchange = (RequestEngine) holderB;
        // sentRequestMillis stays -1 until headers are written. A second call hits the state error
        // instead of writing the headers twice.
        if (exchange.sentRequestMillis != -1) {
            StateErrors.illegalState();
            return;
        }

        exchange.sentRequestMillis = System.currentTimeMillis();

        Proxy.Type type = exchange.connection.route.proxy.type();
        HttpProtocol protocol = exchange.connection.protocol;
        StringBuilder url = new StringBuilder();
        url.append(request.method).append(' ');
        // Plain http through an HTTP proxy sends the full URL as the target. Every other case
        // sends only the path and query.
        if (!request.toUrl().getProtocol().equals("https")
                && type == Proxy.Type.HTTP) {
            url.append(request.toUrl());
        } else {
            String uri = request.toUrl().getFile();
            // The target always starts with a slash. For example, a null file part becomes "/",
            // and "a?b=1" becomes "/a?b=1".
            if (uri == null) {
                uri = "/";
            } else if (!uri.startsWith("/")) {
                uri = "/" + uri;
            }
            url.append(uri);
        }
        // Only an HTTP/1.0 connection writes "HTTP/1.0"; every other protocol value writes
        // "HTTP/1.1".
        url.append(' ')
                .append(protocol == HttpProtocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1");
        String newUrl = url.toString();

        ((SinkContext) holderA).writeRequest(request.headers, newUrl);
    }

    @Override
    public BodySink createRequestBody(HttpRequest request, long contentLength) {
        SinkContext streamState = (SinkContext) holderA;
        // Chunked encoding wins over a known length here too. Either sink needs state 1 and moves
        // it to 2, so a second body for the same request hits the state error.
        boolean chunked = "chunked".equalsIgnoreCase(request.headers.get("Transfer-Encoding"));
        if (chunked) {
            if (streamState.state == 1) {
                streamState.state = 2;
                return new ChunkedBodySink(streamState);
            }
            HttpErrors.stateError(streamState.state, "state: ");
            return null;
        }

        if (contentLength != -1) {
            if (streamState.state == 1) {
                streamState.state = 2;
                return new FixedLengthBodySink(streamState, contentLength);
            }
            HttpErrors.stateError(streamState.state, "state: ");
            return null;
        }

        // When contentLength is -1 and the request is not chunked, no sink can be built.
        HttpErrors.fail("Cannot stream a request body without chunked encoding or a known content length!");
        return null;
    }

    @Override
    public void finishRequest() throws IOException {
        ((OutputSink) ((SinkContext) holderA).sink).flush();
    }

    @Override
    public ResponseBuilder readResponseHeaders() {
        return ((SinkContext) holderA).readResponse();
    }

    @Override
    public boolean isReusable() {
        RequestEngine exchange = (RequestEngine) holderB;
        // A "close" Connection header on either the request or the response, compared
        // case-insensitively, makes the connection non-reusable.
        if ("close".equalsIgnoreCase(exchange.networkRequest.headers.get("Connection"))) {
            return false;
        }
        ResponseHeaders response = exchange.networkResponse;
        // Asking before the response has arrived is a state error and counts as not reusable.
        if (response == null) {
            StateErrors.illegalState();
            return false;
        }
        String header = response.header("Connection");
        if ("close".equalsIgnoreCase(header)) {
            return false;
        }
        return ((SinkContext) holderA).state != 6;
    }
}
