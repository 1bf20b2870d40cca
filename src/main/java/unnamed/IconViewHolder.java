/*
 * View holder that finds the ivIcon ImageView once, from the root view passed at construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.sdkfinanceasset.R;

public final class IconViewHolder extends BaseViewHolder2 {
    public final ImageView icon;

    public IconViewHolder(View root) {
        super(root);
        icon = (ImageView) root.findViewById(R.id.ivIcon);
    }
}
