/*
 * List row model holding a list of items, with fixed view type 10001, span size 2 and rank 4.
 */
package unnamed;

import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

public final class ItemListViewModel extends ViewModel {
    public List items;

    @Override
    public final int viewType() {
        return 10001;
    }

    @Override
    public final int spanSize() {
        return 2;
    }

    @Override
    public final int rank() {
        return 4;
    }
}
