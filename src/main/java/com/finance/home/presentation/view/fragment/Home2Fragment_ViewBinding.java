/*
 * Looks up four views in a Home2Fragment's inflated layout by resource id and stores them in the
 * fragment's fields, then clears those fields on unbind. ButterKnife's findRequiredViewAsType
 * throws if an id is missing or the view has another type, so the layout must contain all four.
 */
package com.finance.home.presentation.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.finance.home.presentation.view.list.models.title.NewerTitleView;
import com.finance.home.presentation.view.list.models.title.OldTitleView;
import com.sdkfinancehome.R;
import com.lanrovan.android.financelib.widget.PtrClassicFrameLayoutExt;

public class Home2Fragment_ViewBinding implements Unbinder {
  private Home2Fragment target;

  @UiThread
  public Home2Fragment_ViewBinding(Home2Fragment target, View source) {
    this.target = target;

    // The quoted field name only labels the error when the lookup fails.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayoutExt.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.newerTitle = Utils.findRequiredViewAsType(source, R.id.newerTitle, "field 'newerTitle'", NewerTitleView.class);
    target.oldTitle = Utils.findRequiredViewAsType(source, R.id.oldTitle, "field 'oldTitle'", OldTitleView.class);
  }

  @Override
  public void unbind() {
    Home2Fragment target = this.target;
    if (target == null) {
      return;
    }
    // Clearing target first makes a second unbind return at the null check above, so the fields
    // are nulled only once.
    this.target = null;

    target.ptr = null;
    target.recycler = null;
    target.newerTitle = null;
    target.oldTitle = null;
  }
}
