/*
 * List item holder that looks up the tag area layout and the product tag text view once, when the
 * holder is built, for binding later.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdkfinanceasset.R;

public final class ProductTagViewHolder extends BaseViewHolder2 {
    public final LinearLayout tagArea;
    public final TextView productTagView;

    public ProductTagViewHolder(View itemView) {
        super(itemView);
        tagArea = itemView.findViewById(R.id.tagArea);
        productTagView = itemView.findViewById(R.id.tvProductTag);
    }
}
