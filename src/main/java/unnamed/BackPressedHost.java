/*
 * A lifecycle owner that also exposes its back-press dispatcher.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

public interface BackPressedHost extends androidx.lifecycle.LifecycleOwner {
   OnBackPressedDispatcher getOnBackPressedDispatcher();
}
