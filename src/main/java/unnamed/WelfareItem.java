package unnamed;

import com.lanrovan.android.financelib.ui.ViewModel;

/** The welfare row of the asset list: a picture and the page it opens. */
public final class WelfareItem extends ViewModel {
    public final String imageUrl;
    public final String link;

    public WelfareItem(String imageUrl, String link) {
        this.imageUrl = imageUrl;
        this.link = link;
    }

    @Override
    public final int spanSize() {
        return 2;
    }
}
