package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One cell of the picture selector's grid and the picture it shows.
 */
public final class PicViewHolder extends RecyclerView.ViewHolder {
    public final PicSelectorAdapter adapter;
    public RouteItem item;

    public PicViewHolder(PicSelectorAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    /** Marks the cell selected when its picture's path is among the adapter's selected ones. */
    public void refresh() {
        itemView.setSelected(item != null && adapter.selected.contains(item.path));
    }
}
