package com.jalvotra.caimibbssdk.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.data.BBSForumData;
import com.jalvotra.caimibbssdk.presenter.HomePresenter;

import java.util.List;

/**
 * The user's forums in the forum manager's drag grid. While a cell is dragged its drop slot is
 * drawn empty; a drop moves the forum in the presenter.
 */
public class DragAdapter extends BaseAdapter {
    private final Context context;
    private final HomePresenter presenter;
    private boolean showDropItem = true;
    private int dropPosition = -1;

    public DragAdapter(Context context, HomePresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    private List<BBSForumData> forums() {
        return presenter.getForums();
    }

    @Override
    public int getCount() {
        return forums().size();
    }

    @Override
    public BBSForumData getItem(int position) {
        return forums().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.bbs_forum_manager_item, parent, false);
        TextView name = (TextView) view.findViewById(R.id.tvForumItem);
        name.setText(getItem(position).name);
        view.setVisibility(!showDropItem && position == dropPosition ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    /** false while a cell is being dragged: its slot is then drawn empty. */
    public void setShowDropItem(boolean show) {
        showDropItem = show;
        if (show) {
            dropPosition = -1;
        }
    }

    /** Moves the forum at from to index to. */
    public void exchange(int from, int to) {
        presenter.moveForum(from, to);
        dropPosition = to;
        notifyDataSetChanged();
    }
}
