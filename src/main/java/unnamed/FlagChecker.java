/*
 * A scroll event type that answers a boolean check for a given flag.
 */
package unnamed;

public interface FlagChecker extends ScrollEventBase {
    boolean check(boolean flag);
}
