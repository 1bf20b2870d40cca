package unnamed;

/** A host name to resolve. */
public final class CurveInterpolator {
    public final String host;

    public CurveInterpolator(String host) {
        this.host = host;
    }
}
