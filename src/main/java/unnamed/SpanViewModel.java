/*
 * View model holding a title, with constant span size, view type and rank.
 */
package unnamed;

import com.lanrovan.android.financelib.ui.ViewModel;

public final class SpanViewModel extends ViewModel {
    public String title;

    @Override
    public final int spanSize() {
        return 2;
    }

    @Override
    public final int viewType() {
        return 10001;
    }

    @Override
    public final int rank() {
        return 4;
    }
}
