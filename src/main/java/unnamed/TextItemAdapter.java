/*
 * ArrayAdapter over a CharSequence array that binds each item to android.R.id.text1 in the given
 * layout.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;

public final class TextItemAdapter extends ArrayAdapter<CharSequence> {

    public TextItemAdapter(ContextThemeWrapper context, int resource, CharSequence[] items) {
        super(context, resource, android.R.id.text1, items);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        // Each item's id is its position, and hasStableIds reports those ids as stable.
        return position;
    }
}
