package com.finance.shelf.presentation.view.list.controllers;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.shelf.domain.model.ShelfFunc;
import com.lanrovan.android.financelib.tools.FinanceLink;

import java.util.List;

/**
 * The function entrances of the shelf list in one line; an enabled entrance opens its link, a
 * disabled one is greyed. No entrances (not loaded yet) give an empty line.
 */
public class FunctionBarCell extends LinearLayout {

    public FunctionBarCell(Context context) {
        super(context);
    }

    public View bind(List<ShelfFunc> funcs) {
        removeAllViews();
        if (funcs == null) {
            return this;
        }
        for (final ShelfFunc func : funcs) {
            TextView entry = new TextView(getContext());
            entry.setText(func.getTitle());
            entry.setGravity(Gravity.CENTER);
            entry.setPadding(0, 24, 0, 24);
            entry.setEnabled(func.getEnabled());
            entry.setAlpha(func.getEnabled() ? 1f : 0.4f);
            if (func.getEnabled()) {
                entry.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FinanceLink.open(getContext(), func.getTargetUrl());
                    }
                });
            }
            addView(entry, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return this;
    }
}
