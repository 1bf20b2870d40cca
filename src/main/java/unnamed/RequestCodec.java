/*
 * Declares what a codec provides for one HTTP exchange: writing request headers and a body sink,
 * flushing and finishing the request, reading response headers, opening the response body and
 * reporting reuse.
 */
package unnamed;

import java.io.IOException;

/**
 * Encodes HTTP requests and decodes HTTP responses.
 */
public interface RequestCodec {

  boolean isReusable();

  RequestBodySink createRequestBody(HttpRequest request, long contentLength);

  void flushRequest() throws IOException;

  void finishRequest() throws IOException;

  ResponseReader readResponseHeaders() throws IOException;

  void writeRequestHeaders(HttpRequest request) throws IOException;

  ResponseBodySource openResponseBody(ResponseHeaders response);
}
