package com.finance.shelf.presentation.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.finance.shelf.data.entity.DisplayItem;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.mironia.R;

/**
 * The "see more" row under a category: opens the category's link, the row's data.
 */
public class FpShelfMoreView extends TextView {
    public FpShelfMoreView(Context context) {
        super(context);
        setText(R.string.sdk_finance_shelf_see_more);
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }

    public View bind(final DisplayItem item) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FinanceLink.open(getContext(), (String) item.getData());
            }
        });
        return this;
    }
}
