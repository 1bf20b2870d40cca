package unnamed;

/** The supertype of PlainNode. */
public abstract class BaseNode {
}
