package com.jalvotra.financessdk.app.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.utils.BaseAdapterHelper;
import com.jalvotra.financessdk.widget.FpFundPositionHeadView;
import com.jalvotra.financessdk.widget.FpPositionDetailItemView;
import com.jalvotra.financessdk.widget.FpPositionSectionDetailItemView;

/**
 * Handles 800 head rows, 1000 first section rows and 1100 short dividers. Any other type reaching
 * createDefaultView, including 900, gets a detail item view.
 */
public class PositionDetailFragment$PositionAdapter extends FpListFragment$FpListAdapter {
    
    
    final PositionDetailFragment fragment;
    
    public PositionDetailFragment$PositionAdapter(PositionDetailFragment fragment){
        super(fragment);
        this.fragment = fragment;
     }
    
    
    @Override
    protected View createDefaultView(int viewType, View convertView, ViewGroup parent, DisplayItem displayItem) {
        View view;
        switch (viewType) {
            case 800:
                view = createHeadView(convertView, parent, displayItem);
                break;
            case 1000:
                view = createSectionItemView(convertView, parent, displayItem);
                break;
            case 1100:
                view = createDividerView(convertView, parent);
                break;
            default:
                view = createDetailItemView(convertView, parent, displayItem);
        }
        return view;
    }
    
    protected View createHeadView(View convertView, ViewGroup parent, DisplayItem displayItem) {
        return (convertView instanceof FpFundPositionHeadView) ?
                ((FpFundPositionHeadView) convertView).bindData(displayItem) : new FpFundPositionHeadView(parent).bindData(displayItem);
    }
    
    @Override
    protected View createEmptyView(View convertView, ViewGroup parent, DisplayItem displayItem) {
        // convertView is ignored, so a fresh empty layout is inflated on every call.
        return new BaseAdapterHelper(parent.getContext(), parent, R.layout.fin_sdk_position_detail_empty).getView();
    }
    
    protected View createDividerView(View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is tagged 1100 under fin_sdk_view_type. Untagged
        // views count as -1 and are dropped, so another layout is never reused as a divider.
        if (convertView != null &&
                1100 != (convertView.getTag(R.id.fin_sdk_view_type) != null
                        ? ((Integer) convertView.getTag(R.id.fin_sdk_view_type)).intValue() : -1)) {
            // not divider view
            convertView = null;
        }
        // The tag is set on every return so the view is recognised the next time it is recycled.
        return BaseAdapterHelper.get(parent.getContext(), convertView, parent, R.layout.fin_sdk_list_short_divider)
                .setTagWithKey(R.id.fin_sdk_view_type, 1100)
                .getView();
    }
    
    protected View createDetailItemView(View convertView, ViewGroup parent, DisplayItem displayItem) {
        return (convertView instanceof FpPositionDetailItemView) ?
                ((FpPositionDetailItemView) convertView).bindData(displayItem) : new FpPositionDetailItemView(parent).bindData(displayItem);
    }
    
    protected View createSectionItemView(View convertView, ViewGroup parent, DisplayItem displayItem) {
        return (convertView instanceof FpPositionSectionDetailItemView) ?
                ((FpPositionSectionDetailItemView) convertView).bindData(displayItem) : new FpPositionSectionDetailItemView(parent).bindData(displayItem);
    }
}
