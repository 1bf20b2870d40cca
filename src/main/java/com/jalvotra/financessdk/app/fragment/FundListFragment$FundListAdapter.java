package com.jalvotra.financessdk.app.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.utils.BaseAdapterHelper;
import com.jalvotra.financessdk.widget.FpFundView;

/**
 * Draws every row type except 10000 with FpFundView, which binds the item itself.
 */
public class FundListFragment$FundListAdapter extends FpListFragment$FpListAdapter {
  final FundListFragment fundListFragment;

  public FundListFragment$FundListAdapter(FundListFragment fragment) {
    super(fragment);
    fundListFragment = fragment;
  }

  @Override
  protected View createDefaultView(int viewType, View view, ViewGroup parent, DisplayItem item) {
    switch (viewType) {

      // 10000 is the mark row that FundListFragment adds for the tab description.
      case 10000:
        view = createMarkView(view, parent, item);
        break;
      default:
        view = createFundView(view, parent, item);
    }

    return view;
  }

  protected View createFundView(View view, ViewGroup parent, DisplayItem item) {
    // Reuses the recycled view only when it is already an FpFundView.
    if ((view instanceof FpFundView)) {
      view = ((FpFundView)view).bind(item);
      return view;
    }
    return new FpFundView(parent).bind(item);
  }

  protected View createMarkView(View view, ViewGroup parent, DisplayItem item) {
    BaseAdapterHelper helper = new BaseAdapterHelper(parent.getContext(), parent, R.layout.fin_sdk_fund_mark_item);
    // The data of a 10000 item is the desc string, so the cast holds.
    return helper.setText2(R.id.tvFundMark, (String)item.getData()).getView();
  }
}
