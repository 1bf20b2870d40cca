/*
 * Reacts to Rx emissions for the asset screen, and mode decides what an emitted item is. In mode 0
 * an AssetDialogBean becomes an announcement dialog shown over the fragment that owner holds. In
 * any other mode the item is an ItemsViewModel, and a ProfitIntroDialog built from it is stored on
 * that fragment. Errors and completion are ignored in every mode.
 */
package unnamed;

import com.finance.asset.data.entity.AssetDialogBean;
import com.finance.asset.presentation.main.AssetFragment;
import com.lanrovan.android.financelib.widget.FinanceDialog;
import rx.Observer;

public final class AssetObserver implements Observer {
    /**
     * Holds the fragment, which both onNext branches cast to AssetFragment, so it must be one.
     */
    public final FragmentHolder owner;
    public final int mode;

    @Override // If an error occurs
    public void onError(Throwable e) {
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public void onCompleted() {
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override // If a new data item is returned
    public void onNext(Object item) {
        switch (mode) {
            case 0:
                AssetDialogBean assetDialogBean = (AssetDialogBean) item;
                // A null bean shows nothing and ends the call quietly.
                if (assetDialogBean != null) {
                    final AssetFragment assetFragment = (AssetFragment) owner.fragment;
                    // The negative button has no listener, so it only closes the dialog. The
                    // positive button hands the fragment and bean to DialogClickListener2. The
                    // dialog is shown under the tag "asset_dialog".
                    new FinanceDialog.Builder().setTitle(assetDialogBean.getAnnonceTitle()).setContent(assetDialogBean.getAnnonceContent()).setNegativeButton(assetDialogBean.getAnnonceClose(), null).setPositiveButton(assetDialogBean.getAnnonceOpen(), new DialogClickListener2(assetFragment, assetDialogBean)).build().show(assetFragment.getFragmentManager(), "asset_dialog");
                    return;
                }
                return;
            default:
                ItemsViewModel itemsViewModel = (ItemsViewModel) item;
                AssetFragment fragment = (AssetFragment) owner.fragment;
                // This only builds and stores the dialog; nothing in this path shows it.
                fragment.profitIntroDialog = new ProfitIntroDialog(fragment.getContext(), itemsViewModel);
                return;
        }
    }

    public AssetObserver(FragmentHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private void onStart() {
    }

    private void onFinish() {
    }

    private void handleError(Throwable e) {
    }

    private void reportError(Throwable e) {
    }
}
