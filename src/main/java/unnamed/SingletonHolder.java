/*
 * Enum with the single constant INSTANCE and an empty constructor.
 */
package unnamed;

public enum SingletonHolder
{
    INSTANCE;

    SingletonHolder() {
    }
}
