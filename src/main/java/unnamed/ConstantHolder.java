/*
 * Holds a single static BooleanHolder, created once with argument 19 at class load.
 */
package unnamed;

public abstract class ConstantHolder {
    public static final BooleanHolder sharedInstance = new BooleanHolder(19);
}
