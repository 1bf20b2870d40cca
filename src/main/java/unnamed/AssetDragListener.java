/*
 * Scales the fragment's refresh header evenly as the user drags, but only while the fragment
 * reports that the header can scale.
 */
package unnamed;

import android.view.View;

import com.finance.asset.presentation.main.AssetFragment;
import com.lanrovan.android.financelib.widget.PtrClassicFrameLayoutExt;

public final class AssetDragListener implements PtrClassicFrameLayoutExt.OnDragListener {
  public final AssetFragment fragment;

  public AssetDragListener(AssetFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDrag(int distance) {
    String tag = AssetFragment.TAG;
    if (fragment.isHeaderScalable()) {
      View refreshHead = fragment.binding.refreshHeader;
      int height = refreshHead.getHeight();
      // E.g. a 200px header dragged 50px gives (200 + 50) / 200 = 1.25.
      float scale = (height + distance) * 1.0f / height;
      refreshHead.setScaleX(scale);
      refreshHead.setScaleY(scale);
    }
  }
}
