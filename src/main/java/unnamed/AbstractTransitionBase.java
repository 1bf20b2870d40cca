/*
 * Abstract subclass of BaseActivityLike that adds no members of its own.
 */
package unnamed;

public abstract class AbstractTransitionBase extends BaseActivityLike {
}
