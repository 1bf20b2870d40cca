package unnamed;

import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * A blank row of the asset lists; its view type (444, 600, 700, 1500) picks the spacer's height,
 * and rank sorts it among the rows. It spans the full width.
 */
public final class SpaceItem extends ViewModel {
    public final int type;
    public final int ranking;

    public SpaceItem(int type, int ranking) {
        this.type = type;
        this.ranking = ranking;
    }

    @Override
    public final int viewType() {
        return type;
    }

    @Override
    public final int rank() {
        return ranking;
    }

    @Override
    public final int spanSize() {
        return 2;
    }
}
