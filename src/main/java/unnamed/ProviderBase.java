/*
 * Abstract subclass of BaseActivityLike that adds no members.
 */
package unnamed;

public abstract class ProviderBase extends BaseActivityLike {
}
