/*
 * Caches the text, label and close views of one RecyclerView row, so binding does not repeat the
 * lookups. A field is null if its id is missing from the row layout.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sdkfinanceasset.R;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView textView;
    public final TextView labelView;
    public final View closeView;

    public ItemViewHolder(View view) {
        super(view);
        this.textView = (TextView) view.findViewById(R.id.text);
        this.labelView = (TextView) view.findViewById(R.id.label);
        this.closeView = view.findViewById(R.id.close);
    }
}
