/*
 * Supplies a header row for an asset list: view type 800 and a view holder inflated from one of
 * two header layouts fixed at construction.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.sdkfinanceasset.R;

public final class AssetHeaderAdapter extends ProductTagDelegate {
  public final int layoutRes;

  public AssetHeaderAdapter(FragmentActivity activity, int type) {
    super(activity);
    // Type -1 selects the licaijin header layout; every other value selects the fund header.
    layoutRes = type == -1 ?
        R.layout.sdk_finance_asset_item_licaijin_header :
        R.layout.sdk_finance_asset_item_fund_header;
  }

  @Override
  public final int viewType() {
    return 800;
  }

  @Override
  public final androidx.recyclerview.widget.q onCreateViewHolder(
      ViewGroup parent) {
    // Passing false for attachToRoot leaves attaching the view to the list.
    return new BaseViewHolder2(inflater.inflate(layoutRes, parent, false));
  }
}
