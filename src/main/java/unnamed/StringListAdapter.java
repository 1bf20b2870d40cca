/*
 * Shows a list of strings as rows with rounded backgrounds chosen by position. Recycled rows are
 * reused, and each row's inflated background is kept in a view tag.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrovan.sdk.ui.R;

import java.util.ArrayList;

public final class StringListAdapter extends BaseAdapter {
    public final ArrayList items;

    public StringListAdapter(ArrayList items) {
        this.items = items;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Only new rows are inflated. The background they start with is stored under the
            // layout id, so middle rows can get it back after a reuse.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.u_dig_listitem_tempalte, (ViewGroup) null);
            view.setTag(R.layout.u_dig_listitem_tempalte, view.getBackground());
        }
        ArrayList arrayList = this.items;
        Object item = arrayList.get(i);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        // A null item leaves the reused row's text, tag and background as they were. Non-null
        // items must be strings, or the cast fails.
        if (item != null) {
            textView.setText((String) item);
            textView.setTag(item);
            // A single item gets the fully rounded background, otherwise the first row gets the
            // top shape and the last row the bottom shape. Middle rows get the background the
            // row was inflated with.
            if (arrayList.size() == 1) {
                view.setBackgroundResource(R.drawable.u_round_smallcorner_full);
            } else if (i == 0) {
                view.setBackgroundResource(R.drawable.u_round_smallcorner_top);
            } else if (i == arrayList.size() - 1) {
                view.setBackgroundResource(R.drawable.u_round_smallcorner_bottom);
            } else {
                view.setBackground((Drawable) view.getTag(R.layout.u_dig_listitem_tempalte));
            }
        }
        return view;
    }
}
