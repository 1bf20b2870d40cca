/*
 * Routes a click on an asset view to one of two static AssetView2 handlers, passing the stored
 * view, asset info and clicked View.
 */
package unnamed;

import android.view.View;

import com.finance.sdk.home.model.HomeAssetInfo;
import com.finance.sdk.home.view.AssetView2;

public final class AssetViewClickListener implements View.OnClickListener {

    public final int position;

    public final AssetView2 view;

    public final HomeAssetInfo info;

    public AssetViewClickListener(AssetView2 view, HomeAssetInfo info, int position) {
        this.position = position;
        this.view = view;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // Position 0 toggles the asset amount; every other value, negatives included, opens the
        // position detail.
        switch (position) {
            case 0:
                AssetView2.dispatchToggleAssetAmountClick(view, info, v);
                return;

            default:
                AssetView2.dispatchOpenPositionDetailClick(view, info, v);
                return;
        }
    }
}
