package com.jalvotra.financessdk.app.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.widget.FpBaseView;
import com.jalvotra.financessdk.widget.FpNormalView;
import com.jalvotra.financessdk.widget.FpPieView;
import com.jalvotra.financessdk.widget.FpTimeView;

import java.lang.ref.WeakReference;

/**
 * Product view types 0 to 3 get their own views here. All other types go to the base adapter.
 */
public class OtherFinanceFragment$FinanceListAdapter extends FpListFragment$FpListAdapter {
    
    final OtherFinanceFragment fragment;
    
    public OtherFinanceFragment$FinanceListAdapter(OtherFinanceFragment fragment){
          super(fragment);
          this.fragment = fragment;
     }

    @Override
    protected View createDefaultView(int viewType, View convertView, ViewGroup parent, DisplayItem displayItem) {
        View view;
        switch (viewType) {
            case 0:
                // The cast requires type 0 items to be countdown items, which
                // onConvertRawDataToDisplayItems ensures for type 0 products.
                view = createCountDownView(convertView, parent, (FinanceListFragment$CountDownDisplayItem) displayItem);
                break;
            case 1:
                view = createNormalView(convertView, parent, displayItem);
                break;
            case 2:
                view = createPieView(convertView, parent, displayItem);
                break;
            case 3:
                view = createSoldOutView(convertView, parent, displayItem);
                break;
            default:
                view = super.createDefaultView(viewType, convertView, parent, displayItem);
        }
        return view;
    }

    protected View createNormalView(View convertView, ViewGroup parent, DisplayItem displayItem) {
        // A recycled view is reused only when it has the matching class. Otherwise a new view is
        // created for parent.
        return (convertView instanceof FpNormalView) ?
                ((FpNormalView) convertView).bindData(displayItem) : new FpNormalView(parent).bindData(displayItem);
    }

    protected View createPieView(View convertView, ViewGroup parent, DisplayItem displayItem) {
        return (convertView instanceof FpPieView) ?
                ((FpPieView) convertView).bindPieData(displayItem) : new FpPieView(parent).bindPieData(displayItem);
    }

    protected View createCountDownView(View convertView, ViewGroup parent, FinanceListFragment$CountDownDisplayItem displayItem) {
        FpBaseView view = (convertView instanceof FpTimeView) ?
                ((FpTimeView) convertView).bindData(displayItem) : new FpTimeView(parent).bindData(displayItem);
        // The third text view of the bound time view is registered under the item's hashCode, so
        // the fragment's ticker can update it every second.
        this.fragment.countDownViews.put(displayItem.hashCode(), new WeakReference<TextView>(view.getTextView3()));
        return view;
    }
    
}
