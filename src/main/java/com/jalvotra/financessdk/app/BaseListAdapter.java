package com.jalvotra.financessdk.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.DisplayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the product lists: one row per DisplayItem, drawn by its view type. Subclasses draw
 * the product rows in createDefaultView and hand other types back to it; here the classify header
 * (100: the content view with getTitle and getDescription), the empty page (400, 444) and the
 * spacers (600 above a header, 700 between products) are drawn.
 */
public abstract class BaseListAdapter extends BaseAdapter {

    private final ArrayList<DisplayItem> items = new ArrayList<>();

    public void setItems(ArrayList<DisplayItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /** Appends one row at the end of the list. */
    public void addItem(DisplayItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /** Drops the last row; nothing happens on an empty list. */
    public void removeLastItem() {
        if (!items.isEmpty()) {
            items.remove(items.size() - 1);
            notifyDataSetChanged();
        }
    }

    /** Row of the item in the list, -1 when it isn't shown. */
    public int getItemPosition(DisplayItem item) {
        return items.indexOf(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DisplayItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DisplayItem item = items.get(position);
        return createDefaultView(item.getViewType(), convertView, parent, item);
    }

    protected View createDefaultView(int viewType, View convertView, ViewGroup parent, DisplayItem item) {
        if (viewType == 100) {
            View view = createContentView(convertView, parent, item);
            setText(view, R.id.tvTitle, getTitle(item));
            setText(view, R.id.tvDesc, getDescription(item));
            return view;
        }
        if (viewType == 400 || viewType == 444) {
            return createEmptyView(convertView, parent, item);
        }
        View spacer = new View(parent.getContext());
        spacer.setMinimumHeight(viewType == 600 ? dp(parent, 8) : 1);
        return spacer;
    }

    /** The row shown when there is nothing to list. */
    protected View createEmptyView(View convertView, ViewGroup parent, DisplayItem item) {
        TextView empty = new TextView(parent.getContext());
        empty.setText(R.string.fin_sdk_no_product);
        empty.setPadding(0, dp(parent, 40), 0, dp(parent, 40));
        empty.setGravity(android.view.Gravity.CENTER);
        return empty;
    }

    protected abstract View createContentView(View convertView, ViewGroup parent, DisplayItem item);

    protected String getTitle(DisplayItem item) {
        return "";
    }

    protected String getDescription(DisplayItem item) {
        return "";
    }

    private static void setText(View view, int id, String text) {
        View child = view.findViewById(id);
        if (child instanceof TextView) {
            ((TextView) child).setText(text);
        }
    }

    private static int dp(View view, int dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }
}
