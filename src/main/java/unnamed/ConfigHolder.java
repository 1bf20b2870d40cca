/*
 * Holds one shared DevConfig instance, built with the argument 11, as a constant.
 */
package unnamed;

public abstract class ConfigHolder {
    public static final DevConfig logger = new DevConfig(11);
}
