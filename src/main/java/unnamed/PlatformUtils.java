/*
 * Checks of the AppContext platform code against 41 and 125.
 */
package unnamed;

public abstract class PlatformUtils {

    public PlatformUtils() {
    }

    public static boolean isPlatform125() {
        return AppContext.get().getPlatform() == 125;
    }

    public static boolean isPlatform41() {
        return AppContext.get().getPlatform() == 41;
    }

    /**
     * Computed once when the class loads, unlike the two methods, which read the platform on every
     * call.
     */
    public static final boolean isSpecialPlatform = AppContext.get().getPlatform() == 41 || AppContext.get().getPlatform() == 125;

}
