package unnamed;

/**
 * The rest of a web view plugin chain: next() hands the event to the following plugin.
 */
public interface Chain extends Advanceable {
}
