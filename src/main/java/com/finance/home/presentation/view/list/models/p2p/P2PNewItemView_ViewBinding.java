package com.finance.home.presentation.view.list.models.p2p;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdkfinancehome.R;

import me.grantland.widget.AutofitTextView;

/**
 * Fills the P2PNewItemView fields from views looked up by id in source, on the UI thread.
 */
public class P2PNewItemView_ViewBinding implements Unbinder {
  private P2PNewItemView target;

  @UiThread
  public P2PNewItemView_ViewBinding(P2PNewItemView target, View source) {
    this.target = target;

    target.tvTitleName = Utils.a(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.llTitle = Utils.a(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    // tvText3 is the only text field typed as AutofitTextView.
    target.tvText3 = Utils.a(source, R.id.tvText3, "field 'tvText3'", AutofitTextView.class);
    target.tvTag2 = Utils.a(source, R.id.tvTag2, "field 'tvTag2'", TextView.class);
    target.tvTag3 = Utils.a(source, R.id.tvTag3, "field 'tvTag3'", TextView.class);
    target.tvText1 = Utils.a(source, R.id.tvText1, "field 'tvText1'", TextView.class);
    target.tvTag1 = Utils.a(source, R.id.tvTag1, "field 'tvTag1'", TextView.class);
    // divider is a plain View. findRequiredView throws if the layout lacks this id.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvText2 = Utils.a(source, R.id.tvText2, "field 'tvText2'", TextView.class);
  }
}
