/*
 * An Initializer whose invoke reports the held activity as fully drawn and then returns null.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class FullyDrawnTask implements Initializer {

    public final FragmentActivity activity;

    public FullyDrawnTask(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        FragmentActivity fragmentActivity = activity;
        fragmentActivity.reportFullyDrawn();
        return null;
    }
}
