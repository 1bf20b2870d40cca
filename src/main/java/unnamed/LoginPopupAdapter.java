/*
 * Feeds a list of account strings into popup rows. A row is inflated only when no recycled view is
 * supplied, and each row shows its item's text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;

import java.util.ArrayList;

public final class LoginPopupAdapter extends BaseAdapter {
    public final ArrayList ages;

    public final LrLoginActivity activity;
    public final LayoutInflater inflater;

    public LoginPopupAdapter(LrLoginActivity currentActivity, ArrayList list, LrLoginActivity context) {
        activity = currentActivity;
        ages = list;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // A null list is treated as empty.
        return ages == null ? 0 : ages.size();
    }

    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= getCount()) return null;
        return ages.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent, the root layout's own layout parameters are not applied.
            convertView = inflater.inflate(R.layout.lr_popwin_item, null);
            if (position == getCount() - 1) {
                convertView.findViewById(R.id.divider).setVisibility(View.GONE);
            }
            // The listener receives the adapter, and a recycled row keeps the listener it was
            // given when it was created.
            convertView.setOnClickListener(new AccountPickListener(this));
        }

        TextView tv = (TextView) convertView.findViewById(R.id.tv);
        // Items must be Strings, or this cast throws.
        String acc = (String) getItem(position);
        tv.setText(acc);

        return convertView;
    }
}
