package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture selector's folder list: one row per ItemGroup2, its name and picture count.
 */
public final class FolderAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /** The folders; index 0 is the all-pictures folder once loaded. */
    public List groups = new ArrayList();

    public FolderAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        ItemGroup2 folder = (ItemGroup2) groups.get(position);
        row.setText(folder.label + " (" + folder.children.size() + ")");
        return row;
    }
}
