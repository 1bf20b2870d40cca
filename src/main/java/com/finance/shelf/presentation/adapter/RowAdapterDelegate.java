package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.finance.shelf.presentation.viewmodel.RowVM;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

/**
 * A row of one layout for one RowVM type: its text view (if the layout has one) shows the row's
 * title, or the fixed text of the layout when the row has none; a row with a link opens it on tap.
 */
abstract class RowAdapterDelegate implements AdapterDelegate<RowVM, RecyclerView.ViewHolder> {
    private final Activity activity;
    private final LayoutInflater inflater;
    private final int viewType;
    private final int layout;

    RowAdapterDelegate(Activity activity, int viewType, int layout) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.viewType = viewType;
        this.layout = layout;
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(layout, parent, false);
        View text = view.findViewById(com.mironia.R.id.sdk_finance_shelf_row_text);
        if (text instanceof TextView) {
            text.setTag(com.mironia.R.id.sdk_finance_shelf_row_text, ((TextView) text).getText());
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final RowVM item, List<Object> payloads) {
        View text = holder.itemView.findViewById(com.mironia.R.id.sdk_finance_shelf_row_text);
        if (text instanceof TextView && item.title != null) {
            String tags = item.tags == null || item.tags.isEmpty() ? "" : "  " + TextUtils.join(" | ", item.tags);
            ((TextView) text).setText(item.title + tags);
        } else if (text instanceof TextView) {
            ((TextView) text).setText((CharSequence) text.getTag(com.mironia.R.id.sdk_finance_shelf_row_text));
        }
        holder.itemView.setOnClickListener(TextUtils.isEmpty(item.url) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinanceLink.open(activity, item.url);
            }
        });
    }
}
