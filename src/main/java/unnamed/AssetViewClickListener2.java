/*
 * Routes a view click to one of five static AssetView2 dispatch methods, picked by the action code
 * fixed when the listener is built.
 */
package unnamed;

import android.view.View;

import com.finance.sdk.home.view.AssetView2;

public final class AssetViewClickListener2 implements View.OnClickListener {

    public final AssetView2 assetView;
    public final int action;

    public AssetViewClickListener2(AssetView2 assetView, int action) {
        this.action = action;
        this.assetView = assetView;
    }

    @Override
    public final void onClick(View v) {
        // Actions 0 to 3 each have their own handler; any other value, including a negative one,
        // closes the transfer info.
        switch (this.action) {
            case 0: {
                AssetView2.dispatchOpenAssetPageFromInfoClick(assetView, v);
                return;
            }
            case 1: {
                AssetView2.dispatchRefreshClick(assetView, v);
                return;
            }
            case 2: {
                AssetView2.dispatchOpenAssetPageClick(assetView, v);
                return;
            }
            case 3: {
                AssetView2.dispatchLogoutPlaceholderClick(assetView, v);
                return;
            }
            default: {
                AssetView2.dispatchCloseTransferInfoClick(assetView, v);
                return;
            }
        }
    }
}
