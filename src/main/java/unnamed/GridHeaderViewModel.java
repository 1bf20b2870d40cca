/*
 * Holds a grid header's title and subtitle, and reports the fixed values the ViewModel base asks
 * for: span size 2, view type 1600 and rank 0.
 */
package unnamed;

import com.lanrovan.android.financelib.ui.ViewModel;

public final class GridHeaderViewModel extends ViewModel {
    public final String title;
    public final String subtitle;

    public GridHeaderViewModel(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final int spanSize() {
        return 2;
    }

    @Override
    public final int viewType() {
        return 1600;
    }

    @Override
    public final int rank() {
        return 0;
    }
}
