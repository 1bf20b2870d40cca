package unnamed;

/** A value passed through unchanged (ComponentHolder.identity). */
public final class ValueHolder {
}
