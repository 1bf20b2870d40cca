package com.jalvotra.financessdk.app.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.BaseListAdapter;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.utils.BaseAdapterHelper;
import com.jalvotra.financessdk.widget.FpSoldOutView;
import com.sdk.finances.http.model.FpClassifyBean;

import java.util.List;

/**
 * Base adapter: title and description come from FpClassifyBean data; any other data gives empty
 * text.
 */
public class FpListFragment$FpListAdapter extends BaseListAdapter {
  final FpListFragment fragment;

  public FpListFragment$FpListAdapter(FpListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  protected View createContentView(View view, ViewGroup parent, DisplayItem item) {
    return new BaseAdapterHelper(parent.getContext(), parent, R.layout.fin_sdk_previous_saled_products_item).getView();
  }

  /**
   * Reuses the recycled view only when it is already an FpSoldOutView; otherwise it builds a new
   * one.
   */
  protected View createSoldOutView(View view, ViewGroup parent, DisplayItem item) {
    if ((view instanceof FpSoldOutView)) {
      view = ((FpSoldOutView)view).bind(item);
      return view;
    }
    return new FpSoldOutView(parent).bind(item);
  }

  @Override
  protected String getDescription(DisplayItem item) {
    return joinTags(getItemTags(item));
  }

  protected List<String> getItemTags(DisplayItem item) {
    if ((item.getData() instanceof FpClassifyBean)) {
      return ((FpClassifyBean)item.getData()).getTags();
    }
    // For non-classify items there are no tags, so joinTags returns an empty description.
    return null;
  }

  @Override
  protected String getTitle(DisplayItem item) {
    if ((item.getData() instanceof FpClassifyBean)) {
      return ((FpClassifyBean)item.getData()).getName();
    }
    return "";
  }

  /**
   * Joins tags with single spaces, e.g. ["A","B"] gives "A B". A null or empty list gives "".
   */
  private String joinTags(List<String> tags) {
    StringBuffer sb = new StringBuffer(10);

    if (tags == null) {
      return sb.toString();
    }
    for (int i = 0; i < tags.size(); i = i + 1) {
      if (i == 0) {
        sb.append((String)tags.get(i));
      }
      else {
        sb.append(" ").append((String)tags.get(i));
      }
    }

    return sb.toString();
  }
}
