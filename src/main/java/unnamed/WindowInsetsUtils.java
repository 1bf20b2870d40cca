/*
 * Thin static wrappers over framework View, Notification.Builder and WindowInsets calls. Each
 * replace helper returns a copy of the insets built by replaceSystemWindowInsets, whose parameter
 * order is left, top, right, bottom, with its own arguments in order and a literal 0 in one slot.
 */
package unnamed;

import android.app.Notification;
import android.view.View;
import android.view.WindowInsets;

abstract public class WindowInsetsUtils {
	public static WindowInsets replaceBottomInsets(WindowInsets insets, int bottom, int left, int right) {
		return insets.replaceSystemWindowInsets(bottom, left, 0, right);
	}

	public static void setNotificationGroup(Notification.Builder builder, String groupKey) {
		builder.setGroup(groupKey);
	}

	public static void clearInsetsListener(View rootView) {
		rootView.setOnApplyWindowInsetsListener(null);
	}

	public static void dispatchInsets(View view, WindowInsets insets) {
		view.dispatchApplyWindowInsets(insets);
	}

	public static WindowInsets replaceTopInsets(WindowInsets insets, int top, int left, int right) {
		return insets.replaceSystemWindowInsets(0, top, left, right);
	}

	public static WindowInsets replaceLeftInsets(WindowInsets insets, int left, int right, int bottom) {
		return insets.replaceSystemWindowInsets(left, 0, right, bottom);
	}
}
