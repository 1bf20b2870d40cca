package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.finance.shelf.domain.model.ShelfFunc;
import com.finance.shelf.presentation.viewmodel.FunctionBarItemVM;
import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

/**
 * The function entries in one line; an enabled entry opens its link, a disabled one is greyed.
 */
public class FunctionBarAdapterDelegate implements AdapterDelegate<FunctionBarItemVM, RecyclerView.ViewHolder> {
    private final Activity activity;

    public FunctionBarAdapterDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int viewType() {
        return ShelfVM.TYPE_FUNCTION_BAR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout bar = new LinearLayout(activity);
        bar.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(bar) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, FunctionBarItemVM item, List<Object> payloads) {
        LinearLayout bar = (LinearLayout) holder.itemView;
        bar.removeAllViews();
        for (final ShelfFunc func : item.funcs) {
            TextView entry = new TextView(activity);
            entry.setText(func.getTitle());
            entry.setGravity(Gravity.CENTER);
            entry.setPadding(0, 24, 0, 24);
            entry.setEnabled(func.getEnabled());
            entry.setAlpha(func.getEnabled() ? 1f : 0.4f);
            if (func.getEnabled()) {
                entry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FinanceLink.open(activity, func.getTargetUrl());
                    }
                });
            }
            bar.addView(entry, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
