/*
 * Creates an Http2Writer from a RealSink, and a ResponseReader from a SourceHolder and a flag.
 */
package unnamed;

public interface RequestFactory {
    Http2Writer createRequest(RealSink realSink);

    ResponseReader createResponse(SourceHolder sourceHolder, boolean flag);
}
