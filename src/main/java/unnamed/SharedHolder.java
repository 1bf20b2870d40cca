/*
 * Holds one OperatorFactory, created at class initialization and shared through a static final
 * field.
 */
package unnamed;

public abstract class SharedHolder {
    public static final OperatorFactory instance = new OperatorFactory();
}
