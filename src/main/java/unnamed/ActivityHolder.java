package unnamed;

import android.content.Context;

/** A screen, or something standing for one, that hands out its context. */
public interface ActivityHolder {
    Context getContext();
}
