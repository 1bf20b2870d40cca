/*
 * Adapts one of two kinds of source to StateSaver. The kind picks whether saveState treats the
 * source as a FragmentActivity or as a SavedStateHolder, so a wrong pairing fails with
 * ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

public final class BundleProvider implements StateSaver {

    public final Object source;

    public BundleProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Bundle saveState() {
        switch (kind) {
            case 0:
                return ComponentActivity.f((FragmentActivity) source);
            default:
                return SavedStateHolder.performSave((SavedStateHolder) source);
        }
    }

    /**
     * Fixed at construction; only 0 selects the activity path, and every other value selects the
     * holder path.
     */
    public final int kind;
}
