package unnamed;

import com.lanrovan.android.financelib.ui.ViewModel;

/** The asset list's row telling that the positions could not be loaded, with the error. */
public final class ErrorItem extends ViewModel {
    public final Throwable error;

    public ErrorItem(Throwable error) {
        this.error = error;
    }
}
