/*
 * Shows API results on the discovery fragment, with mode choosing how results and errors are
 * handled. Mode 0 reads an update-info result and sets whether the update badge shows. Any other
 * mode reads a list and fills the opinion list and its adapter. Errors are dropped in mode 1 and
 * go to ApiObserver's handling in every other mode.
 */
package unnamed;

import android.view.View;

import com.evnotia.model.MyAttentionUpdInfo;
import com.evnotia.module.page.DiscoveryFrag;

import java.util.Collections;
import java.util.List;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

public final class DiscoveryCallback extends ApiObserver {
    /**
     * Fixed at construction. It selects both the success branch (0 versus anything else) and the
     * error branch (1 versus anything else).
     */
    public final int mode;
    public final DiscoveryPresenterImpl owner;

    public DiscoveryCallback(DiscoveryPresenterImpl owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onError(Throwable th) {
        // Only mode 1 swallows errors; every other mode keeps ApiObserver's handling.
        switch (this.mode) {
            case 1:
                handleError(th);
                return;
            default:
                super.onError(th);
                return;
        }
    }

    // Errors of mode 1 are ignored.
    private final void handleError(Throwable th) {
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.mode) {
            case 0: {
                MyAttentionUpdInfo info = (MyAttentionUpdInfo) result;
                // A null update-info result leaves the badge as it was.
                if (info != null) {
                    DiscoveryFrag fragment = owner.view;
                    boolean hasUpd = info.hasUpd();
                    // The update badge is only shown while the first page is selected.
                    fragment.pointView.setVisibility(
                            fragment.viewPager.getCurrentItem() <= 0 && hasUpd ? View.VISIBLE : View.GONE);
                }
                return;
            }
            default: {
                List list = (List) result;
                DiscoveryFrag fragment = owner.view;
                // A null list is treated as empty, so the list view is hidden and the adapter is
                // cleared instead of failing.
                if (list == null) {
                    list = Collections.emptyList();
                }
                fragment.opinionList.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                fragment.opinionAdapter.setNewData(list);
                return;
            }
        }
    }
}
