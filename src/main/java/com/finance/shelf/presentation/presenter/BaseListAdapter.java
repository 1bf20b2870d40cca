package com.finance.shelf.presentation.presenter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.shelf.data.entity.DisplayItem;
import com.mironia.R;

import java.util.ArrayList;

/**
 * Adapter of the classic shelf list: one row per DisplayItem, drawn by its view type in
 * createItemView. Here the category header (100: a flag in getFlagColor, getTitle, getTagText),
 * the empty (400) and error (444) rows and the spacers (600 above a header, 700 between products)
 * are drawn; subclasses draw the product rows.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected ArrayList<DisplayItem> displayItems = new ArrayList<>();

    public void setItems(ArrayList<DisplayItem> items) {
        displayItems.clear();
        displayItems.addAll(items);
        notifyDataSetChanged();
    }

    /** Row of the item, -1 when it isn't in the list. */
    public int getPosition(DisplayItem item) {
        return displayItems.indexOf(item);
    }

    @Override
    public int getCount() {
        return displayItems.size();
    }

    @Override
    public DisplayItem getItem(int position) {
        return displayItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DisplayItem item = displayItems.get(position);
        return createItemView(item.getViewType(), convertView, parent, item);
    }

    protected View createItemView(int viewType, View convertView, ViewGroup parent, DisplayItem item) {
        float density = parent.getResources().getDisplayMetrics().density;
        if (viewType == 100) {
            LinearLayout header = new LinearLayout(parent.getContext());
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setPadding((int) (12 * density), (int) (10 * density), (int) (12 * density), (int) (10 * density));
            View flag = new View(parent.getContext());
            flag.setBackgroundColor(getFlagColor(item));
            header.addView(flag, new LinearLayout.LayoutParams((int) (3 * density), (int) (14 * density)));
            header.addView(text(parent, getTitle(item), 15, Color.BLACK));
            header.addView(text(parent, getTagText(item), 12, Color.GRAY));
            return header;
        }
        if (viewType == 400 || viewType == 444) {
            TextView row = text(parent, parent.getResources().getString(viewType == 400
                    ? R.string.sdk_finance_shelf_empty : R.string.sdk_finance_shelf_error), 14, Color.GRAY);
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, (int) (40 * density), 0, (int) (40 * density));
            return row;
        }
        View spacer = new View(parent.getContext());
        spacer.setMinimumHeight(viewType == 600 ? (int) (8 * density) : 1);
        return spacer;
    }

    private static TextView text(ViewGroup parent, String text, int sp, int color) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setPadding((int) (8 * parent.getResources().getDisplayMetrics().density), 0, 0, 0);
        return view;
    }

    protected abstract String getTagText(DisplayItem item);

    protected abstract int getFlagColor(DisplayItem item);

    protected abstract String getTitle(DisplayItem item);
}
