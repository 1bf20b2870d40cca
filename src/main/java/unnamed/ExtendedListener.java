package unnamed;

/**
 * Adds nothing to Action1; implementers supply only its call method.
 */
public interface ExtendedListener extends rx.functions.Action1 {
}
