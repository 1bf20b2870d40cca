/*
 * Adds no members of its own and only extends ScrollEventBase.
 */
package unnamed;

public interface ScrollEventListener extends ScrollEventBase
{
}
