/*
 * List view model for a title row: view type 100, span size 2, ranked by the value given at
 * construction; subtitle and count stay mutable.
 */
package unnamed;

import com.lanrovan.android.financelib.ui.ViewModel;

public final class TitleViewModel extends ViewModel {

    public final String title;

    public String subtitle = "";
    public Integer count = null;


    public final int ranking;

    public TitleViewModel(String title, int ranking) {
        this.title = title;
        this.ranking = ranking;
    }

    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int spanSize() {
        return 2;
    }

    @Override
    public int rank() {
        return ranking;
    }

}
