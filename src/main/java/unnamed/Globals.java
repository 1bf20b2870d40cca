/*
 * Holds one process-wide ConfigStore, created when the class first loads.
 */
package unnamed;

public abstract class Globals {
    public static final ConfigStore helper = new ConfigStore();
}
