/*
 * A resource store bound to a discovery fragment, whose reset just calls the loadData each
 * subclass supplies.
 */
package unnamed;

import com.evnotia.module.page.DiscoveryFrag;

public abstract class AbstractDiscoveryDelegate extends ResourceStore {

    public AbstractDiscoveryDelegate(DiscoveryFrag discoveryFrag) {
        super(discoveryFrag);
    }

    @Override
    public void reset() {
        loadData();
    }

    public abstract void loadData();
}
