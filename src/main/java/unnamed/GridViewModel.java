/*
 * Grid view model that reports view type 400 and span size 2 and carries an item index and a group
 * index. Its rank is 3 when built with indices. It is 4 from the no-argument constructor, which
 * leaves both indices at 0.
 */
package unnamed;

import com.lanrovan.android.financelib.ui.ViewModel;

public final class GridViewModel extends ViewModel {
    public final int mRank;
    public int mItemIndex;
    public int mGroupIndex;

    public GridViewModel(int itemIndex, int groupIndex) {
        this.mItemIndex = itemIndex;
        this.mGroupIndex = groupIndex;
        this.mRank = 3;
    }

    @Override // com.lanrovan.android.financelib.ui.ViewModel
    public final int rank() {
        return this.mRank;
    }

    @Override // com.lanrovan.android.financelib.ui.ViewModel
    public final int spanSize() {
        return 2;
    }

    @Override // com.lanrovan.android.financelib.ui.ViewModel
    public final int viewType() {
        return 400;
    }

    public GridViewModel() {
        this.mRank = 4;
    }
}
