package com.jalvotra.caimibbssdk.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.R;

/**
 * The rows of a single-choice list dialog; the row at selected (-1 for none) is marked.
 */
public class SingleChooseListAdapter extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    private final String[] items;
    private final int selected;

    public SingleChooseListAdapter(Context context, int layoutId, String[] items, int selected) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        TextView text = (TextView) view.findViewById(R.id.tvItemText);
        text.setText(items[position]);
        view.setSelected(position == selected);
        return view;
    }
}
