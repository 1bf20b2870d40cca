/*
 * Module contract: a list of dependencies plus a factory that takes a Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ModuleProvider {
    List getDependencies();

    Object create(Context context);
}
