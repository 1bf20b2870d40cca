package unnamed;

/**
 * Adds nothing to Callback; implementers supply only the Callback methods.
 */
public interface ExtendedListener extends Callback {
}
