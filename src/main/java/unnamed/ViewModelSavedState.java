/*
 * Builds the saved-state Bundle for an owner by merging any earlier state with the current output
 * of each registered provider. The provider registry comes from a RegistryFactory over the
 * activity and is read through SynchronizedLazy.getValue during saveState. A provider whose state
 * SdkHelper.equalsNullSafe finds equal to Bundle.EMPTY is left out. A provider's bundle overwrites
 * an earlier entry under the same key.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.Set;

public final class ViewModelSavedState implements SavedStateSource {

    public final SavedStateOwner owner;

    public final SynchronizedLazy registry;

    public Bundle savedState;

    public boolean dirty;

    public ViewModelSavedState(SavedStateOwner owner, FragmentActivity activity) {
        // getClass throws NullPointerException for a null owner before any field is set.
        owner.getClass();
        this.owner = owner;

        RegistryFactory registryFactory = new RegistryFactory(activity, 2);
        registry = new SynchronizedLazy(registryFactory);
    }

    @Override
    public final Bundle saveState() {
        Bundle fieldBundle = new Bundle();
        Bundle fieldFrom = savedState;
        if (fieldFrom != null) {
            fieldBundle.putAll(fieldFrom);
        }

        Set<Map.Entry> entries = (Set<Map.Entry>) ((ProviderRegistry) registry.getValue()).providers.entrySet();
        for (Map.Entry entry : entries) {
            String key = (String) entry.getKey();
            ProviderEntry p = (ProviderEntry) entry.getValue();
            Bundle pstate = p.provider.saveState();
            if (!SdkHelper.equalsNullSafe(pstate, Bundle.EMPTY)) {
                fieldBundle.putBundle(key, pstate);
            }
        }

        // Saving clears dirty, whatever the providers returned.
        dirty = false;
        return fieldBundle;
    }
}
