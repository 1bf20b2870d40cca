/*
 * Keeps one static WrapperHolder, built with 19, shared by all users of the class.
 */
package unnamed;

public abstract class PoolHolder
{
   public static final WrapperHolder pool = new WrapperHolder(19);
}
