/*
 * Holds the alert TextView, found by id in an item view, together with the AssetListAdapter that
 * built this holder.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.alertview.R;

public final class AlertViewHolder {
    public final AssetListAdapter owner;
    public final TextView alertText;

    public AlertViewHolder(AssetListAdapter adapter, View view) {
        owner = adapter;
        alertText = (TextView) view.findViewById(R.id.tvAlert);
    }
}
