/*
 * Static one-call helpers. They create a path-driven ObjectAnimator, check transports and
 * validation on NetworkCapabilities, and toggle nested scrolling on a ViewGroup.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.TypeConverter;
import android.graphics.Path;
import android.net.NetworkCapabilities;
import android.util.Property;
import android.view.ViewGroup;

public abstract class NetworkUtils2 {
    public static ObjectAnimator createPathAnimator(Object target, Property property, Path path) {
        // With a null converter the path's points are passed to the property directly, so the
        // property must accept PointF values.
        return ObjectAnimator.ofObject(target, property, (TypeConverter) null, path);
    }

    /**
     * The literals are the platform's NetworkCapabilities constant values: 0 cellular, 1 Wi-Fi, 3
     * Ethernet, 4 VPN, 7 test transport.
     */
    public static boolean isTestTransport(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasTransport(7);
    }

    public static boolean isVpn(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasTransport(4);
    }

    public static void enableNestedScrolling(ViewGroup viewGroup) {
        viewGroup.setNestedScrollingEnabled(true);
    }

    public static void disableNestedScrolling(ViewGroup viewGroup) {
        viewGroup.setNestedScrollingEnabled(false);
    }

    public static boolean isEthernet(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasTransport(3);
    }

    public static boolean isWifi(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasTransport(1);
    }

    /**
     * Capability 16 is NET_CAPABILITY_VALIDATED, which means the system has confirmed working
     * connectivity on that network.
     */
    public static boolean isValidated(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasCapability(16);
    }

    public static boolean isCellular(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasTransport(0);
    }
}
