package unnamed;

/** The common supertype of the scroll callbacks FlagChecker and ScrollEventListener. */
public interface ScrollEventBase {
}
