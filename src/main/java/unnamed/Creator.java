/*
 * Factory contract that builds a Font2 from a Context and a ServiceHolder2.
 */
package unnamed;

import android.content.Context;

public interface Creator {
    Font2 create(Context context, ServiceHolder2 serviceHolder2);
}
