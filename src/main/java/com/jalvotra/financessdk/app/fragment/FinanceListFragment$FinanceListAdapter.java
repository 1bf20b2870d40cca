package com.jalvotra.financessdk.app.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.widget.FpBaseView;
import com.jalvotra.financessdk.widget.FpNormalView;
import com.jalvotra.financessdk.widget.FpPieView;
import com.jalvotra.financessdk.widget.FpTimeView;

import java.lang.ref.WeakReference;

public class FinanceListFragment$FinanceListAdapter extends FpListFragment$FpListAdapter {
    final FinanceListFragment fragment2;

    public FinanceListFragment$FinanceListAdapter(FinanceListFragment fragment) {
        super(fragment);
        fragment2 = fragment;
    }

    @Override
    protected View createDefaultView(int index, View convertView, ViewGroup parent, DisplayItem item) {
        View view;
        // Index 0 casts to FinanceListFragment$CountDownDisplayItem, relying on
        // onConvertRawDataToDisplayItems. Other indexes go to the superclass.
        switch (index) {
            case 0:
                view = createTimeView(convertView, parent, ((FinanceListFragment$CountDownDisplayItem) item));
                break;
            case 1:
                view = createNormalView(convertView, parent, item);
                break;
            case 2:
                view = createPieView(convertView, parent, item);
                break;
            case 3:
                view = createSoldOutView(convertView, parent, item);
                break;
            default:
                view = super.createDefaultView(index, convertView, parent, item);
                break;
        }

        return view;
    }

    protected View createNormalView(View convertView, ViewGroup parent, DisplayItem item) {
        View normalView;
        // A recycled view is rebound only if it is of the matching class. Otherwise a new view is
        // created.
        if ((convertView instanceof FpNormalView)) {
            normalView = ((FpNormalView) convertView).bind(item);
        } else {
            normalView = new FpNormalView(parent).bind(item);
        }

        return normalView;
    }

    protected View createPieView(View convertView, ViewGroup parent, DisplayItem item) {
        View pieView;
        if ((convertView instanceof FpPieView)) {
            pieView = ((FpPieView) convertView).bindPieData(item);
        } else {
            pieView = new FpPieView(parent).bindPieData(item);
        }

        return pieView;
    }

    protected View createTimeView(View convertView, ViewGroup parent, FinanceListFragment$CountDownDisplayItem item) {
        FpBaseView timeView;
        if ((convertView instanceof FpTimeView)) {
            timeView = ((FpTimeView) convertView).bindData(item);
        } else {
            timeView = new FpTimeView(parent).bindData(item);
        }

        // Registration happens on every bind, so each tick can update the text directly without
        // rebinding the row. The key must match the hashCode() lookup in FinanceListFragment$1.
        fragment2.textViewRefs.put(item.hashCode(), new WeakReference<>(timeView.getTextView3()));

        return timeView;
    }
}
