/*
 * Declares one operation, next, which takes no arguments and returns nothing.
 */
package unnamed;

public interface Advanceable {
    void next();
}
