/*
 * Looks up the four views that HomeFragment marks with @BindView and assigns them to its fields;
 * ButterKnife.bind in onCreateView creates this binding. findRequiredViewAsType throws if an id is
 * missing or has the wrong type, and unbind sets the fields back to null.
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

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The quoted field name appears only in the error message when a lookup fails.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayoutExt.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.newerTitle = Utils.findRequiredViewAsType(source, R.id.newerTitle, "field 'newerTitle'", NewerTitleView.class);
    target.oldTitle = Utils.findRequiredViewAsType(source, R.id.oldTitle, "field 'oldTitle'", OldTitleView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) {
      return;
    }
    // With target cleared first, a repeated unbind returns at the null check and leaves the
    // fragment untouched.
    this.target = null;

    target.ptr = null;
    target.recycler = null;
    target.newerTitle = null;
    target.oldTitle = null;
  }
}
