package unnamed;

import android.content.Context;

/** Builds the loader for one pair of source and target classes. */
public interface LocatorFactory {
    ServiceLocator build(Context context, ServiceHolder2 registry);
}
