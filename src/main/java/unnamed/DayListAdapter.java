/*
 * Adapter for a list of strings that shows each item in a text row and treats the divider under
 * the last row differently. getView reuses the passed-in row or inflates a new one, then sets the
 * divider and the text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanrovan.android.middleware.ex.contacts.R;

public final class DayListAdapter extends ArrayAdapter {
    public final LayoutInflater inflater;

    public DayListAdapter(final Context context) {
        super(context, 0);
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public final int getPosition(final Object s) {
        return super.getPosition((String) s);
    }

    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        if (inflate == null) {
            // The row is inflated with a null parent, so layout_* attributes on the row's root
            // element are not applied.
            inflate = this.inflater.inflate(R.layout.webv_list_text_item, null);
        }
        final View viewById = inflate.findViewById(R.id.wv_item_divider);
        // The last position goes to FontProvider.hide and every other position to
        // FontProvider.show with 0. For example, with 5 items, position 4 takes hide and positions
        // 0 to 3 take show. Both branches run on recycled rows too, since a reused row may carry
        // the other state.
        if (this.getCount() - 1 == n) {
            FontProvider.hide(viewById);
        }
        else {
            FontProvider.show(0, viewById);
        }
        ((TextView) inflate.findViewById(R.id.wv_tvDay)).setText((CharSequence) this.getItem(n));
        return inflate;
    }
}
