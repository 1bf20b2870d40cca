/*
 * Immutable view model holding a title and a subtitle, reporting fixed values for its view type
 * (1700), span size (2) and rank (4).
 */
package unnamed;

import com.lanrovan.android.financelib.ui.ViewModel;

public final class ListItemModel extends ViewModel {
    public final String title;
    public final String subtitle;

    @Override
    public final int viewType() {
        return 1700;
    }

    @Override
    public final int spanSize() {
        return 2;
    }

    @Override
    public final int rank() {
        return 4;
    }

    public ListItemModel(String title, String subTitle) {
        this.title = title;
        this.subtitle = subTitle;
    }
}
