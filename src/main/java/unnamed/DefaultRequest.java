/*
 * Final RequestBase subclass that only forwards its two constructors, with or without a b02
 * argument.
 */
package unnamed;

public final class DefaultRequest extends RequestBase {
    public DefaultRequest() {
    }

    public DefaultRequest(b02 base) {
        super(base);
    }
}
