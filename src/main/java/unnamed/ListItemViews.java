/*
 * Looks up a list row's two text views and three image views once, so later binding needs no
 * repeated searches of the row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.R;

public final class ListItemViews {

    public final TextView text1;
    public final TextView text2;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView edit;

    /**
     * Creates a new instance given the parent view
     */
    public ListItemViews(View parent) {
        // findViewById returns null for an id it cannot find, which leaves that field null; a view
        // of another type throws ClassCastException.
        text1 = (TextView) parent.findViewById(android.R.id.text1);
        text2 = (TextView) parent.findViewById(android.R.id.text2);
        icon1 = (ImageView) parent.findViewById(android.R.id.icon1);
        icon2 = (ImageView) parent.findViewById(android.R.id.icon2);
        // The edit view uses appcompat's edit_query id, unlike the framework ids above.
        edit = (ImageView) parent.findViewById(R.id.edit_query);
    }

}
