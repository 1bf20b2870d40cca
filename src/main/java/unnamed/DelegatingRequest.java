/*
 * Wraps another RequestInfo and forwards every getter to it, except that a non-null overrideBody
 * or overrideSession replaces the delegate's body or session. clone makes a shallow copy that
 * shares the same delegate, so overrides set on the copy leave the wrapped request and this
 * wrapper unchanged.
 */
package unnamed;

public final class DelegatingRequest implements RequestInfo, Cloneable {
    public final RequestInfo delegate;
    public ComponentHolder overrideBody;
    public ErrorConsumer overrideSession;

    public DelegatingRequest(RequestInfo delegate) {
        this.delegate = delegate;
    }

    @Override
    public final RequestConfig getConfig() {
        return delegate.getConfig();
    }

    @Override
    public final StreamSerializable getSession() {
        return this.overrideSession != null ? this.overrideSession : this.delegate.getSession();
    }

    @Override
    public final RequestHeaders getHeaders() {
        return delegate.getHeaders();
    }

    @Override
    public final RequestPart getBody() {
        return this.overrideBody != null ? this.overrideBody : this.delegate.getBody();
    }

    @Override
    public final RequestPart getUrl() {
        return delegate.getUrl();
    }

    @Override
    public final Font2 getMethod() {
        return delegate.getMethod();
    }

    @Override
    public final DelegatingRequest clone() {
        DelegatingRequest clone;
        try {
            // The class implements Cloneable, so super.clone() is not expected to throw here; the
            // catch hands any failure to wrapInRuntime and otherwise returns null.
            clone = (DelegatingRequest) super.clone();
        } catch (CloneNotSupportedException e) {
            DispatchHandler.wrapInRuntime(e);
            clone = null;
        }
        return clone;
    }
}
